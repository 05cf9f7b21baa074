/*
 * Declares the data-access operations on stored family members: lookup by id, listing, and
 * inserting, deleting and updating members one at a time or in bulk.
 */
package com.garberia.sleepaid.login.dao;

import com.garberia.sleepaid.util.model.FamilyMember;

import java.util.List;

public interface FamilyIfc {
	FamilyMember findById(int id);

	List<FamilyMember> findAll();

	List<FamilyMember> findAllNames();

	void insert(FamilyMember member);

	void insertAll(List<FamilyMember> list);

	void deleteAll();

	void deleteById(int id);

	void update(FamilyMember member);

	void updateAll(List<FamilyMember> list);
}
