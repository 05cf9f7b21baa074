/*
 * Exercises the family-member store against the Robolectric application context in one test that
 * inserts two members, reads them back by id, list and names, updates one, deletes one, then
 * inserts, bulk-updates and clears. All steps share one store, so each assertion depends on the
 * rows the earlier steps left behind.
 */
package com.garberia.sleepaid.login.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.model.FamilyMember;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FamilyIfcImplTest {

	/**
	 * Builds a member with member id fixed at 1001 and an avatar path derived from the family id;
	 * for example, id 3 gives avatar/3.png.
	 */
	private static FamilyMember member(int id, String name, int flag) {
		FamilyMember member = new FamilyMember();
		member.setFamilyId(id);
		member.setMemberId(1001);
		member.setName(name);
		member.setFlag(flag);
		member.setAvatar("avatar/" + id + ".png");
		return member;
	}

	@Test
	public void membersAreStoredListedUpdatedAndDeleted() {
		FamilyIfcImpl dao = new FamilyIfcImpl(RuntimeEnvironment.getApplication());
		dao.insertAll(Arrays.asList(member(1, "Lin", 2), member(2, "Mei", 0)));
		assertEquals(2, dao.findAll().size());
		assertEquals(2, dao.findById(1).getFlag());
		// findAllNames is read in insertion order here, so index 1 is the second member inserted,
		// Mei.
		assertEquals("Mei", dao.findAllNames().get(1).getName());

		FamilyMember lin = dao.findById(1);
		lin.setAvatar("avatar/new.png");
		lin.setFlag(1);
		lin.setUpdatedDate("0");
		dao.update(lin);
		lin = dao.findById(1);
		assertEquals("avatar/new.png", lin.getAvatar());
		assertEquals(1, lin.getFlag());
		// The stored date is compared with DataHelper.format of the same input, so the check holds
		// whatever format that helper produces.
		assertEquals(DataHelper.format("0"), lin.getUpdatedDate());

		dao.deleteById(2);
		assertNull(dao.findById(2));
		assertEquals(1, dao.findAll().size());
		dao.insert(member(3, "Bo", 0));
		// updateAll with a freshly built member of the same family id renames the existing row
		// instead of adding one, so the count stays 1.
		dao.updateAll(Arrays.asList(member(3, "Bo Li", 0)));
		assertEquals(1, dao.findAll().size());
		assertEquals("Bo Li", dao.findAll().get(0).getName());
		dao.deleteAll();
		assertEquals(0, dao.findAll().size());
	}
}
