/*
 * Music screen that shows the track list from MusicUtil.musicList, the current track's title,
 * English name and cover, and play/pause, previous and next controls. The current track is not
 * held in a field: every method rereads the play position from PreferenceUtil. Playback runs
 * through MusicUtil and the MusicService started in onRefresh, and the static MusicUtils.isMusicOn
 * flag records whether music is on. The cover spins through an ObjectAnimator wrapped in an
 * AnimatorSet. RotationUpdateListener saves the current angle in rotation, so after a pause the
 * spin resumes from that angle.
 */
package com.garberia.sleepaid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.PlayListAdapter;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.main.util.playMusic.MusicService;
import com.garberia.sleepaid.main.util.playMusic.MusicUtils;
import com.garberia.sleepaid.main.view.CircleImageView;
import com.garberia.sleepaid.main.view.HorizontalListView;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dialog.DialogUtil;

public class MusicFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private TextView titleView;
	private TextView enNameView;
	private ImageButton playPauseButton;
	private Button nextButton;
	private Button previousButton;
	private CircleImageView avatarView;
	private HorizontalListView musicList;
	private PlayListAdapter musicAdapter;
	/** 旋转一周动画时长 */
	private static final int ROTATE_DURATION = 32000;
	/**
	 * Every new rotation waits 10000 ms before turning, so the cover stays still for ten seconds
	 * after play starts.
	 */
	private static final int ROTATE_START_DELAY = 10000;
	/** 动画对象 */
	private ObjectAnimator avatarAnimator;
	/**
	 * Wraps avatarAnimator. It is null after a pause, stop or playlist reset, and
	 * setupAvatarAnimation creates it again before each start.
	 */
	private AnimatorSet animSet;
	Context context;
	String logTag = "PlayFragment";
	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The activity context is used for preferences, the service, the dialogs and resource
		// lookups.
		context = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_music, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onReset registers the handler first, and initViews binds the views before onSetup fills
		// them.
		onReset();
		onShow();
		onRefresh();
		initViews();
		onSetup();
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Pads the status-bar placeholder view of the host activity.
		StatusBarUtil.applyStatusBarPadding(getActivity(),
				rootView.findViewById(R.id.fragment_main_state_bar_view));
	}

	@Override
	protected void onRefresh() {
		// The list is loaded here, before onSetup builds the adapter from it and reads the track
		// at the play position.
		MusicUtil.initMusicList(context);
		Intent intent = new Intent(context, MusicService.class);
		context.startService(intent);
	}

	@Override
	protected void initViews() {
		musicList = (HorizontalListView) rootView
				.findViewById(R.id.main_mymusic_lis);
		titleView = (TextView) rootView.findViewById(R.id.main_play_name);
		enNameView = (TextView) rootView.findViewById(R.id.main_play_enname);
		playPauseButton = (ImageButton) rootView
				.findViewById(R.id.main_play_pause);
		avatarView = (CircleImageView) rootView
				.findViewById(R.id.main_playavatar);
		previousButton = (Button) rootView.findViewById(R.id.btn_previous);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_play_pause:
			togglePlayPause();
			break;
		case R.id.btn_previous:
			// Previous does nothing on an empty list. At position 0 it computes -1, which shows
			// the first-track message instead of playing.
			if (MusicUtil.musicList.size() > 0) {
				int position = PreferenceUtil.getPlayPosition(context) - 1;
				Log.e("xx", "播放    position  " + position);
				if (position >= 0) {
					playTrack(position);
				} else {
					Log.e("xx", "没上一首");
					DialogUtil.showMessage(context,
							getString(R.string.main_music_first));
				}
			}
			break;
		case R.id.btn_next:
			if (MusicUtil.musicList.size() > 0) {
				int position = PreferenceUtil.getPlayPosition(context) + 1;
				Log.e("xx", "播放    position  " + position);
				// The bound is the last index. With 5 tracks and position 4, the next position is
				// 5, which fails 5 <= 4 and shows the end-of-list message.
				if (position <= MusicUtil.musicList.size() - 1) {
					playTrack(position);
				} else {
					Log.e("xx", "没下一首");
					DialogUtil.showMessage(context,
							getString(R.string.main_music_over));
				}
			}
			break;
		default:
			break;

		}
	}

	/**
	 * MusicUtils.isMusicOn is read as the playing flag: true pauses, false plays.
	 */
	final void togglePlayPause() {
		if (MusicUtils.isMusicOn) {
			Log.e("xx", "暂停    ");
			pausePlayback();
		} else {
			Log.e("xx", "播放    " + MusicUtil.currentMusic);
			startPlayback();
		}
	}

	/**
	 * Pauses through MusicUtil and stops both animators. avatarAnimator is cancelled but kept, and
	 * rotation keeps the last angle, so a later startPlayback continues the spin from there.
	 */
	public void pausePlayback() {
		musicAdapter.setSelectedIndex(PreferenceUtil.getPlayPosition(context));
		MusicService.playState = MusicUtils.STATE_PLAY;

		MusicUtil.pausePlayback(context);
		MusicUtils.isMusicOn = false;
		setPlayPauseIcon(R.drawable.music_play);
		if (animSet != null) {
			Log.e("xx", "stop   animSet.cancel(); 1");
			animSet.cancel();
			animSet = null;
		}

		if (avatarAnimator != null) {
			avatarAnimator.cancel();
		}

	}

	/**
	 * Drops both animators before resumePlayback builds fresh ones from the saved rotation, so no
	 * old animation runs beside the new one.
	 */
	public void startPlayback() {
		MusicService.playState = MusicUtils.STATE_PAUSE;

		if (animSet != null) {
			Log.e("xx", "stop   animSet.cancel(); 1");
			animSet.cancel();
			animSet = null;
		}

		if (avatarAnimator != null) {
			Log.e("xx", "stop  mAniAvatar.cancel(); 2");

			avatarAnimator.cancel();
			avatarAnimator = null;
		}
		resumePlayback();

	}

	/**
	 * Stops playback and both animators without rebuilding them. playTrack calls it before it
	 * starts a different track.
	 */
	public void resetPlayback() {

		setPlayPauseIcon(R.drawable.music_play);
		musicAdapter.setSelectedIndex(PreferenceUtil.getPlayPosition(context));
		MusicUtil.stopPlayback(context);
		MusicUtils.isMusicOn = false;
		if (animSet != null) {
			Log.e("xx", "stop   animSet.cancel(); 1");
			animSet.cancel();
			animSet = null;
		}

		if (avatarAnimator != null) {
			Log.e("xx", "stop  mAniAvatar.cancel(); 2");

			avatarAnimator.cancel();
			avatarAnimator = null;
		}
	}

	/**
	 * Last angle in degrees reported by RotationUpdateListener. It is package-visible so that the
	 * listener can write it.
	 */
	float rotation;

	/**
	 * Rebuilds the spin from rotation: an angle of 90 turns the cover from 90 to 450. animSet
	 * cannot be null at its start call, because setupAvatarAnimation has just created it.
	 */
	public void resumePlayback() {
		setupAvatarAnimation(rotation);
		musicAdapter.setSelectedIndex(PreferenceUtil.getPlayPosition(context));
		MusicUtil.startPlaybackOnce(context);
		MusicUtils.isMusicOn = true;
		animSet.start();
		setPlayPauseIcon(R.drawable.music_pause);

	}

	void playTrack(int position) {
		// Saved first, because resetPlayback and updateTrackInfo both read the play position from
		// preferences.
		PreferenceUtil.setPlayPosition(context, position);
		resetPlayback();
		MusicService.playState = MusicUtils.STATE_NONE;
		// A new track always starts its spin from 0 degrees, not from the saved angle.
		setupAvatarAnimation(0);
		updateTrackInfo();
		MusicUtil.startPlayback(context);
		MusicUtils.isMusicOn = true;

		setPlayPauseIcon(R.drawable.music_pause);
		animSet.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// View state is only resynced while MusicUtil.lockScreenChangedPlayback is set.
		if (MusicUtil.lockScreenChangedPlayback) {
			if (MusicUtils.isMusicOn) {
				if (avatarAnimator != null) {
					avatarAnimator.cancel();
				}
				// Rebuilt from the saved angle so the cover continues from where it stopped.
				setupAvatarAnimation(rotation);
				musicAdapter.setSelectedIndex(PreferenceUtil
						.getPlayPosition(context));
				animSet.start();
				setPlayPauseIcon(R.drawable.music_pause);
			} else {

				musicAdapter.setSelectedIndex(PreferenceUtil
						.getPlayPosition(context));
				setPlayPauseIcon(R.drawable.music_play);
				if (avatarAnimator != null) {
					Log.e("xx", "stop  mAniAvatar.cancel(); 2");

					avatarAnimator.cancel();
					avatarAnimator = null;
				}
			}
		}
	}

	@Override
	protected void onSetup() {
		// The adapter is created and attached only once. On later calls the existing adapter is
		// given the current list.
		if (musicAdapter == null) {
			musicAdapter = new PlayListAdapter(context, MusicUtil.musicList);
			musicList.setAdapter(musicAdapter);
		} else {
			musicAdapter.setItems(MusicUtil.musicList);
		}

		// A stored -1 becomes 0, because updateTrackInfo indexes musicList with the play position.
		if (PreferenceUtil.getPlayPosition(context) == -1) {
			PreferenceUtil.setPlayPosition(context, 0);
		}
		this.setupAvatarAnimation(0);
		updateTrackInfo();

		setPlayPauseIcon(R.drawable.music_play);
		// Attached after the adapter exists. The listener calls back into togglePlayPause and
		// playTrack.
		musicList.setOnItemClickListener(new MusicItemClickListener(this));
	}

	/**
	 * Every displayed field comes from the track at the saved play position, so that index must
	 * lie within musicList.
	 */
	private void updateTrackInfo() {
		titleView.setText(MusicUtil.musicList
				.get(PreferenceUtil.getPlayPosition(context)).getTitle());
		enNameView.setText(MusicUtil.musicList
				.get(PreferenceUtil.getPlayPosition(context))
				.getEnglishName());

		// cover image is looked up by its drawable name
		int pic = context.getResources().getIdentifier(
				MusicUtil.musicList.get(
						PreferenceUtil.getPlayPosition(context))
						.getImageName(), "drawable",
				context.getPackageName());

		// getIdentifier returns 0 when no drawable has the track's image name.
		avatarView.setImageResource(pic);
		musicList.setSelection(PreferenceUtil.getPlayPosition(context));
		musicAdapter.setSelectedIndex(PreferenceUtil.getPlayPosition(context));
	}

	void setPlayPauseIcon(int resId) {
		playPauseButton.setVisibility(View.VISIBLE);
		playPauseButton.setImageResource(resId);
	}

	/**
	 * Builds one full turn starting at the given angle: an angle of 90 runs from 90 to 450 in 32 s
	 * at constant speed, after the 10 s delay. It replaces both animator fields and does not
	 * cancel the earlier ones.
	 */
	private void setupAvatarAnimation(float rotation) {
		this.avatarAnimator = ObjectAnimator.ofFloat(this.avatarView, "rotation", new float[] {
				rotation, rotation + 360.0F });
		// Keeps rotation current, so that later resumes can start from it.
		avatarAnimator.addUpdateListener(new RotationUpdateListener(this));
		this.avatarAnimator.setDuration(ROTATE_DURATION);
		this.avatarAnimator.setInterpolator(new LinearInterpolator());
		this.avatarAnimator.setStartDelay(ROTATE_START_DELAY);
		this.animSet = new AnimatorSet();
		this.animSet.play(this.avatarAnimator);

	}

	private Handler handler;

	@Override
	protected void onReset() {
		super.onReset();
		// Registers this fragment's handler with HandlerManager as the play handler.
		this.handler = new MusicHandler(this);
		HandlerManager.getInstance(context).setPlayHandler(handler);
	}

	/**
	 * Returns to the first track, paused and with no animators, and shows that track's info.
	 * Unlike resetPlayback, it makes no MusicUtil call.
	 */
	public void resetPlaylist() {
		PreferenceUtil.setPlayPosition(context, 0);
		setPlayPauseIcon(R.drawable.music_play);
		musicAdapter.setSelectedIndex(PreferenceUtil.getPlayPosition(context));
		MusicUtils.isMusicOn = false;
		if (animSet != null) {
			Log.e("xx", "stop   animSet.cancel(); 1");
			animSet.cancel();
			animSet = null;
		}

		if (avatarAnimator != null) {
			Log.e("xx", "stop  mAniAvatar.cancel(); 2");

			avatarAnimator.cancel();
			avatarAnimator = null;
		}
		updateTrackInfo();
	}

}
