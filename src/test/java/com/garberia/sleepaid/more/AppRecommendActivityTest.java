/*
 * Checks that the recommendation screen loads its configured page, hands links to an outside
 * viewer and closes when its back button is pressed.
 */
package com.garberia.sleepaid.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.garberia.sleepaid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

	@Test
	public void loadsRecommendPageAndOpensLinksOutside() {
		AppRecommendActivity activity = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.recommend_webview);
		ShadowWebView web = shadowOf(webView);
		assertEquals(activity.getString(R.string.recommend_url), web.getLastLoadedUrl());

		String link = "http://www.vendor.example/app";
		// Returning true means the web view does not follow the link itself. An ACTION_VIEW intent
		// for the link is started instead, and the last loaded URL stays the recommend page.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse(link), open.getData());
		assertEquals(activity.getString(R.string.recommend_url), web.getLastLoadedUrl());

		// The title bar's left button finishes the activity.
		activity.findViewById(R.id.title_left_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
