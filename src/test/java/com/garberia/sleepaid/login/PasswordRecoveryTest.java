/*
 * Tests the phone-code flow against a ReplacementServer: FindPSWActivity requests and checks an
 * SMS code, then NewPSWActivity saves a password or registers the phone. Logging in with
 * LoginActivity shows which password the server now accepts. verifiedPhone() and newPassword()
 * chain the two screens the way a user would, keeping the code screen in find so a test can check
 * it finishes. Other tests cover the resend countdown, the server's refusals, a mismatched
 * confirmation, the leave prompt, and filling the code from an incoming SMS.
 */
package com.garberia.sleepaid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.error.ErrorMessages;
import com.garberia.sleepaid.util.task.TaskWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

	private static final String PHONE = "13800000001";
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by verifiedPhone() so a test can check the code screen closes once the password is
	 * saved.
	 */
	private FindPSWActivity find;

	@Before
	public void startServer() throws Exception {
		ReplacementServer.start(context).reset();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks and runs the tasks queued (a login queues a second one) and their answers. */
	private static void click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		TaskWait.settle(2);
	}

	private FindPSWActivity findPassword(boolean register) {
		Intent intent = new Intent(context, FindPSWActivity.class);
		if (register) {
			intent.putExtra("register", true);
		}
		return Robolectric.buildActivity(FindPSWActivity.class, intent).setup().get();
	}

	/** The code screen asked for a code, typed it and went on: the intent of the new password screen. */
	private Intent verifiedPhone(boolean register, String phone) throws Exception {
		FindPSWActivity activity = find = findPassword(register);
		type(activity, R.id.findpsw_phone, phone);
		click(activity, R.id.findpsw_get_indentify);
		// Reads the code the server generated for this phone, as if taken from the SMS.
		type(activity, R.id.findpsw_identify, ReplacementServer.smsCode(phone));
		click(activity, R.id.next_button);
		return shadowOf(activity).getNextStartedActivity();
	}

	private NewPSWActivity newPassword(Intent intent, String password, String again) throws Exception {
		// The intent from the code screen carries the "Phone" and "Code" extras that the save
		// request needs.
		NewPSWActivity activity = Robolectric.buildActivity(NewPSWActivity.class, intent).setup().get();
		type(activity, R.id.newpsw_psw, password);
		type(activity, R.id.newpsw_insure, again);
		assertTrue(activity.findViewById(R.id.title_right_btn).isEnabled());
		click(activity, R.id.title_right_btn);
		return activity;
	}

	private boolean logsIn(String username, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, username);
		type(login, R.id.login_psw, password);
		click(login, R.id.login_button);
		// The login flag is stored in preferences, so it reports whether this attempt, or an
		// earlier one in the same test, succeeded.
		return PreferenceUtil.isLogin(context);
	}

	private String error(int code) {
		return ErrorMessages.getErrorMessage(context, code);
	}

	@Test
	public void codeIsSentAndTheResendWaitCountsDown() throws Exception {
		FindPSWActivity activity = findPassword(false);
		Button get = (Button) activity.findViewById(R.id.findpsw_get_indentify);
		// The get-code button enables only once a phone number is typed.
		assertFalse(get.isEnabled());
		type(activity, R.id.findpsw_phone, PHONE);
		assertTrue(get.isEnabled());
		click(activity, R.id.findpsw_get_indentify);
		assertEquals(6, ReplacementServer.smsCode(PHONE).length());
		assertFalse(get.isEnabled());
		// After a send, the button is disabled and counts down from 59: after 30 s it reads 29,
		// and after 31 s more the wait is over and the plain label returns.
		assertEquals("Resend 59s", get.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Resend 29s", get.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(get.isEnabled());
		assertEquals("Resend", get.getText().toString().trim());
	}

	@Test
	public void theServerRefusesUnknownKnownAndTooFrequentPhones() throws Exception {
		FindPSWActivity activity = findPassword(false);
		type(activity, R.id.findpsw_phone, "13900000009");
		click(activity, R.id.findpsw_get_indentify);
		assertEquals(error(31), ShadowToast.getTextOfLatestToast());
		// An unknown phone is refused with code 31 and no code is generated.
		assertNull(ReplacementServer.smsCode("13900000009"));

		type(activity, R.id.findpsw_phone, PHONE);
		click(activity, R.id.findpsw_get_indentify);
		String code = ReplacementServer.smsCode(PHONE);
		// Re-enables the button directly to skip the 60 s countdown, so the server's rate limit is
		// what refuses the second request.
		activity.getIdentifyButton.setEnabled(true);
		click(activity, R.id.findpsw_get_indentify);
		assertEquals(error(10018), ShadowToast.getTextOfLatestToast());
		// The refused resend keeps the first code valid.
		assertEquals(code, ReplacementServer.smsCode(PHONE));

		FindPSWActivity register = findPassword(true);
		type(register, R.id.findpsw_phone, PHONE);
		click(register, R.id.findpsw_get_indentify);
		// In register mode an already known phone is refused with code 25.
		assertEquals(error(25), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongCodeIsRefusedAndTheRightOneOpensTheNewPassword() throws Exception {
		FindPSWActivity activity = findPassword(false);
		type(activity, R.id.findpsw_phone, PHONE);
		click(activity, R.id.findpsw_get_indentify);
		String code = ReplacementServer.smsCode(PHONE);
		// Picks a six-digit code that is sure to differ from the real one.
		type(activity, R.id.findpsw_identify, code.equals("111111") ? "222222" : "111111");
		click(activity, R.id.next_button);
		assertEquals(error(10020), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type(activity, R.id.findpsw_identify, code);
		click(activity, R.id.next_button);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewPSWActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("Phone"));
		// The code is passed on as an int extra, parsed from the six-digit string.
		assertEquals(Integer.parseInt(code), next.getIntExtra("Code", 0));
	}

	@Test
	public void newPasswordIsSavedAndThenLogsIn() throws Exception {
		Intent intent = verifiedPhone(false, PHONE);
		NewPSWActivity activity = newPassword(intent, "dream456", "dream456");
		assertEquals(context.getString(R.string.newpsw_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Saving closes both the new-password screen and the code screen behind it.
		assertTrue(find.isFinishing());
		assertFalse(logsIn(PHONE, "sleep123"));
		assertTrue(logsIn(PHONE, "dream456"));
	}

	@Test
	public void signUpRegistersThePhoneThatThenLogsIn() throws Exception {
		Intent intent = verifiedPhone(true, "13900000002");
		// The register flag is carried from the code screen to the new-password screen, where it
		// registers the phone instead of resetting a password.
		assertTrue(intent.getBooleanExtra("register", false));
		newPassword(intent, "night789", "night789");
		assertTrue(logsIn("13900000002", "night789"));
	}

	@Test
	public void differentPasswordsAreRefused() throws Exception {
		Intent intent = verifiedPhone(false, PHONE);
		NewPSWActivity activity = newPassword(intent, "dream456", "dream457");
		assertEquals(context.getString(R.string.newpsw_error_different), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The mismatch is caught before any call, so the old password still logs in.
		assertTrue(logsIn(PHONE, "sleep123"));
	}

	@Test
	public void leavingTheNewPasswordAsksFirst() {
		Intent intent = new Intent(context, NewPSWActivity.class).putExtra("Phone", PHONE).putExtra("Code", 123456);
		NewPSWActivity activity = Robolectric.buildActivity(NewPSWActivity.class, intent).setup().get();
		// The back key does not leave directly; it shows a confirm dialog first.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialogButton(dialog, R.string.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.title_left_btn).performClick();
		// The title's left button opens the same dialog, and OK finishes the screen.
		dialogButton(ShadowDialog.getLatestDialog(), R.string.btn_ok).performClick();
		assertTrue(activity.isFinishing());
	}

	private static TextView dialogButton(Dialog dialog, int text) {
		// Takes the first child of the dialog's content as the row of buttons and matches them by
		// label; throws AssertionError when no label matches.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			TextView button = (TextView) buttons.getChildAt(i);
			if (button.getText().toString().equals(dialog.getContext().getString(text))) {
				return button;
			}
		}
		throw new AssertionError("no button");
	}

	@Test
	public void anSmsFromTheServerFillsTheCode() {
		// Registers the fake inbox under the "sms" authority before the activity starts watching
		// it.
		Robolectric.setupContentProvider(Inbox.class, "sms");
		FindPSWActivity activity = findPassword(false);
		// The change notice makes the activity read the inbox and fill the code field from the
		// newest message.
		context.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("654321", activity.identifyEdit.getText().toString());
	}

	/** The phone's inbox: its newest message is the server's code. */
	public static class Inbox extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"address", "body"});
			// The sender matches the app's sms_sender string, and the body holds the six digits
			// 654321 that the activity extracts.
			cursor.addRow(new Object[] {getContext().getString(R.string.sms_sender), "您的短信验证码是654321，10分钟内有效"});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded so queries reach it.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
