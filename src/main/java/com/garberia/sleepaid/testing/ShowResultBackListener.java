/*
 * Handles the back button on the shown result by finishing ShowResultActivity and sliding it out
 * from left to right.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class ShowResultBackListener implements android.view.View.OnClickListener
{

    final ShowResultActivity activity;

    ShowResultBackListener(ShowResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // It must follow finish() to affect this transition.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
