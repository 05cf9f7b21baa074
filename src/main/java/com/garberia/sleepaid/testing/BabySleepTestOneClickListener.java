/*
 * Handles a click that starts the first baby sleep assessment by passing its key to the activity's
 * startAssessment.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class BabySleepTestOneClickListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentActivity activity;

    BabySleepTestOneClickListener(BabySleepAssessmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The key tells startAssessment which assessment to run.
        activity.startAssessment("baby_sleep_assessment_1");
    }
}
