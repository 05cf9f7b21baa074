/*
 * Handles the back button on the result screen by finishing ResultActivity and playing the
 * left-to-right slide animation.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.R;

class ResultBackListener implements android.view.View.OnClickListener
{

    final ResultActivity activity;

    ResultBackListener(ResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // It is set after finish() so that it applies to this closing screen.
        activity.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
    }
}
