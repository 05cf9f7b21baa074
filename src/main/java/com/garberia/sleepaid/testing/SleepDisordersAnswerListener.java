/*
 * Handles a tap on an answer in the sleep disorders test. It looks up the tapped option's score
 * and then moves on to the next question or to the result.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

class SleepDisordersAnswerListener implements android.view.View.OnClickListener
{

    final SleepDisordersTestActivity activity;

    SleepDisordersAnswerListener(SleepDisordersTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // the view id is the index of the chosen option
        int option = view.getId();
        // currentIndex counts from 1 here, so question 1 fills scores[0]. The view id must be a
        // valid index into optionScores.
        activity.scores[-1 + activity.currentIndex] = activity.optionScores[option];
        // When currentIndex equals questions.length the last question has just been scored, so the
        // result is shown.
        if(activity.currentIndex == activity.questions.length)
            activity.showResult();
        else
            activity.showQuestion(1 + activity.currentIndex);
    }
}
