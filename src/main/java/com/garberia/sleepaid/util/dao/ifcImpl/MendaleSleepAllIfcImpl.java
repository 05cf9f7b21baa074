/*
 * Stores and reads a member's nights in the sleep table through the shared SleepDbHelper, with
 * every query and update keyed by member id so that each member sees only their own rows. Deletion
 * is soft on the night (Deleted=1) and hard on its segments and snore rows. UploadState tracks
 * sync: saveRecord sets it, the result and snore updates mark the night changed, and setUploaded
 * sets 1.
 */
package com.garberia.sleepaid.util.dao.ifcImpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.dbhelp.SleepDbHelper;
import com.garberia.sleepaid.util.model.SleepRecord;

import java.util.ArrayList;

/**
 * The recorded nights of a member (table sleep_record). Deleted nights are hidden from every
 * query but {@link #getAllSleepIds} and {@link #getUploadRecords}, which the sync reads.
 */
public class MendaleSleepAllIfcImpl {

	private static final String TABLE = SleepDbHelper.TABLE_SLEEP;
	/**
	 * The filter every ordinary read starts with: the member's rows that are not soft-deleted.
	 */
	private static final String LIVE = "MemberID=? AND Deleted=0";

	private final SleepDbHelper dbHelper;

	public MendaleSleepAllIfcImpl(Context context) {
		dbHelper = SleepDbHelper.getInstance(context);
	}

	/** No one logged in: the nights belong to "". */
	static String member(String memberId) {
		// Every method passes its member id through here, so a null id never reaches a selection
		// argument and reads and writes the same rows as the logged-out case.
		return memberId == null ? "" : memberId;
	}

	/**
	 * Stores a night, or replaces the stored one with the same sleep id. A record without a sleep
	 * id gets a new one, set on the record and returned. uploadState: -1 a night made on this
	 * device, 1 a night as the server has it. date is the day it was saved ("yyyy-MM-dd").
	 */
	public String saveRecord(int uploadState, SleepRecord record, String date, String memberId) {
		// The id is set on the caller's record too, so the caller can use it after the call.
		if (record.getSleepId() == null) {
			record.setSleepId(DataHelper.createLocalId());
		}
		ContentValues values = toValues(record);
		values.put("SleepID", record.getSleepId());
		values.put("MemberID", member(memberId));
		values.put("RecordDate", date);
		values.put("UploadState", uploadState);
		// Deleted is put as 0, so the stored row is visible to the LIVE reads.
		values.put("Deleted", 0);
		// CONFLICT_REPLACE deletes a row that clashes on a unique constraint and inserts this one,
		// so any column not put into values takes its default rather than keeping the old value.
		dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		return record.getSleepId();
	}

	private static ContentValues toValues(SleepRecord record) {
		ContentValues values = new ContentValues();
		values.put("SourceType", record.getSourceType());
		values.put("StartTime", record.getStartTime());
		values.put("EndTime", record.getEndTime());
		values.put("InBedTime", record.getInBedTime());
		values.put("SleepTime", record.getSleepTime());
		values.put("DeepSleepTime", record.getDeepSleepTime());
		values.put("Quality", record.getQuality());
		values.put("TurnCount", record.getTurnCount());
		values.put("SnoreCount", record.getSnoreCount());
		values.put("SnoreTime", record.getSnoreTime());
		values.put("BreathRate", record.getBreathRate());
		values.put("EnvironmentIndex", record.getEnvironmentIndex());
		return values;
	}

	/** The sleep id of the member's night that started last, or null. */
	public String getLatestSleepId(String memberId) {
		// firstId sorts by StartTime descending and keeps one row; text in the yyyy-MM-dd HH:mm:ss
		// form sorts in time order, so this is the latest start.
		return firstId(LIVE, new String[] { member(memberId) });
	}

	/** The member's last night that started on date ("yyyy-MM-dd"), or null. */
	public String getSleepIdByDate(String memberId, String date) {
		// substr(StartTime,1,10) keeps the first ten characters, the yyyy-MM-dd day, so a night
		// matches when its start stamp begins with date; of several matches, the one with the
		// latest start wins.
		return firstId(LIVE + " AND substr(StartTime,1,10)=?", new String[] { member(memberId), date });
	}

	private String firstId(String where, String[] args) {
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[] { "SleepID" }, where, args,
				null, null, "StartTime DESC", "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** The night, or null when the member has no such night. */
	public SleepRecord getSleepRecord(String sleepId, String memberId) {
		ArrayList<SleepRecord> list = query(LIVE + " AND SleepID=?", new String[] { member(memberId), sleepId });
		// When more rows match, the one with the earliest start is returned.
		return list.isEmpty() ? null : list.get(0);
	}

	public int getRecordCount(String memberId) {
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM " + TABLE + " WHERE " + LIVE, new String[] { member(memberId) });
		try {
			// COUNT(*) always yields one row, so moveToFirst succeeds and a member with no nights
			// gets 0.
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/** The member's nights, earliest start first. */
	public ArrayList<SleepRecord> getSleepRecords(String memberId) {
		return query(LIVE, new String[] { member(memberId) });
	}

	/** The nights the server does not have as they are here: new or changed, not deleted. */
	public ArrayList<SleepRecord> getUploadRecords(String memberId) {
		// UploadState<>1 takes both -1 (made here) and 0 (changed by updateSleepResult), so both
		// kinds are returned.
		return query(LIVE + " AND UploadState<>1", new String[] { member(memberId) });
	}

	/** Every sleep id the member has on this device, deleted ones included. */
	public ArrayList<String> getAllSleepIds(String memberId) {
		ArrayList<String> ids = new ArrayList<String>();
		// No Deleted filter and no ordering: soft-deleted ids are included, in whatever order
		// SQLite returns them.
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[] { "SleepID" }, "MemberID=?",
				new String[] { member(memberId) }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return ids;
	}

	private ArrayList<SleepRecord> query(String where, String[] args) {
		ArrayList<SleepRecord> list = new ArrayList<SleepRecord>();
		// A null projection reads every column, which text and number then look up by name; rows
		// come earliest start first.
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, where, args, null, null, "StartTime ASC");
		try {
			while (cursor.moveToNext()) {
				SleepRecord record = new SleepRecord();
				record.setSleepId(text(cursor, "SleepID"));
				record.setSourceType(number(cursor, "SourceType"));
				record.setStartTime(text(cursor, "StartTime"));
				record.setEndTime(text(cursor, "EndTime"));
				record.setInBedTime(number(cursor, "InBedTime"));
				record.setSleepTime(number(cursor, "SleepTime"));
				record.setDeepSleepTime(number(cursor, "DeepSleepTime"));
				record.setQuality(number(cursor, "Quality"));
				record.setTurnCount(number(cursor, "TurnCount"));
				record.setSnoreCount(number(cursor, "SnoreCount"));
				record.setSnoreTime(number(cursor, "SnoreTime"));
				record.setBreathRate(number(cursor, "BreathRate"));
				record.setEnvironmentIndex(number(cursor, "EnvironmentIndex"));
				list.add(record);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static String text(Cursor cursor, String column) {
		// getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, rather
		// than reading a wrong index.
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}

	private static int number(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

	/** Stores the report's results; the night then waits for its upload. */
	public void updateSleepResult(String sleepId, int inBedTime, int sleepTime, int deepSleepTime, int quality,
			String memberId) {
		ContentValues values = new ContentValues();
		values.put("InBedTime", inBedTime);
		values.put("SleepTime", sleepTime);
		values.put("DeepSleepTime", deepSleepTime);
		values.put("Quality", quality);
		// UploadState 0 marks the night changed, so getUploadRecords returns it until setUploaded
		// sets 1.
		values.put("UploadState", 0);
		update(values, sleepId, memberId);
	}

	/** Stores the turn, snore and breath figures with the given upload state. */
	public void updateSnoreInfo(String sleepId, String memberId, int snoreTime, int snoreCount, int breathRate,
			int uploadState, int turnCount) {
		ContentValues values = new ContentValues();
		values.put("SnoreTime", snoreTime);
		values.put("SnoreCount", snoreCount);
		values.put("BreathRate", breathRate);
		// Here the caller chooses the state, unlike updateSleepResult, which always writes 0.
		values.put("UploadState", uploadState);
		values.put("TurnCount", turnCount);
		update(values, sleepId, memberId);
	}

	/** Marks a night as the server now has it. */
	public void setUploaded(String sleepId, String memberId) {
		ContentValues values = new ContentValues();
		values.put("UploadState", 1);
		update(values, sleepId, memberId);
	}

	/** Hides the night and drops its segments and snore rows. */
	public void deleteSleep(String sleepId, String memberId) {
		ContentValues values = new ContentValues();
		// The night row stays with Deleted=1, so getAllSleepIds still lists it.
		values.put("Deleted", 1);
		update(values, sleepId, memberId);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Segments and snore rows are removed by sleep id alone, without the member filter that
		// the night row's update uses.
		db.delete(SleepDbHelper.TABLE_SEGMENT, "SleepID=?", new String[] { sleepId });
		db.delete(SleepDbHelper.TABLE_SNORE, "SleepID=?", new String[] { sleepId });
	}

	private void update(ContentValues values, String sleepId, String memberId) {
		// An update that matches no row, for example because of a wrong member id, changes nothing
		// and raises no error.
		dbHelper.getWritableDatabase().update(TABLE, values, "MemberID=? AND SleepID=?",
				new String[] { member(memberId), sleepId });
	}
}
