/*
 * Full-screen in-app browser. onCreate sets the title bar, then loads the page named by the
 * starting intent's "URL" extra into the layout's WebView. The back button closes the screen with
 * a left-to-right slide.
 */
package com.garberia.sleepaid.vip;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

/** Shows the web page of the extra "URL" (the shop) inside the app. */
public class ComWebActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_com_web);
		StatusBarUtil.setTitleText(this, R.string.setting_mygoldshop);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.com_web_view);
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		// The page comes only from the starting intent; nothing here sets or reloads it later.
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}

	@Override
	public void onClick(View v) {
		finish();
		// This runs after finish so that the slide replaces the default exit animation of the
		// closing screen.
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
