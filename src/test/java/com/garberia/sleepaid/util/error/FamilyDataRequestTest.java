/*
 * Runs FamilyDataRequest against a local replacement server and checks both the message codes it
 * sends to a main-looper handler and what it writes into the family store and preferences. Before
 * each test the server is started and reset, and the user is signed in as member 1001 with a
 * client key. TaskWait.settle is called after each request, before the collected codes are read.
 */
package com.garberia.sleepaid.util.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.FamilyMember;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.task.TaskWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyDataRequestTest {

	private final List<Integer> answers = new ArrayList<Integer>();
	/**
	 * Records each message's what code in arrival order.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answers.add(msg.what);
		}
	};
	private final Context context = RuntimeEnvironment.getApplication();
	private ReplacementServer server;

	@Before
	public void signIn() throws Exception {
		server = ReplacementServer.start(context);
		server.reset();
		PreferenceUtil.setMemberId(context, "1001");
		PreferenceUtil.setClientKey(context, "ck-1001");
	}

	@Test
	public void familyAndProfileComeFromTheServerIntoTheStore() throws Exception {
		// Activations are the account's purchases: none unless the test grants one.
		server.find("accounts", "member_id", 1001).getJSONObject("activate").put("is_activate_snoring", true);
		FamilyIfcImpl family = new FamilyIfcImpl(context);

		new FamilyDataRequest().requestFamilyList(context, handler);
		TaskWait.settle(1);
		// The first code is 5556, and the first stored member then carries the server's real name
		// and weight.
		assertEquals(5556, (int) answers.get(0));
		FamilyMember member = family.findAll().get(0);
		assertEquals("Lin Wei", member.getRealName());
		assertEquals(63.5f, member.getWeight(), 0.01f);

		member.setName("Old name");
		// The local rename is stored first so the profile request that follows can be seen
		// overwriting it with the server's name.
		family.update(member);
		assertEquals("Old name", family.findById(1).getName());
		new FamilyDataRequest().requestUpdate(context, handler, member);
		TaskWait.settle(1);
		assertEquals("Lin", family.findById(1).getName());
		assertEquals("Lin", PreferenceUtil.getUserName(context));
		assertTrue(PreferenceUtil.getSnoringActivated(context));
		// The shop URL is the server URL with shop.html appended, so it follows whatever URL
		// TestConfig returns.
		assertEquals(((Config) context).getServerUrl() + "shop.html", PreferenceUtil.getShopUrl(context));
		assertTrue(answers.contains(4015) && answers.contains(4016));

		// With a stale client key the list request ends with code 174, and the store keeps its
		// single member.
		PreferenceUtil.setClientKey(context, "stale");
		new FamilyDataRequest().requestFamilyList(context, handler);
		TaskWait.settle(1);
		assertEquals(174, (int) answers.get(answers.size() - 1));
		assertEquals(1, family.findAll().size());
	}

	@Test
	public void aProfileThatIsUnreadableOrMissingIsReportedAs2000() throws Exception {
		// With gold removed from the profile, the update reports 2000 followed by 4016.
		server.find("accounts", "member_id", 1001).getJSONObject("info").remove("gold");
		new FamilyDataRequest().requestUpdate(context, handler, new FamilyMember());
		TaskWait.settle(1);
		assertEquals(Arrays.asList(2000, 4016), answers);

		answers.clear();
		// With the server stopped, only 2000 arrives. The finally block restarts the server so
		// later tests still find one.
		ReplacementServer.stop();
		try {
			new FamilyDataRequest().requestUpdate(context, handler, new FamilyMember());
			TaskWait.settle(1);
			assertEquals(Arrays.asList(2000), answers);
		} finally {
			ReplacementServer.start(context);
		}
	}
}
