/*
 * Passes each onSizeChanged to one optional listener. A screen can compare h with oldh to tell
 * whether the keyboard took space or gave it back.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that tells its listener when its size changes, as when the soft keyboard
 * opens or closes.
 */
public class ResizeLayout extends LinearLayout {

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Without a listener, size changes are ignored.
		if (listener != null) {
			listener.onResize(w, h, oldw, oldh);
		}
	}
}
