/*
 * Settings screen that shows the logged-in family member's avatar and name, or a default photo and
 * a login prompt. Tapping a row opens the profile, shop, invite, feedback, test or about screen.
 * onResume reads the member from the local family store. onSetup then shows the avatar from the
 * image cache, or, when there is no cached copy and the network is up, starts LoadAvatarTask,
 * which sets avatarBitmap and messages the handler. refreshFromServer then asks FamilyDataRequest
 * to update the profile and the family list through the same SettingHandler.
 */
package com.garberia.sleepaid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.login.LoginActivity;
import com.garberia.sleepaid.login.dao.FamilyIfc;
import com.garberia.sleepaid.login.dao.FamilyIfcImpl;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.more.AboutViewActivity;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.config.Config;
import com.garberia.sleepaid.util.data.DataParams;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.error.FamilyDataRequest;
import com.garberia.sleepaid.util.image.ImageCacheUtil;
import com.garberia.sleepaid.util.model.FamilyMember;
import com.garberia.sleepaid.util.network.NetworkUtil;
import com.garberia.sleepaid.util.omeview.ActivityResultDispatcher;
import com.garberia.sleepaid.util.omeview.OvalHollowImageView;
import com.garberia.sleepaid.util.share.ShareUtil;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.toast.ToastUtil;
import com.garberia.sleepaid.vip.ComWebActivity;
import com.garberia.sleepaid.vip.MyInfoActivity;
import com.garberia.sleepaid.vip.TestMainActivity;
import com.umeng.fb.FeedbackAgent;

import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
	TextView unloginText;
	private Activity activity;
	private RelativeLayout profileLayout;
	Context context;
	private RelativeLayout shopLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout testLayout;
	private RelativeLayout aboutLayout;
	private String logTag = "SettingFragment";
	private OvalHollowImageView avatarView;
	/**
	 * Filled in onResume from FamilyIfcImpl.findAll, and only its first entry is used.
	 */
	List<FamilyMember> familyList;
	FamilyIfc familyDao;
	/**
	 * First stored member. It keeps its previous value when the list is empty or reading the store
	 * fails.
	 */
	FamilyMember family;
	/**
	 * Set by onSetup from the image cache and by LoadAvatarTask after a download, and also
	 * published as MusicUtil.cachedBitmap.
	 */
	Bitmap avatarBitmap;
	/**
	 * The application object cast to Config in onRefresh. LoadAvatarTask reads the server URL from
	 * it.
	 */
	protected Config config;
	/**
	 * SettingHandler created in onReset. It receives LoadAvatarTask's message and is passed to
	 * both FamilyDataRequest calls.
	 */
	Handler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		context = getActivity();
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onRefresh sets config, which the avatar download reads. initViews binds the views that
		// onSetup writes to.
		onRefresh();
		onShow();
		initViews();
		onSetup();
		onReset();
	}

	@Override
	protected void onRefresh() {
		// The application instance must be a Config, or this cast throws ClassCastException.
		config = (Config) context.getApplicationContext();
		String title = getString(R.string.share_title_app);
		String content = getString(R.string.share_content_app);
		String url = getString(R.string.share_url_app);
		// Stores the app's share title, content, launcher icon and link with
		// ActivityResultDispatcher, which also shows the share dialog for the invite row.
		ActivityResultDispatcher.getInstance(context).setShareInfo(title,
				content, R.drawable.ic_launcher, url);
	}

	@Override
	protected void onShow() {
		super.onShow();
		StatusBarUtil.applyStatusBarPadding(getActivity(),
				rootView.findViewById(R.id.fragment_main_state_bar_view));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new store accessor is created on every resume. Any failure is printed and ignored, and
		// onSetup still runs.
		try {
			familyDao = new FamilyIfcImpl(context);
			familyList = familyDao.findAll();
			if (familyList != null && familyList.size() > 0) {
				family = familyList.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onSetup runs again after loading, so the view shows the member just read from the store.
		onSetup();
		refreshFromServer();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The isRecycled check avoids recycling twice. The references, the shared one too, are
		// cleared so they are not reused.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			if (MusicUtil.cachedBitmap == avatarBitmap) {
				MusicUtil.cachedBitmap = null;
			}
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		System.gc();
	}

	@Override
	protected void initViews() {
		avatarView = (OvalHollowImageView) rootView
				.findViewById(R.id.setting_iv_avatar);
		unloginText = (TextView) rootView.findViewById(R.id.setting_tv_unlogin);
		shopLayout = (RelativeLayout) rootView.findViewById(R.id.setting_my_shop);
		inviteLayout = (RelativeLayout) rootView
				.findViewById(R.id.setting_inviteFriends);
		feedbackLayout = (RelativeLayout) rootView
				.findViewById(R.id.setting_feedback);
		testLayout = (RelativeLayout) rootView.findViewById(R.id.setting_my_test);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.setting_about);
		profileLayout = (RelativeLayout) rootView.findViewById(R.id.setting_ll_profile);
		shopLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		testLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		
		// Mode 2 hides the test row and the view with id setting_my_test_lines, and every other
		// mode shows both.
		if (AppConfig.getMode(context) == 2) {
			testLayout.setVisibility(View.GONE);
			rootView.findViewById(R.id.setting_my_test_lines).setVisibility(View.GONE);
		}else{
			testLayout.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.setting_my_test_lines).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSetup() {
		// A logged-in user with no loaded member gets only the default photo. A logged-out user
		// also gets the login status text.
		if (PreferenceUtil.isLogin(context)) {
			if (family != null) {
				Log.v("test", "family.getAvatar=" + family.getAvatar());
				if (family.getAvatar() != null
						&& !family.getAvatar().equals("")
						&& !family.getAvatar().equals("null")) {
					Log.v("test", "length=" + family.getAvatar().length());
					String fileName = family.getAvatar();
					System.out.println("family   fileName.." + fileName);
				}

				// String.valueOf turns a null avatar into the text "null", so the split and the
				// cache lookup below still receive a string.
				String avatarPath = String.valueOf(family.getAvatar());
				// The cache key is the last path segment: "a/b/face.png" gives "face.png", and a
				// value without a slash is used whole. Trailing empty segments are dropped by
				// split, so "a/b/" gives "b".
				String[] avatarPathParts = avatarPath.split("/");
				String fileName = "";
				if (avatarPathParts.length == 1) {
					fileName = avatarPath;
				} else {
					fileName = avatarPathParts[avatarPathParts.length - 1];
				}
				System.out.println("rename.." + fileName);
				avatarBitmap = ImageCacheUtil.loadCachedBitmap(context,
						fileName);
				if (avatarBitmap != null) {
					Log.v("loadViewttt", "success");
					avatarView.setImageBitmap(avatarBitmap);
					MusicUtil.cachedBitmap = avatarBitmap;
				} else if (NetworkUtil.isNetworkAvailable(activity)) {
					if (NetworkUtil.isNetworkConnected(context)) {
						Log.v("loadViewttt", "false");
						loadAvatarAsync(family);
					} else {
						ToastUtil.showToast(context, R.string.checknet_login);
					}
				}
				// The name is shown at once, even while an avatar download is still running.
				unloginText.setText(family.getName());
			} else {
				avatarView.setImageResource(R.drawable.default_photo);
			}
		} else {
			avatarView.setImageResource(R.drawable.default_photo);
			unloginText.setText(context.getResources().getString(
					R.string.login_login_status));
		}
	}

	/**
	 * The result comes back through avatarBitmap and a handler message, not a return value.
	 */
	public void loadAvatarAsync(FamilyMember family) {
		TaskExecutor.execute(new LoadAvatarTask(this, family));

	}

	@Override
	protected void onReset() {
		super.onReset();
		// Must exist before onResume calls refreshFromServer, which passes it to both requests.
		handler = new SettingHandler(this);
	}

	public void refreshFromServer() {
		Log.d("test", "从服务器获取数据更新UI");
		// 从服务器拉取数据
		FamilyDataRequest dataRequest = new FamilyDataRequest();
		// Both requests report to handler, which onReset creates; with no family yet the profile
		// goes to the preferences alone.
		dataRequest.requestUpdate(context, handler, family);
		dataRequest.requestFamilyList(context, handler);

		Log.d("SettingFragment",
				"当前时间：===" + DataParams.getCurrentTime());

	}

	@Override
	public void onClick(View v) {

		Log.e(logTag, "单机额");
		switch (v.getId()) {
		// 点击个人信息
		case R.id.setting_ll_profile:
			if (PreferenceUtil.isLogin(context)) {
				startActivity(new Intent(context, MyInfoActivity.class));

			} else {

				startActivity(new Intent(context, LoginActivity.class));
			}
			// The slide transition is applied whichever activity was started.
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		// 点击休眠商城
		case R.id.setting_my_shop:
			Intent intent = new Intent(getActivity(), ComWebActivity.class);
			intent.putExtra("URL", PreferenceUtil.getShopUrl(context));
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		// 点击邀请好友
		case R.id.setting_inviteFriends:
			if (PreferenceUtil.isLogin(context)) {
				ShareUtil.isInviting = false;
				ActivityResultDispatcher.getInstance(context).showShareDialog(
						inviteLayout, 3, null);
			} else {
				startActivity(new Intent(context, LoginActivity.class));
			}
			// The transition runs here even when the login screen opens instead of the dialog.
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		// 点击意见反馈
		case R.id.setting_feedback:

			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.f();
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		// 点击我的测试
		case R.id.setting_my_test:
			startActivity(new Intent(activity, TestMainActivity.class));
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		// 点击关于
		case R.id.setting_about:
			startActivity(new Intent(activity, AboutViewActivity.class));
			getActivity().overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to ActivityResultDispatcher after the default handling.
		ActivityResultDispatcher.getInstance(context)
				.dispatchResult(requestCode, resultCode, data);
	}
}
