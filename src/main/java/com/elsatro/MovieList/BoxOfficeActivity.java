package com.elsatro.MovieList;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.Interface.BoxOfficeHeader;
import com.elsatro.Interface.LoadingView;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.elsatro.MovieList.DataStructure.Boxoffice;
import com.elsatro.MovieList.Global.GlobalState;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * Box office charts: BoxOfficeHeader's buttons above the list of the chosen chart; a tap on an
 * entry opens its movie's detail.
 */
public class BoxOfficeActivity extends ListActivity implements BoxOfficeHeader.onBoxOfficeHeaderClickListener {

	private LoadingView loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_list);
		loading = (LoadingView) findViewById(R.id.movie_list_loading_view);
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.movie_list_main_layout)).addView(new BoxOfficeHeader(this, this).getView(), 0);
	}

	public void onItemClick(final int ID_sel) {
		new Thread() {
			@Override
			public void run() {
				runOnUiThread(loading.getStartLoadingRunnable());
				final ArrayList<Boxoffice> chart = GlobalState.getDB().getBoxoffice(ID_sel);
				runOnUiThread(new Runnable() {
					public void run() {
						setListAdapter(new BoxofficeAdapter(chart));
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

	private class BoxofficeAdapter extends BaseAdapter {

		private ArrayList<Boxoffice> chart;

		public BoxofficeAdapter(ArrayList<Boxoffice> chart) {
			this.chart = chart;
		}

		public int getCount() {
			return chart.size();
		}

		public Object getItem(int position) {
			return chart.get(position);
		}

		public long getItemId(int position) {
			return chart.get(position).getMovieID();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.boxoffice_list_row, parent, false);
			Boxoffice bo = chart.get(position);
			((TextView) row.findViewById(R.id.boxoffice_posizione_value)).setText(String.valueOf(bo.getRank()));
			((TextView) row.findViewById(R.id.boxoffice_titolo_value)).setText(bo.getTitle());
			((TextView) row.findViewById(R.id.boxoffice_incasso_settimanale_value)).setText(
					getString(R.string.label_weekly) + " " + bo.getWeekendMoney());
			((TextView) row.findViewById(R.id.boxoffice_incasso_totale_value)).setText(
					getString(R.string.label_total) + " " + bo.getTotalMoney());
			return row;
		}
	}
}
