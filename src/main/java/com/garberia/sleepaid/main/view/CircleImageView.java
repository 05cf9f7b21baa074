/*
 * Takes all of its drawing from OvalHollowImageView and adds only the constructor that XML
 * inflation uses, so layouts can place it.
 */
package com.garberia.sleepaid.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garberia.sleepaid.util.omeview.OvalHollowImageView;

/**
 * The music tab's cover, cut to a disc (its view is square) so it turns as one.
 */
public class CircleImageView extends OvalHollowImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
