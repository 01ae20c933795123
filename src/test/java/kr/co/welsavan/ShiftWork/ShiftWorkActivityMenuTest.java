/*
 * Robolectric tests for the first screen's alarm button, the options menu picked by
 * orderInCategory (1 to 8), the back key, the startup notice, and the version button. start()
 * stores the company and shift, and grants every permission the permission check looks at plus
 * overlay drawing, so no permission guide interrupts a test. Dialogs appear through the main
 * looper, so helpers idle it before reading or pressing. Backup and restore are checked by polling
 * the backup file and the "ShiftWorkpref" preferences until the expected state appears.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;

import dataserver.DataServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/** 첫 화면의 알람 버튼, 옵션 메뉴 (순서 1-8), 뒤로 키, 시작 공지와 버전 안내. */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkActivityMenuTest {
	/**
	 * JUnit makes a new instance for each test, so these refer to the application of the current
	 * test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
	private final SharedPreferences pref = app.getSharedPreferences("ShiftWorkpref", 0);

	private ShiftWorkActivity start() {
		settings.edit().putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ").commit();
		// 권한이 다 있으면 시작할 때 권한 안내가 뜨지 않는다
		shadowOf((Application) app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
				"android.permission.READ_CONTACTS", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
		// ShiftWorkActivity2.checkPermissions ends with Settings.canDrawOverlays, so the seven
		// grants alone would still fail the check.
		ShadowSettings.setCanDrawOverlays(true);
		return Robolectric.buildActivity(ShiftWorkActivity.class).setup().get();
	}

	// 메뉴를 앱의 onCreateOptionsMenu 로 채우고 순서(orderInCategory)로 고른다
	private static void menu(ShiftWorkActivity a, int order) {
		// The menu is filled by the activity itself, so orders follow its own definitions. An
		// order with no item fails with an AssertionError.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getOrder() == order) {
				assertTrue(a.onOptionsItemSelected(menu.getItem(i)));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError("no menu item " + order);
	}

	// 대화상자 단추는 메인 루퍼를 거쳐 눌린다
	private static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latest() {
		// Idles first so a dialog shown by a posted task is already the latest.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times, 50 ms apart (about 10 seconds), then calls done once more so a
		// timeout fails the test.
		for (int i = 0; i < 200 && !done.call(); i++)
			Thread.sleep(50);
		assertTrue(done.call());
	}

	/**
	 * Counts objects until the first exception. This gives the total at end of file, and 0 if the
	 * file cannot be opened, because the catch also covers the stream constructors.
	 */
	private static int objects(File file) {
		int n = 0;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			for (;; n++)
				in.readObject();
		} catch (Exception e) {
			return n;
		}
	}

	@Test
	public void alarmButtonChoosesRingTime() {
		ShiftWorkActivity a = start();
		Button button = a.findViewById(R.id.btn_AlramButton01);
		button.performClick();
		// The third choice is stored as "Before_020" and labelled "20분 전♬". With adjustment on,
		// the same button opens the custom alarm time dialog instead.
		shadowOf(latest()).clickOnItem(2);
		assertEquals("Before_020", settings.getString("keyRingTime", null));
		assertEquals("20분 전♬", button.getText().toString());

		settings.edit().putBoolean("keyRingTimeAdjustOnOff", true).commit();
		button.performClick();
		assertEquals("지정 알람시간 설정", shadowOf(latest()).getTitle().toString());
	}

	@Test
	public void settingsOpensSettingScreen() {
		ShiftWorkActivity a = start();
		menu(a, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShiftWorkSetting.class.getName(), next.getComponent().getClassName());
		// The settings screen receives appWidgetId 0.
		assertEquals(0, next.getIntExtra("appWidgetId", -1));
	}

	@Test
	public void shareSendsChooser() {
		ShiftWorkActivity a = start();
		menu(a, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, next.getAction());
		Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void improvementRequestBySmsOrMail() {
		ShiftWorkActivity a = start();
		menu(a, 3);
		// The positive button starts an SMS intent and the neutral button a mail intent, each from
		// a fresh menu dialog.
		press(latest(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("smsto:01012345678", shadowOf(a).getNextStartedActivity().getDataString());
		menu(a, 3);
		press(latest(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("mailto:contact@mail.example", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpAndExit() {
		ShiftWorkActivity a = start();
		// Order 4 shows the notice dialog and order 5 finishes the activity.
		menu(a, 4);
		assertEquals(" 교대근무 알림글", shadowOf(latest()).getTitle().toString());
		menu(a, 5);
		assertTrue(a.isFinishing());
	}

	// 백업은 하루에 17개 객체를 쓴다: 60일이면 1000개를 넘는다. 없는 메모는 "null" 글로 적힌다.
	@Test
	public void backupThenRestoreBringsMemosBack() throws Exception {
		ShiftWorkActivity a = start();
		SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
		GregorianCalendar day = new GregorianCalendar();
		String today = key.format(day.getTime()), last = null;
		SharedPreferences.Editor ed = pref.edit();
		// i = 0 is today and each step goes back a day, so last ends as the key 59 days ago.
		for (int i = 0; i < 60; i++, day.add(GregorianCalendar.DATE, -1))
			ed.putString("DAYMEMO_" + (last = key.format(day.getTime())), "memo=" + i);
		ed.commit();
		final File file = new File(Environment.getExternalStorageDirectory(), "shiftwork/memo_bak");
		menu(a, 6);
		// 60 days × 17 = 1020 objects, which is reached only after every day has been written.
		waitFor(() -> objects(file) == 60 * 17);

		// Clearing the preferences first means any key present afterwards came from the restore.
		pref.edit().clear().commit();
		menu(a, 7);
		final String oldest = "DAYMEMO_" + last;
		waitFor(() -> pref.contains(oldest));
		assertEquals("memo=59", pref.getString(oldest, null));
		assertEquals("memo=0", pref.getString("DAYMEMO_" + today, null));
		// No DAY2MEMO_ key appears for a day whose second memo was never set.
		assertFalse(pref.contains("DAY2MEMO_" + today));
	}

	@Test
	public void personalPolicyAgreeCloses() {
		ShiftWorkActivity a = start();
		menu(a, 8);
		AlertDialog policy = latest();
		WebView page = policy.findViewById(R.id.wv_dlgbox_personal_policy_content);
		assertNotNull(shadowOf(page).getLastLoadedUrl());
		policy.findViewById(R.id.btn_dlgbox_personal_policy_btm_agree).performClick();
		// Agreeing closes the dialog; the WebView must have been given a URL before that.
		assertFalse(policy.isShowing());
	}

	@Test
	public void backKeyAsksThenYesFinishes() {
		ShiftWorkActivity a = start();
		// A full down and up pair is needed. The quit dialog alone does not finish the activity;
		// only its positive button does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = latest();
		assertEquals("교대근무 종료", shadowOf(quit).getTitle().toString());
		assertFalse(a.isFinishing());
		press(quit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void startupNoticeAtMostFiveTimes() throws Exception {
		DataServer server = DataServer.start(new File("stubs/dataserver"), File.createTempFile("dataserver", ".log"));
		try {
			// The notice version is 1 with four showings counted, so this start is the fifth and
			// stores 5.
			pref.edit().putInt("NoticeVers", 1).putInt("NoticeCount", 4).commit();
			start();
			AlertDialog notice = latest();
			assertEquals("<<공지 사항 , Rel#1 -5>>", shadowOf(notice).getTitle().toString());
			assertEquals(5, pref.getInt("NoticeCount", 0));
			// A further start adds no alert dialog, so the latest one is still the same object.
			start();
			assertSame(notice, latest());
		} finally {
			// stop() runs in finally even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void versionButtonShowsVersionDialog() {
		ShiftWorkActivity a = start();
		a.findViewById(R.id.pg1_btn_newVersionCall).performClick();
		AlertDialog version = latest();
		// The dialog is titled with the new release, and its positive button starts an ACTION_VIEW
		// intent.
		assertEquals("교대근무-3 출시", shadowOf(version).getTitle().toString());
		press(version, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}
}
