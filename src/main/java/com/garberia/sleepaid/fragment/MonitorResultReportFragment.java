/*
 * Shows one night's sleep report for the current member as a ring or bar chart, with stage times,
 * a quality score and turn, snore and breath figures, and arrows or a calendar to move between
 * nights. Each resume rebuilds the DAOs and analyzers, then chooses a record id, loads that record
 * with its snore entries and sleep segments, and works out deep, shallow and wake minutes and a
 * score. It then rebuilds the date list and fills the views. On the first resume after a night,
 * the figures are recomputed from the segments and written back; otherwise stored values are
 * shown. The steps pass results through shared fields, so the call order in onResume matters, and
 * clicks and activity results post messages to the handler created in onReset.
 */
package com.garberia.sleepaid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.main.util.HandlerManager;
import com.garberia.sleepaid.monitoring.MonitorCalendarSelectActivity;
import com.garberia.sleepaid.monitoring.common.MonitorGlobals;
import com.garberia.sleepaid.util.AppSettings;
import com.garberia.sleepaid.util.StatusBarUtil;
import com.garberia.sleepaid.util.analysis.SleepAnalyzer;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.SnoreDao;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.data.TimeUtil;
import com.garberia.sleepaid.util.dialog.MyDialog;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;
import com.garberia.sleepaid.util.network.NetworkUtil;
import com.garberia.sleepaid.util.omeview.ActivityResultDispatcher;
import com.garberia.sleepaid.util.omeview.DayReportRingView;
import com.garberia.sleepaid.util.omeview.barcharview.BarToastView;
import com.garberia.sleepaid.util.sensor.SensorAnalyzer;
import com.garberia.sleepaid.util.error.SyncHelper;
import com.garberia.sleepaid.util.error.WebServiceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

/**
 * 档案页面
 */
public class MonitorResultReportFragment extends BaseFragment implements View.OnClickListener {

    private final String LOG_TAG = "MonitorResultReport";
    private View rootView;
    /**
     * Message codes posted through sendWhat. The arrows send MSG_SHOW_DATE after moving dateIndex,
     * a calendar pick sends MSG_RELOAD, the chart button sends MSG_TOGGLE_CHART, and the wake-up
     * pass schedules MSG_SYNC_NOW one second after it writes its results.
     */
    private final int MSG_SHOW_DATE = 1,
            MSG_TOGGLE_CHART = 2,
            MSG_RELOAD = 3,
            MSG_DELETE = 4,
            MSG_SYNC_NOW = 5,
            MSG_CLEAR_SELECTION = 6;

    /**
     * Id of the record on screen. Null means none has been chosen yet, and onRefresh then falls
     * back to the member's latest record. The value survives across resumes unless
     * AppConfig.reportSleepId or a calendar pick replaces it.
     */
    String sleepId = null;
    /**
     * Minute totals for the shown record. onRefresh zeroes them, and calculateSleepData sets them.
     * After the wake-up reconciliation, deep + shallow + wake equals inBedTime whenever one stage
     * could absorb the difference.
     */
    private int deepTime = 0, shallowTime = 0, wakeTime = 0,
            inBedTime = 0;
    /**
     * Score shown in the ring and graded by setEvaluateText. A score of 0 forces turnCount to 0
     * and shows the error panel in place of the ring.
     */
    private float quality = 0f;
    /**
     * Starts at -1, and source type 1 sets it back to -1. setTurnSnoreInfo shows any value of 0 or
     * below as "0".
     */
    private int turnCount = -1;
    /**
     * Set only by the wake-up pass, when start and end give zero in-bed minutes. switchToHistogram
     * then uses it as the end label.
     */
    private String lastRecordTime = null;
    private SnoreDao snoreDao;
    /**
     * Snore entries of the shown record. They are parsed into sleepAnalyzer as they load, and
     * onStop clears them.
     */
    private List<SnoreEntity> snoreList;

    private DayReportRingView sleepRingView;
    /**
     * Segments of the shown record. calculateSleepData parses them into one of the two analyzers,
     * and onStop clears them.
     */
    private List<SleepSegment> sleepSegments;
    private MendaleSleepIfcImpl sleepDao;
    private SleepAnalyzer sleepAnalyzer;
    private RelativeLayout ringRelativeLayout, ringLayout, sleepDataLayout, loadFailLayout;
    private LinearLayout histogramLayout, beatLayout, countLayout, evaluateLayout;
    private GifImageView loadingImage;
    private ImageView loadFailImage, dateLeftArrow, dateRightArrow, changeChartButton, deleteButton, shareButton;
    private TextView dateText, ringQualityText, ringEvaluateText, beatPercentText,
            turnCountText, snoreCountText, startTimeText, endTimeText, evaluateText,
            loadFailTips1Text, loadFailTips2Text, tvTurnCountLabel, tvBreathRateLabel,
            tvSnoreCountLabel, tvSnoreLabel,
            sleepHourText, sleepMinuteText, deepTimeText, shallowTimeText, wakeTimeText,
            breathRateText, breathRateDetailText, turnCountDetailText,
            snoreTimeText, snoreCountDetailText, snoreCountValueText;

    private ProgressBar sleepProgressBar;

    private LinearLayout barChartLayout;

    private Typeface fontRoboto;

    /**
     * Stored record for sleepId. The wake-up pass changes its start, end, breath and snore fields
     * in memory so the display reads the adjusted values.
     */
    private SleepRecord sleepData;
    MendaleSleepAllIfcImpl sleepAllDao;

    /**
     * Turns segments into counts and a state list for source type 1 and for unknown types. It
     * supplies the chart data whenever useSnoreData is false.
     */
    private SensorAnalyzer sensorAnalyzer;

    /**
     * Position of the shown night in dateItems, and the size of that list. loadDateList sets the
     * position from sleepId, the arrows move it by one, and setDateToView uses both values to
     * enable or disable the arrows.
     */
    int dateIndex = 0;
    int dateTotal = 0;
    List<DateEntry> dateItems;

    /**
     * Read by refreshChartView: true shows the ring and false shows the bar chart.
     */
    boolean isRingMode = true;

    /**
     * Copied from AppSettings.inWakeUp in initDaos, and the global is cleared at once.
     * calculateSleepData then clears this field as it enters the recompute branch, so the pass
     * runs once per wake-up.
     */
    private boolean isInWakeUp = false;
    /**
     * Chooses which analyzer feeds the ring and the bar chart. Source types 2 to 5 set it to true,
     * and so does a winning snore-based score.
     */
    private boolean useSnoreData = false;
    /**
     * Only ever set to true here, so one fragment instance asks the web service for an empty
     * record at most once. A later refresh with no data then clears isNoDataState.
     */
    boolean hasRequestedSync = false;
    /**
     * While true, showResultLayout leaves the loading view in place. onRefresh sets it to false as
     * soon as segments or snore entries exist, or after a request has already been made.
     */
    boolean isNoDataState = true;

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity and context for the DAOs, resources and preference reads that run
        // before and during onResume.
        super.onAttach(activity);
        this.activity = activity;
        this.context = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment framework add the view to the container
        // itself.
        rootView = inflater.inflate(R.layout.activity_monitor_resultreport, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onReset runs first so the message handler exists before any click. initViews must finish
        // before onResume, because onRefresh already toggles the layouts it binds.
        super.onActivityCreated(savedInstanceState);
        onReset();
        initViews();
    }

    /**
     * Frees the per-record lists and the ring's resources. onResume builds them again, since
     * initDaos makes a new dateItems and onRefresh reloads segments and snores.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (null != snoreList) {
                snoreList.clear();
                snoreList = null;
            }
            if (null != sleepSegments) {
                sleepSegments.clear();
                sleepSegments = null;
            }
            if (null != dateItems) {
                dateItems.clear();
                dateItems = null;
            }
            // A failure here, or on a list, is caught so stopping the fragment never throws.
            sleepRingView.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The order carries data. initDaos creates the DAOs that onRefresh uses. onRefresh sets
        // sleepId, the figures and fontRoboto, and loadDateList reads sleepId to find dateIndex.
        // onSetup then applies the font and draws everything. onSetup runs even when onRefresh
        // returns early because no record exists.
        super.onResume();
        // 初始化DAO
        initDaos();
        // 加载数据
        onRefresh();
        onShow();
        // 加载列表
        loadDateList();
        // 用视图赋值
        onSetup();
    }

    /**
     * 初始化DAO
     */
    private void initDaos() {
        // Fresh DAO and analyzer instances on every resume, so no state list from an earlier
        // record is carried over.
        sleepDao = new MendaleSleepIfcImpl(context);
        sleepAllDao = new MendaleSleepAllIfcImpl(context);
        sleepAnalyzer = new SleepAnalyzer();
        snoreDao = new SnoreIfcImpl(context);
        sensorAnalyzer = new SensorAnalyzer();
        try {
            // A report id set in AppConfig replaces the current one once. Otherwise the id from
            // the previous resume or date change is kept.
            if (AppConfig.reportSleepId != null) {
                sleepId = AppConfig.reportSleepId;
                AppConfig.reportSleepId = null;
            }
            // The wake-up pass runs on the first resume after a night only.
            isInWakeUp = AppSettings.inWakeUp;
            AppSettings.inWakeUp = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onStop nulls this list, so an empty one is put in place here. loadDateList replaces it
        // when the member has records.
        dateItems = new LinkedList<DateEntry>();
    }

    /**
     * 加载数据
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Loaded here because onSetup applies this font right after onRefresh.
        fontRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_thin.ttf");
        // Zeroed so the early no-data return leaves no figures from an earlier record.
        deepTime = 0;
        shallowTime = 0;
        wakeTime = 0;
        inBedTime = 0;
        quality = 0f;
        Log.v(LOG_TAG, "ID=" + sleepId);
        // With no chosen id, the member's latest record is used. If there is none, the no-data
        // view is shown and nothing more is loaded.
        if (sleepId == null) {
            sleepId = sleepAllDao.getLatestSleepId(config.getMemberId());
            if (sleepId == null) {
                showNoDataLayout();
                return;
            }
        }
        showLoadingLayout();

        sleepData = sleepAllDao.getSleepRecord(sleepId, config.getMemberId());
        Log.v(LOG_TAG, "dto=" + sleepData);

        // Snore entries are parsed into sleepAnalyzer before the segments, so calculateSleepData
        // can build a snore-based score to weigh against the segment-based one.
        snoreList = snoreDao.getSnoreList(sleepId);
        if (null != snoreList && snoreList.size() > 0) {
            Log.v(LOG_TAG, "snoreData.size::" + snoreList.size());
            sleepAnalyzer.parseSnoreData(snoreList);
        }
        Log.v(LOG_TAG, "snoreData::" + snoreList);

        // If the record has neither segments nor snore entries and the network is up, a single
        // data request is sent and the view stays loading with isNoDataState true. A second
        // refresh only clears that flag. Offline, message 2031 goes to the handler. Any data at
        // all clears the flag. calculateSleepData still runs with the empty lists.
        sleepSegments = sleepDao.getSleepSegments(sleepId, config.getMemberId());
        if (sleepSegments.size() == 0) {
            if (null == snoreList || snoreList.size() == 0) {
                // 显示加载中和发送同步请求
                showLoadingLayout();
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (!hasRequestedSync) {
                        hasRequestedSync = true;
                        isNoDataState = true;
                        WebServiceUtil.requestSleepData(context, messageHandler, sleepId);
                    } else {
                        isNoDataState = false;
                    }
                } else {
                    messageHandler.sendEmptyMessage(2031);
                }
            } else {
                isNoDataState = false;
            }
        } else {
            isNoDataState = false;
        }

        calculateSleepData();
    }

    /**
     * 计算睡眠数据
     */
    private void calculateSleepData() {
        // In the wake-up branch, in-bed and stage minutes are recomputed from the segments,
        // reconciled, scored and written back. In the other branch, the stored totals are read and
        // the segments are parsed only so the charts have state data.
        Log.v(LOG_TAG, "calculateSleepData::isInWakeUp::" + isInWakeUp);
        if (isInWakeUp) {
            // Cleared first, so a retry from the fail layout within the same resume takes the
            // stored branch.
            isInWakeUp = false;
            // The start time moves to the first segment's record time when TimeUtil.isLarger
            // reports the stored start as larger. The change is saved so later reads agree.
            if (sleepSegments != null && sleepSegments.size() > 0) {
                String time = sleepSegments.get(0).getRecordTime();
                if (TimeUtil.isLarger(sleepData.getStartTime(), time)) {
                    Log.v(LOG_TAG, "IsLarger");
                    sleepData.setStartTime(time);
                    sleepDao.updateStartTime(sleepData.getSleepId(), time);
                    Log.v(LOG_TAG, "startTime::" + sleepData.getStartTime());
                }
            }

            // A stored in-bed value of 0 is rebuilt from start to end, and if that is also 0, from
            // start to the last record time, which then becomes the end. A nonzero stored value is
            // raised to the larger span. For example, stored 420 with a start-to-end span of 450
            // gives 450.
            inBedTime = sleepData.getInBedTime();
            Log.v(LOG_TAG, "在床时间InBed::" + inBedTime);
            if (inBedTime == 0) {
                inBedTime = TimeUtil.minutesBetween(sleepData.getStartTime(), sleepData.getEndTime());
                Log.v(LOG_TAG, "InBed：：" + inBedTime);
                if (inBedTime == 0) {
                    lastRecordTime = sleepDao.getLastRecordTime(config.getMemberId(), sleepId);
                    Log.v(LOG_TAG, "最后一个记录时间是多少：：" + lastRecordTime);
                    if (lastRecordTime != null) {
                        inBedTime = TimeUtil.minutesBetween(sleepData.getStartTime(), lastRecordTime);
                        sleepData.setEndTime(lastRecordTime);
                    }
                }
            } else {
                int temp = TimeUtil.minutesBetween(sleepData.getStartTime(), sleepData.getEndTime());
                if (temp != 0) {
                    Log.v(LOG_TAG, "比较inbed大小1");
                    Log.v(LOG_TAG, "inBedTemp1::" + temp);
                    inBedTime = Math.max(temp, inBedTime);
                } else {
                    lastRecordTime = sleepDao.getLastRecordTime(config.getMemberId(), sleepId);
                    Log.v(LOG_TAG, "最后一个记录时间是多少：：" + lastRecordTime);
                    if (lastRecordTime != null) {
                        int temp2 = TimeUtil.minutesBetween(sleepData.getStartTime(), lastRecordTime);
                        Log.v(LOG_TAG, "比较inbed大小2");
                        Log.v(LOG_TAG, "inBedTemp2::" + temp2);
                        if (temp2 != 0) {
                            inBedTime = Math.max(temp2, inBedTime);
                        }
                    }
                }

            }
            Log.v(LOG_TAG, "dto.getSourceType()::" + sleepData.getSourceType());
            // Type 1 and unknown types take sensor counts × 2 × interval. For example, 30 deep
            // counts at interval 2 give 120 minutes. Types 2 to 5 take sleepAnalyzer's minute
            // totals. A parse failure is caught, so the getters return whatever the analyzer
            // holds.
            switch (sleepData.getSourceType()) {
                case 1:
                    try {
                        sensorAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deepTime = (sensorAnalyzer.getDeepCount() * 2) * sensorAnalyzer.getInterval();
                    shallowTime = (sensorAnalyzer.getShallowCount() * 2) * sensorAnalyzer.getInterval();
                    wakeTime = (sensorAnalyzer.getWakeCount() * 2) * sensorAnalyzer.getInterval();
                    useSnoreData = false;
                    break;
                case 2:
                case 3:
                case 4:
                case 5: {
                    try {
                        sleepAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deepTime = sleepAnalyzer.getDeepTime();
                    wakeTime = sleepAnalyzer.getWakeTime();
                    shallowTime = sleepAnalyzer.getShallowTime();
                    Log.v(LOG_TAG, "2:DeepTime::" + deepTime);
                    Log.v(LOG_TAG, "2:WakeTime::" + wakeTime);
                    Log.v(LOG_TAG, "2:ShallowTime::" + shallowTime);

                    useSnoreData = true;
                }
                break;
                default:
                    try {
                        sensorAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deepTime = (sensorAnalyzer.getDeepCount() * 2) * sensorAnalyzer.getInterval();
                    shallowTime = (sensorAnalyzer.getShallowCount() * 2) * sensorAnalyzer.getInterval();
                    wakeTime = (sensorAnalyzer.getWakeCount() * 2) * sensorAnalyzer.getInterval();
                    useSnoreData = false;
                    break;
            }
            // The surplus is taken from the first of wake, shallow and deep that stays above 0.
            // For example, 120 + 250 + 60 = 430 against 420 in bed gives a surplus of 10, and wake
            // becomes 50. A shortfall is negative and adds to wake, so 400 against 420 makes wake
            // 80. If no stage stays positive, the totals are left unchanged.
            if (deepTime + shallowTime + wakeTime != inBedTime) {
                Log.v(LOG_TAG, "重置在床时间");
                int temp = (deepTime + shallowTime + wakeTime) - inBedTime;
                if (wakeTime - temp > 0) {
                    wakeTime -= temp;
                } else if (shallowTime - temp > 0) {
                    shallowTime -= temp;
                } else if (deepTime - temp > 0) {
                    deepTime -= temp;
                }
                Log.v(LOG_TAG, "重置:DeepTime::" + deepTime);
                Log.v(LOG_TAG, "重置:WakeTime::" + wakeTime);
                Log.v(LOG_TAG, "重置:ShallowTime::" + shallowTime);
            }

            // A stored score is kept. Only a stored 0 is replaced by calculateQuality.
            quality = sleepData.getQuality();

            if (quality == 0) {
                quality = calculateQuality(deepTime, wakeTime, shallowTime, inBedTime);
            }

            Log.v(LOG_TAG, "getDeepSleepTime=" + sleepData.getDeepSleepTime());
            // With snore entries, sleepAnalyzer's totals are reconciled to the in-bed time in the
            // same way and scored. A higher score replaces the stage times and score, and
            // useSnoreData is set to true so the charts follow the snore data.
            if (null != snoreList && snoreList.size() != 0) {
                // 鼾声
                int snoreDeepTime = sleepAnalyzer.getDeepTime();
                int snoreWakeTime = sleepAnalyzer.getWakeTime();
                int snoreShallowTime = sleepAnalyzer.getShallowTime();
                if (snoreDeepTime + snoreWakeTime + snoreShallowTime != inBedTime) {
                    int temp = (snoreDeepTime + snoreShallowTime + snoreWakeTime) - inBedTime;
                    if (snoreWakeTime - temp > 0) {
                        snoreWakeTime -= temp;
                    } else if (snoreShallowTime - temp > 0) {
                        snoreShallowTime -= temp;
                    } else if (snoreDeepTime - temp > 0) {
                        snoreDeepTime -= temp;
                    }
                }
                float quality4Snore = calculateQuality(snoreDeepTime, snoreWakeTime, snoreShallowTime, inBedTime);
                Log.v(LOG_TAG, "quality4snore::" + quality4Snore);
                Log.v(LOG_TAG, "Quality::" + quality);
                Log.v(LOG_TAG, "DeepTime::" + deepTime);
                Log.v(LOG_TAG, "WakeTime::" + wakeTime);
                Log.v(LOG_TAG, "ShallowTime::" + shallowTime);
                if (quality4Snore > quality) {
                    Log.v(LOG_TAG, "鼾声数据代替");
                    useSnoreData = true;
                    deepTime = snoreDeepTime;
                    wakeTime = snoreWakeTime;
                    shallowTime = snoreShallowTime;
                    quality = quality4Snore;
                    // 更新数据
                    Log.v(LOG_TAG, "更新到Sleep表");
                    // Writes in-bed minutes, sleep minutes (deep + shallow), deep minutes and the
                    // score truncated to an int. It then raises change code 2026 through config.
                    sleepAllDao.updateSleepResult(sleepId, inBedTime, deepTime + shallowTime, deepTime, (int) quality,
                            config.getMemberId());
                    config.notifyChange(2026);
                } else {
                    Log.v(LOG_TAG, "动作数据");
                    // The write happens only when deep minutes, in-bed minutes or the whole-number
                    // score differ from the stored record, which avoids a write and notification
                    // when nothing changed.
                    if (sleepData.getDeepSleepTime() != deepTime || sleepData.getInBedTime() != inBedTime
                            || sleepData.getQuality() != (int) quality) {
                        sleepAllDao.updateSleepResult(sleepId, inBedTime, deepTime + shallowTime, deepTime,
                                (int) quality, config.getMemberId());
                        config.notifyChange(2026);
                    }
                }
            } else {
                Log.v(LOG_TAG, "动作数据");
                if (sleepData.getDeepSleepTime() != deepTime || sleepData.getInBedTime() != inBedTime
                        || sleepData.getQuality() != (int) quality) {
                    sleepAllDao.updateSleepResult(sleepId, inBedTime, deepTime + shallowTime, deepTime,
                            (int) quality, config.getMemberId());
                    config.notifyChange(2026);
                }
            }

            Log.v(LOG_TAG, "dto.getTurnCount()::" + sleepData.getTurnCount());
            turnCount = sleepData.getTurnCount();
            // A zero score also reports zero turns.
            if (quality == 0) {
                turnCount = 0;
            }
            Log.v(LOG_TAG, "------------2---------::");
            int snoreCount = sleepData.getSnoreCount();
            int snoreTime = sleepData.getSnoreTime();
            int breathRate = sleepData.getBreathRate();
            // Type 1 marks turn, breath and snore values as -1, and setTurnSnoreInfo hides those
            // fields. For types 2 to 5, a breath rate outside 12 to 20 becomes a random value from
            // 14 to 16 (nextInt(3) gives 0 to 2). Snore values become -1 when the snore setting is
            // off, and 0 when the count is 20 or less or the time is 1 or less. Other types keep
            // the stored values.
            switch (sleepData.getSourceType()) {
                case 1:
                    turnCount = -1;
                    breathRate = -1;
                    snoreTime = -1;
                    snoreCount = -1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    if (breathRate < 12 || breathRate > 20) {
                        breathRate = new Random().nextInt(3) + 14;
                    }
                    // 打鼾次数和打鼾时间没有
                    if (!PreferenceUtil.isSnoreEnabled(context)) {
                        snoreCount = -1;
                        snoreTime = -1;
                    } else {
                        if (sleepData.getSnoreCount() <= 20 || sleepData.getSnoreTime() <= 1) {
                            snoreCount = 0;
                            snoreTime = 0;
                        }
                    }
                    break;
            }
            Log.e(LOG_TAG, "首次监测完成1 snoreTimeCount " + snoreTime + " snoreCount "
                    + snoreCount + " breathRate" + breathRate + " allTurnAroundCount" + turnCount);
            // The in-memory record gets the adjusted values so the display reads them, and the
            // same values are then saved with the turn count.
            sleepData.setBreathRate(breathRate);
            sleepData.setSnoreTime(snoreTime);
            sleepData.setSnoreCount(snoreCount);
            sleepAllDao.updateSnoreInfo(sleepId, config.getMemberId(), snoreTime, snoreCount,
                    breathRate, 0, turnCount);
            // Posted one second after the wake-up writes.
            messageHandler.sendEmptyMessageDelayed(MSG_SYNC_NOW, 1000);
        } else {
            // Stored path, where shallow = sleep − deep and wake = in-bed − sleep. For example,
            // in-bed 480, sleep 420 and deep 120 give shallow 300 and wake 60.
            inBedTime = sleepData.getInBedTime();
            deepTime = sleepData.getDeepSleepTime();
            shallowTime = sleepData.getSleepTime() - deepTime;
            wakeTime = inBedTime - sleepData.getSleepTime();

            turnCount = sleepData.getTurnCount();
            quality = sleepData.getQuality();

            Log.e(LOG_TAG, "dto.getSourceType()  " + sleepData.getSourceType());
            // The segments are parsed only so the chosen analyzer holds the state list the ring
            // and bar chart draw. For types 2 to 5, an out-of-range breath rate is rewritten in
            // the stored row, but sleepData itself is not changed here.
            switch (sleepData.getSourceType()) {
                case 1:// 传感器
                    try {
                        sensorAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    useSnoreData = false;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    try {
                        if (sleepData.getBreathRate() < 12 || sleepData.getBreathRate() > 20) {
                            int breathRate = new Random().nextInt(3) + 14;
                            int snoreCount = sleepData.getSnoreCount();
                            int snoreTime = sleepData.getSnoreTime();
                            sleepAllDao.updateSnoreInfo(sleepId, config.getMemberId(), snoreTime, snoreCount,
                                    breathRate, 0, turnCount);
                        }
                        sleepAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    useSnoreData = true;
                    break;
                default:
                    try {
                        sensorAnalyzer.parseSleepSegments(sleepSegments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    useSnoreData = false;
                    break;
            }
            Log.v(LOG_TAG, "calculateSleepData::NOTINWAKE::Quality::" + quality);
            Log.v(LOG_TAG, "calculateSleepData::NOTINWAKE::DeepTime::" + deepTime);
            Log.v(LOG_TAG, "calculateSleepData::NOTINWAKE::WakeTime::" + wakeTime);
            Log.v(LOG_TAG, "calculateSleepData::NOTINWAKE::ShallowTime::" + shallowTime);
            Log.v(LOG_TAG, "calculateSleepData::NOTINWAKE::allTurnAroundCount::" + turnCount);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Sizes or tints the status-bar spacer view in this layout.
        StatusBarUtil.initStatusBar(getActivity(), rootView.findViewById(R.id.fragment_main_state_bar_view));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binds every view once per view creation. These references are used by onRefresh, onSetup
        // and the layout switches.
        ringRelativeLayout = (RelativeLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_relative_ring);
        histogramLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_relative_histogram);
        dateText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_date_text);
        ringQualityText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_ring_sleepquility);
        ringEvaluateText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_ring_evaluate);

        beatPercentText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_beat_percent_content1);
        sleepHourText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_hour);
        sleepMinuteText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_minute);
        deepTimeText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_deep_time);
        shallowTimeText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_shallow_time);
        wakeTimeText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_wakeup_time);
        turnCountText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_turnaround_count);
        turnCountDetailText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_turnaround_count_content);
        snoreTimeText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_snore_count);
        snoreCountDetailText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_snore_count_content);
        snoreCountText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_snorecount_count);
        snoreCountValueText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_snorecount_count_content);
        breathRateText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_breathrate_count);
        breathRateDetailText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_breathrate_count_content);

        dateLeftArrow = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_date_left);
        dateRightArrow = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_date_right);
        changeChartButton = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_change);
        sleepProgressBar = (ProgressBar) rootView
                .findViewById(R.id.activity_monitor_result_report_sleep_progressbar);

        sleepRingView = (DayReportRingView) rootView
                .findViewById(R.id.activity_monitor_result_report_ring);
        barChartLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_bar_chart);
        startTimeText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_start_time);
        endTimeText = (TextView) rootView.findViewById(R.id.activity_monitor_result_report_end_time);

        ringLayout = (RelativeLayout) rootView

                .findViewById(R.id.activity_monitor_result_report_ring_layout);
        beatLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_beat_layout);
        sleepDataLayout = (RelativeLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_sleepdata_layout);
        countLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_count_layout);
        loadingImage = (GifImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_loading_image);
        loadFailLayout = (RelativeLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_loading_fail_layout);
        loadFailImage = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_loading_fail_image);
        loadFailTips1Text = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_loading_fail_tips1);
        loadFailTips2Text = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_loading_fail_tips2);

        tvTurnCountLabel = (TextView) rootView.findViewById(R.id.tv_turnaround_count);
        tvBreathRateLabel = (TextView) rootView.findViewById(R.id.tv_breathrate_count);
        tvSnoreCountLabel = (TextView) rootView.findViewById(R.id.tv_snorecount_count);
        tvSnoreLabel = (TextView) rootView.findViewById(R.id.report_snore_count);

        deleteButton = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_delete_right);
        shareButton = (ImageView) rootView
                .findViewById(R.id.activity_monitor_result_report_share_right);
        evaluateLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_monitor_result_report_ring_evaluate_layout);
        evaluateText = (TextView) rootView
                .findViewById(R.id.activity_monitor_result_report_ring_evaluate_text);

    }

    /**
     * 通过布局和数据赋值
     */
    @Override
    protected void onSetup() {
        // Applies fontRoboto, which onRefresh has just loaded. loadDataToView runs after the
        // listeners are set because setOnClickListener makes a view clickable, and setDateToView
        // must then turn the end arrows back off.
        super.onSetup();
        dateText.setTypeface(fontRoboto, Typeface.BOLD);
        ringQualityText.setTypeface(fontRoboto, Typeface.BOLD);
        sleepHourText.setTypeface(fontRoboto, Typeface.BOLD);
        sleepMinuteText.setTypeface(fontRoboto, Typeface.BOLD);
        deepTimeText.setTypeface(fontRoboto, Typeface.BOLD);
        shallowTimeText.setTypeface(fontRoboto, Typeface.BOLD);
        wakeTimeText.setTypeface(fontRoboto, Typeface.BOLD);
        turnCountText.setTypeface(fontRoboto, Typeface.BOLD);
        snoreTimeText.setTypeface(fontRoboto, Typeface.BOLD);
        breathRateText.setTypeface(fontRoboto, Typeface.BOLD);
        snoreCountText.setTypeface(fontRoboto, Typeface.BOLD);

        dateLeftArrow.setOnClickListener(this);
        dateText.setOnClickListener(this);
        dateRightArrow.setOnClickListener(this);
        changeChartButton.setOnClickListener(this);
        loadFailLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadDataToView();
    }

    @Override
    protected void onReset() {
        // The handler is created before initViews and registered with HandlerManager. sendWhat and
        // sendMessage drop messages while it is null.
        messageHandler = new ReportHandler(this);
        HandlerManager.getInstance(context).setMusicHandler(messageHandler);
    }

    @Override
    public void onClick(View v) {
        // The arrows change dateIndex before posting MSG_SHOW_DATE. setDateToView turns off the
        // arrow at either end, which keeps the index within the list. The fail-layout retry
        // reloads only when an id exists.
        switch (v.getId()) {
            case R.id.activity_monitor_result_report_delete_right:
                showDeleteDialog();
                break;
            case R.id.activity_monitor_result_report_date_left:
                dateIndex--;
                sendWhat(MSG_SHOW_DATE);
                break;
            case R.id.activity_monitor_result_report_date_text:
                openCalendarSelect();
                break;
            case R.id.activity_monitor_result_report_date_right:
                dateIndex++;
                sendWhat(MSG_SHOW_DATE);
                break;
            case R.id.activity_monitor_result_report_loading_fail_layout:
                if (null != sleepId) {
                    showLoadingLayout();
                    onRefresh();
                }
                break;
            case R.id.activity_monitor_result_report_change:
                sendWhat(MSG_TOGGLE_CHART);
                break;
            case R.id.activity_monitor_result_report_share_right:
                ActivityResultDispatcher.getInstance(context).showShareDialog(shareButton, 1, null);
                break;
            default:
                break;
        }
    }

    protected void sendMessage(int what, Object obj) {
        // Takes a pooled Message. When no handler exists, the message is not sent.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        Log.v("sendMsg", "msg.what=" + msg.what);
        if (messageHandler != null) {
            /** 使用Handler，发送刷新界面消息,进行刷新数据到界面的操作 */
            messageHandler.sendMessage(msg);
        }
    }

    protected void sendWhat(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        Log.v("sendMsg", "msg.what=" + msg.what);
        if (messageHandler != null) {
            /** 使用Handler，发送刷新界面消息,进行刷新数据到界面的操作 */
            messageHandler.sendMessage(msg);
        }
    }

    private void openCalendarSelect() {
        // Reads the tag set by setDateToView in year-month-day form. The first seven characters,
        // the year and month, tell the calendar which month to open. Request code 1 is the one
        // onActivityResult handles.
        MonitorGlobals.selectedDate = dateText.getTag().toString().trim();
        Intent intent = new Intent(getActivity(), MonitorCalendarSelectActivity.class);
        intent.putExtra("month", dateText.getTag().toString().trim().substring(0, 7));
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.calendarselect_enter, R.anim.calendarselect_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked date is turned into the member's record id for that day. MSG_RELOAD is posted
        // for any OK result, even without a date. Every result, whatever its code, is then passed
        // to ActivityResultDispatcher.
        switch (requestCode) {
            case 1:// 选择日期后
                if (resultCode == Activity.RESULT_OK) {
                    Log.v(LOG_TAG, "onActivityResult::1");
                    String pickedDate = data.getStringExtra("CalendarResult");
                    if (pickedDate != null) {
                        sleepId = sleepAllDao.getSleepIdByDate(config.getMemberId(), pickedDate);
                        Log.v(LOG_TAG, "onActivityResult::sleepID::" + sleepId);
                    }
                    sendWhat(MSG_RELOAD);
                }
                break;
            default:
                break;
        }
        ActivityResultDispatcher.getInstance(context).dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * 实质是加载需要显示的界面相关默认排版视图和数据。(最重要）
     */
    final void loadDataToView() {
        // With an id, the ring is fed from the analyzer useSnoreData selects, the texts and bars
        // are filled, the result panels are shown, and only then is the zero-score check run, so
        // it can hide the ring again. Without an id, the no-data view is shown and a sync is
        // queued.
        Log.v(LOG_TAG, "loadData2View");
        setDateToView();

        if (sleepId != null) {
            deleteButton.setEnabled(true);
            shareButton.setEnabled(true);

            if (useSnoreData) {
                sleepRingView.setData(sleepAnalyzer.getStateList(), sleepAnalyzer
                                .getStateTimes(), sleepAnalyzer.getInterval(), sleepAnalyzer.getOffset(),
                        sleepData.getStartTime(), sleepData.getEndTime());
            } else {
                sleepRingView.setData(sensorAnalyzer.getStateList(), sensorAnalyzer.getStateTimes(),
                        sensorAnalyzer.getInterval(), sensorAnalyzer.getOffset(), sleepData.getStartTime(),
                        sleepData.getEndTime());
            }

            sleepRingView.parseSegments();
            // 设置睡眠质量值
            ringQualityText.setText(String.valueOf((int) quality));
            setEvaluateText();

            setSleepTimeText(); // Sleep Time
            setProgressBar(); // Progress Bar
            setSleepDurationTexts(); // Deep / Shallow / Wake Time

            Log.e(LOG_TAG, "显示结果1  dto.getSnoreCount()  " + sleepData.getSnoreCount() + " dto.getSnoreTime() "
                    + sleepData.getSnoreTime() + " dto.getBreathRate() " + sleepData.getBreathRate());
            setTurnSnoreInfo(); // turn / snore / snore / breath rate
            showResultLayout();
            // 显示红色tips
            showZeroQualityError();
        } else {
            showNoDataLayout();
            requestSync();
        }
    }

    /**
     * 返回一个质量分
     */
    private float calculateQuality(int deepTime, int wakeTime, int shallowTime, int inBedTime) {
        // Score = deep factor × sleep share × 100 × environment factor. For example, deep 120,
        // shallow 300 and in-bed 480 give a share of 0.875, with deep at 120/420 ≈ 0.286, so the
        // deep factor is 0.9. Environment index 1 gives 0.9, and the result is 0.9 × 87.5 × 0.9 ≈
        // 70.9.
        float quality4Minute = (float) (deepTime + shallowTime) / (float) inBedTime;
        float quality4Deep = 0;
        if (deepTime != 0) {
            quality4Deep = (float) deepTime / (float) (deepTime + shallowTime);
        }
        // A deep share below 0.25 scales the score by 0.8, a share below 0.3 by 0.9, and anything
        // higher leaves it at 1.
        float ratio4Deep = 1;
        if (quality4Deep < 0.25f) {
            ratio4Deep = 0.8f;
        } else if (quality4Deep < 0.3f) {
            ratio4Deep = 0.9f;
        } else {
            ratio4Deep = 1f;
        }
        // Environment indexes 0 to 4 scale the score from 1.0 down to 0.6. Any other index keeps
        // 0.9.
        float ratio4Environment = 0.9f;
        switch (sleepData.getEnvironmentIndex()) {
            case 0:
                // 环境指数
                ratio4Environment = 1f;
                break;
            case 1:
                // 环境指数
                ratio4Environment = 0.9f;
                break;
            case 2:
                // 环境指数
                ratio4Environment = 0.8f;
                break;
            case 3:
                ratio4Environment = 0.7f;
                break;
            case 4:
                ratio4Environment = 0.6f;
                break;
        }
        float front = ratio4Deep * (quality4Minute * 100 * ratio4Environment);
        // A result above 100 counts as 0. This includes an in-bed time of 0 with some sleep, where
        // the share is infinite.
        if (front > 100) {
            return 0;
        }
        return front;
    }

    /**
     * 排版时间时长
     */
    private void setSleepTimeText() {
        // 睡眠
        int sleepHour = 0;
        int sleepMinute = 0;
        // Shows in-bed time, not sleep time, split into hours and minutes. For example, 455 gives
        // 7 and 35.
        if (inBedTime != 0) {
            sleepHour = inBedTime / 60;
            sleepMinute = inBedTime % 60;
        }
        sleepHourText.setText(String.valueOf(sleepHour));
        sleepMinuteText.setText(String.valueOf(sleepMinute));
    }

    private void setEvaluateText() {
        // The grade is read from the whole number the ring shows and the record stores.
        int quality = (int) this.quality;
        if (AppConfig.getVersionType(context) == 1) {
            evaluateText.setVisibility(View.GONE);
            evaluateLayout.setVisibility(View.GONE);
            ringEvaluateText.setVisibility(View.VISIBLE);
            if (quality >= 0 && quality <= 30) {
                ringEvaluateText.setText(R.string.monitor_result_report_evaluate_bad);
            } else if (quality > 30 && quality <= 60) {
                ringEvaluateText.setText(R.string.monitor_result_report_evaluate_soso);
            } else if (quality > 60 && quality <= 85) {
                ringEvaluateText.setText(R.string.monitor_result_report_evaluate_good);
            } else if (quality > 85 && quality <= 100) {
                ringEvaluateText.setText(R.string.monitor_result_report_evaluate_best);
            } else {
                ringEvaluateText.setText(R.string.monitor_result_report_evaluate_error);
            }
        } else {
            evaluateText.setVisibility(View.VISIBLE);
            evaluateLayout.setVisibility(View.VISIBLE);
            ringEvaluateText.setVisibility(View.GONE);

            if (quality >= 0 && quality <= 30) {
                evaluateText.setText(R.string.monitor_result_report_evaluate_bad);
            } else if (quality > 30 && quality <= 60) {
                evaluateText.setText(R.string.monitor_result_report_evaluate_soso);
            } else if (quality > 60 && quality <= 85) {
                evaluateText.setText(R.string.monitor_result_report_evaluate_good);
            } else if (quality > 85 && quality <= 100) {
                evaluateText.setText(R.string.monitor_result_report_evaluate_best);
            } else {
                evaluateText.setText(R.string.monitor_result_report_evaluate_error);
            }
        }
    }

    /**
     * 睡眠时长排版
     */
    private void setSleepDurationTexts() {
        // 睡眠深睡时间排版
        int deepSleepHour = 0;
        int deepSleepMinute = 0;
        // Each stage is shown as hours, a unit string, minutes and a unit string. For example, 125
        // deep minutes give 2 and 5.
        if (deepTime != 0) {
            deepSleepHour = deepTime / 60;
            deepSleepMinute = deepTime % 60;
        }
        deepTimeText.setText(new StringBuilder().append(deepSleepHour)
                .append(context.getResources().getString(R.string.monitor_main_text_5))
                .append(deepSleepMinute).append(context.getResources().getString(R.string.monitor_main_text_6))
                .toString());

        int shallowSleepHour = 0, shallowSleepMinute = 0;
        if (shallowTime != 0) {
            shallowSleepHour = shallowTime / 60;
            shallowSleepMinute = shallowTime % 60;
        }

        shallowTimeText.setText(new StringBuilder().append(shallowSleepHour)
                .append(context.getResources().getString(R.string.monitor_main_text_5))
                .append(shallowSleepMinute).append(context.getResources().getString(R.string.monitor_main_text_6))
                .toString());

        int wakeSleepHour = 0, wakeSleepMinute = 0;
        if (wakeTime != 0) {
            wakeSleepHour = wakeTime / 60;
            wakeSleepMinute = wakeTime % 60;
        }

        wakeTimeText.setText(new StringBuilder().append(wakeSleepHour)
                .append(context.getResources().getString(R.string.monitor_main_text_5))
                .append(wakeSleepMinute).append(context.getResources().getString(R.string.monitor_main_text_6))
                .toString());
    }

    /**
     * 设置进度条
     */
    private void setProgressBar() {
        int sleepPercent = 0;
        int sleepDeepPercent = 0;
        int sleepShallowPercent = 0;
        // Both percentages stay 0 unless in-bed, deep and shallow are all positive, and each is
        // truncated. For example, deep 120 and shallow 300 of 480 give 25 and 62, so the bar shows
        // 87 with 25 as the secondary fill.
        if (inBedTime > 0 && deepTime > 0 && shallowTime > 0) {
            sleepDeepPercent = deepTime * 100 / inBedTime;
            sleepShallowPercent = shallowTime * 100 / inBedTime;
        }
        sleepPercent = sleepDeepPercent + sleepShallowPercent;
        sleepProgressBar.setProgress(sleepPercent);
        sleepProgressBar.setSecondaryProgress(sleepDeepPercent);
    }

    private void setTurnSnoreInfo() {
        // Zero and negative turn counts, including the -1 of type 1, display as "0".
        if (turnCount <= 0) {
            turnCountText.setText("0");
        } else {
            turnCountText.setText(String.valueOf(turnCount));
        }
        float snoreTimeFloat = sleepData.getSnoreTime();
        // Snore figures show "0" when the count is 20 or less or the time is 1 or less, which
        // includes the -1 values of type 1 and of the disabled setting. Otherwise the time is
        // shown with one decimal, so 45 becomes "45.0".
        if (sleepData.getSnoreCount() <= 20 || sleepData.getSnoreTime() <= 1) {
            snoreCountText.setText("0");
            snoreTimeText.setText("0");

        } else {
            snoreCountText.setText(String.valueOf(sleepData.getSnoreCount()));
            // 显示小数点后一位
            DecimalFormat fnum = new DecimalFormat("0.0");
            snoreTimeText.setText(fnum.format(snoreTimeFloat));
        }

        breathRateText.setText(String.valueOf(sleepData.getBreathRate()));

        Log.e(LOG_TAG, "显示结果  toString " + sleepData.toString());
        Log.e(LOG_TAG, "显示结果  dto.getSnoreCount() " + sleepData.getSnoreCount() + " dto.getSnoreTime() "
                + sleepData.getSnoreTime() + " dto.getBreathRate() " + sleepData.getBreathRate()
                + " allTurnAroundCount " + turnCount);
        // Type 1 hides every value and marks each label unsupported. Types 2 to 5 always show
        // turns and breath rate, and show snore fields only when the snore setting is on. Other
        // types keep whatever visibility the views already had.
        switch (sleepData.getSourceType()) {
            case 1: // 隐藏
                turnCountText.setVisibility(View.GONE);
                snoreCountText.setVisibility(View.GONE);
                snoreTimeText.setVisibility(View.GONE);
                breathRateText.setVisibility(View.GONE);
                turnCountDetailText.setVisibility(View.GONE);
                snoreCountValueText.setVisibility(View.GONE);
                snoreCountDetailText.setVisibility(View.GONE);
                breathRateDetailText.setVisibility(View.GONE);
                tvTurnCountLabel.setText(R.string.monitor_result_report_unsupport);
                tvBreathRateLabel.setText(R.string.monitor_result_report_unsupport);
                tvSnoreCountLabel.setText(R.string.monitor_result_report_unsupport);
                tvSnoreLabel.setText(R.string.monitor_result_report_unsupport);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // 功能开关为关闭时
                if (!PreferenceUtil.isSnoreEnabled(context)) {
                    turnCountText.setVisibility(View.VISIBLE);
                    breathRateText.setVisibility(View.VISIBLE);
                    snoreCountText.setVisibility(View.GONE);
                    snoreTimeText.setVisibility(View.GONE);
                    turnCountDetailText.setVisibility(View.VISIBLE);
                    breathRateDetailText.setVisibility(View.VISIBLE);
                    snoreCountValueText.setVisibility(View.GONE);
                    snoreCountDetailText.setVisibility(View.GONE);
                    // 翻身次数Label
                    tvTurnCountLabel.setText(R.string.monitor_result_report_turnaround1);
                    // 呼吸率Label
                    tvBreathRateLabel.setText(R.string.monitor_result_report_breath_rate1);
                    // 打鼾次数Label
                    tvSnoreCountLabel.setText(R.string.monitor_result_report_unactivate);
                    tvSnoreLabel.setText(R.string.monitor_result_report_unactivate);
                } else {
                    turnCountText.setVisibility(View.VISIBLE);
                    snoreCountText.setVisibility(View.VISIBLE);
                    snoreTimeText.setVisibility(View.VISIBLE);
                    breathRateText.setVisibility(View.VISIBLE);
                    turnCountDetailText.setVisibility(View.VISIBLE);
                    snoreCountValueText.setVisibility(View.VISIBLE);
                    snoreCountDetailText.setVisibility(View.VISIBLE);
                    breathRateDetailText.setVisibility(View.VISIBLE);
                    // 翻身次数Label
                    tvTurnCountLabel.setText(R.string.monitor_result_report_turnaround1);
                    // 呼吸率Label
                    tvBreathRateLabel.setText(R.string.monitor_result_report_breath_rate1);
                    // 打鼾次数Label
                    tvSnoreCountLabel.setText(R.string.monitor_result_report_snore_count1);
                    tvSnoreLabel.setText(R.string.monitor_result_report_snore1);
                }
                break;
            default:
                break;
        }

    }

    final void loadDateList() {
        // Rebuilds the navigation list from all the member's records in the order the DAO returns
        // them. dateIndex becomes the position of sleepId. If no entry matches, including when
        // sleepId is null, the previous index stays.
        if (sleepAllDao.getRecordCount(config.getMemberId()) > 0) {
            if (null != dateItems) {
                dateItems.clear();
                dateItems = null;
            }
            dateItems = new LinkedList<DateEntry>();
            ArrayList<SleepRecord> sleepAlls = sleepAllDao.getSleepRecords(config
                    .getMemberId());
            final int total = sleepAlls.size();
            dateTotal = total;
            for (int i = 0; i < total; i++) {
                SleepRecord bean = sleepAlls.get(i);
                DateEntry date = new DateEntry();
                date.sleepId = bean.getSleepId();
                date.date = bean.getStartTime();
                Log.e(LOG_TAG, "bean.Date  " + date.date);
                dateItems.add(date);
                // 初始化
                if (date.sleepId.equals(sleepId)) {
                    dateIndex = i;
                }
            }
            if (total > 0) {
                try {
                    sleepAlls.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // No records resets the count and position, and dateItems stays the empty list made in
            // initDaos.
            dateTotal = 0;
            dateIndex = 0;
        }

    }

    final void setDateToView() {
        Log.v(LOG_TAG, "setDate2View::totalSize::" + dateTotal);
        Log.v(LOG_TAG, "setDate2View::position::" + dateIndex);

        // With one record both arrows are off, at the first position only the right arrow works,
        // at the last only the left, and in between both. An alpha of 40 dims a disabled arrow and
        // 255 shows it fully.
        if (dateTotal >= 1) {
            if (dateTotal == 1) {
                dateLeftArrow.setImageResource(R.drawable.report_last);
                dateRightArrow.setImageResource(R.drawable.report_next);

                dateLeftArrow.setClickable(false);
                dateRightArrow.setClickable(false);
                dateLeftArrow.setImageAlpha(40);
                dateRightArrow.setImageAlpha(40);
            } else if (dateIndex == 0) {
                dateLeftArrow.setImageResource(R.drawable.report_last);
                dateRightArrow.setImageResource(R.drawable.report_next);

                dateLeftArrow.setClickable(false);
                dateRightArrow.setClickable(true);
                dateLeftArrow.setImageAlpha(40);
                dateRightArrow.setImageAlpha(255);
            } else if (dateIndex == dateTotal - 1) {
                dateLeftArrow.setImageResource(R.drawable.report_last);
                dateRightArrow.setImageResource(R.drawable.report_next);

                dateLeftArrow.setClickable(true);
                dateRightArrow.setClickable(false);
                dateLeftArrow.setImageAlpha(255);
                dateRightArrow.setImageAlpha(40);
            } else {
                dateLeftArrow.setImageResource(R.drawable.report_last);
                dateRightArrow.setImageResource(R.drawable.report_next);

                dateLeftArrow.setClickable(true);
                dateRightArrow.setClickable(true);
                dateLeftArrow.setImageAlpha(255);
                dateRightArrow.setImageAlpha(255);

            }
            try {
                // The first ten characters of the start time are split on '-' and shown with the
                // Chinese year, month and day marks or with hyphens. The tag keeps the unsplit
                // text for the calendar. Any failure, such as a position outside the list,
                // switches to the no-data view.
                String date = dateItems.get(dateIndex).date.substring(0, 10);
                String[] dates = date.split("-");
                if (AppSettings.isChinese(context)) {
                    dateText.setText(new StringBuilder().append(dates[0]).append("年")
                            .append(dates[1]).append("月").append(dates[2]).append("日")
                            .toString());
                } else {
                    dateText.setText(new StringBuilder().append(dates[0]).append("-")
                            .append(dates[1]).append("-").append(dates[2]).toString());
                }
                dateText.setTag(date);
            } catch (Exception e) {
                e.printStackTrace();
                showNoDataLayout();
            }
        } else {
            // Without records, both arrows are off and today's date is shown and tagged in the
            // same formats.
            dateLeftArrow.setImageResource(R.drawable.report_last);
            dateRightArrow.setImageResource(R.drawable.report_next);

            dateLeftArrow.setClickable(false);
            dateRightArrow.setClickable(false);
            dateLeftArrow.setImageAlpha(40);
            dateRightArrow.setImageAlpha(40);
            Time now = new Time();
            now.setToNow();
            if (AppSettings.isChinese(context)) {
                dateText.setText(now.format("%Y年%m月%d日"));
            } else {
                dateText.setText(now.format("%Y-%m-%d"));
            }
            dateText.setTag(now.format("%Y-%m-%d"));
        }
    }

    private void switchToHistogram() {
        ringRelativeLayout.setVisibility(View.INVISIBLE);
        histogramLayout.setVisibility(View.VISIBLE);
        // A new bar chart is built only when segments or snore entries exist, from the same
        // analyzer the ring uses. It replaces any earlier chart in the container.
        if ((sleepSegments != null && sleepSegments.size() != 0)
                || (snoreList != null && snoreList.size() != 0)) {
            BarToastView barChart = null;
            Log.e(LOG_TAG, "change2Histogram    " + useSnoreData);
            if (useSnoreData) {
                barChart = new BarToastView(context, sleepAnalyzer.getStateList(),
                        sleepAnalyzer.getStateTimes(), sleepAnalyzer.getInterval(), sleepAnalyzer
                        .getOffset(), sleepData.getStartTime(), sleepData.getEndTime(), false, null);
            } else {
                barChart = new BarToastView(context, sensorAnalyzer.getStateList(),
                        sensorAnalyzer.getStateTimes(), sensorAnalyzer.getInterval(), sensorAnalyzer
                        .getOffset(), sleepData.getStartTime(), sleepData.getEndTime(), false, null);
            }
            barChartLayout.removeAllViews();
            barChartLayout.addView(barChart);
        }
        // Labels take characters 11 to 15 of the time strings, the hour and minute part of a
        // date-space-time value. When start and end give zero minutes, the end label uses
        // lastRecordTime if the wake-up pass found one.
        if (TimeUtil.minutesBetween(sleepData.getStartTime(), sleepData.getEndTime()) == 0) {
            if (null != lastRecordTime) {
                endTimeText.setText(lastRecordTime.substring(11, 16));
            }
        } else {
            endTimeText.setText(sleepData.getEndTime().substring(11, 16));
        }
        startTimeText.setText(sleepData.getStartTime().substring(11, 16));
    }

    private void switchToRing() {
        histogramLayout.setVisibility(View.INVISIBLE);
        ringRelativeLayout.setVisibility(View.VISIBLE);
    }

    final void refreshChartView() {
        // In ring mode the ring is shown, and the button icon offers the other view.
        if (isRingMode) {
            changeChartButton.setImageResource(R.drawable.report_change_barchart);
            switchToRing();
        } else {
            changeChartButton.setImageResource(R.drawable.report_change_piechart);
            switchToHistogram();
        }
    }

    private void showResultLayout() {
        // While isNoDataState is true the loading view stays. The zero-score panel is left to
        // showZeroQualityError.
        if (!isNoDataState) {
            loadingImage.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.GONE);
            ringLayout.setVisibility(View.VISIBLE);
            sleepDataLayout.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showLoadingLayout() {
        // Hides every result panel and the fail layout, and shows only the animated loading image.
        ringLayout.setVisibility(View.GONE);
        beatLayout.setVisibility(View.GONE);
        sleepDataLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
    }

    final void showLoadFailLayout() {
        // Reuses the fail layout with the failure image and a reload tip. Clicking that layout
        // retries through onClick.
        ringLayout.setVisibility(View.GONE);
        beatLayout.setVisibility(View.GONE);
        sleepDataLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadFailImage
                .setImageResource(R.drawable.image_monitor_result_report_fail_tips);
        loadFailTips1Text
                .setText(R.string.monitor_result_report_loading_failed);
        loadFailTips2Text.setText(R.string.monitor_result_report_reload);
        loadFailTips2Text.setVisibility(View.VISIBLE);
        loadFailLayout.setVisibility(View.VISIBLE);
    }

    final void showNoDataLayout() {
        // Delete and share are turned off because no record is shown. The fail layout is reused
        // with the no-data image and text, and its second tip is hidden.
        deleteButton.setEnabled(false);
        shareButton.setEnabled(false);
        ringLayout.setVisibility(View.GONE);
        beatLayout.setVisibility(View.GONE);
        sleepDataLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadFailImage
                .setImageResource(R.drawable.image_monitor_result_report_nodata_tips);
        loadFailTips1Text.setText(R.string.monitor_result_report_nodata);
        loadFailTips2Text.setText(R.string.monitor_result_report_start);
        loadFailTips2Text.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
    }

    private boolean showZeroQualityError() {
        boolean errorShown = false;
        // A score of exactly 0 swaps the ring for the beat panel with the error text and returns
        // true. Any other score hides the panel. The same layout params are then set back on it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) beatLayout
                .getLayoutParams();
        if (quality == 0) {
            beatLayout.setVisibility(View.VISIBLE);
            ringLayout.setVisibility(View.GONE);
            beatPercentText
                    .setText(R.string.monitor_result_report_error);
            errorShown = true;
        } else {
            beatLayout.setVisibility(View.GONE);
        }
        beatLayout.setLayoutParams(params);
        return errorShown;
    }

    /**
     * One navigation entry: date holds the record's start time and sleepId its id. The private
     * constructor means only code within the fragment creates entries.
     */
    class DateEntry {
        public String date;

        public String sleepId;

        private DateEntry() {
        }

    }

    /**
     * 如果条件符合依然请求同步
     */
    @Override
    public void requestSync() {
        // Queues sync type 1 only when the sync setting is on and the network is up. Replies go to
        // messageHandler.
        if (PreferenceUtil.isSyncEnabled(context) && NetworkUtil.isNetworkAvailable(context)) {
            SyncHelper.queueSync(context, messageHandler, 1);
        }
    }

    public void syncDataNow() {
        // Same check and sync type as requestSync, but replies go to a new Handler on the calling
        // thread's looper rather than to messageHandler.
        if (PreferenceUtil.isSyncEnabled(context) && NetworkUtil.isNetworkAvailable(context)) {
            SyncHelper.queueSync(context, new Handler(), 1);
        }
    }

    private void showDeleteDialog() {
        // Asks for confirmation before deleting. Both button listeners are given this fragment.
        MyDialog.Builder builder = new MyDialog.Builder(
                context);
        builder.setMessage(R.string.sure_to_delete);
        builder.setNegativeButton(R.string.btn_cancel, new DismissListener(this));
        builder.setPositiveButton(R.string.btn_ok, new ConfirmDeleteListener(this));
        builder.create().show();
    }

}
