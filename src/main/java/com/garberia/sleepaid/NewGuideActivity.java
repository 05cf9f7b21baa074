/*
 * Builds one centre-cropped ImageView per drawable in PAGES and hands them to an ImagePagerAdapter
 * on the guide pager. Only a click on the last page closes the guide. finishGuide looks up the
 * installed versionCode, stores it through PreferenceUtil, and then finishes.
 */
package com.garberia.sleepaid;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garberia.sleepaid.adapter.ImagePagerAdapter;
import com.garberia.sleepaid.util.data.PreferenceUtil;

/**
 * The guide shown on the first run and after an update: a few pages, the last of which closes the
 * guide and saves the version, so it shows once per version.
 */
public class NewGuideActivity extends Activity {

	/**
	 * The array order is the page order, and its last entry is the page that closes the guide, so
	 * adding a page at the end moves the closing click to that page.
	 */
	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ImageView[] images = new ImageView[PAGES.length];
		for (int i = 0; i < PAGES.length; i++) {
			images[i] = new ImageView(this);
			images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			images[i].setImageResource(PAGES[i]);
		}
		// Only the last page listens for clicks; the earlier pages can only be swiped past.
		images[PAGES.length - 1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishGuide();
			}
		});
		((ViewPager) findViewById(R.id.guide_pager)).setAdapter(new ImagePagerAdapter(images));
	}

	void finishGuide() {
		try {
			PreferenceUtil.setSavedVersionCode(this,
					getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, no version is stored, but the guide still closes below.
			e.printStackTrace();
		}
		finish();
	}
}
