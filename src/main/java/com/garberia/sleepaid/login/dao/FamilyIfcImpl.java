/*
 * Implements FamilyIfc on top of the FamilyDbHelper obtained for the MX_Family.db file; queries,
 * deletes and updates name the table FamilyDbHelper.TABLE_FAMILY. Read methods walk a Cursor,
 * build FamilyMember objects (most through fromCursor) and close the cursor when done. Write
 * methods pass straight through to the helper. update normalizes the updated date with DataHelper
 * before writing. updateAll first reads every stored row with findAll and gives those rows to the
 * helper together with the new list.
 */
package com.garberia.sleepaid.login.dao;

import android.content.Context;
import android.database.Cursor;

import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.dbhelp.FamilyDbHelper;
import com.garberia.sleepaid.util.model.FamilyMember;

import java.util.ArrayList;
import java.util.List;

public class FamilyIfcImpl implements FamilyIfc {
	FamilyDbHelper dbHelper = null;
	String tableName = FamilyDbHelper.TABLE_FAMILY;
	Context context;

	public FamilyIfcImpl(Context context) {
		this.dbHelper = FamilyDbHelper.getInstance(context, "MX_Family.db");
		this.context = context;
	}

	@Override
	public List<FamilyMember> findAll() {
		Cursor cursor = null;
		List<FamilyMember> list = new ArrayList<FamilyMember>();
		cursor = dbHelper.queryAll(tableName);
		try {
			// Each row becomes one FamilyMember; an empty table yields an empty list, not null.
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public FamilyMember findById(int id) {
		Cursor cursor = null;
		FamilyMember member = null;
		cursor = dbHelper.queryByColumn(tableName, "FamilyID", id);
		try {
			// Only the first matching row is used; when no row has this FamilyID the method
			// returns null.
			if (cursor.moveToNext()) {
				member = fromCursor(cursor);
			}
		} finally {
			if (null != cursor)
				cursor.close();
		}
		return member;
	}

	@Override
	public void insert(FamilyMember member) {
		dbHelper.insert(member);
	}

	@Override
	public void deleteById(int id) {

		dbHelper.deleteByColumn(tableName, "FamilyID", id);
	}

	@Override
	public void update(FamilyMember member) {
		// A date that DataHelper already sees as formatted is passed through unchanged; any other
		// date is formatted first, so the written value always goes through the same form check.
		String updatedDate = DataHelper.isFormatted(member.getUpdatedDate()) ? member.getUpdatedDate()
				: DataHelper.format(member.getUpdatedDate());
		// The eleven column names follow the order of the values: Name to Phone match the five
		// strings, Gender to Flag match the five ints, and Weight matches the single float. The
		// updated date and the member's family id are passed last, so reordering either side moves
		// values between columns.
		dbHelper.update(tableName, new String[] { "Name", "RealName", "Birthday", "Avatar", "Phone", "Gender", "Height",
				"Hipline", "Waistline", "Flag", "Weight" }, new String[] { member.getName(), member.getRealName(),
				member.getBirthday(), member.getAvatar(), member.getPhone() }, new int[] { member.getGender(),
				member.getHeight(), member.getHipline(), member.getWaistline(), member.getFlag() },
				new float[] { member.getWeight() }, updatedDate, member.getFamilyId());
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException if any of these fifteen columns is
	 * absent, so the cursor passed in must carry full rows.
	 */
	private FamilyMember fromCursor(Cursor cursor) {
		FamilyMember familymember = new FamilyMember();
		familymember.setFamilyId(cursor.getInt(cursor.getColumnIndexOrThrow("FamilyID")));
		familymember.setBirthday(cursor.getString(cursor.getColumnIndexOrThrow("Birthday")));
		familymember.setCreatedDate(cursor.getString(cursor.getColumnIndexOrThrow("CreatedDate")));
		familymember.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("Gender")));
		familymember.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("Height")));
		familymember.setHipline(cursor.getInt(cursor.getColumnIndexOrThrow("Hipline")));
		familymember.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow("Flag")));
		familymember.setMemberId(cursor.getInt(cursor.getColumnIndexOrThrow("MemberID")));
		familymember.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
		familymember.setRealName(cursor.getString(cursor.getColumnIndexOrThrow("RealName")));
		familymember.setUpdatedDate(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedDate")));
		familymember.setWaistline(cursor.getInt(cursor.getColumnIndexOrThrow("Waistline")));
		familymember.setWeight(cursor.getFloat(cursor.getColumnIndexOrThrow("Weight")));
		familymember.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("Avatar")));
		familymember.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("Phone")));
		return familymember;
	}


	@Override
	public List<FamilyMember> findAllNames() {
		Cursor cursor = null;
		List<FamilyMember> list = new ArrayList<FamilyMember>();
		// Only FamilyID and Name are read from each row; every other field of the returned members
		// stays unset.
		cursor = dbHelper.query(tableName, new String[] {});
		while (cursor.moveToNext()) {
			FamilyMember member = new FamilyMember();
			member.setFamilyId(cursor.getInt(cursor.getColumnIndexOrThrow("FamilyID")));
			member.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));

			list.add(member);
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	@Override
	public void insertAll(List<FamilyMember> members) {
		// Members are inserted one call at a time, in list order.
		for (FamilyMember member : members) {
			dbHelper.insert(member);
		}
	}

	@Override
	public void deleteAll() {
		dbHelper.deleteAll(tableName);
	}

	@Override
	public void updateAll(List<FamilyMember> members) {
		// findAll supplies the rows currently stored, which the helper receives alongside the new
		// list.
		dbHelper.updateAll(members, findAll());
	}
}
