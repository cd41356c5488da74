/*
 * Distributor linked to a movie; MoviePerson reads and writes its id and the "distributor_name"
 * key.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Distributor extends MoviePerson{

	private final String class_name = "distributor";
	
	public Distributor(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}

}
