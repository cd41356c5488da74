/*
 * Fills the tabs row with five buttons inflated from tab_spec, each holding an intent that it
 * starts on every tap. The first three open MovieListActivity and differ only in the list type
 * stored under the extra named by R.string.movie_list_activity_parameter. The last two open box
 * office and search.
 */
package com.elsatro.MovieList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Search.SearchMoviesActivity;

/**
 * Main screen: a bar of section buttons, each opening its section's screen.
 */
public class MainTabActivity extends Activity {

	private LinearLayout tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		tabs = (LinearLayout) findViewById(android.R.id.tabs);
		// This order fixes each button's index, 0 to 4, which the tests tap by position.
		addSection(R.string.label_weekend, movieList(MovieDB.WEEKEND));
		addSection(R.string.label_coming, movieList(MovieDB.PROSSIMAMENTE));
		addSection(R.string.label_newest, movieList(MovieDB.AL_CINEMA));
		addSection(R.string.label_boxoffice, new Intent(this, BoxOfficeActivity.class));
		addSection(R.string.label_search, new Intent(this, SearchMoviesActivity.class));
	}

	private Intent movieList(int type) {
		Intent intent = new Intent(this, MovieListActivity.class);
		intent.putExtra(getString(R.string.movie_list_activity_parameter), type);
		return intent;
	}

	private void addSection(int label, final Intent intent) {
		// Inflated without attaching, so the button gets the row's layout params and addView below
		// attaches it once.
		Button button = (Button) getLayoutInflater().inflate(R.layout.tab_spec, tabs, false);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
		tabs.addView(button);
	}
}
