/*
 * Works the same way as TestAdapter: it shows the strings given through setItems, each with a
 * title and an icon. The selected image marks the row at selectedIndex and every other row shows
 * the unselected one. selectedIndex starts at -1, so nothing is marked until setSelectedIndex
 * runs, and that call redraws the list. setItems must be called before the list is bound, because
 * getCount reads items.length.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;

public class TestTwoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public String[] items;
	private int selectedIndex = -1;

	public TestTwoAdapter(Context context) {
		super();

		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * No redraw is triggered here; a list that is already bound picks up the new array only when
	 * it next refreshes.
	 */
	public void setItems(String[] items) {
		this.items = items;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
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
		LinearLayout ll;
		if (convertView == null) {
			ll = (LinearLayout) inflater.inflate(R.layout.user_list_item,
					parent, false);
		} else {
			ll = (LinearLayout) convertView;
		}
		TextView txt_title = (TextView) ll.findViewById(R.id.txt_title);
		ImageView img_test = (ImageView) ll.findViewById(R.id.test_select);
		txt_title.setText(items[position]);
		// Setting the icon in both branches keeps a recycled row from showing the mark of the
		// position it held before.
		if (selectedIndex == position) {
			img_test.setImageResource(R.drawable.test_sel);
		} else {
			img_test.setImageResource(R.drawable.test_notsel);
		}
		return ll;
	}

}
