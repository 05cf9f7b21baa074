/*
 * Saves snore rows for a night and reads back the night's rows that are not marked deleted,
 * mapping each column by name onto SnoreEntity.
 */
package com.garberia.sleepaid.util.dao.ifcImpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garberia.sleepaid.util.dao.SnoreDao;
import com.garberia.sleepaid.util.dbhelp.SleepDbHelper;
import com.garberia.sleepaid.util.model.SnoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Snore rows in the app's database (table snore).
 */
public class SnoreIfcImpl implements SnoreDao {

	private final SleepDbHelper dbHelper;

	public SnoreIfcImpl(Context context) {
		dbHelper = SleepDbHelper.getInstance(context);
	}

	@Override
	public void saveSnore(SnoreEntity snore) {
		ContentValues values = new ContentValues();
		// The caller supplies SnoreID and Deleted; nothing here generates or checks them.
		values.put("SnoreID", snore.getSnoreId());
		values.put("SleepID", snore.getSleepId());
		values.put("MemberID", snore.getMemberId());
		values.put("Decibels", snore.getDecibels());
		values.put("SampleCount", snore.getSampleCount());
		values.put("SnoreCount", snore.getSnoreCount());
		values.put("RecordDate", snore.getRecordDate());
		values.put("CreatedDate", snore.getCreatedDate());
		values.put("UpdateDate", snore.getUpdateDate());
		values.put("Deleted", snore.getDeleted());
		// A plain insert, so two saves of one entity give two rows.
		dbHelper.getWritableDatabase().insert(SleepDbHelper.TABLE_SNORE, null, values);
	}

	@Override
	public List<SnoreEntity> getSnoreList(String sleepId) {
		List<SnoreEntity> list = new ArrayList<SnoreEntity>();
		// Rows whose Deleted is not 0 are skipped; ordering by RecordDate and then _id keeps rows
		// with equal dates in _id order.
		Cursor cursor = dbHelper.getReadableDatabase().query(SleepDbHelper.TABLE_SNORE, null,
				"SleepID=? AND Deleted=0", new String[] { sleepId }, null, null, "RecordDate ASC, _id ASC");
		try {
			while (cursor.moveToNext()) {
				SnoreEntity snore = new SnoreEntity();
				snore.setSnoreId(cursor.getString(cursor.getColumnIndexOrThrow("SnoreID")));
				// The sleep id comes from the argument, not from the row.
				snore.setSleepId(sleepId);
				// MemberID is read as an int, whatever type getMemberId wrote.
				snore.setMemberId(cursor.getInt(cursor.getColumnIndexOrThrow("MemberID")));
				snore.setDecibels(cursor.getString(cursor.getColumnIndexOrThrow("Decibels")));
				snore.setSampleCount(cursor.getInt(cursor.getColumnIndexOrThrow("SampleCount")));
				snore.setSnoreCount(cursor.getInt(cursor.getColumnIndexOrThrow("SnoreCount")));
				snore.setRecordDate(cursor.getString(cursor.getColumnIndexOrThrow("RecordDate")));
				snore.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow("CreatedDate")));
				// Deleted is not copied back; every returned row has 0 there because of the
				// filter.
				snore.setUpdateDate(cursor.getString(cursor.getColumnIndexOrThrow("UpdateDate")));
				list.add(snore);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
