package com.garberia.sleepaid.testing;

import com.garberia.sleepaid.util.omeview.XListView;

/**
 * Same as the question-screen refresh listener: both callbacks make the same two calls on
 * listView, in order.
 */
class SleepTestContentRefreshListener implements XListView.a
{

    final SleepTestContentActivity activity;

    SleepTestContentRefreshListener(SleepTestContentActivity activity)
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
