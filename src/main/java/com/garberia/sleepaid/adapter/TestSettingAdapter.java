/*
 * Lists five fixed test titles taken from string resources, each row built from listview_item with
 * its "more" marker shown. Rows are recycled through convertView, and their children are fetched
 * through XListViewUtil.findView on each call.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.omeview.xlist.XListViewUtil;

public class TestSettingAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	String[] items;

	public TestSettingAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The array size fixes getCount at five; adding a title means growing the array as well as
		// filling the new slot.
		items=new String[5];
		items[0]=context.getString(R.string.test_title1);
		items[1]=context.getString(R.string.test_title2);
		items[2]=context.getString(R.string.test_title3);
		items[3]=context.getString(R.string.test_title4);
		items[4]=context.getString(R.string.test_title5);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.listview_item, parent, false);
		}
		TextView textTitle = (TextView) XListViewUtil.findView(convertView,
				R.id.txt_title);

		textTitle.setText(items[position]);

		TextView textMore = (TextView) XListViewUtil.findView(convertView,
				R.id.moreImageView);
		// Set on every call, so a recycled row shows the marker whatever its earlier state.
		textMore.setVisibility(View.VISIBLE);

		return convertView;
	}

}
