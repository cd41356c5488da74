/*
 * Opens the list screens through the main screen's buttons and compares them with what
 * MovieService serves. openSection taps a section and builds the screen it starts. rows waits for
 * the load and flattens each row's views into one string. tappedMovie clicks a row and returns the
 * movie id the detail intent carries. The tests cover the three movie lists, the box office chart
 * before and after the USA button, another country's chart read straight from MovieDB, and the
 * empty view with the service stopped.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.Interface.LoadingView;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.elsatro.MovieList.DataStructure.Boxoffice;
import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.GlobalState;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import movieservice.MovieService;

/** The movie lists and the box office charts, loaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieListTest extends ServiceTest {

	private static ListActivity openSection(int index) throws Exception {
		Intent intent = tapSection(index);
		// Index 3 is the box office button; 0 to 2 are the movie lists, in the order
		// MainTabActivity adds them.
		Class<? extends Activity> screen = index == 3 ? BoxOfficeActivity.class : MovieListActivity.class;
		return (ListActivity) Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the list to be loaded, and gives each row's texts. */
	static String[] rows(final ListActivity screen) throws Exception {
		final LoadingView loading = (LoadingView) screen.findViewById(R.id.movie_list_loading_view);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter check keeps the wait from ending before the worker has posted
				// anything. Because the stop is posted after the adapter, the loading check waits
				// for that last post.
				return screen.getListAdapter() != null && !loading.isLoading();
			}
		});
		ListView list = screen.getListView();
		String[] rows = new String[list.getAdapter().getCount()];
		// A null convertView makes the adapter inflate and bind a fresh row for each index.
		for (int i = 0; i < rows.length; i++)
			rows[i] = texts(list.getAdapter().getView(i, null, list));
		return rows;
	}

	private static String texts(View row) {
		// A TextView gives its text, and a LinearLayout joins its children's texts with " / ",
		// e.g. "Luci del porto / Comedy (2014) / 09/05/2014".
		if (row instanceof TextView)
			return ((TextView) row).getText().toString();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < ((LinearLayout) row).getChildCount(); i++)
			out.append(i == 0 ? "" : " / ").append(texts(((LinearLayout) row).getChildAt(i)));
		return out.toString();
	}

	private static int tappedMovie(ListActivity screen, int row) {
		ListView list = screen.getListView();
		// The adapter's item id, which is the movie id, reaches onListItemClick as the click's id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(MovieDetailTebbedActivity.class.getName(), detail.getComponent().getClassName());
		// Gives -1 if the detail intent has no movie id.
		return detail.getIntExtra(MovieDetailTebbedActivity.PARAMETER_STRING, -1);
	}

	@Test
	public void eachListShowsItsMoviesAndATapOpensTheDetail() throws Exception {
		ListActivity weekend = openSection(0);
		String[] shown = rows(weekend);
		assertEquals(2, shown.length);
		assertEquals("Il lungo treno della notte / Drama, Thriller (2014) / 16/05/2014", shown[0]);
		assertEquals("Luci del porto / Comedy (2014) / 09/05/2014", shown[1]);
		assertEquals(2, tappedMovie(weekend, 1));

		shown = rows(openSection(1));
		assertEquals(1, shown.length);
		assertTrue(shown[0].startsWith("La montagna di vetro / Adventure, Drama (2015)"));

		ListActivity newest = openSection(2);
		shown = rows(newest);
		assertEquals(2, shown.length);
		assertTrue(shown[1].startsWith("Turno di notte"));
		assertEquals(4, tappedMovie(newest, 1));
	}

	@Test
	public void boxOfficeShowsTheItalianChartThenTheUsaOne() throws Exception {
		ListActivity boxOffice = openSection(3);
		String[] shown = rows(boxOffice);
		assertEquals(2, shown.length);
		assertEquals("1 / Il lungo treno della notte / Weekend: 1850000 / Total: 4200000", shown[0]);
		assertEquals(2, tappedMovie(boxOffice, 1));
		// another country's chart is its own, not the Italian one already loaded
		ArrayList<Boxoffice> uk = GlobalState.getDB().getBoxoffice(MovieDB.BOXOFFICE_UK);
		assertEquals(1, uk.size());
		assertEquals(2100000, uk.get(0).getWeekendMoney());

		LinearLayout main = (LinearLayout) boxOffice.findViewById(R.id.movie_list_main_layout);
		// Child 0 is the header, which BoxOfficeActivity inserts above the list.
		LinearLayout header = (LinearLayout) main.getChildAt(0);
		assertEquals("ITA", ((Button) header.getChildAt(0)).getText().toString());
		Button usa = (Button) header.getChildAt(1);
		assertEquals("USA", usa.getText().toString());
		usa.performClick();
		// The wait keys on row 0 being movie 4, because both charts have two rows.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return boxOffice.getListAdapter().getCount() == 2 && boxOffice.getListAdapter().getItemId(0) == 4;
			}
		});
		assertTrue(usa.isSelected());
		assertFalse(header.getChildAt(0).isSelected());
		assertEquals("1 / Night Shift / Weekend: 32000000 / Total: 63000000", rows(boxOffice)[0]);
		assertEquals(1, tappedMovie(boxOffice, 1));
	}

	@Test
	public void withTheServiceDownAListShowsItsEmptyView() throws Exception {
		// Stopped for this test only; the finally block restarts it for later tests.
		MovieService.stop();
		try {
			Intent intent = new Intent().putExtra("movie_list_type", MovieDB.AL_CINEMA);
			ListActivity newest = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
			// Zero rows still means an adapter was set, so the load finished and the empty view
			// shows.
			assertEquals(0, rows(newest).length);
			assertEquals(View.VISIBLE, newest.findViewById(R.id.movie_list_empty).getVisibility());
		} finally {
			MovieService.start();
		}
	}
}
