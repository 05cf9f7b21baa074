/*
 * Keeps a local table, audio_new, of audio rows per member in audio.db. insertAudio adds a new row
 * on every call, even for an audio_id already stored, and never writes the path column, which
 * stays null.
 */
package com.garberia.sleepaid.util.dbhelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The audio store: the table audio_new of the songs the member has on the server.
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, "audio.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE audio_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
				+ " member_id TEXT, type INTEGER, name TEXT, url TEXT, path TEXT, status INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertAudio(String table, String audioId, String memberId, String type,
			String name, String url, int status) {
		ContentValues values = new ContentValues();
		values.put("audio_id", audioId);
		values.put("member_id", memberId);
		values.put("type", type);
		values.put("name", name);
		values.put("url", url);
		values.put("status", status);
		// audioId and type are strings put into INTEGER columns, where SQLite's column affinity
		// stores numeric text as integers; a failed insert returns -1, and that value is ignored.
		getWritableDatabase().insert(table, null, values);
	}
}
