/*
 * Refresh and load-more callbacks for the question XListView. Both callbacks stop the refresh and
 * load-more states at once and load no data, so the list never stays in a loading state.
 */
package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.util.omeview.XListView;

class DoSelectRefreshListener implements XListView.IXListViewListener
{

    final DoSelectActivity activity;

    DoSelectRefreshListener(DoSelectActivity activity)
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
