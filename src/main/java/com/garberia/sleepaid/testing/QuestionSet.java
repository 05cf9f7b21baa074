/*
 * Turns a questionnaire asset into arrays. load parses the XML into one QuestionRecord, splits its
 * question and answer strings on "::", then walks the per-question option count digits, handing
 * out answer texts and score digits in order from one running answer index. Each question's
 * highest score is added into maxTotal.
 */
package com.garberia.sleepaid.testing;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * One questionnaire read from an asset by QuestionXmlHandler: the question texts, each question's
 * option texts and scores, and the highest total the answers can reach. Answer texts end with
 * "::" in the file, since the handler joins them; option counts and scores are one digit each.
 */
class QuestionSet {

	String[] questions;
	String[][] options;
	int[][] scores;
	int maxTotal;

	static QuestionSet load(Context context, String file) {
		// The handler's counters never reset, so every file gets a new one; a namespace-aware
		// parser fills the local names it matches.
		QuestionXmlHandler handler = new QuestionXmlHandler();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = context.getAssets().open(file);
			factory.newSAXParser().parse(in, handler);
			in.close();
		} catch (Exception e) {
			// Any open or parse failure ends the load with the file name as message, so callers
			// never get a partly filled set.
			throw new IllegalStateException(file, e);
		}
		QuestionRecord record = handler.getRecord();
		QuestionSet set = new QuestionSet();
		set.questions = record.getQuestion().split("::");
		String[] texts = record.getContent().split("::");
		set.options = new String[set.questions.length][];
		set.scores = new int[set.questions.length][];
		// Runs across all questions, because the answer texts and the score string list every
		// answer of the file in one sequence.
		int answer = 0;
		for (int q = 0; q < set.questions.length; q++) {
			// Example: option counts "32" give question 0 answers 0 to 2 and question 1 answers 3
			// and 4.
			int count = record.getOptions().charAt(q) - '0';
			set.options[q] = new String[count];
			set.scores[q] = new int[count];
			int max = 0;
			for (int j = 0; j < count; j++, answer++) {
				set.options[q][j] = texts[answer];
				set.scores[q][j] = record.getScore().charAt(answer) - '0';
				max = Math.max(max, set.scores[q][j]);
			}
			// With score rows {0, 1, 3} and {2, 0}, maxTotal is 3 + 2 = 5.
			set.maxTotal += max;
		}
		return set;
	}
}
