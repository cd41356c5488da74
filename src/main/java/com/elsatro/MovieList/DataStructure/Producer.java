/*
 * Producer linked to a movie; MoviePerson reads and writes its id and the "producer_name" key.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Producer extends MoviePerson{

	private final String class_name = "producer";
	
	public Producer(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}

}
