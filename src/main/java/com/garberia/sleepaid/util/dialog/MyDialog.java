/*
 * Builds a plain Dialog whose content is a vertical LinearLayout: an optional message text, then
 * the negative button, then the positive button, all from resource ids collected by the Builder. A
 * value of 0 means unset, so nothing is added for it.
 */
package com.garberia.sleepaid.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's dialog: a title, a message and up to two buttons, built with its Builder.
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private int title;
		private int message;
		private int positiveText;
		private int negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/** Only what was set is shown; a button's listener gets the dialog and its BUTTON_ id. */
		public MyDialog create() {
			// Each call makes a new dialog; the Builder keeps its values and can be reused.
			final MyDialog dialog = new MyDialog(context);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (title != 0) {
				dialog.setTitle(title);
			}
			if (message != 0) {
				TextView text = new TextView(context);
				text.setText(message);
				layout.addView(text);
			}
			// The negative button is added first, so in the vertical layout it sits above the
			// positive button.
			addButton(dialog, layout, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			addButton(dialog, layout, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void addButton(final MyDialog dialog, LinearLayout layout, int text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A button with no text id is left out, even when it has a listener.
			if (text == 0) {
				return;
			}
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A listener replaces the default close, so the dialog stays open unless the
					// listener dismisses it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			layout.addView(button);
		}
	}
}
