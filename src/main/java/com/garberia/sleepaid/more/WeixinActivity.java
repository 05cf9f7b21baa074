/*
 * Shows a static Weixin page layout under a title bar whose back button closes the screen with a
 * left-to-right slide.
 */
package com.garberia.sleepaid.more;

import android.os.Bundle;
import android.view.Window;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

public class WeixinActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since window features cannot be added once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_weixin);
		initTitleBar();
	}

	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.about_weixin);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new WeixinBackListener(this));
	}	
}
