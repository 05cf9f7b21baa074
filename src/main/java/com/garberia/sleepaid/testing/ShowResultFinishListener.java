/*
 * Handles the finish button on the shown result screen, which closes this screen and then the
 * question screen through DoSelectActivity's static instance.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class ShowResultFinishListener implements android.view.View.OnClickListener
{

    final ShowResultActivity activity;

    ShowResultFinishListener(ShowResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // DoSelectActivity.instance must already be set, because a null instance would throw here.
        DoSelectActivity.instance.finish();
    }
}
