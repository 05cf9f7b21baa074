/*
 * Drives the password-recovery screen, with a phone field, a code field, a button that asks for an
 * SMS code and a next button that submits both for checking. onCreate runs initData, initTitle,
 * initView, initHandler and initListener in that order. The listener and task classes are given
 * the activity and can reach its package-visible fields and helpers: sendIdentifyCode,
 * verifyIdentify, postHandlerMessage and the enable/disable pair. phoneValid and identifyValid are
 * the shared state that gates the next button. An SMS content observer and a 60-second resend
 * timer are set up during creation and released in onDestroy.
 */
package com.garberia.sleepaid.login;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.sms.SmsObserver;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.network.NetworkUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * 找回密码页面
 */
@SuppressLint("NewApi")
public class FindPSWActivity extends BaseActivity {

	View phoneLine;
	EditText phoneEdit;
	View identifyLine;
	EditText identifyEdit;
	Button getIdentifyButton;
	/**
	 * Created once in initData with a 60000 ms total and 1000 ms ticks. It is cancelled in
	 * onDestroy so it stops touching the button once the activity is gone.
	 */
	ResendCountDownTimer resendTimer;
	private Button nextButton;

	/**
	 * Both flags start false in initData. enableNextButton acts only when both are true, and
	 * disableNextButton acts when either is false.
	 */
	boolean phoneValid;
	boolean identifyValid;

	SmsObserver smsObserver;
	private String reverifyText;
	private String reverifyUnit;
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpsw);

		initData();
		initTitle();
		initView();
		initHandler();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any loading dialog still open when the page returns to the foreground, such as
		// one shown by sendIdentifyCode or verifyIdentify.
		LoadingDialog.dismiss();
	}

	@Override
	protected void initData() {
		phoneValid = false;
		identifyValid = false;
		ActivityStack.getInstance().addActivity(this);
		checkNetworkConnection();
		reverifyUnit = getResources().getString(
				R.string.user_verify_btn_reverify_unit);
		reverifyText = getResources().getString(
				R.string.user_verify_btn_reverify);
		// The label counts down by whole seconds of the remaining time: 60000 ms gives 60, and
		// 59000 ms gives 59.
		resendTimer = new ResendCountDownTimer(60000, 1000);
	}

	@Override
	protected void initView() {
		getIdentifyButton = (Button) findViewById(R.id.findpsw_get_indentify);
		phoneEdit = (EditText) findViewById(R.id.findpsw_phone);
		phoneLine = findViewById(R.id.findpsw_phone_line);
		identifyEdit = (EditText) findViewById(R.id.findpsw_identify);
		identifyLine = findViewById(R.id.findpsw_identify_line);
		// Starts disabled. Within this class, ResendCountDownTimer.onFinish is the only place that
		// enables it again.
		getIdentifyButton.setEnabled(false);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(new FindPSWSubmitListener(FindPSWActivity.this));
        nextButton.setEnabled(false);
	}

	@Override
	protected void initTitle() {
		StatusBarUtil.setTitle(FindPSWActivity.this, R.string.findpsw_findpsw);
		StatusBarUtil.setLeftButton(FindPSWActivity.this, R.drawable.title_back).setOnClickListener(new BackClickListener(FindPSWActivity.this));
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		// The handler must exist before SmsObserver is built, because the observer is given it.
		// postHandlerMessage also needs it, so it cannot be called before this method runs.
		handler = new FindPSWHandler(FindPSWActivity.this);
		// An SMS with the code fills the code field (FindPSWHandler, message 100001).
		smsObserver = new SmsObserver(this, handler);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		// The observer is unregistered and the timer cancelled before super.onDestroy, so neither
		// calls back into a destroyed activity.
		getContentResolver().unregisterContentObserver(smsObserver);
		resendTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void initListener() {
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(FindPSWActivity.this));
        identifyEdit.setOnFocusChangeListener(new IdentifyFocusListener(FindPSWActivity.this));
		getIdentifyButton.setOnClickListener(new GetIdentifyClickListener(FindPSWActivity.this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(FindPSWActivity.this));
        identifyEdit.addTextChangedListener(new IdentifyTextWatcher(FindPSWActivity.this));
	}

	/**
	 * Shows the processing dialog, then hands the check to VerifyIdentifyTask on TaskExecutor. If
	 * scheduling throws, the exception is only printed and no handler message is sent.
	 */
	void verifyIdentify(String phone, String identify) {
		try {
			// 显示进度条
			LoadingDialog.show(this, R.string.processing);
			TaskExecutor.execute(new VerifyIdentifyTask(FindPSWActivity.this, phone,
					identify));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as verifyIdentify. The type argument is passed to SendIdentifyCodeTask
	 * unchanged.
	 */
	void sendIdentifyCode(String phone, int type) {
		try {
			LoadingDialog.show(this, R.string.processing);
			TaskExecutor.execute(new SendIdentifyCodeTask(FindPSWActivity.this, phone, type));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An inner class, so it can reach getIdentifyButton and the reverify strings of the activity
	 * directly.
	 */
	class ResendCountDownTimer extends CountDownTimer {
		// 参数依次为总时长,和计时的时间间隔
		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完成时触发
			getIdentifyButton.setEnabled(true);
			getIdentifyButton.setText(R.string.user_verify_btn_reverify);
			getIdentifyButton.setBackgroundResource(R.drawable.btn_findpsw_style);
			getIdentifyButton.setTextColor(getResources().getColorStateList(
					R.drawable.btn_text_drawable));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Every tick disables and greys the button again, so it stays locked for the whole
			// countdown.
			getIdentifyButton.setEnabled(false);
			// For example, 45300 ms left gives 45300 / 1000 = 45, so the label reads reverifyText,
			// then 45, then reverifyUnit.
			getIdentifyButton.setText(reverifyText + millisUntilFinished / 1000
					+ reverifyUnit);
			getIdentifyButton.setBackgroundResource(R.drawable.btn_findpsw_disable);
			getIdentifyButton.setTextColor(getResources().getColor(
					R.color.hint_foreground_holo_light));
		}
	}

	/**
	 * 获取是否有网络
	 */
	private void checkNetworkConnection() {
		// FindPSWNetworkThread starts only when a network is available; otherwise nothing happens.
		if (NetworkUtil.isNetworkAvailable(FindPSWActivity.this)) {
			// 获取网络数据
			new FindPSWNetworkThread(FindPSWActivity.this).start();
		}
	}

	/**
	 * 发送信息
	 */
	void postHandlerMessage(int what, String obj) {
		// Message.obtain takes a pooled message rather than allocating one.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	final void enableNextButton() {
		// When either flag is false this does nothing and leaves the button as it was.
		if (phoneValid && identifyValid) {
			nextButton.setTextColor(getResources().getColor(R.color.main_bg_3));
			nextButton.setEnabled(true);
		}
	}

	final void disableNextButton() {
		// When both flags are true this does nothing, so it never re-enables the button.
		if (!phoneValid || !identifyValid) {
			nextButton.setTextColor(getResources().getColor(R.color.white15));
			nextButton.setEnabled(false);
		}
	}

	/**
	 * 设置背景
	 */
	void setViewBackground(View view, int id) {
		// View.setBackground exists from API 16 (JELLY_BEAN). Older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(getResources().getDrawable(id));
		} else {
			view.setBackgroundDrawable(getResources().getDrawable(id));
		}
	}
	

}
