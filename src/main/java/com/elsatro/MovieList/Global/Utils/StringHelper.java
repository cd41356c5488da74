package com.elsatro.MovieList.Global.Utils;

import java.util.Collection;

public class StringHelper {

	/**
	 * Joins the items' toString with the separator between them; an empty list gives "".
	 */
	public static String join(Collection<?> list, String separator) {
		StringBuilder out = new StringBuilder();
		for (Object item : list) {
			// The check is on the text so far, so an empty first item adds no separator: "" then
			// "a" give "a".
			if (out.length() > 0)
				out.append(separator);
			out.append(item);
		}
		return out.toString();
	}
}
