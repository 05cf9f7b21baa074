package com.garberia.sleepaid.util.dao;

import com.garberia.sleepaid.util.model.SnoreEntity;

import java.util.List;

/**
 * The snore rows of the nights.
 */
public interface SnoreDao {

	/** Adds one period's snore row. */
	void saveSnore(SnoreEntity snore);

	/** The night's snore rows, earliest first; empty when it has none. */
	List<SnoreEntity> getSnoreList(String sleepId);
}
