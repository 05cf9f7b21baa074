/*
 * Handles the previous button in the sleep disorders test, which steps back one question or leaves
 * the test from the first one.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class SleepDisordersPrevListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestActivity activity;

    SleepDisordersPrevListener(SleepDisordersTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The index is lowered first. Above 0 that question is shown, and at 0 the test closes;
        // for example, from question 1 the index becomes 0 and the activity finishes.
        activity.currentIndex = -1 + activity.currentIndex;
        if(activity.currentIndex > 0)
            activity.showQuestion(activity.currentIndex);
        if(activity.currentIndex == 0)
        {
            activity.finish();
            // The slide animation is applied only on this exit path.
            activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
        }
    }
}
