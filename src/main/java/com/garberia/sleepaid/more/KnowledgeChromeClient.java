/*
 * Tracks page loading for the FAQ detail screen. It shows a loading title until progress reaches
 * 100, then sets a completed title and reveals the WebView that initWebView hid.
 */
package com.garberia.sleepaid.more;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garberia.sleepaid.R;

class KnowledgeChromeClient extends WebChromeClient {
	final KnowledgeContentActivity activity;

	KnowledgeChromeClient(KnowledgeContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress runs from 0 to 100, and only the final value counts as loaded.
		if (newProgress == 100) {
			activity.setTitle(R.string.more_knowledge_load_complete);
			activity.webView.setVisibility(View.VISIBLE);
		} else {
			activity.setTitle(R.string.more_knowledge_loading);
		}
	}
}
