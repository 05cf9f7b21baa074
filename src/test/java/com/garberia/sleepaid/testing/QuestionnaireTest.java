/*
 * Walks through the questionnaire screens: the menu that opens each test, three question screens
 * driven by list or button clicks, and the result screens they lead to. Each test answers every
 * question, checks the stored choices, follows the started intent to the result screen, and checks
 * the score and band shown there and which screens finish. The helpers read a view's text, read
 * the latest alert message, and set up the next started screen after checking its class.
 */
package com.garberia.sleepaid.testing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.vip.TestMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

	/**
	 * Messages compared with the latest alert dialog: the first is expected when moving on without
	 * an answer, the second when stepping back from the first question.
	 */
	private static final String FINISH_CURRENT = "\u8BF7\u5B8C\u6210\u5F53\u524D\u9898\u76EE";
	private static final String ALREADY_FIRST = "\u5DF2\u7ECF\u662F\u6700\u524D\u9762\u4E00\u9898";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The screen the activity started, checked to be of the class, then set up. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void menuListsFiveTitlesEachOpeningItsTest() {
		TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.test_list);
		assertEquals(5, list.getAdapter().getCount());
		// The fifth title reuses SleepTestContentActivity. Row i must carry the string test_title1
		// + i, which relies on those string ids being consecutive.
		Class<?>[] screens = { SleepTestContentActivity.class, SleepDisordersTestActivity.class, DoSelectActivity.class,
				BabySleepAssessmentActivity.class, SleepTestContentActivity.class };
		for (int i = 0; i < 5; i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			assertEquals(menu.getString(R.string.test_title1 + i),
					((TextView) row.findViewById(R.id.txt_title)).getText().toString());
			list.performItemClick(row, i, 0);
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Each started screen is built from the menu's intent and must show the same title, so
			// the title travels in the intent.
			Activity test = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
			assertEquals(menu.getString(R.string.test_title1 + i), text(test, R.id.title_text));
		}
	}

	@Test
	public void sleepTestRefusesToSkipAndRunsToItsResult() {
		// The file and title extras choose which question set and title the generic test screen
		// shows; here that is insomnia.xml, with four questions.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepTestContentActivity.class)
				.putExtra("file", "insomnia.xml").putExtra("title", R.string.test_title5);
		SleepTestContentActivity test = Robolectric.buildActivity(SleepTestContentActivity.class, intent).setup().get();
		assertEquals("1/4\nHow hard is it for you to fall asleep?", text(test, R.id.test_question));
		test.findViewById(R.id.test_next).performClick();
		assertEquals(FINISH_CURRENT, lastMessage());
		assertEquals(1, test.currentIndex);
		// Row 0 is the list's header: rows 1..4 are the options None..Severe, scoring 0..3.
		int[] rows = { 3, 4, 1, 2 };
		for (int row : rows) {
			test.listView.performItemClick(null, row, 0);
		}
		// Slot 0 stays 0 because this screen counts questions from 1. Rows 3, 4, 1 and 2 store
		// option values 2, 3, 0 and 1, which sum to 6 out of a possible 4 × 3 = 12, the middle of
		// three bands.
		assertArrayEquals(new int[] { 0, 2, 3, 0, 1 }, test.selectedOptions);
		ResultActivity result = next(test, ResultActivity.class);
		assertEquals("Score: 6 of 12", text(result, R.id.result_score));
		assertEquals(result.getResources().getStringArray(R.array.test_bands)[1], text(result, R.id.result_band));
		result.findViewById(R.id.result_finish).performClick();
		assertTrue(result.isFinishing());
		// Finishing from the result screen also finishes the test screen behind it.
		assertTrue(test.isFinishing());
	}

	@Test
	public void sleepDisordersStepsBackRunsToItsResultAndBackKeepsTheTest() {
		SleepDisordersTestActivity left = Robolectric.buildActivity(SleepDisordersTestActivity.class).setup().get();
		// Stepping back on the first question leaves the screen.
		left.findViewById(R.id.test_prev).performClick();
		assertTrue(left.isFinishing());

		SleepDisordersTestActivity test = Robolectric.buildActivity(SleepDisordersTestActivity.class).setup().get();
		ViewGroup options = (ViewGroup) test.findViewById(R.id.test_option_box);
		// Options are children of the box whose ids equal their index, as the loop below checks;
		// child 1 reads Yes.
		assertEquals("Yes", ((TextView) options.getChildAt(1)).getText().toString());
		options.getChildAt(1).performClick();
		test.findViewById(R.id.test_prev).performClick();
		// Answering moves on and stepping back returns, so the index is 1 again before the five
		// answers below.
		assertEquals(1, test.currentIndex);
		int[] choices = { 0, 1, 2, 1, 0 };
		for (int choice : choices) {
			assertEquals(choice, options.getChildAt(choice).getId());
			options.getChildAt(choice).performClick();
		}
		// scores holds one value per question, and 0 + 2 + 2 + 1 + 0 gives the 5 out of 10 shown
		// on the result.
		assertArrayEquals(new int[] { 0, 2, 2, 1, 0 }, test.scores);
		SleepDisordersTestResultActivity result = next(test, SleepDisordersTestResultActivity.class);
		assertEquals("Score: 5 of 10", text(result, R.id.result_score));
		result.findViewById(R.id.title_left_btn).performClick();
		assertTrue(result.isFinishing());
		// Leaving the result with the title's back button finishes only the result; the test
		// screen stays open.
		assertFalse(test.isFinishing());
	}

	@Test
	public void doSelectRefusesMarksTheShownQuestionsAnswerAndRunsToItsResult() {
		DoSelectActivity test = Robolectric.buildActivity(DoSelectActivity.class).setup().get();
		// On the first question, both directions are refused with a message and the index stays 0,
		// so this screen counts from 0.
		test.findViewById(R.id.test_prev).performClick();
		assertEquals(ALREADY_FIRST, lastMessage());
		test.findViewById(R.id.test_next).performClick();
		assertEquals(FINISH_CURRENT, lastMessage());
		assertEquals(0, test.currentIndex);

		// Option 2 on question 1, back to it, then on again: only question 1 shows the mark.
		test.listView.performItemClick(null, 3, 0);
		test.findViewById(R.id.test_prev).performClick();
		// markOf builds a fresh row from the adapter, so it shows which option the adapter marks
		// for the question currently shown.
		assertEquals(R.drawable.test_sel, markOf(test, 2));
		test.findViewById(R.id.test_next).performClick();
		assertEquals(1, test.currentIndex);
		// Question 2 shows no mark on option 2, so the mark belongs to question 1's answer alone.
		assertEquals(R.drawable.test_notsel, markOf(test, 2));
		assertEquals("2/18\nDo you get up at the same time each morning?", text(test, R.id.test_question));

		// Row 2, option 1, answers each question up to index 17; the extra click answers the 18th
		// and last one, which starts the result. The score of 19 is 2 for question 1 plus 1 for
		// each of the other 17, and 18 questions at 2 each gives 36.
		while (test.currentIndex < 17) {
			test.listView.performItemClick(null, 2, 0);
		}
		test.listView.performItemClick(null, 2, 0);
		ShowResultActivity result = next(test, ShowResultActivity.class);
		assertEquals("Score: 19 of 36", text(result, R.id.result_score));
		result.findViewById(R.id.result_finish).performClick();
		assertTrue(result.isFinishing());
		assertTrue(test.isFinishing());
	}

	/**
	 * Reads the drawable resource the option's selection image was created from, either test_sel
	 * or test_notsel.
	 */
	private static int markOf(DoSelectActivity test, int option) {
		ImageView mark = (ImageView) test.adapter.getView(option, null, test.listView).findViewById(R.id.test_select);
		return shadowOf(mark.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void babyAssessmentRunsItsSetAndHomeClosesTheTests() {
		TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		// The menu is created first so the test can check that the result's home button finishes
		// it as well.
		BabySleepAssessmentActivity test = Robolectric.buildActivity(BabySleepAssessmentActivity.class).setup().get();
		// The second baby test button loads a three-question set.
		test.findViewById(R.id.baby_test2).performClick();
		assertEquals("1/3\nHow often does your child refuse to go to bed?", text(test, R.id.test_question));
		ListView list = (ListView) test.findViewById(R.id.test_options);
		// Row 2 is chosen for all three questions, scoring 2 each for 6 out of 6, which is the top
		// band.
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, 2, 0);
		}
		BabySleepAssessmentResultActivity result = next(test, BabySleepAssessmentResultActivity.class);
		assertEquals("Score: 6 of 6", text(result, R.id.result_score));
		assertEquals(result.getResources().getStringArray(R.array.test_bands)[2], text(result, R.id.result_band));
		// Here the finish button reads as home, and it closes the result, the test and the menu.
		assertEquals(result.getString(R.string.test_home), text(result, R.id.result_finish));
		result.findViewById(R.id.result_finish).performClick();
		assertTrue(result.isFinishing());
		assertTrue(test.isFinishing());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void totalFallsInOneOfEqualParts() {
		// Split into 3 parts, a total of 15 gives parts of width 5: scores up to 5 fall in band 0,
		// 6 to 10 in band 1, and 11 to 15 in band 2, so a boundary score belongs to the lower
		// band.
		assertEquals(0, ResultActivity.band(0, 15, 3));
		assertEquals(0, ResultActivity.band(5, 15, 3));
		assertEquals(1, ResultActivity.band(6, 15, 3));
		assertEquals(1, ResultActivity.band(10, 15, 3));
		assertEquals(2, ResultActivity.band(11, 15, 3));
		assertEquals(2, ResultActivity.band(15, 15, 3));
	}
}
