/*
 * Runs the sign-in screen: account and password login, QQ and WeChat login buttons, register and
 * forgot-password links, and a version label. onCreate registers the activity, runs initData,
 * initTitle, initView, initHandler and initListener in order, then hides the soft keyboard while
 * focusing the username field. Field listeners and watchers are given the activity, and the login
 * button is gated by usernameValid and passwordValid through enableLoginButton and
 * disableLoginButton. attemptLogin checks the inputs and the network before doLogin runs LoginTask
 * on TaskExecutor behind a progress dialog. parseQqLoginResponse handles a QQ response by saving
 * its tokens and starting QQLoginTask, and LoginHandler receives the messages sent by
 * postHandlerMessage.
 */
package com.garberia.sleepaid.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.dbhelp.VersionHelper;
import com.garberia.sleepaid.util.dialog.LoadingDialog;
import com.garberia.sleepaid.util.error.SyncHelper;
import com.garberia.sleepaid.util.toast.ToastUtil;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.network.NetworkUtil;
import com.garberia.sleepaid.util.model.SyncResult;
import com.garberia.sleepaid.util.myactivity.ActivityHelper;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;
import com.garberia.sleepaid.util.omeview.ResizeLayout;
import com.garberia.sleepaid.util.thirdpartylogin.QQLogin;
import com.garberia.sleepaid.util.thirdpartylogin.WXLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity {

    private EditText usernameEdit;
    View usernameLine;
    private EditText passwordEdit;
    private ResizeLayout rootLayout;
    LinearLayout qqLoginLayout;
    private ImageButton qqLoginButton;
    private ImageButton wxLoginButton;
    /**
     * Set in initData: true only when AppConfig reports version type 2.
     */
    boolean modeTwo = false;
    /**
     * Read from the intent extra "qqlogin". onResume clears it before sending MSG_QQ_LOGIN, so the
     * QQ step is triggered at most once per flag.
     */
    private boolean fromQqLogin = false;
    // 登录后跳转的页面
    private Class<?> jumpClass = null;

    private TextView registerText;
    private TextView forgetText;
    private Button loginButton;
    boolean usernameValid;
    View passwordLine;
    boolean passwordValid;
    private TextView versionText;

    /**
     * These are the what codes for the handler. doLogin, doQqLogin and handleSyncResult post 2000
     * on failure, which is outside this set.
     */
    private static final int MSG_TOAST = -10;
    static final int MSG_LOGIN_DONE = -20;
    public static final int MSG_NET_ERROR = -21;
    public static final int MSG_LOGIN_RESULT = -22;
    public static final int MSG_ERROR_DIALOG = -23;
    public static final int MSG_QQ_LOGIN = -24;

    /**
     * openId, expiresIn and accessToken are loaded from preferences in initData.
     * parseQqLoginResponse overwrites them when ret is 0.
     */
    QQLogin qqLogin;
    String openId;
    String expiresIn;
    String accessToken;

    WXLogin wxLogin;
    /**
     * Package-visible and never assigned in this class. attemptLogin passes whatever it holds to
     * LoginTask.
     */
    String thirdPartyToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityStack.getInstance().addActivity(this);
        initData();
        initTitle();
        initView();
        initHandler();
        initListener();
        // 隐藏软键盘，让usernameEdit获取焦点
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        usernameEdit.setFocusable(true);
        usernameEdit.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a screen opened with "qqlogin" true starts
        // the QQ step as soon as it first appears.
        if (fromQqLogin) {
            fromQqLogin = false;
            handler.sendEmptyMessage(MSG_QQ_LOGIN);
        }
    }

    @Override
    protected void initData() {
        // modeTwo tests for version type 2, while initView tests for type 1 to choose the
        // keyboard.
        modeTwo = (AppConfig.getVersionType(context) == 2);
        // 管理Activity的活动状态
        ActivityHelper.register(LoginActivity.this);

        // Reset first, then taken from the "jumpClass" extra. Without that extra it stays null,
        // and jumpToNextActivity does nothing.
        jumpClass = null;
        if (getIntent() != null) {
            fromQqLogin = getIntent().getBooleanExtra("qqlogin", false);
            jumpClass = (Class<?>) getIntent().getSerializableExtra("jumpClass");
        }
        // 检测网络是否接入互联网
        checkNetworkConnection();
        // 初始化usernameValid、passwordValid
        usernameValid = false;
        passwordValid = false;

        // The saved QQ credentials are read before QQLogin is created and its callback attached.
        openId = PreferenceUtil.getQQOpenId(context);
        expiresIn = PreferenceUtil.getQQExpiresIn(context);
        accessToken = PreferenceUtil.getQQAccessToken(context);
        qqLogin = new QQLogin(context);
        qqLogin.setLoginListener(new QQLoginCallback(LoginActivity.this));
        wxLogin = new WXLogin(context);

    }

    @Override
    protected void initView() {
        rootLayout = (ResizeLayout) findViewById(R.id.login_root);
        qqLoginLayout = (LinearLayout) findViewById(R.id.login_qqlogin_linear);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        // Version type 1 gets a numeric keyboard. Every other type gets text input with the
        // email-address variation.
        if (AppConfig.getVersionType(context) == 1) {
            usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        usernameLine = findViewById(R.id.login_username_line);
        passwordEdit = (EditText) findViewById(R.id.login_psw);
        passwordLine = findViewById(R.id.login_psw_line);
        registerText = (TextView) findViewById(R.id.login_register);
        forgetText = (TextView) findViewById(R.id.login_forget);
        loginButton = (Button) findViewById(R.id.login_button);
        qqLoginButton = (ImageButton) findViewById(R.id.login_qqlogin);
        wxLoginButton = (ImageButton) findViewById(R.id.login_wxlogin);
        // The QQ layout starts hidden even though its button gets a click listener in
        // initListener.
        qqLoginLayout.setVisibility(View.GONE);
        versionText = (TextView) findViewById(R.id.tv_version);// 版本

    }

    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        rootLayout.setOnResizeListener(new ResizeListener(LoginActivity.this));

        // The saved username is filled in before UsernameTextWatcher is attached, so its validity
        // is set here.
        String username = PreferenceUtil.getLastUsername(this);
        usernameEdit.setText(username);
        // A null or empty saved name gives false. Any non-empty name counts as valid without
        // further checks.
        usernameValid = username != null && username.length() > 0;
        usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));

        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
        forgetText.setOnClickListener(new ForgetClickListener(this));
        usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
        // 在软键盘上按完成键时，如果可以登录则进行登录
        passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        // Disabled whatever usernameValid holds, so a filled-in saved name alone does not enable
        // login. enableLoginButton must still run with both flags true.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        qqLoginButton.setOnClickListener(new QQLoginClickListener(this));
        wxLoginButton.setOnClickListener(new WXLoginClickListener(this));
        versionText.setText(VersionHelper.getVersionName(context));
    }

    /**
     * Checks run in order: empty username, empty password, checkNetworkState, then
     * isNetworkAvailable. The first failure stops the attempt, so at most one toast comes from
     * this method.
     */
    final void attemptLogin() {
        // 获取输入邮箱或者手机号
        String accountNum = usernameEdit.getText().toString();
        // 获取密码
        String psw = passwordEdit.getText().toString();
        // Either test alone catches an empty field. Input made only of spaces passes both.
        if (accountNum.length() == 0 || accountNum.equals("")) {
            showToast(R.string.login_error_empty_username);
            return;
        }
        if (psw.length() == 0 || psw.equals("")) {
            showToast(R.string.login_error_empty_psw);
            return;
        }
        // 检测当前网络是否可以使用
        if (!NetworkUtil.checkNetworkState(LoginActivity.this))
            return;
        // 检测网络是否接入
        if (NetworkUtil.isNetworkAvailable(context))
            // 进行网络请求
            doLogin(accountNum, psw, this.thirdPartyToken);
        else
            // 检测网络
            ToastUtil.show(context, R.string.checknet_login);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initTitle() {
        StatusBarUtil.setTitle(LoginActivity.this, R.string.main_login_title);
        StatusBarUtil.setLeftButton(LoginActivity.this, R.drawable.title_back).setOnClickListener(new LoginBackClickListener(this));
    }

    @Override
    protected void initHandler() {
        handler = new LoginHandler(this);
    }

    /**
     * The progress dialog is shown before the task is scheduled. If scheduling throws, message
     * 2000 with a null obj goes to the handler.
     */
    private void doLogin(String username, String password, String thirdPartyToken) {
        try {
            LoadingDialog.show(context, R.string.login_logining);
            TaskExecutor.execute(new LoginTask(LoginActivity.this, username, password, thirdPartyToken));
        } catch (Exception e) {
            postHandlerMessage(2000, null);
            e.printStackTrace();
        }
    }

    /**
     * ret 0 saves openid, expires_in and access_token to preferences and then signs in at the
     * server. ret 100030 starts the QQ login again. Any other ret, or a missing key, shows the failure toast.
     */
    void parseQqLoginResponse(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 0) {
                // getString throws JSONException for a missing key, which lands in the catch
                // below.
                openId = response.getString("openid");
                expiresIn = response.getString("expires_in");
                accessToken = response.getString("access_token");
                // Saved to preferences before doQqLogin runs, so the tokens persist even if the
                // server sign-in fails. initData reads them back the next time the screen is
                // created.
                PreferenceUtil.setQQOpenId(context, openId);
                PreferenceUtil.setQQExpiresIn(context, expiresIn);
                PreferenceUtil.setQQAccessToken(context, accessToken);
                // Only openid and expires_in are logged; the access token is not.
                Log.v("QQLogin::analyze", "openid::" + openId);
                Log.v("QQLogin::analyze", "expires_in::" + expiresIn);
                doQqLogin();

            } else if (ret == 100030) {
                qqLogin.reLogin();
            } else {
                Toast.makeText(context, R.string.toast_login_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.toast_login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void doQqLogin() {
        try {
            LoadingDialog.show(context, R.string.login_logining);
            // QQLoginTask takes no credentials as arguments. The package-visible openId, expiresIn
            // and accessToken fields are set just before this in parseQqLoginResponse.
            TaskExecutor.execute(new QQLoginTask(LoginActivity.this));
        } catch (Exception e) {
            postHandlerMessage(2000, null);
            e.printStackTrace();
        }
    }

    /**
     * Unlike doLogin and doQqLogin, no progress dialog is shown before this task.
     */
    void handleSyncResult(SyncResult sr) {
        try {
            TaskExecutor.execute(new SyncResultTask(LoginActivity.this, sr));
        } catch (Exception e) {
            // Scheduling failures post 2000, as in doLogin.
            postHandlerMessage(2000, null);
            e.printStackTrace();
        }
    }

    /**
     * 检查网络是否连通
     */
    private void checkNetworkConnection() {
        // LoginNetworkThread starts only when a network is available; otherwise nothing is done.
        if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            // 有网络，进行网的请求
            new LoginNetworkThread(LoginActivity.this).start();
        }
    }

    /**
     * 发送handler信息
     *
     * @param msgId 消息id
     * @param obj   其他obj对象
     */
    private void postHandlerMessage(int msgId, String obj) {
        // Needs the handler from initHandler, which onCreate runs before initListener.
        Message msg = Message.obtain();
        msg.what = msgId;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void showToast(int resId) {
        ToastUtil.show(context, resId);
    }

    final void enableLoginButton() {
        // When either flag is false this leaves the button unchanged.
        if (usernameValid && passwordValid) {
            loginButton.setTextColor(getResources().getColor(R.color.white));
            loginButton.setEnabled(true);
        }
    }

    final void disableLoginButton() {
        // When both flags are true this does nothing, so it never enables the button.
        if (!usernameValid || !passwordValid) {
            loginButton.setTextColor(getResources().getColor(R.color.white30));
            loginButton.setEnabled(false);
        }
    }

    @SuppressWarnings("deprecation")
    void setViewBackground(View view, int drawable) {
        // View.setBackground exists from API 16. Older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(getResources().getDrawable(drawable));
        else
            view.setBackgroundDrawable(getResources().getDrawable(drawable));
    }

    final void jumpToNextActivity() {
        // A null jumpClass means no navigation. This activity is not finished here in either case.
        if (jumpClass != null) {
            startActivity(new Intent(context, jumpClass));
            activity.overridePendingTransition(R.anim.in_righttoleft,
                    R.anim.out_righttoleft);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to both login helpers before super, whatever its request code.
        qqLogin.onActivityResult(requestCode, resultCode, data);
        wxLogin.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进行数据同步
     */
    final void requestSyncData(){
        // Syncs only when a network is available, passing a new Handler created on the calling
        // thread.
        if (NetworkUtil.isNetworkAvailable(context)) {
            Log.e("oouo", "请求同步  login");
            SyncHelper.sync(context, new Handler(), 0);
        }
    }

}
