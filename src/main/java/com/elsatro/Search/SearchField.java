package com.elsatro.Search;

import android.content.Context;

import com.elsatro.Search.UI.PanelItem;

/**
 * La classe I Field rappresentano le componenti
 * operative di un group.<br>
 * Ogni Fields ha una vista che lo rappresenta nell'interfaccia,
 * ha un metodo che restituisce la formattazione della query
 * di ricerca e, cliccandoci sopra è possibile aprire un activity
 * che permetta all'utente di inserire i valori di compare nella
 * query di ricerca
 */
public class SearchField {
	
	/**
	 * This interface wrap up three methods:<br>
	 * setValues(PanelItem view) -- show an activity to the user
	 * and ask to select a value. The {@code view} passed in the argument must 
	 * be the same of previous {@code getView(context)}<br>
	 * getStringRicerca() -- should return the string representing the field inside the
	 * ricerca string if correctly set. Otherwise should throw {@code NotValueSettedException}<br>
	 * setSelectedItem(Object, PanelItem) -- stores the item selected in the list
	 */
	public interface SetValuesInterface{
		/**
		 * Select a value from the list related in the field.
		 * The {@code view} passed in the argument must 
		 * be the same of previous {@code getView(context)}
		 * @param view: view on which the method {@code getView(context)} has been called
		 */
		public String setValues(PanelItem view);
		/**
		 * Return a string representing this field inside the ricerca string
		 * @return
		 * string that represent the field in the ricerca String
		 */
		public String getStringRicerca() throws NotValueSettedException;
		/**
		 * if this widget has been predisposed to memorize the object selected in the list
		 * this method is responsable of keeping a reference to the object selected and 
		 * setting inside the view the corret string 
		 * @param objectSelected item selected in the list
		 * @param aView view that contains the string which is associated to this object
		 */
		public void setSelectedItem(Object objectSelected,PanelItem aView);
	}
	
	/**
	 * Layout che rappresenta il field
	 * nell'interfaccia
	 */
	private PanelItem view;
	/**
	 * Stringa che indica il nome che verrà dato al
	 * field
	 */
	private String name;
	
	/**
	 * handle to the function that need to be executed in order to 
	 * select a value for this field
	 */
	private SetValuesInterface updater;
	/**
	 * 
	 * @param name
	 * stringa che indica il nome che
	 * verrà dato al field
	 * @param updater
	 * Interface that owns the methods:<br>
	 * <ul><li><i>setValues()</i> show the user the set of value
	 * that can be selected and associate the selected value to 
	 * this field in order to pass the ricerca string the correct value.</li></ul>
	 * <ul><li><i>getStringRicerca()</i> method that returns a string
	 * representing the field inside the query string</li></ul>
	 */
	public SearchField(String name,SetValuesInterface updater){
		// A null updater is accepted here but makes getStringRicerca and setValue throw
		// NullPointerException later.
		if(name==null)
			throw new IllegalArgumentException();
		this.name=name;
		this.updater=updater;
	}
	
	/**
	 * 
	 * @return
	 * PanelItem che rappresenta il view del field
	 */	
	public PanelItem getView(Context context){
		// The view is created once and cached; later calls ignore the context, which is why
		// callers may pass null after the first call.
		if(view==null)
			view=new PanelItem(context,name);
		return view;
	}
	/**
	 * Metodo che rappresenta il field all'interno
	 * della stringa di query
	 * @return
	 * formattazione del field all'interno
	 * della stringa di ricerca
	 */
	public String getStringRicerca(){
		// An unset value becomes the empty string, which groups and Search treat as "leave this
		// field out of the query".
		String s="";
		try {
			s = updater.getStringRicerca();
		}catch (NotValueSettedException e) {}
		return s;
	}
	/**
	 * Attributes a value to this field
	 * by asking the updater to let the user select it.
	 */
	public void setValue(){
		// Passes the cached view, so getView must have been called before, otherwise the updater
		// receives null.
		updater.setValues(view);
	}
}
