/*
 * Runs the main and alarm screens under Robolectric against a local DataServer fed from
 * stubs/dataserver, and checks holidays, sayings, weather, the startup notice, the start log, and
 * startup with no server. setUp writes company, team and work place into the default preferences
 * and sends every AsyncTask to a single-thread executor. startApp shuts that executor down and
 * waits, so background loads finish before any assertion. Expected values are read from the same
 * data files the server serves.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dataserver.DataServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * 앱 자체 데이터 서버(stubs/dataserver)를 쓰는 일: 공휴일, 명언과 날씨, 공지, 시작 로그, 서버 없이 시작.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkDataServerTest {

	/**
	 * The tests read expected values from these same files, so edits to the data do not need
	 * matching edits here.
	 */
	private static final File DATA = new File("stubs/dataserver");

	private Context context;
	private DataServer server;
	private ExecutorService background;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// 환경설정: 포스코 4x3 A조, 근무지역 광양
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ")
				.putString("keyMyWorkPlace", "gwangyang").commit();
		// 앱의 AsyncTask 를 기다릴 수 있는 쓰레드에서 돌린다
		background = Executors.newSingleThreadExecutor();
		// The executor serves one launch only: startApp shuts it down, so a second launch needs a
		// new executor installed first.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// shutdownNow interrupts any task still running. The server is null in tests that never
		// started one.
		background.shutdownNow();
		if (server != null)
			server.stop();
	}

	private void startServer() throws Exception {
		server = DataServer.start(DATA, new File("target/dataserver.log"));
	}

	/** 메인 화면을 띄우고 배경 작업(공휴일, 날씨, 명언)이 끝나기를 기다린다. */
	private ActivityController<ShiftWorkActivity> startApp() throws Exception {
		ActivityController<ShiftWorkActivity> app = Robolectric.buildActivity(ShiftWorkActivity.class).setup();
		// shutdown lets queued tasks finish, and awaitTermination waits up to 60 s for them. Task
		// results are posted to the main looper, so it is idled only after the tasks end;
		// otherwise their UI updates would not have run yet.
		background.shutdown();
		assertTrue(background.awaitTermination(60, TimeUnit.SECONDS));
		ShadowLooper.idleMainLooper();
		return app;
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the argument, or
	 * null if there is none.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Reads "key=value" lines and returns what follows the first "key=". For example,
	 * "holiday_date" is 12 characters, so substring(13) skips the '='. Returns null when no line
	 * matches.
	 */
	private static String appInfo(String key) throws Exception {
		for (String line : Files.readAllLines(new File(DATA, "appinfo.txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith(key + "="))
				return line.substring(key.length() + 1);
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void holidaysOfThisYearShowOnTheCalendar() throws Exception {
		startServer();
		ActivityController<ShiftWorkActivity> app = startApp();
		ShiftWorkActivity activity = app.get();

		// 이번 달부터 올해 안에서 처음 오는 공휴일 ("MMdd,종류,이름")
		Calendar today = new GregorianCalendar();
		// Calendar.MONTH counts from 0, so one is added to compare with the "MM" of the data.
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
		String[] holiday = null;
		// This relies on the lines being in month order. When no line has MM >= month, the loop
		// ends without a break and holiday is left on the last line.
		for (String line : Files.readAllLines(new File(DATA, "holidays.txt").toPath(), StandardCharsets.UTF_8)) {
			holiday = line.split(",");
			if (Integer.parseInt(holiday[0].substring(0, 2)) >= month)
				break;
		}
		int holidayMonth = Integer.parseInt(holiday[0].substring(0, 2));

		// 사용자처럼: 화면으로 돌아와 다시 그리고, 다음 달 버튼으로 그 달까지 넘긴다
		app.pause().resume();
		// One click per month of distance; for example, month 5 and a holiday in month 8 take 3
		// clicks.
		for (int m = month; m < holidayMonth; m++)
			activity.findViewById(R.id.pg1_btn_nextMonth).performClick();

		assertTrue(text(activity, R.id.pg1_tv_today).startsWith(year + "년 " + holidayMonth + "월"));
		TextView label = findText(activity.findViewById(R.id.pg1_calendarTable), holiday[2]);
		assertNotNull(label);
		assertEquals(Color.RED, label.getCurrentTextColor());
		// The holiday label sits in the same cell group as the day number, which is child 0.
		TextView dayNum = (TextView) ((ViewGroup) label.getParent()).getChildAt(0);
		// parseInt drops a leading zero, so "0805" gives "5" as the calendar shows it, and "0815"
		// gives "15".
		assertEquals(String.valueOf(Integer.parseInt(holiday[0].substring(2))), dayNum.getText().toString());
		// 다음 해를 읽은 뒤에도 올해 공휴일은 저장되어 있다 (서버가 없을 때와 알람 화면이 읽는다)
		SharedPreferences prefs = context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);
		// Key "DAYHOLIDAY_" plus yyyyMMdd; the value is the server line with the year prefixed,
		// e.g. "20XX0815,kind,name".
		assertEquals(year + holiday[0] + "," + holiday[1] + "," + holiday[2], prefs.getString("DAYHOLIDAY_" + year + holiday[0], null));
		// 다시 읽을지는 서버의 공휴일 갱신일로 정한다
		assertEquals(appInfo("holiday_date"), prefs.getString("DAYHOLIDAY_" + year + "0000", null));
	}

	@Test
	public void alarmScreenShowsSayingAndWeatherOfWorkPlace() throws Exception {
		startServer();
		startApp();

		Intent intent = new Intent(context, ShiftWorkAlarmActivity.class);
		intent.putExtra("AlarmText", "이제 출근준비 하세요");
		intent.putExtra("whenAlarm", System.currentTimeMillis());
		// setup() carries the activity through create, start and resume, so the saying and weather
		// are already bound.
		ShiftWorkAlarmActivity alarm = Robolectric.buildActivity(ShiftWorkAlarmActivity.class, intent).setup().get();

		List<String> sayings = Files.readAllLines(new File(DATA, "wisesay.txt").toPath(), StandardCharsets.UTF_8);
		// Any saying from the file passes, since the choice among them is not fixed.
		assertTrue(sayings.contains(text(alarm, R.id.td_noti_wisesay_textid)));
		// weather.txt: gwangyang,내일9,구름많음,22.0도 / gwangyang,모레9,비,19.0도
		assertEquals("구름많음", text(alarm, R.id.today_weather_text));
		assertEquals("22.0도", text(alarm, R.id.today_tempo_text));
		assertEquals("비", text(alarm, R.id.tomorow_weather_text));
		assertEquals("19.0도", text(alarm, R.id.tomorow_tempo_text));
		assertEquals("광양 지역", text(alarm, R.id.work_place_text));
		// 명언을 다시 받을지는 서버의 명언 갱신일로 정한다
		assertEquals(appInfo("wiseday_date"), context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE)
				.getString("TODAY_WISESAY_DATE", null));
	}

	@Test
	public void startupNoticeFromAppInfoShows() throws Exception {
		startServer();
		startApp();

		TextView notice = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.tv_notice_msg) != null)
				notice = (TextView) dialog.findViewById(R.id.tv_notice_msg);
		}
		assertNotNull(notice);
		assertEquals("공지\n교대근무 달력을 이용해 주셔서 고맙습니다. 근무표와 알람을 설정에서 확인하세요.", notice.getText().toString());
	}

	@Test
	public void startLogReachesServer() throws Exception {
		startServer();
		startApp();

		String start = null;
		// The start log is posted from a background thread, so the server's copy of received lines
		// is polled every 50 ms for up to 20 s.
		for (long end = System.currentTimeMillis() + 20000; start == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			for (String line : server.received()) {
				if (line.startsWith("/log/start\t") && line.contains("\tcode=00\t"))
					start = line;
			}
		}
		assertNotNull(start);
		// DataServer joins the POST fields with tabs, so each field is matched with its leading
		// tab.
		assertTrue(start.contains("\tcompany=POSCO_43_"));
	}

	@Test
	public void withServerDownAppStartsAndShowsCalendar() throws Exception {
		// No server is started here.
		ShiftWorkActivity activity = startApp().get();

		Calendar today = new GregorianCalendar();
		assertFalse(activity.isFinishing());
		assertTrue(text(activity, R.id.pg1_tv_today).startsWith(today.get(Calendar.YEAR) + "년 " + (today.get(Calendar.MONTH) + 1) + "월"));
		assertNotNull(findText(activity.findViewById(R.id.pg1_calendarTable), String.valueOf(today.get(Calendar.DAY_OF_MONTH))));

		// 날씨를 받지 못했으니 알람 화면은 지어낸 날씨 대신 "날씨 없음" 을 보인다
		Intent intent = new Intent(context, ShiftWorkAlarmActivity.class);
		// No AlarmText extra is given; only the alarm time.
		intent.putExtra("whenAlarm", System.currentTimeMillis());
		ShiftWorkAlarmActivity alarm = Robolectric.buildActivity(ShiftWorkAlarmActivity.class, intent).setup().get();
		assertEquals("날씨 없음", text(alarm, R.id.today_weather_text));
	}

	@Test
	public void savedHolidaysStayWhenServerGoesDown() throws Exception {
		startServer();
		startApp();
		// The server is nulled so tearDown does not stop it twice. A fresh executor replaces the
		// one the first startApp shut down.
		server.stop();
		server = null;
		background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
		startApp();

		// 서버가 없으면 달력은 저장된 공휴일을 읽는다
		int year = new GregorianCalendar().get(Calendar.YEAR);
		// This entry was stored during the first launch, while the server was up.
		assertEquals(year + "0815,1,광복절", context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE)
				.getString("DAYHOLIDAY_" + year + "0815", null));
	}
}
