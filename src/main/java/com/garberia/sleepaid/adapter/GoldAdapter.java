/*
 * Shows coin records in a list, one row per GoldRecord with its detail text, formatted time and
 * signed amount. Rows are recycled through a view holder kept in the view's tag, so child views
 * are looked up only when a new row is inflated. setRecords swaps in a new list and asks the list
 * to redraw. Row backgrounds alternate by position.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.DataParams;
import com.garberia.sleepaid.util.model.GoldRecord;

import java.util.ArrayList;
import java.util.List;

/** 金币的适配器 */
public class GoldAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<GoldRecord> records;
	private Context context;

	public GoldAdapter(Context context, List<GoldRecord> records) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.records = records;
	}

	/**
	 * Keeps the caller's list reference, so the caller's later edits to that list show up on the
	 * next redraw.
	 */
	public void setRecords(List<GoldRecord> records) {
		this.records = new ArrayList<GoldRecord>();
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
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
		GoldViewHolder holder;
		if(convertView==null){
			// Inflating against the parent with attachToRoot false keeps the row layout's own size
			// params without adding the row to the list here.
			convertView = inflater.inflate(R.layout.my_gold_list_item, parent, false);
			holder = new GoldViewHolder();
			holder.detail = (TextView) convertView.findViewById(R.id.item_detail);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			holder.gold = (TextView) convertView.findViewById(R.id.item_gold);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_ll_layout);
			convertView.setTag(holder);
		}else{
			holder = (GoldViewHolder) convertView.getTag();
		}

		final GoldRecord goldRecord = records.get(position);
		// Position 1 gives (1+1)%2 == 0, so the second, fourth and later even rows are light gray
		// and the rest white. Both branches set a colour, so a recycled row never keeps the colour
		// from its old position.
		if((position+1)%2 == 0){
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
		}else{
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.bgWhite));
		}
		holder.detail.setText(goldRecord.getDetail());
		holder.time.setText(DataParams.formatTime(goldRecord.getTime()));
		
		// Only amounts above zero get a plus sign and the gold colour, so 5 shows "+5". Zero and
		// negatives fall to the else branch, so 0 shows "0" and -3 shows "-3", both in black.
		if(goldRecord.getGold() > 0){
			holder.gold.setText("+" + goldRecord.getGold());
			holder.gold.setTextColor(context.getResources().getColor(R.color.gold_plus));
		}else{
			holder.gold.setText(goldRecord.getGold() + "");
			holder.gold.setTextColor(context.getResources().getColor(R.color.bgBlack));
		}
		return convertView;
	}
	
	class GoldViewHolder{
		TextView detail;
		TextView time;
		TextView gold;
		LinearLayout layout;
	}
}
