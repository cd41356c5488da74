/*
 * Checked exception thrown by getStringRicerca implementations; SearchField catches it and
 * contributes an empty query string instead.
 */
package com.elsatro.Search;

public class NotValueSettedException extends Exception {
	private static final long serialVersionUID = 1L;
}
