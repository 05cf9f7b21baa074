/*
 * Handles the next button on the sleep test screen. It blocks on an unanswered question, shows the
 * result at the last question, and otherwise advances one question.
 */
package com.garberia.sleepaid.testing;

import android.view.View;

import com.garberia.sleepaid.util.dialog.DialogUtil;

class SleepTestNextListener implements android.view.View.OnClickListener
{

    final SleepTestContentActivity activity;

    SleepTestNextListener(SleepTestContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // When currentIndex is one past answeredIndex the current question is still unanswered, so
        // only a message dialog appears.
        if(activity.answeredIndex + 1 == activity.currentIndex)
            DialogUtil.showMessage(activity.context, "\u8BF7\u5B8C\u6210\u5F53\u524D\u9898\u76EE");
        else
        if(activity.currentIndex == activity.questions.length)
        {
            activity.showResult();
        } else
        {
            activity.currentIndex = 1 + activity.currentIndex;
            if(activity.currentIndex > 0)
                activity.showQuestion(activity.currentIndex);
        }
    }
}
