/*
 * Handles the previous button on the question screen. It steps back one question and keeps the
 * adapter's position in step with it; on the first question it shows a message instead.
 */
package com.garberia.sleepaid.testing;

import android.util.Log;
import android.view.View;

import com.garberia.sleepaid.util.dialog.DialogUtil;

class DoSelectPrevListener implements android.view.View.OnClickListener
{

    final DoSelectActivity activity;

    DoSelectPrevListener(DoSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Log.e(activity.tag, (new StringBuilder("\u70B9\u51FB\u4E0A\u4E00\u9875    ")).append(activity.currentIndex).toString());
        if(activity.currentIndex > 0)
        {
            activity.currentIndex = -1 + activity.currentIndex;
            // The adapter position is updated before showQuestion so the list and the question
            // text agree.
            activity.adapter.setCurrentPosition(activity.currentIndex);
            activity.showQuestion(activity.currentIndex);
        }
        else
        {
            // The index is set to 0 here, so a negative index is also pulled back to the first
            // question.
            activity.currentIndex = 0;
            DialogUtil.showMessage(activity.context, "\u5DF2\u7ECF\u662F\u6700\u524D\u9762\u4E00\u9898");
        }
    }
}
