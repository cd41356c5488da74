/*
 * Builds the movie search form and runs the search against the MovieDB search address. INIT fills
 * the inherited groups with three groups of fields. Each field is paired with a request object
 * that opens its own input UI through setValues, keeps the chosen value, and turns it into a query
 * fragment through getStringRicerca, returning an empty string when nothing is set. MakeRicerca
 * fetches the result array through the inherited privateMakeRicerca and wraps each JSON object in
 * a Movie.
 */
package com.elsatro.MovieList.Search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.Utils.AlertUtils;
import com.elsatro.MovieList.Global.Utils.NumberPicker;
import com.elsatro.MovieList.R;
import com.elsatro.Search.NotValueSettedException;
import com.elsatro.Search.Search;
import com.elsatro.Search.SearchField;
import com.elsatro.Search.SearchGroup;
import com.elsatro.Search.SelectValueActivityAdapter;
import com.elsatro.Search.SelectValueListActivity;
import com.elsatro.Search.UI.PanelItem;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchMovies extends Search {
	
	public SearchMovies(Context c) {
		// The base class receives the full search URL: the source address followed by the search
		// path.
		super(c, MovieDB.URL_SOURCE + MovieDB.URL_SEARCH);
	}

	@Override
	protected void INIT() {
		// The three lists become three separate groups in this order: titles, then year and
		// duration, then people and companies. Every field except year and duration uses a
		// free-text QueryRequest.
		ArrayList<SearchField> sl1Ricerca = new ArrayList<SearchField>();
		ArrayList<SearchField> sl2Ricerca = new ArrayList<SearchField>();
		ArrayList<SearchField> sl3Ricerca = new ArrayList<SearchField>();
		
		sl1Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_original_title),
				new QueryRequest("filter_original_title",false)));
		sl1Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_title),			 
				new QueryRequest("filter_title",false)));			
		
		sl2Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_year), 
				new AnnoRequest()));
		sl2Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_duration), 
				new DurationRequest()));
		sl3Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_actors),			 
				new QueryRequest("filter_actor",false)));
		sl3Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_directors),			 
				new QueryRequest("filter_director",false)));
		sl3Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_writers),			 
				new QueryRequest("filter_writer",false)));
		sl3Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_distributors),			 
				new QueryRequest("filter_distributor",false)));
		sl3Ricerca.add(new SearchField(
				context.getResources().getString(R.string.label_producers),			 
				new QueryRequest("filter_producer",false)));
		
		groups.add(new SearchGroup(sl1Ricerca,false));
		groups.add(new SearchGroup(sl2Ricerca,false));
		groups.add(new SearchGroup(sl3Ricerca,false));
	}

	/**
	 * Inizia la ricerca e restituisce
	 * una lista di risultati.
	 * 
	 * NB: restituisce null se c'è stato un errore.
	 * Quest'ultimo può essere un errore di connessione al server.
	 * Se va tutto a buon fine, restituisce una lista di Movie.
	 * 
	 * @return la lista di Movie trovati, oppure null in caso di errore
	 * 
	 */
	public ArrayList<Movie> MakeRicerca(){
		ArrayList<Movie> out = new ArrayList<Movie>();
		// A failure at any point, including a bad object midway through the array, discards the
		// partly filled list and falls through to the null return.
		try {
			JSONArray tmp = privateMakeRicerca();
			for(int i = 0; i < tmp.length();i++)
				out.add(new Movie(tmp.getJSONObject(i)));
			return out;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/*-------------------------------------
	 *-------------------------------------
	 * 			CLASSE PRIVATE
	 *-------------------------------------
	 *------------------------------------- 
	 */	
	
	/**
	 * 
	 * Genera la ricerca in base a un filtro testuale
	 *
	 */
	private class QueryRequest implements SearchField.SetValuesInterface{
		/**
		 * Empty means unset, so getStringRicerca leaves this filter out until the dialog is
		 * confirmed with some text.
		 */
		private String query = "";
		
		/**
		 * Replaced by each setValues call. DialogListener reads this outer field rather than a
		 * copy of its own, so it sees the box of the most recent dialog.
		 */
		private EditText text = null;
		
		private String filter_name = "";
		//se è true il valore inserito deve essere un numero intero
		private boolean number = false;
		
		public QueryRequest(String FilterName, boolean is_number){
			this.filter_name = FilterName;
			this.number = is_number;
		
		}
				
		public String getStringRicerca() throws NotValueSettedException {
			// For example, filter_title with the query Star Wars gives filter_title=Star+Wars,
			// since URLEncoder turns a space into a plus sign.
			return this.query.equals("")?"":(this.filter_name + "=" + URLEncoder.encode(this.query, StandardCharsets.UTF_8));
		}

		/**
		 * Nothing to record here, because the value arrives through the dialog and not from a list
		 * pick.
		 */
		public void setSelectedItem(Object obj, PanelItem pi) {}
		
		public String setValues(PanelItem out) {
			text = new EditText(out.getContext());
			// The box is prefilled with what the panel shows, so reopening the dialog edits the
			// current value.
			text.setText(out.getValue().getText());
			
			AlertUtils.showAlert(
					out.getContext(),
					out.getTitle().getText().toString(),
					text, 
					"OK",
					"Cancel", 
					new DialogListener(out));
			return null;
		}
		
		private class DialogListener implements DialogInterface.OnClickListener{
			private PanelItem pi = null;
			 public DialogListener(PanelItem pi){
				 this.pi = pi;
			 }
			public void onClick(DialogInterface dialog, int which) {
				// Any other button leaves both the panel text and the query as they were.
				if(which == DialogInterface.BUTTON_POSITIVE)
				{
					if(number)
						try{
							// The parsed number is discarded and the call serves only as a check.
							// On failure an alert is shown, and the return keeps the previous
							// query and panel text.
							Integer.parseInt(text.getText().toString());
						}catch(NumberFormatException e){
							AlertUtils.showAlert(pi.getContext(), "NumberFormatException", null,true);
							return;
						}
					pi.getValue().setText(text.getText().toString());
					query = text.getText().toString();
				}
			}
		}
	}

	
	
	/**
	 * 
	 * Genera la ricerca in base all'anno del film
	 *
	 */
	private class AnnoRequest implements SearchField.SetValuesInterface{
		/**
		 * -1 means no year is chosen, and getStringRicerca then yields an empty fragment.
		 */
		int anno = -1;
		/**
		 * The same list object is handed to AnniAdapter, so changes made in setSelectedItem decide
		 * which row is highlighted. It holds at most one year.
		 */
		ArrayList<Integer> selectedItemIDs = new ArrayList<Integer>();
		
		public String getStringRicerca() throws NotValueSettedException {
			return (anno == -1)?"":("filter_year="+this.anno);
		}

		public void setSelectedItem(Object obj, PanelItem pi) {
			// A null item is the list's reset: no year is chosen any more.
			if(obj == null) {
				anno = -1;
				selectedItemIDs.clear();
				pi.getValue().setText("");
				return;
			}
			anno = (Integer)obj;
			pi.getValue().setText(anno + "");
			if(selectedItemIDs.isEmpty()) // solo singolo elemento selezionabile
				selectedItemIDs.add(anno);
			else
				selectedItemIDs.set(0, anno);
		}

		public String setValues(PanelItem out) {
			if(out == null)
				 throw new IllegalArgumentException();
			
			
			// The adapter, built around this request and the shared selection list, is handed over
			// through the static passParameter before startActivity, since the Intent carries no
			// extras.
			SelectValueListActivity.passParameter(new AnniAdapter(this,out,selectedItemIDs));
			Intent i = new Intent(out.getContext(),SelectValueListActivity.class);
			out.getContext().startActivity(i);
			return null;
		}

		
		/**
		 * 
		 * Definisce il comportamento secondo cui
		 * popolare la lista di anni da scegliere.
		 *
		 */
		private class AnniAdapter extends SelectValueActivityAdapter{
			/**
			 * Indexes into bg, one for each possible row position in the list.
			 */
			private static final int	
				SOLO	= 0,
				FIRST	= 1,
				MID		= 2,
				LAST	= 3;
			private int layout_ID = R.layout.item_panel_raw;
			private int[] bg = {
					R.drawable.panel_item_bg_solo_xml,	// solo
					R.drawable.panel_item_bg_first_xml, // first 
					R.drawable.panel_item_bg_mid_xml, 	// mid
					R.drawable.panel_item_bg_last_xml 	// last
					};
			
			int first_year = 1950, last_year = 2011;
			
			ArrayList<Integer> selectedItemIDs = null;
			public AnniAdapter(SearchField.SetValuesInterface father, PanelItem pi,ArrayList<Integer> ids){
				super(father,pi);
				selectedItemIDs = ids;
			}
			/**
			 * 
			 * Modifica i background dei 4 items
			 * @param bg_IDs va nell'ordine di 
			 * 			SOLO, FIRST, MID, LAST
			 */
			public void setBGs(int[] bg_IDs){
				// Exactly four IDs are required because getView indexes bg with SOLO through LAST.
				if(bg_IDs.length != 4)
					throw new IllegalArgumentException();
				this.bg = bg_IDs;
			}

			public int getCount() {
				// With the default bounds this gives 2011 - 1950 + 1 = 62 rows, listed newest first.
				return last_year - first_year + 1;
			}
			public Object getItem(int position) {
				// Position 0 maps to last_year, so position 0 is 2011 and position 61 is 1950; the
				// item is the year itself.
				return last_year-position;
			}

			public long getItemId(int position) {
				// Same value as the item, so a row's ID is its year.
				return last_year-position;
			}

			public View getView(int position,
					View arg1, ViewGroup arg2) {
				int size = getCount();
				LayoutInflater mInflater = (LayoutInflater) arg2.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = mInflater.inflate(layout_ID, null);
				TextView tv = (TextView) v.findViewById(android.R.id.text1);
				tv.setText(""+getItem(position));
				
					switch(size){
					case 0:
						// An empty range has no rows to draw, so reaching this case means
						// first_year is after last_year.
						throw new IllegalArgumentException();
					case 1:
						v.setBackgroundResource(bg[SOLO]);
					break;
					// With the default 62 rows, position 0 (2011) gets the first background,
					// position 61 (1950) gets the last, and positions 1 to 60 get the middle one.
					default: // >= 2 
						if(position == 0) // first
							v.setBackgroundResource(bg[FIRST]);
						else if(position == size-1) // last
							v.setBackgroundResource(bg[LAST]);
						else // mid 
							v.setBackgroundResource(bg[MID]);
					break;
				}
				if(!selectedItemIDs.isEmpty())
					Log.i("MovieList", position+" - "+(last_year-position)+" - "+selectedItemIDs.get(0));
				if(selectedItemIDs.isEmpty())
					Log.i("MovieList", position+" - "+(last_year-position));
				//show selected
				if(selectedItemIDs.contains((last_year-position))){
					Log.i("MovieList", "Pressed "+(last_year-position));
					v.setSelected(true);
					v.setPressed(true);
					v.requestFocus();
				}
				// A non-clickable row does not consume the tap itself, so the list's own item
				// click handling receives it.
				v.setClickable(false);
				return v;
			}
		}
	}

	/**
	 * 
	 * Genera la ricerca in base alla durata del film.
	 *
	 */
	private class DurationRequest implements SearchField.SetValuesInterface{
		private static final int 
			ITEM_DEFAULT 	= 0, //'>='
			ITEM_NOVALUE 	= -1,
			MINUTES_DEFAULT = 0,
			MINUTES_NOVALUE = -1;
		
		/**
		 * Starts at the defaults rather than the no-value markers, so before any dialog the query
		 * already contains filter_duration=%3E%3D0.
		 */
		int minutes = MINUTES_DEFAULT;
		String items[] = new String[]{">=","<="};
		int selected_item = ITEM_DEFAULT;
		
		public String getStringRicerca() throws NotValueSettedException {
			if(minutes == MINUTES_NOVALUE || selected_item == ITEM_NOVALUE)
				return "";
			// For example, ">=" and 90 give "filter_duration=%3E%3D90", the encoded ">=90".
			return "filter_duration="+URLEncoder.encode(items[selected_item]+minutes, StandardCharsets.UTF_8);
		}

		public void setSelectedItem(Object obj, PanelItem pi) {}

		public String setValues(PanelItem out) {
			// Markers left by Cancel are turned back into defaults, since -1 is neither a valid
			// spinner position nor a valid index into items.
			minutes = minutes == MINUTES_NOVALUE?MINUTES_DEFAULT:minutes;
			selected_item = selected_item == ITEM_NOVALUE?ITEM_DEFAULT:selected_item;
			Context c = out.getContext();
			LayoutInflater inflater = (LayoutInflater) 
				c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//Spinner 
			LinearLayout dialog_view = (LinearLayout) inflater.inflate(R.layout.duration_request, null);
			Spinner spinner = (Spinner) dialog_view.findViewById(R.id.duration_request_spinner);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					out.getContext(), android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(selected_item, true);
			
			//NumberPicker
			NumberPicker picker = (NumberPicker) dialog_view.findViewById(R.id.duration_request_picker);
			// The picker offers whole minutes from 0 to 300 in steps of 30.
			picker.setValue(minutes);
			picker.setRange(0, 300);
			picker.setStep(30);
			
			//creo e mostro il Dialog
		    AlertUtils.showAlert(
					out.getContext(),
					out.getContext().getResources().getString(R.string.label_duration) + " (min)",
					dialog_view, 
					"Ok",
					"Cancel", 
					new DialogListener(dialog_view,out));
		    
			return null;
		}
		
		private class DialogListener implements DialogInterface.OnClickListener{
			private Spinner spinner;
			private NumberPicker picker;
			private PanelItem pi;
			
			public DialogListener(LinearLayout view, PanelItem pi){
				// Looks up the spinner and picker inside the same dialog view, so onClick reads
				// what the user set there.
				spinner = (Spinner) view.findViewById(R.id.duration_request_spinner);
				picker = (NumberPicker) view.findViewById(R.id.duration_request_picker);
				this.pi = pi;
				
			}
			public void onClick(DialogInterface dialog, int which) {
				if(which == DialogInterface.BUTTON_POSITIVE){
					//Sovrascrivo query e aggiorno PanelItem
					selected_item = spinner.getSelectedItemPosition();
					minutes = picker.getValue();
					// For example, the second item with 120 shows <= 120 mins on the panel.
					pi.setValue(items[selected_item]+" "+ minutes + " mins");
				}else { //Cancel
					// Cancel clears the filter instead of keeping the old one, and
					// getStringRicerca then returns an empty string.
					selected_item = ITEM_NOVALUE;
					minutes = MINUTES_NOVALUE;
					pi.setValue("");
				}
			}
			
		}
		
	}

	
}
