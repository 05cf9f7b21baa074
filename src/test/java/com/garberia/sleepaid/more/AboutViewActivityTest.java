package com.garberia.sleepaid.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garberia.sleepaid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutViewActivityTest {

	@Test
	public void showsVersionAndOpensIntroductionAndWeixin() {
		AboutViewActivity activity = Robolectric.buildActivity(AboutViewActivity.class).setup().get();
		assertEquals("v1.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
		assertEquals(activity.getString(R.string.more_message_title),
				((TextView) activity.findViewById(R.id.title_text)).getText().toString());

		activity.findViewById(R.id.about_introduction).performClick();
		Intent intro = shadowOf(activity).getNextStartedActivity();
		assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
		Robolectric.buildActivity(IntroductionActivity.class, intro).setup();

		activity.findViewById(R.id.about_weixin).performClick();
		Intent weixin = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeixinActivity.class.getName(), weixin.getComponent().getClassName());
		WeixinActivity page = Robolectric.buildActivity(WeixinActivity.class, weixin).setup().get();
		page.findViewById(R.id.title_left_btn).performClick();
		assertEquals(true, page.isFinishing());
	}
}
