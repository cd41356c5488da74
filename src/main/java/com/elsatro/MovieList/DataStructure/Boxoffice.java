/*
 * Holds one box-office ranking entry read from the "attributes" part of a record like the sample
 * below. The numbers start at -1 and the title at empty until the JSON constructor fills them.
 */
package com.elsatro.MovieList.DataStructure;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/*
*	boxoffice": [
           
            {			
				"attributes": {
					"id": 523911,
					"rank": 3,
					"thumbsup": 0,
					"thumbsdown": 0,
					"price": null,
					"movie_id":24710 , 
					"title": "The Fault in Our Stars",
					"weekend_money": 3200000,
					"total_money": 12600000                
				},
               "relations" : {
					"theater": [
					]
               }
            }
	]
*		
*/

public class Boxoffice {

	/**
	 * A value of -1 means the field was not read; isMovieEmpty tests movieID for it.
	 */
	private int movieID, rank, weekendMoney, totalMoney;
	private String title;
	private Movie movie;
	
	private void _init(){
		movieID = -1;
		title = "";
		rank = -1;
		weekendMoney = -1;
		totalMoney = -1;
		movie = null;
	}
	
	public Boxoffice(){
		_init();
	}
	
	/**
	 * Takes the whole record and replaces the parameter with its "attributes" child, so
	 * "relations" is not read. A missing key or a non-numeric value throws JSONException.
	 */
	public Boxoffice(JSONObject attributes) throws JSONException, IOException{
		_init();
		attributes = attributes.getJSONObject("attributes");
		movieID = attributes.getInt("movie_id");
		title = attributes.getString("title");
		rank = attributes.getInt("rank");
		weekendMoney = attributes.getInt("weekend_money");
		totalMoney = attributes.getInt("total_money");
	}
	
	public int getMovieID(){
		return movieID;
	}
	
	public String getTitle(){
		return title;
	}
	
	public int getRank(){
		return rank;
	}
	
	public int getWeekendMoney(){
		return weekendMoney;
	}
	
	public int getTotalMoney(){
		return totalMoney;
	}
	
	public Movie getMovie(){
		return movie;
	}
	
	/**
	 * This overloads rather than overrides Object.equals. Two entries match when both movie_id and
	 * title match; rank and money are not compared.
	 */
	public boolean equals(Boxoffice compareObj){
		if(movieID == compareObj.movieID && title.equals(compareObj.title))
			return true;
		return false;
	}
	
	/**
	 * True for an entry built by the no-argument constructor, since only the JSON constructor sets
	 * movieID.
	 */
	public boolean isMovieEmpty(){
		return movieID == -1;
	}
	
}
