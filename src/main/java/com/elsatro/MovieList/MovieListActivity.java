package com.elsatro.MovieList;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.Interface.LoadingView;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.DataStructure.MovieInfo;
import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.GlobalState;
import com.elsatro.MovieList.Global.Utils.DateHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * One of the movie lists (MovieDB.WEEKEND, PROSSIMAMENTE or AL_CINEMA, given in the extra named
 * by R.string.movie_list_activity_parameter); a tap opens the movie's detail.
 */
public class MovieListActivity extends ListActivity {

	private LoadingView loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_list);
		loading = (LoadingView) findViewById(R.id.movie_list_loading_view);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest());
		final int type = getIntent().getIntExtra(getString(R.string.movie_list_activity_parameter), MovieDB.WEEKEND);

		new Thread() {
			@Override
			public void run() {
				runOnUiThread(loading.getStartLoadingRunnable());
				final ArrayList<Movie> movies = GlobalState.getDB().getMovies(type);
				runOnUiThread(new Runnable() {
					public void run() {
						setListAdapter(new MovieAdapter(movies));
						getListView().setEmptyView(findViewById(R.id.movie_list_empty));
					}
				});
				runOnUiThread(loading.getStopLoadingRunnable());
			}
		}.start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MovieDetailTebbedActivity.class);
		intent.putExtra(MovieDetailTebbedActivity.PARAMETER_STRING, (int) id);
		startActivity(intent);
	}

	private class MovieAdapter extends BaseAdapter {

		private ArrayList<Movie> movies;

		public MovieAdapter(ArrayList<Movie> movies) {
			this.movies = movies;
		}

		public int getCount() {
			return movies.size();
		}

		public Object getItem(int position) {
			return movies.get(position);
		}

		public long getItemId(int position) {
			return movies.get(position).getId();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.movie_list_row, parent, false);
			Movie m = movies.get(position);
			((TextView) row.findViewById(R.id.name)).setText(m.getTitle());
			((TextView) row.findViewById(R.id.genres_anno)).setText(
					MovieInfo.MovieInfoTOString(m.getCategories()) + " (" + m.getYear() + ")");
			((TextView) row.findViewById(R.id.movie_uscita)).setText(DateHelper.TimeStampToString(m.getPremiereTime()));
			return row;
		}
	}
}
