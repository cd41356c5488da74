/*
 * Holds one video clip from a movie's clip array, shaped like the sample below. serializeJSON
 * writes it back under the same keys the constructor reads.
 */
package com.elsatro.MovieList.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  "clip": [
            {
               "id": 4,
               "clip_name": "Trailer Ufficiale 1",
               "format": "youtube",
               "size": "small",
               "type": 1,
               "url": "https://www.youtube.com/watch?v=bKvX7MT1bhc"
            },
            {
               "id": 5,
               "clip_name": "Trailer Ufficiale 1",
               "format": "youtube",
               "size": "big",
               "type": 1,
               "url": "https://www.youtube.com/watch?v=bKvX7MT1bhc"
            }
         ]
 */

public class Clip {

	/**
	 * Prefix for the "clip_name" key, used by both the constructor and serializeJSON so reading
	 * and writing use the same key.
	 */
	private final String class_name = "clip";
	private String clipName, format, size, url;
	private int id, type;
	
	public Clip(){
		_init();
	}
	
	/**
	 * Every key is required. A missing or mistyped one makes its getter throw JSONException, and
	 * no Clip is returned.
	 */
	public Clip(JSONObject attributes) throws JSONException{
		
		_init();
		
		id = attributes.getInt("id");
		clipName = attributes.getString(class_name + "_name");
		format = attributes.getString("format");
		size = attributes.getString("size");
		type = attributes.getInt("type");
		url = attributes.getString("url");		
	}
	
	/**
	 * Numbers start at -1 and strings at empty, so a Clip from the no-argument constructor has no
	 * null fields.
	 */
	private void _init(){
		id = -1;
		clipName = "";
		format = "";
		size = "";
		type = -1;
		url = "";
	}
	
	/**
	 * Builds a new object with the same six keys the JSON constructor reads, so new
	 * Clip(c.serializeJSON()) rebuilds the same field values.
	 */
	public JSONObject serializeJSON() throws JSONException{
		
		JSONObject jsonObj = new JSONObject();
		
		jsonObj.put("id", id);
		jsonObj.put(class_name + "_name", clipName);
		jsonObj.put("format", format);
		jsonObj.put("size", size);
		jsonObj.put("type", type);
		jsonObj.put("url", url);
		
		return jsonObj;
	}
	
	public int getId(){
		return id;
	}
	
	public String getClipName(){
		return clipName;
	}
	
	public int getType(){
		return type;
	}
	
	public String getFormat(){
		return format;
	}
	
	public String getSize(){
		return size;
	}
	
	public String getUrl(){
		return url;
	}
	
}
