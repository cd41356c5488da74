/*
 * Reaches the detail screen as a user does. openDetail opens the weekend list, waits for its rows,
 * taps one and builds MovieDetailTebbedActivity from the intent the list started, then shows the
 * people tab and waits until its directors panel has rows. text reads one TextView, and panel
 * joins an ItemizedPanel's row texts with ", ". The tests compare the screen with what
 * MovieService serves: header fields, people panels, tabs, gallery and clips, hidden empty
 * headers, the poster redraw and the clip each trailer row opens.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsatro.Interface.ItemizedPanel;
import com.elsatro.Interface.RemoteImageView;
import com.elsatro.Interface.TabbedMovieInfo;
import com.elsatro.MovieDetail.ClipMediaPlayer;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.elsatro.MovieList.Datas.MovieDB;
import com.google.ads.AdView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A movie's detail, opened from the weekend list as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest extends ServiceTest {

	/** Opens the weekend list, taps the row and waits for the detail's relations. */
	static MovieDetailTebbedActivity openDetail(int row) throws Exception {
		// The literal key equals the value of R.string.movie_list_activity_parameter, as
		// MainScreenTest checks.
		Intent intent = new Intent().putExtra("movie_list_type", MovieDB.WEEKEND);
		ListActivity list = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
		// Called for its wait: it returns once the adapter is set and loading has stopped, so the
		// item ids used below exist.
		MovieListTest.rows(list);
		ListView view = list.getListView();
		// A null row view is enough, since onListItemClick uses only the id, which is the row's
		// movie id.
		view.performItemClick(null, row, view.getAdapter().getItemId(row));
		final MovieDetailTebbedActivity detail = Robolectric
				.buildActivity(MovieDetailTebbedActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Shown so the wait below can look at its directors panel; rows there mean the related
		// data has arrived.
		showTab(detail, R.id.info_tab_persone);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ((LinearLayout) detail.findViewById(R.id.persone_info_directors_panel)).getChildCount() > 0;
			}
		});
		return detail;
	}

	static void showTab(MovieDetailTebbedActivity detail, int button) {
		detail.findViewById(button).performClick();
	}

	private static String text(MovieDetailTebbedActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static String panel(MovieDetailTebbedActivity detail, int id) {
		ItemizedPanel panel = (ItemizedPanel) detail.findViewById(id);
		StringBuilder out = new StringBuilder();
		// Each row's text after the first is preceded by ", ", so two writers come out as one
		// string with a single separator.
		for (int i = 0; i < panel.getChildCount(); i++)
			out.append(i == 0 ? "" : ", ").append(((TextView) panel.getChildAt(i)).getText());
		return out.toString();
	}

	@Test
	public void detailShowsTheMovieAndItsTabs() throws Exception {
		MovieDetailTebbedActivity detail = openDetail(0);
		assertEquals("Il lungo treno della notte", text(detail, R.id.movie_detail_name));
		assertEquals("Drama, Thriller", text(detail, R.id.movie_detail_genres));
		// The date is in dd/MM/yyyy form, the same date the weekend list's first row shows.
		assertEquals("16/05/2014", text(detail, R.id.movie_detail_release_date));
		assertEquals("3.8", text(detail, R.id.movie_detail_rating_text));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.movie_detail_rating).getVisibility());
		// Checked within 0.3 of 3.8, so rounding by the bar to its step still passes.
		assertEquals(3.8f, ((RatingBar) detail.findViewById(R.id.movie_detail_rating)).getRating(), 0.3f);
		assertEquals("Two strangers share a sleeper cabin from Milan to Palermo",
				text(detail, R.id.movie_detail_breve_descrizione));

		assertEquals("Paolo Neri", panel(detail, R.id.persone_info_directors_panel));
		assertEquals("Giulia Conti", panel(detail, R.id.persone_info_producers_panel));
		assertEquals("Paolo Neri, Sara Galli", panel(detail, R.id.persone_info_writers_panel));
		assertEquals("Cineverde", panel(detail, R.id.persone_info_distributors_panel));
		assertEquals("Anna Rossi, Marco Bianchi, Luca Verdi", panel(detail, R.id.persone_info_actors_panel));
		// one ad on opening, one more for the tab button
		assertEquals("Ad 2", ((AdView) detail.findViewById(R.id.adView)).getText().toString());

		showTab(detail, R.id.info_tab_basics);
		TabbedMovieInfo tabs = (TabbedMovieInfo) detail.findViewById(R.id.movie_detail_tabbed_layout);
		assertEquals(2, tabs.getChildCount());
		assertTrue(detail.findViewById(R.id.info_tab_basics).isSelected());
		assertTrue(text(detail, R.id.descrizione_info_text).startsWith("Two strangers share a sleeper cabin"));

		showTab(detail, R.id.info_tab_immagini);
		Gallery gallery = (Gallery) detail.findViewById(R.id.img_info_gallery_locandine);
		assertEquals(2, gallery.getAdapter().getCount());
		// Clicking position 1 must open an alert dialog, which is read back as the latest dialog
		// the shadow saw.
		gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
		AlertDialog large = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(large.isShowing());
		assertEquals("Trailer ufficiale, Clip: la stazione", panel(detail, R.id.movie_info_clips_panel));
	}

	@Test
	public void emptyGroupsHideTheirHeaders() throws Exception {
		// Row 1's movie has writers but no producers, so only the producers header is hidden, as
		// INVISIBLE.
		MovieDetailTebbedActivity detail = openDetail(1);
		assertEquals("Luci del porto", text(detail, R.id.movie_detail_name));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.persone_info_producers_panel_header).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.persone_info_writers_panel_header).getVisibility());
	}

	/** A poster that arrives after the detail is shown asks for a redraw, so that it shows. */
	@Test
	public void aDownloadedPosterIsRedrawn() throws Exception {
		MovieDetailTebbedActivity detail = openDetail(1);
		final RemoteImageView poster = (RemoteImageView) detail.findViewById(R.id.movie_detail_image);
		// Idling first lets earlier image work settle, so once the flag is cleared only the new
		// link can set it.
		shadowOf(Looper.getMainLooper()).idle();
		poster.setImageLink(MovieDB.URL_SOURCE + "img/redrawn.png");
		shadowOf(poster).clearWasInvalidated();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(poster).wasInvalidated();
			}
		});
	}

	/** The first mp4 clip comes after a youtube one: its row must play it, not the youtube clip. */
	@Test
	public void aTrailerRowStartsThePlayerWithItsOwnClip() throws Exception {
		MovieDetailTebbedActivity detail = openDetail(0);
		showTab(detail, R.id.info_tab_immagini);
		ItemizedPanel clips = (ItemizedPanel) detail.findViewById(R.id.movie_info_clips_panel);
		// Rows 0 and 1 must start STREAM_VIDEO with 1_1.mp4 and 1_2.mp4 in turn; a row playing any
		// other clip fails the suffix check.
		for (int row = 0; row < 2; row++) {
			clips.getChildAt(row).performClick();
			Intent player = shadowOf(detail).getNextStartedActivity();
			assertEquals(ClipMediaPlayer.class.getName(), player.getComponent().getClassName());
			assertTrue(player.getStringExtra(ClipMediaPlayer.CLIP_URL_PARAM).endsWith("/clips/1_" + (row + 1) + ".mp4"));
			assertEquals(ClipMediaPlayer.STREAM_VIDEO, player.getIntExtra(ClipMediaPlayer.CLIP_MEDIA_TYPE_PARAM, 0));
		}
	}
}
