/*
 * Category label of a movie, read and written under "category_name" by MovieInfo, whose toString
 * prints the name.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class Category extends MovieInfo{

	private final String class_name = "category";
	
	public Category(JSONObject attributes) throws JSONException{
		super(attributes);
	}

	@Override
	protected String getClassName() {
		return class_name;
	}
	
}
