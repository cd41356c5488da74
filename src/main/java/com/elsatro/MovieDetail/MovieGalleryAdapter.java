/*
 * Serves a list of Picture entries to a Gallery. Count, item and id are read straight from the
 * list, and the id is each picture's own id. Each view is a RemoteImageView for the picture's url,
 * fitted whole and centred in a square cell.
 */
package com.elsatro.MovieDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.elsatro.Interface.RemoteImageView;
import com.elsatro.MovieList.DataStructure.Picture;

import java.util.ArrayList;

/**
 * One RemoteImageView per picture of the movie, for the images tab's Gallery.
 */
public class MovieGalleryAdapter extends BaseAdapter {

	/**
	 * Width and height in pixels of every gallery cell.
	 */
	private static final int SIZE = 150;

	private Context context;
	private ArrayList<Picture> pictures;

	public MovieGalleryAdapter(Context context, ArrayList<Picture> pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	public int getCount() {
		return pictures.size();
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return pictures.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteImageView image = new RemoteImageView(context, pictures.get(position).getUrl());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setLayoutParams(new Gallery.LayoutParams(SIZE, SIZE));
		return image;
	}
}
