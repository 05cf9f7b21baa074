/*
 * Handles a tap on an option row in the sleep test. It tracks progress through answeredIndex,
 * stores the chosen option and its score, and then shows the next question or the result.
 */
package com.garberia.sleepaid.testing;

import android.view.View;
import android.widget.AdapterView;

class SleepTestOptionClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final SleepTestContentActivity activity;

    SleepTestOptionClickListener(SleepTestContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // The first answer fixes answeredIndex at the current question, and after that it only
            // moves forward one question at a time.
            if(activity.isFirstAnswer)
            {
                activity.isFirstAnswer = false;
                activity.answeredIndex = activity.currentIndex;
            }
            // For example, with answeredIndex 3 and currentIndex 4 it becomes 4, while changing an
            // earlier answer leaves it as it is.
            if(activity.answeredIndex + 1 == activity.currentIndex)
                activity.answeredIndex = activity.currentIndex;
            // the list has a header row, so option positions start at 1
            activity.selectedOptions[activity.currentIndex] = position - 1;
            // The score uses the same position - 1 offset as the stored option.
            activity.scores[activity.currentIndex] = activity.optionScores[position - 1];
            // Here currentIndex indexes selectedOptions and scores directly, and the result
            // appears once it equals questions.length.
            if(activity.currentIndex == activity.questions.length)
                activity.showResult();
            else
                activity.showQuestion(1 + activity.currentIndex);
        }
        catch(Exception exception)
        {
            // Any exception, such as an option position outside optionScores, is only printed, so
            // the steps after the failing one are skipped for that tap.
            exception.printStackTrace();
        }
    }
}
