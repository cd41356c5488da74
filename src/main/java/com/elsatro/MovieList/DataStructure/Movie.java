/*
 * Models one movie built from JSON served under MovieDB.URL_SOURCE. The constructor reads the base
 * fields, then the regional title, poster, countries and categories from a list record.
 * loadRelations later downloads the full record to fill the people, distributors, clips and
 * pictures. Both read the "region_" block for GlobalState.APP_COUNTRY_CODE. getJSONString does the
 * blocking fetch. The lists are created once in _init and handed out directly by the getters.
 */
package com.elsatro.MovieList.DataStructure;

import android.util.Log;

import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.Global.GlobalState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Movie{

	/**
	 * getShortDescription trims its result to this many characters and then appends "...".
	 */
	private static final int MAX_SHORT_DESCRIPTION_LENGTH = 90;
	/**
	 * loadRelations appends ?id= and &filter_region= to this endpoint for each request.
	 */
	private static final String SOURCE_URL = MovieDB.URL_SOURCE + "getMovie";
	
	private int id, apiID, duration, year;
	private String originalTitle, title, imdbID, description, shortDescription, posterURL, posterSmallURL;
	private float rating;
	/**
	 * premiereTime is kept as read and multiplied by 1000 in its getter; pubblicationTime is
	 * returned as read.
	 */
	private long premiereTime, pubblicationTime;
	private ArrayList<Director> directors;
	private ArrayList<Producer> producers;
	private ArrayList<Writer> writers;
	private ArrayList<Actor> actors;
	private ArrayList<Distributor> distributors;
	private ArrayList<Category> categories;
	private ArrayList<Country> countries;
	private ArrayList<Picture> pictures;
	private ArrayList<Clip> clips;
	
	/**
	 * Numbers start at -1 and strings at empty. Every list starts empty, so the isEmpty check in
	 * loadRelations and the parse methods never meet null.
	 */
	private void _init(){
		id = -1;
		apiID = -1;
		imdbID = "";
		originalTitle = "";
		duration = -1;
		year = -1;
		rating = -1;
		title = "";
		description = "";
		shortDescription = "";
		premiereTime = -1;
		pubblicationTime = -1;
		posterURL = "";
		posterSmallURL = "";
		directors = new ArrayList<Director>();
		producers = new ArrayList<Producer>();
		writers = new ArrayList<Writer>();
		actors = new ArrayList<Actor>();
		distributors = new ArrayList<Distributor>();
		categories = new ArrayList<Category>();
		countries = new ArrayList<Country>();
		pictures = new ArrayList<Picture>();
		clips = new ArrayList<Clip>();
	}
	
	public Movie(){
		_init();
	}
	
	/**
	 * Reads a record with "attributes" and "relations". The regional block then replaces both
	 * locals, so countries and categories come from the region's relations, not the top level.
	 * People, clips and pictures stay empty until loadRelations. A missing key throws
	 * JSONException partway through the fields.
	 */
	public Movie(JSONObject params) throws JSONException, IOException{
		_init();
		
		JSONObject attributes = params.getJSONObject("attributes");
		JSONObject relations = params.getJSONObject("relations");
		
		id = attributes.getInt("id");
		apiID = attributes.getInt("api_id");
		imdbID = attributes.getString("imdb_id");
		originalTitle = attributes.getString("original_title");
		duration = attributes.getInt("duration");
		year = attributes.getInt("year");
		rating = (float) attributes.getDouble("rating");
		
		JSONObject region = relations.getJSONObject("region_" + GlobalState.APP_COUNTRY_CODE);
		attributes = region.getJSONObject("attributes");
		relations = region.getJSONObject("relations");
		
		title = attributes.getString("title");
		description = attributes.getString("description");
		premiereTime = attributes.getLong("premiere_time");
		pubblicationTime = attributes.getLong("pubblication_time");
		posterURL = attributes.getString("poster");
		posterSmallURL = attributes.getString("poster_small");
		
		JSONArray attributesArray = relations.getJSONArray("countries");
		parseCountries(attributesArray);
		
		attributesArray = relations.getJSONArray("categories");
		parseCategories(attributesArray);
	}
	
	/**
	 * Does work only while both actors and directors are empty, so once either holds an entry,
	 * later calls return at once. Being synchronized, two threads cannot both pass that check and
	 * append the same entries twice. With fullLoad false, only the relation lists are filled; with
	 * true, the scalar and regional fields are overwritten as well.
	 */
	public synchronized void loadRelations(boolean fullLoad){
		
		if (actors.isEmpty() && directors.isEmpty()){
			Log.i("MovieList", "Prendo informazioni sul film: " + SOURCE_URL + "?id=" + id);
		
			try {
				// This is a blocking network read. An IOException or JSONException anywhere below
				// is logged and leaves whatever lists were filled before it.
				JSONObject params = getJSONString(SOURCE_URL + "?id=" + id + "&filter_region=" + GlobalState.APP_COUNTRY_CODE);
				
				JSONObject attributes = params.getJSONObject("attributes");
				JSONObject relations = params.getJSONObject("relations");
				
				if(fullLoad){
					this.id = attributes.getInt("id");
					apiID = attributes.getInt("api_id");
					imdbID = attributes.getString("imdb_id");
					originalTitle = attributes.getString("original_title");
					duration = attributes.getInt("duration");
					year = attributes.getInt("year");
					rating = (float) attributes.getDouble("rating");
				}
				
				// Actors, directors, producers and writers come from the top-level relations; the
				// regional block below holds the rest.
				JSONArray attributesArray = relations.getJSONArray("actors");
				parseActors(attributesArray);
				
				attributesArray = relations.getJSONArray("directors");
				parseDirectors(attributesArray);
				
				attributesArray = relations.getJSONArray("producers");
				parseProducers(attributesArray);
				
				attributesArray = relations.getJSONArray("writers");
				parseWriters(attributesArray);
				
				// From here, attributes and relations point into the regional block, so
				// distributors, clips and pictures are read from there.
				JSONObject region = relations.getJSONObject("region_" + GlobalState.APP_COUNTRY_CODE);
				attributes = region.getJSONObject("attributes");
				relations = region.getJSONObject("relations");
				
				if(fullLoad){
					title = attributes.getString("title");
					description = attributes.getString("description");
					premiereTime = attributes.getLong("premiere_time");
					pubblicationTime = attributes.getLong("pubblication_time");
					posterURL = attributes.getString("poster");
					posterSmallURL = attributes.getString("poster_small");
					
					// Countries and categories are read anew, as the constructor read them.
					countries.clear();
					categories.clear();
					attributesArray = relations.getJSONArray("countries");
					parseCountries(attributesArray);
					
					attributesArray = relations.getJSONArray("categories");
					parseCategories(attributesArray);
				}
				
				attributesArray = relations.getJSONArray("distributors");
				parseDistributors(attributesArray);
				
				attributesArray = relations.getJSONArray("clips");
				parseClips(attributesArray);
				
				attributesArray = relations.getJSONArray("pictures");
				parsePictures(attributesArray);
			} catch (IOException e) {
				Log.e("MovieList", "Movie.getRelations - IOException" + e.getMessage());
			} catch (JSONException e) {
				Log.e("MovieList", "Movie.getRelations - JSONException " + e.getMessage());
			}
			
		}
	}
	
	/**
	 * Reads the response line by line into one string without line breaks, which JSON whitespace
	 * allows. The reply must be a JSON array, and its first object is returned, so an empty array
	 * throws JSONException. The reader is closed even when reading fails.
	 */
	public static JSONObject getJSONString(String url) throws IOException, JSONException{
		StringBuilder total = new StringBuilder();
		
		URL source = new URL(url);
		URLConnection uc = source.openConnection();
		BufferedReader in = new BufferedReader(
				new InputStreamReader(uc.getInputStream()));
		String inputLine;

		try {
			while ((inputLine = in.readLine()) != null)
				total.append(inputLine);
		} finally {
			in.close();
		}
		
		JSONArray json = new JSONArray(total.toString());
		return json.getJSONObject(0);
	}
	
	/**
	 * Each parse method appends to its list without clearing it, so reading the same array twice
	 * would duplicate entries.
	 */
	private void parseDirectors(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			directors.add(new Director(jsonArray.getJSONObject(i)));
	}
	
	private void parseProducers(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			producers.add(new Producer(jsonArray.getJSONObject(i)));
	}
	
	private void parseWriters(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			writers.add(new Writer(jsonArray.getJSONObject(i)));
	}
	
	private void parseActors(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			actors.add(new Actor(jsonArray.getJSONObject(i)));
	}
	
	private void parseDistributors(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			distributors.add(new Distributor(jsonArray.getJSONObject(i)));
	}
	
	private void parseCategories(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			categories.add(new Category(jsonArray.getJSONObject(i)));
	}
	
	private void parseCountries(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			countries.add(new Country(jsonArray.getJSONObject(i)));
	}
	
	private void parsePictures(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			pictures.add(new Picture(jsonArray.getJSONObject(i)));
	}
	
	private void parseClips(JSONArray jsonArray) throws JSONException{
		for(int i = 0; i < jsonArray.length(); i++)
			clips.add(new Clip(jsonArray.getJSONObject(i)));
	}
	
	/**
	 * The id set here is the one loadRelations puts into its request URL.
	 */
	public void setId(int ID){
		id = ID;
	}
	
	public int getId(){
		return id;
	}
	
	public int getApiID(){
		return apiID;
	}
	
	public String getImdbID(){
		return imdbID;
	}
	
	public String getOriginalTitle(){
		return originalTitle;
	}
	
	public int getDuration(){
		return duration;
	}
	
	public int getYear(){
		return year;
	}
	
	/**
	 * Halves the stored rating: a stored 7.0 is returned as 3.5, and the -1 default comes back as
	 * -0.5.
	 */
	public float getRating(){
		return rating / 2;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getDescription(){
		return description;
	}
	
	/**
	 * Computed on first call and cached in shortDescription. It takes the text before the first
	 * '.', or the whole description if there is no dot or the dot is at index 0. For example, "A
	 * long night. Then dawn." gives "A long night".
	 */
	public String getShortDescription(){
		
		int firstDot = description.indexOf('.');
		
		if(shortDescription.equals("")){
			if(firstDot > 0)
				shortDescription = description.substring(0, firstDot);
			else
				shortDescription = description;
		
			// A 120-character first sentence is replaced by the first 90 characters of description
			// plus "...", 93 in all.
			if(shortDescription.length() > MAX_SHORT_DESCRIPTION_LENGTH)
				shortDescription = description.substring(0, MAX_SHORT_DESCRIPTION_LENGTH) + "...";
		}
		
		return shortDescription;
	}
	
	/**
	 * Multiplies by 1000, so a stored 1400000000 becomes 1400000000000 and the -1 default becomes
	 * -1000.
	 */
	public long getPremiereTime(){
		return premiereTime * 1000;
	}
	
	public long getPubblicationTime(){
		return pubblicationTime;
	}
	
	public String getPosterURL(){
		return posterURL;
	}
	
	public String getPosterSmallURL(){
		return posterSmallURL;
	}
	
	/**
	 * The list getters return the live lists, so a caller's changes show in this movie, including
	 * in the isEmpty check in loadRelations.
	 */
	public ArrayList< Director > getDirectors(){
		return directors;
	}

	public ArrayList< Producer > getProducers(){
		return producers;
	}
	
	public ArrayList< Writer > getWriters(){
		return writers;
	}
	
	public ArrayList< Actor > getActors(){
		return actors;
	}
	
	public ArrayList< Distributor > getDistributors(){
		return distributors;
	}
	
	public ArrayList< Category > getCategories(){
		return categories;
	}
	
	public ArrayList< Country > getCountries(){
		return countries;
	}
	
	public ArrayList< Picture > getPictures(){
		return pictures;
	}
	
	public ArrayList<Clip> getClips(){
		return clips;
	}
}
