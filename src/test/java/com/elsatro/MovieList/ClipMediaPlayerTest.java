/*
 * Plays a trailer through ClipMediaPlayer under Robolectric. The intent comes from tapping the
 * first clip row of movie 0's detail, the clip's media info is registered with ShadowMediaPlayer,
 * and a create listener captures the MediaPlayer the activity makes. One test then steps through
 * surface creation, asynchronous preparation, pause and resume with their icons, reload, the
 * volume buttons, the control bar hiding on a timer, and stop, moving the main looper's clock
 * wherever timing matters.
 */
package com.elsatro.MovieList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.elsatro.MovieDetail.ClipMediaPlayer;
import com.elsatro.MovieDetail.MovieDetailTebbedActivity;
import com.elsatro.Interface.ItemizedPanel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The trailer player, started from a trailer row as the detail starts it. */
@RunWith(RobolectricTestRunner.class)
public class ClipMediaPlayerTest extends ServiceTest {

	private MediaPlayer mediaPlayer;

	private int background(ClipMediaPlayer player) {
		// Gives the drawable resource the play/pause background was made from, which tells the
		// play icon from the pause icon.
		return shadowOf(player.findViewById(R.id.mediaplayer_play_pause).getBackground()).getCreatedFromResId();
	}

	@Test
	public void playerPlaysTheClipAndItsButtonsWork() throws Exception {
		MovieDetailTebbedActivity detail = MovieDetailTest.openDetail(0);
		MovieDetailTest.showTab(detail, R.id.info_tab_immagini);
		((ItemizedPanel) detail.findViewById(R.id.movie_info_clips_panel)).getChildAt(0).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		String url = intent.getStringExtra(ClipMediaPlayer.CLIP_URL_PARAM);
		// Registers a 60000 ms clip whose preparation takes 500 ms, for exactly the URL the intent
		// carries.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 500));
		// The listener fires when the activity builds its MediaPlayer, and it is the only way the
		// test gets hold of that object.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				mediaPlayer = player;
			}
		});

		ClipMediaPlayer player = Robolectric.buildActivity(ClipMediaPlayer.class, intent).setup().get();
		SurfaceView surface = (SurfaceView) player.findViewById(R.id.surface);
		// what the platform does once the surface exists
		player.surfaceCreated(surface.getHolder());
		assertEquals(DataSource.toDataSource(url), shadowOf(mediaPlayer).getDataSource());
		// the clip prepares without holding the UI thread, and plays once prepared and sized
		assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(mediaPlayer).getState());
		// 500 ms is the preparation delay given above, so preparation completes here; the size
		// callback is then called by hand, like surfaceCreated.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		player.onVideoSizeChanged(mediaPlayer, 320, 240);
		assertTrue(mediaPlayer.isPlaying());

		// The first tap pauses and shows the play icon, and the second resumes with the pause
		// icon.
		player.findViewById(R.id.mediaplayer_play_pause).performClick();
		assertFalse(mediaPlayer.isPlaying());
		assertEquals(R.drawable.mediaplayer_play_48x48, background(player));
		player.findViewById(R.id.mediaplayer_play_pause).performClick();
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(R.drawable.mediaplayer_pause_48x48, background(player));

		// Two seconds of playback move the position past 0; after pausing, reload must seek back
		// to 0 and start playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(mediaPlayer.getCurrentPosition() > 0);
		player.findViewById(R.id.mediaplayer_play_pause).performClick();
		player.findViewById(R.id.mediaplayer_reload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, mediaPlayer.getCurrentPosition());
		assertTrue(mediaPlayer.isPlaying());

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// Each volume button moves STREAM_MUSIC by one: it goes from 5 to 4 after minus, then to 6
		// after two plus taps.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		player.findViewById(R.id.mediaplayer_volume_minus).performClick();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		player.findViewById(R.id.mediaplayer_volume_plus).performClick();
		player.findViewById(R.id.mediaplayer_volume_plus).performClick();
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		View bar = player.findViewById(R.id.mediaplayer_buttons_ll);
		// The bar is still up 2900 ms after the last button taps and is gone by 3100 ms; a tap on
		// the surface shows it again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.GONE, bar.getVisibility());
		surface.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());

		player.findViewById(R.id.mediaplayer_stop).performClick();
		assertTrue(player.isFinishing());
	}
}
