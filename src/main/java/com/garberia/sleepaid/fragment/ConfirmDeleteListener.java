/*
 * Handles a dialog click by closing the dialog, then sending empty message 4 to the report
 * fragment's messageHandler to delete the selected record.
 */
package com.garberia.sleepaid.fragment;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MonitorResultReportFragment fragment;

    ConfirmDeleteListener(MonitorResultReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //$>删除数据
        fragment.messageHandler.sendEmptyMessage(4);
    }
}
