/*
 * Handles the home button on the baby sleep result screen by finishing the result activity and
 * then popping the shared ActivityStack twice.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.util.myactivity.ActivityStack;

class BabySleepResultHomeListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentResultActivity activity;

    BabySleepResultHomeListener(BabySleepAssessmentResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // There are two popActivity(null) calls, so two more stack steps run after this activity
        // finishes.
        ActivityStack.getInstance().popActivity(null);
        ActivityStack.getInstance().popActivity(null);
    }
}
