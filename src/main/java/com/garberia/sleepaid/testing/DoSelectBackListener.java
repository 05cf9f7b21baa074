/*
 * Handles the back button on the question screen by finishing DoSelectActivity and sliding it out
 * from left to right.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class DoSelectBackListener implements android.view.View.OnClickListener
{

    final DoSelectActivity activity;

    DoSelectBackListener(DoSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // It must come after finish() to take effect for this exit.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
