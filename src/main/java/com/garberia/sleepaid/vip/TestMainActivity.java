/*
 * Lists the sleep tests through TestSettingAdapter and, on a tap, starts that row's screen with
 * its question file and title as extras. The three arrays are indexed by list position, so they
 * must keep the adapter's order and length. A row past their end would throw
 * ArrayIndexOutOfBoundsException in onItemClick.
 */
package com.garberia.sleepaid.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.adapter.TestSettingAdapter;
import com.garberia.sleepaid.testing.BabySleepAssessmentActivity;
import com.garberia.sleepaid.testing.DoSelectActivity;
import com.garberia.sleepaid.testing.SleepDisordersTestActivity;
import com.garberia.sleepaid.testing.SleepTestContentActivity;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * The sleep questionnaires: the five titles of TestSettingAdapter, each opening its test.
 */
public class TestMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** Row by row: the test screen, its question file (the sleep tests' own) and title. */
	private static final Class<?>[] SCREENS = { SleepTestContentActivity.class, SleepDisordersTestActivity.class,
			DoSelectActivity.class, BabySleepAssessmentActivity.class, SleepTestContentActivity.class };
	/**
	 * Rows 2 to 4 pass a null "file" extra. Rows 1 and 5 open the same screen and differ only in
	 * file and title.
	 */
	private static final String[] FILES = { "sleep_quality.xml", null, null, null, "insomnia.xml" };
	private static final int[] TITLES = { R.string.test_title1, R.string.test_title2, R.string.test_title3,
			R.string.test_title4, R.string.test_title5 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_main);
		// Home on the baby assessment's result closes this menu too.
		ActivityStack.getInstance().addActivity(this);
		StatusBarUtil.setTitleText(this, R.string.test_main_title);
		// The back button closes this menu with the same left-to-right slide as the other screens.
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
			}
		});
		ListView list = (ListView) findViewById(R.id.test_list);
		list.setAdapter(new TestSettingAdapter(this));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, SCREENS[position]);
		// Example: position 4 opens SleepTestContentActivity with "insomnia.xml". The title
		// travels as an int resource id, R.string.test_title5, not as text.
		intent.putExtra("file", FILES[position]);
		intent.putExtra("title", TITLES[position]);
		startActivity(intent);
		// The right-to-left slide on entering mirrors the left-to-right slide used on leaving.
		overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
	}
}
