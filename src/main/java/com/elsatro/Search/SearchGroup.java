package com.elsatro.Search;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.elsatro.Search.UI.Panel;
import com.elsatro.Search.UI.PanelItem;

import java.util.ArrayList;

/**
 * I Group sono tutti gli elementi del tipo 
 * (nome: valore) che compaiono all'interno
 * della lista delle ricerche.<br>
 * Essi non sono altro che l'insieme di Fields
 * necessari all'inserimento dei dati per la ricerca
 * 
 */
public class SearchGroup {
	
	/**
	 * Handle per gestire il listener
	 * di tutti gli items del group
	 */
	private class OnRicercaFieldClickListener implements View.OnClickListener{
			
		/**
		 * The view that was selected last.
		 */
		private View last_selected_view;
		
		/**
		 * Null until an item of an exclusive group has been clicked.
		 */
		public View getLastSelectedView(){
			return last_selected_view;
		}
		
		/**
		 * Metodo che deve essere chiamato all'evento
		 * di avvio della creazione del field scelto dall'utente
		 */
		@Override
		public void onClick(View v) {
			//cerco il field che ha generato l'evento
			for(SearchField field:fields){
				//nel caso in cui lho trovato
				if(v.equals(field.getView(null))){
					// Relies on getView having already built the cached view; passing null is only
					// valid after BuildPanel.
					Log.i("RetailApp","è stata trovato il field");
					// Only exclusive groups keep a selection; other fields are deselected on every
					// click.
					if(exclusive)
					{Log.i("RetailApp","dentro l'exlusive if");
					//gli ridò il colore
						v.setSelected(true);
						// Remembered so getStringRicerca can find which field of an exclusive
						// group is active.
						last_selected_view=v;
					}
					field.setValue();
				}
				else
					field.getView(null).setSelected(false);
			}
		}
	}
	
	/**
	 * Handle to the listener set on every item
	 * of this group
	 */
	private OnRicercaFieldClickListener value_setter;
	/**
	 * Pannello che rappresenta
	 * la lista di elementi del group
	 */
	private Panel panel;
	/**
	 * fields in this group
	 */
	private ArrayList<SearchField> fields;
	/**
	 * Rappresenta la possibilità di aver
	 * all'interno del group più campi
	 * che rappresentano lo stesso macroparameter
	 */
	private boolean exclusive;
	
	/**
	 * Build a new SearchGroup
	 * 
	 * @param fields
	 * array with the set of fields that belong to this group
	 * @param exclusive
	 * indicates this group is exclusive
	 */
	public SearchGroup(ArrayList<SearchField> fields,boolean exclusive){
		// An empty list is not rejected here, but Panel throws on it when the view is built.
		if(fields==null)
			throw new IllegalArgumentException();
		this.exclusive=exclusive;
		this.fields=fields;
	}
	/**
	 * Builds the panel from the views of the fields.<br>
	 * <i>value_setter</i>: set like listener of 
	 * the view on every clik on the field
	 */	
	private void BuildPanel(Context context){
		ArrayList<PanelItem> items=new ArrayList<PanelItem>();
		//cicle to extract all PanelItems from all Field
		for(SearchField field : fields)
			items.add(field.getView(context));
		//set the listener
		value_setter=new OnRicercaFieldClickListener();
		// The panel and listener exist only after the first getView call.
		panel=new Panel(context,items,value_setter);
	}
	
	/**
	 * 
	 * @return
	 * Panel that represents this group
	 */
	public Panel getView(Context context){
		if(panel==null)
			BuildPanel(context);
		return panel;
	}
	/**
	 * 
	 * @return
	 * stringa che rappresenta il contenuto
	 * di tutti i fields
	 */
	public String getStringRicerca(){
		String s;
		// Non-exclusive groups join every non-empty field with "&"; exclusive groups contribute
		// only the selected field.
		if(!exclusive){			
			s="";
			for(SearchField field : fields)
				if(!field.getStringRicerca().equals("")){
					// getStringRicerca is called twice per field, so the updater must return the
					// same string both times.
					s+=field.getStringRicerca();
					s+="&";
				}
			if(s.length()>0)
				s=s.substring(0, s.length()-1);
			return s;
		}
		else{
			SearchField selected_field;
			// Requires getView to have run first; the child index equals the field index because
			// the panel adds the views in field order.
			int selected_id=panel.indexOfChild(value_setter.getLastSelectedView());
			// No selection yet, or a view not in this panel, gives an empty contribution.
			if(selected_id==-1)
				s="";
			else{
				selected_field=fields.get(selected_id);
				s=selected_field.getStringRicerca();
			}
			return s;
		}
	}
}
