/*
 * Consumes every group tap so groups never collapse; since all groups are expanded at startup, the
 * FAQ list stays fully open.
 */
package com.garberia.sleepaid.more;

import android.view.View;
import android.widget.ExpandableListView;

class FaqGroupClickListener
	implements ExpandableListView.OnGroupClickListener {
	final AboutFAQActivity activity;

	FaqGroupClickListener(AboutFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
