/*
 * Shows a splash layout whose progress bar advances once per entry in a three-item category list,
 * posting each step from a background thread to the UI thread, then opens MainTabActivity and
 * finishes itself.
 */
package com.elsatro.MovieList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elsatro.MovieList.Datas.MovieDB;

public class SplashScreen extends Activity {
	private SplashScreen activity;
	private ViewHolder holder = new ViewHolder();
	private static int types[] = { MovieDB.WEEKEND, MovieDB.PROSSIMAMENTE, MovieDB.AL_CINEMA };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		activity = this;
		holder.setView((LinearLayout) findViewById(R.id.splashscreen_main_layout));
		// With three types the bar runs from 0 to 3; setView must run first because it fills
		// holder.progress.
		holder.progress.setMax(types.length);

		new Downloader().start();
	}

	private class ViewHolder {
		LinearLayout main_layout;
		ImageView logo;
		ProgressBar progress;

		/**
		 * Throws on a null layout so the child lookups below never run against a missing root.
		 */
		public void setView(LinearLayout main_layout) {
			if (main_layout != null)
				this.main_layout = main_layout;
			else
				throw new IllegalArgumentException();

			this.logo = (ImageView) this.main_layout
					.findViewById(R.id.splashscreen_image);
			this.progress = (ProgressBar) this.main_layout
					.findViewById(R.id.splashscreen_progressBar);
		}
	}

	private class Downloader extends Thread {

		@Override
		public void run() {
			for (int i = 0; i < types.length; i++) {
				runOnUiThread(new progressBarUpdater(i));
			}
			// Runs on the worker thread, so it reaches the activity through the saved reference.
			Intent intent = new Intent(activity, MainTabActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		private class progressBarUpdater implements Runnable {
			private int value;

			public progressBarUpdater(int value) {
				this.value = value;
			}

			@Override
			public void run() {
				// Adds one so the last index, 2, fills the bar to its maximum of 3.
				holder.progress.setProgress(this.value + 1);
			}
		}
	}
}
