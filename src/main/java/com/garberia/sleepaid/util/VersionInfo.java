/*
 * Exposes one fixed string constant.
 */
package com.garberia.sleepaid.util;

/**
 * The id this app gives the server with every call.
 */
public class VersionInfo {

	public static final String appId = "1";
}
