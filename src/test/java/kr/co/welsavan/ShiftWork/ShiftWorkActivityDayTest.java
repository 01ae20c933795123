/*
 * Robolectric tests that drive the main ShiftWorkActivity. They cover turning between the month
 * calendar (page 1) and the three ten-day tables (page 2) by swipe or tilt, the extra fields of
 * the day dialog, the totals list dialog with the today box, and page-2 cells past the end of a
 * month. setUp stores the company and shift in default preferences before any activity starts, so
 * the activity builds its schedule from them. Per-day data is read and written in the
 * "ShiftWorkpref" file under keys made of a prefix plus yyyyMMdd. Helpers find calendar cells by
 * computing their grid position from the weekday of the month's first day.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** 메인 화면: 2쪽과 쪽 넘기기, 날짜 창의 나머지 항목, 합계 목록과 오늘 상자의 합계. */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkActivityDayTest {

	/**
	 * A past-month-end page-2 cell is expected to have this background and a real day of the month
	 * is expected not to, which is how the last test tells them apart.
	 */
	private static final int SKY = 0xFF87CDEB;	// 2쪽 일자 칸의 바탕
	/**
	 * Fixed when the test instance is made; cell lookups and preference keys derive from it, so
	 * the results depend on the real current date.
	 */
	private final GregorianCalendar today = new GregorianCalendar();
	private SharedPreferences prefs;
	private SensorManager sensors;
	/**
	 * This accelerometer is registered with the shadow SensorManager in setUp, so tilt() has a
	 * sensor to deliver events for.
	 */
	private final Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() {
		Context c = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(c).edit()
				.putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ").commit();
		// Per-day values (memos, overtime, money, rest days) live in this file rather than in the
		// default preferences.
		prefs = c.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);
		sensors = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		// Added before any activity is started, so the sensor is present when the activity
		// registers its listener.
		shadowOf(sensors).addSensor(accel);
	}

	/**
	 * setup() runs the activity through create, start and resume. Both dialog shadows are then
	 * reset so that "latest dialog" lookups see only dialogs opened by the test, which lets a
	 * later assertNull prove a tap opened nothing.
	 */
	private static ShiftWorkActivity start() {
		ShiftWorkActivity a = Robolectric.buildActivity(ShiftWorkActivity.class).setup().get();
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		return a;
	}

	private static void idle() {
		// Runs tasks posted to the main looper. Dialog buttons and spinner selections take effect
		// through it, so assertions run after idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle();
	}

	private static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	/**
	 * The down and up events share y = 5. Only x differs: 300 to 100 moves left (page 2), 100 to
	 * 250 moves right (page 1), and equal x is a tap that opens the day dialog.
	 */
	private static void touch(View v, int downX, int upX) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, 5, 0));
		idle();
	}

	/**
	 * Only the x axis carries a value. Each call reaches every registered listener at once.
	 */
	private void tilt(float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {x, 0, 0}).build(), accel);
	}

	private static String key(GregorianCalendar c, int day) {
		// %tm gives the two-digit month 01 to 12, so the January 2025 calendar with day 9 gives
		// "20250109".
		return String.format("%1$tY%1$tm", c) + String.format("%02d", day);
	}

	/** 1쪽 달력에서 오늘 칸의 k 번째 뷰 (1 근무, 2 메모). */
	private TextView todayCell(ShiftWorkActivity a, int k) {
		// Field 5 is Calendar.DAY_OF_MONTH; fields 1 and 2 used below are YEAR and MONTH.
		return dayCell(a, today, today.get(5), k);
	}

	/** 1쪽 달력에서 m 달 day 일 칸의 k 번째 뷰. */
	private static TextView dayCell(ShiftWorkActivity a, GregorianCalendar m, int day, int k) {
		// DAY_OF_WEEK counts Sunday as 1, and the grid has seven columns starting on Sunday. A
		// month beginning on Saturday (7) puts day 1 at pos 6 (row 0, column 6) and day 2 at pos 7
		// (row 1, column 0).
		int pos = new GregorianCalendar(m.get(1), m.get(2), 1).get(GregorianCalendar.DAY_OF_WEEK) - 2 + day;
		ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.pg1_calendarTable)).getChildAt(pos / 7);
		return (TextView) ((ViewGroup) row.getChildAt(pos % 7)).getChildAt(k);
	}

	/** 2쪽 표에서 day 일의 r 번째 줄 (0 일자, 2.. 조별 근무). */
	private static TextView monthCell(ShiftWorkActivity a, int day, int r) {
		// Days 1-10 map to table 0, 11-20 to table 1, and 21-31 to table 2. Column 0 of each row
		// is the row label, so day 10 sits in column 10 and day 31 in column 11.
		int t = Math.min((day - 1) / 10, 2);
		int[] ids = {R.id.pg2_month_first, R.id.pg2_month_second, R.id.pg2_month_third};
		ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(ids[t])).getChildAt(r);
		return (TextView) row.getChildAt(day - t * 10);
	}

	private static String text(ShiftWorkActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int background(View v) {
		// Throws ClassCastException if the background is not a plain ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/** 31일이 없는 달까지 다음 달로 넘긴다. */
	private GregorianCalendar pageToShortMonth(ShiftWorkActivity a) {
		GregorianCalendar m = new GregorianCalendar(today.get(1), today.get(2), 1);
		// Advances at least once, and m moves with each click so it always names the month shown.
		// Starting in July, it passes August (31 days) and stops on September (30).
		do {
			a.findViewById(R.id.pg1_btn_nextMonth).performClick();
			m.add(GregorianCalendar.MONTH, 1);
		} while (m.getActualMaximum(5) == 31);
		return m;
	}

	@Test
	public void swipeAndTiltTurnToPageTwo() {
		ShiftWorkActivity a = start();
		ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.viewFlipper);
		// Swiping left on page 1 shows page 2. Its date row starts at 1 in the first table and 21
		// in the third, and row 5 is labelled "D조" and is not empty.
		touch(todayCell(a, 1), 300, 100);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("1", monthCell(a, 1, 0).getText().toString());
		assertEquals("21", monthCell(a, 21, 0).getText().toString());
		assertEquals("D조", ((TextView) ((ViewGroup) monthCell(a, 1, 5).getParent()).getChildAt(0)).getText().toString());
		assertFalse(monthCell(a, 1, 5).getText().toString().isEmpty());
		touch(monthCell(a, 5, 0), 100, 250);
		assertEquals(0, flipper.getDisplayedChild());
		// A second tilt the same way keeps page 2. The test sends a near-level reading before the
		// opposite tilt turns back to page 1.
		tilt(8f);
		assertEquals(1, flipper.getDisplayedChild());
		tilt(8f);
		assertEquals(1, flipper.getDisplayedChild());
		tilt(0.5f);
		tilt(-8f);
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void tiltDoesNothingWhileMotionOff() {
		// The setting is stored before start() so the activity reads it on creation.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("keyMotionOnOff", false).commit();
		ShiftWorkActivity a = start();
		tilt(8f);
		assertEquals(0, ((ViewFlipper) a.findViewById(R.id.viewFlipper)).getDisplayedChild());
	}

	@Test
	public void dayDialogSavesItsOtherFieldsAndShowsThem() {
		ShiftWorkActivity a = start();
		String k = key(today, today.get(5));
		touch(todayCell(a, 1), 50, 50);
		AlertDialog day = ShadowAlertDialog.getLatestAlertDialog();
		View v = shadowOf(day).getView();
		((Spinner) v.findViewById(R.id.sp_workSelectSpinner1)).setSelection(99);
		idle();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();	// createDialog 9
		((EditText) shadowOf(name).getView()).setText("야간특근");
		click(name, AlertDialog.BUTTON_POSITIVE);
		type(v, R.id.etAddWorkTime, "2.5"); type(v, R.id.tdWorkReason, "정비");
		type(v, R.id.et_AddWorkMoney, "30000"); type(v, R.id.et_addMoneyReason, "식대");
		((CheckBox) v.findViewById(R.id.cbx_extraWorkAlarm)).setChecked(true);
		EditText alarm = (EditText) v.findViewById(R.id.et_extraAlarmTime);
		assertEquals(View.VISIBLE, alarm.getVisibility());
		alarm.requestFocus();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		click(picker, AlertDialog.BUTTON_POSITIVE);
		assertEquals("07:30", alarm.getText().toString());
		((CheckBox) v.findViewById(R.id.cbx_monthRestUsed)).setChecked(true);
		((CheckBox) v.findViewById(R.id.cbx_yearRestUsed)).setChecked(true);
		for (int i = 0; i < 2; i++) v.findViewById(R.id.ib_todayMemoAdd).performClick();
		type(v, R.id.et_today2Text, "둘째 줄"); type(v, R.id.et_today3Text, "셋째 줄");
		v.findViewById(R.id.ib_today3TextDel).performClick();
		assertEquals(View.GONE, v.findViewById(R.id.et_today3Text).getVisibility());
		click(day, AlertDialog.BUTTON_POSITIVE);

		// Pairs of key prefix and expected stored value. The boxed types must match what getAll
		// returns (Integer, Float, Boolean, String). Month-rest is checked before year-rest, yet
		// only year-rest is stored as true.
		Object[] saved = {"DAYWORK2SEL_", 99, "DAYWORKENTRYITEM_", "야간특근", "DAYADDTIME_", 2.5f, "DAYREASON_", "정비",
				"DAYADDMONEY_", 30000, "DAYMONEYREASON_", "식대", "DAYEXTALARM_", true, "DAYEXTALARMTIME_", "07:30",
				"DAYYEARRESTUSED_", true, "DAYMONRESTUSED_", false, "DAY2MEMO_", "둘째 줄", "DAY3MEMO_", ""};
		for (int i = 0; i < saved.length; i += 2)
			assertEquals((String) saved[i], saved[i + 1], prefs.getAll().get(saved[i] + k));
		// The cell shows the typed name cut to three characters, and the page-2 date cell takes
		// the same background as the page-1 cell.
		assertEquals("야간특", todayCell(a, 1).getText().toString());
		assertEquals(background(todayCell(a, 1)), background(monthCell(a, today.get(5), 0)));
		// 달을 넘겼다 돌아와도 직접 입력한 근무명이 보인다
		a.findViewById(R.id.pg1_btn_nextMonth).performClick();
		// Paging away and back reloads the month from preferences, so the name must come from the
		// stored entry, not from the view left in place.
		a.findViewById(R.id.pg1_btn_preMonth).performClick();
		assertEquals("야간특", todayCell(a, 1).getText().toString());
	}

	@Test
	public void cancelledWorkNameStillSaves() {
		ShiftWorkActivity a = start();
		touch(todayCell(a, 1), 50, 50);
		AlertDialog day = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) shadowOf(day).getView().findViewById(R.id.sp_workSelectSpinner1)).setSelection(99);
		idle();
		// Cancelling the name dialog still saves selection 99, and the cell falls back to the
		// label "직접".
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		click(day, AlertDialog.BUTTON_POSITIVE);
		assertEquals(99, prefs.getInt("DAYWORK2SEL_" + key(today, today.get(5)), 0));
		assertEquals("직접", todayCell(a, 1).getText().toString());
	}

	@Test
	public void totalsListsAndTodayLabels() {
		// Day + 1 is lenient and rolls into the next month on the last day.
		GregorianCalendar tomorrow = new GregorianCalendar(today.get(1), today.get(2), today.get(5) + 1);
		String k = key(today, today.get(5));
		// Seeded before start() so the today box is computed from these values. Month-rest is
		// marked only on tomorrow, and the box shows 0 for it.
		prefs.edit().putFloat("DAYADDTIME_" + k, 2.5f).putString("DAYREASON_" + k, "정비")
				.putInt("DAYADDMONEY_" + k, 30000).putString("DAYMONEYREASON_" + k, "식대")
				.putBoolean("DAYYEARRESTUSED_" + k, true)
				.putBoolean("DAYMONRESTUSED_" + key(tomorrow, tomorrow.get(5)), true).commit();
		ShiftWorkActivity a = start();
		assertEquals("잔업:2.50 hr", text(a, R.id.pg1_btn_overTimeTotal));
		assertEquals("연차:  1 일", text(a, R.id.pg1_btn_yearRestTotal));
		assertEquals("월차:  0 일", text(a, R.id.pg1_btn_monthRestTotal));

		a.findViewById(R.id.pg1_btn_listAddTime).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TextView total = (TextView) d.findViewById(R.id.tv_dialog_totalSum);
		ListView list = (ListView) d.findViewById(R.id.lv_dialog_listview);
		assertEquals("Total : 2.50 hr", total.getText().toString());
		String[] totals = {"Total :     30,000 원", "Total :   1 일", "Total :   0 일"};
		// Spinner positions 1, 2 and 3 switch the list to money, year-rest and month-rest totals.
		// Money is grouped by thousands, and for money the first item's date field holds the
		// reason.
		for (int t = 1; t < 4; t++) {
			((Spinner) d.findViewById(R.id.spn_dialog_list_type)).setSelection(t);
			idle();
			assertEquals(totals[t - 1], total.getText().toString());
			if (t == 1)
				assertEquals("식대", ((ShiftWorkActivity.ItemData) list.getAdapter().getItem(0)).date);
		}
		// 다른 달로 넘겨도 오늘 상자의 합계는 오늘 기준
		a.findViewById(R.id.pg1_btn_nextMonth).performClick();
		// After paging to the next month, the box still shows today's totals.
		assertEquals("잔업:2.50 hr", text(a, R.id.pg1_btn_overTimeTotal));
	}

	@Test
	public void moneyTotalCountsOnlyTheChosenTerm() {
		ShiftWorkActivity a = start();
		GregorianCalendar m = pageToShortMonth(a);
		GregorianCalendar prev = new GregorianCalendar(m.get(1), m.get(2) - 1, 25);
		GregorianCalendar next = new GregorianCalendar(m.get(1), m.get(2) + 1, 1);
		// The amounts fall on the 25th of the previous month (1000), the 1st (3000) and 11th
		// (7000) of the shown month, and the 1st of the next month (5000).
		prefs.edit().putInt("DAYADDMONEY_" + key(prev, 25), 1000).putInt("DAYADDMONEY_" + key(m, 1), 3000)
				.putInt("DAYADDMONEY_" + key(m, 11), 7000).putInt("DAYADDMONEY_" + key(next, 1), 5000).commit();
		// With the default term only the shown month's 1st and 11th count (3,000 + 7,000). The
		// term set below runs from position 24 to 9, that is the 25th to the 10th, so the second
		// pass counts 1,000 + 3,000 and drops the 11th.
		String[] expected = {"Total :     10,000 원", "Total :      4,000 원"};
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.pg1_btn_listAddTime).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			((Spinner) d.findViewById(R.id.spn_dialog_list_type)).setSelection(1);
			idle();
			assertEquals(expected[i], ((TextView) d.findViewById(R.id.tv_dialog_totalSum)).getText().toString());
			// 기간: 전월 25일 ~ 10일
			((Spinner) d.findViewById(R.id.spn_dialog_list_termFrom)).setSelection(24);
			((Spinner) d.findViewById(R.id.spn_dialog_list_termTo)).setSelection(9);
			idle();
			// OK applies the chosen term; the next pass reopens the dialog and checks the new
			// total.
			d.findViewById(R.id.btn_dialog_list_ok).performClick();
		}
	}

	@Test
	public void pageTwoRowStartingOnPatternSlotOneMatchesPageOne() {
		ShiftWorkActivity a = start();
		GregorianCalendar m = null;
		int first = 0, step = 0;
		// 이번 달에서 가까운 달부터 (0, +1, -1, +2, …) POSCO 4x3 근무표 (2011.7.1 부터 20일 주기) 의 1 번 자리에서 시작하는 줄을 찾는다
		for (int k = 0; first == 0; k = k > 0 ? -k : 1 - k) {
			m = new GregorianCalendar(today.get(1), today.get(2) + k, 1);
			step = k;
			for (int d = 1; d <= 21 && first == 0; d += 10)
				if (new ShiftWorkActivity2().getDaysLeft(new GregorianCalendar(2011, 6, 1), new GregorianCalendar(m.get(1), m.get(2), d), 20) == 1)
					first = d;
		}
		// Pages until the calendar shows m, so the page-1 and page-2 lookups refer to the same
		// month.
		for (int i = 0; i < Math.abs(step); i++)
			a.findViewById(step > 0 ? R.id.pg1_btn_nextMonth : R.id.pg1_btn_preMonth).performClick();
		// 1쪽은 "3근", "휴일", 2쪽은 그 첫 글자를 보인다
		for (int day = first; day < first + 10; day++)
			assertEquals("day " + day, dayCell(a, m, day, 1).getText().subSequence(0, 1).toString(), monthCell(a, day, 2).getText().toString());
	}

	@Test
	public void pageTwoCellsPastMonthEndAreNotThisMonthsDays() {
		ShiftWorkActivity a = start();
		GregorianCalendar m = pageToShortMonth(a);
		// The number of table columns past this month's end: 1 for a 30-day month, 3 for a 28-day
		// February. Column 31 then shows next month's day with that number.
		int shown = 31 - m.getActualMaximum(5);
		// The memo goes on this month's day with the same number as the past-end cell. Paging away
		// and back redraws the pages with it stored.
		prefs.edit().putString("DAYMEMO_" + key(m, shown), "메모").commit();
		a.findViewById(R.id.pg1_btn_nextMonth).performClick();
		a.findViewById(R.id.pg1_btn_preMonth).performClick();
		TextView past = monthCell(a, 31, 0);
		assertEquals(String.valueOf(shown), past.getText().toString());
		assertEquals(SKY, background(past));
		touch(past, 50, 50);
		// Tapping the past-end cell opens no dialog, which only holds because start() reset the
		// shadows.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNotEquals(SKY, background(monthCell(a, shown, 0)));
		touch(monthCell(a, shown, 0), 50, 50);
		TextView title = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.todayMemoDesc);
		// The title uses month + 1 because Calendar months start at 0, so it reads like ">>
		// 2025.2.3 " for a 28-day February.
		assertTrue(title.getText().toString().startsWith(">> " + m.get(1) + "." + (m.get(2) + 1) + "." + shown + " "));
	}
}
