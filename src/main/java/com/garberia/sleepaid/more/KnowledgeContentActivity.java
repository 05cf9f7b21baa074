/*
 * Shows one FAQ entry: the title goes in a TextView and the body is handed to a bundled HTML page
 * through a JavaScript bridge. The screen must be started with a FaqItem under the "entity" extra,
 * as FaqChildClickListener does; without it, onCreate fails when reading the title. The WebView
 * stays invisible until KnowledgeChromeClient sees loading finish, so the page appears only when
 * it has fully loaded.
 */
package com.garberia.sleepaid.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.model.FaqItem;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

public class KnowledgeContentActivity extends BaseActivity {

	private FaqItem entity;
	
	private TextView titleView;
	private WebSettings webSettings;
	private String title;
	private String content;
	private SharedPreferences preferences;
	
	/**
	 * Package-private so KnowledgeChromeClient can make it visible when loading completes.
	 */
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because window features cannot be requested after content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.knowledge_content);
		entity=(FaqItem)getIntent().getSerializableExtra("entity");
		title=entity.getTitle();
		content=entity.getContent();
		preferences = getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		webView = (WebView) findViewById(R.id.kownledge_content);
		titleView = (TextView) findViewById(R.id.webview_title);
		titleView.setText(title);
		initTitleBar();
		initWebView();
	}
	
	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.more_FAQ_title);
	
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new KnowledgeBackListener(this));
	}

	/**
	 * Loads the local content page, which reads the entry text through the
	 * "myContent" JavaScript interface.
	 */
	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		try {
			webSettings = webView.getSettings();
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Registered before loadUrl, so the page's scripts can reach the bridge as "myContent"
			// from the first load.
			webView.addJavascriptInterface(new ContentBridge(), "myContent");
			webView.loadUrl("file:///android_asset/KownledgeContent.html");
			// Transparent, so the layout background shows behind the page.
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setVisibility(View.INVISIBLE);
			webView.setWebChromeClient(new KnowledgeChromeClient(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class ContentBridge {
		@JavascriptInterface
		public String getContent() {
			return content;
		}
	}
}
