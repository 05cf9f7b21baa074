/*
 * An immutable result of a sign-in, built once with all three values.
 */
package com.garberia.sleepaid.util.model;

/**
 * The account a sign-in gave: the member and its client key, and the username typed, or null
 * for a QQ sign-in.
 */
public class SyncResult {
	private final String memberId;
	private final String clientKey;
	/**
	 * The only field that may be null, which marks a sign-in without a typed username.
	 */
	private final String username;

	public SyncResult(String memberId, String clientKey, String username) {
		this.memberId = memberId;
		this.clientKey = clientKey;
		this.username = username;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getClientKey() {
		return clientKey;
	}

	public String getUsername() {
		return username;
	}
}
