/*
 * Holds an image URL string and its decoded bitmap as one cache entry; both must be non-null, and
 * entries compare by URL alone.
 */
package com.elsatro.Interface;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Struttura dati per l'associazione di URL e Bitmap - usato per la cache
 * dentro {@link RemoteImageView}
 */
public class DownloadedIMG {

	private Bitmap img;
	private String URL;
	
	public DownloadedIMG(String URL, Bitmap img) {
		if (URL == null) {
			Log.i("MovieList", "DownloadedIMG URL  è null");
			throw new IllegalArgumentException();
		}
		if (img == null) {
			Log.i("MovieList", "DownloadedIMG img è null");
			throw new IllegalArgumentException();
		}
		
		this.img = img;
		this.URL = URL;
	}
	
	public Bitmap getimg() {
		return img;
	}
	
	public String getURL() {
		return URL;
	}
	
	/**
	 * Bitmaps are ignored here, so two entries for the same URL are equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof DownloadedIMG)) {
			throw new IllegalArgumentException();
		}
		return this.URL.equals(((DownloadedIMG) o).URL);
	}
	
}
