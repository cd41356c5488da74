/*
 * Base for named movie attributes such as categories and countries. Each holds an id and a name
 * stored under a key built from the subclass's getClassName, and can be read from and written to
 * JSON.
 */
package com.elsatro.MovieList.DataStructure;

import com.elsatro.MovieList.Global.Utils.StringHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MovieInfo {
	
	protected int id;
	protected String name;
	
	protected abstract String getClassName();
	
	/**
	 * Hands the list to StringHelper.join with ", " as the separator; a null list is rejected with
	 * IllegalArgumentException.
	 */
	public static String MovieInfoTOString(ArrayList<? extends MovieInfo> list){
		if(list == null)
			throw new IllegalArgumentException();
		return StringHelper.join(list, ", ");
	}
	
	/**
	 * Calls getClassName during construction. This works because each subclass returns a final
	 * String field set from a literal, a constant the language inlines without the field being
	 * initialised.
	 */
	public MovieInfo(JSONObject attributes) throws JSONException{
		_init();
		
    	id = attributes.getInt("id");
    	name = attributes.getString(getClassName() + "_name");
	}
	
	public MovieInfo(){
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
	
	@Override
	public String toString(){
		return getName();
	}
}
