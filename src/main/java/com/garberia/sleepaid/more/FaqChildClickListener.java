/*
 * Opens the detail screen for a tapped FAQ entry. The FaqItem is taken from the activity's
 * faqGroups and passed under the "entity" extra that KnowledgeContentActivity reads.
 */
package com.garberia.sleepaid.more;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garberia.sleepaid.R;

class FaqChildClickListener implements ExpandableListView.OnChildClickListener {
	final AboutFAQActivity activity;

	FaqChildClickListener(AboutFAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		/* Open the selected entry */
		Intent it = new Intent(activity, KnowledgeContentActivity.class);
		it.putExtra("entity", activity.faqGroups.get(groupPosition).get(childPosition));
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
		// Returning true marks the child click as handled.
		return true;
	}
}
