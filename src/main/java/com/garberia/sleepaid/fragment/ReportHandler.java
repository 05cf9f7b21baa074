package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;

class ReportHandler extends Handler {
    final MonitorResultReportFragment playback;
    ReportHandler(MonitorResultReportFragment playback) {
        this.playback = playback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                playback.hasRequestedSync = false;
                //$>如果数据日期不全为0时多条数据
                if(playback.dateTotal > 0 && playback.dateIndex >= 0 && playback.dateIndex <= playback.dateTotal -1) {
                    playback.showLoadingLayout(); //$>显示加载动画
                    MonitorResultReportFragment.DateEntry dateEntry = playback.dateItems.get(playback.dateIndex); //$>选中的时间对象
                    playback.sleepId = dateEntry.sleepId;

                    //~ 准备新数据
                    playback.onRefresh();
                    //~ 更新支御信息视图到图表视图
                    playback.loadDataToView();
                    //~ 更新睡眠数据至图表
                    playback.refreshChartView();
                }
                break;
            // Unlike code 1, this reloads the date list before filling the view and chart.
            case 3:
                playback.hasRequestedSync = false;
                //$>显示加载动画
                playback.showLoadingLayout();
                //$> 刷新数据
                playback.onRefresh();
                playback.loadDateList(); //$>加载时间列表
                playback.loadDataToView();  //$>加载至视图
                playback.refreshChartView(); //$>刷新视图
                break;
            case 2:
                // Each message flips the chart mode, so two messages restore the original mode.
                playback.isBarChartMode = !playback.isBarChartMode;
                playback.refreshChartView();
                break;
            case 2031:
                playback.hasRequestedSync = false;
                playback.isNoDataState = false;
                playback.showLoadFailLayout();
                break;
            case 2029:
                // Of these codes only 2029 sets hasRequestedSync to true (onRefresh sets it when it
                // asks for the data). Codes 1, 3, 4, 2025 and 2031 clear it.
                playback.hasRequestedSync = true;
                playback.isNoDataState = false;
                playback.onRefresh();//$>刷新界面
                playback.loadDataToView();  //$>加载至视图
                playback.refreshChartView(); //$>刷新视图
                break;
            case 4:
                //$>删除数据视图切换
                playback.sleepAllDao.deleteSleep(playback.sleepId, playback.config.getMemberId());
                playback.dateTotal --;

                playback.hasRequestedSync = false;
                // When no dates remain, clear the selection and show the empty layout instead of
                // indexing the list.
                if(playback.dateTotal <= 0) {
                    playback.sleepId = null; //$> 清除当前选中值
                    playback.showNoDataLayout();
                } else {
                    try {
                        playback.dateItems.remove(playback.dateIndex);
                        // Select the previous entry, or the new first one when the first was
                        // deleted. With total 3 and index 2: remove, total 2, index 1.
                        playback.dateIndex = Math.max(playback.dateIndex - 1, 0);
                        if(playback.dateIndex >= 0 && playback.dateIndex <= playback.dateTotal - 1) {
                            //$>显示加载动画
                            playback.showLoadingLayout();
                            MonitorResultReportFragment.DateEntry dateEntry = playback.dateItems.get(playback.dateIndex); //$>选中的时间对象
                            playback.sleepId = dateEntry.sleepId;
                            //~ 准备新数据
                            playback.onRefresh();
                            //~ 更新支御信息视图到图表视图
                            playback.loadDataToView();
                            //~ 更新睡眠数据至图表
                            playback.refreshChartView();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // This runs after every delete and, unlike onResume, skips the ten-minute interval
                // check.
                playback.requestSync();
                break;
            case 5:
                playback.syncDataNow();
                break;
            case 6:
                playback.sleepId = null;
                playback.onRefresh();
                break;
            case 2025:
                playback.hasRequestedSync = false;
                playback.isNoDataState = false;
                //$> 同步成功通知
                if(playback.sleepId != null) {
                    playback.loadDateList(); //$>加载时间列表
                    playback.setDateToView();
                } else {
                    playback.onRefresh();//$>刷新界面
                    playback.loadDateList(); //$>加载时间列表
                    playback.loadDataToView();  //$>加载至视图
                    playback.refreshChartView(); //$>刷新视图
                }
                break;
        }
    }
}
