/*
 * Checks the FAQ screen, the knowledge page it opens, and the database query that groups FAQ rows.
 * The first test follows a child click from the expandable list to the started intent, builds the
 * knowledge page from that intent and reads the text that the web view's script bridge supplies.
 * The second test queries the groups by pid directly and checks that the screen's adapter serves
 * the activity's own group lists.
 */
package com.garberia.sleepaid.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.dbhelp.DBHelper4SuperHypnotist;
import com.garberia.sleepaid.util.dbhelp.DatabaseConfig;
import com.garberia.sleepaid.util.model.FaqItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutFAQActivityTest {

	/**
	 * Title of the first row stored under pid 1, which the list shows as the first child of group
	 * 1.
	 */
	private static final String MONITOR_QUESTION = "How does the app watch my night?";

	@Test
	public void faqChildOpensKnowledgePageWithItsText() {
		AboutFAQActivity faq = Robolectric.buildActivity(AboutFAQActivity.class).setup().get();
		// Idling the main looper lets posted list work finish before any rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.message_faq_exlv);
		assertEquals(faq.getString(R.string.more_FAQ_title),
				((TextView) faq.findViewById(R.id.title_text)).getText().toString());
		assertEquals(faq.getString(R.string.faq_aboutsleep),
				((TextView) list.getChildAt(0).findViewById(R.id.more_faqname)).getText().toString());

		// A group click is consumed: the group stays open.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));

		// Child 0 of group 1 is converted to a flat list position and then to a view index by
		// subtracting the first visible position, because getChildAt counts only the rows on
		// screen.
		int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
		View row = list.getChildAt(pos - list.getFirstVisiblePosition());
		assertEquals(MONITOR_QUESTION, ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
		list.performItemClick(row, pos, 0);
		Intent open = shadowOf(faq).getNextStartedActivity();
		// The question reaches the knowledge page as a serialized FaqItem under the key entity.
		FaqItem item = (FaqItem) open.getSerializableExtra("entity");
		assertEquals(MONITOR_QUESTION, item.getTitle());

		KnowledgeContentActivity page = Robolectric.buildActivity(KnowledgeContentActivity.class, open).setup().get();
		assertEquals(MONITOR_QUESTION, ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
		ShadowWebView web = shadowOf(page.webView);
		assertEquals("file:///android_asset/KownledgeContent.html", web.getLastLoadedUrl());
		// The bridge registered under the name myContent must return the item's content unchanged.
		String text = ((KnowledgeContentActivity.ContentBridge) web.getJavascriptInterface("myContent")).getContent();
		assertEquals(item.getContent(), text);
		assertTrue(text.startsWith("A monitoring device plugged into the phone"));
		// The web view stays invisible until the chrome client reports progress 100.
		assertEquals(View.INVISIBLE, page.webView.getVisibility());
		web.getWebChromeClient().onProgressChanged(page.webView, 100);
		assertEquals(View.VISIBLE, page.webView.getVisibility());
	}

	@Test
	public void rowsAreGroupedByPidInTheAskedOrder() {
		DBHelper4SuperHypnotist db = new DBHelper4SuperHypnotist(RuntimeEnvironment.getApplication());
		// Groups come back in the order the pid values are asked for, not in pid order: 1 first,
		// then 0. Pid 7 has no rows and yields an empty group instead of being dropped.
		ArrayList<ArrayList<FaqItem>> groups = db.queryGroupedList(DatabaseConfig.getTableName(),
				new String[] { "_id", "pid", "title", "content" }, "pid", new String[] { "1", "0", "7" });
		assertEquals(3, groups.size());
		assertEquals(3, groups.get(0).size());
		assertEquals(MONITOR_QUESTION, groups.get(0).get(0).getTitle());
		assertEquals(3, groups.get(1).size());
		assertEquals("How much sleep do I need?", groups.get(1).get(0).getTitle());
		assertEquals(0, groups.get(2).size());

		AboutFAQActivity faq = Robolectric.buildActivity(AboutFAQActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.message_faq_exlv);
		// assertSame shows that the adapter holds the activity's own list objects.
		assertSame(faq.faqGroups.get(1), list.getExpandableListAdapter().getGroup(1));
	}
}
