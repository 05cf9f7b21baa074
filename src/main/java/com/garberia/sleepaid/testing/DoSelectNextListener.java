/*
 * Handles the next button on the question screen. It refuses to move past an unanswered question,
 * shows the result from the adapter's last question, and otherwise steps one question forward.
 */
package com.garberia.sleepaid.testing;

import android.util.Log;
import android.view.View;

import com.garberia.sleepaid.util.dialog.DialogUtil;

class DoSelectNextListener implements android.view.View.OnClickListener
{

    final DoSelectActivity activity;

    DoSelectNextListener(DoSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Log.e(activity.tag, (new StringBuilder("\u70B9\u51FB\u4E0B\u4E00\u9875    ")).append(activity.currentIndex).toString());
        // When currentIndex is exactly one past answeredIndex, the current question has no answer
        // yet, so a message dialog is shown and nothing else happens.
        if(activity.answeredIndex + 1 == activity.currentIndex)
            DialogUtil.showMessage(activity.context, "\u8BF7\u5B8C\u6210\u5F53\u524D\u9898\u76EE");
        else
        if(activity.currentIndex == activity.adapter.getQuestions().length - 1)
        {
            // This branch is reached when the current index is the adapter's last question (length
            // - 1).
            activity.showResult();
        } else
        {
            activity.currentIndex = 1 + activity.currentIndex;
            // After the increment the index is at least 1 whenever it started at 0 or above, so
            // the question is shown.
            if(activity.currentIndex > 0)
                activity.showQuestion(activity.currentIndex);
        }
    }
}
