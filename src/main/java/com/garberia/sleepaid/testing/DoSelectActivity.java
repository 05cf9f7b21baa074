/*
 * Presents the sleep habits questionnaire and hands navigation to listener objects that receive
 * this activity and share its package-level fields: answers maps question index to the chosen
 * SelectedAnswer, while selectedOptions, currentIndex, answeredIndex and isFirstAnswer track
 * progress. showQuestion redraws the text and options for any index through the adapter, and
 * showResult adds up the score of each stored answer.
 */
package com.garberia.sleepaid.testing;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.model.SelectedAnswer;
import com.garberia.sleepaid.util.myactivity.BaseActivity;
import com.garberia.sleepaid.util.omeview.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * The 18 sleep-habit questions, counted from 0, with previous and next buttons. The option list's
 * first row is its header, so option positions start at 1.
 */
public class DoSelectActivity extends BaseActivity {

	/** The open screen, which the result's finish button closes. */
	static DoSelectActivity instance;
	String tag = "DoSelectActivity";
	XListView listView;
	DoSelectAdapter adapter;
	/**
	 * Keyed by 0-based question index; only questions present here count toward the total, so an
	 * unanswered one adds nothing.
	 */
	Map<Integer, SelectedAnswer> answers = new HashMap<Integer, SelectedAnswer>();
	int[] selectedOptions;
	int currentIndex;
	/** One behind currentIndex while the shown question has no answer. */
	int answeredIndex = -1;
	boolean isFirstAnswer = true;
	private QuestionSet set;
	private TextView questionView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_content);
		set = QuestionSet.load(this, "sleep_habits.xml");
		// Sized from the loaded set, so the set must be read first.
		selectedOptions = new int[set.questions.length];
		StatusBarUtil.setTitleText(this, R.string.test_title3);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new DoSelectBackListener(this));
		findViewById(R.id.test_prev).setOnClickListener(new DoSelectPrevListener(this));
		findViewById(R.id.test_next).setOnClickListener(new DoSelectNextListener(this));
		questionView = (TextView) findViewById(R.id.test_question);
		listView = (XListView) findViewById(R.id.test_options);
		listView.setXListViewListener(new DoSelectRefreshListener(this));
		listView.setOnItemClickListener(new DoSelectItemClickListener(this));
		adapter = new DoSelectAdapter(this, set);
		// The adapter gets question 0's options before it is attached to the list.
		showQuestion(0);
		listView.setAdapter(adapter);
	}

	void showQuestion(int index) {
		// Keeps the marked option in step with the question, whichever button moved here.
		adapter.setCurrentPosition(index);
		// index + 1 shows the question counted from 1 though the arrays count from 0.
		questionView.setText(getString(R.string.test_question, index + 1, set.questions.length, set.questions[index]));
	}

	void showResult() {
		int total = 0;
		for (Map.Entry<Integer, SelectedAnswer> answer : answers.entrySet()) {
			// The answer's option index must already be 0-based within that question's score row:
			// an answer at option 2 of question 5 adds set.scores[5][2].
			total += set.scores[answer.getKey()][answer.getValue().getOptionIndex()];
		}
		ResultActivity.show(this, ShowResultActivity.class, total, set.maxTotal);
	}
}
