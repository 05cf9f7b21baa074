/*
 * Builds the profile screen once, in onCreate, from values read through PreferenceUtil. The avatar
 * bitmap is looked up in ImageCacheUtil's cache by the last path segment of the stored avatar
 * string. Name, level, experience with next experience, and gold fill formatted resource strings.
 * Nothing refreshes the views afterwards, so values changed while the screen is open show only
 * when it is created again.
 */
package com.garberia.sleepaid.vip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.image.ImageCacheUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;
import com.garberia.sleepaid.util.omeview.OvalHollowImageView;

/**
 * The member's profile as the preferences hold it after GetMemberInfo: name, avatar, level,
 * experience and gold.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which Android enforces.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_info);
		initTitleBar();
		initViews();
	}

	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.my_info_title);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		String avatar = PreferenceUtil.getAvatar(this);
		// Example: an avatar of "a/b/face.png" looks up "face.png". With no slash, lastIndexOf
		// gives -1, so the whole string is the key. A null avatar skips the lookup.
		Bitmap bitmap = avatar == null ? null
				: ImageCacheUtil.loadCachedBitmap(this, avatar.substring(avatar.lastIndexOf('/') + 1));
		OvalHollowImageView avatarView = (OvalHollowImageView) findViewById(R.id.my_info_avatar);
		// Without a cached bitmap the view keeps whatever image the layout gave it.
		if (bitmap != null) {
			avatarView.setImageBitmap(bitmap);
		}
		((TextView) findViewById(R.id.my_info_name)).setText(PreferenceUtil.getUserName(this));
		((TextView) findViewById(R.id.my_info_level)).setText(getString(R.string.my_info_level,
				PreferenceUtil.getLevel(this)));
		((TextView) findViewById(R.id.my_info_exp)).setText(getString(R.string.my_info_exp,
				PreferenceUtil.getExp(this), PreferenceUtil.getNextExp(this)));
		((TextView) findViewById(R.id.my_info_gold)).setText(getString(R.string.my_info_gold,
				PreferenceUtil.getGold(this)));
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_lefttoright);
	}
}
