/*
 * Creates the schema of the nights database: one row per night, keyed by a unique SleepID, plus
 * segment and snore tables that point to a night by that SleepID. Both of those tables are indexed
 * on SleepID, so a night's rows are found without scanning the whole table. getInstance hands out
 * one shared helper per application context.
 */
package com.garberia.sleepaid.util.dbhelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database of recorded nights: the nights, their segments and their snore rows. The
 * monitoring service writes them, the report reads them, the sync fills them from the server.
 * A night's member is its member id, or "" while no one is logged in.
 */
public class SleepDbHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "sleepaid.db";
	public static final String TABLE_SLEEP = "sleep_record";
	public static final String TABLE_SEGMENT = "sleep_segment";
	public static final String TABLE_SNORE = "snore";

	private static SleepDbHelper instance;
	private final Context appContext;

	/** One helper for the application, so the service and the screens share one connection. */
	public static synchronized SleepDbHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Contexts are compared by reference; a different application context builds a new helper.
		if (instance == null || instance.appContext != app) {
			instance = new SleepDbHelper(app);
		}
		return instance;
	}

	private SleepDbHelper(Context context) {
		// The schema is at version 1 and onUpgrade is empty, so the tables are built once, when
		// the file is created, and a later version number would leave them unchanged.
		super(context, DB_NAME, null, 1);
		appContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// UploadState: -1 new on this device, 0 changed since the upload, 1 as on the server.
		// Deleted nights keep their row (Deleted 1) so that the sync does not bring them back.
		db.execSQL("CREATE TABLE " + TABLE_SLEEP + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " SleepID TEXT NOT NULL UNIQUE, MemberID TEXT NOT NULL, RecordDate TEXT,"
				+ " StartTime TEXT, EndTime TEXT, SourceType INTEGER, InBedTime INTEGER,"
				+ " SleepTime INTEGER, DeepSleepTime INTEGER, Quality INTEGER, TurnCount INTEGER,"
				+ " SnoreCount INTEGER, SnoreTime INTEGER, BreathRate INTEGER, EnvironmentIndex INTEGER,"
				+ " UploadState INTEGER NOT NULL DEFAULT -1, Deleted INTEGER NOT NULL DEFAULT 0)");
		// SleepID is not unique here: one night has many segments, each with its own RecordTime,
		// State and Interval.
		db.execSQL("CREATE TABLE " + TABLE_SEGMENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " SleepID TEXT NOT NULL, MemberID TEXT NOT NULL, RecordTime TEXT, State INTEGER,"
				+ " Interval INTEGER)");
		db.execSQL("CREATE INDEX segment_sleep ON " + TABLE_SEGMENT + " (SleepID)");
		// Snore rows carry their own Deleted flag, defaulting to 0, separate from the night's
		// flag.
		db.execSQL("CREATE TABLE " + TABLE_SNORE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " SnoreID TEXT, SleepID TEXT NOT NULL, MemberID INTEGER, Decibels TEXT,"
				+ " SampleCount INTEGER, SnoreCount INTEGER, RecordDate TEXT, CreatedDate TEXT,"
				+ " UpdateDate TEXT, Deleted INTEGER NOT NULL DEFAULT 0)");
		db.execSQL("CREATE INDEX snore_sleep ON " + TABLE_SNORE + " (SleepID)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
