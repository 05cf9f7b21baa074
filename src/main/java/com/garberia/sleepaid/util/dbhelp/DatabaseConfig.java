/*
 * Names the FAQ database file, its schema version and its table, which DBHelper4SuperHypnotist
 * creates and fills.
 */
package com.garberia.sleepaid.util.dbhelp;

/**
 * Names of the app's local FAQ database and its table.
 */
public class DatabaseConfig {

	public static final String DATABASE_NAME = "faq.db";
	public static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "faq";

	public static String getTableName() {
		return TABLE_NAME;
	}
}
