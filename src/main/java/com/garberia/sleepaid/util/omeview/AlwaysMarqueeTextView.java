/*
 * Reports focus at all times, so TextView keeps scrolling the marquee even while another view
 * holds focus.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose marquee always runs, as if it always had focus (the layout sets singleLine
 * and ellipsize="marquee").
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		// TextView runs the marquee only for a focused or selected view, so answering true here
		// keeps it running.
		return true;
	}
}
