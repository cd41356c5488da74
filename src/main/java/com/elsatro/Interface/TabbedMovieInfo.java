/*
 * Shows a movie's details as three tabs (description, people and images) under a row of header
 * buttons. Construction inflates the header and all three tab layouts once, finds their inner
 * views and shows the description tab. setMovie fills the description at once and then loads the
 * movie's relations on a new thread. Two updaters are then posted to the UI thread to fill the
 * people panels, the picture gallery and the trailer list. Only one tab view sits below the header
 * at a time, and setTab swaps it.
 */
package com.elsatro.Interface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsatro.MovieDetail.ClipMediaPlayer;
import com.elsatro.MovieDetail.MovieGalleryAdapter;
import com.elsatro.MovieList.DataStructure.Clip;
import com.elsatro.MovieList.DataStructure.Movie;
import com.elsatro.MovieList.R;

import java.util.ArrayList;

public class TabbedMovieInfo extends LinearLayout {

	private LinearLayout header;
	
	private Button[] headerItems;
	/**
	 * Inflated tab roots, indexed by DESCRIZIONE, CAST and IMAGES in the same way as views_IDs and
	 * headerItems.
	 */
	private View[] tabs;
	/**
	 * Set by setMovie; each tab button calls it before switching tabs, so setMovie has to come
	 * before the first tab click.
	 */
	private OnClickListener listener;
	
	TextView descrizione;

	TextView clips_header;
	ItemizedPanel clips;
	
	LinearLayout locandine_layout;
	Gallery locandine_gallery;
	MovieGalleryAdapter locandine_adapter;
	
	private static final int DESCRIZIONE = 0;
	private static final int CAST = 1;
	private static final int IMAGES = 2;
	
	private static int[] views_IDs = new int[] {
		R.layout.descrizione_info,
		R.layout.persone_info,
		R.layout.img_info
	};
	
	TextView directors_header;
	ItemizedPanel directors;
	TextView producers_header;
	ItemizedPanel producers;
	TextView writers_header;
	ItemizedPanel writers;
	TextView distributors_header;
	ItemizedPanel distributors;
	TextView actors_header;
	ItemizedPanel actors;
	
	public TabbedMovieInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		INIT();
	}
	
	private void INIT() {
		setOrientation(LinearLayout.VERTICAL);
		
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		header = (LinearLayout) li.inflate(R.layout.info_tab_layout, null);
		header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerItems = new Button[3];
		
		if (header == null) Log.i("MovieList", "Header è null");
		
		// Because this is a LinearLayout array, it only accepts inflated roots that are
		// LinearLayouts; storing any other root type throws ArrayStoreException.
		tabs = new LinearLayout[3];
		for (int i = 0; i < 3; i++) {
			tabs[i] = li.inflate(views_IDs[i], null);
		}
		
		// The header is always child 0, which setTab relies on when it removes child 1.
		addView(header,0);
		
		headerItems[DESCRIZIONE] = (Button) header.findViewById(R.id.info_tab_basics);
		headerItems[DESCRIZIONE].setOnClickListener(new ViewSwitcher(DESCRIZIONE));
		headerItems[DESCRIZIONE].setPadding(0, 3, 0, 3);
		descrizione = (TextView) tabs[DESCRIZIONE].findViewById(R.id.descrizione_info_text);
		
		headerItems[CAST] = (Button) header.findViewById(R.id.info_tab_persone);
		headerItems[CAST].setOnClickListener(new ViewSwitcher(CAST));
		directors_header = (TextView) tabs[CAST].findViewById(R.id.persone_info_directors_panel_header);
		directors = (ItemizedPanel) tabs[CAST].findViewById(R.id.persone_info_directors_panel);
		producers_header = (TextView) tabs[CAST].findViewById(R.id.persone_info_producers_panel_header);
		producers = (ItemizedPanel) tabs[CAST].findViewById(R.id.persone_info_producers_panel);
		writers_header = (TextView) tabs[CAST].findViewById(R.id.persone_info_writers_panel_header);
		writers = (ItemizedPanel) tabs[CAST].findViewById(R.id.persone_info_writers_panel);
		distributors_header = (TextView) tabs[CAST].findViewById(R.id.persone_info_distributors_panel_header);
		distributors = (ItemizedPanel) tabs[CAST].findViewById(R.id.persone_info_distributors_panel);
		actors_header = (TextView) tabs[CAST].findViewById(R.id.persone_info_actors_panel_header);
		actors = (ItemizedPanel) tabs[CAST].findViewById(R.id.persone_info_actors_panel);
		
		headerItems[IMAGES] = (Button) header.findViewById(R.id.info_tab_immagini);
		headerItems[IMAGES].setOnClickListener(new ViewSwitcher(IMAGES));
		locandine_gallery = (Gallery) tabs[IMAGES].findViewById(R.id.img_info_gallery_locandine);
		locandine_layout = (LinearLayout) tabs[IMAGES].findViewById(R.id.img_info_locandine_layout);
		clips_header = (TextView) tabs[IMAGES].findViewById(R.id.movie_info_clips_panel_header);
		clips = (ItemizedPanel) tabs[IMAGES].findViewById(R.id.movie_info_clips_panel);
		// Trailer rows use their own layout, which is set here before any clips are added.
		clips.setLayout(R.layout.trailer_panel_item);
		
		setTab(DESCRIZIONE);
	}
	
	public void setMovie(Movie m, OnClickListener listener) {
		this.listener = listener;
		
		// Runs on the caller's thread; only the relations below load in the background.
		descrizione.setText(m.getDescription());

		new Thread(new RelationsDownloader(m)).start();
	}

	private class RelationsDownloader implements Runnable {

		Movie m;
		Runnable persone_updater;
		Runnable imgs_updater;
		
		public RelationsDownloader(Movie m) {
			this.m = m;
			this.persone_updater = new PersoneUpdater();
			this.imgs_updater = new ImgsUpdater();
		}
		
		@Override
		public void run() {
			// Loads relations off the UI thread. The cast needs the view's context to be an
			// Activity, and both updaters run on the UI thread after loading, the people updater
			// first.
			m.loadRelations(false);
			
			((Activity) getContext()).runOnUiThread(persone_updater);
			((Activity) getContext()).runOnUiThread(imgs_updater);
		}
		
		/**
		 * Each panel is refilled from its list, and its header is made INVISIBLE when the list is
		 * empty, so the header still takes up its space.
		 */
		private class PersoneUpdater implements Runnable {
			@Override
			public void run() {
				// update directors
				directors.setMoviePeople(m.getDirectors());
				if (m.getDirectors().size() == 0) {
					directors_header.setVisibility(INVISIBLE);
				} else {
					directors_header.setVisibility(VISIBLE);
				}

				// update actors
				actors.setMoviePeople(m.getActors());
				if (m.getActors().size() == 0) {
					actors_header.setVisibility(INVISIBLE);
				} else {
					actors_header.setVisibility(VISIBLE);
				}

				//update writers
				writers.setMoviePeople(m.getWriters());
				if (m.getWriters().size() == 0) {
					writers_header.setVisibility(INVISIBLE);
				} else {
					writers_header.setVisibility(VISIBLE);
				}

				//update producers
				producers.setMoviePeople(m.getProducers());
				if (m.getProducers().size() == 0) {
					producers_header.setVisibility(INVISIBLE);
				} else {
					producers_header.setVisibility(VISIBLE);
				}

				//update distributors
				distributors.setMoviePeople(m.getDistributors());
				if (m.getDistributors().size() == 0) {
					distributors_header.setVisibility(INVISIBLE);
				} else {
					distributors_header.setVisibility(VISIBLE);
				}
			}
		}

		private class ImgsUpdater implements Runnable {
			
			private final String allowedFormat = "mp4";

			/** The clips that have a row in the trailer panel, in row order. */
			private ArrayList<Clip> shownClips;
			
			public void run() {
				// Update locandine
				tabs[IMAGES].setVisibility(VISIBLE);
				locandine_adapter = new MovieGalleryAdapter(getContext(), m.getPictures());
				locandine_gallery.setAdapter(locandine_adapter);
				// A tapped gallery item is shown enlarged in a dialog; the cast below needs the
				// adapter's item views to be ImageViews.
				locandine_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> ad, View v, int position, long arg3) {
						ImageView iv = new ImageView(getContext());
						iv.setVisibility(VISIBLE);
						iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						iv.setLayoutParams(
								new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						iv.setImageDrawable(((ImageView) v).getDrawable());
						AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
						ab.setView(iv);
						ab.show();
					}
				});

				//Update Trailers
				shownClips = clips.setMovieClips(m.getClips(), allowedFormat, new OnClipClickListener());
				if (m.getClips().size() == 0) {
					clips_header.setVisibility(INVISIBLE);
				} else {
					clips_header.setVisibility(VISIBLE);
				}

			}
			
			private class OnClipClickListener implements View.OnClickListener {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), ClipMediaPlayer.class);
					// The panel holds only the rows added by setMovieClips, in shownClips order,
					// so child index i is shownClips.get(i); tapping the third row plays
					// shownClips.get(2).
					Clip clip = shownClips.get(clips.indexOfChild(v));
					intent.putExtra(ClipMediaPlayer.CLIP_URL_PARAM, clip.getUrl());
					intent.putExtra(ClipMediaPlayer.CLIP_MEDIA_TYPE_PARAM, ClipMediaPlayer.STREAM_VIDEO);
					getContext().startActivity(intent);
				}

			}

		}

	}

	/** Mostra un alternativo Tab 
	 * @param to_show - l'output da mostrare [ BASICS CAST IMG ]
	 */
	public void setTab(int to_show) {
		// Only 0 to 2 are valid; anything else throws IllegalArgumentException.
		if (to_show < DESCRIZIONE || to_show > IMAGES) {
			throw new IllegalArgumentException();
		}
		
		// Child 1 is the tab shown before, if there is one; removing it keeps a single tab under
		// the header.
		if (getChildCount() > 1) { 
			this.removeViewAt(1);
		}
		
		// Exactly one header button ends up selected: the one matching to_show.
		for (int i = 0; i < headerItems.length; i++) {
			if (i == to_show) {
				headerItems[i].setSelected(true);
			} else {
				headerItems[i].setSelected(false);
			}
		}
		
		tabs[to_show].setVisibility(VISIBLE);
		this.addView(tabs[to_show]);
	}
	
	/**
	 * Bound to one tab index; a click passes the view to the setMovie listener and then shows that
	 * tab.
	 */
	private class ViewSwitcher implements OnClickListener {
		private int to_show;
		public ViewSwitcher(int tab) {
			to_show = tab;
		}
		@Override
		public void onClick(View v) {
			listener.onClick(v);
			setTab(to_show);
		}
		
	}
	
}
