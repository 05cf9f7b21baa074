package com.garberia.sleepaid.fragment;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final MonitorResultReportFragment playback;

    ConfirmDismissListener(MonitorResultReportFragment playback) {
        this.playback = playback;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //$>删除数据
        playback.messageHandler.sendEmptyMessage(4);
    }
}
