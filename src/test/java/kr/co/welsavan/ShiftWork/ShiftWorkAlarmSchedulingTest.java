package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * 근무 알람 예약: 앱 시작(ShiftWorkJobService)과 부팅(ShiftWorkReceiver → ShiftWorkService → SHIFTWORKALARM)이
 * 포스코 4x3 A조의 다음 근무 시작 전 알람을 걸고, 그 알람이 알람 화면(ShiftWorkAlarmActivity)을 여는지.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkAlarmSchedulingTest {
	private Context context;
	private int lead;	// keyRingTime: 근무 시작 몇 분 전에 울리나

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		settings().edit().putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ")
				.putBoolean("keyAlarmDisplayOnOff", true).commit();
		// 메인 화면의 onStop 이 저장하는 회사+조
		context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE).edit()
				.putString("Companylist_ID", "POSCO_43_AJ").commit();
		// 어느 시각에 돌려도 알람이 앞에 있도록: 근무 시작 1분 안쪽이면 시작이 지나기를 기다리고, 11분 안쪽이면 0분 전
		long gap = nextStart() - System.currentTimeMillis();
		// Waiting one second past the start moves nextStart() on to the following shift.
		if (gap < 60000) Thread.sleep(gap + 1000);
		// A 10-minute lead is used only if more than 11 minutes remain, so the alarm still lies at
		// least a minute ahead. Otherwise the lead is 0.
		lead = nextStart() - System.currentTimeMillis() > 11 * 60000 ? 10 : 0;
		// For example, lead 10 gives "Before_010" and lead 0 gives "Before_000".
		settings().edit().putString("keyRingTime", String.format("Before_%03d", lead)).commit();
	}

	private SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** MainTitleSetter 가 보는 다음 근무의 시작 시각 */
	private long nextStart() {
		MainTitleSetter next = new MainTitleSetter(context);
		next.getTodayInfo2("POSCO_43_AJ", new GregorianCalendar());
		// calendar holds the day of the next shift. nextWorkTime is "HH:mm", so "07:00" gives hour
		// 7, minute 0.
		GregorianCalendar start = next.calendar;
		start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(next.nextWorkTime.substring(0, 2)));
		start.set(Calendar.MINUTE, Integer.parseInt(next.nextWorkTime.substring(3, 5)));
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		return start.getTimeInMillis();
	}

	/** 근무 알람: what 은 SHIFTWORKALARM 방송(Service) 또는 알람 화면의 클래스 이름(JobService) */
	private ScheduledAlarm shiftAlarm(String what) {
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// Broadcast alarms are matched by action, activity alarms by component class.
			if (what.equals(intent.getAction())
					|| intent.getComponent() != null && what.equals(intent.getComponent().getClassName())) {
				return alarm;
			}
		}
		return null;
	}

	/** 알람의 intent: 다음 근무 시작 lead 분 전(whenAlarm)에 RTC_WAKEUP */
	private Intent armedAtNextStart(ScheduledAlarm alarm) {
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		long whenAlarm = intent.getLongExtra("whenAlarm", 0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// whenAlarm is truncated to whole seconds. For example, 1234567 ms becomes 1234000.
		assertEquals(new java.util.Date(nextStart() - lead * 60000L), new java.util.Date(whenAlarm - whenAlarm % 1000));
		return intent;
	}

	/** 시계는 움직일 수 없으니, 알람이 울리는 순간처럼 whenAlarm 을 지금 기준으로 옮긴다. */
	private static Intent firedNow(Intent intent, long triggerAtTime) {
		// The armed offset between whenAlarm and the trigger is kept. For example, if the trigger
		// is T, whenAlarm is T−5000 and now is N, the result is N−5000.
		return new Intent(intent).putExtra("whenAlarm",
				System.currentTimeMillis() + intent.getLongExtra("whenAlarm", 0) - triggerAtTime);
	}

	/** 알람 화면이 열린 채 그 근무를 보인다. */
	private ShiftWorkAlarmActivity assertScreenShows(Intent screen, Intent armed) {
		ShiftWorkAlarmActivity activity = Robolectric.buildActivity(ShiftWorkAlarmActivity.class, screen).setup().get();
		assertFalse(activity.isFinishing());
		assertEquals(armed.getStringExtra("nextWorkText"), text(activity, R.id.today_part_text));
		assertEquals(armed.getStringExtra("nextWorkTime"), text(activity, R.id.today_worktime_text));
		return activity;
	}

	private static String text(ShiftWorkAlarmActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Intent nextStartedActivity() {
		// The posted start runs only after the main looper is drained.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 부팅: 받는 쪽이 서비스를 시작하고, 그 서비스를 Android 처럼 돌린다. */
	private void boot() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The boot receiver must start exactly this service. The service is then run with flags 0
		// and start id 1.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ShiftWorkService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ShiftWorkService.class, service).create().startCommand(0, 1);
	}

	@Test
	public void appStartSchedulesJobAndArmsAlarmThatOpensTheScreen() {
		Robolectric.buildActivity(ShiftWorkActivity.class).setup();

		// The job must be periodic and persisted so it survives reboot and arms the alarm again.
		JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(13021);
		assertEquals(ShiftWorkJobService.class.getName(), job.getService().getClassName());
		assertTrue(job.isPeriodic() && job.isPersisted());
		ScheduledAlarm alarm = shiftAlarm(ShiftWorkAlarmActivity.class.getName());
		Intent armed = armedAtNextStart(alarm);
		assertScreenShows(firedNow(armed, alarm.triggerAtTime), armed);
	}

	@Test
	public void bootStartsServiceWhoseBroadcastOpensTheScreen() {
		// 앱을 쓰는 기기: 작업(JobService)의 알람도 걸려 있다
		Robolectric.buildActivity(ShiftWorkActivity.class).setup();
		boot();

		ScheduledAlarm alarm = shiftAlarm("SHIFTWORKALARM");
		Intent armed = armedAtNextStart(alarm);
		// Sending the armed broadcast stands in for the alarm going off.
		context.sendBroadcast(firedNow(armed, alarm.triggerAtTime));
		Intent screen = nextStartedActivity();
		assertEquals(ShiftWorkAlarmActivity.class.getName(), screen.getComponent().getClassName());
		// 받는 쪽이 덧붙이는 알람 문구 (keyAlarmText 기본값)
		assertEquals("이제 출근준비 하세요", text(assertScreenShows(screen, armed), R.id.greating_word_msg));
	}

	/** 알람 지정 화면이 건 SHIFTWORKALARM 이 남아 있어도, 부팅 뒤 서비스가 다시 건 알람은 이번 근무의 값을 싣는다. */
	@Test
	public void bootRearmsAnArmedAlarmWithItsOwnExtras() {
		// The preset screen arms SHIFTWORKALARM with its default picker values before boot.
		Robolectric.buildActivity(ShiftWorkPresetAlarm.class).setup().get().findViewById(R.id.preset_set_alarm).performClick();
		boot();

		ScheduledAlarm alarm = shiftAlarm("SHIFTWORKALARM");
		// The alarm re-armed after boot must hold the next shift's time, not the preset's.
		Intent armed = armedAtNextStart(alarm);
		assertScreenShows(firedNow(armed, alarm.triggerAtTime), armed);
	}

	/** 받는 쪽은 방송마다 벨소리 이름을 찾아본 커서를 닫는다. */
	@Test
	public void receiverClosesTheRingtoneCursor() {
		// Every query to the "media" authority gets this cursor, so its closed state shows what
		// the receiver did.
		MatrixCursor tones = new MatrixCursor(new String[] {"title"});
		tones.addRow(new Object[] {"벨"});
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return tones; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(tones.isClosed());
	}

	@Test
	public void alarmDisplayOffOpensNoScreen() {
		// With the display switch off, neither path may arm a shift alarm.
		settings().edit().putBoolean("keyAlarmDisplayOnOff", false).commit();
		Robolectric.buildActivity(ShiftWorkActivity.class).setup();
		boot();

		assertNull(shiftAlarm("SHIFTWORKALARM"));
		assertNull(shiftAlarm(ShiftWorkAlarmActivity.class.getName()));
		// Starts left over from setup are drained, so the final check sees only what the broadcast
		// starts.
		while (nextStartedActivity() != null) { }
		// 켜져 있을 때 걸어 둔 SHIFTWORKALARM 이 울려도 화면은 열리지 않는다
		context.sendBroadcast(new Intent("SHIFTWORKALARM").putExtra("AlarmID", 154101)
				.putExtra("whenAlarm", System.currentTimeMillis()));
		assertNull(nextStartedActivity());
	}

	/**
	 * 날짜 메뉴에서 오늘의 근무를 휴가로 바꾸면(DAYWORK2SEL_오늘) 두 서비스 모두 오늘은 근무 알람을 걸지 않는다:
	 * 다음 근무일의 알람은 다음 날의 작업이 건다.
	 */
	@Test
	public void todaysWorkChangedToHolidayArmsNoAlarm() {
		// The key is dated today, for example DAYWORK2SEL_20250101.
		context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE).edit()
				.putInt(String.format("DAYWORK2SEL_%1$tY%1$tm%1$td", new GregorianCalendar()), 4).commit();
		Robolectric.buildActivity(ShiftWorkActivity.class).setup();
		boot();

		assertNull(shiftAlarm("SHIFTWORKALARM"));
		assertNull(shiftAlarm(ShiftWorkAlarmActivity.class.getName()));
	}
}
