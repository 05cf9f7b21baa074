/*
 * Shows a dropdown of mix-time choices whose child views carry the minutes as their tag. A tap
 * saves that number with PreferenceUtil.setMixTime, sends it to the handler registered in
 * HandlerManager and closes the popup.
 */
package com.garberia.sleepaid.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * The choice of how long the sleep music plays (15, 30 or 60 minutes, or 9999 for unlimited). The
 * choice is saved as the mix time and sent to the lock screen's handler as MSG_MIX_TIME with the
 * minutes in arg1.
 */
public class MixTimePopup extends PopupWindow implements View.OnClickListener {

	public static final int MSG_MIX_TIME = 0x700 + 3;

	/**
	 * Only one popup is kept; asking for it from a different context builds a new one for that
	 * context.
	 */
	private static MixTimePopup instance;
	private final Context context;

	/** The popup of this screen. */
	public static MixTimePopup getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new MixTimePopup(context);
		}
		return instance;
	}

	private MixTimePopup(Context context) {
		// Passing true makes the popup focusable, so it takes key events such as back.
		super(LayoutInflater.from(context).inflate(R.layout.popup_mix_time, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		// Every direct child of the inflated layout becomes a choice, so the layout's root must
		// hold only the choice views.
		ViewGroup choices = (ViewGroup) getContentView();
		for (int i = 0; i < choices.getChildCount(); i++) {
			choices.getChildAt(i).setOnClickListener(this);
		}
		// A background lets a touch outside the popup close it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void onClick(View v) {
		// Each tag must be a numeric String; a missing or non-numeric tag throws.
		int minutes = Integer.parseInt((String) v.getTag());
		PreferenceUtil.setMixTime(context, minutes);
		Handler handler = HandlerManager.getInstance(context).getHandler();
		// When no handler is registered, only the preference is saved.
		if (handler != null) {
			handler.obtainMessage(MSG_MIX_TIME, minutes, 0).sendToTarget();
		}
		dismiss();
	}
}
