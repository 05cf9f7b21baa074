/*
 * Feeds an expandable list with FAQ entries in two sections, one group for each inner list in
 * children and one row for each FaqItem in it. Group headers take their text from two string
 * resources that the constructor loads once, so a group position indexes straight into that title
 * array. Child rows show only the item's title, with the "more" marker made visible. Every header
 * and row view is inflated fresh on each call.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.FaqItem;

import java.util.ArrayList;

/** FAQ的ExpandableList适配器 */
public class FaqExpandableAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds exactly two titles, index 0 for the sleep section and index 1 for the second one, so
	 * children must hold no more than two lists or getGroupView has no title for the extra group.
	 */
	private String[] groupTitles = new String[2];

	private ArrayList<ArrayList<FaqItem>> children;

	public FaqExpandableAdapter(Context context,
			ArrayList<ArrayList<FaqItem>> children) {
		inflater = LayoutInflater.from(context);
		this.children = children;
		groupTitles = new String[2];
		groupTitles[0] = context.getString(R.string.faq_aboutsleep);
		groupTitles[1] = context.getString(R.string.faq_aboutbbt);
	}

	@Override
	public int getGroupCount() {
		return children.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the whole inner list of FaqItems for the group, not its header title.
		return children.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within one group: child 0 of group 0 and child 0 of group 1
		// both get id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is not used here; each call inflates a new header with no parent attached.
		View view = inflater.inflate(R.layout.more_faq_group, null);
		TextView txt_title = (TextView) view.findViewById(R.id.more_faqname);
		txt_title.setText(groupTitles[groupPosition]);
		view.setClickable(true);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Like the header, each child row is inflated anew instead of reusing convertView.
		View view = inflater.inflate(R.layout.listview_item, null);
		TextView txt_title = (TextView) view.findViewById(R.id.txt_title);

		TextView textMore = (TextView) view.findViewById(R.id.moreImageView);
		textMore.setVisibility(View.VISIBLE);

		txt_title.setText(children.get(groupPosition).get(childPosition).getTitle());
		// The left inset is 10 raw pixels, not density-scaled, so it looks narrower on denser
		// screens.
		txt_title.setPadding(10, 0, 0, 0);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
