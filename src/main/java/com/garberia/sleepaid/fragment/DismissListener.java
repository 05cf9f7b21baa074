/*
 * Dialog button listener that dismisses its dialog on any button; it keeps the fragment passed to
 * it.
 */
package com.garberia.sleepaid.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MonitorResultReportFragment fragment;

    DismissListener(MonitorResultReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
