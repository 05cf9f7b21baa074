/*
 * Shows a recommendation web page, whose address comes from a string resource, in a WebView with
 * JavaScript enabled. onCreate finds the WebView in initViews before initListeners configures and
 * loads it. Links tapped inside the page are intercepted and passed to openUrl, which opens them
 * in whatever outside app handles them.
 */
package com.garberia.sleepaid.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

public class AppRecommendActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apprecommend);
		this.initData();
		initTitleBar();
		initViews();
		initListeners();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		StatusBarUtil.setTitleText(this, R.string.more_Recommend);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new RecommendBackListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.recommend_webview);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(false);
		setting.setJavaScriptEnabled(true);
		setting.setAllowFileAccess(true);
		webView.loadUrl(getResources().getString(R.string.recommend_url));
		webView.setWebViewClient(new RecommendWebViewClient());
	}

	private void openUrl(String url) {
		try {
			// If no app can handle the link, the exception is caught and printed, and the page
			// stays as it was.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			activity.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Opens every link from the recommendation page outside the WebView
	private class RecommendWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			openUrl(url);
			// Returning true tells the WebView not to load the link itself.
			return true;
		}
	}
}
