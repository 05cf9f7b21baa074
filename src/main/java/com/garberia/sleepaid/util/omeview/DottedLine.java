/*
 * Animates a white dashed vertical line at x = 0 that grows upward from the bottom of the view in
 * pieces stepSize (10) long. While animating, onDraw schedules run on the Handler after delay
 * milliseconds. run adds the next piece ending at length, lowers length by stepSize and
 * invalidates, which brings the next onDraw, so drawing and growth drive each other. onSizeChanged
 * sets length to the view height. Once length is no longer positive, run stops invalidating and
 * the cycle ends.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DottedLine extends View implements Runnable {
    private Path path;
    private Paint paint;
    private Handler handler;
    private PathEffect dashEffect;
    private float speed;
    private int delay;
    private boolean animating;
    private float stepSize;
    private float length = 500;
    private static final float ZERO = 0.0f;

    public DottedLine(Context context) {
        super(context);
        // animating is set true before initPath, so initPath takes its animating branch.
        animating = true;
        handler = new Handler();
        delay = 1;
        speed = 1.0f;
        stepSize = 10.0f;
        initPath();
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        animating = true;
        handler = new Handler();
        delay = 1;
        speed = 1.0f;
        stepSize = 10.0f;
        initPath();
    }

    private void initPath() {
        dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5, 5}, 1);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        path = new Path();
        // This first piece uses the default length 500, before onSizeChanged supplies the real
        // height, and it stays in the path afterwards.
        if (animating) {
            path.moveTo(ZERO, length - stepSize);
            path.lineTo(ZERO, length);
            length -= stepSize;
        } else {
            path.moveTo(ZERO, ZERO);
            path.lineTo(ZERO, length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animating) {
            // Each draw schedules the next growth step, so the animation keeps going only as long
            // as run keeps invalidating.
            handler.postDelayed(this, delay);
            paint.setPathEffect(dashEffect);
            canvas.drawPath(path, paint);
        } else {
            paint.setPathEffect(dashEffect);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Growth restarts from the bottom: with h = 300, pieces cover 290 to 300, then 280 to 290,
        // and so on, taking 30 runs to reach the top.
        length = h;
    }

    @Override
    public void run() {
        if (length > ZERO) {
            path.moveTo(ZERO, length - stepSize);
            path.lineTo(ZERO, length);
            length -= stepSize;
            invalidate();

        } else {
            // No invalidate here, so no further draw posts run again unless something else redraws
            // the view.
            handler.removeCallbacks(this);
        }
    }
}
