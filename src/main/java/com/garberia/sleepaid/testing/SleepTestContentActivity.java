/*
 * Runs any sleep test named by the launching intent. initData loads the set from the "file" extra,
 * initTitleBar takes an optional "title" extra, initViews hides the previous button and shows
 * question 1, and initListeners attaches refresh, option and next listeners that share the package
 * fields. showResult sums the scores and opens the plain ResultActivity with the set's maximum.
 */
package com.garberia.sleepaid.testing;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.TestAdapter;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;
import com.garberia.sleepaid.util.omeview.XListView;

/**
 * A sleep test read from the asset named by the "file" extra. Questions count from 1; the option
 * list's first row is its header, so option positions start at 1.
 */
public class SleepTestContentActivity extends BaseActivity {

	XListView listView;
	String[] questions;
	/** The shown question's option scores. */
	int[] optionScores;
	/** Indexed by question number, so sized questions.length + 1. */
	int[] selectedOptions;
	int[] scores;
	int currentIndex;
	/** One behind currentIndex while the shown question has no answer. */
	int answeredIndex = 0;
	boolean isFirstAnswer = true;
	private QuestionSet set;
	private TestAdapter adapter;
	private TextView questionView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_content);
		// The result's finish button closes this screen through the stack.
		ActivityStack.getInstance().addActivity(this);
		// The order matters: initViews reads the set loaded by initData, and initListeners needs
		// the list view found by initViews.
		initData();
		initTitleBar();
		initViews();
		initListeners();
	}

	@Override
	protected void initData() {
		// The set must be loaded before the arrays, which are sized from its question count.
		set = QuestionSet.load(this, getIntent().getStringExtra("file"));
		questions = set.questions;
		selectedOptions = new int[questions.length + 1];
		// Sized like selectedOptions, one past the question count; showResult sums every slot.
		scores = new int[questions.length + 1];
	}

	@Override
	protected void initTitleBar() {
		// Without a "title" extra, test_title1 is shown.
		StatusBarUtil.setTitleText(this, getIntent().getIntExtra("title", R.string.test_title1));
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new SleepTestContentBackListener(this));
	}

	@Override
	protected void initViews() {
		questionView = (TextView) findViewById(R.id.test_question);
		listView = (XListView) findViewById(R.id.test_options);
		// The previous button is hidden, so the layout offers only forward movement.
		findViewById(R.id.test_prev).setVisibility(View.GONE);
		adapter = new TestAdapter(this);
		showQuestion(1);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setXListViewListener(new SleepTestContentRefreshListener(this));
		listView.setOnItemClickListener(new SleepTestOptionClickListener(this));
		findViewById(R.id.test_next).setOnClickListener(new SleepTestNextListener(this));
	}

	void showQuestion(int index) {
		currentIndex = index;
		// Question n reads row n - 1 of the set: showQuestion(1) shows row 0.
		optionScores = set.scores[index - 1];
		questionView.setText(getString(R.string.test_question, index, questions.length, questions[index - 1]));
		adapter.setItems(set.options[index - 1]);
		// One adapter serves all questions, so the last question's mark is cleared.
		adapter.setSelectedIndex(-1);
	}

	void showResult() {
		int total = 0;
		for (int score : scores) {
			total += score;
		}
		ResultActivity.show(this, ResultActivity.class, total, set.maxTotal);
	}
}
