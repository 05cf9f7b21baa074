/*
 * Builds the About screen: a title bar with a back button, the app version and a set of tappable
 * rows. initViews looks up the rows, then initListeners fills in the version text and routes taps
 * on the rows to onClick, so initViews must run first. onClick opens the in-app introduction or
 * Weixin screens with a right-to-left slide. For the website, Weibo and email rows it hands off to
 * outside apps and catches failures, so a missing handler does not crash the screen.
 */
package com.garberia.sleepaid.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

public class AboutViewActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView appIcon;
	private TextView versionText;
	private LinearLayout aboutLayout;
	private RelativeLayout introductionItem;
	private RelativeLayout webItem;
	private RelativeLayout emailItem;
	private RelativeLayout weiboItem;
	private RelativeLayout weixinItem;
	private View emailLine;
	private View webLine;
	private View telephoneLine;
	private View weiboLine;
	private View weixinLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_activity);
		initData();
		initTitleBar();
		initViews();
		initListeners();
	}

	@Override
	protected void initTitleBar() {
		StatusBarUtil.setTitleText(this, R.string.more_message_title);
		StatusBarUtil.setLeftButton(this, R.drawable.title_back).setOnClickListener(new AboutViewBackListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initViews() {
		appIcon = (ImageView) findViewById(R.id.about_app_icon);
		versionText = (TextView) findViewById(R.id.version_tv);
		aboutLayout = (LinearLayout) findViewById(R.id.about_linear);
		introductionItem = (RelativeLayout) findViewById(R.id.about_introduction);
		webItem = (RelativeLayout) findViewById(R.id.about_web);
		emailItem = (RelativeLayout) findViewById(R.id.about_email);
		weiboItem = (RelativeLayout) findViewById(R.id.about_weibo);
		weixinItem = (RelativeLayout) findViewById(R.id.about_weixin);

		emailLine = findViewById(R.id.about_email_line);
		webLine = findViewById(R.id.about_web_line);
		telephoneLine = findViewById(R.id.about_telephone_line);
		weiboLine = findViewById(R.id.about_weibo_line);
		weixinLine = findViewById(R.id.about_weixin_line);
	}

	@Override
	protected void initListeners() {
		// Needs versionText from initViews, which is why onCreate calls initViews before
		// initListeners.
		versionText.setText(getVersionName());
		introductionItem.setOnClickListener(this);
		weixinItem.setOnClickListener(this);
	
		webItem.setOnClickListener(this);
		weiboItem.setOnClickListener(this);
		emailItem.setOnClickListener(this);
	}

	/**
	 * 得到版本名
	 * 
	 * @return
	 */
	protected String getVersionName() {
		PackageManager pm = getPackageManager();
		String versionName;
		try {
			// Prefixes the package's versionName with "v"; for example a versionName of 2.3 gives
			// "v2.3".
			versionName = "v" + pm.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Only reached if the package manager cannot find this app's own package, and the
			// screen then shows a fixed default instead.
			versionName = "v 1.0";
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.about_introduction:
			intent = new Intent(context, IntroductionActivity.class);
			startActivity(intent);
			// Slides the new screen in from the right; the back listeners in this package play the
			// opposite left-to-right slide when closing.
			overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		
		case R.id.about_web:
			// Depends on some app handling ACTION_VIEW for the link; any exception, such as no
			// handler being found, is printed and the tap does nothing.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.vendor.example")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * 微博
		 */
		case R.id.about_weibo:
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * 邮箱
		 */
		case R.id.about_email:
			try {
                // ACTION_SENDTO with a mailto URI reaches only apps that handle email. If none is
                // installed, startActivity throws and a short toast tells the user instead.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:contact@vendor.example"));
                startActivity(data);
            } catch (Exception e) {
            	Toast.makeText(this, getResources().getString(R.string.setting_info_no_e_mail), 
            			Toast.LENGTH_SHORT).show();
            }
			break;
		case R.id.about_weixin:
			intent = new Intent(context, WeixinActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			break;
		default:
			break;
		}
	}

}
