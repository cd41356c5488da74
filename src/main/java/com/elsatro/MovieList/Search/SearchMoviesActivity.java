/*
 * Shows the movie search screen. It starts analytics tracking, loads the layout, builds a
 * SearchMovies form and lets ViewHolder place the form's panels and wire up the search controls.
 * The tracker started in onCreate is stopped in onDestroy. Pressing the search button or its image
 * logs the current query string and shows it in an alert.
 */
package com.elsatro.MovieList.Search;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsatro.MovieList.Global.Utils.AlertUtils;
import com.elsatro.MovieList.R;
import com.elsatro.Search.UI.Panel;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class SearchMoviesActivity extends Activity {
	
	private SearchMovies ricerca;
	private ViewHolder view;
	private GoogleAnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * -------------------------------
		 * Start tracking
		 * -------------------------------
		 */
		tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-XXXXXXXX-X", 20, this);
	    tracker.setCustomVar(1, "language", getString(R.string.app_localization));
	    
		tracker.trackPageView("/SearchMoviesActivity");
		/*
		 * -------------------------------
		 */
		
		this.setContentView(R.layout.ricerca_activity_layout);
		// setContentView must come before this, since setView looks up the panel and button views
		// in the loaded layout.
		ricerca = new SearchMovies(this);
		this.view = new  ViewHolder();
		this.view.setView((LinearLayout)this.findViewById(R.id.ricerca_activity_main_layout));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//Stop the tracker when it is no longer needed.
	    tracker.stop();
	}

	private class ViewHolder{
		LinearLayout main_layout;
		LinearLayout panel_layout;
		Button search_button;
		ImageView search_button_image;
		
		public void setView(LinearLayout view) {
			// findViewById returns null when the layout lacks the id, so a missing main layout
			// fails here at once.
			if(view == null)
				throw new IllegalArgumentException();
			main_layout = view;
			panel_layout = (LinearLayout) view.findViewById(R.id.ricerca_activity_panels_layout);
			search_button_image = (ImageView) view.findViewById(R.id.ricerca_activity_search);
			search_button = (Button) view.findViewById(R.id.ricerca_activity_button);
			
			// A single listener serves both the button and its image, so either one shows the same
			// query.
			View.OnClickListener searchClickListener = new View.OnClickListener() {
				
				public void onClick(View v) {
					Log.i("MovieList", "query ricerca: " + ricerca.getQuery());
					AlertUtils.showAlert(
							SearchMoviesActivity.this, 
							"query",
							ricerca.getQuery(), 
							false);
					
				}
			};
			search_button_image.setOnClickListener(searchClickListener);
			search_button.setOnClickListener(searchClickListener);
			
			// Each panel of the form is added in the order getResearchPanels returns it.
			for(Panel p : ricerca.getResearchPanels())
				panel_layout.addView(p);
		}
	}
}
