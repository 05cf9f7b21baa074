/*
 * Reads every sleep record for the member once and keeps the first ten characters of each start
 * time as the set of night days; the grid is rebuilt for the shown month on every move. Cells and
 * the set use the same "yyyy-MM-dd" text, so one contains check both colors a day and decides
 * whether a click on it answers. Prev and next move the month by one and redraw.
 */
package com.garberia.sleepaid.monitoring;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.monitoring.common.MonitorGlobals;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.data.PreferenceUtil;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.myactivity.BaseActivity;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A month of days for picking a night: it opens on the extra "month" ("yyyy-MM"), marks the days
 * on which a night started and the day of MonitorGlobals.selectedDate, and answers a marked day's
 * click with RESULT_OK and "CalendarResult" ("yyyy-MM-dd").
 */
public class MonitorCalendarSelectActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Locale.US keeps the digits ASCII, matching the day strings, which are also built with
	 * Locale.US.
	 */
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
	/**
	 * This starts as the current time and stays so when the month extra fails to parse.
	 */
	private final Calendar month = Calendar.getInstance();
	private final Set<String> nightDays = new HashSet<String>();
	/** The grid's cells: the weekday names, blanks, then the days as "yyyy-MM-dd". */
	private final List<String> cells = new ArrayList<String>();
	private TextView monthText;
	private GridView dayGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor_calendar_select);
		try {
			// Parsing "yyyy-MM" sets the day to the 1st.
			month.setTime(monthFormat.parse(getIntent().getStringExtra("month")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		for (SleepRecord night : new MendaleSleepAllIfcImpl(this).getSleepRecords(PreferenceUtil.getMemberId(this))) {
			// Each start time must begin with "yyyy-MM-dd"; one shorter than ten characters
			// throws.
			nightDays.add(night.getStartTime().substring(0, 10));
		}
		monthText = (TextView) findViewById(R.id.calendar_month);
		dayGrid = (GridView) findViewById(R.id.calendar_grid);
		findViewById(R.id.calendar_prev).setOnClickListener(this);
		findViewById(R.id.calendar_next).setOnClickListener(this);
		dayGrid.setOnItemClickListener(this);
		showMonth();
	}

	private void showMonth() {
		String prefix = monthFormat.format(month.getTime());
		monthText.setText(prefix);
		cells.clear();
		// getShortWeekdays puts Sunday at index 1 through Saturday at 7, matching the Calendar
		// constants; index 0 is not used.
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
			cells.add(weekdays[day]);
		}
		Calendar first = (Calendar) month.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// One blank is added for each weekday before the 1st; a month starting on a Wednesday
		// (DAY_OF_WEEK 4) gets three blanks after the seven names.
		for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
			cells.add("");
		}
		// getActualMaximum gives the month's real length, 28 to 31, leap Februaries included.
		for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			cells.add(String.format(Locale.US, "%s-%02d", prefix, day));
		}
		dayGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cells) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = (TextView) super.getView(position, convertView, parent);
				String text = cells.get(position);
				// Only day strings are ten characters long; weekday names are shorter and blanks
				// are empty.
				boolean isDay = text.length() == 10;
				// The day part loses its leading zero, so a cell ending in "-07" shows 7.
				cell.setText(isDay ? String.valueOf(Integer.parseInt(text.substring(8))) : text);
				// Only days in nightDays get white text; names, blanks and days without a night
				// get the label color.
				cell.setTextColor(getResources().getColor(nightDays.contains(text) ? R.color.white : R.color.report_label));
				// The day equal to MonitorGlobals.selectedDate is highlighted; the date must be in
				// "yyyy-MM-dd" form to match.
				cell.setBackgroundColor(text.equals(MonitorGlobals.selectedDate) ? getResources().getColor(
						R.color.report_night_day) : Color.TRANSPARENT);
				return cell;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any click other than the previous button moves forward; Calendar.add carries over the
		// end of a year.
		month.add(Calendar.MONTH, v.getId() == R.id.calendar_prev ? -1 : 1);
		showMonth();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String day = cells.get(position);
		// Weekday names, blanks and days without a night are not in the set, so their clicks are
		// ignored.
		if (nightDays.contains(day)) {
			setResult(RESULT_OK, new Intent().putExtra("CalendarResult", day));
			finish();
		}
	}
}
