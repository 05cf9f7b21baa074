/*
 * Wraps a sleep chart and its floating detail popup in one frame so they can be placed as a single
 * view. The data constructors copy the sleep levels, time labels, segment lengths and snore data,
 * then call initViews. initViews builds a DaySleepCharView from that data, inflates the popup
 * layout above it and passes the popup to the chart through setView. After that, the chart's touch
 * handling moves and fills the popup.
 */
package com.garberia.sleepaid.util.omeview.barcharview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garberia.sleepaid.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BarToastView extends FrameLayout {

	private int unitsPerSegment;
	private int lastSegmentUnits;

	private int[] levels;
	private String[] timeLabels;
	private String startTime;
	private String endTime;
	private boolean snoreEnabled = false;
	private int[] snoreCounts;

	/**
	 * The two inflation constructors store no data and never call initViews, so a view built this
	 * way has no children.
	 */
	public BarToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BarToastView(Context context, int[] levels, String[] timeLabels,
			int unitsPerSegment, int lastSegmentUnits, String startTime,
			String endTime, LinearLayout mainLayout, View resultView,
			View testResults, boolean snoreEnabled, int[] snoreCounts) {
		super(context);
		this.unitsPerSegment = unitsPerSegment;
		this.lastSegmentUnits = lastSegmentUnits;
		this.levels = levels;
		this.timeLabels = timeLabels;
		this.startTime = startTime;
		this.endTime = endTime;
		this.snoreEnabled = snoreEnabled;
		if (snoreCounts != null) {
			this.snoreCounts = snoreCounts;
		} else {
			this.snoreCounts = null;
		}

		initViews(context);
	}

	public BarToastView(Context context, int[] levels, String[] timeLabels,
			int unitsPerSegment, int lastSegmentUnits, String startTime,
			String endTime, boolean snoreEnabled, int[] snoreCounts) {
		super(context);

		this.unitsPerSegment = unitsPerSegment;
		this.lastSegmentUnits = lastSegmentUnits;
		this.levels = levels;
		this.timeLabels = timeLabels;
		this.startTime = startTime;
		this.endTime = endTime;
		this.snoreEnabled = snoreEnabled;
		if (snoreCounts != null) {
			this.snoreCounts = snoreCounts;
		} else {
			this.snoreCounts = null;
		}
		initViews(context);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, so 15 dp at density 1.5 gives
	 * 22.5 + 0.5 = 23 px.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@SuppressLint("NewApi")
	private void initViews(Context context) {
		// The order of these steps matters. The chart is added first and the popup second, so the
		// popup draws above the chart in this frame. setView must run after inflation, or the
		// chart's touch handler has no popup views to move.
		DaySleepCharView chart = new DaySleepCharView(context, levels,
				timeLabels, unitsPerSegment, lastSegmentUnits, startTime,
				endTime, snoreEnabled, snoreCounts);

		addView(chart);
		// attachToRoot is false so the inflated root gets layout params built for this frame but
		// is attached only by the addView below.
		View barInfoLayout = LayoutInflater.from(context).inflate(
				R.layout.point_out, this, false);

		addView(barInfoLayout);
		chart.setView(barInfoLayout);

	}

	/**
	 * Parses all three strings as "yyyy-MM-dd HH:mm" and returns (now - end) / (now - start) in
	 * milliseconds. With start 22:00, end 06:00 the next day and now 02:00, this is -4h / 4h = -1.
	 * A parse failure leaves the result NaN. When now equals start, the division is by zero and
	 * yields an infinity or NaN.
	 */
	public double computeTimeRatio(String nowTime, String startTime,
			String endTime) {
		double ratio = Double.NaN;
		Date startDate, endDate, nowDate;
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		try {
			nowDate = dateTimeFormat.parse(nowTime);
			startDate = dateTimeFormat.parse(startTime);
			endDate = dateTimeFormat.parse(endTime);
			long sinceH = nowDate.getTime() - startDate.getTime();
			long nowToEndH = nowDate.getTime() - endDate.getTime();
			ratio = (double) nowToEndH / sinceH;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ratio;
	}

}
