/*
 * Lays out one child per adapter item in a row and shifts the row by scrollOffset, which drags and
 * setSelection change and onLayout clamps. The adapter's data-set observer rebinds the children
 * through fillViews. A GestureDetector fed by onTouchEvent turns drags into offsets and taps into
 * item clicks. The child index always equals the adapter position, and tap handling and
 * getSelectedView rely on that.
 */
package com.garberia.sleepaid.main.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal AdapterView: the adapter's views side by side, scrolled by dragging. A tap on a
 * view calls the item click listener; setSelection scrolls that item to the left edge.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * The number of pixels the row is shifted left; onLayout keeps it between 0 and the row width
	 * minus the view width.
	 */
	private int scrollOffset;
	/**
	 * -1 means nothing is selected.
	 */
	private int selection = -1;
	/**
	 * Tells the next layout to move scrollOffset to the selected item; the layout then clears it.
	 */
	private boolean scrollToSelection;
	private final GestureDetector detector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the gesture, so the detector receives the scroll and tap
				// events that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The distance is the previous x minus the current x, so dragging left gives a
				// positive dx and brings items further right into view.
				scrollOffset += (int) dx;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Child i is item i, so the child's index serves as the position and gives the
					// adapter id.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						return performItemClick(child, i, adapter.getItemId(i));
					}
				}
				return false;
			}
		});
		// Every tap is an item click, a quick second one too.
		detector.setOnDoubleTapListener(null);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// A null adapter throws NullPointerException here.
		adapter.registerDataSetObserver(observer);
		// The old children are dropped so that none from the previous adapter is passed as a
		// convertView.
		removeAllViewsInLayout();
		fillViews();
	}

	@Override
	public View getSelectedView() {
		return selection < 0 ? null : getChildAt(selection);
	}

	@Override
	public void setSelection(int position) {
		selection = position;
		scrollToSelection = true;
		requestLayout();
	}

	/** Binds each item to its current view (passed back as convertView), adding any missing. */
	private void fillViews() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// getChildAt returns null past the last child, so new items get no convertView.
			View old = getChildAt(i);
			View view = adapter.getView(i, old, this);
			// A returned convertView is already in place; only a different view replaces the old
			// one at index i.
			if (view != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams params = view.getLayoutParams();
				if (params == null) {
					// Items without layout params take their natural width and the full height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(view, i, params, true);
			}
		}
		// Children left over from a larger data set are removed; for example, 5 children and 3
		// items removes the last 2.
		if (getChildCount() > count) {
			removeViewsInLayout(count, getChildCount() - count);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The width is unbounded so each child reports its natural width; the height follows
			// the parent's spec and the child's own height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		// resolveSize fits the summed width and the tallest height to the parent's limits.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (scrollToSelection && i == selection) {
				// The offset becomes the total width of the items before the selection; items 100
				// px wide with selection 3 give 300.
				scrollOffset = total;
			}
			total += getChildAt(i).getMeasuredWidth();
		}
		scrollToSelection = false;
		// With a 900 px row in a 400 px view, the offset is held to 0..500. A row narrower than
		// the view gives a negative upper bound, and max pins the offset to 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - (right - left)));
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are placed from minus the offset, each at the top and at its measured size.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
