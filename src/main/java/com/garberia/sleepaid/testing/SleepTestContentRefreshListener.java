/*
 * Refresh and load-more callbacks for the sleep test's XListView. Both callbacks stop the refresh
 * and load-more states right away without loading anything, so the list's loading indicators are
 * dismissed immediately.
 */
package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.util.omeview.XListView;

class SleepTestContentRefreshListener implements XListView.IXListViewListener
{

    final SleepTestContentActivity activity;

    SleepTestContentRefreshListener(SleepTestContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onLoadMore()
    {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
