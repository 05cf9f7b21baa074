/*
 * Checks the About screen's rows: the version text and title, the screens started by the
 * introduction and Weixin rows, and the intents for the website and mail rows. The mail row is
 * clicked twice, first with no app able to take the mail intent and then with one registered, to
 * cover both the toast and the started activity.
 */
package com.garberia.sleepaid.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.garberia.sleepaid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
		// Setting up the introduction screen from its intent only checks that it starts without
		// throwing.
		Robolectric.buildActivity(IntroductionActivity.class, intro).setup();

		activity.findViewById(R.id.about_weixin).performClick();
		Intent weixin = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeixinActivity.class.getName(), weixin.getComponent().getClassName());
		WeixinActivity page = Robolectric.buildActivity(WeixinActivity.class, weixin).setup().get();
		page.findViewById(R.id.title_left_btn).performClick();
		// The Weixin page's left title button finishes the page.
		assertEquals(true, page.isFinishing());
	}

	@Test
	public void opensWebsiteAndMailOrSaysThereIsNoMailApp() {
		AboutViewActivity activity = Robolectric.buildActivity(AboutViewActivity.class).setup().get();
		activity.findViewById(R.id.about_web).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://www.vendor.example"), web.getData());

		// With no mail app the start fails and a toast says so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.about_email).performClick();
		// When the start fails, no activity is recorded as started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.setting_info_no_e_mail), ShadowToast.getTextOfLatestToast());

		// A mail app answering ACTION_SENDTO is registered for the same mailto intent the screen
		// builds, so the second click resolves and is recorded.
		ResolveInfo mailApp = new ResolveInfo();
		mailApp.filter = new IntentFilter(Intent.ACTION_SENDTO);
		mailApp.activityInfo = new android.content.pm.ActivityInfo();
		mailApp.activityInfo.packageName = "mail.app";
		mailApp.activityInfo.name = "mail.app.Compose";
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@vendor.example"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
		activity.findViewById(R.id.about_email).performClick();
		assertEquals(mail.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}
