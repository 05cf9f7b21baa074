/*
 * Builds the cards of the music play list: each MusicItem supplies a drawable name, a title and an
 * English name, and each card is sized from the screen width. One index is marked selected and
 * every other card gets a gray mask. setSelectedIndex moves that mark and redraws. Views are
 * recycled through a holder kept in the view's tag.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.model.MusicItem;

import java.util.List;

public class PlayListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MusicItem> items;
	private boolean autoPlay = false;
	private Bitmap defaultBitmap = null;
	private Bitmap selectedBitmap = null;
	/**
	 * Starts at 0, so the first card shows without a mask before any selection is made.
	 */
	private int selectedIndex = 0;

	public PlayListAdapter(Context context, List<MusicItem> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<MusicItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlayViewHolder holder;
		if (convertView == null) {
			holder = new PlayViewHolder();
			convertView = inflater.inflate(R.layout.main_play_item, null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.audio_main);
			holder.background = (ImageView) convertView
					.findViewById(R.id.iv_play_bg);
			holder.title = (TextView) convertView
					.findViewById(R.id.iv_play_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.iv_play_entitle);
			holder.grayMask = convertView.findViewById(R.id.play_view_gray);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rl_music);
			convertView.setTag(holder);
		} else {
			holder = (PlayViewHolder) convertView.getTag();
		}

		// Resolves the drawable from its name at runtime. getIdentifier returns 0 when no drawable
		// has that name, and setBackgroundResource(0) then leaves the card with no background.
		int resId = context.getResources().getIdentifier(
				items.get(position).getImageName(), "drawable",
				context.getPackageName());
		holder.background.setBackgroundResource(resId);

		holder.title.setText(items.get(position).getTitle());
		holder.subtitle.setText(items.get(position).getEnglishName());

		// Both branches set the visibility, so a recycled card never carries over the mask state
		// from its previous position.
		if (selectedIndex != position) {
			holder.grayMask.setVisibility(View.VISIBLE);
		} else {
			holder.grayMask.setVisibility(View.GONE);
		}

		//when bootom 
		if (position == items.size() - 1) {
			holder.layout.setPadding(1, 0, 1, 0);
		} else {
			holder.layout.setPadding(1, 0, 1, 0);
		}
		// The casts rely on the container's parent in main_play_item being a LinearLayout and the
		// background's parent being a RelativeLayout.
		LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) holder.container
				.getLayoutParams();
		// A 1080-pixel screen width gives 1080 / 2.2 = 490.9, truncated to 490 pixels, so a bit
		// over two cards fit across. The background image gets the same width below.
		containerParams.width = (int) (AppConfig.screenWidth/2.2f);
		holder.container.setLayoutParams(containerParams);
		
		RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) holder.background
				.getLayoutParams();
		backgroundParams.width = (int) (AppConfig.screenWidth/2.2f);
		holder.background.setLayoutParams(backgroundParams);
		return convertView;
	}

	private int dpToPx(float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adds or subtracts 0.5 before the int cast truncates toward zero, so halves round away
		// from zero. At density 1.5, 3 dp gives 4.5 + 0.5 = 5 and -3 dp gives -4.5 - 0.5 = -5.
		return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * density);
	}

	/**
	 * Any int is accepted; an index outside the list leaves every card masked.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	class PlayViewHolder {
		LinearLayout layout;
		ImageView background;
		TextView title;
		TextView subtitle;
		View grayMask;
		RelativeLayout container;
	}

}
