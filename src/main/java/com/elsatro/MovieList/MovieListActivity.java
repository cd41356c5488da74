/*
 * Shows one movie list through RemoteListActivity. onCreate loads the type from its intent, fetch
 * asks the shared MovieDB for it on the worker thread, and each row shows the title, the
 * categories with the year, and the premiere date, e.g. "Drama, Thriller (2014)" and "16/05/2014".
 */
package com.elsatro.MovieList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.DataStructure.MovieInfo;
import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.GlobalState;
import com.elsatro.MovieList.Global.Utils.DateHelper;

import java.util.ArrayList;

/**
 * One of the movie lists (MovieDB.WEEKEND, PROSSIMAMENTE or AL_CINEMA, given in the extra named
 * by R.string.movie_list_activity_parameter).
 */
public class MovieListActivity extends RemoteListActivity<Movie> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra the weekend list loads; the tests put the extra under the key
		// "movie_list_type".
		load(getIntent().getIntExtra(getString(R.string.movie_list_activity_parameter), MovieDB.WEEKEND));
	}

	@Override
	protected ArrayList<Movie> fetch(int type) {
		return GlobalState.getDB().getMovies(type);
	}

	@Override
	protected int rowLayout() {
		return R.layout.movie_list_row;
	}

	@Override
	protected void bindRow(View row, Movie m) {
		((TextView) row.findViewById(R.id.name)).setText(m.getTitle());
		((TextView) row.findViewById(R.id.genres_anno)).setText(
				MovieInfo.MovieInfoTOString(m.getCategories()) + " (" + m.getYear() + ")");
		((TextView) row.findViewById(R.id.movie_uscita)).setText(DateHelper.TimeStampToString(m.getPremiereTime()));
	}

	/**
	 * The movie id becomes the row id that the detail opens with.
	 */
	@Override
	protected int movieID(Movie m) {
		return m.getId();
	}
}
