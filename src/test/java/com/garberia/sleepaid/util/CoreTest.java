/*
 * Checks PreferenceUtil setters and getters that store a value under one name and read it under
 * another, and the button wiring of MyDialog's builder. The preference test also reads the raw
 * setting store to show which key the member name is saved under.
 */
package com.garberia.sleepaid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dialog.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void valuesSetUnderOneNameAreReadUnderTheOther() {
		Context context = RuntimeEnvironment.getApplication();
		// Before anything is set, the user name reads as null.
		assertNull(PreferenceUtil.getUserName(context));
		PreferenceUtil.setMemberName(context, "Lin");
		PreferenceUtil.setQqOpenId(context, "open-1");
		PreferenceUtil.setQqAccessToken(context, "token-1");
		assertEquals("Lin", PreferenceUtil.getUserName(context));
		assertEquals("open-1", PreferenceUtil.getQQOpenId(context));
		assertEquals("token-1", PreferenceUtil.getQQAccessToken(context));
		// setMemberName writes the key UserName in the private setting preferences, which is the
		// value getUserName returns.
		assertEquals("Lin", context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("UserName", null));

		assertFalse(PreferenceUtil.hasChosenMonitor(context));
		// Storing an equipment value, here 3, marks a monitor as chosen.
		PreferenceUtil.setMonitorEquipment(context, 3);
		assertTrue(PreferenceUtil.hasChosenMonitor(context));
	}

	@Test
	public void dialogButtonsCallTheirListenerOrClose() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An array so the anonymous listener can record the button code it receives.
		final int[] which = {0};
		MyDialog dialog = new MyDialog.Builder(activity).setTitle(R.string.dialog_tip)
				.setMessage(R.string.json_server_error)
				.setPositiveButton(R.string.dialog_tip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int w) {
						which[0] = w;
					}
				}).setNegativeButton(R.string.btn_back, null).create();
		dialog.show();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// The dialog's own layout is the first child of the content view and has three children:
		// index 2 is the positive button and index 1 the negative one.
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		assertEquals(3, layout.getChildCount());
		((Button) layout.getChildAt(2)).performClick();
		assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
		// The positive button calls its listener and leaves the dialog showing; the negative
		// button has no listener and dismisses the dialog.
		assertTrue(dialog.isShowing());
		((Button) layout.getChildAt(1)).performClick();
		assertFalse(dialog.isShowing());
	}
}
