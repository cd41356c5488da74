/*
 * Caches movies and box-office charts that a web service returns as JSON arrays, keyed by integer
 * type codes. getMovies and getBoxoffice look up the in-memory list for a type and fetch through
 * requestMovies only when that list is empty. fetchEvents builds the address with getTypeURL and
 * reads it with fetchEventsFromURL. It then parses each entry into a Movie or a Boxoffice and
 * appends it through addToMovieList or addToBoxofficeList. Movies live in one ID-keyed table,
 * while each movie list keeps only IDs, in reply order. searchMovies and getMovie fill that same
 * table, so a fetched movie stays reachable by ID until a later fetch replaces it.
 */
package com.elsatro.MovieList.Datas;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elsatro.MovieList.DataStructure.Boxoffice;
import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.Global.GlobalState;
import com.elsatro.MovieList.Global.NoConnectionException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDB implements MovieDBinterface{

	/**
	 * Endpoint names that getTypeURL places between URL_SOURCE and a type's query string.
	 */
	public static final String URL_GET_LIST = "getMovieList";
	public static final String URL_GET_BOXOFFICE = "getBoxoffice";
	public static final String URL_SEARCH = "search";
	
	/**
	 * The base address is read once, when the class loads, from the system property
	 * "movielist.url", with a built-in default. Every address built by getTypeURL starts with it.
	 */
	public static final String URL_SOURCE = System.getProperty("movielist.url", "http://203.0.113.10/movielist/index.php/mobile/");	
	
	/**
	 * Query strings that getTypeURL appends after the endpoint name and before "&filter_region=".
	 */
	public static final String PROSSIMAMENTE_SOURCE = "?filter_list=next";
	public static final String AL_CINEMA_SOURCE = "?filter_list=newest";
	

	public static final String BOXOFFICE_ITA_SOURCE = "?filter_country=ita";
	public static final String BOXOFFICE_USA_SOURCE = "?filter_country=usa";	
	public static final String BOXOFFICE_UK_SOURCE = "?filter_country=uk";
	public static final String BOXOFFICE_FR_SOURCE = "?filter_country=fr";
	public static final String BOXOFFICE_DE_SOURCE = "?filter_country=de";
	public static final String BOXOFFICE_SE_SOURCE = "?filter_country=se";
	public static final String BOXOFFICE_FI_SOURCE = "?filter_country=fi";
	
	public static final String WEEKEND_SOURCE = "?filter_list=now";
	
	
	/**
	 * Names used by getTypeFilePath for a type's private file. Callers add a prefix.
	 */
	private static final String WEEKEND_FILE = "weekend";
	private static final String PROSSIMAMENTE_FILE = "prossimamente";
	private static final String AL_CINEMA_FILE = "alcinema";
	private static final String PREFERITI_FILE = "preferiti";
	
	private static final String BOXOFFICE_ITA_FILE = "boxofficeita";
	private static final String BOXOFFICE_USA_FILE = "boxofficeusa";
	private static final String BOXOFFICE_UK_FILE = "boxofficeuk";
	private static final String BOXOFFICE_FR_FILE = "boxofficefr";
	private static final String BOXOFFICE_DE_FILE = "boxofficede";
	private static final String BOXOFFICE_SE_FILE = "boxofficese";
	private static final String BOXOFFICE_FI_FILE = "boxofficefi";
		
	// h_typeMovies
	public static final int WEEKEND = 0;
	public static final int PROSSIMAMENTE = 1;
	public static final int AL_CINEMA = 2;
	/**
	 * PREFERITI has a file name but no URL and no ID list, so getMovies always returns an empty
	 * list for it.
	 */
	public static final int PREFERITI = 3;
	
	
	// h_typeBoxoffice
	public static final int BOXOFFICE_ITA = 4;
	public static final int BOXOFFICE_USA = 5;
	public static final int BOXOFFICE_UK = 6;
	
	public static final int BOXOFFICE_FR = 7;
	public static final int BOXOFFICE_DE = 8;
	public static final int BOXOFFICE_SE = 9;
	public static final int BOXOFFICE_FI = 10;
		
		
	/**
	 * Shared cache of every movie seen, keyed by ID. The ID lists below and searchResultList hold
	 * keys into it.
	 */
	private Hashtable<Integer, Movie> movieList;
	private ArrayList<Integer> weekEndIDList;
	private ArrayList<Integer> cinemaIDList;
	private ArrayList<Integer> prossimamenteIDList;
	/**
	 * ITA, UK, FR, DE, SE and FI share this one field: it holds the chart of boxofficeCountryType,
	 * and asking for another of them starts a new list.
	 */
	private ArrayList<Boxoffice> boxofficeCountry;
	/**
	 * Starts at 0, which is no chart code, so the first country request always starts a new list.
	 */
	private int boxofficeCountryType;
	private ArrayList<Boxoffice> boxofficeUsa;
	private Context context;
	/**
	 * Starts empty and is set to the marker that saveLastUpdate stores.
	 */
	private String lastUpdate;
	/**
	 * IDs from the latest searchMovies call, in reply order.
	 */
	private ArrayList<Integer> searchResultList;

	
	/**
	 * Every list starts empty, so the first request for each type goes online.
	 */
	public MovieDB(Context context)
	{
		this.context = context;
		lastUpdate = "";
		searchResultList = new ArrayList<Integer>();
		movieList = new Hashtable<Integer, Movie>();
		weekEndIDList = new ArrayList<Integer>();
		cinemaIDList = new ArrayList<Integer>();
		prossimamenteIDList = new ArrayList<Integer>();
		boxofficeCountry = new ArrayList<Boxoffice>();
		boxofficeUsa = new ArrayList<Boxoffice>();
		
	}
	
	/**
	 * Fetches only when the type's ID list is empty, so a list loaded once is served from memory
	 * for the life of this object. Connection and interruption failures are logged and swallowed,
	 * so the caller gets an empty or partial list instead of an exception.
	 */
	@Override
	public ArrayList<Movie> getMovies(int orderType) {
		
		Log.i("MovieList", "MovieDB.getMovies - Size ALL FILM: " + movieList.size());
		
		ArrayList<Integer> listaDaUsare;
		ArrayList<Movie> listaDaRitornare = new ArrayList<Movie>();
		
		listaDaUsare = getListaFilm(orderType);
		
		if(listaDaUsare.isEmpty())
		{
			try {
				requestMovies(orderType);
			} catch (InterruptedException e) {
				Log.e("MovieList", "MovieDB.getMovies - InterruptedException " + e.getMessage());
				e.printStackTrace();
			} catch (NoConnectionException e) {
				Log.e("MovieList", "MovieDB.getMovies - NoConnectionException " + e.getMessage());
				e.printStackTrace();
			}
		}
		
		// carico da lista.
		
		for(int id : getListaFilm(orderType))
		{
			listaDaRitornare.add(movieList.get(id));
		}
		
		return listaDaRitornare;
	}

	/**
	 * The first getListaBoxoffice call must come before the fetch. For a country chart it swaps in
	 * a new list when the country differs, so the fetched rows land in that country's list.
	 * Example: with ITA (4) loaded, asking for UK (6) drops the ITA rows and fetches UK, and a
	 * later ITA request fetches ITA again.
	 */
	@Override
	public ArrayList<Boxoffice> getBoxoffice(int orderType) {
				
		if(getListaBoxoffice(orderType).isEmpty())
		{
			try {
				requestMovies(orderType);
			} catch (InterruptedException e) {
				Log.e("MovieList", "MovieDB.getMovies - InterruptedException " + e.getMessage());
				e.printStackTrace();
			} catch (NoConnectionException e) {
				Log.e("MovieList", "MovieDB.getMovies - NoConnectionException " + e.getMessage());
				e.printStackTrace();
			}
		}
		
		Log.i("MovieList", "MovieDB.getMovies - Size ALL FILM: " + movieList.size());
		Log.i("MovieList", "MovieDB.getMovies - Size BOITA: " + boxofficeCountry.size() + " Size BOUSA: " + boxofficeUsa.size());
		
		return getListaBoxoffice(orderType);
		
	}
	
	/**
	 * Always goes online, with TTL 1, which allows one retry if the reply is not valid JSON.
	 */
	private void requestMovies(int orderType) throws InterruptedException, NoConnectionException {

		fetchEvents(true,orderType,1);
	}
	
	/**
	 * Unknown codes, PREFERITI included, get a throwaway list, so nothing added to it is kept.
	 */
	private ArrayList<Integer> getListaFilm (int orderType)
	{
		
		ArrayList<Integer> listaDaUsare;
		
		  switch (orderType) {
			case MovieDB.WEEKEND:
				listaDaUsare = weekEndIDList;
				break;
				
			case MovieDB.PROSSIMAMENTE:
				listaDaUsare = prossimamenteIDList;
				break;
				
			case MovieDB.AL_CINEMA:
				listaDaUsare = cinemaIDList;
				break;
				
			default:
				listaDaUsare = new ArrayList<Integer>();
				break;
		}
		 
		return listaDaUsare;
	}

	private ArrayList<Boxoffice> getListaBoxoffice (int orderType)
	{
		
		ArrayList<Boxoffice> listaDaUsare;
		
		  switch (orderType) {
			case MovieDB.BOXOFFICE_ITA:
			case MovieDB.BOXOFFICE_UK:
			case MovieDB.BOXOFFICE_FR:	
			case MovieDB.BOXOFFICE_DE:	
			case MovieDB.BOXOFFICE_SE:	
			case MovieDB.BOXOFFICE_FI:
				if (orderType != boxofficeCountryType) {
					boxofficeCountry = new ArrayList<Boxoffice>();
					boxofficeCountryType = orderType;
				}
				listaDaUsare = boxofficeCountry;
				break;
				
			case MovieDB.BOXOFFICE_USA:
				listaDaUsare = boxofficeUsa;
				break;
				
			
			default:
				listaDaUsare = new ArrayList<Boxoffice>();
				break;
		}
		 
		return listaDaUsare;
	}
	
	/**
	 * Lines are joined without separators, which is harmless for JSON; uses the platform default
	 * charset.
	 */
	private StringBuilder fetchEventsFromURL(String address) throws IOException {
        StringBuilder builder = new StringBuilder();
        URL url = new URL(address);
        URLConnection uc = url.openConnection();
        BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
        try {
        	while (true) {
        		String inputLine = in.readLine();
        		if (inputLine == null) {
        			break;
        		}
        		builder.append(inputLine);
        	}
        } finally {
        	in.close();
        }
        
		return builder;
	}
	
	/**
	 * Reads a JSON array for movieType, either from a private file or from the service, and adds
	 * each entry to the matching list. Every call in this class passes fromOnline as true. TTL
	 * counts retries for replies that are not valid JSON: each failed parse sleeps 100 ms and
	 * recurses with TTL-1, so a TTL of 1 gives at most two attempts. A network failure on any
	 * attempt surfaces as NoConnectionException.
	 */
	private void fetchEvents(boolean fromOnline, int movieType, int TTL) throws InterruptedException, NoConnectionException {
		
		StringBuilder builder = new StringBuilder();
		JSONArray entries;
		
		if (!fromOnline) {
			try {
				FileInputStream fis = context.openFileInput("movielist_private_" +getTypeFilePath(movieType));
				while (true) {
					int ch = fis.read();
					if (ch == -1) {
						break;
					}
					builder.append((char) ch);
				}
				fis.close();
			} catch (IOException e) {
				Log.e("MovieList", "MovieDB.fetchEvents2 - IOException " +  e.getMessage());
				return;
			}
			
			
		} else {			
			try {
				Log.i("MovieList", "MovieDB.fetchEvents - Cerco di collegarmi a " + getTypeURL(movieType));
				builder = fetchEventsFromURL(getTypeURL(movieType));
			} catch (IOException e) {
				Log.e("MovieList", "MovieDB.fetchEvents1 - IOException " +  e.getMessage());
				throw new NoConnectionException("No internet connection", "Emittente.fetchEvents");
			}
		}
		
		try {
			entries = new JSONArray(builder.toString());
		} catch (JSONException e) {
			if (fromOnline && (TTL > 0)) { // risposta non valida: riprovo finche' TTL > 0
				Thread.sleep(100);
				fetchEvents(fromOnline,movieType, TTL-1);
			}
			// Offline text that is not valid JSON, and the last failed online attempt, end here
			// with nothing added.
			return;
		}
		
		for(int i=0; i < entries.length(); i++) {
			JSONObject obj;
			Movie m = null;
			try {
				obj = entries.getJSONObject(i);
				
				// Every chart code is numbered from BOXOFFICE_ITA (4) upward and every movie-list
				// code sits below it, so this single comparison picks the parser. A new type must
				// keep that split.
				if(movieType >= BOXOFFICE_ITA)
				{
					Boxoffice bo = new Boxoffice(obj);
					addToBoxofficeList(bo, movieType, fromOnline);
				}
				else
				{
					m = new Movie(obj);
					Log.i("MovieList", "MovieDB.fetchEvents3 - MovieTitle: " + m.getTitle());
					// The ID is listed first and the Movie is stored just after, so getMovies can
					// resolve each listed ID.
					addToMovieList(m.getId(), movieType, fromOnline);
				}
				if (m!=null)
					movieList.put(m.getId(),m);
				
			} catch (JSONException e) {
				Log.e("MovieList", "MovieDB.fetchEvents3 - JSONException " +  e.getMessage());
				// A bad entry stops the loop: entries before it stay added and the rest are
				// dropped.
				break;
			} catch (IOException e) {
				Log.e("MovieList", "MovieDB.fetchEvents3 - IOException " +  e.getMessage());
				break;
			}
		}
				
	}

	/**
	 * Each ID is added once per list, in first-seen order. contains scans the list, so each add
	 * costs time linear in its length.
	 */
	private void addToMovieList(int m, int movieType, boolean onLine) {

		  switch (movieType) {
			case MovieDB.WEEKEND:
				if (!weekEndIDList.contains(m))
					weekEndIDList.add(m);
				break;
				
			case MovieDB.PROSSIMAMENTE:
				if (!prossimamenteIDList.contains(m))
					prossimamenteIDList.add(m);
				break;
				
			case MovieDB.AL_CINEMA:
				if (!cinemaIDList.contains(m))
					cinemaIDList.add(m);
				break;
				
			default:
				break;
		  }		
	}

	/**
	 * contains judges duplicates by Boxoffice's equals. FR, DE, SE and FI rows all go to the one
	 * country list.
	 */
	private void addToBoxofficeList(Boxoffice bo, int movieType, boolean onLine) {

		  switch (movieType) {
			case MovieDB.BOXOFFICE_ITA:
			case MovieDB.BOXOFFICE_UK:
			case MovieDB.BOXOFFICE_FR:
			case MovieDB.BOXOFFICE_DE:	
			case MovieDB.BOXOFFICE_SE:	
			case MovieDB.BOXOFFICE_FI:	
				
				if (!boxofficeCountry.contains(bo))
					boxofficeCountry.add(bo);
				break;
				
			case MovieDB.BOXOFFICE_USA:
				if (!boxofficeUsa.contains(bo))
					boxofficeUsa.add(bo);
				break;
				
				
			default:
				break;
		  }
		
		
	}


	@SuppressWarnings("unused")
    private void loadLastUpdate() {
	    SharedPreferences settings = context.getSharedPreferences("movielist_private_", Context.MODE_PRIVATE);
	    lastUpdate = settings.getString("movielist_private_update_", "");
    }

	/**
	 * Stores a fixed marker string under the update key. commit writes it synchronously before
	 * lastUpdate is set.
	 */
	private void saveLastUpdate() {
	    SharedPreferences settings = context.getSharedPreferences("movielist_private_", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();

	    String parlastUpdate = "OGGI";
	    
	    editor.putString("movielist_private_update_", parlastUpdate);
	    editor.commit();
	    
	    lastUpdate = parlastUpdate;
    }
	
	/**
	 * Records the update marker first, then overwrites the private file named from the type.
	 */
	private void saveJSON(JSONArray entries, int orderType) throws IOException {
		
		saveLastUpdate();
		
		JSONArray jal = new JSONArray();
    	
		FileOutputStream fos = context.openFileOutput("movielist_private_update_" +getTypeFilePath(orderType), Context.MODE_PRIVATE);
    	fos.write(jal.toString().getBytes());
        fos.close();
		
	}
	
	/**
	 * Joins base address, endpoint, type query and the app's region code. Example: WEEKEND gives
	 * URL_SOURCE + "getMovieList?filter_list=now&filter_region=" + GlobalState.APP_COUNTRY_CODE.
	 * PREFERITI and unknown codes yield an empty string, which new URL rejects with an
	 * IOException, so the fetch ends as NoConnectionException.
	 */
	private String getTypeURL(int typeMovie)  {
		
		String fileName ="";
		  switch (typeMovie) {
			case MovieDB.WEEKEND: 				
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_LIST +MovieDB.WEEKEND_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			case MovieDB.PROSSIMAMENTE:
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_LIST + MovieDB.PROSSIMAMENTE_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			case MovieDB.AL_CINEMA :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_LIST +MovieDB.AL_CINEMA_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
			
				 
			case MovieDB.BOXOFFICE_ITA :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_ITA_SOURCE  + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;

			case MovieDB.BOXOFFICE_USA :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_USA_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;

			case MovieDB.BOXOFFICE_UK :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_UK_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			case MovieDB.BOXOFFICE_FR :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_FR_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
								
			case MovieDB.BOXOFFICE_DE :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_DE_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			case MovieDB.BOXOFFICE_SE :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_SE_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			case MovieDB.BOXOFFICE_FI :
				fileName = MovieDB.URL_SOURCE + MovieDB.URL_GET_BOXOFFICE +MovieDB.BOXOFFICE_FI_SOURCE + "&filter_region=" + GlobalState.APP_COUNTRY_CODE;
				break;
				
			default:
				break;
		  }
		  
		return fileName;
	}
	
	/**
	 * Unknown codes give an empty name. FR, DE, SE and FI resolve to the UK name, so those five
	 * charts share one file.
	 */
	private String getTypeFilePath(int typeMovie)  {
		
		String fileName ="";
		  switch (typeMovie) {
			case MovieDB.WEEKEND: 				
				fileName = MovieDB.WEEKEND_FILE ;
				break;
				
			case MovieDB.PROSSIMAMENTE:
				fileName =  MovieDB.PROSSIMAMENTE_FILE ;
				break;
				
			case MovieDB.AL_CINEMA :
				fileName = MovieDB.AL_CINEMA_FILE;
				break;
				
			case MovieDB.PREFERITI :
				fileName = MovieDB.PREFERITI_FILE;
				break;
			
				 
			case MovieDB.BOXOFFICE_ITA :
				fileName = MovieDB.BOXOFFICE_ITA_FILE ;
				break;

			case MovieDB.BOXOFFICE_USA :
				fileName =  MovieDB.BOXOFFICE_USA_FILE;
				break;

			case MovieDB.BOXOFFICE_UK :
				fileName = MovieDB.BOXOFFICE_UK_FILE;
				break;
				
			case MovieDB.BOXOFFICE_FR :
				fileName = MovieDB.BOXOFFICE_UK_FILE;
				break;
								
			case MovieDB.BOXOFFICE_DE :
				fileName =  MovieDB.BOXOFFICE_UK_FILE;
				break;
				
			case MovieDB.BOXOFFICE_SE :
				fileName = MovieDB.BOXOFFICE_UK_FILE;
				break;
				
			case MovieDB.BOXOFFICE_FI :
				fileName =  MovieDB.BOXOFFICE_UK_FILE;
				break;			
				
				
			default:
				break;
		  }
		  
		return fileName;
	}

	@Override
	public boolean dbContainsMovie(int movieID)
	{
		return movieList.containsKey(movieID);
	}

	/**
	 * Only replaces a movie whose ID is already cached. A movie with a new ID is ignored.
	 */
	@Override
	public void addMovie(Movie movie)
	{
		if (movieList.containsKey(movie.getId()))
			movieList.put(movie.getId(),movie);
	}

	/**
	 * On a cache miss, builds a Movie from just the ID, calls loadRelations(true) on it and caches
	 * it, so later calls return that same instance.
	 */
	@Override
	public Movie getMovie(int movieID)
	{
		Movie m;
		
		if (dbContainsMovie(movieID))
			m = movieList.get(movieID);
		else
		{
			m = new Movie();
			m.setId(movieID);
			m.loadRelations(true);
			Log.i("MovieList", "getMovie: m.id=" +m.getId() + " - title=" + m.getTitle());
			movieList.put(m.getId(), m);
		}		
		return m;
	}

	/**
	 * querystring is used as the full request address, and TTL only appears in a log line. A reply
	 * that is not valid JSON gives an empty result with no retry. The previous search's IDs are
	 * cleared first, and parsed movies also enter the shared table.
	 */
	@Override
    public Collection<? extends Movie> searchMovies(String querystring, int TTL) throws NoConnectionException {
		Log.i("MovieList", "MovieDB.searchMovies - Size ALL FILM: " + movieList.size());
		ArrayList<Movie> listaDaRitornare = new ArrayList<Movie>();
		
		searchResultList.clear();
		
		StringBuilder builder = new StringBuilder();
		JSONArray entries= null;
		
		
		try {
			Log.i("MovieList", "MovieDB.searchMovies - Cerco di collegarmi a " + querystring);
			builder = fetchEventsFromURL(querystring);
		} catch (IOException e) {
			Log.e("MovieList", "MovieDB.searchMovies - IOException " +  e.getMessage());
			throw new NoConnectionException("No internet connection", "Emittente.fetchEvents");
		}
		
		try {
			entries = new JSONArray(builder.toString());
		} catch (JSONException e) {
			Log.e("MovieDB.searchMovies JSONException", "entries = new JSONArray(builder.toString()) avvio TTL= " + TTL + " --- " + e.getMessage());
		}
		
		// risposta non valida: nessun risultato
		if (entries == null)
			return listaDaRitornare;
		
		for(int i=0; i < entries.length(); i++) {
			JSONObject obj;
			Movie m;
			
			try {
				obj = entries.getJSONObject(i);
				
				m = new Movie(obj);
				Log.i("MovieList", "MovieDB.fetchEvents3 - MovieTitle: " + m.getTitle());
				searchResultList.add(m.getId());
				movieList.put(m.getId(),m);
			
				
			} catch (JSONException e) {
				Log.e("MovieList", "MovieDB.fetchEvents3 - JSONException " +  e.getMessage());
				// On a bad entry the whole search returns empty, though movies parsed before it
				// stay in movieList and in searchResultList.
				return new ArrayList<Movie>();
			} catch (IOException e) {
				Log.e("MovieList", "MovieDB.fetchEvents3 - IOException " +  e.getMessage());
				return new ArrayList<Movie>();
			}
		}
		
		// Results keep reply order. An ID repeated in the reply appears twice, since
		// searchResultList does not skip duplicates.
		for(int id : searchResultList)
		{
			listaDaRitornare.add(movieList.get(id));
		}
		
		return listaDaRitornare;
    }
}
