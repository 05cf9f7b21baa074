/*
 * Handles the back button on the sleep disorders test by finishing the activity, with no custom
 * animation.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class SleepDisordersBackListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestActivity activity;

    SleepDisordersBackListener(SleepDisordersTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
