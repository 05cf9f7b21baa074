/*
 * Keeps a SparseArray from id to child in the row's tag and fills it on the first look-up of each
 * id.
 */
package com.garberia.sleepaid.util.omeview.xlist;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view look-ups cached in the row's tag, so a recycled row finds its children once.
 */
public class XListViewUtil {

	@SuppressWarnings("unchecked")
	public static View findView(View row, int id) {
		// The row's tag must hold nothing else; any other kind of tag fails this cast.
		SparseArray<View> views = (SparseArray<View>) row.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			row.setTag(views);
		}
		View view = views.get(id);
		// A missing child is searched for again on every call, since the stored null reads back as
		// absent.
		if (view == null) {
			view = row.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
