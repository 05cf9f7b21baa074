package com.garberia.sleepaid.fragment;

import com.a.a.af;

class RotationUpdateListener implements af.b {

	final MusicFragment fragment;

	RotationUpdateListener(MusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(af animation) {
		// Keeps the latest angle so a resume continues from it instead of 0.
		float value = (Float) animation.b("rotation");
		this.fragment.rotation = value;
	}
}
