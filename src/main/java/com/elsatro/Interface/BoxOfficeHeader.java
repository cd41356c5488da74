/*
 * Builds a row of buttons, one per box office listed for the app's localization string, and
 * reports the chosen box-office ID to a listener. The constructor inflates the row, creates a
 * button for each ID in the table and selects the first one. It then notifies the listener at
 * once, so the listener runs before the constructor returns. Each button's click handler marks
 * only the clicked button as selected and passes its ID on. Callers put the row on screen through
 * getView.
 */
package com.elsatro.Interface;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.R;

import java.util.Hashtable;

public class BoxOfficeHeader {

	public interface onBoxOfficeHeaderClickListener {
		/** Metodo invocato quando un elemento è stato cliccato
		 * @param ID_sel - l'ID dell'elemento selezionato
		 */
		public void onItemClick(int ID_sel);
	}
	
	private Context context;
	private LinearLayout main_layout;
	/**
	 * IDs for the current localization, in button order; index i of this array belongs to
	 * buttons[i].
	 */
	private int[] box_offices;
	
	/**
	 * Maps a localization string to the box-office IDs shown, in button order; every ID must be
	 * from MovieDB.BOXOFFICE_ITA to MovieDB.BOXOFFICE_FI so it indexes buttons_strings.
	 */
	private static Hashtable<String, int[]> IDs = new Hashtable<String, int[]>();
	static {
		IDs.put("it", new int[] {MovieDB.BOXOFFICE_ITA, MovieDB.BOXOFFICE_USA});
		IDs.put("uk", new int[] {MovieDB.BOXOFFICE_UK, MovieDB.BOXOFFICE_USA});
		IDs.put("fr", new int[] {MovieDB.BOXOFFICE_FR, MovieDB.BOXOFFICE_USA});
		IDs.put("de", new int[] {MovieDB.BOXOFFICE_DE, MovieDB.BOXOFFICE_USA});
		IDs.put("se", new int[] {MovieDB.BOXOFFICE_SE, MovieDB.BOXOFFICE_USA});
		IDs.put("fi", new int[] {MovieDB.BOXOFFICE_FI, MovieDB.BOXOFFICE_USA});
		IDs.put("es", new int[] {MovieDB.BOXOFFICE_USA});
		IDs.put("ch", new int[] {MovieDB.BOXOFFICE_USA});
		IDs.put("ch-fr", new int[] {MovieDB.BOXOFFICE_USA});
		IDs.put("nl", new int[] {MovieDB.BOXOFFICE_USA});
		IDs.put("dk", new int[] {MovieDB.BOXOFFICE_USA});
	}
	
	private Button[] buttons;
	
	/**
	 * Indexed by box-office ID minus MovieDB.BOXOFFICE_ITA, e.g. BOXOFFICE_UK gives "UK".
	 */
	private static String[] buttons_strings = new String[] {
		"ITA", "USA", "UK", "FR", "DE", "SE", "FI"
	};
	
	private onBoxOfficeHeaderClickListener listener;
	
	/**
	 * Both arguments are required; if either is null, IllegalArgumentException is thrown before
	 * anything is inflated.
	 */
	public BoxOfficeHeader(Context context, onBoxOfficeHeaderClickListener listener) {
		if (context == null | listener == null) {
			throw new IllegalArgumentException();
		} else {
			this.context = context;
			this.listener = listener;
			INIT(0);
		}
	}
	
	/**
	 * Selects the button at index init and notifies the listener with its ID, so init must be
	 * below the number of IDs for the localization. For "it" the IDs are ITA then USA, so init 0
	 * selects ITA and sends BOXOFFICE_ITA.
	 */
	private void INIT(int init) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		main_layout = (LinearLayout) li.inflate(R.layout.boxoffice_header, null);
		String loc = context.getResources().getString(R.string.app_localization);
		box_offices = IDs.get(loc);
		Log.i("MovieList", "BOXOFFICE: loc="+loc+" - box_offices.lenght:"+box_offices.length);
		// The array is allocated before BuildButton runs because BuildButton reads buttons.length
		// to find the last button.
		buttons = new Button[box_offices.length];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = BuildButton(box_offices[i], i);
			main_layout.addView(buttons[i]);
		}
		buttons[init].setSelected(true);
		listener.onItemClick(box_offices[init]);
	}
	
	private Button BuildButton(int ID, int i) {
		//versione dei tabs come Button
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Button button = (Button) li.inflate(R.layout.boxoffice_button, null);
		
		Log.i("MovieList", "ID SEL: "+ID);
		// gli ID dei box office partono da 4
		button.setText(buttons_strings[ID - MovieDB.BOXOFFICE_ITA]);
		
		button.setOnClickListener(new OnItemClick(ID));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		// Weight 1 on every button splits the row width equally.
		param.weight = 1;
		
		// FIXME mettere le dimensioni dei margini in un qualche file di configurazione
		if (i == 0) {
			// Outer edges get 4 and inner edges get 2. With a single button, as for "es", index 0
			// takes this branch, so that button gets 4 on the left and 2 on the right.
			param.setMargins(4, 0, 2, 0);
		} else if (i == (buttons.length - 1)) {
			param.setMargins(2, 0, 4, 0);
		} else {
			param.setMargins(2, 0, 2, 0);
		}
		
		button.setLayoutParams(param);
		
		return button;
	}
	
	/**
	 * One instance per button, holding that button's box-office ID.
	 */
	private class OnItemClick implements android.view.View.OnClickListener {

		private int ID;
		
		public OnItemClick(int ID) {
			this.ID = ID;
		}
		
		@Override
		public void onClick(View v) {
			// Clicking the button that is already selected still notifies the listener again.
			for (int i = 0; i < buttons.length; i++) {
				if (v.equals(buttons[i])) {
					buttons[i].setSelected(true);
					listener.onItemClick(ID);
				} else {
					buttons[i].setSelected(false);
				}
			}
		}
		
	}
	
	/**
	 * Returns the same inflated layout on every call; it has no parent until the caller adds it
	 * somewhere.
	 */
	public LinearLayout getView() {
		return main_layout;
	}
	
}
