/*
 * Production country of a movie, read and written under "country_name" by MovieInfo, which prints
 * it by name.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Country extends MovieInfo{

	private final String class_name = "country";
	
	public Country(JSONObject attributes) throws JSONException{
		super(attributes);
	}
	
	@Override
	protected String getClassName() {
		return class_name;
	}

}
