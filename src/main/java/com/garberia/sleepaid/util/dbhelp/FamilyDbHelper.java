/*
 * Keeps one shared SQLiteOpenHelper over the Family table, which is keyed by FamilyID. The query
 * methods return open cursors that the caller must close. Each write method takes the writable
 * database, and that is always the same connection, so updateAll can wrap deleteByColumn and
 * insert in one transaction. update maps its three value arrays onto column names by position.
 */
package com.garberia.sleepaid.util.dbhelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garberia.sleepaid.util.model.FamilyMember;

import java.util.List;

/**
 * The family store (MX_Family.db): one table of the account's family members, as the server's
 * family list gives them. FamilyIfcImpl reads and writes it.
 */
public class FamilyDbHelper extends SQLiteOpenHelper {

	public static final String TABLE_FAMILY = "Family";

	private static FamilyDbHelper instance;
	private final Context appContext;
	private final String name;

	/** One helper for the application and database name. */
	public static synchronized FamilyDbHelper getInstance(Context context, String name) {
		Context app = context.getApplicationContext();
		// Contexts are compared by reference; a different name replaces the shared instance with a
		// new helper rather than keeping one helper per name.
		if (instance == null || instance.appContext != app || !instance.name.equals(name)) {
			instance = new FamilyDbHelper(app, name);
		}
		return instance;
	}

	private FamilyDbHelper(Context context, String name) {
		super(context, name, null, 1);
		this.appContext = context;
		this.name = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_FAMILY + " (FamilyID INTEGER PRIMARY KEY, MemberID INTEGER,"
				+ " Name TEXT, RealName TEXT, Gender INTEGER, Birthday TEXT, Height INTEGER, Weight REAL,"
				+ " Waistline INTEGER, Hipline INTEGER, Avatar TEXT, Phone TEXT, Flag INTEGER,"
				+ " CreatedDate TEXT, UpdatedDate TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor queryAll(String table) {
		return getReadableDatabase().query(table, null, null, null, null, null, null);
	}

	/** An empty columns array reads every column. */
	public Cursor query(String table, String[] columns) {
		return getReadableDatabase().query(table, columns, null, null, null, null, null);
	}

	public Cursor queryByColumn(String table, String column, int value) {
		// The int is bound as its decimal text; table and column are put into the SQL as given, so
		// they must be real names.
		return getReadableDatabase().query(table, null, column + "=?",
				new String[] { String.valueOf(value) }, null, null, null);
	}

	/** Inserts the member, or replaces the row that has its FamilyID. */
	public void insert(FamilyMember member) {
		ContentValues values = new ContentValues();
		values.put("FamilyID", member.getFamilyId());
		values.put("MemberID", member.getMemberId());
		values.put("Name", member.getName());
		values.put("RealName", member.getRealName());
		values.put("Gender", member.getGender());
		values.put("Birthday", member.getBirthday());
		values.put("Height", member.getHeight());
		values.put("Weight", member.getWeight());
		values.put("Waistline", member.getWaistline());
		values.put("Hipline", member.getHipline());
		values.put("Avatar", member.getAvatar());
		values.put("Phone", member.getPhone());
		values.put("Flag", member.getFlag());
		values.put("CreatedDate", member.getCreatedDate());
		values.put("UpdatedDate", member.getUpdatedDate());
		// FamilyID is the primary key, so CONFLICT_REPLACE removes any existing row with that id
		// and inserts this one, which makes insert work as an upsert.
		getWritableDatabase().insertWithOnConflict(TABLE_FAMILY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteByColumn(String table, String column, int value) {
		getWritableDatabase().delete(table, column + "=?", new String[] { String.valueOf(value) });
	}

	public void deleteAll(String table) {
		getWritableDatabase().delete(table, null, null);
	}

	/**
	 * Writes one row: columns names the texts, then the ints, then the floats, in that order;
	 * UpdatedDate takes updatedDate. The row is the one with FamilyID familyId.
	 */
	public void update(String table, String[] columns, String[] texts, int[] ints, float[] floats,
			String updatedDate, int familyId) {
		ContentValues values = new ContentValues();
		// c runs across all three arrays: columns {Name, Height, Weight} with texts {"A"}, ints
		// {170} and floats {60.5f} set Name=A, Height=170 and Weight=60.5. columns needs at least
		// texts.length + ints.length + floats.length names, or this throws
		// ArrayIndexOutOfBoundsException.
		int c = 0;
		for (String text : texts) {
			values.put(columns[c++], text);
		}
		for (int i : ints) {
			values.put(columns[c++], i);
		}
		for (float f : floats) {
			values.put(columns[c++], f);
		}
		values.put("UpdatedDate", updatedDate);
		// When familyId is not stored, no row matches and nothing changes.
		getWritableDatabase().update(table, values, "FamilyID=?", new String[] { String.valueOf(familyId) });
	}

	/** Brings the table to members: stored rows they lack are deleted, the others written. */
	public void updateAll(List<FamilyMember> members, List<FamilyMember> stored) {
		SQLiteDatabase db = getWritableDatabase();
		// The nested calls get this same connection from getWritableDatabase, so their deletes and
		// inserts join this transaction and roll back together if any of them throws.
		db.beginTransaction();
		try {
			// Only rows listed in stored are considered for deletion; a table row absent from both
			// lists stays. Example: stored ids {1,2,3} and members {2,4}: 1 and 3 are deleted, 2
			// is replaced and 4 is added. An empty members list deletes every stored row.
			for (FamilyMember old : stored) {
				boolean kept = false;
				for (FamilyMember member : members) {
					kept |= member.getFamilyId() == old.getFamilyId();
				}
				if (!kept) {
					deleteByColumn(TABLE_FAMILY, "FamilyID", old.getFamilyId());
				}
			}
			for (FamilyMember member : members) {
				insert(member);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
