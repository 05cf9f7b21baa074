/*
 * A MusicDao with no behaviour of its own; the context is not kept.
 */
package com.garberia.sleepaid.util.dao.ifcImpl;

import android.content.Context;

import com.garberia.sleepaid.util.dao.MusicDao;

/**
 * The lock screen's MusicDao.
 */
public class MedixMusicIfcImpl implements MusicDao {

	public MedixMusicIfcImpl(Context context) {
	}
}
