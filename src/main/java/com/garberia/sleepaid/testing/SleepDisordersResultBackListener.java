/*
 * Handles the back button on the sleep disorders result screen by finishing it and then sliding it
 * out from left to right.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class SleepDisordersResultBackListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestResultActivity activity;

    SleepDisordersResultBackListener(SleepDisordersTestResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // This call must come after finish() so the animation is used for this closing screen.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
