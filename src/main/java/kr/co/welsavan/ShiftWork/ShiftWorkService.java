/*
 * Computes and arms the next shift alarm and the next widget refresh each time the service is
 * started. onStartCommand reads user settings from the default preferences and per-day data from
 * the ShiftWorkpref file. It asks MainTitleSetter for today's texts and the next shift's text,
 * time and date, then derives the alarm time either from the per-team alarm table (when ring-time
 * adjustment is on) or from the next work time minus a lead time in minutes. A per-day entry
 * stored under a date key can suppress or replace that time. The result is scheduled as a
 * SHIFTWORKALARM broadcast handled by ShiftWorkReceiver, followed by a widget update broadcast to
 * ShiftWorkAppWidgetNew unless an exception ends the start first.
 */
package kr.co.welsavan.ShiftWork;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkService extends Service implements ShiftWorkConstants {

	private boolean enabled = false;
	private AlarmManager mAlarmManager;
	private Context m_AppContext;
	private int counterMain = 0;
	private int counterSub = 0;
	private String companyID = "welsavan_43_";
	/**
	 * Holds the last alarm PendingIntent; because it is rebuilt with the same request code and
	 * action, each new AlarmManager.set replaces the previously armed alarm instead of adding
	 * another.
	 */
	private PendingIntent pIntent;

	private ShiftWorkActivity2 logger;

	private NotificationManager mNotiMgr;
	private boolean serving;
	protected SharedPreferences widgetPrefs;
	protected SharedPreferences settingsPrefs;

	/**
	 * Both calendars are recreated on every start. mNowCalendar holds the start moment used for
	 * every past-time check, while mAlarmCalendar is changed step by step until it holds the alarm
	 * time.
	 */
	private GregorianCalendar mAlarmCalendar;
	private GregorianCalendar mNowCalendar;

	/**
	 * Posts a status-bar notification under the fixed ID 745191, so each call replaces the
	 * previous one. Tapping it fires an activity intent for the NITIFYALARM action, and the
	 * notification then cancels itself. It relies on m_AppContext and mNotiMgr being set in
	 * onCreate.
	 */
	private void showNotification(String text) {
		Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");

		Intent intent = new Intent("NITIFYALARM");
		PendingIntent pIntet = PendingIntent.getActivity(this, 745101, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		String title = getResources().getString(R.string.serviceNotiTitle_desc);
		Notification.Builder builder = new Notification.Builder(m_AppContext)
				.setContentIntent(pIntet)
				.setSmallIcon(R.drawable.alarm_clock)
				.setContentTitle(title)
				.setContentText(text)
				// 기본적으로는 메시지 가장 왼쪽 아이콘 좌측아래(small icon)을 지정해 주어야 한다.
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setTicker(title);
		// TICK :
		// when The Notification is about to show on Statusbar,
		// Ticker will show at first ...
		Notification nt = builder.build();

		mNotiMgr.notify(745191, nt);
	}

	/**
	 * Schedules a one-shot RTC_WAKEUP broadcast of ACTION_APPWIDGET_UPDATE for one widget at when
	 * plus interval minutes. Using widgetId as the request code keeps one pending update per
	 * widget, so a newer call replaces the older one. A non-numeric interval throws
	 * NumberFormatException to the caller.
	 */
	private void resetAlarmWidget(Context context, int widgetId, long when,
			String interval) {
		ShiftWorkActivity2
				.log("mylog", "ShiftWorkService resetAlarmWidget id=["
						+ widgetId + "]");

		GregorianCalendar calendar = new GregorianCalendar();
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// interval 은 분 단위
		int intervalSeconds = 60 * (Integer.parseInt(interval));
		// Example: interval "30" gives 1800 seconds, so the update fires 1,800,000 ms after when;
		// "0" fires at when itself.
		long whenUpdate = when + 1000 * intervalSeconds;

		Intent intent = new Intent(context, ShiftWorkAppWidgetNew.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		PendingIntent sender = PendingIntent.getBroadcast(context, widgetId,
				intent, 0);

		mAlarmManager.set(AlarmManager.RTC_WAKEUP, whenUpdate, sender);

		ShiftWorkActivity2
				.log("mylog", "ShiftWorkAppWidgetNew resetAlarmWidget date=["
						+ calendar.getTime() + "] ,when=[" + whenUpdate + "]");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// 서비스의 시작
		m_AppContext = getApplicationContext();
		mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mNotiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		logger = new ShiftWorkActivity2();
		ShiftWorkActivity2.log("mylog", "ShiftWork Srevice onCreate() called");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		serving = false;
		try {

			// 값 가져오기
			mNowCalendar = new GregorianCalendar();
			mAlarmCalendar = new GregorianCalendar();

			ShiftWorkActivity2.log("mylog",
					"ShiftWork Srevice 1 onStartCommand mNowCalendar=["
							+ mNowCalendar.getTime().toLocaleString() + "]");

			ShiftWorkActivity2.log("mylog",
					"SWactivityAsyncTask execute : holyday");

			settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this);

			// These defaults apply when the user has never saved the settings. ringTime keeps the
			// form BEFORE_ plus three digits, which is parsed further down.
			companyID = settingsPrefs.getString(
					"keyCompanylist", "welsavan_43_");
			String ringTime = settingsPrefs.getString(
					"keyRingTime", "BEFORE_000");
			String widgetTick = settingsPrefs.getString(
					"keyWidgetUpdateTime", "30");

			boolean alarmOn = settingsPrefs.getBoolean(
					"keyAlarmDisplayOnOff", false);
			boolean notiOn = settingsPrefs.getBoolean(
					"keyNotiOnOff", false);
			boolean adjustOn = settingsPrefs.getBoolean(
					"keyRingTimeAdjustOnOff", false);

			// The widget file stores the company used for the shift lookup, the base widget ID and
			// its next update time. The time defaults to now, which puts the widget refresh one
			// tick interval after the start.
			widgetPrefs = getSharedPreferences(
					"ShiftWorkpref", Context.MODE_PRIVATE);
			String widgetCompany = widgetPrefs.getString(
					"Companylist_ID", "welsavan");
			int widgetId = widgetPrefs.getInt(
					"baseWidget_ID", 0);
			long whenWidget = widgetPrefs.getLong(
					"baseWidget_TIME",
					mNowCalendar.getTimeInMillis());

			// 근무 알람 처리
			if (alarmOn) {
				// 조별 알람 시간
				String j1Time = settingsPrefs.getString(
						"key1JoAlarmTime", "07:00");
				String j2Time = settingsPrefs.getString(
						"key2JoAlarmTime", "15:00");
				String j3Time = settingsPrefs.getString(
						"key3JoAlarmTime", "23:00");
				String j4Time = settingsPrefs.getString(
						"key4JoAlarmTime", "23:00");
				String j5Time = settingsPrefs.getString(
						"key5JoAlarmTime", "23:00");

				// 근무시간 조정
				String w1Extra = settingsPrefs.getString(
						"keyWorkAOffset", "0");
				String w2Extra = settingsPrefs.getString(
						"keyWorkBOffset", "0");
				String w3Extra = settingsPrefs.getString(
						"keyWorkCOffset", "0");
				String w4Extra = settingsPrefs.getString(
						"keyWorkDOffset", "0");
				String w5Extra = settingsPrefs.getString(
						"keyWorkEOffset", "0");

				// 근무별 시작 시간
				String WorkATime = settingsPrefs.getString(
						"keyWork1StartTime", "07:00");
				String WorkBTime = settingsPrefs.getString(
						"keyWork2StartTime", "15:00");
				String WorkCTime = settingsPrefs.getString(
						"keyWork3StartTime", "23:00");
				String WorkDTime = settingsPrefs.getString(
						"keyWork4StartTime", "09:00");
				String WorkETime = settingsPrefs.getString(
						"keyWork5StartTime", "18:00");
				String WorkFTime = settingsPrefs.getString(
						"keyWork6StartTime", "23:00");

				// 입력값들 초기화
				String mtodayText = "";
				String mtodayEvent = "";
				String mnextWorkText = "";
				String mnextWorkTime = "";
				GregorianCalendar mnextCalendar = null;

				// 금일 근무 체크

				MainTitleSetter mts = new MainTitleSetter(this);
				// getTodayInfo2 fills the public fields read below. The returned map supplies the
				// shift names part1ShiftName to part5ShiftName used by the adjusted path.
				HashMap calenderinfo = mts.getTodayInfo2(widgetCompany,
						mNowCalendar);
				mtodayText = mts.todayText;
				mtodayEvent = mts.todayEvent;
				mnextWorkText = mts.nextWorkText;
				mnextCalendar = mts.calendar;
				mnextWorkTime = mts.nextWorkTime;

				ShiftWorkActivity2.log("mylog",
						"ShiftWork Srevice 1 check Work Info todayText=["
								+ mtodayText + "]");
				ShiftWorkActivity2.log("mylog",
						"ShiftWork Srevice 1 check Work Info todayEvent=["
								+ mtodayEvent + "]");
				ShiftWorkActivity2.log("mylog",
						"ShiftWork Srevice 1 check Work Info nextWorkText=["
								+ mnextWorkText + "]");
				ShiftWorkActivity2.log("mylog",
						"ShiftWork Srevice 1 check Work Info nextWorkTime=["
								+ mnextWorkTime + "]");
				ShiftWorkActivity2.log("mylog",
						"ShiftWork Srevice 1 check Work Info nextWorkDate=["
								+ mnextCalendar.getTime().toLocaleString() + "]");

				String cCompOfDay = "";
				String strWorkTime = "";
				int mhour = 0;
				int mminute = 0;
				int subtractTime = 0;
				String strCheckShift = "=";
				try {

					// 알람 책정
					if (adjustOn) {

						// 다음 근무 텍스트에서 앞 두 글자를 뺀 근무명
						strCheckShift = mnextWorkText.substring(2,
								mnextWorkText.length()).trim();

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 check Work Info strCheckShift=["
										+ strCheckShift + "]");

						String work1 = (String) calenderinfo.get("part1ShiftName");
						String work2 = (String) calenderinfo.get("part2ShiftName");
						String work3 = (String) calenderinfo.get("part3ShiftName");
						String work4 = (String) calenderinfo.get("part4ShiftName");
						String work5 = (String) calenderinfo.get("part5ShiftName");

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice Work's 1=[" + work1 + "], 2=["
										+ work2 + "], 3=[" + work3 + "], 4=["
										+ work4 + "], 5=[" + work5 + "]");

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice Work's 1=[" + j1Time + "], 2=["
										+ j2Time + "], 3=[" + j3Time + "], 4=["
										+ j4Time + "], 5=[" + j5Time + "]");

						// 마지막으로 일치하는 근무의 알람 시간을 쓰고, 일치하는 근무가 없으면 00:00
						if ((work1 == null) || !(strCheckShift.startsWith(work1))) {
							j1Time = "00:00";
						}
						if ((work2 == null) || !(strCheckShift.startsWith(work2))) {
							j2Time = j1Time;
						}
						if ((work3 == null) || !(strCheckShift.startsWith(work3))) {
							j3Time = j2Time;
						}
						if ((work4 != null) && (strCheckShift.startsWith(work4))) {
							j3Time = j4Time;
						}
						if ((work5 == null) || !(strCheckShift.startsWith(work5))) {
							j5Time = j3Time;
						}

						strWorkTime = j5Time;

						// Times are expected as HH:MM. If the minute part is missing or not
						// numeric, the hour is parsed again and minutes default to 0, so "07"
						// gives 07:00. A bad hour still throws to the enclosing catch, which ends
						// the start without scheduling the alarm or the widget refresh.
						try {
							mhour = Integer.parseInt(strWorkTime.substring(0,
									2));
							mminute = Integer.parseInt(strWorkTime.substring(3,
									5));
						} catch (Exception e) {
							mhour = Integer.parseInt(strWorkTime.substring(0,
									2));
							mminute = 0;
						}

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 check Work Info mmonth&day=["
										+ mnextCalendar.get(Calendar.MONTH) + "/"
										+ mnextCalendar.get(Calendar.DATE) + "]");

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 check Work Info strWorkTime:["
										+ strWorkTime + "], mhour=[" + mhour
										+ "], mminute=[" + mminute + "]");

						mAlarmCalendar.set(mnextCalendar.get(Calendar.YEAR),
								mnextCalendar.get(Calendar.MONTH),
								mnextCalendar.get(Calendar.DATE), mhour,
								mminute, 0);

						mAlarmCalendar.add(Calendar.MINUTE, 0);

					} else {

						// In the default path mnextWorkTime is either HH:MM or a sign followed by
						// HH:MM. For example, "-23:00" gives sign '-', hour 23 and minute 0, and
						// moves the alarm to the day before the next shift; "07:00" is treated as
						// '+' and stays on that day.
						if (mnextWorkTime.length() > 5) {
							cCompOfDay = mnextWorkTime.substring(0, 1);
							mhour = Integer.parseInt(mnextWorkTime.substring(1,
									3));
							mminute = Integer.parseInt(mnextWorkTime.substring(
									4, 6));

						} else {
							cCompOfDay = "+";
							mhour = Integer.parseInt(mnextWorkTime.substring(0,
									2));
							mminute = Integer.parseInt(mnextWorkTime.substring(
									3, 5));

						}

						mAlarmCalendar.set(mnextCalendar.get(Calendar.YEAR),
								mnextCalendar.get(Calendar.MONTH),
								mnextCalendar.get(Calendar.DATE), mhour,
								mminute, 0);
						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 get cCompOfDay=["
										+ cCompOfDay + "], if '-' is before day");

						// '-' 이면 전날
						if ("-".equals(cCompOfDay)) {
							mAlarmCalendar.add(Calendar.DATE, -1);
						}
						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 get adjust ringtime=["
										+ ringTime + "]");

						// 설정된 분만큼 앞당긴다
						subtractTime = Integer.parseInt(ringTime.substring(7, 10)) * -1;
						// Reads the three digits at positions 7 to 9 of ringTime, so "BEFORE_030"
						// moves the alarm 30 minutes earlier and the default "BEFORE_000" leaves
						// it unchanged. Calendar.add rolls back across midnight when needed.
						mAlarmCalendar.add(Calendar.MINUTE, subtractTime);
					}

					long whenAlarm = mAlarmCalendar.getTimeInMillis();

					ShiftWorkActivity2.log("mylog",
							"ShiftWork Srevice 1 set AdjustDate=["
									+ mAlarmCalendar.getTime().toLocaleString()
									+ "]");

					// The alarm must lie at least 10 seconds in the future to be armed, so an
					// alarm due right now is not scheduled again.
					long whenNow = mNowCalendar.getTimeInMillis()
							+ 10000L;
					ShiftWorkActivity2.log("mylog",
							"ShiftWork Srevice 1 check  whenNow=["
									+ mNowCalendar.getTime().toLocaleString()
									+ "]");

					// 오늘 날짜의 근무 변경 확인
					int changewYear = mNowCalendar.get(Calendar.YEAR);
					int changewMonth = mNowCalendar.get(Calendar.MONTH);
					int changewDay = mNowCalendar.get(Calendar.DAY_OF_MONTH);
					String changewKey = String.valueOf(changewYear)
							+ String.format("%02d", changewMonth + 1)
							+ String.format("%02d", changewDay);

					int mChanged = widgetPrefs.getInt("DAYWORK2SEL_" + changewKey,
							0);
					boolean changedAlarm = widgetPrefs.getBoolean("DAYEXTALARM_"
							+ changewKey, false);
					String changedAlarmTime = widgetPrefs.getString("DAYEXTALARMTIME_"
							+ changewKey, null);
					boolean excludeAlarm = false;
					// A nonzero DAYWORK2SEL_ entry marks today's shift as changed, which
					// suppresses the computed alarm unless a replacement alarm is stored.
					if (mChanged > 0) {
						excludeAlarm = true;
					} else {
						excludeAlarm = false;
					}
					ShiftWorkActivity2.log("mylog",
							"ShiftWork Srevice 1  Shift changed, excludeAlarm=["
									+ excludeAlarm + "]");

					// check changed work time Alarm
					if (changedAlarm == true) {
						excludeAlarm = false;

						mhour = Integer.parseInt(changedAlarmTime.substring(0,
								2));
						mminute = Integer.parseInt(changedAlarmTime.substring(3,
								5));
						mAlarmCalendar.set(changewYear, changewMonth,
								changewDay, mhour, mminute, 0);
						whenAlarm = mAlarmCalendar.getTimeInMillis();
						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 1 changed alarm:["
										+ changedAlarm + "], changed Time=["
										+ changedAlarmTime + "]");

					}

					ShiftWorkActivity2.log("mylog",
							"ShiftWork Srevice 1 check   Alarm=["
									+ mAlarmCalendar.getTime().toLocaleString()
									+ "], yet=[" + (whenAlarm > whenNow)
									+ "], excludeAlarm=[" + excludeAlarm + "]");

					// Only an alarm that is not excluded and is at least 10 seconds ahead is
					// armed. Otherwise nothing is set here, and any alarm armed earlier stays in
					// AlarmManager.
					if (excludeAlarm == false && whenAlarm > whenNow) {

						// 알람 시작

						String strAlarmDateOfYear = mAlarmCalendar
								.get(Calendar.YEAR)
								+ "."
								+ (mAlarmCalendar.get(Calendar.MONTH) + 1)
								+ "." + mAlarmCalendar.get(Calendar.DATE);
						// mhour and mminute hold the parsed table or work time. After the
						// lead-time subtraction these can differ from the calendar's own fields,
						// which are what strAlrarmTime uses.
						String strAlarmHour = String.format("%02d", mhour);
						String strAlarmMinute = String.format("%02d", mminute);
						String strAlarmSecond = String.format("%02d", 0);

						String strAlramTimeOfDay = strAlarmHour + ":"
								+ strAlarmMinute;

						// Calendar.AM_PM is 0 for morning, and HOUR is the 12-hour field, so an
						// alarm at 15:00 reads PM:03:00.
						String str_AM = ""
								+ (mAlarmCalendar.get(Calendar.AM_PM) == 0 ? "AM"
										: "PM");
						String strHour10 = String.format("%02d",
								mAlarmCalendar.get(Calendar.HOUR));
						String strMinue = String.format("%02d",
								mAlarmCalendar.get(Calendar.MINUTE));
						String strSecond = String.format("%02d",
								mAlarmCalendar.get(Calendar.SECOND));
						String strAlrarmTime = str_AM + ":" + strHour10 + ":"
								+ strMinue;

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 2       Company=["
										+ widgetCompany + "], todayText=["
										+ mtodayText + "], nextWorkText=["
										+ mnextWorkText + "]");

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 2   dispDateStr=["
										+ strAlarmDateOfYear
										+ "], dispTimeStr=["
										+ strAlramTimeOfDay + "]");
						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 2 alaramTimeStr=["
										+ strAlrarmTime + "], subtractTime=["
										+ subtractTime + "]");

						if (notiOn) {
							String textNoti = "근무알람 : " + strAlarmDateOfYear + ","
									+ strAlrarmTime + " ";
							showNotification(textNoti);
						}

						// These extras travel with the broadcast to ShiftWorkReceiver, which
						// forwards them to the alarm activity.
						Bundle bundle1 = new Bundle();
						bundle1.putInt("AlarmID", 154101);
						bundle1.putString("todayText", mtodayText);
						bundle1.putString("todayEvent", mtodayEvent);
						bundle1.putString("nextWorkText", mnextWorkText);
						bundle1.putString("nextWorkTime", mnextWorkTime);
						bundle1.putLong("whenAlarm", whenAlarm);

						Intent alarmIntent = new Intent("SHIFTWORKALARM");
						alarmIntent.putExtras(bundle1);
						// The fixed request code 154101 with FLAG_UPDATE_CURRENT keeps a single
						// pending alarm whose extras are refreshed on each call.
						pIntent = PendingIntent.getBroadcast(
								getApplicationContext(), 154101,
								alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

						// 알람 처리

						mAlarmManager.set(AlarmManager.RTC_WAKEUP, whenAlarm,
								pIntent);

						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 3 set Alarm when["
										+ mAlarmCalendar.getTime()
												.toLocaleString()
										+ "] alaramTime=[" + strAlrarmTime
										+ "] Reset OK !!");

					} else {
						ShiftWorkActivity2.log("mylog",
								"ShiftWork Srevice 3 set Alarm when["
										+ mAlarmCalendar.getTime()
												.toLocaleString() + "], now=["
										+ whenNow + "] Already passed !!");
					}
				} catch (Exception e) {
					// Any parsing or lookup failure in the alarm computation stops the start here,
					// before the widget refresh is scheduled.
					return START_NOT_STICKY;
				}
			}

			// 위젯 갱신 알람: 저장된 시각이 지금보다 뒤면 곧바로 갱신한다
			long whenNext = mNowCalendar.getTimeInMillis() + 10000L;
			if (whenWidget > whenNext) {
				widgetTick = "0";
			} else {
				whenNext = whenWidget;
			}
			resetAlarmWidget(getApplicationContext(), widgetId, whenNext,
					widgetTick);

		} catch (Exception e) {
		}

		// With START_NOT_STICKY the system does not recreate the service after killing it; a later
		// non-alarm broadcast to ShiftWorkReceiver starts it again.
		return START_NOT_STICKY;
	}

}
