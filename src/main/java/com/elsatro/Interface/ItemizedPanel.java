/*
 * Fills a LinearLayout with one inflated row per string, person name or clip. Each row gets a
 * background by its position: solo, first, middle or last. Each setter clears the panel before
 * adding rows, so the panel shows only the latest list. The row layout and the four backgrounds
 * can be changed with setLayout and setBGs before filling.
 */
package com.elsatro.Interface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsatro.MovieList.DataStructure.Clip;
import com.elsatro.MovieList.DataStructure.MoviePerson;
import com.elsatro.MovieList.R;

import java.util.ArrayList;

public class ItemizedPanel extends LinearLayout {

	private int layout_ID = R.layout.item_panel_raw;
	/**
	 * The order must match the SOLO, FIRST, MID and LAST indices below.
	 */
	private int[] bg = new int[] { R.drawable.panel_item_bg_solo_xml,
			                       R.drawable.panel_item_bg_first_xml,
			                       R.drawable.panel_item_bg_mid_xml,
			                       R.drawable.panel_item_bg_last_xml };
	private static final int SOLO = 0;
	private static final int FIRST = 1;
	private static final int MID = 2;
	private static final int LAST = 3;
	
	public ItemizedPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Requires exactly four drawable IDs in that same order; any other length throws.
	 */
	public void setBGs(int[] bg_IDs) {
		if (bg_IDs.length != 4) {
			throw new IllegalArgumentException();
		}
		this.bg = bg_IDs;
	}
	
	/**
	 * Inflates the layout once as a test. If its text1 view is not a TextView, the cast fails, the
	 * error is printed and the previous layout stays in use.
	 */
	public void setLayout(int layout_ID) {
		try {
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// verifica che l'elemento text1 del layout sia un TextView
			TextView text = (TextView) li.inflate(layout_ID, null).findViewById(android.R.id.text1);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return;
		}
		this.layout_ID = layout_ID;
	}
	
	public void setString(ArrayList<String> list) {
		this.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			this.addView(getStringItemView(list.get(i), i, list.size()));
		}
	}
	
	public void setMoviePeople(ArrayList<? extends MoviePerson> list) {
		this.removeAllViews();
		MoviePerson m;
		for (int i = 0; i < list.size(); i++) {
			m = list.get(i);
			this.addView(getStringItemView(m.getName(), i, list.size()));
		}
	}
	
	/**
	 * Indices and size count only the clips of allowedFormat, the ones that get a row.
	 * @return the clips that got a row, in row order
	 */
	public ArrayList<Clip> setMovieClips(ArrayList<Clip> list, String allowedFormat, OnClickListener listener) {
		this.removeAllViews();
		ArrayList<Clip> shown = new ArrayList<Clip>();
		for (Clip m : list) {
			if (m.getFormat().equals(allowedFormat)) {
				shown.add(m);
			}
		}
		// Filtering first makes size count only the rows that are shown: clips mp4, webm, mp4 give
		// two rows, FIRST then LAST.
		for (int i = 0; i < shown.size(); i++) {
			this.addView(getStringItemView(shown.get(i).getClipName(), i, shown.size(), listener));
		}
		return shown;
	}
	
	private View getStringItemView(String s, int i, int size) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(layout_ID, null);
		TextView tv = (TextView) v.findViewById(android.R.id.text1);
		// Example with size 3: index 0 gets FIRST, 1 gets MID and 2 gets LAST, while size 1 gets
		// SOLO. The loops never pass size 0.
		switch (size) {
		case 0:
			throw new IllegalArgumentException();
		case 1:
			tv.setText(s);
			v.setBackgroundResource(bg[SOLO]);
			break;
		default:
			tv.setText(s);
			if (i == 0) { 
				v.setBackgroundResource(bg[FIRST]);
			} else if (i == (size - 1)) { 
				v.setBackgroundResource(bg[LAST]);
			} else {
				v.setBackgroundResource(bg[MID]);
			} break;
		}
		// Rows without a listener do not take clicks; the four-argument overload turns clicking
		// back on.
		v.setClickable(false);
		return v;
	}
	
	private View getStringItemView(String s, int i, int size, OnClickListener listener) {
		View v = getStringItemView(s, i, size);
		v.setClickable(true);
		v.setOnClickListener(listener);
		return v;
	}
	
}
