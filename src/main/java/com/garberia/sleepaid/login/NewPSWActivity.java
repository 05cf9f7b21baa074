/*
 * Lets the user set a new password after phone verification, with a password field, a confirmation
 * field and a save button in the title bar. initData reads the phone number and code from the
 * launching intent's extras "Phone" and "Code". Focus listeners and text watchers are given the
 * activity, and passwordValid and confirmValid gate the save button through enableSaveButton and
 * disableSaveButton. submitNewPassword runs SubmitPasswordTask on TaskExecutor behind a saving
 * dialog. The back key opens a confirmation dialog instead of leaving.
 */
package com.garberia.sleepaid.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.dialog.MyDialog;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/**
 * 新建密码页面
 */
@SuppressLint("NewApi")
public class NewPSWActivity extends BaseActivity {

	View passwordLine;
	EditText passwordEdit;
	View confirmLine;
	EditText confirmEdit;
	private Button saveButton;

	boolean passwordValid;
	boolean confirmValid;
	String phone;//手机号码
	int code;//验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newpsw);
		initData();
		initTitle();
		initView();
		initHandler();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any saving dialog still open when the page returns to the foreground.
		LoadingDialog.dismiss();
	}

	@Override
	protected void initData() {
		super.initData();
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws. A missing "Code" reads as 0.
		phone = this.getIntent().getExtras().getString("Phone");//保存手机号
		code = this.getIntent().getExtras().getInt("Code");//保存验证码
		
		// Both flags start false, so saving stays off until both fields pass.
		passwordValid = false;
		confirmValid = false;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initTitle() {
		StatusBarUtil.setTitle(NewPSWActivity.this, R.string.newpsw_newpsw);
		StatusBarUtil.setLeftButton(NewPSWActivity.this, R.drawable.title_back).setOnClickListener(new NewPSWBackClickListener(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		super.initView();
		passwordEdit = (EditText) findViewById(R.id.newpsw_psw);
		passwordLine = findViewById(R.id.newpsw_psw_line);
		confirmEdit = (EditText) findViewById(R.id.newpsw_insure);
		confirmLine = findViewById(R.id.newpsw_insure_line);
		// The save button comes from the title bar through StatusBarUtil.setRightButton and starts
		// disabled.
		saveButton = StatusBarUtil.setRightButton(NewPSWActivity.this, R.string.btn_save);
		saveButton.setOnClickListener(new SaveClickListener(this));
		saveButton.setEnabled(false);
	}

	@Override
	protected void initHandler() {
		super.initHandler();
		handler = new NewPSWHandler(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initListener() {
		super.initListener();
        passwordEdit.setOnFocusChangeListener(new NewPSWPasswordFocusListener(this));
        confirmEdit.setOnFocusChangeListener(new ConfirmFocusListener(this));
        passwordEdit.addTextChangedListener(new NewPSWPasswordTextWatcher(this));
        confirmEdit.addTextChangedListener(new ConfirmTextWatcher(this));
	}

	/**
	 * The method takes phone, code and psw, but SubmitPasswordTask takes phone, psw and code, so
	 * keep the order when editing either. If scheduling throws, the error is only logged and
	 * printed.
	 */
	final void submitNewPassword(String phone, int code, String psw) {
		try {
			LoadingDialog.show(NewPSWActivity.this, R.string.saving);
			TaskExecutor.execute(new SubmitPasswordTask(NewPSWActivity.this, phone, psw, code));
		} catch (Exception e) {
			Log.e("changePasswordForForgotPWD", "e.getMessagexx():"+e.getMessage());
			e.printStackTrace();
		}
	}
	
	final void enableSaveButton(){
		// When either flag is false this leaves the button as it was.
		if(passwordValid && confirmValid){
			saveButton.setTextColor(getResources().getColor(R.color.main_bg_3));
        	saveButton.setEnabled(true);
		}
	}
	
	final void disableSaveButton(){
		// When both flags are true this does nothing.
		if(!passwordValid || !confirmValid){
			saveButton.setTextColor(getResources().getColor(R.color.white15));
        	saveButton.setEnabled(false);
		}
	}
	
    /**
     * 退出弹框
     */
    final void showExitDialog(){
        // Cancel and OK behaviour lives in ExitCancelClickListener and ExitConfirmClickListener,
        // each given this activity.
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_newpswout);
        builder.setNegativeButton(R.string.btn_cancel, new ExitCancelClickListener(this));
        builder.setPositiveButton(R.string.btn_ok, new ExitConfirmClickListener(this));
        builder.create().show();
    }
    
	@SuppressWarnings("deprecation")
	void setViewBackground(View view, int id) {
		// View.setBackground needs API 16. Earlier versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(getResources().getDrawable(id));
		} else {
			view.setBackgroundDrawable(getResources().getDrawable(id));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog instead of closing the page; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
