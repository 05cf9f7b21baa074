/*
 * Handles a click that starts the third baby sleep assessment by passing its key to
 * startAssessment.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class BabySleepTestThreeClickListener implements android.view.View.OnClickListener
{

    final BabySleepAssessmentActivity activity;

    BabySleepTestThreeClickListener(BabySleepAssessmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // This key picks the third assessment.
        activity.startAssessment("baby_sleep_assessment_3");
    }
}
