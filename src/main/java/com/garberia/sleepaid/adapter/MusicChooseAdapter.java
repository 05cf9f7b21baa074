/*
 * Shows songs in a checkable list, each row with the song name, a singer-album line and a checkbox
 * whose state is kept in the parallel checked list. Row views are cached per position in a map
 * instead of using convertView, so each position keeps its own view and a check listener created
 * once for it. checked starts with one false entry per song. Callers may replace it, but its
 * indexes must stay aligned with musics.
 */
package com.garberia.sleepaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.Song;
import com.garberia.sleepaid.util.omeview.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicChooseAdapter extends BaseAdapter {
	public Context context;
	public List<Song> musics;

	/**
	 * One flag per song at the same index; getView reads checked.get(position), so a list shorter
	 * than musics throws for the positions it lacks.
	 */
	public List<Boolean> checked;
	/**
	 * Only stored and read through its accessors here; getView does not consult it.
	 */
	public boolean editMode = false;
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public MusicChooseAdapter(Context c, List<Song> list) {
		context = c;
		musics = list;
		checked = new ArrayList<Boolean>();
		for (int i = 0; i < list.size(); i++) {
			checked.add(false);
		}
	}

	public void setChecked(List<Boolean> checked) {
		this.checked = checked;
	}

	public List<Boolean> getChecked() {
		return checked;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return musics.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the Song.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		MusicViewHolder holder;
		// The cache is keyed by position, so each position's view is inflated once and is only
		// ever shown again at that position. The map keeps one view for every position that has
		// been displayed.
		if (viewCache.get(position) == null) {
			holder = new MusicViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.mix_choose_music_adapter_item, parent, false);
			holder.checkBox = (CheckBox) view
					.findViewById(R.id.mix_choose_music_check);
			holder.title = (AlwaysMarqueeTextView) view
					.findViewById(R.id.mix_choose_music_name);
			holder.info = (AlwaysMarqueeTextView) view
					.findViewById(R.id.mix_choose_music_info);
			holder.layout = (LinearLayout) view
					.findViewById(R.id.mix_choose_music_ll);
			viewCache.put(position, view);
			// The listener gets this adapter and a fixed position, which stays correct because the
			// cached view never moves to another position.
			holder.checkBox.setOnCheckedChangeListener(new MusicCheckListener(this, position));
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (MusicViewHolder) view.getTag();
		}

		holder.title.setText(musics.get(position).getSongName());
		try {
			// A null or empty singer gives the unknown-singer, unknown-album text. A singer with
			// no album gives the singer followed by "-" and the unknown-album placeholder. Singer
			// "A" with album "B" gives "A-B".
			if (musics.get(position).getSinger() == null
					|| musics.get(position).getSinger().equals("")) {
				holder.info.setText("歌手未知-未知专辑");
			} else {
				if (musics.get(position).getAlbum() == null
						|| musics.get(position).getAlbum().equals("")) {
					holder.info
							.setText(musics.get(position).getSinger() + "-" + "未知专辑");
				} else {
					holder.info.setText(musics.get(position).getSinger() + "-"
							+ musics.get(position).getAlbum());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			holder.info.setText("歌手未知-未知专辑");
		}
		// The listener is already attached, so this call reaches it whenever the stored flag
		// differs from the box's current state.
		holder.checkBox.setChecked(checked.get(position));
		return view;
	}

	class MusicViewHolder {
		CheckBox checkBox;
		AlwaysMarqueeTextView title;
		AlwaysMarqueeTextView info;
		TextView subtitle;
		LinearLayout layout;
	}
}
