/*
 * Exercises MonitorResultReportFragment inside a bare FragmentActivity. Nights are written
 * straight to the database through the Mendale DAO classes, the fragment is added by show, and the
 * tests read its views. Coverage: the stored report, first-report computation after waking,
 * stepping between nights and grades, the calendar, bar chart, delete, share, and sync with
 * ReplacementServer. setUp resets the static screen size, report id and wake-up flag and turns
 * sync off, because these decide what the fragment loads on resume.
 */
package com.garberia.sleepaid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberia.jack.JackDevice;
import com.garberia.sleepaid.R;
import com.garberia.sleepaid.monitoring.MonitorCalendarSelectActivity;
import com.garberia.sleepaid.util.AppSettings;
import com.garberia.sleepaid.util.SleepManager;
import com.garberia.sleepaid.util.config.AppConfig;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.data.DataHelper;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;
import com.garberia.sleepaid.util.omeview.barcharview.BarToastView;
import com.garberia.sleepaid.util.service.SensorService;

import com.garberia.server.ReplacementServer;
import com.garberia.sleepaid.util.error.SyncHelper;
import com.garberia.sleepaid.util.task.TaskExecutor;
import com.garberia.sleepaid.util.task.TaskWait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MonitorResultReportFragmentTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final MendaleSleepAllIfcImpl nights = new MendaleSleepAllIfcImpl(context);
	private ActivityController<FragmentActivity> host;
	private View root;

	@Before
	public void setUp() {
		// AppConfig's screen size is static, so it is set before each test to start every run from
		// the same values.
		AppConfig.screenWidth = 1080;
		AppConfig.screenHeight = 1920;
		AppConfig.reportSleepId = null;
		AppSettings.inWakeUp = false;
		// Sync is off here; the sync tests call SyncHelper themselves.
		PreferenceUtil.setSyncEnabled(context, false);
	}

	/** A night as the monitoring service stores it: the record and one segment per state. */
	private String night(String start, String end, int source, int interval, int... states) throws Exception {
		SleepRecord record = new SleepRecord();
		record.setStartTime(start);
		record.setEndTime(end);
		record.setSourceType(source);
		// The record is filed under its end date, the first 10 characters: a night ending
		// "2026-03-02 23:59:00" is listed as 2026-03-02.
		String id = nights.saveRecord(-1, record, end.substring(0, 10), PreferenceUtil.getMemberId(context));
		SimpleDateFormat format = new SimpleDateFormat(DataHelper.PATTERN, Locale.US);
		long time = format.parse(start).getTime();
		for (int state : states) {
			// Each row's time is advanced before it is recorded, so the first row lies one step
			// after the start. Source 1 rows step by twice the interval, others by one. Example:
			// source 2, interval 60 and eight states put rows at 00:00 through 07:00.
			time += (source == 1 ? 2 : 1) * interval * 60000L;
			SleepSegment segment = new SleepSegment();
			segment.setSleepId(id);
			segment.setRecordTime(format.format(time));
			segment.setState(state);
			segment.setInterval(interval);
			new MendaleSleepIfcImpl(context).saveSegment(segment, PreferenceUtil.getMemberId(context));
		}
		return id;
	}

	/** A night whose results the report already stored. */
	private String rated(String start, int quality) throws Exception {
		// The night ends the same day at 23:59 and has one deep row, at 00:00.
		String id = night(start, start.substring(0, 11) + "23:59:00", 2, 60, 0);
		// Stored as 480 in bed, 420 asleep, 120 deep, read back as 8 h 0 min: 2 h deep, 420 - 120
		// = 300 min (5 h) shallow, 480 - 420 = 60 min (1 h) awake.
		nights.updateSleepResult(id, 480, 420, 120, quality, null);
		// Read back in showsTheLatestNightOnResume as 30 snores, breath rate 16, 11 turns and
		// "5.0" in the snore field.
		nights.updateSnoreInfo(id, null, 5, 30, 16, 0, 11);
		return id;
	}

	private void show() {
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		MonitorResultReportFragment fragment = new MonitorResultReportFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// executePendingTransactions creates the fragment's view now; idle then runs the work it
		// posted, so root is ready to read.
		host.get().getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		root = fragment.getView();
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private boolean visible(int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Draws the ring, true when it drew its stage arcs. */
	private boolean ringDrawsArcs() {
		Canvas canvas = new Canvas();
		root.findViewById(R.id.activity_monitor_result_report_ring).draw(canvas);
		// The legacy canvas shadow records drawArc calls instead of drawing pixels, and more than
		// one recorded arc is taken as stage arcs.
		return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getArcPaintHistoryCount() > 1;
	}

	private void click(int id) {
		root.findViewById(id).performClick();
		// Each click is followed by idle so work the click posts has run before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheLatestNightOnResume() throws Exception {
		rated("2026-03-01 23:00:00", 50);
		// Snore detection is switched on between the two nights. The later one, quality 81, is
		// shown and graded good.
		PreferenceUtil.setSnoreEnabled(context, true);
		rated("2026-03-02 23:00:00", 81);
		show();
		assertEquals("2026-03-02", text(R.id.activity_monitor_result_report_date_text));
		assertTrue(visible(R.id.activity_monitor_result_report_ring_layout));
		assertEquals("81", text(R.id.activity_monitor_result_report_ring_sleepquility));
		assertEquals(context.getString(R.string.monitor_result_report_evaluate_good),
				text(R.id.activity_monitor_result_report_ring_evaluate));
		assertEquals("8", text(R.id.activity_monitor_result_report_sleep_hour));
		assertEquals("0", text(R.id.activity_monitor_result_report_sleep_minute));
		assertEquals("2h 0min", text(R.id.activity_monitor_result_report_sleep_deep_time));
		assertEquals("5h 0min", text(R.id.activity_monitor_result_report_sleep_shallow_time));
		assertEquals("1h 0min", text(R.id.activity_monitor_result_report_sleep_wakeup_time));
		assertEquals("11", text(R.id.activity_monitor_result_report_turnaround_count));
		assertEquals("16", text(R.id.activity_monitor_result_report_breathrate_count));
		assertEquals("30", text(R.id.activity_monitor_result_report_snorecount_count));
		assertEquals("5.0", text(R.id.activity_monitor_result_report_snore_count));
	}

	@Test
	public void theFirstReportAfterANightIsComputedAndStoredOnce() throws Exception {
		// Eight hours of 60-minute segments: 3 h deep, 4 h shallow, 1 h awake.
		String id = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", 2, 60, 1, 0, 0, 1, 0, 1, 1, 2);
		// A report id together with inWakeUp asks for the first report. The fragment computes and
		// stores the figures, then clears inWakeUp.
		AppConfig.reportSleepId = id;
		AppSettings.inWakeUp = true;
		show();
		SleepRecord stored = nights.getSleepRecord(id, null);
		assertEquals(480, stored.getInBedTime());
		assertEquals(420, stored.getSleepTime());
		assertEquals(180, stored.getDeepSleepTime());
		assertEquals(87, stored.getQuality()); // 420 / 480 asleep, deep share over 0.3, quiet room
		assertTrue(stored.getBreathRate() >= 14 && stored.getBreathRate() <= 16); // 0 is out of 12..20
		assertEquals(-1, stored.getSnoreCount()); // snore detection off
		assertEquals(context.getString(R.string.monitor_result_report_evaluate_best),
				text(R.id.activity_monitor_result_report_ring_evaluate));
		assertFalse(AppSettings.inWakeUp);

		// The stored result is overwritten and the screen resumes again. The new 300 minutes show
		// as 5 h and stay stored, so the second resume reads the result rather than recomputing
		// it.
		nights.updateSleepResult(id, 300, 250, 100, 70, null);
		host.pause().stop().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5", text(R.id.activity_monitor_result_report_sleep_hour));
		assertEquals(300, nights.getSleepRecord(id, null).getInBedTime());
		// The ring is drawn again after onStop recycled it.
		assertTrue(ringDrawsArcs());
	}

	@Test
	public void stepsBetweenNightsWithTheGradeOfEach() throws Exception {
		// Grade bounds on the whole number: up to 30 bad, 31 to 60 so-so, 61 to 85 good, 86 and
		// above best. Each bound is tested with its neighbour.
		int[] qualities = { 0, 30, 31, 60, 61, 85, 86 };
		int[] grades = { R.string.monitor_result_report_evaluate_bad, R.string.monitor_result_report_evaluate_bad,
				R.string.monitor_result_report_evaluate_soso, R.string.monitor_result_report_evaluate_soso,
				R.string.monitor_result_report_evaluate_good, R.string.monitor_result_report_evaluate_good,
				R.string.monitor_result_report_evaluate_best };
		for (int i = 0; i < qualities.length; i++) {
			// Nights fall on 03-01 to 03-07, one per quality. show opens on the latest, so right
			// is not clickable and left steps back one night at a time.
			rated("2026-03-0" + (i + 1) + " 23:00:00", qualities[i]);
		}
		show();
		assertFalse(root.findViewById(R.id.activity_monitor_result_report_date_right).isClickable());
		for (int i = qualities.length - 1; i >= 0; i--) {
			assertEquals("2026-03-0" + (i + 1), text(R.id.activity_monitor_result_report_date_text));
			assertEquals(String.valueOf(qualities[i]), text(R.id.activity_monitor_result_report_ring_sleepquility));
			assertEquals(context.getString(grades[i]), text(R.id.activity_monitor_result_report_ring_evaluate));
			if (i > 0) {
				click(R.id.activity_monitor_result_report_date_left);
			}
		}
		// A zero quality shows the error tip instead of the ring.
		assertTrue(visible(R.id.activity_monitor_result_report_beat_layout));
		assertFalse(visible(R.id.activity_monitor_result_report_ring_layout));
		// At the oldest night left is disabled, and right steps forward to 03-02.
		assertFalse(root.findViewById(R.id.activity_monitor_result_report_date_left).isClickable());
		assertTrue(root.findViewById(R.id.activity_monitor_result_report_date_right).isClickable());
		click(R.id.activity_monitor_result_report_date_right);
		assertEquals("2026-03-02", text(R.id.activity_monitor_result_report_date_text));
	}

	@Test
	public void picksANightFromTheCalendar() throws Exception {
		rated("2026-02-27 23:00:00", 70);
		rated("2026-03-02 23:00:00", 81);
		show();
		click(R.id.activity_monitor_result_report_date_text);
		Intent pick = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(MonitorCalendarSelectActivity.class.getName(), pick.getComponent().getClassName());
		// The calendar opens on the month of the shown night.
		assertEquals("2026-03", pick.getStringExtra("month"));

		MonitorCalendarSelectActivity calendar = Robolectric.buildActivity(MonitorCalendarSelectActivity.class, pick)
				.setup().get();
		calendar.findViewById(R.id.calendar_prev).performClick();
		android.widget.GridView grid = (android.widget.GridView) calendar.findViewById(R.id.calendar_grid);
		// Day cells start at index 7 plus the weekday offset, so the n-th day is at first + n - 1:
		// the 26th at first + 25.
		int first = 7 + 0; // February 2026 starts on a Sunday
		grid.performItemClick(null, first + 25, 0); // the 26th: no night
		// A day without a night keeps the calendar open; the 27th is returned as CalendarResult
		// with RESULT_OK.
		assertFalse(calendar.isFinishing());
		grid.performItemClick(null, first + 26, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
		Intent result = shadowOf(calendar).getResultIntent();
		assertEquals("2026-02-27", result.getStringExtra("CalendarResult"));

		// The result goes to the host activity, and afterwards the fragment shows that night with
		// its quality 70.
		shadowOf(host.get()).receiveResult(pick, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-02-27", text(R.id.activity_monitor_result_report_date_text));
		assertEquals("70", text(R.id.activity_monitor_result_report_ring_sleepquility));
	}

	@Test
	public void switchesToTheBarChartWithItsTooltip() throws Exception {
		// Source 1 with interval 30 puts rows an hour apart, from 00:00 to 07:00. The states
		// 0,0,1,1,2,0,1,2 merge into six runs, one bar each.
		AppConfig.reportSleepId = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", 1, 30, 0, 0, 1, 1, 2, 0, 1, 2);
		AppSettings.inWakeUp = true;
		show();
		click(R.id.activity_monitor_result_report_change);
		assertTrue(visible(R.id.activity_monitor_result_report_relative_histogram));
		assertEquals("23:00", text(R.id.activity_monitor_result_report_start_time));
		assertEquals("07:00", text(R.id.activity_monitor_result_report_end_time));
		// bar_chart's first child is the BarToastView, and that view's first child holds the bars.
		ViewGroup chart = (ViewGroup) ((BarToastView) ((ViewGroup) root
				.findViewById(R.id.activity_monitor_result_report_bar_chart)).getChildAt(0)).getChildAt(0);
		assertEquals(6, chart.getChildCount()); // deep, shallow, awake, deep, shallow, awake
		long now = SystemClock.uptimeMillis();
		// A touch at x 60 hits the first bar. Its two deep rows span from the 23:00 start to the
		// second row at 01:00.
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 50, 0));
		View tip = root.findViewById(R.id.mytoast);
		assertTrue(tip.getVisibility() == View.VISIBLE);
		assertEquals(context.getString(R.string.deep_sleep), ((TextView) tip.findViewById(R.id.sleep_depth)).getText());
		assertEquals("23:00-01:00", ((TextView) tip.findViewById(R.id.sleep_depth_time)).getText());
		click(R.id.activity_monitor_result_report_change);
		assertTrue(visible(R.id.activity_monitor_result_report_relative_ring));
	}

	@Test
	public void theRingKeepsItsDataAfterTheToggleBack() throws Exception {
		AppConfig.reportSleepId = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", 2, 60, 1, 0, 0, 1, 0, 1, 1, 2);
		show();
		// The ring is drawn once, then the chart is toggled on and off; it must still draw arcs,
		// so toggling keeps its data.
		root.findViewById(R.id.activity_monitor_result_report_ring).draw(new Canvas());
		click(R.id.activity_monitor_result_report_change);
		click(R.id.activity_monitor_result_report_change);
		assertTrue(ringDrawsArcs());
	}

	@Test
	public void aNightWithSnoresButNoSegmentsShowsItsResult() throws Exception {
		// No states are given, so the night has no segments, only a stored result and one snore
		// row. The report still leaves loading and shows the ring.
		String id = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", 2, 60);
		nights.updateSleepResult(id, 480, 420, 120, 81, null);
		SnoreEntity snore = new SnoreEntity();
		snore.setSleepId(id);
		snore.setDecibels("32.0");
		snore.setRecordDate("2026-03-03 01:00:00");
		new SnoreIfcImpl(context).saveSnore(snore);
		AppConfig.reportSleepId = id;
		show();
		assertFalse(visible(R.id.activity_monitor_result_report_loading_image));
		assertTrue(visible(R.id.activity_monitor_result_report_ring_layout));
	}

	@Test
	public void jackNightWithSnoresShowsItsChartAndSnores() throws Exception {
		PreferenceUtil.setMonitorEquipment(context, 3);
		PreferenceUtil.setAlarmEnabled(context, false);
		PreferenceUtil.setSnoreEnabled(context, true);
		final CountDownLatch heard = new CountDownLatch(50);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				heard.countDown(); // loud and quiet buffers in turn: 25 snores, then quiet
				Arrays.fill(buffer, offset, offset + size, (short) (heard.getCount() % 2 * 20000));
				try {
					// Once the latch reaches zero every read is silent and slowed to 50 ms, so the
					// recording thread keeps running without flooding.
					Thread.sleep(heard.getCount() == 0 ? 50 : 1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
		ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create();
		SleepRecord record = AppConfig.sleepRecord;
		// Waits on the real clock for the recording thread to read all 50 buffers before looper
		// time is advanced.
		assertTrue(heard.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2 * SensorService.INTERVAL_MINUTES));
		for (int i = 0; i < 8; i++) {
			// Eight alternating 0 and 1 readings are fed to JackDevice after two intervals of
			// looper time.
			JackDevice.feed(i % 2);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(SensorService.INTERVAL_MINUTES));
		// After one more interval: 25 snores counted and a snore time of one interval.
		assertEquals(25, record.getSnoreCount());
		assertEquals(SensorService.INTERVAL_MINUTES, record.getSnoreTime());
		// Hold to unlock: the lock screen saves the night for the report, and the service stops.
		nights.saveRecord(-1, record, record.getEndTime().substring(0, 10), null);
		new SleepManager(context).updateLastSleep();
		controller.destroy();
		// Removes the fake microphone so later tests do not read from it.
		ShadowAudioRecord.clearSource();

		show();
		assertTrue(ringDrawsArcs());
		assertEquals("25", text(R.id.activity_monitor_result_report_snorecount_count));
	}

	@Test
	public void gradesAnEightyFivePointNightByItsWholeNumber() throws Exception {
		// Seven hours in bed, one awake: quality 85.71.
		AppConfig.reportSleepId = night("2026-03-02 23:00:00", "2026-03-03 06:00:00", 2, 60, 1, 0, 0, 1, 0, 1, 2);
		AppSettings.inWakeUp = true;
		show();
		// 85.71 is shown as 85 and graded good, so the grade follows the whole number, not a
		// rounded 86.
		assertEquals("85", text(R.id.activity_monitor_result_report_ring_sleepquility));
		assertEquals(context.getString(R.string.monitor_result_report_evaluate_good),
				text(R.id.activity_monitor_result_report_ring_evaluate));
	}

	@Test
	public void deletesAfterConfirmationAndSelectsTheNeighbour() throws Exception {
		String first = rated("2026-03-01 23:00:00", 50);
		rated("2026-03-02 23:00:00", 60);
		String third = rated("2026-03-03 23:00:00", 70);
		show();
		// Two steps left from the latest reach 03-01.
		click(R.id.activity_monitor_result_report_date_left);
		click(R.id.activity_monitor_result_report_date_left);
		click(R.id.activity_monitor_result_report_delete_right);
		// Cancel keeps all three nights.
		clickButton(ShadowDialog.getLatestDialog(), R.string.btn_cancel);
		assertEquals(3, nights.getRecordCount(null));
		click(R.id.activity_monitor_result_report_delete_right);
		clickButton(ShadowDialog.getLatestDialog(), R.string.btn_ok);
		assertNull(nights.getSleepRecord(first, null));
		// Deleting the oldest moves the report to its neighbour, 03-02.
		assertEquals("2026-03-02", text(R.id.activity_monitor_result_report_date_text));
		click(R.id.activity_monitor_result_report_date_right);
		click(R.id.activity_monitor_result_report_delete_right);
		clickButton(ShadowDialog.getLatestDialog(), R.string.btn_ok);
		assertNull(nights.getSleepRecord(third, null));
		// Deleting the newest from 03-03 also lands on 03-02. Deleting that one leaves no nights
		// and the no-data tip.
		assertEquals("2026-03-02", text(R.id.activity_monitor_result_report_date_text));
		assertEquals("60", text(R.id.activity_monitor_result_report_ring_sleepquility));
		click(R.id.activity_monitor_result_report_delete_right);
		clickButton(ShadowDialog.getLatestDialog(), R.string.btn_ok);
		assertEquals(0, nights.getRecordCount(null));
		assertEquals(context.getString(R.string.monitor_result_report_nodata),
				text(R.id.activity_monitor_result_report_loading_fail_tips1));
	}

	private void clickButton(Dialog dialog, int textId) {
		// The buttons are looked up among the children of the first child of the dialog's content
		// view, and matched by their text.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof android.widget.Button && context.getString(textId).equals(((TextView) child).getText().toString())) {
				child.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sharesTheReportThroughTheShareSdk() throws Exception {
		rated("2026-03-02 23:00:00", 81);
		show();
		click(R.id.activity_monitor_result_report_share_right);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The share dialog lists four targets. Choosing the first one shows the not-installed
		// toast.
		assertEquals(4, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(context.getString(R.string.share_not_installed), ShadowToast.getTextOfLatestToast());
	}

	private void wakeUpOn(String id) {
		AppConfig.reportSleepId = id;
		AppSettings.inWakeUp = true;
		// Restarting the host runs resume again with the new id and inWakeUp set, so each night
		// gets its first-report pass in the same fragment.
		host.pause().stop().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFirstReportReconcilesStagesAndCorrectsFigures() throws Exception {
		show();
		// With no nights the report shows the no-data tip and disables share.
		assertEquals(context.getString(R.string.monitor_result_report_nodata),
				text(R.id.activity_monitor_result_report_loading_fail_tips1));
		assertFalse(root.findViewById(R.id.activity_monitor_result_report_share_right).isEnabled());

		// Phone rows cover 2 x 5 minutes: 150 deep, 200 shallow, 100 awake fall 30 short of 480 in bed.
		int[] states = new int[45];
		for (int i = 0; i < 45; i++) {
			states[i] = i < 15 ? 0 : i < 35 ? 1 : 2;
		}
		String phone = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", 1, 5, states);
		wakeUpOn(phone);
		// 150 + 200 = 350 asleep and 480 in bed from start and end, so awake shows as 130 min, "2h
		// 10min". This source stores breath rate -1, shown as unsupported.
		SleepRecord stored = nights.getSleepRecord(phone, null);
		assertEquals(480, stored.getInBedTime());
		assertEquals(350, stored.getSleepTime());
		assertEquals(150, stored.getDeepSleepTime());
		assertEquals(72, stored.getQuality());
		assertEquals(-1, stored.getBreathRate());
		assertEquals("2h 10min", text(R.id.activity_monitor_result_report_sleep_wakeup_time));
		assertEquals(context.getString(R.string.monitor_result_report_unsupport), text(R.id.tv_breathrate_count));
		assertFalse(visible(R.id.activity_monitor_result_report_breathrate_count));

		// Quiet snore rows every 30 minutes rate the same night higher, so they replace the stages.
		String snored = night("2026-03-04 23:00:00", "2026-03-05 07:00:00", 1, 5, states);
		// Rows fall every 30 minutes: i = 1 is 23:30 on 03-04, i = 2 is 00:00 on 03-05, and i = 16
		// is 07:00.
		for (int i = 1; i <= 16; i++) {
			SnoreEntity snore = new SnoreEntity();
			snore.setSleepId(snored);
			snore.setDecibels("32.0");
			snore.setRecordDate(String.format(Locale.US, "2026-03-0%d %02d:%02d:00", i < 2 ? 4 : 5,
					(23 + i / 2) % 24, i % 2 * 30));
			new SnoreIfcImpl(context).saveSnore(snore);
		}
		wakeUpOn(snored);
		stored = nights.getSleepRecord(snored, null);
		// All 480 minutes are stored as deep sleep, with quality 100.
		assertEquals(480, stored.getDeepSleepTime());
		assertEquals(100, stored.getQuality());

		// With snore detection on, 20 snores or fewer count as none.
		PreferenceUtil.setSnoreEnabled(context, true);
		String band = night("2026-03-06 23:00:00", "2026-03-07 07:00:00", 3, 60, 1, 0, 0, 1, 0, 1, 1, 2);
		// 15 snores are stored as none. Breath rate 25 lies outside 12..20 and is replaced by a
		// value from 14 to 16, while the 9 turns are kept.
		nights.updateSnoreInfo(band, null, 3, 15, 25, -1, 9);
		wakeUpOn(band);
		stored = nights.getSleepRecord(band, null);
		assertEquals(0, stored.getSnoreCount());
		assertEquals(0, stored.getSnoreTime());
		assertTrue(stored.getBreathRate() >= 14 && stored.getBreathRate() <= 16);
		assertEquals(9, stored.getTurnCount());
		assertEquals("0", text(R.id.activity_monitor_result_report_snorecount_count));

		// A night with no segments here and no network fails to load.
		shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		wakeUpOn(night("2026-03-08 23:00:00", "2026-03-09 07:00:00", 2, 60));
		assertTrue(visible(R.id.activity_monitor_result_report_loading_fail_layout));
		assertEquals(context.getString(R.string.monitor_result_report_loading_failed),
				text(R.id.activity_monitor_result_report_loading_fail_tips1));
	}

	@Test
	public void syncsTheNightsAndDownloadsTheShownOne() throws Exception {
		// Starts and clears the replacement server, then signs in as member 1001 with that
		// member's client key.
		ReplacementServer server = ReplacementServer.start(context);
		server.reset();
		PreferenceUtil.setMemberId(context, "1001");
		PreferenceUtil.setClientKey(context, "ck-1001");
		String mine = night("2026-03-04 23:00:00", "2026-03-05 07:00:00", 1, 30, 0);
		final List<Integer> answers = new ArrayList<Integer>();
		android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
			public void handleMessage(android.os.Message msg) {
				answers.add(msg.what);
			}
		};
		// The first answer on the handler is message 2025. The member then has two nights, none
		// waiting for upload, and the server holds the local night with its one segment.
		SyncHelper.queueSync(context, handler, 1);
		TaskWait.settle(1);
		assertEquals(2025, (int) answers.get(0));
		assertEquals(2, nights.getRecordCount("1001"));
		assertEquals(0, nights.getUploadRecords("1001").size());
		JSONObject uploaded = server.find("sleeps", "sleep_id", mine);
		assertEquals("2026-03-04 23:00:00", uploaded.getString("start_time"));
		assertEquals(1, uploaded.getJSONArray("segments").length());

		// The downloaded night has no segments here: the report fetches them (2029) and shows it.
		AppConfig.reportSleepId = "night-1001-1";
		final CountDownLatch hold = new CountDownLatch(1);
		// This task blocks TaskExecutor, and the report stays loading until the task is released.
		// After release, 8 segments are stored and quality 87 is shown.
		TaskExecutor.execute(new Runnable() {
			public void run() {
				try {
					hold.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		});
		show();
		assertTrue(visible(R.id.activity_monitor_result_report_loading_image));
		assertFalse(visible(R.id.activity_monitor_result_report_ring_layout));
		hold.countDown();
		TaskWait.settle(1);
		assertEquals(8, new MendaleSleepIfcImpl(context).getSleepSegments("night-1001-1", "1001").size());
		assertEquals("87", text(R.id.activity_monitor_result_report_ring_sleepquility));
		assertTrue(visible(R.id.activity_monitor_result_report_ring_layout));

		// A wrong key is refused: nothing is answered and nothing changes.
		PreferenceUtil.setClientKey(context, "bad");
		// The local night now waits for upload. With the bad key it is still waiting afterwards,
		// and no second answer arrives.
		nights.updateSleepResult(mine, 480, 300, 100, 60, "1001");
		SyncHelper.queueSync(context, handler, 1);
		TaskWait.settle(1);
		assertEquals(1, answers.size());
		assertEquals(1, nights.getUploadRecords("1001").size());

		// A night deleted here is not brought back from the server.
		PreferenceUtil.setClientKey(context, "ck-1001");
		nights.deleteSleep("night-1001-1", "1001");
		SyncHelper.queueSync(context, handler, 1);
		TaskWait.settle(1);
		assertEquals(2025, (int) answers.get(1));
		assertNull(nights.getSleepRecord("night-1001-1", "1001"));
	}

	@Test
	public void tryAgainLoadsTheNightOnceTheServerAnswers() throws Exception {
		ReplacementServer.start(context).reset();
		PreferenceUtil.setMemberId(context, "1001");
		PreferenceUtil.setClientKey(context, "ck-1001");
		SyncHelper.queueSync(context, new android.os.Handler(Looper.getMainLooper()), 1);
		TaskWait.settle(1);
		AppConfig.reportSleepId = "night-1001-1";
		// The server stops after the first sync and before the report opens, so loading the night
		// fails. Once it is back, tapping the failure layout retries and shows quality 87.
		ReplacementServer.stop();
		show();
		TaskWait.settle(1);
		assertTrue(visible(R.id.activity_monitor_result_report_loading_fail_layout));
		ReplacementServer.start(context);
		click(R.id.activity_monitor_result_report_loading_fail_layout);
		TaskWait.settle(1);
		assertEquals("87", text(R.id.activity_monitor_result_report_ring_sleepquility));
		assertTrue(visible(R.id.activity_monitor_result_report_ring_layout));
	}

	@Test
	public void aSnoreChartWithoutSnoreCountsShowsTheTouchedBar() {
		// Three rows 30 minutes apart after a 23:00 start, with a null last argument. Touching the
		// first bar spans both deep rows, 23:00 to 00:00.
		BarToastView bars = new BarToastView(context, new int[] { 0, 0, 1 }, new String[] { "2026-03-02 23:30:00",
				"2026-03-03 00:00:00", "2026-03-03 00:30:00" }, 30, 0, "2026-03-02 23:00:00", "2026-03-03 00:30:00", true, null);
		long now = SystemClock.uptimeMillis();
		bars.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 50, 0));
		assertEquals("23:00-00:00", ((TextView) bars.findViewById(R.id.sleep_depth_time)).getText().toString());
	}
}
