/*
 * Reads a picture's id and url from JSON shaped as above; a missing key throws JSONException.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *	{"id":7, "url":"http://.../poster_big.jpg"}
 */

public class Picture {

	private int id;
	private String url;

	public Picture(JSONObject attributes) throws JSONException{
		id = attributes.getInt("id");
		url = attributes.getString("url");
	}

	public int getId(){
		return id;
	}

	public String getUrl(){
		return url;
	}
}
