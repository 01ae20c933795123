/*
 * Robolectric tests cover the alarm screen and the preset-alarm screen. setUp writes the company,
 * team and ring switch to the default preferences, and the combined company+team key to the
 * ShiftWorkpref file. It also gives the default ringtone a media entry and keeps a reference to
 * each created MediaPlayer so tests can check playback. open() builds the alarm screen with fixed
 * extras and only whenAlarm varies. Scheduled alarms, notifications, vibration and toasts are read
 * back from Robolectric shadows.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * 알람 화면(ShiftWorkAlarmActivity)과 사용자 알람 설정 화면(ShiftWorkPresetAlarm).
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftWorkAlarmActivityTest {

	private Context context;
	/**
	 * Set by the create listener to the most recently created MediaPlayer; null until the activity
	 * creates one.
	 */
	private MediaPlayer player;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// 환경설정 화면이 저장하는 회사, 조, 벨소리 켜기
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("keyCompanylist", "POSCO_43_")
				.putString("keyMyWorkshift", "AJ")
				.putBoolean("keyRingOnOff", true)
				.commit();
		// 메인 화면이 저장하는 회사+조 키
		context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE).edit()
				.putString("Companylist_ID", "POSCO_43_AJ")
				.commit();
		// 기기의 기본 벨소리
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The ringtone source gets a 60000 ms duration and zero preparation delay so it can start
		// at once. The listener then runs for each MediaPlayer built afterwards.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
	}

	/** ShiftWorkJobService 가 예약한 알람처럼 화면을 연다. */
	private ShiftWorkAlarmActivity open(long whenAlarm) {
		Intent intent = new Intent(context, ShiftWorkAlarmActivity.class);
		intent.putExtra("AlarmID", 154101);
		intent.putExtra("AlarmText", "이제 출근준비 하세요");
		intent.putExtra("todayText", "오늘");
		intent.putExtra("nextWorkText", "오늘 A");
		intent.putExtra("nextWorkTime", "07:00");
		// whenAlarm decides whether the screen stays. The current time keeps it open, while a
		// value one hour earlier makes it finish at once.
		intent.putExtra("whenAlarm", whenAlarm);
		return Robolectric.buildActivity(ShiftWorkAlarmActivity.class, intent).setup().get();
	}

	private static String text(ShiftWorkAlarmActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean vibrating() {
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void wakeTimeNowShowsTodayAndRings() {
		ShiftWorkAlarmActivity activity = open(System.currentTimeMillis());

		GregorianCalendar today = new GregorianCalendar();
		// Expected values come from the same helpers the app uses, applied to today's real date,
		// so the test does not depend on when it runs. getTodayInfo2 fills nextWorkText and
		// nextWorkTime.
		MainTitleSetter schedule = new MainTitleSetter(context);
		schedule.getTodayInfo2("POSCO_43_AJ", today);
		int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
		DataManager lunar = new DataManager();
		// The expected lunar line is the lunar text followed by the lunar year, month and day in
		// parentheses, separated by commas.
		String lunarText = lunar.getLunarText(y, m, d) + " (" + lunar.getLunarYear(y) + "년,"
				+ lunar.getLunarMonth(y, m) + "월," + lunar.getLunarDay(d) + "일)";

		assertFalse(activity.isFinishing());
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(today.getTime()), text(activity, R.id.today_date_text));
		assertEquals(schedule.nextWorkText, text(activity, R.id.today_part_text));
		assertEquals(schedule.nextWorkTime, text(activity, R.id.today_worktime_text));
		assertEquals(lunarText, text(activity, R.id.td_noti_lunar_textid));
		// The close message is the digit 3 placed in front of the td_close_ment_text resource
		// string.
		assertEquals("3" + context.getString(R.string.td_close_ment_text), text(activity, R.id.td_close_ment_textid));
		assertTrue(player.isPlaying());
		assertTrue(vibrating());
	}

	@Test
	public void stopSilencesAndCloses() {
		ShiftWorkAlarmActivity activity = open(System.currentTimeMillis());

		// Stop must end playback, leave no scheduled alarm, show the cancel toast and finish the
		// screen.
		activity.findViewById(R.id.alram_stop).performClick();

		assertFalse(player.isPlaying());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(context.getString(R.string.cancelAlarm_desc), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void snoozeArmsWakeupThatReopensTheScreen() {
		// keyRingNextTime After_010 sets the snooze interval that the assertions below expect to
		// be 10 minutes.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("keyRingNextTime", "After_010").commit();
		ShiftWorkAlarmActivity activity = open(System.currentTimeMillis());
		// Taken after open, so the window from before plus 10 min to now plus 10 min brackets the
		// moment of the click.
		long before = System.currentTimeMillis();

		activity.findViewById(R.id.alram_5min).performClick();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(alarm.triggerAtTime >= before + 10 * 60 * 1000 && alarm.triggerAtTime <= System.currentTimeMillis() + 10 * 60 * 1000);
		// 알림은 다시 알림 간격과 그 알람의 시각(24시간)을 보인다.
		Notification notice = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(745191);
		// For example, a trigger at 07:05 gives a text ending in 10분후 알람[07:05], with the shift
		// label taken from the screen.
		assertEquals("근무[" + text(activity, R.id.today_part_text) + "], 10분후 알람[" + new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime) + "]",
				notice.extras.getString(Notification.EXTRA_TEXT));
		// The wake-up reopens the alarm screen with whenAlarm equal to the trigger time, so when
		// it fires the screen sees a current time and stays open.
		Intent reopen = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ShiftWorkAlarmActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals(alarm.triggerAtTime, reopen.getLongExtra("whenAlarm", 0));
		assertFalse(player.isPlaying());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wakeTimeAnHourOldClosesAtOnce() {
		ShiftWorkAlarmActivity activity = open(System.currentTimeMillis() - 60 * 60 * 1000);

		assertTrue(activity.isFinishing());
	}

	/** 설정 화면의 날짜와 시간을 지금부터 minutes 분 뒤로 고른다 (초는 0). */
	private static long pick(ShiftWorkPresetAlarm preset, int minutes) {
		// Example: at 09:41:27 with minutes 30, the pickers are set to 10:11 and the method
		// returns 10:11:00.000.
		Calendar pick = Calendar.getInstance();
		pick.add(Calendar.MINUTE, minutes);
		((DatePicker) preset.findViewById(R.id.preset_date_pkr)).updateDate(pick.get(Calendar.YEAR),
				pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
		TimePicker timePicker = (TimePicker) preset.findViewById(R.id.preset_time_pkr);
		timePicker.setHour(pick.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(pick.get(Calendar.MINUTE));
		// The pickers have minute resolution, so seconds and milliseconds are zeroed to match the
		// time the preset should arm.
		pick.set(Calendar.SECOND, 0);
		pick.set(Calendar.MILLISECOND, 0);
		return pick.getTimeInMillis();
	}

	@Test
	public void presetSetArmsBroadcastTheScreenAcceptsAndCancelRemovesIt() {
		ShiftWorkPresetAlarm preset = Robolectric.buildActivity(ShiftWorkPresetAlarm.class).setup().get();
		// The first setting at 30 minutes is replaced by a second one at 2 minutes. Exactly one
		// alarm must remain.
		pick(preset, 30);
		preset.findViewById(R.id.preset_set_alarm).performClick();
		// 설정한 알람을 다른 시간으로 다시 설정한다.
		long picked = pick(preset, 2);
		preset.findViewById(R.id.preset_set_alarm).performClick();

		assertEquals(1, alarms().getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// Comparing whole seconds ignores any millisecond part in the trigger time.
		assertEquals(picked / 1000, alarm.triggerAtTime / 1000);
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertTrue(shadowOf(alarm.operation).isBroadcast());
		assertEquals("SHIFTWORKALARM", broadcast.getAction());
		// ShiftWorkReceiver 가 받은 extras 그대로 알람 화면을 연다.
		assertFalse(open(broadcast.getLongExtra("whenAlarm", 0)).isFinishing());

		// Reset must cancel the one armed broadcast and leave no scheduled alarm.
		preset.findViewById(R.id.preset_reset_alarm).performClick();

		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}
}
