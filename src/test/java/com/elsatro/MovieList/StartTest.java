/*
 * Starts the app the way a user does, through Robolectric. It builds SplashScreen, waits for the
 * activity it launches, and checks that the splash bar is full and that the launch targets
 * MainTabActivity. That same intent then builds the main screen, whose tab labels are joined,
 * printed and compared with the expected sections.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, as a user starts the app: SplashScreen fills its bar and opens the main screen.
 * This is also the README's start command, and prints the main screen's sections.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServiceTest {

	@Test
	public void splashScreenFillsItsBarThenOpensTheMainScreen() throws Exception {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		// awaitStartedActivity idles the main looper until the splash records a started activity,
		// so work posted from background threads runs along the way.
		Intent next = awaitStartedActivity(splash.get());
		// Runs tasks still queued after the launch was seen, before the bar is read.
		shadowOf(Looper.getMainLooper()).idle();

		ProgressBar bar = (ProgressBar) splash.get().findViewById(R.id.splashscreen_progressBar);
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		LinearLayout tabs = (LinearLayout) main.findViewById(android.R.id.tabs);
		StringBuilder sections = new StringBuilder();
		// The separator is added only from index 1 onward, so tabs "A" and "B" give "A | B".
		for (int i = 0; i < tabs.getChildCount(); i++)
			sections.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildAt(i)).getText());
		System.out.println("MainTabActivity shows: " + sections);
		assertEquals("Weekend | Coming soon | In cinemas | Box office | Search", sections.toString());
	}
}
