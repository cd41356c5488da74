/*
 * Writer linked to a movie; MoviePerson reads and writes its id and the "writer_name" key.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Writer extends MoviePerson{

	private final String class_name = "writer";
	
	public Writer(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}

}
