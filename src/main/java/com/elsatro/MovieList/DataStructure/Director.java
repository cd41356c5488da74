/*
 * Director linked to a movie, as in the sample below; MoviePerson reads its id and "director_name"
 * using the name returned here.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *	{"id":3, "director_name":"Giuseppe Tornatore"}
 */

public class Director extends MoviePerson{

	private final String class_name = "director";
	
	public Director(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}

}
