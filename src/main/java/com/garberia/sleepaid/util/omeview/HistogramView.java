/*
 * Stores progress, colour and orientation, and each setter redraws, so the bar always shows its
 * newest values.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One bar of the sleep chart: filled to progress (0 to 1) in its colour, from the bottom when the
 * orientation is 1 (vertical), else from the left.
 */
public class HistogramView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double progress;
	/**
	 * Starts vertical, so a bar never given setOrientation fills from the bottom.
	 */
	private int orientation = 1;

	public HistogramView(Context context) {
		super(context);
	}

	public void setProgress(double progress) {
		this.progress = progress;
		invalidate();
	}

	public void setRateBackgroundColor(String color) {
		// parseColor takes strings such as #RRGGBB and throws on one it cannot read.
		paint.setColor(Color.parseColor(color));
		invalidate();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (orientation == 1) {
			// The top edge rises with progress: with a height of 200 and progress 0.25, the rect
			// spans y 150 to 200.
			canvas.drawRect(0, (float) (h * (1 - progress)), w, h, paint);
		} else {
			canvas.drawRect(0, 0, (float) (w * progress), h, paint);
		}
	}
}
