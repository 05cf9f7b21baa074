/*
 * Handles the back button on the baby sleep result screen by finishing that activity and then
 * playing the left-to-right slide.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class BabySleepResultBackListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentResultActivity activity;

    BabySleepResultBackListener(BabySleepAssessmentResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // It follows finish() so that these animations are used for the screen that is closing.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
