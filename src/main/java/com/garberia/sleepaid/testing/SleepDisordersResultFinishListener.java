/*
 * Handles the finish button on the sleep disorders result screen by closing it and then popping
 * one entry from the shared ActivityStack.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.util.myactivity.ActivityStack;

class SleepDisordersResultFinishListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestResultActivity activity;

    SleepDisordersResultFinishListener(SleepDisordersTestResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // One popActivity(null) runs after this result activity has finished.
        ActivityStack.getInstance().popActivity(null);
    }
}
