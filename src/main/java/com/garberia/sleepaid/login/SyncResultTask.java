/*
 * Writes the signed-in account from a SyncResult into PreferenceUtil, then tells LoginActivity's
 * handler that the login is done.
 */
package com.garberia.sleepaid.login;

import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.error.MessageSender;
import com.garberia.sleepaid.util.model.SyncResult;

/**
 * Keeps the signed-in account: member id, client key, the username typed and the logged-in flag;
 * then posts MSG_LOGIN_DONE.
 */
class SyncResultTask implements Runnable {

	final LoginActivity activity;
	private final SyncResult result;

	SyncResultTask(LoginActivity activity, SyncResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		PreferenceUtil.setMemberId(activity, result.getMemberId());
		PreferenceUtil.setClientKey(activity, result.getClientKey());
		// A null username leaves the last stored username unchanged.
		if (result.getUsername() != null) {
			PreferenceUtil.setLastUsername(activity, result.getUsername());
		}
		// The logged-in flag is written after the member id and client key, and the done message
		// follows all the writes, so the handler sees a complete account.
		PreferenceUtil.setLogin(activity, true);
		MessageSender.sendMessage(activity.handler, LoginActivity.MSG_LOGIN_DONE, null);
	}
}
