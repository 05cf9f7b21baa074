/*
 * Looks up one song by audio id in the table named at construction, opening a fresh DBHelper for
 * each call and closing it when done.
 */
package com.garberia.sleepaid.util.dao.ifcImpl;

import android.content.Context;
import android.database.Cursor;

import com.garberia.sleepaid.util.dbhelp.DBHelper;
import com.garberia.sleepaid.util.model.Song;

/**
 * Reads songs from one table of the audio store.
 */
public class AudioDaoImpl {
	private final Context context;
	private final String table;

	public AudioDaoImpl(Context context, String table) {
		this.context = context;
		this.table = table;
	}

	/** The stored song with this audio id, or an empty Song (no path, status 0) when there is none. */
	public Song findByAudioId(String audioId) {
		Song song = new Song();
		DBHelper dbHelper = new DBHelper(context);
		try {
			// The column indices read below follow the order of this projection, so the two must
			// change together.
			Cursor c = dbHelper.getReadableDatabase().query(table,
					new String[] {"audio_id", "member_id", "type", "name", "url", "path", "status"},
					"audio_id = ?", new String[] {audioId}, null, null, null);
			// Only the first matching row is used; with none, the Song stays as constructed.
			if (c.moveToFirst()) {
				song.setAudioId(c.getInt(0));
				song.setMemberId(c.getString(1));
				song.setType(c.getInt(2));
				song.setSongName(c.getString(3));
				song.setUrl(c.getString(4));
				song.setPath(c.getString(5));
				song.setStatus(c.getInt(6));
			}
			c.close();
		} finally {
			dbHelper.close();
		}
		return song;
	}
}
