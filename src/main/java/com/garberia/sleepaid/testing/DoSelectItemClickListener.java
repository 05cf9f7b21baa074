/*
 * Handles a tap on an answer row in the question list. It records the choice for the current
 * question and then either moves to the next question or shows the result after the last one. It
 * writes straight into DoSelectActivity's answers map, adapter, selectedOptions array and index
 * fields, so the activity must create all of these before any row can be tapped.
 */
package com.garberia.sleepaid.testing;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.SelectedAnswer;

class DoSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final DoSelectActivity activity;

    DoSelectItemClickListener(DoSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SelectedAnswer answer = new SelectedAnswer();
        // Positions are shifted down by one, so row 1 is stored as option 0 and row 0 would be
        // stored as -1.
        answer.setSelectedIndex(position - 1);
        answer.setOptionIndex(position - 1);
        activity.answers.put(activity.currentIndex, answer);
        // The adapter receives the updated map so it can draw the new choice.
        activity.adapter.setAnswers(activity.answers);
        if(activity.adapter.getAnswers().get(activity.currentIndex) != null)
        {
            Log.e(activity.tag, (new StringBuilder("\u70B9\u51FBITEM ")).append(activity.currentIndex).toString());
            activity.selectedOptions[activity.currentIndex] = position - 1;
            if(activity.isFirstAnswer)
            {
                activity.isFirstAnswer = false;
                activity.answeredIndex = activity.currentIndex;
            }
            // answeredIndex moves forward only when this question comes right after the last
            // answered one. For example, with answeredIndex 4 and currentIndex 5 it becomes 5, but
            // answering question 2 again leaves it at 4.
            if(activity.answeredIndex + 1 == activity.currentIndex)
                activity.answeredIndex = activity.currentIndex;
            // Indices 0 to 17 are handled: from 16 the index moves to 17 and that question is
            // shown, while answering 17 opens the result.
            if(activity.currentIndex < 17)
            {
                activity.currentIndex = 1 + activity.currentIndex;
                activity.adapter.setCurrentPosition(activity.currentIndex);
                activity.showQuestion(activity.currentIndex);
            } else
            {
                activity.showResult();
            }
        } else
        {
            Toast.makeText(activity, R.string.toast_msg_has_no_choose_item, Toast.LENGTH_LONG).show();
        }
    }
}
