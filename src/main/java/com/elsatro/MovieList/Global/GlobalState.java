package com.elsatro.MovieList.Global;

import android.app.Application;

import com.elsatro.MovieList.Datas.MovieDB;
import com.elsatro.MovieList.R;

/**
 * The application: holds the app's localization code and the one MovieDB that every screen
 * shares.
 */
public class GlobalState extends Application {

	/**
	 * Localization code given by R.string.app_localization, e.g. "it"; the service filters by it.
	 */
	public static String APP_COUNTRY_CODE = "";

	/**
	 * Null until onCreate runs; getDB is only usable once the Application has been created.
	 */
	private static MovieDB db;

	@Override
	public void onCreate() {
		super.onCreate();
		APP_COUNTRY_CODE = getString(R.string.app_localization);
		db = new MovieDB(this);
	}

	public static MovieDB getDB() {
		return db;
	}
}
