/*
 * Robolectric tests that host MusicFragment in a bare FragmentActivity and check what its controls
 * do: the play/pause button, the previous and next buttons, the horizontal card list and the
 * shared play handler. Each test checks the labels, the button icon, the stored play position, the
 * intent broadcast to the music service and the cover's rotation. setUp resets playback state held
 * in statics, which would otherwise carry over between tests. open() must run before any helper
 * that reads root. After each click the helpers advance the main looper so posted work and
 * animations get to run.
 */
package com.garberia.sleepaid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.main.util.playMusic.MusicService;
import com.garberia.sleepaid.main.util.playMusic.MusicUtils;
import com.garberia.sleepaid.main.view.HorizontalListView;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {
	private Context context;
	/**
	 * Kept so a test can pause and resume the host activity, which makes the fragment redraw from
	 * shared state.
	 */
	private ActivityController<FragmentActivity> controller;
	/**
	 * The fragment's view, replaced on every open(); all view helpers read through it.
	 */
	private View root;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// These flags are statics shared with the service and MusicUtil, so each test starts from
		// "nothing playing".
		MusicService.playState = MusicUtils.STATE_NONE;
		MusicUtils.isMusicOn = false;
		MusicUtil.lockScreenChangedPlayback = false;
		ValueAnimator.clearAllAnimations(); // NineOldAndroids keeps them in statics
		// Cards are screenWidth / 2.2 = 200 px wide.
		AppConfig.screenWidth = 440;
		// Every media source reports a 600000 ms length. The longest test advances the clock by
		// only 209000 ms (9000 + 45000 + 45000 + 55000 + 55000), so no track ends during a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Created before any fragment opens; later assertions read the service's static playState
		// and mediaPlayer.
		Robolectric.buildService(MusicService.class).create();
	}

	private void open() {
		// setup() takes the activity through create, start and resume before the fragment is
		// added.
		controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = controller.get();
		MusicFragment fragment = new MusicFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit at once so getView() below is not null.
		activity.getSupportFragmentManager().executePendingTransactions();
		// Lets posted work, such as the card list's layout and scroll, run before anything is
		// asserted.
		idle();
		root = fragment.getView();
	}

	@Test
	public void opensOnTheStoredTrackWithItsCardHighlighted() {
		open(); // nothing stored yet: the first track
		assertEquals(0, PreferenceUtil.getPlayPosition(context));
		assertEquals("深沉", text(R.id.main_play_name));
		assertEquals("Deep Tone", text(R.id.main_play_enname));
		assertEquals(5, list().getChildCount());
		assertEquals(View.GONE, card(0).findViewById(R.id.play_view_gray).getVisibility());
		assertEquals(View.VISIBLE, card(1).findViewById(R.id.play_view_gray).getVisibility());
		assertEquals("Low Tone", ((TextView) card(1).findViewById(R.id.iv_play_entitle)).getText().toString());

		PreferenceUtil.setPlayPosition(context, 3);
		open();
		assertEquals("柔和", text(R.id.main_play_name));
		assertEquals(R.drawable.music_cover_4, shadowOf(((ImageView) root.findViewById(R.id.main_playavatar))
				.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, card(3).findViewById(R.id.play_view_gray).getVisibility());
		// With 200 px cards, this means the list scrolled by 3 × 200 = 600 px.
		assertEquals(0, card(3).getLeft()); // scrolled to the selected card
		assertEquals(R.drawable.music_play, icon());
	}

	@Test
	public void playAndPauseReachTheServiceAndTurnTheCover() {
		PreferenceUtil.setPlayPosition(context, 1);
		open();
		root.findViewById(R.id.main_play_pause).performClick();
		idle();
		assertTrue(MusicUtils.isMusicOn);
		assertEquals(R.drawable.music_pause, icon());
		// The asset path follows the card: position 1 sends tone2, so the file number is the
		// position plus one.
		assertEquals("music/tone2.wav", lastBroadcast().getStringExtra("musicName"));
		assertEquals(MusicUtils.STATE_PLAY, MusicService.playState);
		assertTrue(MusicService.mediaPlayer.isPlaying());

		// The cover waits 10 s before it turns, once round; a pause keeps its angle, and a resume
		// turns on from there.
		View cover = root.findViewById(R.id.main_playavatar);
		// At 9 s the 10 s start delay has not passed, so the angle is still 0.
		idleFor(9000);
		assertEquals(0f, cover.getRotation(), 0f);
		// 54 s in all: the delay plus one full turn, after which the cover holds at 360.
		idleFor(45000);
		assertEquals(360f, cover.getRotation(), 0f);

		root.findViewById(R.id.main_play_pause).performClick();
		idle();
		assertFalse(MusicUtils.isMusicOn);
		assertEquals(R.drawable.music_play, icon());
		assertEquals(MusicUtils.STATE_PAUSE, MusicService.playState);
		assertFalse(MusicService.mediaPlayer.isPlaying());
		// While paused the angle stays at 360 however long the clock runs.
		idleFor(45000);
		assertEquals(360f, cover.getRotation(), 0f);

		root.findViewById(R.id.main_play_pause).performClick();
		// On resume the cover turns again from 360, ending one turn later at 720.
		idleFor(55000);
		assertTrue(MusicService.mediaPlayer.isPlaying());
		assertEquals(720f, cover.getRotation(), 0f);

		// Another track starts its cover from 0.
		root.findViewById(R.id.btn_next).performClick();
		// A new track resets the cover to 0, so the same wait ends at 360, not 1080.
		idleFor(55000);
		assertEquals(360f, cover.getRotation(), 0f);
	}

	@Test
	public void previousAndNextStopAtBothEnds() {
		open();
		// At position 0, previous only shows the "first track" dialog and leaves the position
		// alone.
		root.findViewById(R.id.btn_previous).performClick();
		assertEquals(context.getString(R.string.main_music_first), latestDialogMessage());
		assertEquals(0, PreferenceUtil.getPlayPosition(context));

		// Four nexts step the position 0 → 1 → 2 → 3 → 4, each one starting playback of the new
		// track.
		for (int i = 1; i <= 4; i++) {
			root.findViewById(R.id.btn_next).performClick();
			idle();
		}
		assertEquals(4, PreferenceUtil.getPlayPosition(context));
		assertEquals("高音", text(R.id.main_play_name));
		assertEquals("music/tone5.wav", lastBroadcast().getStringExtra("musicName"));
		assertEquals(MusicUtils.STATE_PLAY, MusicService.playState);
		// At the last position, next shows the "over" dialog and the position stays at 4.
		root.findViewById(R.id.btn_next).performClick();
		assertEquals(context.getString(R.string.main_music_over), latestDialogMessage());
		assertEquals(4, PreferenceUtil.getPlayPosition(context));

		root.findViewById(R.id.btn_previous).performClick();
		idle();
		assertEquals(3, PreferenceUtil.getPlayPosition(context));
		assertEquals("music/tone4.wav", lastBroadcast().getStringExtra("musicName"));
	}

	@Test
	public void tappingACardPlaysItAndTappingItAgainPauses() {
		open();
		HorizontalListView list = list();
		// A drag from x = 300 to x = 100 moves the list 200 px, which is one card (440 / 2.2).
		touch(list, MotionEvent.ACTION_DOWN, 300);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		touch(list, MotionEvent.ACTION_MOVE, 100);
		touch(list, MotionEvent.ACTION_UP, 100);
		idle();
		assertEquals(-200, card(0).getLeft()); // dragged one card to the left
		// With card 0 at -200, card 1 spans 0–200 and card 2 spans 200–400, so x = 250 lands on
		// the third card.
		tap(list, 250); // the third card
		assertEquals(2, PreferenceUtil.getPlayPosition(context));
		assertEquals("中音", text(R.id.main_play_name));
		assertEquals(View.GONE, card(2).findViewById(R.id.play_view_gray).getVisibility());
		assertEquals("music/tone3.wav", lastBroadcast().getStringExtra("musicName"));
		assertTrue(MusicService.mediaPlayer.isPlaying());

		assertEquals(0, card(2).getLeft()); // the played card moved to the left edge
		// After the scroll, card 2 spans 0–200, so x = 100 taps the playing card again, which
		// pauses it.
		tap(list, 100);
		assertFalse(MusicUtils.isMusicOn);
		assertEquals(MusicUtils.STATE_PAUSE, MusicService.playState);
		assertEquals(R.drawable.music_play, icon());
	}

	@Test
	public void changesFromOtherScreensShowOnTheTab() {
		open();
		root.findViewById(R.id.main_play_pause).performClick();
		idle();
		// The lock screen's mix button pauses; the tab shows it when it comes back.
		MusicUtil.lockScreenChangedPlayback = true;
		MusicUtil.pause(context);
		controller.pause().resume();
		idle();
		assertEquals(R.drawable.music_play, icon());
		MusicUtil.play(context);
		controller.pause().resume();
		idle();
		assertEquals(R.drawable.music_pause, icon());
		assertTrue(MusicService.mediaPlayer.isPlaying());

		// Codes sent to HandlerManager's play handler.
		HandlerManager.getInstance(context).getPlayHandler().sendEmptyMessage(MusicHandler.MSG_PAUSE);
		idle();
		assertEquals(R.drawable.music_play, icon());
		assertFalse(MusicService.mediaPlayer.isPlaying());
		root.findViewById(R.id.btn_next).performClick();
		idle();
		// MSG_RESET_PLAYLIST returns to position 0 after next moved it to 1, and shows the play
		// icon.
		HandlerManager.getInstance(context).getPlayHandler().sendEmptyMessage(MusicHandler.MSG_RESET_PLAYLIST);
		idle();
		assertEquals(0, PreferenceUtil.getPlayPosition(context));
		assertEquals("深沉", text(R.id.main_play_name));
		assertEquals(R.drawable.music_play, icon());
	}

	private HorizontalListView list() {
		return (HorizontalListView) root.findViewById(R.id.main_mymusic_lis);
	}

	private View card(int position) {
		return list().getChildAt(position);
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private int icon() {
		// Compares drawables by the resource id they were made from, as recorded by the shadow.
		return shadowOf(((ImageView) root.findViewById(R.id.main_play_pause)).getDrawable()).getCreatedFromResId();
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void tap(View view, float x) {
		touch(view, MotionEvent.ACTION_DOWN, x);
		touch(view, MotionEvent.ACTION_UP, x);
		idle();
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Each event is placed at the vertical middle of the view, so only x picks the card.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The newest broadcast is the one sent by the last play or track change.
		return sent.get(sent.size() - 1);
	}

	private static void idleFor(long millis) {
		// Moves the paused looper's clock forward, running every task and animation frame due
		// within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void idle() {
		// Runs only the tasks that are due now, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
