/*
 * Recomputes the next shift alarm and the widget refresh alarm from stored preferences, either
 * when the job runs or when another component calls presetAlarmAlone with its own Context.
 * onCreate or presetAlarmAlone fills the context and system-service fields, and presetAlarm and
 * showNotification need those fields, so one of the two must run first. presetAlarm reads the
 * default preferences and the "ShiftWorkpref" store and asks MainTitleSetter for the next shift.
 * It derives an alarm time, applies per-day overrides, then schedules ShiftWorkAlarmActivity
 * through AlarmManager and may post a status notification. Unless an exception stops it first, it
 * ends by scheduling an update broadcast to ShiftWorkAppWidgetNew through resetAlarmWidget.
 */
package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkJobService extends JobService implements ShiftWorkConstants {
    /**
     * Set in onCreate and presetAlarmAlone; resetAlarmWidget also reassigns it from this.context
     * before use.
     */
    private AlarmManager alarmManager;
    private NotificationManager notificationManager;
    /**
     * Application context used for preferences, resources, intents and system services; it stays
     * null until onCreate or presetAlarmAlone runs.
     */
    private Context context;
    /**
     * Both preference fields are reloaded at the start of every presetAlarm call, so they carry
     * nothing from one run to the next.
     */
    protected SharedPreferences preferences;
    protected SharedPreferences shiftPreferences;
    private ShiftWorkActivity2 logWrapper;

    /**
     * Applied only after the bundle has recorded whenAlarm, so the alarm activity receives the
     * unshifted time while AlarmManager fires 20 seconds earlier.
     */
    private final int adjustmentSeconds = -20;   // 20초 전에 알람을 설정

    /**
     * Posts a single status notification showing message. notify uses the fixed id 745191, so each
     * call replaces the previous notification. Any exception, such as a null notificationManager
     * before initialisation, is logged and swallowed.
     */
    private void showNotification(String message) {
        ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..start");

        try{
            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
            ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..step..1");

            Intent resultIntent = new Intent(context, ShiftWorkAlarmActivity.class);

            // Request code 745101 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
            // and refreshes its extras instead of creating another.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 745101, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String serviceNotiTitle = context.getResources().getString(R.string.serviceNotiTitle_desc);

			Notification notification = null;

			ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..step..2");
			// Oreo and later require a channel; the group and channel are rebuilt on every call
			// with the same ids, which does not create duplicates.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ThreadLogger.log("ShiftWorkJobService..setNotiJob..greathan Oreo");
                String groupId = "231891";
                CharSequence groupName = "group_noti";

                String channelId = "131891";
                CharSequence channelName = "chanel_noti";
                int importance = NotificationManager.IMPORTANCE_LOW;
                String channelDescription = serviceNotiTitle;

                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(groupId, groupName);
                notificationManager.createNotificationChannelGroup(notificationChannelGroup);

                // Once a channel exists, the platform keeps its original importance, light and
                // vibration settings and only updates name and description on later calls.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(context, channelId)
                        .setContentTitle(serviceNotiTitle).setContentText(message)
                        .setAutoCancel(true).setSmallIcon(R.drawable.alarm_clock)
                        .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                        .setChannelId(channelId)
                        .setWhen(System.currentTimeMillis()).build();
			}else{
                // The pre-Oreo path sets priority, sound and ticker directly on the builder, and
                // only this branch attaches resultPendingIntent as the tap action.
                ThreadLogger.log("ShiftWorkJobService..setNotiJob..lessthan Oreo");
                int notiDefaultOpt = 16;
                int notiPriority = Notification.PRIORITY_MAX;

                notification = new Notification.Builder(context)
                        .setContentTitle(serviceNotiTitle).setContentText(message)
                        .setDefaults(notiDefaultOpt)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.alarm_clock)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(notiPriority)
                        .setContentIntent(resultPendingIntent)
                        .setTicker(serviceNotiTitle).build();
			}
            
			ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..step..3");
			notificationManager.notify(745191, notification);
			
		}catch(Exception ex){
			ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..exception:" + ex.getMessage());
			ex.printStackTrace();
		}
		
		ThreadLogger.log(".ShiftWorkJobService..displayNotificationMessage..end");
		return;
	}

    /**
     * Schedules a one-shot APPWIDGET_UPDATE broadcast for widget id at when plus intrevalMinute
     * minutes. The widget id is also the request code, so a new call for the same id replaces the
     * earlier alarm. Example: when equal to now and "30" gives 30 * 60 * 1000 = 1,800,000 ms, so
     * the widget refreshes 30 minutes later. A non-numeric interval throws NumberFormatException,
     * which is logged, and no alarm is set.
     */
    private void resetAlarmWidget(Context context, int id, long when, String intrevalMinute){
        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService resetAlarmWidget id=["+id+"]");
        try {
            GregorianCalendar cal = new GregorianCalendar();
            // Looked up from this.context, not from the context parameter, so the field must
            // already be set.
            alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            long intervalMillis = Integer.parseInt(intrevalMinute) * 60 * 1000;
            when += intervalMillis;
            Intent alarmIntent = new Intent(context, ShiftWorkAppWidgetNew.class);
            alarmIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // RTC_WAKEUP wakes the device; a time already in the past is delivered right away by
            // AlarmManager.
            alarmManager.set(AlarmManager.RTC_WAKEUP, when, pending);
            ShiftWorkActivity2.log("mylog", "ShiftWorkJobService resetAlarmWidget date=[" + cal.getTime() + "] ,when=[" + when + "]");
        }catch(Exception ex){
            ShiftWorkActivity2.log("mylog", "ShiftWorkJobService resetAlarmWidget Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

	/**
	 * Computes and schedules the next shift alarm, then the widget update, and always returns
	 * false. Needs context and alarmManager from onCreate or presetAlarmAlone. Both steps share
	 * one try block, so an exception in the alarm part also skips the widget scheduling. Such
	 * exceptions include a malformed time string or a missing override time, and they are only
	 * logged.
	 */
	@SuppressWarnings("deprecation")
	public boolean presetAlarm() {
		ThreadLogger.log(".ShiftWorkJobService..presetAlarm..start");

        GregorianCalendar mNowCal = new GregorianCalendar();
        GregorianCalendar mCal    = new GregorianCalendar();

        String  strMessage      = null;
        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 presetAlarm mNowCal=[" + mNowCal.getTime().toLocaleString() + "]");

        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
		    String strCompanyPreset = "welsavan_43_";
		    strCompanyPreset = preferences.getString("keyCompanylist", strCompanyPreset);

            // keyRingTime is read as a three-digit minute count at characters 7 to 9; the default
            // "BEFORE_000" yields no lead time.
            String strAlarmtTime      = preferences.getString("keyRingTime", "BEFORE_000");
            String strWidgetUpdateTime = preferences.getString("keyWidgetUpdateTime", "30");

		    boolean isAlarmDisplayOnOff = preferences.getBoolean("keyAlarmDisplayOnOff", false);
            boolean isNotiOnOff         = preferences.getBoolean("keyNotiOnOff", false);
            boolean isAdjustTimeOnOff   = preferences.getBoolean("keyRingTimeAdjustOnOff", false);

            shiftPreferences = context.getSharedPreferences("ShiftWorkpref", Activity.MODE_PRIVATE);
		    String strCompID = shiftPreferences.getString("Companylist_ID", "welsavan");

            // The base widget time defaults to the current moment when none is stored.
            int      intBaseWidgetID   = shiftPreferences.getInt("baseWidget_ID", 0);
            long     longBaseWidgetTime = shiftPreferences.getLong("baseWidget_TIME", mNowCal.getTimeInMillis());

		    // Day sign taken from nextWorkTime: "-" means the shift time belongs to the day before
		    // nextWorkCal's date.
		    String strCompOfDay  = "+";

            // With the alarm display option off, no shift alarm is scheduled, but the widget
            // update below still runs.
            if(isAlarmDisplayOnOff){
            	String strWorkAlarmTime1 = preferences.getString("key1JoAlarmTime", "07:00");
            	String strWorkAlarmTime2 = preferences.getString("key2JoAlarmTime", "15:00");
            	String strWorkAlarmTime3 = preferences.getString("key3JoAlarmTime", "23:00");
            	String strWorkAlarmTime4 = preferences.getString("key4JoAlarmTime", "23:00");
            	String strWorkAlarmTime5 = preferences.getString("key5JoAlarmTime", "23:00");

		        String strWorkAOff = preferences.getString("keyWorkAOffset", "0");
		        String strWorkBOff = preferences.getString("keyWorkBOffset", "0");
		        String strWorkCOff = preferences.getString("keyWorkCOffset", "0");
		        String strWorkDOff = preferences.getString("keyWorkDOffset", "0");
		        String strWorkEOff = preferences.getString("keyWorkEOffset", "0");

                String strWork1Time = preferences.getString("keyWork1StartTime", "07:00");
                String strWork2Time = preferences.getString("keyWork2StartTime", "15:00");
                String strWork3Time = preferences.getString("keyWork3StartTime", "23:00");
                String strWork4Time = preferences.getString("keyWork4StartTime", "09:00");
                String strWork5Time = preferences.getString("keyWork5StartTime", "18:00");
                String strWork6Time = preferences.getString("keyWork6StartTime", "23:00");

                MainTitleSetter mtSetter = new MainTitleSetter(context);
                // The text, date and time values below are read from the setter's fields after
                // getTodayInfo2 has run for this company and the current time; the returned map
                // supplies the part1 to part5 shift names.
                HashMap<String, String> workTimeMap = mtSetter.getTodayInfo2(strCompID, mNowCal);
                String strTodayInfo = mtSetter.todayText;
                String strMessageInfo = mtSetter.todayEvent;
                String strNextWorkText = mtSetter.nextWorkText;
                GregorianCalendar nextWorkCal = mtSetter.calendar;
                String strNextWorkTime = mtSetter.nextWorkTime;

                    String strDate = "";
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 todayText=[" + strTodayInfo + "]");
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 todayEvent=[" + strMessageInfo + "]");
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 nextWorkText=[" + strNextWorkText + "]");
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 nextWorkTime=[" + strNextWorkTime + "]");
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 nextWorkDate=[" + nextWorkCal.getTime().toLocaleString() + "]");

                    // Date parts of the next shift; they are overwritten later with today's date
                    // for the override lookup.
                    int mYear  = nextWorkCal.get(Calendar.YEAR);
                    int mMonth = nextWorkCal.get(Calendar.MONTH);
                    int mDay   = nextWorkCal.get(Calendar.DAY_OF_MONTH);
                    int mhour;
                    int mminute;
                    int subtractTime;

                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 isAdjustTimeOnOff=[" + isAdjustTimeOnOff + "]");
                    // In adjust mode (조별 알람시간), the alarm time is chosen by matching the next shift's
                    // label against the five configured shift names. The last match wins, and
                    // "00:00" is used when shift 1 does not match and no later name matches
                    // either.
                    if(isAdjustTimeOnOff == true) {
                        // 근무표시의 끝문자열과 설정한 시간중에서 매칭되는 근무가 있으면 등록함
                        String strCheckShift = strNextWorkText.substring(2, strNextWorkText.length());
                        // strCheckShift is nextWorkText without its first two characters, trimmed
                        // before the prefix match; a text shorter than two characters throws and
                        // aborts the run.
                        strCheckShift = strCheckShift.trim();
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 strCheckShift=[" + strCheckShift + "]");
                        String worksetting1 = workTimeMap.get("part1ShiftName");
                        String worksetting2 = workTimeMap.get("part2ShiftName");
                        String worksetting3 = workTimeMap.get("part3ShiftName");
                        String worksetting4 = workTimeMap.get("part4ShiftName");
                        String worksetting5 = workTimeMap.get("part5ShiftName");
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService Work's 1=[" + worksetting1 + "], 2=[" + worksetting2 + "], 3=[" + worksetting3 + "], 4=[" + worksetting4 + "], 5=[" + worksetting5 + "]");
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService Work's 1=[" + strWorkAlarmTime1 + "], 2=[" + strWorkAlarmTime2 + "], 3=[" + strWorkAlarmTime3 + "], 4=[" + strWorkAlarmTime4 + "], 5=[" + strWorkAlarmTime5 + "]");
                        strDate = strWorkAlarmTime1;
                        if( worksetting1 != null && strCheckShift.startsWith(worksetting1)) {
                            strDate = strWorkAlarmTime1;
                        }else{
                            strDate = "00:00";
                        }
                        if( worksetting2 != null && strCheckShift.startsWith(worksetting2)) {
                            strDate = strWorkAlarmTime2;
                        }
                        if( worksetting3 != null && strCheckShift.startsWith(worksetting3)) {
                            strDate = strWorkAlarmTime3;
                        }
                        if( worksetting4 != null && strCheckShift.startsWith(worksetting4)) {
                            strDate = strWorkAlarmTime4;
                        }
                        if( worksetting5 != null && strCheckShift.startsWith(worksetting5)) {
                            strDate = strWorkAlarmTime5;
                        }

                        // Expects "HH:mm", so "07:00" gives hour 7, minute 0. If the minute part
                        // cannot be read, for example a too-short "07", the hour is parsed again
                        // and the minute falls back to 0; an unreadable hour still throws.
                        try{
                            mhour  = Integer.parseInt(strDate.substring(0, 2));
                            mminute= Integer.parseInt(strDate.substring(3, 5));
                        }catch(Exception ex){
                            mhour   = Integer.parseInt(strDate.substring(0, 2));
                            mminute = 0;
                        }
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 mmonth&day=[" + mMonth + "/" + mDay + "]");
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 strWorkTime:[" + strDate + "], mhour=[" + mhour + "], mminute=[" + mminute + "]");

                        // In this mode the alarm lands on the next shift's date at the chosen
                        // clock time, with no lead time subtracted.
                        mCal.set(mYear, mMonth, mDay, mhour, mminute, 0);
                        mCal.add(GregorianCalendar.MINUTE, 0);
                        subtractTime = 0;
                    }else {
                        // nextWorkTime may carry a leading day sign: "+01:23" gives sign "+", hour
                        // 1, minute 23, while an unsigned "01:23" is treated as "+".
                        if(strNextWorkTime.length() > 5){
                            // +01:23
                            strCompOfDay = strNextWorkTime.substring(0, 1);
                            mhour  = Integer.parseInt(strNextWorkTime.substring(1, 3));
                            mminute= Integer.parseInt(strNextWorkTime.substring(4, 6));
                        }else{
                            // 01:23
                            strCompOfDay = "+";
                            mhour  = Integer.parseInt(strNextWorkTime.substring(0, 2));
                            mminute = Integer.parseInt(strNextWorkTime.substring(3, 5));
                        }

                        mCal.set(mYear, mMonth, mDay, mhour, mminute, 0);

                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 get cCompOfDay=[" + strCompOfDay + "], if '-' is before day");
                        // A "-" sign moves the alarm to the previous calendar day, so "-23:00" on
                        // nextWorkCal's date rings at 23:00 the evening before.
                        if("-".equals(strCompOfDay)){
                            mCal.add(GregorianCalendar.DAY_OF_MONTH, -1);
                        }

                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 get adjust ringtime=[" + strAlarmtTime + "]");
                            // Characters 7 to 9 hold the lead time: "BEFORE_010" gives "010", then
                            // 10, then -10, so a 07:00 shift rings at 06:50.
                            strAlarmtTime = strAlarmtTime.substring(7, 10);
                            subtractTime = Integer.parseInt(strAlarmtTime) * -1;             // 마이너스로 만들어서 10 -> -10
                            mCal.add(GregorianCalendar.MINUTE, subtractTime);
                    }
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 set AdjustDate=[" + mCal.getTime().toLocaleString() + "]");

                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 check  whenNow=[" + mNowCal.getTime().toLocaleString() + "]");
                    // The per-day overrides are keyed by today's date, not the shift's. MONTH is
                    // zero-based, so month index 2 is written "03", and strDate becomes year,
                    // month and day as yyyyMMdd.
                    mYear       = mNowCal.get(Calendar.YEAR);
                    mMonth      = mNowCal.get(Calendar.MONTH);
                    mDay        = mNowCal.get(Calendar.DAY_OF_MONTH);
                    strDate      = (String.valueOf(mYear) + String.format("%02d", (mMonth + 1)) + String.format("%02d", mDay));

                    /*
                     * Shift Work 변경여부를 읽어서 타이머를 새로 설정해야 함.
                     */
                    //실제근무 변경여부 체크(근무2)
                    int dayWork2Sel = shiftPreferences.getInt("DAYWORK2SEL_" + strDate, 0);
                    // A DAYWORK2SEL_ value above zero marks today's shift as changed, which
                    // suppresses the computed alarm.
                    boolean isDayExtAlarm = shiftPreferences.getBoolean("DAYEXTALARM_"  + strDate, false);
                    String dayAlarmTime = shiftPreferences.getString( "DAYEXTALARMTIME_" + strDate, null);
                    boolean isChangedShift = dayWork2Sel > 0;
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1  Shift changed, excludeAlarm=[" + isChangedShift +"]");

                    // An explicit override for today replaces the computed time with
                    // DAYEXTALARMTIME_ ("HH:mm") on today's date. It also clears the changed flag,
                    // so the override rings even on a changed day. A missing time string here
                    // throws and aborts the run.
                    if(isDayExtAlarm){
                        mhour = Integer.parseInt(dayAlarmTime.substring(0, 2));
                        mminute = Integer.parseInt(dayAlarmTime.substring(3, 5));
                        mCal.set(mYear, mMonth, mDay, mhour, mminute, 0);
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 changed alarm:[" + isDayExtAlarm + "], changed Time=[" + dayAlarmTime +"]");
                        isChangedShift = false;
                    }

                    long whenAlarm = mCal.getTimeInMillis();
                    // INTERVAL_HOUR / 360 is 3,600,000 / 360 = 10,000 ms, so an alarm must lie
                    // more than 10 seconds ahead to be scheduled.
                    long whenNow   = mNowCal.getTimeInMillis() + AlarmManager.INTERVAL_HOUR / 360;
                    ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 1 check   Alarm=[" +mCal.getTime().toLocaleString()+ "], yet=[" + (whenAlarm > whenNow) + "], excludeAlarm=[" + isChangedShift + "]");
                    if(!isChangedShift && (whenAlarm > whenNow)) {
                        // The display date is year.month.day without padding, with the month
                        // shifted to one-based.
                        String dispDateStr = mCal.get(Calendar.YEAR) +"."+ (mCal.get(Calendar.MONTH) + 1) +"."+ mCal.get(Calendar.DATE);
                        String dispTimeStr = String.format("%02d", mhour) + ":" + String.format("%02d", mminute);
                        String.format("%02d", 0);

                        // AM_PM is 0 for AM and HOUR runs 0 to 11, so 12:30 in the afternoon shows
                        // as "PM:00:30".
                        String strDispTime = (mCal.get(Calendar.AM_PM) == 0) ? "AM" : "PM";
                        strDispTime += (":" + String.format("%02d", mCal.get(Calendar.HOUR)) );
                        strDispTime += ":" + String.format("%02d", mCal.get(Calendar.MINUTE) );
                        String.format("%02d", mCal.get(Calendar.SECOND) );

                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 2       Company=[" +strCompID+ "], todayText=[" + strTodayInfo + "], nextWorkText=[" + strNextWorkText + "]");
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 2   dispDateStr=[" +dispDateStr+ "], dispTimeStr=["+dispTimeStr+"]");
                        ShiftWorkActivity2.log("mylog", "ShiftWorkJobService 2 alaramTimeStr=[" +strDispTime+ "], subtractTime=["+subtractTime+"]");

                        // The optional status notification is posted only when an alarm is
                        // actually scheduled.
                        if(isNotiOnOff){
                        	strMessage = "근무알람 : "+dispDateStr+","+strDispTime+" ";
                        	showNotification(strMessage);
                        }

                        Bundle bundle = new Bundle();
                        // Fixed request code: with FLAG_UPDATE_CURRENT and the same target
                        // activity, each run reuses one PendingIntent. AlarmManager.set with an
                        // equal PendingIntent replaces the earlier alarm instead of adding a
                        // second one.
                        int alarmID = 154101;

                        bundle.putInt("AlarmID", alarmID);
                        bundle.putString("todayText", strTodayInfo);
                        bundle.putString("todayEvent", strMessageInfo);
                        bundle.putString("nextWorkText", strNextWorkText);
                        bundle.putString("nextWorkTime", strNextWorkTime);
                        // whenAlarm is stored before the 20-second shift applied below.
                        bundle.putLong("whenAlarm", whenAlarm);

                        mCal.add(GregorianCalendar.SECOND, adjustmentSeconds);    // n초 전에 알람을 설정..   -20초 전에 설정
                        whenAlarm = mCal.getTimeInMillis();

                        Intent alarmIntent = new Intent(context, ShiftWorkAlarmActivity.class);
                        alarmIntent.putExtras(bundle);
                        PendingIntent pending = PendingIntent.getActivity(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        alarmManager.set(AlarmManager.RTC_WAKEUP, whenAlarm, pending);
                        strMessage = "ShiftWorkJobService 3 set Alarm when[" +mCal.getTime().toLocaleString()+ "] alaramTime=["+strDispTime+"] Reset OK !!";
                    }else{
                        // Past, too-near or suppressed alarms are only logged; an alarm scheduled
                        // by an earlier run is left in place.
                        strMessage = "ShiftWorkJobService 3 set Alarm when[" +mCal.getTime().toLocaleString()+ "], now=["+whenNow+"] Already passed !!";
                    }
                    ShiftWorkActivity2.log("mylog", strMessage);
            }

            // Same 10-second margin as the alarm check.
            long whenWidget   = mNowCal.getTimeInMillis() + AlarmManager.INTERVAL_HOUR / 360;
            // A stored base time later than now plus 10 seconds is pulled in to now plus 10
            // seconds with a zero interval, so the widget refreshes almost at once. Otherwise the
            // stored time plus the configured interval is used. With no stored time the base is
            // now, so the default "30" schedules the refresh 30 minutes ahead.
            if(longBaseWidgetTime > whenWidget) {
                longBaseWidgetTime = whenWidget;
                strWidgetUpdateTime = "0";
            }
            resetAlarmWidget(context, intBaseWidgetID, longBaseWidgetTime, strWidgetUpdateTime);

        } catch (Exception ex) {
            ThreadLogger.log(".ShiftWorkJobService..presetAlarm..exception:" + ex.getMessage());
            ex.printStackTrace();
        }
		
		ThreadLogger.log(".ShiftWorkJobService..presetAlarm..end");
		return false;
	}

    // 주어진 Context로 초기화한 뒤 알람을 설정한다.
    public void presetAlarmAlone(Context context){
        ThreadLogger.log(".ShiftWorkJobService..1.presetAlarmAlone..start");

        // Fills the fields from the caller's context as onCreate does, which presetAlarm needs
        // before it can read preferences or schedule alarms.
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        logWrapper = new ShiftWorkActivity2();

        presetAlarm();

        ThreadLogger.log(".ShiftWorkJobService..1.presetAlarmAlone..end");
    }

	/**
	 * Initialises the shared context and service fields once per service instance; onStartJob
	 * relies on them.
	 */
	@Override
	public void onCreate() {
		ThreadLogger.log(".ShiftWorkJobService..1.onCreate..start");
		
		super.onCreate();
		context = this.getApplicationContext();	    	    		
		alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        logWrapper = new ShiftWorkActivity2();
		
		ThreadLogger.log(".ShiftWorkJobService..1.onCreate..end");
	}

	/**
	 * Runs presetAlarm on the calling thread and returns false, telling JobScheduler the work is
	 * already finished so no jobFinished call is needed.
	 */
	@Override
	public boolean onStartJob(JobParameters params) {		
		ThreadLogger.log(".ShiftWorkJobService..2.onStartJob..start");
		
		presetAlarm();
		boolean isyet = false;
		
		ThreadLogger.log(".ShiftWorkJobService..2.onStartJob..continue:(" + isyet + ")..end");
		return isyet;		
	}

	/**
	 * Returning true asks JobScheduler to reschedule the job if the system stops it while it is
	 * still running.
	 */
	@Override
	public boolean onStopJob(JobParameters params) {
		
		ThreadLogger.log(".ShiftWorkJobService..3.onStopJob..start");
	
		return true;
	}
}
