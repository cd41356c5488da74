package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's AdView (the SDK is not served): a grey banner that shows how many ads
 * it was asked for, and fetches nothing.
 */
public class AdView extends TextView {

	private int requests = 0;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	/**
	 * Only counts the call, unlike the SDK's AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad " + (++requests));
	}
}
