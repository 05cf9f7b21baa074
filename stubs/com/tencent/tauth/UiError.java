package com.tencent.tauth;

/**
 * Stands in for the QQ sign-in SDK's error answer.
 */
public class UiError {
	public int errorCode;
	public String errorMessage;
}
