/*
 * Taps the main screen's section buttons by index through ServiceTest's tapSection and checks the
 * intent each one starts. The search intent is also built into an activity, to check its panels
 * and the first field's title.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Search.SearchMoviesActivity;
import com.elsatro.Search.UI.Panel;
import com.elsatro.Search.UI.PanelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's section buttons, each opening its section. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServiceTest {

	@Test
	public void searchSectionOpensTheFormWithItsThreePanels() {
		// Index 4 is the last button added, search.
		Intent intent = tapSection(4);
		assertEquals(SearchMoviesActivity.class.getName(), intent.getComponent().getClassName());

		SearchMoviesActivity search = Robolectric.buildActivity(SearchMoviesActivity.class, intent).setup().get();
		LinearLayout panels = (LinearLayout) search.findViewById(R.id.ricerca_activity_panels_layout);
		assertEquals(3, panels.getChildCount());
		// The panels are titles, year and duration, and people, in the order SearchTest indexes
		// them.
		int[] fields = { 2, 2, 5 };
		for (int i = 0; i < 3; i++)
			assertEquals(fields[i], ((Panel) panels.getChildAt(i)).getChildCount());
		PanelItem first = (PanelItem) ((Panel) panels.getChildAt(0)).getChildAt(0);
		assertEquals("Original title", first.getTitle().getText().toString());
	}

	@Test
	public void listSectionsOpenTheirListsAndBoxOfficeItsCharts() {
		int[] types = { MovieDB.WEEKEND, MovieDB.PROSSIMAMENTE, MovieDB.AL_CINEMA };
		for (int i = 0; i < 3; i++) {
			Intent intent = tapSection(i);
			assertEquals(MovieListActivity.class.getName(), intent.getComponent().getClassName());
			// Read under the literal key, which therefore equals the value of
			// R.string.movie_list_activity_parameter; -1 would mean the extra is missing.
			assertEquals(types[i], intent.getIntExtra("movie_list_type", -1));
		}
		// Index 3, the fourth button, is box office.
		assertEquals(BoxOfficeActivity.class.getName(), tapSection(3).getComponent().getClassName());
	}
}
