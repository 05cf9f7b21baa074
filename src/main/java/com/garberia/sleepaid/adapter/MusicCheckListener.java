/*
 * One listener is made per row and keeps that row's fixed position. Each check change writes the
 * new state into the adapter's checked list at that index.
 */
package com.garberia.sleepaid.adapter;

import android.widget.CompoundButton;

/**
 * Keeps the adapter's checked flag of one song in step with its checkbox.
 */
class MusicCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MusicChooseAdapter adapter;
	final int position;

	MusicCheckListener(MusicChooseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// List.set throws if position lies outside checked, so the list must hold an entry for
		// every row.
		adapter.checked.set(position, isChecked);
	}
}
