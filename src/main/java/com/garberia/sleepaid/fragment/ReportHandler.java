/*
 * Drives the sleep report fragment from handler messages. Each code changes the fragment's shared
 * state (hasRequestedSync, isNoDataState, sleepId, dateIndex, dateTotal, dateItems, isRingMode)
 * and then redraws through onRefresh, loadDateList, loadDataToView and refreshChartView, in the
 * order that case needs. Code 1 shows the date at dateIndex, 2 flips the chart mode, 3 and 2025
 * reload the date list, and 4 deletes the selected record and moves the selection. Code 5 syncs at
 * once, 6 clears the selection, 2029 marks a sync as requested and redraws, and 2031 shows the
 * load-fail layout. Any other code is ignored.
 */
package com.garberia.sleepaid.fragment;

import android.os.Handler;
import android.os.Message;

class ReportHandler extends Handler {
    final MonitorResultReportFragment fragment;
    ReportHandler(MonitorResultReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                fragment.hasRequestedSync = false;
                //$>如果数据日期不全为0时多条数据
                if(fragment.dateTotal > 0 && fragment.dateIndex >= 0 && fragment.dateIndex <= fragment.dateTotal -1) {
                    fragment.showLoadingLayout(); //$>显示加载动画
                    MonitorResultReportFragment.DateEntry dateEntry = fragment.dateItems.get(fragment.dateIndex); //$>选中的时间对象
                    // The chosen entry's sleepId becomes the fragment's current record before any
                    // of the refresh calls below run.
                    fragment.sleepId = dateEntry.sleepId;

                    //~ 准备新数据
                    fragment.onRefresh();
                    //~ 更新支御信息视图到图表视图
                    fragment.loadDataToView();
                    //~ 更新睡眠数据至图表
                    fragment.refreshChartView();
                }
                break;
            // Unlike code 1, this reloads the date list before filling the view and chart.
            case 3:
                fragment.hasRequestedSync = false;
                //$>显示加载动画
                fragment.showLoadingLayout();
                //$> 刷新数据
                fragment.onRefresh();
                fragment.loadDateList(); //$>加载时间列表
                fragment.loadDataToView();  //$>加载至视图
                fragment.refreshChartView(); //$>刷新视图
                break;
            case 2:
                // Each message flips the chart mode, so two messages restore the original mode.
                fragment.isRingMode = !fragment.isRingMode;
                fragment.refreshChartView();
                break;
            case 2031:
                // Clears both flags and shows the load-fail layout; no data is reloaded.
                fragment.hasRequestedSync = false;
                fragment.isNoDataState = false;
                fragment.showLoadFailLayout();
                break;
            case 2029:
                // Of these codes only 2029 sets hasRequestedSync to true (onRefresh sets it when it
                // asks for the data). Codes 1, 3, 4, 2025 and 2031 clear it.
                fragment.hasRequestedSync = true;
                fragment.isNoDataState = false;
                fragment.onRefresh();//$>刷新界面
                fragment.loadDataToView();  //$>加载至视图
                fragment.refreshChartView(); //$>刷新视图
                break;
            case 4:
                //$>删除数据视图切换
                fragment.sleepAllDao.deleteSleep(fragment.sleepId, fragment.config.getMemberId());
                // The count drops before the check below, so deleting the only remaining date
                // gives 0 and shows the empty layout.
                fragment.dateTotal --;

                fragment.hasRequestedSync = false;
                // When no dates remain, clear the selection and show the empty layout instead of
                // indexing the list.
                if(fragment.dateTotal <= 0) {
                    fragment.sleepId = null; //$> 清除当前选中值
                    fragment.showNoDataLayout();
                } else {
                    try {
                        // An index outside the list throws here; the catch only prints the trace,
                        // and requestSync below still runs.
                        fragment.dateItems.remove(fragment.dateIndex);
                        // Select the previous entry, or the new first one when the first was
                        // deleted. With total 3 and index 2: remove, total 2, index 1.
                        fragment.dateIndex = Math.max(fragment.dateIndex - 1, 0);
                        if(fragment.dateIndex >= 0 && fragment.dateIndex <= fragment.dateTotal - 1) {
                            //$>显示加载动画
                            fragment.showLoadingLayout();
                            MonitorResultReportFragment.DateEntry dateEntry = fragment.dateItems.get(fragment.dateIndex); //$>选中的时间对象
                            fragment.sleepId = dateEntry.sleepId;
                            //~ 准备新数据
                            fragment.onRefresh();
                            //~ 更新支御信息视图到图表视图
                            fragment.loadDataToView();
                            //~ 更新睡眠数据至图表
                            fragment.refreshChartView();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // This runs after every delete and, unlike onResume, skips the ten-minute interval
                // check.
                fragment.requestSync();
                break;
            case 5:
                fragment.syncDataNow();
                break;
            case 6:
                // Clearing sleepId before onRefresh leaves no record selected during that refresh.
                fragment.sleepId = null;
                fragment.onRefresh();
                break;
            case 2025:
                fragment.hasRequestedSync = false;
                fragment.isNoDataState = false;
                //$> 同步成功通知
                if(fragment.sleepId != null) {
                    fragment.loadDateList(); //$>加载时间列表
                    fragment.setDateToView();
                } else {
                    fragment.onRefresh();//$>刷新界面
                    fragment.loadDateList(); //$>加载时间列表
                    fragment.loadDataToView();  //$>加载至视图
                    fragment.refreshChartView(); //$>刷新视图
                }
                break;
        }
    }
}
