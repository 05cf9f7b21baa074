package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.util.omeview.XListView;

/**
 * Both callbacks make the same two calls on listView, in the same order.
 */
class DoSelectRefreshListener implements XListView.a
{

    final DoSelectActivity activity;

    DoSelectRefreshListener(DoSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        activity.listView.a();
        activity.listView.b();
    }

    @Override
    public void b()
    {
        activity.listView.a();
        activity.listView.b();
    }
}
