/*
 * Handles the finish button on the result screen by closing ResultActivity and popping one entry
 * from the shared ActivityStack.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.util.myactivity.ActivityStack;

class ResultFinishListener implements android.view.View.OnClickListener
{

    final ResultActivity activity;

    ResultFinishListener(ResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // This single popActivity(null) runs after this activity has been finished.
        ActivityStack.getInstance().popActivity(null);
    }
}
