/*
 * Shows the strings given through setItems, one row each with a title and an icon. The icon is the
 * selected image for the row at selectedIndex and the unselected image for every other row.
 * selectedIndex starts at -1, so no row is selected until setSelectedIndex is called, and that
 * call also redraws the list. setItems must run before the list asks for a count, because getCount
 * reads the array's length.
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

public class TestAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public String[] items;
	private int selectedIndex = -1;

	public TestAdapter(Context context) {
		super();
		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Does not call notifyDataSetChanged, so a list already bound to this adapter only shows the
	 * new array on its next redraw.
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
		// Children are looked up again on every call, even for recycled rows, since no holder is
		// stored.
		TextView txt_title=(TextView) ll.findViewById(R.id.txt_title);
		ImageView img_test=(ImageView) ll.findViewById(R.id.test_select);
		txt_title.setText(items[position]);
		// Both branches set an icon, so a recycled row never keeps the selection mark of its old
		// position.
		if(selectedIndex==position){
			img_test.setImageResource(R.drawable.test_sel);
		}else{
			img_test.setImageResource(R.drawable.test_notsel);
		}
		return ll;
	}

}
