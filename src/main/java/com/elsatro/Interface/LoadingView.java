/*
 * Shows a centered spinning loading image and switches its own visibility and animation on
 * request, keeping the state in a flag. Runnable wrappers let the start and stop calls be handed
 * to something that runs them later, such as a UI-thread post.
 */
package com.elsatro.Interface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elsatro.MovieList.R;

public class LoadingView extends RelativeLayout {

	private ImageView loading;
	private RotateAnimation anim;
	private boolean isLoading;
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
		
	}
	
	private void init() {
		anim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
	
		loading = new ImageView(getContext());
		loading.setBackgroundDrawable(getBackground());
		loading.setImageResource(R.drawable.loading);
		// The child image spins from construction on; startLoading also animates the whole view
		// with the same animation.
		loading.startAnimation(anim);
		
		LayoutParams params = new LayoutParams(
				new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
		
		// FIXME sistemare anche la LayoutParam in modo da passare i parametri
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		this.addView(loading, params);
		
		// The flag starts false even though the view's visibility is left as the layout set it.
		isLoading = false;
	}
	
	public boolean isLoading() {
		return isLoading;
	}
	
	public void startLoading() {
		this.setVisibility(View.VISIBLE);
		this.startAnimation(anim);
		isLoading = true;
	}
	
	public void stopLoading() {
		// Clears only this view's animation; the child image keeps its own.
		this.clearAnimation();
		this.setVisibility(View.INVISIBLE);
		isLoading = false;
	}
	
	public Runnable getStartLoadingRunnable() {
		return new StartLoading();
	}
	
	public Runnable getStopLoadingRunnable() {
		return new StopLoading();
	}
	
	private class StartLoading implements Runnable {
		@Override
		public void run() {
			startLoading();
		}
	}
	
	private class StopLoading implements Runnable {
		@Override
		public void run() {
			stopLoading();
		}
	}
	
}
