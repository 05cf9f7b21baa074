/*
 * Writes and reads the timed segments of a night in the segment table, keyed by sleep id and
 * member id. It uses the same member-id mapping as MendaleSleepAllIfcImpl, so both agree on whose
 * rows are whose.
 */
package com.garberia.sleepaid.util.dao.ifcImpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garberia.sleepaid.util.dbhelp.SleepDbHelper;
import com.garberia.sleepaid.util.model.SleepSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of the nights (table sleep_record's companion sleep_segment), in time order.
 */
public class MendaleSleepIfcImpl {

	private final SleepDbHelper dbHelper;

	public MendaleSleepIfcImpl(Context context) {
		dbHelper = SleepDbHelper.getInstance(context);
	}

	/** Adds one interval of the member's night segment.getSleepId(). */
	public void saveSegment(SleepSegment segment, String memberId) {
		ContentValues values = new ContentValues();
		values.put("SleepID", segment.getSleepId());
		values.put("MemberID", MendaleSleepAllIfcImpl.member(memberId));
		values.put("RecordTime", segment.getRecordTime());
		values.put("State", segment.getState());
		values.put("Interval", segment.getInterval());
		// A plain insert: saving the same segment twice stores two rows.
		dbHelper.getWritableDatabase().insert(SleepDbHelper.TABLE_SEGMENT, null, values);
	}

	/** The night's segments, earliest first; empty when it has none here. */
	public List<SleepSegment> getSleepSegments(String sleepId, String memberId) {
		List<SleepSegment> list = new ArrayList<SleepSegment>();
		// Equal RecordTime values come back in _id order.
		Cursor cursor = dbHelper.getReadableDatabase().query(SleepDbHelper.TABLE_SEGMENT,
				new String[] { "RecordTime", "State", "Interval" }, "SleepID=? AND MemberID=?",
				new String[] { sleepId, MendaleSleepAllIfcImpl.member(memberId) }, null, null, "RecordTime ASC, _id ASC");
		try {
			while (cursor.moveToNext()) {
				SleepSegment segment = new SleepSegment();
				// The sleep id comes from the argument, since the projection does not read it.
				segment.setSleepId(sleepId);
				segment.setRecordTime(cursor.getString(0));
				segment.setState(cursor.getInt(1));
				segment.setInterval(cursor.getInt(2));
				list.add(segment);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Moves the night's start time. */
	public void updateStartTime(String sleepId, String startTime) {
		ContentValues values = new ContentValues();
		values.put("StartTime", startTime);
		// Only the sleep id is matched here, not the member, and UploadState is left as it is.
		dbHelper.getWritableDatabase().update(SleepDbHelper.TABLE_SLEEP, values, "SleepID=?",
				new String[] { sleepId });
	}

	/** The time of the night's last segment, or null. */
	public String getLastRecordTime(String memberId, String sleepId) {
		// MAX always returns one row; with no segments its value is SQL NULL, which getString
		// returns as null. The text format sorts in time order, so the maximum is the latest time.
		Cursor cursor = dbHelper.getReadableDatabase().query(SleepDbHelper.TABLE_SEGMENT,
				new String[] { "MAX(RecordTime)" }, "SleepID=? AND MemberID=?",
				new String[] { sleepId, MendaleSleepAllIfcImpl.member(memberId) }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
