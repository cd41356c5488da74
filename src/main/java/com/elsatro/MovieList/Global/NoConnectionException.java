package com.elsatro.MovieList.Global;

/**
 * The movie service could not be reached; where names the method that tried.
 */
public class NoConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * For example, message "timeout" and where "getMovies" give "timeout (getMovies)".
	 */
	public NoConnectionException(String message, String where) {
		super(message + " (" + where + ")");
	}
}
