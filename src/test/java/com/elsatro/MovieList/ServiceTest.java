package com.elsatro.MovieList;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import movieservice.MovieService;

/**
 * Base of the tests: starts the movie-service stand-in before the app reads its address, and
 * waits for what the app's worker threads post.
 */
public abstract class ServiceTest {

	/**
	 * start() returns at once when the server already runs, so each test class may call it.
	 */
	@BeforeClass
	public static void startService() throws Exception {
		MovieService.start();
	}

	/** Taps the main screen's section button at index, and gives the intent it starts. */
	protected static Intent tapSection(int index) {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((LinearLayout) main.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds, for at most 5 s. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// 500 rounds of 10 ms sleep make the 5 s limit, not counting the time spent idling.
		for (int i = 0; i < 500; i++) {
			// Runs what worker threads have posted to the main looper, so the condition sees its
			// effects.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The activity that the activity starts next, once it has started one. */
	protected static Intent awaitStartedActivity(final Activity activity) throws Exception {
		// A one-element array, since the anonymous Callable can only assign through a final local.
		final Intent[] next = new Intent[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}
}
