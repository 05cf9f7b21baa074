/*
 * Keeps one shared dispatcher whose context is replaced by each getInstance call, so the most
 * recent caller's screen owns the dialog, the toasts and the SDK calls. A caller sets the
 * invitation's share info when needed; showShareDialog then picks the picture and lists four
 * platforms. The chosen row goes to ShareAgent, which reports back through onResult. The screen
 * must pass its activity results to dispatchResult so the SDK sees the answers of the screens it
 * opened.
 */
package com.garberia.sleepaid.util.omeview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.toast.ToastUtil;
import com.garberia.share.ShareAgent;

/**
 * Shares through the social-share SDK (a platform chosen in a dialog) and hands the SDK the
 * results of the screens it opened.
 */
public class ActivityResultDispatcher implements ShareAgent.Listener {

	/** The share type of the report on screen (a picture of it); the invitation is type 3. */
	private static final int TYPE_REPORT = 1;

	private static ActivityResultDispatcher instance;

	private Context context;
	private String title, content, url;
	/**
	 * A drawable resource id, decoded only when a non-report share has no picture.
	 */
	private int imageRes;

	public static synchronized ActivityResultDispatcher getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityResultDispatcher();
		}
		// Replaced on every call, so a dispatcher fetched earlier now acts on the newest context.
		// The context must be an Activity, since share casts it.
		instance.context = context;
		return instance;
	}

	/** What an invitation shares. */
	public void setShareInfo(String title, String content, int imageRes, String url) {
		this.title = title;
		this.content = content;
		this.imageRes = imageRes;
		this.url = url;
	}

	/**
	 * Offers the platforms. Type 1 shares a picture of the screen the anchor is on, any other type
	 * the share info; image, when given, is shared as the picture.
	 */
	public void showShareDialog(View anchor, final int type, Bitmap image) {
		// Only a report without a picture captures the screen. Type 3 with a null image keeps
		// null, and share then falls back to imageRes.
		final Bitmap picture = image != null || type != TYPE_REPORT ? image : capture(anchor.getRootView());
		String[] platforms = { context.getString(R.string.about_weixin), context.getString(R.string.share_moments),
				context.getString(R.string.share_qq), context.getString(R.string.about_weibo) };
		// which is the row index, 0 to 3, in the order of the platforms array, and it is passed to
		// ShareAgent unchanged as the platform.
		new AlertDialog.Builder(context).setItems(platforms, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(which, type, picture);
			}
		}).show();
	}

	private static Bitmap capture(View view) {
		// At least 1x1 pixel, because createBitmap throws on a zero width or height, as for a view
		// not yet laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void share(int platform, int type, Bitmap picture) {
		if (type == TYPE_REPORT) {
			// A report sends only its title and the picture; the invitation's content and url are
			// left out.
			ShareAgent.share((Activity) context, platform, context.getString(R.string.share_title_report), null,
					null, picture, this);
		} else {
			ShareAgent.share((Activity) context, platform, title, content, url, picture != null ? picture
					: BitmapFactory.decodeResource(context.getResources(), imageRes), this);
		}
	}

	@Override
	public void onResult(int platform, int code) {
		// Every code other than NOT_INSTALLED shows the cancelled toast.
		ToastUtil.show(context, code == ShareAgent.NOT_INSTALLED ? R.string.share_not_installed
				: R.string.share_cancelled);
	}

	public void dispatchResult(int requestCode, int resultCode, Intent data) {
		ShareAgent.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Same as dispatchResult; either name reaches the SDK.
	 */
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		dispatchResult(requestCode, resultCode, data);
	}
}
