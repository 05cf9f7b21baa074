/*
 * Runs the sleep disorders questionnaire with buttons built per question. showQuestion clears the
 * option box and adds one button per option; the listeners, which share the package fields, store
 * the tapped score in scores and move on. showResult adds up all scores and opens the disorders
 * result with the set's maximum.
 */
package com.garberia.sleepaid.testing;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * The sleep disorders test: one button per option, whose view id is the option index. Questions
 * count from 1.
 */
public class SleepDisordersTestActivity extends BaseActivity {

	String[] questions;
	/** The shown question's option scores. */
	int[] optionScores;
	/** Question n's score is at n - 1. */
	int[] scores;
	int currentIndex;
	private QuestionSet set;
	private TextView questionView;
	private LinearLayout optionBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_disorders);
		// The result's finish button closes this screen through the stack.
		ActivityStack.getInstance().addActivity(this);
		set = QuestionSet.load(this, "sleep_disorders.xml");
		questions = set.questions;
		// One slot per question, zero until answered, so an unanswered question adds nothing to
		// the total.
		scores = new int[questions.length];
		StatusBarUtil.setTitleText(this, R.string.test_title2);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new SleepDisordersBackListener(this));
		findViewById(R.id.test_prev).setOnClickListener(new SleepDisordersPrevListener(this));
		questionView = (TextView) findViewById(R.id.test_question);
		optionBox = (LinearLayout) findViewById(R.id.test_option_box);
		showQuestion(1);
	}

	void showQuestion(int index) {
		currentIndex = index;
		// The index counts from 1, so every array lookup subtracts one: showQuestion(1) reads row
		// 0.
		optionScores = set.scores[index - 1];
		questionView.setText(getString(R.string.test_question, index, questions.length, questions[index - 1]));
		// Drops the previous question's buttons before building new ones.
		optionBox.removeAllViews();
		for (int i = 0; i < optionScores.length; i++) {
			Button button = new Button(this);
			// Ids start again at 0 on every question, matching positions in optionScores.
			button.setId(i);
			button.setText(set.options[index - 1][i]);
			// Yes/no questions answer through the answer listener, the others through the option
			// listener; both store the score alike.
			button.setOnClickListener(optionScores.length == 2 ? new SleepDisordersAnswerListener(this)
					: new SleepDisordersOptionListener(this));
			// Each button spans the box's width and is as tall as its text.
			optionBox.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	void showResult() {
		int total = 0;
		for (int score : scores) {
			total += score;
		}
		ResultActivity.show(this, SleepDisordersTestResultActivity.class, total, set.maxTotal);
	}
}
