package com.elsatro.MovieList.Global.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

	/**
	 * Formats a time in milliseconds as day/month/year, e.g. 1400000000000 gives "13/05/2014".
	 */
	public static String TimeStampToString(long millis) {
		// Formats in the device's default time zone, so the day shown depends on where the device
		// is.
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(millis));
	}
}
