/*
 * Shows a static introduction layout under a title bar whose back button closes the screen.
 */
package com.garberia.sleepaid.more;

import android.os.Bundle;
import android.view.Window;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

public class IntroductionActivity extends BaseActivity  {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, because Android rejects window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_introduction);
		initTitleBar();
		initViews();
	}
	
	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.about_introduction);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new IntroductionBackListener(this));
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
	}	
}
