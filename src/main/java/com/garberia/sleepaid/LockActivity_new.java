/*
 * Runs the screen shown while the user sleeps. It shows the wake time or a snooze countdown, a
 * live time-to-wake readout, a sleep-sound player with its own countdown, and an unlock countdown.
 * onCreate builds the message handler first, then reads settings and intent extras, binds views
 * and starts the monitor service, so later steps can post to messageHandler and read the flags set
 * in initData. Three CountDownTimer inner classes drive the sound run, the snooze and the unlock,
 * and the sound timer saves its remaining time in preferences for resumeMixTimer. A proximity
 * listener holds a screen-off wake lock while the sensor is covered, and the static
 * isLongPressClose flag tells finish() whether to stop the monitor service.
 */
package com.garberia.sleepaid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.garberia.sleepaid.main.MainActivity;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.main.util.MusicUtil;
import com.garberia.sleepaid.main.util.playMusic.MusicUtils;
import com.garberia.sleepaid.main.view.MixTimePopup;
import com.garberia.sleepaid.util.AppSettings;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.alarm.AlarmHelper;
import com.garberia.sleepaid.util.alarm.AlarmRange;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.MusicDao;
import com.garberia.sleepaid.util.dao.ifcImpl.MedixMusicIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.data.DataParams;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.myactivity.ActivityStack;
import com.garberia.sleepaid.util.myactivity.BaseActivity;
import com.garberia.sleepaid.util.omeview.ClockTime;
import com.garberia.sleepaid.util.omeview.OvalHollowImageView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 睡眠中锁屏界面
 */
public class LockActivity_new extends BaseActivity implements
        SensorEventListener, View.OnClickListener {
    int pendingMinute = 0;
    int pendingHour = 0;
    // 界面模块
    TextView alarmTimeText = null;// 闹钟响铃时间
    private View alarmImage = null;
    private RelativeLayout monitorLockLayout = null;
    private RelativeLayout monitorClockLayout = null;
    private ClockTime clockView = null;
    private Button snapButton = null;// 小睡
    private Button unlockButton = null;// 解锁
    private RelativeLayout maskLayout = null;
    private TextView unlockCountdownText = null;
    RelativeLayout unlockLayout = null;
    private OvalHollowImageView mixImage = null;
    private LinearLayout mixTimeLayout = null;
    TextView mixTimeText = null;
    Button mixButton = null;
    private TextView monitorClockText = null;
    private TextView mainClockText = null;
    private TextView clockTitleText = null;
    // 向上滑动动画
    private TranslateAnimation slideInAnim = null;
    private TranslateAnimation slideOutAnim = null;
    private AlphaAnimation fadeInAnim = null;
    private AlphaAnimation fadeOutAnim = null;
    AnimationSet slideInSet = null;
    AnimationSet slideOutSet = null;

    // 环境变量
    private SensorManager sensorManager = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private SharedPreferences settingsPrefs = null;
    private MusicDao musicDao = null;

    // 时间变量
    // Mix Time
    int mixMinutes = 0;
    /**
     * Static, so one snooze countdown is shared by every instance of this screen. sendNapBroadcast
     * cancels the old one before starting a new one, and closeAlarm cancels it and clears the
     * field. Its callbacks write into the alarmTimeText of the instance that created it.
     */
    private static SleepRangeTimer sleepRangeTimer = null;
    private int elapsedMinutes = 0;// 小睡经过的分钟
    private int elapsedSeconds = 0;// 小睡经过的秒数
    Runnable updateTimeTask = null;// 时间更新
    /**
     * Every path in this class that replaces or drops this timer cancels it first. It is null
     * while no sound countdown runs, except after a run ends on its own.
     */
    MixCountdownTimer mixTimer = null;// 播放倒计时
    Calendar calendar = null;
    /**
     * Set by showUnlockCountdown and cleared by hideUnlockCountdown or by the countdown's own last
     * tick.
     */
    private UnlockCountdownTimer unlockTimer = null;// 解锁倒计时


    // 数据状态变量
    private final String tag = "LockActivity_new";
    /**
     * Public and static. initData resets it to false, and so does each new UnlockCountdownTimer.
     * The tick showing 1 and onLongPressClose set it to true. finish() reads it to decide whether
     * to stop the monitor service, so its value must be set before finish runs.
     */
    public static boolean isLongPressClose = false;// 是否长按
    private boolean isMonitorEnabled = false;// 是否显示闹钟
    private boolean isServiceRunning = false;// 服务是否已启动
    private boolean startAlarm = false;// 闹钟是否启动
    private boolean rangeEnabled = false;// 是否启用唤醒范围
    private int savedTimeLeft = 0;
    private int savedInterval = 0;
    private boolean fromMonitor = false;// 是否从监测页面来
    private boolean fromBattery = false;// 是否因电量低而来
    private AlarmRange alarmRangeHelper = null;
    // 常用变量
    private String defaultValue = DataHelper.getCurrentTime();
    private int startCount = 0;
    /**
     * 更新时间消息
     */
    public static final int MSG_UPDATE_TIME = 0x700 + 1;
    public static final int MSG_TIMER_TICK = 0x700 + 2;
    boolean handsUp;
    boolean isTimeUp;
    boolean isActive = true;
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().setTop(null);
        // setContentView must come before findViews. The handler is built before initData,
        // setupViews and startTimeUpdate because those steps post messages and runnables to
        // messageHandler. initData must run before setupViews, which reads rangeEnabled and
        // isMonitorEnabled.
        setContentView(R.layout.activity_monitoring_lock);
        /**
         * 初始化消息传递
         */
        initMessageHandler();
        /**
         * 初始化数据
         */
        initData();
        /**
         * 初始化状态栏
         */
        initStatusBar();
        /**
         * 找到控件
         */
        findViews();
        /**
         * 设置控件
         */
        setupViews();
        // 启动服务
        startMonitorService();
        // 如果需要启动闹钟，则发送消息
        if (startAlarm) {
            // Code 1011 is sent only when the starting intent carried StartAlarm=true. The handler
            // built in initMessageHandler decides what it does.
            messageHandler.sendEmptyMessage(1011);
        }
    }

    /**
     * Resume时注册距离传感器
     */
    protected void onResume() {
        super.onResume();
        // The proximity listener is registered on every resume and removed in onDestroy.
        // onSensorChanged only needs near/far changes, so the normal delay is enough.
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.v(tag, "onNewIntent");
        // setIntent makes later getIntent calls return the new intent. Only the service flag and
        // StartAlarm are refreshed here; FromMonitor and Battery keep the values initData gave
        // them.
        setIntent(intent);
        try {
            if (getIntent() != null) {
                isServiceRunning = getIntent().getBooleanExtra("isServiceRunning", false);
                startAlarm = getIntent().getBooleanExtra("StartAlarm", false);
            } else {
                // When no intent is available, the running-service list is scanned for the sensor
                // service class by exact name instead.
                boolean isRunning = isServiceRunning(context, "com.garberia.sleepaid.util.service.SensorService");
                if (isRunning) {
                    isServiceRunning = true;
                } else {
                    isServiceRunning = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果需要启动闹钟，则发送消息
        if (startAlarm) {
            messageHandler.sendEmptyMessage(1011);
        }
    }

    @Override
    public void finish() {
        // The monitor service is stopped only when isLongPressClose is true at the moment finish
        // runs. Any other finish leaves it running.
        super.finish();
        Log.d(tag, "finish");
        if (isLongPressClose) {
            stopMonitorService();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy");
        // If initData could not create the sensor manager or the wake lock, the null dereference
        // is caught here and super.onDestroy still runs.
        try {
            Log.v(tag, "onDestroy::localWakeLock::release .........释放电源锁");
            // With reference counting off, a single release drops the lock however many times it
            // was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Images are cached both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .build();
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "garberia/com.garberia.sleepaid/rangkCache");
        // The loader uses a 2 MB memory cache trimmed by use frequency and a 50 MB disk cache in
        // the app's own cache directory. It runs three worker threads and serves requests in LIFO
        // order, so the newest request is handled first. Downloads use a 5 s connect timeout and a
        // 30 s read timeout.
        ImageLoaderConfiguration builder = new ImageLoaderConfiguration.Builder(
                context).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs()
                .build();
        imageLoader.init(builder);

        musicDao = new MedixMusicIfcImpl(context);
        // 长按关闭设置为false
        isLongPressClose = false;
        // 从监测页面来标示设置false
        fromMonitor = false;
        // ***********读取设置参数******************************************//
        settingsPrefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        try {
            // isServiceRunning stops startMonitorService from starting the service a second time.
            // StartAlarm makes onCreate send code 1011. Missing extras default to false.
            if (getIntent() != null) {
                isServiceRunning = getIntent().getBooleanExtra("isServiceRunning", false);
                startAlarm = getIntent().getBooleanExtra("StartAlarm", false);
                fromMonitor = getIntent().getBooleanExtra("FromMonitor", false);
                fromBattery = getIntent().getBooleanExtra("Battery", false);
            } else {
                boolean isRunning = isServiceRunning(context, "com.garberia.sleepaid.util.service.SensorService");
                if (isRunning) {
                    isServiceRunning = true;
                } else {
                    isServiceRunning = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fromBattery = false;
        //////////////////////////////锁屏计时开始//////////////////////////////

        if (PreferenceUtil.getLockStartTime(context) == null || PreferenceUtil.getLockStartTime(context).equals("") || PreferenceUtil.getLockStartTime(context).length() == 0) {
            // A missing or blank stored start time is replaced with the time captured when this
            // activity object was built. A start time left by an earlier lock screen is kept, so
            // the lock period continues.
            PreferenceUtil.setLockStartTime(context, defaultValue);
        }
        // These two flags drive the range text in setAlarmTimeText and the visibility of the alarm
        // views in setupViews.
        rangeEnabled = PreferenceUtil.isRangeEnabled(context);
        isMonitorEnabled = PreferenceUtil.isAlarmEnabled(context);

        // A forced alarm overrides the stored settings: the wake-up range is ignored and the alarm
        // time is always shown, unless neither alarm nor timer mode is on.
        if (PreferenceUtil.isAlarmForced(context)) {
            rangeEnabled = false;
            isMonitorEnabled = true;
        }
        if (!PreferenceUtil.isAlarmOrTimerMode(context)) {
            isMonitorEnabled = false;
        }
        try {

            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // 初始化电源管理，为休眠锁，开启时设置一次
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // While held, PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off whenever the
            // proximity sensor reports something near. onSensorChanged acquires and releases it.
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set mix record time.
        mixMinutes = PreferenceUtil.getMixTime(context);
        // A stored 0 means no choice was made and becomes 30 minutes. The value 9999 is kept as it
        // is, and the mix methods treat it as an unlimited run with no countdown.
        if (mixMinutes == 0) mixMinutes = 30;
        // Clearing the saved remaining time makes the first resumeMixTimer call start a full run,
        // because it treats 0 or 1 remaining seconds as nothing to resume.
        PreferenceUtil.setMixTimeLeft(context, 0);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarView(activity,
                findViewById(R.id.fragment_main_state_bar_view));
    }

    @Override
    protected void findViews() {
        /*************ClockTime Start**************/
        clockView = (ClockTime) findViewById(R.id.my_clock);
        alarmTimeText = (TextView) findViewById(R.id.alarm_time);
        alarmImage = findViewById(R.id.alarm_img);
        /*************ClockTime End*****************/

        snapButton = (Button) findViewById(R.id.activity_monitor_lock_button_snap);
        monitorLockLayout = (RelativeLayout) findViewById(R.id.rl_monitor_lock);
        /*************mix演示效果圆环Start**************/
        mixImage = (OvalHollowImageView) findViewById(R.id.activity_monitor_lock_mix_image);
        mixTimeLayout = (LinearLayout) findViewById(R.id.activity_monitor_lock_mix_time_layout);
        mixTimeText = (TextView) findViewById(R.id.activity_monitor_lock_mix_time_text);
        mixButton = (Button) findViewById(R.id.activity_monitor_lock_mix_button);
        /*************mix演示效果圆环End*****************/

        /*************唤醒等待解锁Start**************/
        unlockLayout = (RelativeLayout) findViewById(R.id.activity_monitor_lock_unlock_relative);
        unlockButton = (Button) findViewById(R.id.activity_monitor_lock_unlock_button);
        maskLayout = (RelativeLayout) findViewById(R.id.activity_monitor_lock_mask);
        unlockCountdownText = (TextView) findViewById(R.id.activity_monitor_lock_unlock_countdown);
        /*************唤醒等待解锁End*****************/

        monitorClockLayout = (RelativeLayout) findViewById(R.id.monitor_clock);
        monitorClockText = (TextView) findViewById(R.id.monitor_clock_text1);
        mainClockText = (TextView) findViewById(R.id.monitor_main_clock_time);
        clockTitleText = (TextView) findViewById(R.id.clock_title);
        // Runs after the views are found and before setupViews, so the animation sets exist before
        // the delayed StartAnimationRunnable is posted.
        initAnimations();
    }

    @Override
    protected void setupViews() {
        Log.v(tag, "loadView");
        // The same asset font is loaded three times, once for each of the three views.
        clockTitleText.setTypeface(
                Typeface.createFromAsset(getAssets(), "fonts/roboto_thin.ttf"),
                Typeface.BOLD);
        clockView.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/roboto_thin.ttf"));
        unlockCountdownText.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/roboto_thin.ttf"));
        // setAlarmTimeText ends by calling startTimeUpdate, so the time-to-wake readout starts
        // while the views are being set up.
        setAlarmTimeText();// 设置闹钟时间
        loadMixImage();// 演示效果圆环
        setMixTimeText();// 设置混音时间
        // When alarm display is off, the alarm icon, the alarm text and the time-to-wake block are
        // all hidden together; otherwise all three are shown.
        if (!isMonitorEnabled) {
            alarmImage.setVisibility(View.GONE);
            alarmTimeText.setVisibility(View.GONE);
            monitorClockLayout.setVisibility(View.GONE);
        } else {
            alarmImage.setVisibility(View.VISIBLE);
            alarmTimeText.setVisibility(View.VISIBLE);
            monitorClockLayout.setVisibility(View.VISIBLE);
        }

        mixTimeLayout.setOnClickListener(this);
        mixButton.setOnClickListener(this);
        snapButton.setOnClickListener(this);
        setUnlockTouchListener();
        // The unlock area starts hidden. slideInUnlockLayoutDelayed hides it again and posts
        // StartAnimationRunnable 300 ms later.
        unlockLayout.setVisibility(View.GONE);
        slideInUnlockLayoutDelayed();
        fromMonitor = false;
    }

    @Override
    protected void initMessageHandler() {
        // The handler is also registered with HandlerManager, so code that looks it up there
        // reaches this screen while it stays registered. MixCountdownTimer.onFinish and
        // updateMixTimeDisplay both look it up that way.
        messageHandler = new LockHandler(this);
        HandlerManager.getInstance(context).setHandler(messageHandler);
        sleepManager.setHandler(messageHandler);
    }

     /**
      * Counts down the sleep-sound run. Each tick shows the remaining mm:ss and saves the
      * remaining milliseconds for resumeMixTimer. It also posts MSG_UPDATE_TIME with the text to
      * messageHandler.
      */
     class MixCountdownTimer extends CountDownTimer {
        public MixCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the display is pinned to 00:00 and playback stops. Code 11400 goes to the
            // handler HandlerManager holds, and the null check skips the message when none is set.
            mixTimeText.setText("00:00");
            stopMusic();
            if (HandlerManager.getInstance(context).getHandler() != null) {
                Message msg = Message.obtain();
                msg.what = 11400;
                HandlerManager.getInstance(context).getHandler().sendMessage(msg);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125,400 ms left gives 125 s, which is shown as 02:05.
            long second = millisUntilFinished / 1000;
            String mixTimeStr = formatMinutesSeconds(second);
            mixTimeText.setText(mixTimeStr);
            PreferenceUtil.setMixTimeLeft(context, (int) millisUntilFinished);
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_TIME;
            msg.obj = mixTimeStr;
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(tag, "onActivityResult");
        switch (requestCode) {
            case 0:
                // Request 0 finishes through FinishRunnable after one second, and request 1 posts
                // LockCallRunnable after 300 ms. Request 2 only logs. Other request codes and
                // every result code are ignored.
                messageHandler.postDelayed(new FinishRunnable(this), 1000);
                break;
            case 1:
                Log.v(tag, "onActivityResult::1");
                messageHandler.postDelayed(new LockCallRunnable(this), 300);
                break;
            case 2:
                Log.v(tag, "onActivityResult::2");
                break;
        }
    }

    // Mix Time
    public void stopMusic() {
        MusicUtil.stop(context);
        // MusicUtils.isMusicOn serves as the playing flag on this screen. togglePlayPause starts
        // playback when it is false and pauses when it is true.
        MusicUtils.isMusicOn = false;
    }

    private void stopPlayback() {
        mixButton.setBackgroundResource(R.drawable.monitor_play);
        MusicUtil.pause(context);
        messageHandler.sendEmptyMessage(11200);
    }

    private void startPlayback() {
        // The button icon shows the next action: pause while playing, play while paused. Code
        // 11900 follows a play and 11200 follows a pause.
        mixButton.setBackgroundResource(R.drawable.monitor_pause);
        MusicUtil.play(context);
        messageHandler.sendEmptyMessage(11900);
    }

    private void togglePlayPause() {
        // MusicUtils.isMusicOn alone picks the direction of the toggle.
        if (!MusicUtils.isMusicOn) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }
    // Mix Time

    private void setUnlockTouchListener() {
        unlockButton.setOnTouchListener(new LockTouchListener(this));
    }

    // Mix Time
    private void setMixTimeText() {
        // Reads the stored duration again instead of mixMinutes, with the same default of 0
        // becoming 30. 9999 shows the unlimited string. Any other value is shown as whole minutes,
        // so 45 becomes 45:00 and 90 becomes 90:00.
        int mixTime = PreferenceUtil.getMixTime(context);
        if (mixTime == 0) {
            mixTime = 30;
        }
        if (mixTime == 9999) {
            mixTimeText.setText(R.string.mixtime_unlimit);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(mixTime).append(":").append("00");
            Log.v("setMixTime4Start", "builder::" + builder.toString());
            mixTimeText.setText(builder.toString());
        }
    }

    // Mix Time
    private void loadMixImage() {
        monitorLockLayout.setVisibility(View.VISIBLE);
        // The drawable is looked up by the image name of the entry at the saved mix index, so that
        // index must lie within MusicUtil.musicList.
        int resId = context.getResources().getIdentifier(
                MusicUtil.musicList.get(PreferenceUtil.getMixIndex(context)).getImageName(), "drawable",
                context.getPackageName());
        mixImage.setImageResource(resId);
        // If sound is already playing when the screen opens, it gets the pause icon and the same
        // 11900 message that startPlayback sends.
        if (MusicUtils.isMusicOn) {
            mixButton.setBackgroundResource(R.drawable.monitor_pause);
            messageHandler.sendEmptyMessage(11900);
        } else {
            mixButton.setBackgroundResource(R.drawable.monitor_play);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_monitor_lock_mix_time_layout:
                // The duration popup is anchored to the tapped layout.
                MixTimePopup.getInstance(context).show(v);
                break;
            case R.id.activity_monitor_lock_mix_button:
                // The shared flag is set before every toggle from this button and is never cleared
                // in this class.
                MusicUtil.lockScreenChangedPlayback = true;
                togglePlayPause();
                break;
        }
    }

    private void setAlarmTimeText() {
        Calendar calendar = Calendar.getInstance();
        StringBuilder builder = new StringBuilder();
        int hour = PreferenceUtil.getWakeHour(context);
        int minute = PreferenceUtil.getWakeMinute(context);
        AlarmRange alarmRangeHelper = new AlarmRange();
        // The wake range is looked up only when rangeEnabled is true. Otherwise, or when the range
        // is 0, the single wake time is shown.
        int range = 0;
        if (rangeEnabled) {
            range = alarmRangeHelper.getRange(context);
        }
        System.out.println("LockActivity range       唤醒范围.." + range);
        if (range != 0) {
            // Only the hour and minute are used here. calendar.add wraps across midnight, so wake
            // 07:00 with a 30-minute range shows 06:30 - 07:00, and wake 00:15 shows 23:45 -
            // 00:15.
            calendar.set(0, 0, 0, hour, minute);
            calendar.add(Calendar.MINUTE, -range);
            builder.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(":").append(padTwoDigits(calendar.get(Calendar.MINUTE))).append(" - ")
                    .append(padTwoDigits(hour)).append(":").append(padTwoDigits(minute));
            alarmTimeText.setText(builder.toString());
        } else {
            String minuite = "";
            String hours = "";
            // Without a range the time is padded by hand. A stored minute of 60 is carried into
            // the hour, so 6:60 is shown as 07:00.
            if (minute == 0) {
                minuite = "00";
            } else if (minute < 10 && minute > 0) {
                minuite = "0" + minute;
            } else if (minute == 60) {
                hour++;
                minuite = "00";
            } else {
                minuite = minute + "";
            }

            if (hour == 0) {
                hours = "00";
            } else if (hour < 10 && hour > 0) {
                hours = "0" + hour;
            } else {
                hours = hour + "";
            }
            System.out.println("LockActivity   hour1++minuite..." + hours + ":"
                    + minuite);
            alarmTimeText.setText(hours + ":" + minuite);
        }
        // Each call starts a new clock tick.
        startTimeUpdate();
    }

    /**
     * 开始时间更新
     */
    private void startTimeUpdate() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // A new runnable replaces the field and runs at once on the calling thread. Any scheduling
        // of later ticks is left to ClockTickRunnable.
        updateTimeTask = new ClockTickRunnable(this);
        updateTimeTask.run();
    }

    /**
     * Shows how long until the wake hour and minute stored in the preferences, as hours and
     * minutes, or seconds in the last minute.
     */
    final void updateRemainingTime() {
        // 得到准备唤醒时间的小时与分钟
        int hour = PreferenceUtil.getWakeHour(context);
        int minute = PreferenceUtil.getWakeMinute(context);
        // 把得到的小时与分钟设置为一个新的Calendar对象
        Calendar wakeTime = Calendar.getInstance();
        // The target is the stored wake hour and minute on today's date, with seconds and
        // milliseconds set to zero.
        wakeTime.setTimeInMillis(System.currentTimeMillis());
        wakeTime.set(Calendar.HOUR_OF_DAY, hour);
        wakeTime.set(Calendar.MINUTE, minute);
        wakeTime.set(Calendar.SECOND, 0);
        wakeTime.set(Calendar.MILLISECOND, 0);
        // 用现在的时间与唤醒时间做比较
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        // A target at or before now moves to the next day. For example, at 23:30:20 with wake time
        // 07:00, the target becomes 07:00 tomorrow.
        if (wakeTime.getTimeInMillis() <= now.getTimeInMillis()) {
            // 24小时变化
            wakeTime.set(Calendar.DAY_OF_YEAR, wakeTime.get(Calendar.DAY_OF_YEAR) + 1);
        }
        long dTime = wakeTime.getTimeInMillis() - now.getTimeInMillis();
        //计算时差
        long days = dTime / (1000 * 60 * 60 * 24);
        // The modulo steps remove whole days first. In the example above, 26,980,000 ms are left,
        // which gives hours 7, minutes 29 and sec 40.
        long hours = (dTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = ((dTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        long sec = (((dTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        String str = "";
        // Seconds are shown only in the last minute. With under one second left, isTimeUp is set,
        // the clock block is hidden and str stays empty. A target equal to now to the millisecond
        // also lands here, since it becomes exactly 24 h, which reduces to all zeros.
        if (hours == 0) {
            if (minutes == 0) {
                if (sec == 0) {
                    isTimeUp = true; //时间到了
                    monitorClockLayout.setVisibility(View.GONE);
                } else {
                    str = sec + " 秒";
                }
            } else {
                str = minutes + " " + context.getResources().getString(R.string.monitor_main_text_4);
            }
        } else {
            // Whenever hours is not zero, minutes are shown as well, even when they are 0.
            str = hours + " " + context.getResources().getString(R.string.monitor_main_text_2) + " " + minutes + " " + context.getResources().getString(R.string.monitor_main_text_4);
        }

        // The extra clock label is shown only when the app mode is 1.
        if (AppConfig.getMode(context) != 1) {
            monitorClockText.setVisibility(View.GONE);
        } else {
            monitorClockText.setVisibility(View.VISIBLE);
        }
        mainClockText.setText(str);
    }

    // 启动监测服务
    private void startMonitorService() {
        // The service is started only when monitoring is enabled in preferences and the intent did
        // not report it as already running.
        if (PreferenceUtil.isMonitorServiceEnabled(context) && !isServiceRunning) {
            // setPackage limits the action to this app's own service. Android 5.0 and later reject
            // implicit service intents that have no package.
            Intent serviceIntent = new Intent("com.garberia.sleepaid.sensor.MONITOR_SERVICE");
            serviceIntent.setPackage(getPackageName());
            context.startService(serviceIntent);
        }
    }

    /**
     * 显示解锁倒计时
     */
    final void showUnlockCountdown() {
        // Each call shows the mask and starts a new four-second countdown with one-second ticks.
        maskLayout.setVisibility(View.VISIBLE);
        unlockTimer = new UnlockCountdownTimer(4 * 1000, 1 * 1000);
        unlockTimer.start();
    }

    /**
     * 隐藏解锁倒计时
     */
    final void hideUnlockCountdown() {
        maskLayout.setVisibility(View.GONE);
        // The null check lets this run safely when no countdown exists, for example after the
        // countdown has cancelled itself.
        if (unlockTimer != null) {
            unlockTimer.cancel();
            unlockTimer = null;
        }
    }

    /**
     * 隐藏解锁布局
     */
    final void slideInUnlockLayoutDelayed() {
        unlockLayout.setVisibility(View.GONE);
        messageHandler.postDelayed(new StartAnimationRunnable(this), 300);
    }

    private void initAnimations() {
        // Slide-in moves the view from one parent height below its place up to its place while
        // fading in. Slide-out does the reverse.
        slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);

        // Passing true makes both parts of each set share the decelerate interpolator and the 800
        // ms duration.
        slideInSet = new AnimationSet(true);
        slideInSet.setInterpolator(new DecelerateInterpolator(1.2f));
        slideInSet.addAnimation(slideInAnim);
        slideInSet.addAnimation(fadeInAnim);
        slideInSet.setDuration(800);

        slideOutSet = new AnimationSet(true);
        slideOutSet.setInterpolator(new DecelerateInterpolator(1.2f));
        slideOutSet.addAnimation(slideOutAnim);
        slideOutSet.addAnimation(fadeOutAnim);
        slideOutSet.setDuration(800);
        // The slide-out set reports its end to SlideOutEndListener.
        slideOutSet.setAnimationListener(new SlideOutEndListener(this));
    }

    /**
     * 长按事件
     */
    final void onLongPressClose() {
        // Marks time as up and stops the sound countdown before either close path runs.
        isTimeUp = true;
        if (mixTimer != null) {
            mixTimer.cancel();
            mixTimer = null;
        }
        // With a sleep record in progress, the record is saved with id -1, the date from
        // DataParams.getDate(null) and the current user, and the last sleep is updated. The screen
        // then closes with the report transition. Without a record, the app returns to
        // MainActivity instead.
        if (AppConfig.sleepRecord != null)
        {
            if (AppConfig.sleepRecord != null) {
                MendaleSleepAllIfcImpl impl = new MendaleSleepAllIfcImpl(context);
                impl.saveRecord(-1, AppConfig.sleepRecord, DataParams.getDate(null),
                        sleepManager.getUserId());
                sleepManager.updateLastSleep();
            }
            // The flag is set before finishing so that finish() stops the monitor service.
            isLongPressClose = true;
            Log.d(tag, "isLongPressClose::" + isLongPressClose);
            finishWithTransition();
        } else {
            // 进入首页 之后释放资源
            openMainActivity();
            // Clearing the start time makes the next initData store a fresh one.
            PreferenceUtil.setLockStartTime(context, null);
            isLongPressClose = true;
            Log.d(tag, "isLongPressClose::" + isLongPressClose);
            finish();
        }
    }

    private void stopMonitorService() {
        // Uses the same action and package that startMonitorService uses.
        Intent serviceIntent = new Intent("com.garberia.sleepaid.sensor.MONITOR_SERVICE");
        serviceIntent.setPackage(context.getPackageName());
        context.stopService(serviceIntent);
        Log.d(tag, "closeService");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base onKeyDown is never called, so its default key handling, including back-key
        // tracking, is skipped on this screen.
        return false;
    }

    final void showSnapButton() {
        // The early return means ringing is stopped and the listener is attached only once each
        // time the button becomes visible.
        if (snapButton.getVisibility() == View.VISIBLE) {
            return;
        }
        AlarmHelper.stopRinging(context);
        snapButton.setVisibility(View.VISIBLE);
        snapButton.setOnClickListener(new NapClickListener(this));
    }

    final void closeAlarm() {
        // The shared snooze countdown is cancelled and cleared before the close-alarm broadcast
        // goes out to this app's package.
        if (sleepRangeTimer != null) {
            sleepRangeTimer.cancel();
            sleepRangeTimer = null;
        }
        Intent intent = new Intent();
        intent.setAction("com.garberia.sleepaid.closeAlarm");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    final void sendCallAlarmBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.garberia.sleepaid.callAlarmReceiver");
        sendBroadcast(intent);
    }

    /**
     * 结束该页面
     */
    final void finishWithTransition() {
        // The three AppSettings flags are raised before finishing. overridePendingTransition must
        // follow finish() to replace the default exit animation.
        AppSettings.needRefresh = true;
        AppSettings.needReload = true;
        AppSettings.switchToReport = true;
        finish();
        overridePendingTransition(R.anim.in_righttoleft,
                R.anim.out_righttoleft);
    }

    /**
     * 打开主页面
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 发送小睡广播
     */
    final void sendNapBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.garberia.sleepaid.nap");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Cancelling first keeps only one snooze countdown alive. The new one lasts
        // AlarmHelper.SNOOZE_MINUTES minutes with one-second ticks; a value of 5 would give
        // 300,000 ms, and the L suffix keeps the product in long arithmetic.
        if (sleepRangeTimer != null) sleepRangeTimer.cancel();
        (sleepRangeTimer = new SleepRangeTimer(AlarmHelper.SNOOZE_MINUTES * 60 * 1000L, 1000)).start();
    }

    /**
     * 睡眠范围计时器
     */
    private class SleepRangeTimer extends CountDownTimer {
        /**
         * The snooze countdown writes its mm:ss into alarmTimeText, replacing the wake-time text
         * while the snooze runs.
         */
        private SleepRangeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the text shows elapsedMinutes:elapsedSeconds, both padded to two digits.
            // A seconds value of 60 shows as 00 and adds one to elapsedMinutes, so 2 min 60 s
            // reads 03:00.
            String seconds = "";
            String minute = "";
            if (elapsedSeconds == 0) {
                seconds = "00";
            } else if (elapsedSeconds < 10 && elapsedSeconds > 0) {
                seconds = "0" + elapsedSeconds;
            } else if (elapsedSeconds == 60) {
                seconds = "00";
                elapsedMinutes++;
            } else {
                seconds = elapsedSeconds + "";
            }

            if (elapsedMinutes == 0) {
                minute = "00";
            } else if (elapsedMinutes < 10 && elapsedMinutes > 0) {
                minute = "0" + elapsedMinutes;
            } else {
                minute = elapsedMinutes + "";
            }
            alarmTimeText.setText(minute + ":" + seconds);
            Log.v(tag, " 小睡   唤醒范围时间结束。。");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 299,400 ms left gives 299 s, shown as 04:59. Minutes wrap at 60, so
            // hours are not shown.
            long second = (millisUntilFinished / 1000);
            String minuite = "";
            String seconds = "";

            if ((second / 60) % 60 >= 10) {
                minuite = String.valueOf((second / 60) % 60);
            } else {
                minuite = "0" + String.valueOf((second / 60) % 60);
            }

            if (second % 60 >= 10) {
                seconds = String.valueOf(second % 60);
            } else {
                seconds = "0" + String.valueOf(second % 60);
            }
            alarmTimeText.setText(minuite + ":" + seconds);
            Log.v(tag, "LockActivity   alarm_time.." + minuite + ":" + seconds);
        }
    }

    class UnlockCountdownTimer extends CountDownTimer {
        public UnlockCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The constructor resets the close flag and shows 3 before the first tick arrives.
            isLongPressClose = false;
            unlockCountdownText.setText("3");
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 4,000 ms and 1,000 ms steps, the shown value runs about 3, 2, 1, because the
            // division truncates the milliseconds left.
            int second = (int) (millisUntilFinished / 1000);
            unlockCountdownText.setText(String.valueOf(second));
            // The close is triggered on the tick that shows 1, not in the empty onFinish. The
            // timer then cancels itself and clears the field, so hideUnlockCountdown finds nothing
            // left to cancel.
            if (second == 1) {
                isLongPressClose = true;
                messageHandler.postDelayed(new LongPressCloseRunnable(LockActivity_new.this), 300);
                unlockTimer.cancel();
                unlockTimer = null;
            }
        }
    }

    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private String pendingString = "";
    private boolean isShowing = false;
    int threshold = 40;
    int counter = 0;

    /**
     * wake lock
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (values != null) {
            try {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    Log.v(tag, "its[0]=" + values[0]);
                    // A reading of 5 or less counts as near. The isHeld checks mean the lock is
                    // acquired only when not held and released only when held.
                    if (values[0] <= 5) {
                        Log.v(tag, "hands up in calling activity");

                        if (!wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                    } else {
                        Log.v(tag, "hands moved in calling activity");

                        if (wakeLock.isHeld()) {
                            // Reference counting is turned off so that this one release clears the
                            // lock completely.
                            wakeLock.setReferenceCounted(false);
                            wakeLock.release();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        // Stops at the first service whose class name matches exactly. An empty list returns
        // false.
        for (int i = 0; i < serviceList.size(); i++) {
            Log.v(tag, "isServiceRunning::" + serviceList.get(i).service.getClassName());

            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    // 两位数
    private String padTwoDigits(int digit) {
        // For example, 7 becomes 07 and 12 stays 12.
        if (digit < 10) {
            return "0" + String.valueOf(digit);
        }
        return String.valueOf(digit);
    }

    /**
     * 格式化分钟和秒
     *
     * @param seconds 秒数
     * @return 格式化后的字符串
     */
    private String formatMinutesSeconds(long seconds) {
        // Values under 10 get a leading 0. Minutes are taken modulo 60, so 3,725 s gives 02:05,
        // and 5,400 s gives 30:00.
        String minuteText = "0";
        String secondText = "0";
        //分钟
        if ((seconds / 60) % 60 >= 10) {
            minuteText = String.valueOf((seconds / 60) % 60);
        } else {
            minuteText = minuteText + String.valueOf((seconds / 60) % 60);
        }
        //秒
        if (seconds % 60 >= 10) {
            secondText = String.valueOf(seconds % 60);
        } else {
            secondText = secondText + String.valueOf(seconds % 60);
        }
        return minuteText + ":" + secondText;
    }

    /**
     * 重置混音计时器
     */
    final void resetMixTimer() {
        updateMixTimeDisplay();
        // A playing, limited run restarts at full length, so 30 minutes becomes 1,800 s. Otherwise
        // the full length in milliseconds is saved, 1,800,000 for 30 minutes, so the next
        // resumeMixTimer starts from it, and any running timer is stopped. For 9999 the saved
        // value is left unchanged.
        if (MusicUtils.isMusicOn && mixMinutes != 9999) {
            startMixTimer(mixMinutes * 60);
        } else {
            if (mixMinutes != 9999) {
                PreferenceUtil.setMixTimeLeft(context, mixMinutes * 60 * 1000);
            }
            if (mixTimer != null) {
                mixTimer.cancel();
                mixTimer = null;
            }
        }
    }

    /**
     * 更新混音时间的界面显示
     */
    private void updateMixTimeDisplay() {
        // Builds the same text as setMixTimeText but from mixMinutes. It sends the text as
        // MSG_UPDATE_TIME to the handler HandlerManager holds, if there is one, and also sets it
        // on this screen.
        Message msg = Message.obtain();
        String mixTimeStr = "";
        if (mixMinutes == 9999) {
            msg.obj = getString(R.string.mixtime_unlimit);
            mixTimeStr = getString(R.string.mixtime_unlimit);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(mixMinutes).append(":").append("00");
            Log.v("handleTime", "builder::" + builder.toString());
            mixTimeStr = builder.toString();
            msg.obj = builder.toString();
        }
        if (HandlerManager.getInstance(context).getHandler() != null) {
            msg.what = MSG_UPDATE_TIME;
            HandlerManager.getInstance(context).getHandler().sendMessage(msg);
        }
        mixTimeText.setText(mixTimeStr);
    }

    /**
     * 启动混音计时器
     *
     * @param mixTime 混音时长（秒）
     */
    private void startMixTimer(int mixTime) {
        // Any running timer is cancelled first so two never tick at once. The saved remaining time
        // is set to the full length until the first tick overwrites it. mixTime is in seconds, so
        // 1,800 becomes 1,800,000 ms.
        if (mixTimer != null) {
            mixTimer.cancel();
            mixTimer = null;
        }
        PreferenceUtil.setMixTimeLeft(context, mixTime * 1000);
        mixTimer = new MixCountdownTimer(mixTime * 1000, 1000);
        mixTimer.start();
    }

    /**
     * 暂停恢复混音计时器
     */
    final void resumeMixTimer() {
        if (mixTimer != null) {
            mixTimer.cancel();
            mixTimer = null;
        }
        if (mixMinutes != 9999) {
            // For example, a saved 125,000 ms gives 125 s, and a new timer for exactly 125,000 ms
            // starts. A saved 900 or 1,500 ms gives 0 or 1 s and starts a full run instead. An
            // unlimited run (9999) starts no timer at all.
            long time = PreferenceUtil.getMixTimeLeft(context) / 1000;
            if (time != 1 && time != 0) {
                mixTimer = new MixCountdownTimer(PreferenceUtil.getMixTimeLeft(context), 1000);
                mixTimer.start();
            } else {
                startMixTimer(mixMinutes * 60);
            }
        }
    }

}
