/*
 * Groups the widget references used by the test screens. Most fields are static, so there is one
 * shared reference across all holders and whichever code assigns them last is what every reader
 * sees. Only the non-static fields, such as menuButton and statusView, belong to a single holder
 * instance.
 */
package com.garberia.sleepaid.testing;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public final class TestViewHolder {
	/**
	 * This is an instance field, so each holder keeps its own value.
	 */
	public ImageButton menuButton;
	/**
	 * This is static, so it is shared by every screen that uses this holder.
	 */
	public static TextView titleView;
	public static ImageButton backButton;
	public static TextView contentView;
	public static TextView questionView;
	public static Button optionButton1;
	public static Button optionButton2;
	public static Button optionButton3;
	public static Button optionButton4;
	public static TextView progressView;
	public static ImageButton nextButton;
	public static TextView summaryView;
	public static TextView resultView;
	public static TextView hintView;
	public TextView statusView;
	public TextView detailView;
	public Button startButton;
	public Button stopButton;
	public SeekBar seekBar;
	public Button resetButton;
	public TextView scoreView;
	public static TextView noteView;
	public static TextView nameView;
	public static TextView dateView;
	public static TextView timeView;
	public static TextView efficiencyView;
	public static TextView sleepTimeView;
	public static TextView wakeTimeView;
	public static TextView durationView;
	public static Button optionButton5;
	public static Button optionButton6;
	public static TextView countView;
}
