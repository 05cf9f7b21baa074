/*
 * Draws a ring on a 12-hour dial: a dark base circle, coloured arcs for each run of equal type
 * values, and an icon with HH:mm text at the start and end positions. setData only stores the
 * arrays and times. parseSegments turns them into Segment entries (run type plus the dial angle
 * where the run ends) and sets dataReady, and onDraw renders arcs and labels only while dataReady
 * is true. recycle clears the segments and both icons, and the next parseSegments calls init to
 * rebuild them. Every timestamp is cut at characters 11 to 16, so each must hold HH:mm at that
 * offset.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.DensityUtil;

import java.util.Iterator;
import java.util.LinkedList;

public class DayReportRingView extends View {
    private String TAG = "DayReportRingView";
    private Context context;
    private Paint ringPaint;
    /**
     * Stroke width of every arc, 2dp; half of it is added to the ringBounds edges and to the
     * default label radii.
     */
    private int ringWidth;
    /**
     * Ring diameter, 200dp; onDraw centres a square of this size horizontally in the view and
     * vertically in a fixed 300dp band, whatever the view height.
     */
    private int ringDiameter;
    private RectF ringBounds;
    private Paint textPaint;
    private Paint gradientPaint;
    private int textSize;
    /**
     * Type per sample, read by index in step with timeStamps; 0, 1 and 2 select the night, blue
     * and green arc colours.
     */
    private int[] segmentTypes;
    private String[] timeStamps;
    private int score;
    private int duration;
    private String startTime;
    private String endTime;

    /**
     * Runs of equal type in time order, each with its type and the dial angle where it ends; null
     * after recycle until parseSegments calls init again.
     */
    private LinkedList<Segment> segments;

    private final String colorGreen = "#40b50d";
    private final String colorBlue = "#01809f";
    private final String colorNight = "#132a3d";

    private Bitmap zzzIcon,sunIcon;

    /**
     * Set only by a successful parseSegments and cleared by recycle or by a failed parse; the arcs
     * and drawLabel, which needs both icons, are drawn only while it is true.
     */
    private boolean dataReady = false;

    public DayReportRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Frees the segments and icons until the next parseSegments, which sets them up again.
     */
    public void recycle() {
        dataReady = false;
        if (segments != null) {
            segments.clear();
            segments = null;
        }
        if (zzzIcon != null && !zzzIcon.isRecycled()) {
            zzzIcon.recycle();
            zzzIcon = null;
        }
        if (sunIcon != null && !sunIcon.isRecycled()) {
            sunIcon.recycle();
            sunIcon=null;
        }
    }

    private void init() {
        // setLayerType exists only from API 11, hence the check; from then on the view draws into
        // a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        context = getContext();
        // init also runs from parseSegments after recycle, so it recreates everything recycle
        // frees: the segment list and both icons.
        segments = new LinkedList<>();

        ringWidth = DensityUtil.dipToPx(context, 2);
        ringDiameter = DensityUtil.dipToPx(context, 200);
        textSize = DensityUtil.dipToPx(context, 14);
        ringPaint = createStrokePaint(ringWidth);
        ringBounds = new RectF();
        gradientPaint = getLinePaint();
        textPaint = getTextPaint();

        zzzIcon = BitmapFactory.decodeResource(getResources(), R.drawable.report_zzz);
        sunIcon = BitmapFactory.decodeResource(getResources(),R.drawable.report_sun);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(Color.TRANSPARENT);
        ringBounds = new RectF(ringWidth, ringWidth, getWidth() - ringWidth, getWidth() - ringWidth);
        // With width 400 and dipToPx giving 2, 200 and 300, left = 100 + 1 = 101, right = 299, top
        // = 50 + 1 = 51, bottom = 249, so the stroke's outer edge spans exactly 200.
        ringBounds.left = (getWidth() - ringDiameter) / 2 + ringWidth / 2;
        ringBounds.top = (DensityUtil.dipToPx(context, 300) - ringDiameter) / 2 + ringWidth / 2;
        ringBounds.right = getWidth() - ringBounds.left;
        ringBounds.bottom = DensityUtil.dipToPx(context, 300) - ringBounds.top;

        // Before a successful parseSegments, and after recycle, there is nothing to draw; otherwise
        // every draw draws the parsed data.
        if (!dataReady) return;

        // startTime and endTime are cut to HH:mm here on every draw, not in parseSegments, so they
        // too must be at least 16 characters long with the time at index 11.
        float startAngle = parseAngle(startTime.substring(11, 16));
        float endAngle = parseAngle(endTime.substring(11, 16));
        ringPaint.setColor(Color.parseColor("#22435F"));
        // Full base circle drawn first; any stretch of dial that no segment covers shows in this
        // colour.
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        float lastAngle = startAngle;
        for (Iterator<Segment> iterator = segments.iterator(); iterator.hasNext(); ) {
            Segment segment = iterator.next();
            // Types other than 0, 1 and 2 keep whatever colour the paint last had.
            switch (segment.type) {
                case 0:
                    ringPaint.setColor(Color.parseColor(colorNight));
                    break;
                case 1:
                    ringPaint.setColor(Color.parseColor(colorBlue));
                    break;
                case 2:
                    ringPaint.setColor(Color.parseColor(colorGreen));
                    break;
            }

            // Canvas angle 0 is at three o'clock, so subtracting 90 puts dial angle 0 (12:00) at
            // the top; each arc runs clockwise from the previous run's end to this one's.
            float begin = lastAngle - 90;
            float angle = segment.angle - lastAngle;
            // A run crossing 12:00 wraps: from 23:00 (330) to 00:30 (15) gives 15 - 330 = -315,
            // plus 360 = 45 degrees.
            if (angle < 0)
                angle += 360;
            canvas.drawArc(ringBounds, begin, angle, false, ringPaint);

            lastAngle = segment.angle;

        }

        // drawLabel expects Canvas angles in 0 to 360; dial angles lie in 0 to 359.5, so one wrap
        // is enough, e.g. 01:00 is 30, then -60, then 300.
        float sa = startAngle - 90;
        if (sa < 0)
            sa += 360;
        // Start label uses the night icon, placed from the stroke's outer edge; radius -1 selects
        // that default.
        drawLabel(pointOnCircle(sa, -1), canvas, sa, startTime.substring(11, 16), true);


        float ea = endAngle - 90;
        if (ea < 0)
            ea += 360;
        // End label uses the sun icon at the same default radius.
        drawLabel(pointOnCircle(ea, -1), canvas, ea, endTime.substring(11, 16), false);


    }



    private Paint createStrokePaint(int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    private void setPaint(int color) {
        float cx = ringBounds.centerX();
        float cy = ringBounds.centerY();
        float radius = ringWidth;
        int[] colors = new int[2];
        colors[0] = color;
        ringPaint.setStyle(Paint.Style.STROKE);

    }

    private Paint getLinePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        return paint;

    }

    /**
     * Gray-to-transparent gradient between the two points, clamped beyond them, set on
     * gradientPaint.
     */
    private void setGradient(float startX, float startY, float endX, float endY) {
        LinearGradient lg = new LinearGradient(startX, startY, endX, endY, new int[]{
                Color.GRAY, 0
        }, null, Shader.TileMode.CLAMP);

        gradientPaint.setShader(lg);
    }

    private Paint getTextPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextSize(textSize);
        return paint;
    }

    /**
     * Point at Canvas angle d degrees and radius r from the ring centre; r == -1 selects
     * ringBounds width / 1.6 plus half the stroke, which lies outside the ring.
     */
    private Point pointOnRing(float d, float r) {
        if (r == -1) {
            r = ringBounds.width() / 1.6f + ringWidth / 2;
        }
        float x = (float) Math.cos(d / 180.0 * Math.PI) * r + ringBounds.centerX();
        float y = (float) Math.sin(d / 180.0 * Math.PI) * r + ringBounds.centerY();

        Point p = new Point();
        p.x = (int) x;
        p.y = (int) y;

        return p;

    }

    /**
     * Same computation, but r == -1 selects the stroke's outer edge: for 198-wide bounds and a 2px
     * stroke, 99 + 1 = 100.
     */
    private Point pointOnCircle(float d, float r) {
        if (r == -1) {
            r = ringBounds.width() / 2.0f + ringWidth / 2;
        }
        float x = (float) Math.cos(d / 180.0 * Math.PI) * r + ringBounds.centerX();
        float y = (float) Math.sin(d / 180.0 * Math.PI) * r + ringBounds.centerY();
        return new Point((int) x, (int) y);
    }



    /**
     * Only stores the values; nothing changes on screen until parseSegments runs.
     */
    public void setData(int[] segmentTypes, String[] timeStamps, int score, int duration,
                        String startTime, String endTime) {
        this.segmentTypes = segmentTypes;
        this.timeStamps = timeStamps;
        this.score = score;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Types [0,0,1,1,2] with stamps t0 to t4 yield (0, t1), (1, t3), (2, t4): each run ends at the
     * time of its own last sample, and onDraw starts the first arc at startTime.
     */
    public void parseSegments() {
        if (segments == null) {
            init();
        }
        if (segments != null) {
            segments.clear();
        }
        try {
            // Null or empty arrays throw here and take the catch path; a single sample adds no
            // segments, so only the base circle and labels are drawn.
            int last = segmentTypes[0];
            for (int i = 1; i < segmentTypes.length; i++) {
                if (last != segmentTypes[i]) {
                    Segment segment = new Segment();
                    segment.type = last;
                    // At a change of type, the run just closed ends at the previous sample's time.
                    segment.angle = parseAngle(timeStamps[i - 1].substring(11, 16));
                    segments.add(segment);

                    last = segmentTypes[i];
                }

                // The last sample closes the final run at its own time, whether or not its type
                // just changed.
                if (i == segmentTypes.length - 1) {
                    Segment segment = new Segment();
                    segment.type = last;
                    segment.angle = parseAngle(timeStamps[i].substring(11, 16));
                    segments.add(segment);
                }
            }

            dataReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            dataReady = false;
            segmentTypes = null;
            timeStamps = null;
            score = 0;
            duration = 0;
            startTime = null;
            endTime = null;
        }
        // Invalidated on success and on failure alike, so a failed parse clears what was drawn
        // before.
        invalidate();
    }

    /**
     * Places the icon and time text near p using fixed offsets chosen by the quarter the Canvas
     * angle falls in (about 270 to 360 top right, 0 to 90 bottom right, 90 to 180 bottom left, the
     * rest top left); isNight picks the icon.
     */
    private void drawLabel(Point p, Canvas canvas, float angle, String time, boolean isNight) {
        // Every branch halves the text size after drawing, so it is reset here before the text is
        // measured.
        textPaint.setTextSize(textSize);
        int linePadding = DensityUtil.dipToPx(getContext(), 3);
        float singleTextWidth = textPaint.measureText(time);
        // Icon width plus text width; used in the offsets below.
        float label_width = zzzIcon.getWidth() + singleTextWidth;
        float x = p.x;
        float y = p.y;
        if (isNight) {
            // 270, which is dial 0 (12:00 or 00:00), falls through to the last branch here but
            // into the first branch on the day side.
            if (angle > 270f && angle <= 360f) {
                Log.e("xx", "夜晚  第一象限 ");
                x = x + zzzIcon.getWidth() + linePadding * 6;
                y = y - sunIcon.getHeight() - linePadding * 6;
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(zzzIcon, x, y, textPaint);
                x = p.x - linePadding;
                y = p.y - linePadding * 2 - sunIcon.getHeight();
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            } else if (angle >= 0f && angle < 90f) {
                Log.e("xx", "夜晚   第二象限 ");
                x = x + zzzIcon.getWidth() + label_width - linePadding;
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(zzzIcon, x, y, textPaint);
                x = p.x + label_width / 2;
                y = y + label_width / 2 - sunIcon.getHeight();

                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            } else if (angle >= 90f && angle < 180f) {
                Log.e("xx", "夜晚   第三象限 ");
                x = x + zzzIcon.getWidth() + linePadding * 3 - label_width;
                y = y - zzzIcon.getHeight() + linePadding;

                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(zzzIcon, x, y, textPaint);
                x = p.x - linePadding * 4 - label_width;
                y = p.y + linePadding * 2;
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            } else {
                Log.e("xx", "夜晚   第四象限 ");

                x = x - zzzIcon.getWidth() * 2 - linePadding;
                y = y - linePadding * 2 - zzzIcon.getHeight();
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(zzzIcon, x, y, textPaint);
                x = p.x - label_width - linePadding * 2 - zzzIcon.getWidth();
                y = p.y - linePadding * 2;
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            }
        } else {
            // Unlike the night side, 270 and 180 are included in the first and third branches.
            if (angle >= 270f && angle <= 360f) {
                Log.e("xx", "白天  第一象限 ");
                x = x + sunIcon.getWidth() + label_width - linePadding * 4;
                y = y - sunIcon.getHeight() - linePadding * 2;
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(sunIcon, x, y, textPaint);
                x = sunIcon.getWidth() + p.x + linePadding;
                y = p.y - linePadding * 3;
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);

            } else if (angle >= 0f && angle < 90f) {
                Log.e("xx", "白天   第二象限 ");
                x = x + label_width - linePadding * 4;
                y = y + sunIcon.getHeight();
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(sunIcon, x, y, textPaint);
                x = p.x + sunIcon.getHeight() - linePadding * 4;
                y = p.y + label_width / 2;
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            } else if (angle >= 90f && angle <= 180f) {
                Log.e("xx", "白天   第三象限 ");
                x = x + sunIcon.getWidth() + linePadding * 2 - label_width;
                y = y - linePadding * 2 + sunIcon.getHeight();

                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(sunIcon, x, y, textPaint);
                x = p.x - label_width - linePadding * 6;
                y = p.y + linePadding * 2 + sunIcon.getHeight();
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            } else {
                Log.e("xx", "白天   第四象限 ");

                x = x + sunIcon.getWidth() * 2 + linePadding * 2 - label_width;
                y = y - label_width / 2 + linePadding;
                Log.e("xx", "drawBitmap x " + x + " ,y" + y);
                canvas.drawBitmap(sunIcon, x, y, textPaint);
                x = p.x - label_width / 2 - linePadding - sunIcon.getWidth() * 2;
                y = p.y + linePadding - sunIcon.getHeight();
                Log.e("xx", "drawText x  " + x + " ,y" + y);
                canvas.drawText(time, x, y, textPaint);
                textPaint.setTextSize(textSize / 2f);
            }
        }

    }

    // Maps "HH:mm" onto a 12-hour dial, half a degree per minute.
    private float parseAngle(String time) {
        int hour;
        String[] parts = time.split(":");
        hour = Integer.parseInt(parts[0]);
        // 23:45 gives h = 11, 11 * 60 + 45 = 705 minutes, so 352.5 degrees; 12:00 and 00:00 both
        // give 0. Non-numeric parts throw NumberFormatException.
        int h = 0;
        if (hour >= 12)
            h = hour - 12;
        else
            h = hour;
        int m = Integer.parseInt(parts[1]);
        return (float) (h * 60 + m) * 0.5f;
    }

    /**
     * One run of equal type: the colour type and the dial angle where it ends.
     */
    private class Segment {
        public int type;
        public float angle;

        @Override
        public String toString() {
            return "DataBean [type=" + type + ", angle=" + angle + "]";
        }
    }

}
