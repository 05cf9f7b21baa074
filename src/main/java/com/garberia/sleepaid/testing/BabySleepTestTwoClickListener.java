/*
 * Handles a click that starts the second baby sleep assessment by passing its key to
 * startAssessment.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class BabySleepTestTwoClickListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentActivity activity;

    BabySleepTestTwoClickListener(BabySleepAssessmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // This key picks the second assessment.
        activity.startAssessment("baby_sleep_assessment_2");
    }
}
