/*
 * Records where each touch began. On release it compares the drag with twice the header's line
 * height to decide between refresh and load more. The header shows the loading text until a stop
 * method clears it.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.sleepaid.R;

/**
 * A ListView whose first row is a refresh header. Pulling down at the top asks the listener to
 * refresh, pulling up at the end asks it to load more; the listener answers with the stop methods.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView header;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// Added as a non-selectable header, so it counts in getCount and in positions, and row 0
		// is always the header.
		addHeaderView(header, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		header.setText(null);
	}

	public void stopLoadMore() {
		header.setText(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
			// Positive when the finger moved down, negative when it moved up.
			float pulled = event.getY() - downY;
			// With a line height of 20, a pull of more than 40 pixels while the header row is
			// visible refreshes; a push of more than 40 with the last row visible loads more.
			if (pulled > header.getLineHeight() * 2 && getFirstVisiblePosition() == 0) {
				header.setText(R.string.xlistview_loading);
				listener.onRefresh();
			} else if (-pulled > header.getLineHeight() * 2 && getLastVisiblePosition() == getCount() - 1) {
				header.setText(R.string.xlistview_loading);
				listener.onLoadMore();
			}
		}
		// Every event still reaches ListView, so scrolling and clicks work as usual.
		return super.onTouchEvent(event);
	}
}
