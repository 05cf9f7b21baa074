/*
 * One static flag shared across the process; it starts false and this class never resets it.
 */
package com.garberia.sleepaid.util.share;

/** Share state: whether the open share dialog is an invitation to friends. */
public class ShareUtil {

	public static boolean isInviting;
}
