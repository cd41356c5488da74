/*
 * Shows a box office chart through RemoteListActivity's load, fetch and row hooks. onCreate puts
 * the chart header first in the main layout, and the header's onItemClick hands its id to load as
 * the chart type, which the worker thread passes to the shared MovieDB. Each row shows rank, title
 * and the weekend and total takings.
 */
package com.elsatro.MovieList;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsatro.Interface.BoxOfficeHeader;
import com.elsatro.MovieList.DataStructure.Boxoffice;
import com.elsatro.MovieList.Global.GlobalState;

import java.util.ArrayList;

/**
 * Box office charts: BoxOfficeHeader's buttons above the list of the chosen chart.
 */
public class BoxOfficeActivity extends RemoteListActivity<Boxoffice> implements BoxOfficeHeader.onBoxOfficeHeaderClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: it sets the layout that holds movie_list_main_layout.
		super.onCreate(savedInstanceState);
		((LinearLayout) findViewById(R.id.movie_list_main_layout)).addView(new BoxOfficeHeader(this, this).getView(), 0);
	}

	public void onItemClick(int ID_sel) {
		load(ID_sel);
	}

	@Override
	protected ArrayList<Boxoffice> fetch(int type) {
		return GlobalState.getDB().getBoxoffice(type);
	}

	@Override
	protected int rowLayout() {
		return R.layout.boxoffice_list_row;
	}

	@Override
	protected void bindRow(View row, Boxoffice bo) {
		((TextView) row.findViewById(R.id.boxoffice_posizione_value)).setText(String.valueOf(bo.getRank()));
		((TextView) row.findViewById(R.id.boxoffice_titolo_value)).setText(bo.getTitle());
		((TextView) row.findViewById(R.id.boxoffice_incasso_settimanale_value)).setText(
				getString(R.string.label_weekly) + " " + bo.getWeekendMoney());
		((TextView) row.findViewById(R.id.boxoffice_incasso_totale_value)).setText(
				getString(R.string.label_total) + " " + bo.getTotalMoney());
	}

	/**
	 * The movie id, not the chart entry, becomes the row id that opens the detail.
	 */
	@Override
	protected int movieID(Boxoffice bo) {
		return bo.getMovieID();
	}
}
