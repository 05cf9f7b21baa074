/*
 * Runs the age-picked baby sleep questionnaire on one screen. onCreate wires the three set
 * buttons, whose listeners call startAssessment with a set key; that loads the questions, hides
 * the buttons and shows question 0. Each option tap stores that option's score for the current
 * question, then either advances or, on the last question, sums all scores and opens the result
 * screen with the set's maximum.
 */
package com.garberia.sleepaid.testing;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.TestTwoAdapter;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * The baby sleep assessment: three buttons pick a set by age, whose questions then show here, one
 * tap per answer.
 */
public class BabySleepAssessmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private QuestionSet set;
	private int[] scores;
	private int currentIndex;
	private TestTwoAdapter adapter;
	private TextView questionView;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_baby);
		// Home on the result closes this screen and the test menu through the stack.
		ActivityStack.getInstance().addActivity(this);
		StatusBarUtil.setTitleText(this, R.string.test_title4);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new BabySleepBackListener(this));
		findViewById(R.id.baby_test1).setOnClickListener(new BabySleepTestOneClickListener(this));
		findViewById(R.id.baby_test2).setOnClickListener(new BabySleepTestTwoClickListener(this));
		findViewById(R.id.baby_test3).setOnClickListener(new BabySleepTestThreeClickListener(this));
		questionView = (TextView) findViewById(R.id.test_question);
		listView = (ListView) findViewById(R.id.test_options);
		listView.setOnItemClickListener(this);
	}

	/** Loads the set whose asset the key names and shows its first question. */
	void startAssessment(String key) {
		set = QuestionSet.load(this, key + ".xml");
		// One score per question, zero until answered; onItemClick only moves forward, so each
		// slot is written before the total is taken.
		scores = new int[set.questions.length];
		findViewById(R.id.baby_sets).setVisibility(View.GONE);
		adapter = new TestTwoAdapter(this);
		// showQuestion fills the adapter before it is attached, so the list first draws question
		// 0's options.
		showQuestion(0);
		listView.setAdapter(adapter);
	}

	private void showQuestion(int index) {
		currentIndex = index;
		questionView.setText(getString(R.string.test_question, index + 1, set.questions.length, set.questions[index]));
		adapter.setItems(set.options[index]);
		// The same adapter serves every question, so the previous question's mark is cleared here.
		adapter.setSelectedIndex(-1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes the score row directly, since this list has no header row:
		// with scores {0, 1, 2}, a tap on the third row stores 2.
		scores[currentIndex] = set.scores[currentIndex][position];
		// Only the last question ends the test: with 10 questions, a tap on index 9 sums the
		// stored scores and opens the result out of set.maxTotal.
		if (currentIndex == set.questions.length - 1) {
			int total = 0;
			for (int score : scores) {
				total += score;
			}
			ResultActivity.show(this, BabySleepAssessmentResultActivity.class, total, set.maxTotal);
		} else {
			showQuestion(currentIndex + 1);
		}
	}
}
