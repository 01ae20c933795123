/*
 * Receives broadcasts and sends each one down one of two paths. The app's own SHIFTWORKALARM
 * action carries extras with the shift texts and alarm time set by ShiftWorkService; it opens
 * ShiftWorkAlarmActivity when alarm display is enabled. Every other action starts
 * ShiftWorkService, which computes and arms the next alarm again. Both paths first log the current
 * notification sound title through logRingtoneTitle.
 */
package kr.co.welsavan.ShiftWork;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.util.Calendar;

public class ShiftWorkReceiver extends BroadcastReceiver implements
		ShiftWorkConstants {

	private int cntReceive = 1;
	private String alarmAction = "SHIFTWORKALARM";
	private String action2 = "android.intent.action.ACTION_CLOSE_SYSTEM_DIALOGS";
	private String action3 = "android.intent.action.ACTION_BOOT_COMPLETED";
	private String action4 = "android.intent.action.ACTION_DATE_CHANGED";
	private String action5 = "android.intent.action.ACTION_TIME_TICK";
	private String action6 = "android.intent.action.ACTION_SCREEN_ON";
	private String action7 = "android.provider.Telephony.SMS_RECEIVED";
	private String action8 = "android.provider.Telephony.RECEIVE_SMS";
	private final String action9 = "android.intent.action.BOOT_COMPLETED";
	private Uri mRingtoneUri;

	/**
	 * Queries the internal audio store for rows flagged as notification sounds and takes the title
	 * of the first row, or a fixed fallback message when there are none. The cursor is closed
	 * before logging, and any exception is only printed, so a failed query never stops the
	 * broadcast from being handled.
	 */
	private void logRingtoneTitle(Context context) {
		try {
			mRingtoneUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
			ContentResolver resolver = context.getContentResolver();
			if (resolver == null) {
				return;
			}
			String title = "";
			Cursor cursor = resolver.query(mRingtoneUri, null, "is_notification=1", null, null);
			
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				title = "ringtone title : " + cursor.getString(cursor.getColumnIndex("title"));
			} else {
				title = "무음 또는 설정되지 않았음";
			}
			if (cursor != null) cursor.close();

			log("mylog", title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onReceive(final Context context, Intent intent) {
		log("mylog", this.getClass().getName() + ">> .. onReceive start ");

		final SharedPreferences settingPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Calendar calendar = Calendar.getInstance();
		int mnowHour = calendar.get(Calendar.HOUR_OF_DAY);
		int mnowMinute = calendar.get(Calendar.MINUTE);
		int mnowSecond = calendar.get(Calendar.SECOND);

		String aActionName = intent.getAction();

		int nAlarmID = intent.getIntExtra("AlarmID", -1);
		// Defaults to true, so alarms are shown until the user turns the setting off. The alarm
		// text below is added to the forwarded extras under the key AlarmText.
		boolean isAlarmDisp = settingPrefs.getBoolean("keyAlarmDisplayOnOff",
				true);
		String alarmText = settingPrefs.getString("keyAlarmText", "이제 출근준비 하세요");

		log("mylog", "SW_Receive!,No=[" + nAlarmID + "] action=["
				+ aActionName + "]" + ", isAlarmDisp=[" + isAlarmDisp + "]");

		// The action string matches the one ShiftWorkService puts on the broadcast it schedules
		// with AlarmManager, so only those scheduled alarms take this branch.
		if (aActionName.equals(alarmAction)) {
			// 알람 처리

			Bundle bun=intent.getExtras();
			int AlarmID = bun.getInt("AlarmID", -1);
			String todayText= bun.getString("todayText");
			String todayEvent= bun.getString("todayEvent");
			String nextWorkText= bun.getString("nextWorkText");
			String nextWorkTime= bun.getString("nextWorkTime");
			long whenAlarm= bun.getLong("whenAlarm");
			
			log("mylog", "RECEIVER_ALARM : todayText=[" + todayText +"]"
					+", todayEvent=[" + todayEvent +"]"
					+", nextWorkText=[" + nextWorkText +"]"
					+", nextWorkTime=[" + nextWorkTime +"]");

			// With display turned off, the alarm is dropped without any screen, and this branch
			// schedules nothing further.
			if (!isAlarmDisp) {
				return;
			}
			
			logRingtoneTitle(context);
			log("mylog", "ALARM_ACTION : alarm service ON");

			Intent alarmDisp = new Intent(context, ShiftWorkAlarmActivity.class);
			bun.putString("AlarmText", alarmText);
			
			alarmDisp.putExtras(bun);
			// The fixed request code 154101 with FLAG_UPDATE_CURRENT replaces the extras of any
			// earlier pending activity intent, so the activity receives this alarm's bundle,
			// including the added AlarmText.
			PendingIntent sender = PendingIntent.getActivity(context, 154101, alarmDisp, PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				sender.send();
				return;
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}

		} else {

			// Boot and every other non-alarm broadcast start the service through a PendingIntent
			// with request code 154103; each start makes the service recompute the next shift
			// alarm and the widget update.
			Intent intentService = new Intent(context, ShiftWorkService.class);
			PendingIntent pIntent = PendingIntent.getService(context, 154103,
					intentService, 0);
			try {
				logRingtoneTitle(context);
				if (pIntent != null) {

					pIntent.send();

				}
				log("mylog", "RECEIVER_ACTION : start service");

			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}

	}

	protected void log(String tag, String text) {
	}

}
