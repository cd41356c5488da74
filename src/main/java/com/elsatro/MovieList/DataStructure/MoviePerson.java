/*
 * Base for the people linked to a movie. Each reads an id and a name from "id" and "<class
 * name>_name", as in the sample below, and serializeJSON writes those same two keys back.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *	{"id":3, "director_name":"Giuseppe Tornatore"}
 */

public abstract class MoviePerson {
	
	protected int id;
	protected String name;
	
	protected abstract String getClassName();
	
	/**
	 * Calls the overridden getClassName before subclass fields are set; the subclasses return
	 * constant strings, so the key is already known.
	 */
	public MoviePerson(JSONObject attributes) throws JSONException{
		_init();
		
    	id = attributes.getInt("id");
    	name = attributes.getString(getClassName() + "_name");
	}
	
	public MoviePerson(){
		_init();
	}
	
	private void _init(){
		id = -1;
		name = "";
	}
	
	public JSONObject serializeJSON() throws JSONException{
		
		JSONObject jsonObj = new JSONObject();
		
		jsonObj.put("id", id);
		jsonObj.put(getClassName() + "_name", name);
		
		return jsonObj;
	}
	
	public int getId(){
		return id;
	}
	
	public String getName(){
		return name;
	}
}
