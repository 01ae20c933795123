/*
 * Robolectric tests drive the main calendar screen only through its views. Each test seeds the
 * default shared preferences with a company and team key, builds the activity, and clicks the
 * previous-month button until the header text starts with the wanted month. Day cells are found by
 * walking the calendar table and matching both the tag map on a cell's shift view and its printed
 * day number. Memo dialogs are read back through ShadowAlertDialog after simulated touches. The
 * last test opens the database helper directly to check the seeded rows.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 첫 화면: 달력의 근무, 달 넘기기, 날짜를 눌러 메모 저장과 삭제, 환경설정을 따라가는 제목과 근무.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkActivityTest {
	/**
	 * The activity under test reads its preferences through this same application context, so
	 * values committed here are in place before setup() runs its lifecycle.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null company leaves the stored preferences as they are. commit() is synchronous, so the
	 * keys are written before the activity is built.
	 */
	private ShiftWorkActivity start(String company, String team) {
		if (company != null) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("keyCompanylist", company).putString("keyMyWorkshift", team).commit();
		}
		return Robolectric.buildActivity(ShiftWorkActivity.class).setup().get();
	}

	private static String text(ShiftWorkActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 1쪽 달력에서 이달 day 일의 칸 (날짜 머리, 근무, 메모 순의 세 줄; 앞뒤 달의 칸은 날짜 숫자가 다르다) */
	private static ViewGroup cell(ShiftWorkActivity activity, int day) {
		// Each table row holds day cells. Child 0 of a cell is a header group whose first child is
		// the day number, child 1 is the shift view tagged with a HashMap, and child 2 is the memo
		// view.
		TableLayout table = (TableLayout) activity.findViewById(R.id.pg1_calendarTable);
		for (int r = 0; r < table.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				ViewGroup cell = (ViewGroup) row.getChildAt(c);
				HashMap tag = (HashMap) cell.getChildAt(1).getTag();
				TextView number = (TextView) ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
				// Both the TAG_DATE value and the printed number must equal day. A cell with no
				// tag is skipped instead of failing, and the first cell that matches is returned.
				if (tag != null && Integer.valueOf(day).equals(tag.get("TAG_DATE"))
						&& number.getText().toString().equals(String.valueOf(day)))
					return cell;
			}
		}
		// Throwing AssertionError reports a missing day as a test failure, not as a later
		// NullPointerException.
		throw new AssertionError("no cell for day " + day);
	}

	private static String shift(ShiftWorkActivity activity, int day) {
		// trim() drops surrounding whitespace so that only the shift label is compared.
		return ((TextView) cell(activity, day).getChildAt(1)).getText().toString().trim();
	}

	private static String memo(ShiftWorkActivity activity, int day) {
		return ((TextView) cell(activity, day).getChildAt(2)).getText().toString();
	}

	/** 손가락으로 누르고 떼듯이 근무 칸을 누른다 */
	private static void tap(View view) {
		// DOWN and UP share one downTime. UP comes 50 ms later and 2 px to the side, so the pair
		// reads as a tap, not a drag.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 10, 0));
	}

	@Test
	public void showsTheTeamsShiftsAndPagesAcrossTheYearEnd() {
		ShiftWorkActivity activity = start("POSCO_43_", "AJ");
		// Paging only goes backwards, so this loop expects the current date to be in or after
		// December 2024.
		while (!text(activity, R.id.pg1_tv_today).startsWith("2024년 12월"))
			activity.findViewById(R.id.pg1_btn_preMonth).performClick();
		// 포스코 4x3 A조: 2011.07.01 부터 20일 주기
		assertEquals("휴일", shift(activity, 31));
		assertEquals("1근", shift(activity, 27));

		// One forward click crosses the year boundary. The header must then show the new year,
		// month 1 and the team letter in parentheses.
		activity.findViewById(R.id.pg1_btn_nextMonth).performClick();
		assertEquals("2025년 1월 (A조)", text(activity, R.id.pg1_tv_today));
		// Day 31 and January 1 both show the same label, so the cycle runs on unbroken across the
		// year change.
		assertEquals("휴일", shift(activity, 1));
		assertEquals("2근", shift(activity, 2));
		assertEquals("3근", shift(activity, 9));

		// Two backward clicks from January land on November, which checks that the month wraps in
		// the other direction as well.
		activity.findViewById(R.id.pg1_btn_preMonth).performClick();
		activity.findViewById(R.id.pg1_btn_preMonth).performClick();
		assertEquals("2024년 11월 (A조)", text(activity, R.id.pg1_tv_today));
	}

	@Test
	public void tapOnADaySavesItsMemoAndDeleteRemovesIt() {
		ShiftWorkActivity activity = start("POSCO_43_", "AJ");
		// The header is captured first, so the test can check later that saving and deleting a
		// memo leaves the calendar on the same month.
		String month = text(activity, R.id.pg1_tv_today);

		// The shift view of the day cell (child 1) is the touch target that opens the day's memo
		// dialog.
		tap(cell(activity, 15).getChildAt(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_today1Text)).setText("병원 예약");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any posted redraw, so the memo row shows the saved text
		// before the assert.
		ShadowLooper.idleMainLooper();
		assertTrue(memo(activity, 15).contains("병원 예약"));

		// Reopening the same day must prefill the edit field with the stored memo. The neutral
		// button then deletes it.
		tap(cell(activity, 15).getChildAt(1));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("병원 예약", ((EditText) dialog.findViewById(R.id.et_today1Text)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(memo(activity, 15).contains("병원 예약"));
		assertEquals(month, text(activity, R.id.pg1_tv_today));
	}

	@Test
	public void dayDialogShowsTheLunarDate() {
		ShiftWorkActivity activity = start("POSCO_43_", "AJ");
		while (!text(activity, R.id.pg1_tv_today).startsWith("2024년 2월"))
			activity.findViewById(R.id.pg1_btn_preMonth).performClick();
		// 2024.02.10 은 음력 설날 (1월 1일)
		assertEquals("1/1 ", ((TextView) ((ViewGroup) cell(activity, 10).getChildAt(0)).getChildAt(1)).getText().toString());
		// The cell header's second line already shows the lunar date. The dialog title repeats the
		// solar date with the zero-padded lunar month and day.
		tap(cell(activity, 10).getChildAt(1));
		TextView title = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.todayMemoDesc);
		assertEquals(">> 2024.2.10 (음:01.01)의 기록", title.getText().toString());
	}

	@Test
	public void titleAndShiftsFollowTheCompanyAndTeamPickedInTheSettings() {
		// The activity is built before any company is set, then paused and stopped, the state it
		// is in while the settings screen is on top.
		ActivityController<ShiftWorkActivity> main = Robolectric.buildActivity(ShiftWorkActivity.class).setup();
		main.pause().stop();

		Intent settings = new Intent(context, ShiftWorkSetting.class).putExtra("appWidgetId", -1);
		// ListPreference.setValue persists to the default shared preferences, so these choices
		// land where the main screen reads them.
		ShiftWorkSetting setting = Robolectric.buildActivity(ShiftWorkSetting.class, settings).setup().get();
		((ListPreference) setting.findPreference("keyCompanylist")).setValue("POSCO_43_");
		((ListPreference) setting.findPreference("keyMyWorkshift")).setValue("CJ");
		setting.finish();

		// restart, start and resume mirror returning from settings, so the title logo and calendar
		// must follow the new preferences on that path.
		ShiftWorkActivity activity = main.restart().start().resume().get();
		// The shadow records which drawable resource built the background, so the logo is compared
		// by resource id.
		assertEquals(R.drawable.posco_title_logo,
				shadowOf(activity.findViewById(R.id.title_tv_company).getBackground()).getCreatedFromResId());
		while (!text(activity, R.id.pg1_tv_today).startsWith("2025년 1월"))
			activity.findViewById(R.id.pg1_btn_preMonth).performClick();
		assertEquals("2025년 1월 (C조)", text(activity, R.id.pg1_tv_today));
		// 같은 날 A조는 휴일, C조는 3근
		assertEquals("3근", shift(activity, 1));
	}

	@Test
	public void databaseOpensWithTheSeededTeamsInTheirColumns() {
		// getWritableDatabase creates the database on first open, which is when the seed rows are
		// expected to be inserted.
		SQLiteOpenHelper helper = new ShiftWorkDbAdapter(context).getHelper();
		SQLiteDatabase db = helper.getWritableDatabase();
		assertFalse(db.inTransaction());
		Cursor row = db.rawQuery("select workCompanyId, workYYMM, workShift, part1Time, shitString from tb_base_info order by _id", null);
		// Exactly five seed rows. The first row by _id is joined with spaces so one assert checks
		// all five columns, using the column name shitString exactly as it is spelled.
		assertEquals(5, row.getCount());
		row.moveToFirst();
		assertEquals("POSCO_43_AJ 200000 A 07:00 일정", row.getString(0) + " " + row.getString(1) + " "
				+ row.getString(2) + " " + row.getString(3) + " " + row.getString(4));
		row.close();
	}
}
