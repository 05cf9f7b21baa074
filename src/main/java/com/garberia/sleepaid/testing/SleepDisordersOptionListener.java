/*
 * Handles a tap on an option in the sleep disorders test by storing that option's score and going
 * to the next question or to the result.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class SleepDisordersOptionListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestActivity activity;

    SleepDisordersOptionListener(SleepDisordersTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // the view id is the index of the chosen option
        int option = view.getId();
        // The view id picks the score, and currentIndex counts from 1, so question 3 writes
        // scores[2].
        activity.scores[-1 + activity.currentIndex] = activity.optionScores[option];
        // Equality with questions.length marks the last question, which leads to showResult.
        if(activity.currentIndex == activity.questions.length)
            activity.showResult();
        else
            activity.showQuestion(1 + activity.currentIndex);
    }
}
