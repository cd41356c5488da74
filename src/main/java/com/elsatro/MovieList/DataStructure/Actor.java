/*
 * Actor linked to a movie; MoviePerson reads its id and name from the "actor_name" key built from
 * getClassName.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Actor extends MoviePerson{

	private final String class_name = "actor";
	
	public Actor(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}

}
