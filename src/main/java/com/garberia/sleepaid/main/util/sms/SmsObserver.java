/*
 * Watches the SMS store and, on each change, reads the newest inbox message. If the sender equals
 * the sms_sender string resource and the body matches the keyword pattern, it stores the first
 * six-digit run as the verification code and posts message 100001 to the handler. Callers read the
 * code through getVerifyCode once that message arrives.
 */
package com.garberia.sleepaid.main.util.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garberia.sleepaid.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {
	private static String logTag = "SMSContentObserver";
	/** 验证码匹配的模式 **/
	private int observeMode = 2;
	/** 具体的匹配字符，类似正则表达式 **/
	private String codePattern = "\\d{6}";
	/** 具体的关键字，类似正则表达式 **/
	private String keyword = "您的短信验证码";
	private Context context;
	private Handler handler;
	/**
	 * Null until a code is found. A later matching message with no code keeps the earlier value.
	 */
	private String verifyCode;

	public SmsObserver(Context context, Handler handler) {
		// Passing the handler makes onChange run on that handler's thread.
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		Log.i(logTag, "the sms table has changed");
		Uri uri = Uri.parse("content://sms/inbox");
		// Sorted newest first, so only the first row is examined.
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, "date desc");// 按时间顺序排序短信数据库
		if (cursor == null) {// 判断短信数据库不存在的情况
			return;
		}
		Log.i(logTag, "the number of send is " + cursor.getCount());
		StringBuilder smsBuilder = new StringBuilder();
		final String SMS_BODY = "body";
		final String SMS_ADDRESS = "address";
		/** 短信的人 **/
		String numberString = "";
		/** 短信的内容 . **/
		String smsContent = "";
		// An empty inbox leaves both strings empty, and that fails the sender check.
		if (cursor.moveToNext()) {
			smsContent = cursor.getString(cursor.getColumnIndex(SMS_BODY));
			numberString = cursor.getString(cursor.getColumnIndex(SMS_ADDRESS));
		}
		cursor.close();

		if (isSenderValid(numberString) && containsKeyword(smsContent)) {
			String verifyCode = extractCode(smsContent);
			if (!TextUtils.isEmpty(verifyCode)) {
				this.verifyCode = verifyCode;
			}
			// Posted whenever the sender and the keyword match, even when no code was extracted.
			handler.obtainMessage(100001, smsBuilder.toString()).sendToTarget();
		}
	}

	private boolean isSenderValid(String sender) {
		return context.getString(R.string.sms_sender).equals(sender);
	}

	private boolean containsKeyword(String body) {
		boolean flag = false;
		if (!TextUtils.isEmpty(body)) {
			// The keyword is compiled as a regex, and find matches it anywhere in the body.
			Pattern pattern = Pattern.compile(keyword);
			Matcher matcher = pattern.matcher(body);
			if (matcher.find()) {
				flag = true;
			}
		}
		return flag;
	}

	private String extractCode(String body) {
		String code = null;
		if (!TextUtils.isEmpty(body)) {
			Pattern pattern = Pattern.compile(codePattern);
			Matcher matcher = pattern.matcher(body);
			// Takes the first run of six digits, so "code 12345678" yields "123456".
			if (matcher.find()) {
				code = matcher.group();
			}
		}
		return code;
	}

	public String getVerifyCode() {
		return this.verifyCode;
	}

}
