/*
 * Handles the back button on the sleep test content screen by finishing the activity, with no
 * custom animation.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class SleepTestContentBackListener implements android.view.View.OnClickListener
{

    final SleepTestContentActivity activity;

    SleepTestContentBackListener(SleepTestContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
