package com.garberia.sleepaid.util.dao;

/**
 * The lock screen's access to the sleep music; the music list itself is MusicUtil.musicList.
 */
public interface MusicDao {
}
