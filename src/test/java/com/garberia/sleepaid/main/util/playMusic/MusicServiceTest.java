/*
 * Drives MusicService through MusicUtil's play, pause and stop calls and through telephony
 * call-state changes, then checks the service's static player and play state. The commands and
 * callbacks are expected to run through the main looper, so each step is followed by idle() before
 * the static fields are read. setUp resets the static state and builds a fresh service so one test
 * never sees another's player or state.
 */
package com.garberia.sleepaid.main.util.playMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
	private Context context;
	private ServiceController<MusicService> service;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// playState and isMusicOn are static and outlive a test, so they are reset before each
		// one.
		MusicService.playState = MusicUtils.STATE_NONE;
		MusicUtils.isMusicOn = false;
		// Every media source reports a 600000 ms duration and no preparation delay, so the shadow
		// players can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		service = Robolectric.buildService(MusicService.class).create();
	}

	/** A pause keeps the player, a stop releases it, and a play after a stop plays again. */
	@Test
	public void stopReleasesThePlayerAndAPlayAfterItPlaysAgain() {
		PreferenceUtil.setPlayPosition(context, 2);
		MusicUtil.play(context);
		idle();
		MediaPlayer player = MusicService.mediaPlayer;
		MusicUtil.pause(context);
		idle();
		MusicUtil.play(context);
		idle();
		assertSame(player, MusicService.mediaPlayer);
		assertTrue(player.isPlaying());

		MusicUtil.stop(context);
		idle();
		assertFalse(MusicUtils.isMusicOn);
		assertEquals(MusicUtils.STATE_STOP, MusicService.playState);
		assertNull(MusicService.mediaPlayer);

		MusicUtil.play(context);
		idle();
		assertNotNull(MusicService.mediaPlayer);
		assertTrue(MusicService.mediaPlayer.isPlaying());
	}

	@Test
	public void aCallPausesUntilIdleAndAPlayWhilePlayingKeepsTheTrack() {
		PreferenceUtil.setPlayPosition(context, 0);
		MusicUtil.play(context);
		idle();
		MediaPlayer player = MusicService.mediaPlayer;
		// Changing the stored position while music plays must not switch track: the same player
		// object keeps playing.
		PreferenceUtil.setPlayPosition(context, 4);
		MusicUtil.play(context);
		idle();
		assertSame(player, MusicService.mediaPlayer);
		assertTrue(player.isPlaying());

		TelephonyManager phone = context.getSystemService(TelephonyManager.class);
		// A ringing call sets the state to pause and stops the player; returning to idle sets play
		// and resumes that same player.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertEquals(MusicUtils.STATE_PAUSE, MusicService.playState);
		assertFalse(player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertEquals(MusicUtils.STATE_PLAY, MusicService.playState);
		assertTrue(player.isPlaying());

		// Music the user paused stays paused after a call.
		MusicUtil.pause(context);
		idle();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertFalse(player.isPlaying());
		MusicUtil.play(context);
		idle();

		// Once the service is gone, its call listener no longer touches the player.
		service.destroy();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertEquals(MusicUtils.STATE_PLAY, MusicService.playState);
		assertTrue(player.isPlaying());
	}

	/**
	 * Runs all tasks queued on the main looper so that posted commands and call callbacks take
	 * effect before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
