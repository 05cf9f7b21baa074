/*
 * Draws one night's sleep as a row of coloured bars and shows details for the bar under the user's
 * finger. The constructor runs three steps in order. computeSegmentWidths turns each sample's
 * minutes into pixels. computeBoundaries calls buildSegments to merge runs of equal level, then
 * records each run's right edge and time labels. addHistogramViews adds one HistogramView per run,
 * side by side. A parent must call setView with the popup layout before any touch. After that,
 * onTouchEvent slides the popup and its pointer along the finger and calls showSegmentInfo for the
 * run found in the boundaries.
 */
package com.garberia.sleepaid.util.omeview.barcharview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.omeview.HistogramView;

import java.util.ArrayList;

public class DaySleepCharView extends LinearLayout {

	private Context context;
	
	/**
	 * The screen height is divided by this value to give scale, which sizes chartHeight and
	 * labelOffset.
	 */
	public static int referenceWidth = 1600 ;
	private static final String TAG = "DaySleepCharView";
	private int[] levels;
	private String[] times;// 每段对应的时间
	private int unitsPerSegment;// 每段所占分钟
	private int lastSegmentUnits;// 最后一段所占分钟
	private String startTime;
	private String endTime;
	private Paint paintPrimary;
	private Paint paintSecondary;
	/**
	 * The chart width is split into this many layout units, and pxPerUnit converts units to
	 * pixels.
	 */
	private int totalUnits = 640;// 总宽度
	private int segmentCount = 0;// 数据量
	private float scale;// 缩放比例
	private float pxPerUnit;
	private String[] timeMarkers;
	private float[] segmentWidths;
	private ArrayList<Float> segmentOffsets;
	private float[] boundaries;
	private ArrayList<Integer> stateList;
	private ArrayList<String> timeList;

	private int chartWidth = 0;// 数据图的实际宽度

	private TextView timeText;
	private TextView depthText;

	private final String colorWake = "#40b50d";// 清醒
	private final String colorShallow = "#01809f";// 浅睡
	private final String colorDeep = "#132a3d";// 深睡

	/**
	 * The number of units left empty on each side, so bars fill totalUnits - 2 * 23 = 594 units.
	 */
	private int marginUnits = 23;// 边距间隔

	/**
	 * Set to 50 dp. The popup is centred on the finger by subtracting this value, and it also
	 * trims the range the popup can slide over.
	 */
	private int edgeOffset = 0;// 标示框位置偏移
	private float chartHeight = 0;// 图的高度
	private float labelOffset = 0;// 标签高度偏移

	private int[] snoreCounts;
	private ArrayList<Integer> snoreCountList;
	/**
	 * This stays true until the first wake run has added its width to lineLeft, so only one wake
	 * run is counted.
	 */
	private boolean firstPending = true;
	private LinearLayout toastLayout;
	private LayoutParams toastParams;
	private LayoutParams triangleParams;
	private View triangleView;

	/**
	 * lineLeft is the left margin plus the width of the first wake run. rightMargin sums the
	 * widths of every run except the first and the last.
	 */
	private float lineLeft = 0;
	private float rightMargin = 0;

	private boolean snoreEnabled = false;

	public DaySleepCharView(Context context, int[] levels, String[] times,
			int unitsPerSegment, int lastSegmentUnits, String startTime,
			String endTime, boolean snoreEnabled, int[] snoreCounts) {
		super(context);

		this.context = context;

		this.unitsPerSegment = unitsPerSegment;
		this.lastSegmentUnits = lastSegmentUnits;
		this.times = times;
		this.startTime = startTime;
		this.endTime = endTime;
		this.snoreEnabled = snoreEnabled;
		if (snoreCounts != null) {
			this.snoreCounts = snoreCounts;
		} else {
			this.snoreCounts = null;
		}
		// levels must be non-empty and times at least as long, because buildSegments reads index 0
		// of both.
		segmentCount = levels.length;
		// The chart spans the screen width less 30 dp.
		chartWidth = AppConfig.screenWidth - dpToPx(context, 30);

		scale = (float) AppConfig.screenHeight / referenceWidth;

		pxPerUnit = (float) chartWidth / totalUnits;

		this.levels = levels;
		this.paintPrimary = new Paint();
		this.paintPrimary.setAntiAlias(true);
		this.paintSecondary = new Paint();
		this.paintSecondary.setAntiAlias(true);
		// If any step throws, the error is printed and the view is left with whatever bars were
		// added so far.
		try {
			computeSegmentWidths();
			computeBoundaries();
			addHistogramViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算每段像素宽度长
	 */
	private void computeSegmentWidths() {
		segmentWidths = new float[segmentCount];
		float pageCanvasUnitWidth = 0;
		/* 总分钟数 */
		int allUnits = 0;
		if (lastSegmentUnits == 0) {
			allUnits = segmentCount * unitsPerSegment;
		} else {
			allUnits = (segmentCount - 1) * unitsPerSegment + lastSegmentUnits;
		}
		// Spreads the 594 usable units over the total minutes. For example, 4 samples of 30
		// minutes with a last one of 10 give 100 minutes, so each minute gets pxPerUnit * 5.94 px
		// and all widths together fill 594 units.
		pageCanvasUnitWidth = pxPerUnit
				* ((float) (totalUnits - marginUnits * 2)) / (float) allUnits;
		if (lastSegmentUnits == 0) {
			for (int i = 0; i < segmentCount; i++) {
				segmentWidths[i] = (float) unitsPerSegment
						* pageCanvasUnitWidth;
			}
		} else {
			for (int i = 0; i < segmentCount - 1; i++) {
				segmentWidths[i] = (float) unitsPerSegment
						* pageCanvasUnitWidth;
			}
			segmentWidths[segmentCount - 1] = pageCanvasUnitWidth
					* (float) lastSegmentUnits;
		}

		edgeOffset = dpToPx(context, 50);
	}

	private void computeBoundaries() {
		buildSegments();
		int size = 0;
		// Each boundary is the left margin plus the widths of runs 0 through i, which is the x of
		// run i's right edge. onTouchEvent compares touch x against these values.
		float offset = pxPerUnit * marginUnits;
		chartHeight = scale * 355;
		labelOffset = 118 * chartHeight / 288;
		size = segmentOffsets.size();
		boundaries = new float[size];
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				boundaries[i] = offset + segmentOffsets.get(i);
			} else {
				boundaries[i] = boundaries[i - 1] + segmentOffsets.get(i);
			}
			offset += segmentOffsets.get(i);
		}
		// For run i, timeMarkers[i] and timeMarkers[i + 1] bracket its time span. The loop writes
		// indexes 1 to size from timeList, so the last slot holds the last run's label.
		timeMarkers = new String[size + 1];
		timeMarkers[0] = startTime;
		timeMarkers[size] = endTime;
		for (int i = 0; i < size; i++) {
			timeMarkers[i + 1] = timeList.get(i);
		}

	}

	/**
	 * Merges adjacent samples with the same level into runs, and fills four lists whose index i
	 * all describe run i. For levels [0,0,1,1,1,2], the runs get widths w0+w1, w2+w3+w4 and w5,
	 * states 0, 1 and 2, and the time labels of samples 1, 4 and 5, which is each run's last
	 * sample.
	 */
	private void buildSegments() {
		segmentOffsets = new ArrayList<Float>();
		stateList = new ArrayList<Integer>();
		timeList = new ArrayList<String>();
		snoreCountList = new ArrayList<Integer>();
		int currentState = levels[0];
		String currentTime = times[0];
		int snoreCount = 0;
		float currentOffset = 0.0f;
		// Sample 0 always matches currentState, so it takes the else branch and its width and
		// snore count start the first run.
		for (int i = 0; i < segmentCount; i++) {
			if (levels[i] != currentState) {
				stateList.add(currentState);
				timeList.add(currentTime);
				currentState = levels[i];
				currentTime = times[i];
				segmentOffsets.add(currentOffset);
				currentOffset = 0.0f;
				currentOffset += segmentWidths[i];
				// 保存每段的鼾声数
				if (snoreCounts != null && snoreEnabled) {
					// 将上一段的鼾声数添加进列表，并从新段的鼾声数重新计数
					snoreCountList.add(snoreCount);
					// A new run starts its snore total from the count of its first sample.
					snoreCount = snoreCounts[i];
				}
			} else {
				currentOffset += segmentWidths[i];
				currentTime = times[i];
				// 相邻同状态段的鼾声数相加
				if (snoreCounts != null && snoreEnabled) {
					snoreCount += snoreCounts[i];
				}
			}
		}

		// This flushes the run still open when the loop ends.
		if (currentOffset != 0.0f) {
			segmentOffsets.add(currentOffset);
			stateList.add(currentState);
			timeList.add(currentTime);
			if (snoreCounts != null && snoreEnabled) {
				snoreCountList.add(snoreCount);
			}
		}
	}

	/**
	 * Each bar is sized as the run width plus the fraction lost when earlier widths were
	 * truncated. For example, widths of 10.4 three times become 10, 10 (10.8) and 11 (11.2)
	 * pixels, so rounding gaps do not build up. Only levels 0, 1 and 2 get a bar.
	 */
	private void addHistogramViews() {
		float carry = 0;
		int size = segmentOffsets.size();
		int beginMargin = (int) (pxPerUnit * marginUnits);
		lineLeft = pxPerUnit * marginUnits;
		for (int i = 0; i < size; i++) {
			HistogramView view = new HistogramView(context);
			if (stateList.get(i) == 0) {
				view.setProgress(1.0);
				view.setRateBackgroundColor(colorDeep);
				view.setOrientation(1);
				float width = segmentOffsets.get(i) + carry;
				carry = width - (int) width;
				LinearLayout.LayoutParams lp;
				/* 为了消除相邻分段 栏形的缝隙 */
				lp = new LinearLayout.LayoutParams((int) width, LayoutParams.MATCH_PARENT);
				// Only the first bar carries the left margin. beginMargin is then reset to 0, so
				// later bars sit directly after the one before them.
				lp.leftMargin = beginMargin;
				addView(view, lp);
				if (i > 0 && i < size - 1) {
					rightMargin = rightMargin + segmentOffsets.get(i);
				}
			} else if (stateList.get(i) == 1) {
				view.setProgress(1.0);
				view.setRateBackgroundColor(colorShallow);
				view.setOrientation(1);
				float width = segmentOffsets.get(i) + carry;
				carry = width - (int) width;
				LinearLayout.LayoutParams lp;
				lp = new LinearLayout.LayoutParams((int) width, LayoutParams.MATCH_PARENT);
				lp.leftMargin = beginMargin;
				addView(view, lp);
				if (i > 0 && i < size - 1) {
					rightMargin = rightMargin + segmentOffsets.get(i);
				}
			} else if (stateList.get(i) == 2) {
				view.setProgress(1.0);
				view.setRateBackgroundColor(colorWake);
				view.setOrientation(1);
				float width = segmentOffsets.get(i) + carry;
				carry = width - (int) width;
				if (firstPending) {
					lineLeft = lineLeft + segmentOffsets.get(i);
					firstPending = false;
				}
				if (i > 0 && i < size - 1) {
					rightMargin = rightMargin + segmentOffsets.get(i);
				}
				LinearLayout.LayoutParams lp;
				lp = new LinearLayout.LayoutParams((int) width, LayoutParams.MATCH_PARENT);
				lp.leftMargin = beginMargin;
				addView(view, lp);
			}
			beginMargin = 0;
		}
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Stops the parent from intercepting the gesture, so a drag keeps reaching this chart.
		this.getParent().requestDisallowInterceptTouchEvent(true);

		float moveX = event.getRawX();
		// The popup's left margin follows the finger minus edgeOffset, clamped to the range 0 to
		// chartWidth - 2 * edgeOffset. Inside that range, the pointer sits at the popup's origin.
		if ((int) moveX - edgeOffset >= 0
				&& (int) moveX - edgeOffset <= chartWidth - edgeOffset * 2) {
			toastParams.leftMargin = (int) moveX - edgeOffset;
			triangleParams.leftMargin = 0;
		} else if ((int) moveX - edgeOffset < 0) {
			toastParams.leftMargin = 0;
			if ((int) moveX - edgeOffset > (int) (pxPerUnit * marginUnits
					- edgeOffset)) {
				triangleParams.leftMargin = (int) moveX - edgeOffset;
			} else {
				triangleParams.leftMargin = (int) (pxPerUnit * marginUnits - edgeOffset);
			}
		} else {
			// Near the right edge, the popup is pinned at its rightmost position. The pointer
			// moves by how far the finger is past chartWidth - edgeOffset, capped at edgeOffset
			// minus the chart margin.
			int rightEdge = chartWidth - edgeOffset;
			int pastRight = (int) moveX - rightEdge;
			if (edgeOffset - pastRight > pxPerUnit * marginUnits) {
				triangleParams.leftMargin = pastRight;
			} else {
				triangleParams.leftMargin = (int) (edgeOffset - pxPerUnit
						* marginUnits);
			}
			toastParams.leftMargin = chartWidth - edgeOffset * 2;
		}
		triangleView.setLayoutParams(triangleParams);

		// Raises the popup so its bottom sits labelOffset above the chart height. It uses the
		// popup's measured height, which is 0 before the popup's first layout.
		toastParams.topMargin = (int) (chartHeight
				- toastLayout.getHeight() - labelOffset);
		toastLayout.setLayoutParams(toastParams);
		toastLayout.setVisibility(View.VISIBLE);

		int index = -1;
		int size = stateList.size();
		// Picks the first run whose right edge lies beyond the finger. Past the last edge nothing
		// matches and the text stays as it was.
		for (int i = 0; i < size; i++) {
			if (boundaries[i] > moveX) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			showSegmentInfo(index);
		}
		// Every event is consumed, including the release, and the popup stays visible afterwards.
		return true;
	}

	private void showSegmentInfo(int index) {
		// In snore mode with snore counts, levels 0, 1, 2 show snore labels with the run's snore
		// count in parentheses, which replaces the text set in each case.
		if (snoreEnabled && snoreCounts != null) {
			StringBuilder depthStringBuilder = new StringBuilder();
			switch (stateList.get(index)) {
			case 0:
				depthStringBuilder.append(context.getString(R.string.quiet_snore))
					.append("(").append(snoreCountList.get(index)).append(")");
				depthText.setText(R.string.quiet_snore);
				break;
			case 1:
				depthStringBuilder
				.append(context.getString(R.string.mid_snore))
				.append("(").append(snoreCountList.get(index)).append(")");
				depthText.setText(R.string.mid_snore);
				break;
			case 2:
				depthStringBuilder.append(context.getString(R.string.noise_snore))
					.append("(").append(snoreCountList.get(index)).append(")");
				depthText.setText(R.string.noise_snore);
				break;
			}
			depthText.setText(depthStringBuilder.toString());
		} else {
			switch (stateList.get(index)) {
			case 0:
				depthText.setText(R.string.deep_sleep);
				break;
			case 1:
				depthText.setText(R.string.shallow_sleep);
				break;
			case 2:
				depthText.setText(R.string.wake_up);
				break;
			}
		}

		// Characters 11 to 16 of a "yyyy-MM-dd HH:mm" label are "HH:mm", so the text reads like
		// "23:10-23:40". Each label must be at least 16 characters long.
		timeText.setText(new StringBuilder(timeMarkers[index].substring(
				11, 16)).append("-")
				.append(timeMarkers[index + 1].substring(11,
						16)).toString());
	}

	/**
	 * Caches the popup's views and their layout params so that onTouchEvent can move them. The
	 * params are cast to LinearLayout.LayoutParams, so the popup and its pointer must sit inside
	 * LinearLayouts.
	 */
	public void setView(View view) {
		toastLayout = (LinearLayout) view.findViewById(R.id.mytoast);
		toastParams = (LayoutParams) toastLayout.getLayoutParams();
		toastLayout = (LinearLayout) view.findViewById(R.id.mytoast);
		depthText = (TextView) view.findViewById(R.id.sleep_depth);
		timeText = (TextView) view.findViewById(R.id.sleep_depth_time);
		triangleView = view.findViewById(R.id.inverted_triangle);
		triangleParams = (LayoutParams) triangleView.getLayoutParams();
	}

	public float getlineLeft() {
		return lineLeft;
	}

	public float getAllWith() {
		return chartWidth;
	}

	public float getrightMargin() {
		// Subtracts 2 dp from the summed width of the inner runs.
		return rightMargin - dpToPx(context, 2);
	}

	public boolean hasMultipleSegments() {
		// True only when the night has at least three runs.
		return segmentOffsets.size() > 2;
	}
}
