/*
 * Drives the search form through its own dialogs. type taps a text field, fills the dialog's
 * EditText and presses a button. duration picks the duration dialog's operator and taps the
 * NumberPicker's plus button a given number of times. value reads a field's shown text, and fields
 * are addressed by panel and item index. search places a separate SearchMovies's panels in a plain
 * layout, so a test can read its query and run MakeRicerca against MovieService, which the last
 * test stops and restarts.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.GlobalState;
import com.elsatro.MovieList.Global.NoConnectionException;
import com.elsatro.MovieList.Search.SearchMovies;
import com.elsatro.MovieList.Search.SearchMoviesActivity;
import com.elsatro.Search.SelectValueListActivity;
import com.elsatro.Search.UI.Panel;
import com.elsatro.Search.UI.PanelItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import movieservice.MovieService;

/** The search form's fields and dialogs, its query, and the search call. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServiceTest {

	/**
	 * Panel indexes, in the order the form lays the panels out.
	 */
	private static final int TITLES = 0, YEAR_DURATION = 1, PEOPLE = 2;

	private SearchMoviesActivity activity;
	private LinearLayout panels;

	@Before
	public void openForm() {
		// Built anew before each test, so every field starts empty.
		activity = Robolectric.buildActivity(SearchMoviesActivity.class).setup().get();
		panels = (LinearLayout) activity.findViewById(R.id.ricerca_activity_panels_layout);
	}

	private static PanelItem field(ViewGroup panels, int panel, int item) {
		return (PanelItem) ((Panel) panels.getChildAt(panel)).getChildAt(item);
	}

	/** Taps a text field, types the text and presses the dialog's button. */
	private static void type(ViewGroup panels, int panel, int item, String text, int button) {
		field(panels, panel, item).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		// Runs whatever the button posted, so the field is updated before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps duration, steps the picker up the times given and presses the dialog's button. */
	private static void duration(ViewGroup panels, int operator, int steps, int button) {
		field(panels, YEAR_DURATION, 1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout content = (LinearLayout) shadowOf(dialog).getView();
		((Spinner) content.findViewById(R.id.duration_request_spinner)).setSelection(operator);
		ViewGroup picker = (ViewGroup) content.findViewById(R.id.duration_request_picker);
		// Child 2 of the picker is the plus button, after the minus button and the text; spinner
		// position 0 shows as ">=" and 1 as "<=" in the results below.
		for (int i = 0; i < steps; i++)
			picker.getChildAt(2).performClick();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String value(ViewGroup panels, int panel, int item) {
		return field(panels, panel, item).getValue().getText().toString();
	}

	@Test
	public void textFieldTakesItsTextOnOkAndKeepsItOnCancel() {
		type(panels, TITLES, 1, "treno", AlertDialog.BUTTON_POSITIVE);
		assertEquals("treno", value(panels, TITLES, 1));
		type(panels, TITLES, 1, "porto", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("treno", value(panels, TITLES, 1));

		// The search button shows the query URL as a dialog's message.
		activity.findViewById(R.id.ricerca_activity_button).performClick();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(shown).getMessage().toString().startsWith(MovieDB.URL_SOURCE + "search?filter_title=treno"));
	}

	@Test
	public void yearIsPickedFromTheList() {
		field(panels, YEAR_DURATION, 0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SelectValueListActivity years = Robolectric.buildActivity(SelectValueListActivity.class, intent).setup().get();
		ListView list = years.getListView();
		// The years start at 2011, so position 1 is 2010.
		assertEquals(2011, list.getAdapter().getItem(0));
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertTrue(years.isFinishing());
		assertEquals("2010", value(panels, YEAR_DURATION, 0));

		field(panels, YEAR_DURATION, 0).performClick();
		years = Robolectric.buildActivity(SelectValueListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Reset also finishes the list, clears the field and drops filter_year from the query.
		years.findViewById(R.id.search_activity_list_reset_button).performClick();
		assertTrue(years.isFinishing());
		assertEquals("", value(panels, YEAR_DURATION, 0));
		activity.findViewById(R.id.ricerca_activity_button).performClick();
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("filter_year"));
	}

	@Test
	public void durationDialogStepsTheMinutesAndCancelClearsIt() {
		duration(panels, 1, 3, AlertDialog.BUTTON_POSITIVE);
		assertEquals("<= 90 mins", value(panels, YEAR_DURATION, 1));
		duration(panels, 0, 12, AlertDialog.BUTTON_POSITIVE);
		assertEquals(">= 300 mins", value(panels, YEAR_DURATION, 1));
		// Unlike in a text field, cancelling this dialog empties the field.
		duration(panels, 0, 1, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("", value(panels, YEAR_DURATION, 1));
	}

	/** A search form of the app's own, filled through its dialogs. */
	private SearchMovies search(String title, String actor, int durationSteps) {
		SearchMovies search = new SearchMovies(activity);
		// A plain layout lets type and duration index this form's panels the same way they index
		// the activity's.
		LinearLayout form = new LinearLayout(activity);
		for (Panel panel : search.getResearchPanels())
			form.addView(panel);
		type(form, TITLES, 1, title, AlertDialog.BUTTON_POSITIVE);
		type(form, PEOPLE, 0, actor, AlertDialog.BUTTON_POSITIVE);
		duration(form, 0, durationSteps, AlertDialog.BUTTON_POSITIVE);
		return search;
	}

	@Test
	public void searchSendsEveryFieldEncodedAndFindsTheMatchingMovies() throws Exception {
		SearchMovies search = search("lungo treno", "anna rossi", 3);
		String query = search.getQuery();
		// Spaces become + and ">=" becomes %3E%3D, and the actor filter follows the duration
		// filter.
		assertEquals(MovieDB.URL_SOURCE + "search?filter_title=lungo+treno&filter_duration=%3E%3D90&filter_actor=anna+rossi", query);

		ArrayList<Movie> found = search.MakeRicerca();
		assertEquals(1, found.size());
		assertEquals("Il lungo treno della notte", found.get(0).getTitle());
		// The shared MovieDB, run on the same query, finds the same movie, id 1.
		ArrayList<Movie> fromDB = new ArrayList<Movie>(GlobalState.getDB().searchMovies(query, 1));
		assertEquals(1, fromDB.size());
		assertEquals(1, fromDB.get(0).getId());

		// 120 minutes leaves out the 118-minute match
		assertEquals(0, search("lungo treno", "anna rossi", 4).MakeRicerca().size());
	}

	@Test
	public void searchWithTheServiceDownGivesNullAndThrows() throws Exception {
		SearchMovies search = search("treno", "", 0);
		MovieService.stop();
		try {
			// With the service stopped, MakeRicerca returns null, but searchMovies throws
			// NoConnectionException, whose message must not be empty.
			assertNull(search.MakeRicerca());
			GlobalState.getDB().searchMovies(search.getQuery(), 1);
			// Reached only if searchMovies returns without throwing.
			fail("searchMovies reached a stopped service");
		} catch (NoConnectionException e) {
			assertFalse(e.getMessage().isEmpty());
		} finally {
			MovieService.start();
		}
	}
}
