/*
 * Shows the details of one movie, whose id arrives as an intent extra and is looked up once in the
 * shared database in onCreate. The inner ViewHolder finds its views once in onCreate, and each
 * onResume pushes the stored movie into them again, loading a fresh ad every time. The same movie
 * object is reused on each resume rather than reloaded.
 */
package com.elsatro.MovieDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsatro.Interface.RemoteImageView;
import com.elsatro.Interface.TabbedMovieInfo;
import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.DataStructure.MovieInfo;
import com.elsatro.MovieList.Global.GlobalState;
import com.elsatro.MovieList.Global.Utils.DateHelper;
import com.elsatro.MovieList.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MovieDetailTebbedActivity extends Activity {

	/**
	 * Intent extra key whose int value is the movie id passed to getMovie.
	 */
	public static String PARAMETER_STRING = "movie_detail_parameter";
	public static int init = 0;
	private GoogleAnalyticsTracker tracker;
	private Movie m;
	private ViewHolder holder;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_tabbed_detail);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		int id = extras.getInt(PARAMETER_STRING);
		m = GlobalState.getDB().getMovie(id);

		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 20, this);
		tracker.setCustomVar(1, "language", getString(R.string.app_localization));
		// Tags the tracked page view with the movie title, so the movie must have been found
		// before this point.
		tracker.setCustomVar(2, "movie", m.getTitle());
		tracker.trackPageView("/MovieDetailTebbedActivity");
		holder = new ViewHolder();
		holder.setView(findViewById(R.id.movie_tabbed_detail_main_layout));

	}

	/**
	 * Refills every field from the movie held since onCreate.
	 */
	public void refresh() {

		holder.setMovie(m);

	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	protected void onDestroy() {
		super.onDestroy();
		tracker.stop();
	}

	/**
	 * Holds the detail view references; setView must be called before setMovie, since setMovie
	 * uses every field it fills.
	 */
	private class ViewHolder {

		RemoteImageView locandina;
		TextView title;
		TextView genres;
		TextView release_date;
		RatingBar rating;
		TextView text_rating;
		TextView short_description;
		AdView adView;
		TabbedMovieInfo tabs;
		private View root;

		public void setView(View root) {
			this.root = root;
			locandina = (RemoteImageView) this.root.findViewById(R.id.movie_detail_image);
			title = (TextView) this.root.findViewById(R.id.movie_detail_name);
			genres = (TextView) this.root.findViewById(R.id.movie_detail_genres);
			release_date = (TextView) this.root.findViewById(R.id.movie_detail_release_date);
			rating = (RatingBar) this.root.findViewById(R.id.movie_detail_rating);
			text_rating = (TextView) this.root.findViewById(R.id.movie_detail_rating_text);
			short_description = (TextView) this.root.findViewById(R.id.movie_detail_breve_descrizione);
			adView = (AdView) this.root.findViewById(R.id.adView);
			tabs = (TabbedMovieInfo) this.root.findViewById(R.id.movie_detail_tabbed_layout);

		}

		public void setMovie(Movie m) {
			// An ad request is made on each bind, so every resume loads a new ad.
			adView.loadAd(new AdRequest());
			locandina.setImageLink(m.getPosterSmallURL());
			title.setText(m.getTitle());
			genres.setText(MovieInfo.MovieInfoTOString(m.getCategories()));
			release_date.setText(DateHelper.TimeStampToString(m.getPremiereTime()));
			float voto = m.getRating();
			// A negative rating hides both rating views; INVISIBLE keeps their space, so the
			// layout does not shift. For example -1 hides them, while 3.5 sets the bar to 3.5 and
			// the text to "3.5".
			if (voto < 0) {
				rating.setVisibility(View.INVISIBLE);
				text_rating.setVisibility(View.INVISIBLE);
			} else {
				rating.setVisibility(View.VISIBLE);
				text_rating.setVisibility(View.VISIBLE);
				rating.setRating(voto);
				text_rating.setText("" + voto);
			}

			short_description.setText(m.getShortDescription());

			// The listener handed to the tab view requests a new ad whenever that view invokes it.
			tabs.setMovie(m, new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					adView.loadAd(new AdRequest());
				}
			});
		}
	}

}
