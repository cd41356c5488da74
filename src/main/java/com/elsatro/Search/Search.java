package com.elsatro.Search;

import android.content.Context;

import com.elsatro.Search.UI.Panel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Representa un ricerca.<br>
 * Una ricerca è costituita da gruppi di 
 * fields (ogni group all'interno dell'input
 * traverrà rappresentato con un elemento
 * all'interno della lista) che richiedono
 * l'inserimento di valori.<br>
 * Ognuno di questi fields sarà responsabile
 * di costruire la porzione di query stringa
 * che riguarda il proprio valore
 */
public abstract class Search{
	/**
	 * Contesto del layout
	 */
	protected Context context;
	/**
	 * Vettore dei gruppi di fields
	 * che compongono la ricerca
	 */
	protected ArrayList<SearchGroup> groups;
	/**
	 * Rappresenta l'url di base della ricerca
	 */
	protected String base_url_ricerca;
	
	/**
	 * Costruttore di base.<br>
	 * Nota: sarà cura di ogni singolo costruttore
	 * delle sottoclassi avere le informazioni{@code base_url_ricerca} 
	 * @param context
	 * contesto del layout
	 * @param base_url
	 * url di base della ricerca
	 */
	public Search(Context context, String base_url){
		// Both are required because the constructor immediately builds URLs and views from them;
		// null fails fast here.
		if(context==null || base_url==null)
			throw new IllegalArgumentException();
		this.context=context;
		groups=new ArrayList<SearchGroup>();
		base_url_ricerca=base_url;
		// INIT runs before the subclass constructor body, so subclass fields assigned there are
		// still unset inside INIT.
		INIT();
	}

	/**
	 * Metodo che viene chiamato all'interno del costruttore per
	 * l'allocazione dei fields e dei group
	 */
	protected abstract void INIT();

	/**
	 * Costruisce i pannelli di ricerca (vengono restituiti i pannelli invece
	 * dei gruppi di ricerca perchè quest'ultimi 
	 * non servono alla costruzione del layout)
	 * 
	 * @return 
	 * Array contenente i pannelli che raggruppano i fields di
	 * inserimento valori
	 */
	public ArrayList<Panel> getResearchPanels(){
		// One panel per group, in group order; an empty groups list yields an empty list.
		ArrayList<Panel> panels=new ArrayList<Panel>();
		for(SearchGroup group : groups)
			panels.add(group.getView(context));
		return panels;
	}
	/**
	 * Elabora la ricerca in base all'input ottenuto
	 * e restituisce i risultati
	 * 
	 * @return
	 * Array con i risultati ottenuti dalla
	 * query di ricerca 
	 */
	public abstract ArrayList<? extends Object> MakeRicerca();

	/**
	 * @return
	 * JSONArray contenente la lista dei risultati della ricerca
	 * @throws IOException
	 * @throws JSONException
	 */
	protected JSONArray privateMakeRicerca() throws IOException, JSONException{
		// Network call: must not run on the UI thread, and any IO or parse failure propagates to
		// the caller.
		return getJSONString(getQuery());
	}
	
	/**
	 * Restituisce la query che permette di compiere
	 * la ricerca
	 * @return
	 * stringa con la query di ricerca
	 */
	public String getQuery(){
		String url=base_url_ricerca+"?",temp,filter="";
		//costruisco la stringa di ricerca
		for(SearchGroup group : groups){
			 // Groups returning an empty string are skipped, so no "&&" appears; with groups
			 // "a=1", "", "b=2" the filter is "a=1&b=2".
			 temp=group.getStringRicerca();
			 if(!temp.equals(""))
				 filter+=temp+"&";
		}
		//elimino l'ultima
		if(filter.length()>0)
			filter=filter.substring(0, filter.length()-1);
		// Group strings are appended as returned: each field encodes its own value.
		url+=filter;
		return url;
	}
	
	/**
	 * Scarica i risultati della ricerca dall'url indicato
	 * e li restituisce come JSONArray
	 * 
	 * @return
	 * JSONArray con i risultati ottenuti dalla ricerca
	 * @throws IOException
	 * @throws JSONException
	 */
	private JSONArray getJSONString(String urlString) throws IOException, JSONException{
		StringBuilder builder = new StringBuilder();
		URL url = new URL(urlString);
		URLConnection uc = url.openConnection();
		// The stream is decoded with the platform default charset.
		BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
		
		String inputLine;
		// readLine drops line breaks, so the body is joined into one line before parsing; the
		// response must be a JSON array at top level.
		try {
			while((inputLine = in.readLine()) != null) {
				builder.append(inputLine);
			}
		} finally {
			in.close();
		}
		return new JSONArray(builder.toString());
	}
}
