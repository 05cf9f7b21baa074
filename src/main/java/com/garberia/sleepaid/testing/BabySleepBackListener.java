/*
 * Handles the back button on the baby sleep assessment screen by finishing the activity and then
 * setting the left-to-right exit animation.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class BabySleepBackListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentActivity activity;

    BabySleepBackListener(BabySleepAssessmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // This runs right after finish(), so the animation applies to this closing transition.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
