/*
 * Tests SettingFragment against a ReplacementServer started for each test. They cover the
 * logged-out prompt, the logged-in member's name and avatar, the profile refresh on resume, and
 * which screen each row opens. Avatars are cached in the static MusicUtil.cachedBitmap, so setUp
 * clears it along with the server's data. open() adds the fragment and then waits on TaskWait so
 * the fragment's background requests and their main-thread answers finish before any assertion.
 * click() returns the intent a row started, or null when the row started nothing.
 */
package com.garberia.sleepaid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.login.LoginActivity;
import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.more.AboutViewActivity;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.FamilyMember;
import com.garberia.sleepaid.util.share.ShareUtil;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.vip.ComWebActivity;
import com.garberia.sleepaid.vip.MyInfoActivity;
import com.garberia.sleepaid.vip.TestMainActivity;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.task.TaskWait;
import com.umeng.fb.FeedbackAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private ReplacementServer server;
	private ActivityController<FragmentActivity> host;
	private SettingFragment fragment;

	@Before
	public void setUp() throws Exception {
		server = ReplacementServer.start(context);
		// Restores the server's seed data, so edits made by one test, such as the renamed member,
		// do not leak into the next.
		server.reset();
		PreferenceUtil.setSyncEnabled(context, false);
		MusicUtil.cachedBitmap = null;
	}

	private void open() throws Exception {
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		fragment = new SettingFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		// Lets the fragment's background requests and their main-thread answers finish before the
		// view is read.
		TaskWait.settle(3);
	}

	private String name() {
		return ((TextView) fragment.getView().findViewById(R.id.setting_tv_unlogin)).getText().toString();
	}

	private ImageView avatar() {
		return (ImageView) fragment.getView().findViewById(R.id.setting_iv_avatar);
	}

	/** Clicks the row and returns the screen it started. */
	private Intent click(int row) {
		fragment.getView().findViewById(row).performClick();
		// The shadow returns null when the click started no activity.
		return shadowOf(host.get()).getNextStartedActivity();
	}

	@Test
	public void loggedOutShowsTheLoginPromptAndRowsLeadToLogin() throws Exception {
		open();
		assertEquals(context.getString(R.string.login_login_status), name());
		assertEquals(R.drawable.default_photo, shadowOf(avatar().getDrawable()).getCreatedFromResId());
		assertEquals(LoginActivity.class.getName(), click(R.id.setting_ll_profile).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), click(R.id.setting_inviteFriends).getComponent().getClassName());
		// Logged out, nothing is fetched: no family members are stored and no avatar file is
		// served.
		assertEquals(0, new FamilyIfcImpl(context).findAll().size());
		assertEquals(0, server.filesServed);
	}

	@Test
	public void loggedInShowsTheServersMemberWithItsAvatarDownloadedOnce() throws Exception {
		PreferenceUtil.setMemberId(context, "1001");
		PreferenceUtil.setClientKey(context, "ck-1001");
		PreferenceUtil.setLogin(context, true);
		open();
		// The family list is stored, its first member shown, and the avatar fetched and cached.
		assertEquals("Lin", new FamilyIfcImpl(context).findAll().get(0).getName());
		assertEquals("Lin", name());
		BitmapDrawable shown = (BitmapDrawable) avatar().getDrawable();
		// The same Bitmap instance is shown and cached, so later resumes can reuse it without
		// downloading again.
		assertSame(MusicUtil.cachedBitmap, shown.getBitmap());
		assertEquals(1, server.filesServed);

		// Next resume: the profile is fetched for the stored member, and the avatar comes from the cache.
		server.find("accounts", "member_id", 1001).getJSONObject("info").put("name", "Lin W");
		host.pause().resume();
		final CountDownLatch done = new CountDownLatch(1);
		// A marker task is queued after the resume's background work; waiting up to 30 s for it
		// gives that work time to post its answers.
		TaskExecutor.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		String names = "";
		// Steps the main looper one task at a time and records the shown name after each, so the
		// order of the two updates can be checked.
		while (!shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			names += name() + ";";
		}
		// 4015 shows the profile's name, then 5556 the stored family member's.
		assertTrue(names, names.contains("Lin W;") && names.endsWith("Lin;"));
		TaskWait.settle(3);
		// Still one file served: on resume the avatar came from the cache, not the server.
		assertEquals(1, server.filesServed);
		assertEquals(50, PreferenceUtil.getGold(context));

		host.pause().stop().destroy();
		// Destroying the host releases the cached avatar.
		assertNull(MusicUtil.cachedBitmap);
	}

	@Test
	public void aMemberWithoutAnAvatarShowsTheirNameAndTheDefaultPhoto() throws Exception {
		// The member is only in the local table, with no avatar and no member id, and the login
		// flag alone is set.
		FamilyMember member = new FamilyMember();
		member.setFamilyId(7);
		member.setName("Mei");
		new FamilyIfcImpl(context).insert(member);
		PreferenceUtil.setLogin(context, true);
		open();
		assertEquals("Mei", name());
		assertEquals(R.drawable.default_photo, shadowOf(avatar().getDrawable()).getCreatedFromResId());
	}

	@Test
	public void loggedInRowsOpenTheirScreens() throws Exception {
		PreferenceUtil.setMemberId(context, "1001");
		PreferenceUtil.setClientKey(context, "ck-1001");
		PreferenceUtil.setLogin(context, true);
		open();

		// The profile row's intent is used to build MyInfoActivity, which shows the member's name,
		// level 2 and 50 gold from the server.
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, click(R.id.setting_ll_profile))
				.setup().get();
		assertEquals("Lin", ((TextView) info.findViewById(R.id.my_info_name)).getText().toString());
		assertEquals(info.getString(R.string.my_info_level, 2),
				((TextView) info.findViewById(R.id.my_info_level)).getText().toString());
		assertEquals(info.getString(R.string.my_info_gold, 50),
				((TextView) info.findViewById(R.id.my_info_gold)).getText().toString());
		assertTrue(((ImageView) info.findViewById(R.id.my_info_avatar)).getDrawable() instanceof BitmapDrawable);

		Intent shop = click(R.id.setting_my_shop);
		// The shop row passes the server URL plus "shop.html" in the "URL" extra, and
		// ComWebActivity loads exactly that.
		assertEquals(((Config) context).getServerUrl() + "shop.html", shop.getStringExtra("URL"));
		ComWebActivity web = Robolectric.buildActivity(ComWebActivity.class, shop).setup().get();
		assertEquals(shop.getStringExtra("URL"),
				shadowOf((WebView) web.findViewById(R.id.com_web_view)).getLastLoadedUrl());

		// With an invite already under way, the row starts no screen, clears the flag and shows a
		// dialog.
		ShareUtil.isInviting = true;
		assertNull(click(R.id.setting_inviteFriends));
		assertFalse(ShareUtil.isInviting);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// Feedback opens through FeedbackAgent, counted by its static counter, instead of starting
		// an activity here.
		int feedback = FeedbackAgent.opened;
		assertNull(click(R.id.setting_feedback));
		assertEquals(feedback + 1, FeedbackAgent.opened);
		assertEquals(TestMainActivity.class.getName(), click(R.id.setting_my_test).getComponent().getClassName());
		assertEquals(AboutViewActivity.class.getName(), click(R.id.setting_about).getComponent().getClassName());
	}
}
