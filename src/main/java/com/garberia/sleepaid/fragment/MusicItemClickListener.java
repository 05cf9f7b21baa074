/*
 * Click handler for the track list. Tapping the current track toggles play and pause, and tapping
 * any other track plays that track.
 */
package com.garberia.sleepaid.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;

class MusicItemClickListener implements AdapterView.OnItemClickListener {
	final MusicFragment fragment;

	MusicItemClickListener(MusicFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (PreferenceUtil.getPlayPosition(fragment.context) == position) {
			Log.e(fragment.logTag, "暂停后去播放  lis");
			fragment.togglePlayPause();
		} else {
			// The position is saved here and then saved again inside playTrack before that method
			// resets playback.
			PreferenceUtil.setPlayPosition(fragment.context, position);
			fragment.setPlayPauseIcon(R.drawable.music_pause);
			fragment.playTrack(position);
		}
	}

}
