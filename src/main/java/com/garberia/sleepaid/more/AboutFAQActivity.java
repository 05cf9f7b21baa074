/*
 * Shows the FAQ as an expandable list built from database rows, with every group opened and kept
 * open. onCreate loads the rows into faqGroups before building the views, because the adapter is
 * created from that list. The group listener swallows taps so groups cannot collapse. The child
 * listener reads faqGroups directly to pass the tapped item to the detail screen.
 */
package com.garberia.sleepaid.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.FaqExpandableAdapter;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.dbhelp.DBHelper4SuperHypnotist;
import com.garberia.sleepaid.util.dbhelp.DatabaseConfig;
import com.garberia.sleepaid.util.model.FaqItem;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

import java.util.ArrayList;

public class AboutFAQActivity extends BaseActivity {

	private ExpandableListView faqListView;
	private FaqExpandableAdapter faqAdapter;
	private DBHelper4SuperHypnotist dbHelper;
	/**
	 * Package-private so FaqChildClickListener can look up the tapped item by group and child
	 * position.
	 */
	ArrayList<ArrayList<FaqItem>> faqGroups;
	private String[] queryColumns = new String[] { "_id", "pid", "title", "content" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_faq_activity);
		initTitleBar();
		initData();
		initViews();
		initListeners();
	}

	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.more_FAQ_title);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new FaqBackListener(this));
	}

	@Override
	protected void initData() {
		dbHelper = new DBHelper4SuperHypnotist(this);
		loadFaqData();
	}

	private void loadFaqData() {
		String[] pids = { "0", "1" };
		// The outer list holds one entry per group, and the child listener indexes it as
		// get(groupPosition).get(childPosition).
		faqGroups = dbHelper.queryGroupedList(
				DatabaseConfig.getTableName(), queryColumns, "pid",
				pids);

	}

	@Override
	protected void initViews() {
		faqListView = (ExpandableListView) findViewById(R.id.message_faq_exlv);
		faqAdapter = new FaqExpandableAdapter(this, faqGroups);
		faqListView.setAdapter(faqAdapter);
		faqListView.setGroupIndicator(null);
		// Read once, before any group is expanded, so the count covers only collapsed rows and
		// each index in the loop names a group.
		int count = faqListView.getCount();
		for (int i = 0; i < count; i++) {
			faqListView.expandGroup(i);
		}
		faqListView.setOnGroupClickListener(new FaqGroupClickListener(this));
		faqListView.setOnChildClickListener(new FaqChildClickListener(this));

	}

	@Override
	protected void initListeners() {
	}

}
