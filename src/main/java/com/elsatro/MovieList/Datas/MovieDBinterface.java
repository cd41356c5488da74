/*
 * Contract for a movie store: lists and box-office charts by type code, a movie cache reachable by
 * ID, and a search that can fail with NoConnectionException.
 */
package com.elsatro.MovieList.Datas;

import com.elsatro.MovieList.DataStructure.Boxoffice;
import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.Global.NoConnectionException;

import java.util.ArrayList;
import java.util.Collection;

public interface MovieDBinterface {
	
	public ArrayList<Movie> getMovies(int orderType);
	
	public ArrayList<Boxoffice> getBoxoffice(int orderType);

	public boolean dbContainsMovie(int movieID);

	public void addMovie(Movie movie);

	public Movie getMovie(int movieID);
	
	/**
	 * In MovieDB, querystring is the full request address.
	 */
	public Collection<? extends Movie> searchMovies(String querystring, int TTL) throws NoConnectionException;

}
