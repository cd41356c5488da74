/*
 * A subclass calls load with a list type. A new thread then starts the LoadingView, calls the
 * subclass's fetch, posts a RowAdapter over the result and the empty view to the UI thread, and
 * stops the LoadingView. RowAdapter inflates rowLayout for every row and has bindRow fill it. Its
 * item id is movieID, which onListItemClick sends as an int to MovieDetailTebbedActivity.
 */
package com.elsatro.MovieList;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elsatro.Interface.LoadingView;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * A list screen (layout movie_list) whose rows MovieDB gives on a worker thread while the
 * LoadingView runs; a tap on a row opens its movie's detail.
 */
public abstract class RemoteListActivity<T> extends ListActivity {

	private LoadingView loading;

	/** The rows of the list that type names; runs on the worker thread. */
	protected abstract ArrayList<T> fetch(int type);

	protected abstract int rowLayout();

	protected abstract void bindRow(View row, T item);

	protected abstract int movieID(T item);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_list);
		// Subclasses call load only after this onCreate, because the worker thread needs loading
		// to be set.
		loading = (LoadingView) findViewById(R.id.movie_list_loading_view);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest());
	}

	protected void load(final int type) {
		new Thread() {
			@Override
			public void run() {
				// runOnUiThread from this thread posts in order, so the loading view stops only
				// after the adapter is set.
				runOnUiThread(loading.getStartLoadingRunnable());
				final ArrayList<T> items = fetch(type);
				runOnUiThread(new Runnable() {
					public void run() {
						setListAdapter(new RowAdapter(items));
						// With zero rows the list shows movie_list_empty instead.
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
		// id is the adapter's movieID, narrowed back to int.
		intent.putExtra(MovieDetailTebbedActivity.PARAMETER_STRING, (int) id);
		startActivity(intent);
	}

	private class RowAdapter extends BaseAdapter {

		private ArrayList<T> items;

		public RowAdapter(ArrayList<T> items) {
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return movieID(items.get(position));
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(rowLayout(), parent, false);
			bindRow(row, items.get(position));
			return row;
		}
	}
}
