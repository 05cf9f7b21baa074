/*
 * Robolectric tests for LoginActivity against a ReplacementServer that is reset before each test.
 * They check a remembered username that logs in and moves on to the jumpClass screen, the server's
 * refusal of a wrong password, and the per-locale error texts. They also check that empty fields
 * and a missing network are caught before any call, and that links open FindPSWActivity with or
 * without the register flag. Background calls are finished with TaskWait.settle before any
 * assertion.
 */
package com.garberia.sleepaid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.more.AboutViewActivity;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.error.ErrorMessages;
import com.garberia.sleepaid.util.task.TaskWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		ReplacementServer.start(context).reset();
	}

	private LoginActivity open(Intent intent) {
		// A null intent opens the screen with no jumpClass and no prefilled extras.
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static void type(LoginActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void rememberedAccountLogsInAndOpensTheNextPage() throws Exception {
		// The remembered username is prefilled, so only the password needs typing for the button
		// to enable.
		PreferenceUtil.setLastUsername(context, "13800000001");
		// After a successful login the activity starts the jumpClass screen and finishes itself.
		LoginActivity activity = open(new Intent(context, LoginActivity.class).putExtra("jumpClass", AboutViewActivity.class));
		type(activity, R.id.login_psw, "sleep123");
		assertTrue(activity.findViewById(R.id.login_button).isEnabled());
		activity.findViewById(R.id.login_button).performClick();
		TaskWait.settle(2);
		assertEquals("1001", PreferenceUtil.getMemberId(context));
		assertEquals("ck-1001", PreferenceUtil.getClientKey(context));
		assertEquals("13800000001", PreferenceUtil.getLastUsername(context));
		assertTrue(PreferenceUtil.isLogin(context));
		assertEquals(AboutViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersRefusal() throws Exception {
		LoginActivity activity = open(null);
		type(activity, R.id.login_username, "13800000001");
		type(activity, R.id.login_psw, "wrong");
		activity.findViewById(R.id.login_button).performClick();
		TaskWait.settle(2);
		// The server refuses with code 5, and its text from ErrorMessages is shown as a toast; the
		// login flag stays unset.
		assertEquals(ErrorMessages.getErrorMessage(context, 5), ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceUtil.isLogin(context));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void refusalsReadTheirOwnTextInEachLocale() {
		assertEquals("Email has been registered.", ErrorMessages.getErrorMessage(context, 8));
		// Changing qualifiers switches the locale for the rest of this test, so codes 102 and
		// 10033 resolve to their zh-rTW texts.
		RuntimeEnvironment.setQualifiers("zh-rTW");
		assertEquals("挂號池回復錯誤：排班狀態為已過期，不允許預約！", ErrorMessages.getErrorMessage(context, 102));
		assertEquals("無效的身份證號碼", ErrorMessages.getErrorMessage(context, 10033));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyCall() {
		LoginActivity activity = open(null);
		EditText password = (EditText) activity.findViewById(R.id.login_psw);
		// The button stays disabled while fields are empty, but the keyboard's done action still
		// checks the fields, username first, then password.
		assertFalse(activity.findViewById(R.id.login_button).isEnabled());
		password.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(context.getString(R.string.login_error_empty_username), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_username, "13800000001");
		password.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(context.getString(R.string.login_error_empty_psw), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNetworkAsksToCheckIt() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the click show the "check network" toast without logging in.
		shadowOf(manager).setActiveNetworkInfo(null);
		LoginActivity activity = open(null);
		type(activity, R.id.login_username, "13800000001");
		type(activity, R.id.login_psw, "sleep123");
		activity.findViewById(R.id.login_button).performClick();
		assertEquals(context.getString(R.string.checknet_login), ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceUtil.isLogin(context));
	}

	@Test
	public void linksOpenTheCodeScreensAndThirdPartySignInFails() {
		LoginActivity activity = open(null);
		activity.findViewById(R.id.login_forget).performClick();
		Intent forget = shadowOf(activity).getNextStartedActivity();
		// Both links open FindPSWActivity; only the register link adds the "register" extra set to
		// true.
		assertEquals("com.garberia.sleepaid.login.FindPSWActivity", forget.getComponent().getClassName());
		assertFalse(forget.hasExtra("register"));
		activity.findViewById(R.id.login_register).performClick();
		Intent register = shadowOf(activity).getNextStartedActivity();
		assertEquals(forget.getComponent(), register.getComponent());
		assertTrue(register.getBooleanExtra("register", false));

		activity.findViewById(R.id.login_qqlogin).performClick();
		assertEquals(context.getString(R.string.toast_login_failed), ShadowToast.getTextOfLatestToast());
		// Clears the recorded toasts so the next assertion can only match a toast from the WeChat
		// click.
		ShadowToast.reset();
		activity.findViewById(R.id.login_wxlogin).performClick();
		assertEquals(context.getString(R.string.toast_login_failed), ShadowToast.getTextOfLatestToast());
		// A failed third-party sign-in leaves no member id stored.
		assertNull(PreferenceUtil.getMemberId(context));
	}
}
