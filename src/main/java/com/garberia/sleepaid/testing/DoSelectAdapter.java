/*
 * Extends the generic test adapter with DoSelectActivity's question set and an answer map, so
 * moving to a question both swaps in its options and restores its mark from the map.
 */
package com.garberia.sleepaid.testing;

import android.content.Context;

import com.garberia.sleepaid.adapter.TestAdapter;
import com.garberia.sleepaid.util.model.SelectedAnswer;

import java.util.HashMap;
import java.util.Map;

/**
 * The options of DoSelectActivity's current question, with that question's stored answer marked.
 */
class DoSelectAdapter extends TestAdapter {

	private final QuestionSet set;
	/**
	 * Starts empty and is replaced, not copied, by setAnswers, so later changes the caller makes
	 * to that map show on the next setCurrentPosition.
	 */
	private Map<Integer, SelectedAnswer> answers = new HashMap<Integer, SelectedAnswer>();

	DoSelectAdapter(Context context, QuestionSet set) {
		super(context);
		this.set = set;
	}

	void setAnswers(Map<Integer, SelectedAnswer> answers) {
		this.answers = answers;
	}

	Map<Integer, SelectedAnswer> getAnswers() {
		return answers;
	}

	String[] getQuestions() {
		return set.questions;
	}

	/** Shows the options of question position (0-based) and marks its answer, if any. */
	void setCurrentPosition(int position) {
		setItems(set.options[position]);
		SelectedAnswer answer = answers.get(position);
		// -1 leaves no row marked when the question has no stored answer.
		setSelectedIndex(answer == null ? -1 : answer.getSelectedIndex());
	}
}
