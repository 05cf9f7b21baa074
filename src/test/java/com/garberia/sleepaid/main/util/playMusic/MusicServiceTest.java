package com.garberia.sleepaid.main.util.playMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		MusicService.playState = MusicUtils.STATE_NONE;
		MusicUtils.isRepeat = false;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Robolectric.buildService(MusicService.class).create();
	}

	/** What the lock screen's mix button relies on: play, pause, play, stop, play. */
	@Test
	public void playPauseStopReachTheServiceAndKeepThePlayingFlag() {
		PreferenceUtil.setPlayPosition(context, 2);
		MusicUtil.play(context);
		idle();
		assertTrue(MusicUtils.isRepeat);
		assertEquals(MusicUtils.STATE_PLAY, MusicService.playState);
		MediaPlayer player = MusicService.mediaPlayer;
		assertTrue(player.isPlaying());
		Intent sent = lastBroadcast();
		assertEquals(MusicUtils.STATE_PLAY, sent.getIntExtra("control", -1));
		assertEquals("music/tone3.wav", sent.getStringExtra("musicName"));

		MusicUtil.pause(context);
		idle();
		assertFalse(MusicUtils.isRepeat);
		assertEquals(MusicUtils.STATE_PAUSE, MusicService.playState);
		assertFalse(player.isPlaying());

		MusicUtil.play(context);
		idle();
		assertSame(player, MusicService.mediaPlayer);
		assertTrue(player.isPlaying());

		MusicUtil.stop(context);
		idle();
		assertFalse(MusicUtils.isRepeat);
		assertEquals(MusicUtils.STATE_STOP, MusicService.playState);
		assertNull(MusicService.mediaPlayer);

		MusicUtil.play(context);
		idle();
		assertNotNull(MusicService.mediaPlayer);
		assertTrue(MusicService.mediaPlayer.isPlaying());
	}

	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
