package com.garberia.sleepaid.util.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepAllIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.MendaleSleepIfcImpl;
import com.garberia.sleepaid.util.dao.ifcImpl.SnoreIfcImpl;
import com.garberia.sleepaid.util.model.SleepRecord;
import com.garberia.sleepaid.util.model.SleepSegment;
import com.garberia.sleepaid.util.model.SnoreEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepDaoTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final MendaleSleepAllIfcImpl nights = new MendaleSleepAllIfcImpl(context);
	private final MendaleSleepIfcImpl segments = new MendaleSleepIfcImpl(context);

	private String night(String start, String end, String member) {
		SleepRecord record = new SleepRecord();
		record.setStartTime(start);
		record.setEndTime(end);
		record.setSourceType(2);
		record.setTurnCount(7);
		record.setBreathRate(15);
		return nights.saveRecord(-1, record, end.substring(0, 10), member);
	}

	@Test
	public void nightsAreStoredListedUpdatedAndDeleted() {
		String second = night("2026-03-02 23:00:00", "2026-03-03 07:00:00", "9");
		String first = night("2026-03-01 22:30:00", "2026-03-02 06:30:00", "9");
		String other = night("2026-03-04 22:00:00", "2026-03-05 06:00:00", null);

		assertEquals(2, nights.getRecordCount("9"));
		List<SleepRecord> list = nights.getSleepRecords("9");
		assertEquals(first, list.get(0).getSleepId());
		assertEquals(second, list.get(1).getSleepId());
		assertEquals(second, nights.getLatestSleepId("9"));
		assertEquals(other, nights.getLatestSleepId(null));
		assertEquals(first, nights.getSleepIdByDate("9", "2026-03-01"));
		assertNull(nights.getSleepIdByDate("9", "2026-03-03"));
		assertNull(nights.getSleepRecord(other, "9"));

		nights.updateSleepResult(first, 480, 420, 120, 81, "9");
		nights.updateSnoreInfo(first, "9", 3, 25, 16, 0, 11);
		SleepRecord stored = nights.getSleepRecord(first, "9");
		assertEquals("2026-03-02 06:30:00", stored.getEndTime());
		assertEquals(2, stored.getSourceType());
		assertEquals(480, stored.getInBedTime());
		assertEquals(420, stored.getSleepTime());
		assertEquals(120, stored.getDeepSleepTime());
		assertEquals(81, stored.getQuality());
		assertEquals(3, stored.getSnoreTime());
		assertEquals(25, stored.getSnoreCount());
		assertEquals(16, stored.getBreathRate());
		assertEquals(11, stored.getTurnCount());

		nights.setUploaded(second, "9");
		assertEquals(1, nights.getUploadRecords("9").size());

		SleepSegment segment = new SleepSegment();
		segment.setSleepId(first);
		segment.setRecordTime("2026-03-01 22:40:00");
		segment.setState(1);
		segment.setInterval(10);
		segments.saveSegment(segment, "9");
		segment.setRecordTime("2026-03-01 22:50:00");
		segment.setState(0);
		segments.saveSegment(segment, "9");
		List<SleepSegment> stages = segments.getSleepSegments(first, "9");
		assertEquals(2, stages.size());
		assertEquals("2026-03-01 22:40:00", stages.get(0).getRecordTime());
		assertEquals(1, stages.get(0).getState());
		assertEquals(10, stages.get(1).getInterval());
		assertEquals("2026-03-01 22:50:00", segments.getLastRecordTime("9", first));
		assertEquals(0, segments.getSleepSegments(first, "8").size());
		segments.updateStartTime(first, "2026-03-01 22:20:00");
		assertEquals("2026-03-01 22:20:00", nights.getSleepRecord(first, "9").getStartTime());

		nights.deleteSleep(first, "9");
		assertNull(nights.getSleepRecord(first, "9"));
		assertEquals(1, nights.getRecordCount("9"));
		assertEquals(0, segments.getSleepSegments(first, "9").size());
		assertEquals(2, nights.getAllSleepIds("9").size());
	}

	@Test
	public void snoreRowsComeBackInTimeOrder() {
		SnoreDao dao = new SnoreIfcImpl(context);
		for (String time : new String[] { "2026-03-02 01:00:00", "2026-03-02 00:30:00" }) {
			SnoreEntity snore = new SnoreEntity();
			snore.setSleepId("n1");
			snore.setSnoreId("s" + time);
			snore.setMemberId(9);
			snore.setDecibels("52.5");
			snore.setSampleCount(30);
			snore.setSnoreCount(4);
			snore.setRecordDate(time);
			dao.saveSnore(snore);
		}
		List<SnoreEntity> list = dao.getSnoreList("n1");
		assertEquals(2, list.size());
		assertEquals("2026-03-02 00:30:00", list.get(0).getRecordDate());
		assertEquals("52.5", list.get(0).getDecibels());
		assertEquals(30, list.get(0).getSampleCount());
		assertEquals(4, list.get(1).getSnoreCount());
		assertEquals(9, list.get(1).getMemberId());
		assertEquals(0, dao.getSnoreList("n2").size());
	}
}
