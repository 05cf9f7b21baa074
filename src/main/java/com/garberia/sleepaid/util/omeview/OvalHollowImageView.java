/*
 * Clips the canvas to an oval before ImageView draws, so only the part of the picture inside the
 * oval shows.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cut to the oval that fills the view (round avatars and covers).
 */
public class OvalHollowImageView extends ImageView {

	private final Path oval = new Path();

	public OvalHollowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on every draw so the oval follows the current size; the one Path is reused
		// rather than made anew each frame.
		oval.reset();
		oval.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
		// save and restore keep the clip from reaching anything drawn after this view's picture.
		canvas.save();
		canvas.clipPath(oval);
		super.onDraw(canvas);
		canvas.restore();
	}
}
