/*
 * Plays a clip from the URL passed in the launching intent on a SurfaceView, with an overlay of
 * volume, play/pause, stop and restart buttons that fades out after a few seconds. onCreate wires
 * the views and registers for surface callbacks, and creating the surface triggers playVideo,
 * which builds a MediaPlayer and prepares it asynchronously. Playback starts only once two
 * callbacks have both reported in: onPrepared sets the ready flag and onVideoSizeChanged sets the
 * size flag, whichever arrives second calls startVideoPlayback. doCleanUp resets those flags, and
 * onPause and onDestroy release the player, so returning to the screen rebuilds it only through
 * surfaceCreated.
 */
package com.elsatro.MovieDetail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsatro.MovieList.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class ClipMediaPlayer extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	/**
	 * Used by the volume buttons to step the music stream, the same stream the player is set to in
	 * playVideo.
	 */
	AudioManager audioManager;
	/**
	 * Intent extra keys: the clip URL is read in onCreate, the media type in surfaceCreated.
	 */
	public static final String CLIP_URL_PARAM = "clip_mediaplayer_url";
	public static final String CLIP_MEDIA_TYPE_PARAM = "clip_mediaplayer_type";
	/**
	 * Fade-out length and idle delay in milliseconds: after the last tap the controls wait 3000
	 * ms, then fade over 1000 ms.
	 */
	private static final int FADE_OUT_DURATION = 1000;
	private static final int TIMER_MS = 3000;

	/**
	 * Media type codes accepted in the type extra; playVideo's switch has only a default branch,
	 * so every code takes the same path.
	 */
	public static final int LOCAL_AUDIO = 1;
	public static final int STREAM_AUDIO = 2;
	public static final int RESOURCES_AUDIO = 3;
	public static final int LOCAL_VIDEO = 4;
	public static final int STREAM_VIDEO = 5;
	private static final String TAG = "MovieList";
	private SurfaceView mPreview;
	private Bundle extras;
	private String path;
	private GoogleAnalyticsTracker tracker;
	private MediaPlayer mMediaPlayer;
	private SurfaceHolder holder;
	/**
	 * Both flags must be true before playback starts; doCleanUp clears them before each new
	 * player.
	 */
	private boolean mIsVideoSizeKnown = false;
	private boolean mIsVideoReadyToBePlayed = false;
	private int mVideoWidth;
	private int mVideoHeight;

	/**
	 * Indexes into buttonList, so their values must stay in step with the order of ids there.
	 */
	private static final int BUTTON_VOLUME_MINUS = 0;
	private static final int BUTTON_VOLUME_PLUS = 1;
	private static final int BUTTON_PLAY = 2;
	private static final int BUTTON_STOP = 3;
	private static final int BUTTON_RELOAD = 4;

	/**
	 * Carries the delayed hide task; each interaction removes the pending one before reposting, so
	 * at most one hide is queued and the 3000 ms count restarts from the latest tap.
	 */
	private Handler mHandler = new Handler();
	private Runnable mUpdateTimeTask;
	private int[] buttonList = new int[] { R.id.mediaplayer_volume_minus, R.id.mediaplayer_volume_plus, R.id.mediaplayer_play_pause,
			R.id.mediaplayer_stop, R.id.mediaplayer_reload };
	private LinearLayout buttonLayout;

	private void initListeners() {
		// Hide task: fades the control strip out over FADE_OUT_DURATION, then sets it GONE so it
		// no longer takes layout space.
		mUpdateTimeTask = new Runnable() {
			public void run() {
				AlphaAnimation animation1 = (AlphaAnimation) AnimationUtils.loadAnimation(ClipMediaPlayer.this,
						android.R.anim.fade_out);
				animation1.setDuration(FADE_OUT_DURATION);
				buttonLayout.startAnimation(animation1);
				buttonLayout.setVisibility(View.GONE);
			}
		};

		mPreview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// clearAnimation cancels a fade still running, so the strip shows at once instead
				// of finishing its fade.
				buttonLayout.clearAnimation();
				buttonLayout.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, TIMER_MS);
			}
		});

		Button buttonMinus = (Button) findViewById(buttonList[BUTTON_VOLUME_MINUS]);
		buttonMinus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, TIMER_MS);
				buttonLayout.clearAnimation();
				buttonLayout.setVisibility(View.VISIBLE);
			}
		});

		Button buttonPlus = (Button) findViewById(buttonList[BUTTON_VOLUME_PLUS]);
		buttonPlus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, TIMER_MS);
				buttonLayout.clearAnimation();
				buttonLayout.setVisibility(View.VISIBLE);
			}
		});

		Button buttonPlay = (Button) findViewById(buttonList[BUTTON_PLAY]);
		buttonPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Until onPrepared the player can neither play nor pause, so the tap does nothing.
				if (!mIsVideoReadyToBePlayed)
					return;
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					v.setBackgroundResource(R.drawable.mediaplayer_play_48x48);
				} else {
					mMediaPlayer.start();
					v.setBackgroundResource(R.drawable.mediaplayer_pause_48x48);
				}
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, TIMER_MS);
				buttonLayout.clearAnimation();
				buttonLayout.setVisibility(View.VISIBLE);
			}
		});

		Button buttonStop = (Button) findViewById(buttonList[BUTTON_STOP]);
		buttonStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing the activity runs onPause and onDestroy, which release the player.
				finish();
			}
		});

		Button buttonReload = (Button) findViewById(buttonList[BUTTON_RELOAD]);
		buttonReload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// seekTo needs a prepared player, so taps before onPrepared are ignored here as
				// for play.
				if (!mIsVideoReadyToBePlayed)
					return;
				mMediaPlayer.seekTo(0);
				// Restarts a paused clip from the beginning; a clip already playing just jumps
				// back.
				if (!mMediaPlayer.isPlaying())
					mMediaPlayer.start();
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, TIMER_MS);
				buttonLayout.clearAnimation();
				buttonLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onCreate(Bundle icicle) {
		// mPreview and buttonLayout must be found before initListeners, which attaches listeners
		// to them.
		super.onCreate(icicle);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 20, this);
		tracker.setCustomVar(1, "language", getString(R.string.app_localization));
		tracker.trackPageView("/ClipMediaPlayerActivity");
		setContentView(R.layout.mediaplayer);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		buttonLayout = (LinearLayout) findViewById(R.id.mediaplayer_buttons_ll);
		mPreview = (SurfaceView) findViewById(R.id.surface);
		initListeners();
		holder = mPreview.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// extras is kept for surfaceCreated, which reads the media type from it.
		extras = getIntent().getExtras();
		path = extras.getString(CLIP_URL_PARAM);
	}

	private void playVideo(Integer Media) {
		// Clears the flags left by a previous player so a stale size or ready state can't start
		// the new one early.
		doCleanUp();
		try {

			switch (Media) {

			default:
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(path);
				mMediaPlayer.setDisplay(holder);
				mMediaPlayer.setOnBufferingUpdateListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnVideoSizeChangedListener(this);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Prepares off the UI thread; onPrepared, set above, then lets playback start.
				mMediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			// Any failure in setting the source or preparing is only logged, leaving the screen
			// without playback.
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}

	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
		Log.d(TAG, "onBufferingUpdate percent:" + percent);

	}

	public void onCompletion(MediaPlayer arg0) {
		Log.d(TAG, "onCompletion called");
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.v(TAG, "onVideoSizeChanged called");
		// A zero dimension, such as 640 by 0, is logged and ignored, so the size flag stays false
		// and this callback starts nothing.
		if (width == 0 || height == 0) {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		mIsVideoSizeKnown = true;
		mVideoWidth = width;
		mVideoHeight = height;
		if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
			startVideoPlayback();
		}
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		Log.d(TAG, "onPrepared called");
		mIsVideoReadyToBePlayed = true;
		if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
			startVideoPlayback();
		}
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		Log.d(TAG, "surfaceChanged called");

	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.d(TAG, "surfaceDestroyed called");
	}


	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated called");
		// Runs on every surface creation, so a new player is built each time the surface comes
		// back.
		playVideo(extras.getInt(CLIP_MEDIA_TYPE_PARAM));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Pauses, remembers the position in milliseconds, and after the configuration change
		// resumes from that position.
		mMediaPlayer.pause();
		int currentPlayerMS = mMediaPlayer.getCurrentPosition();
		super.onConfigurationChanged(newConfig);
		doCleanUp();
		holder.setFixedSize(mVideoWidth, mVideoHeight);
		mMediaPlayer.seekTo(currentPlayerMS);
		mMediaPlayer.start();
	}

	/**
	 * Releases the player when the activity leaves the foreground; playback is rebuilt only when
	 * the surface is created again.
	 */
	protected void onPause() {
		super.onPause();
		releaseMediaPlayer();
		doCleanUp();
	}

	protected void onDestroy() {
		super.onDestroy();
		// After onPause has released the player the field is null, so this release does nothing.
		releaseMediaPlayer();
		doCleanUp();
		tracker.stop();
	}

	private void releaseMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void doCleanUp() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		mIsVideoReadyToBePlayed = false;
		mIsVideoSizeKnown = false;
	}

	private void startVideoPlayback() {
		Log.v(TAG, "startVideoPlayback");
		// Sizes the surface buffer to the reported video dimensions before starting.
		holder.setFixedSize(mVideoWidth, mVideoHeight);
		mMediaPlayer.start();
	}

}
