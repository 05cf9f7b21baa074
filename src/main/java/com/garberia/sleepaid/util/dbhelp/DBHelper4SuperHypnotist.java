/*
 * Creates the FAQ table when the database file is first opened, fills it from the XML asset in
 * document order, and serves it back as lists of FaqItem grouped by a column value. onCreate runs
 * inside the open helper's own transaction, so an asset that cannot be read or parsed throws,
 * nothing is committed, and the next open tries again. queryGroupedList runs one query per group
 * value and then closes the helper.
 */
package com.garberia.sleepaid.util.dbhelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import com.garberia.sleepaid.util.model.FaqItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The local FAQ database. On first use its table is filled from assets/faq.xml, whose
 * {@code <faq pid="..." title="...">text</faq>} elements become the rows.
 */
public class DBHelper4SuperHypnotist extends SQLiteOpenHelper {

	private static final String FAQ_ASSET = "faq.xml";

	private final Context context;

	public DBHelper4SuperHypnotist(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
		// The application context is kept, so a helper that outlives a screen does not hold on to
		// an activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String table = DatabaseConfig.getTableName();
		db.execSQL("CREATE TABLE " + table
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER, title TEXT, content TEXT)");
		try (InputStream in = context.getAssets().open(FAQ_ASSET)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "faq".equals(parser.getName())) {
					ContentValues row = new ContentValues();
					// A missing pid or title attribute yields null, which is stored as NULL.
					row.put("pid", parser.getAttributeValue(null, "pid"));
					row.put("title", parser.getAttributeValue(null, "title"));
					// nextText reads the element's text and leaves the parser on its end tag; runs
					// of whitespace become one space, so "  Sleep\n    well " is stored as "Sleep
					// well".
					row.put("content", parser.nextText().trim().replaceAll("\\s+", " "));
					db.insert(table, null, row);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot load " + FAQ_ASSET, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns one list per value of groupValues, in that order: the rows whose groupColumn holds
	 * that value, in _id order, as FaqItems built from the "title" and "content" columns. The
	 * database is closed again afterwards.
	 */
	public ArrayList<ArrayList<FaqItem>> queryGroupedList(String table, String[] columns,
			String groupColumn, String[] groupValues) {
		ArrayList<ArrayList<FaqItem>> groups = new ArrayList<ArrayList<FaqItem>>();
		SQLiteDatabase db = getReadableDatabase();
		try {
			for (String value : groupValues) {
				ArrayList<FaqItem> group = new ArrayList<FaqItem>();
				// The value is bound as an argument, but table and groupColumn are placed into the
				// SQL as given.
				Cursor cursor = db.query(table, columns, groupColumn + " = ?", new String[] { value },
						null, null, "_id");
				try {
					// columns must include title and content, or be null for all columns;
					// otherwise this throws IllegalArgumentException.
					int title = cursor.getColumnIndexOrThrow("title");
					int content = cursor.getColumnIndexOrThrow("content");
					while (cursor.moveToNext()) {
						group.add(new FaqItem(cursor.getString(title), cursor.getString(content)));
					}
				} finally {
					cursor.close();
				}
				groups.add(group);
			}
		} finally {
			// Because the helper is closed here, each call opens the database again; an empty
			// groupValues still opens and closes it and returns an empty list.
			close();
		}
		return groups;
	}
}
