package com.elsatro.MovieList;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;

import movieservice.MovieService;

/**
 * Base of the tests: starts the movie-service stand-in before the app reads its address, and
 * waits for what the app's worker threads post.
 */
public abstract class ServiceTest {

	@BeforeClass
	public static void startService() throws Exception {
		MovieService.start();
	}

	/** Runs the main looper until the activity has started another one, for at most 5 s. */
	protected static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(10);
		}
		throw new AssertionError("no activity started");
	}
}
