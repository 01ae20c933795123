/*
 * Activity that lets the user pick a date and time and then schedule or cancel a one-shot wake-up
 * broadcast with the action "SHIFTWORKALARM". The two picker listeners keep calendar in step with
 * both pickers. The Set and Cancel buttons build the same PendingIntent from calendar, so Cancel
 * removes whatever Set scheduled.
 */
package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ShiftWorkPresetAlarm extends Activity implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener{

	public final String alarmAction = "SHIFTWORKALARM";
	public final int alarmId = 154101;
	public final int  resetAlarmId = 154102;
	public final int defaultFlags = PendingIntent.FLAG_UPDATE_CURRENT;
	public final String logTag = "mylog";
	
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent = null;
	
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * Target moment: it starts as the creation time and is rewritten, with seconds set to 0, on
	 * each picker change.
	 */
	private GregorianCalendar calendar;
	private NotificationManager notificationManager;

	/**
	 * Builds the broadcast PendingIntent with request code alarmId. PendingIntent matching ignores
	 * extras, so every call yields the same identity and FLAG_UPDATE_CURRENT only refreshes the
	 * carried time; this lets cancelAlarm match the alarm set earlier.
	 */
	private PendingIntent createPendingIntent(){
		//알람에 전달할 값들을 설정한다.
		
		String alarmTime = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());		
		Bundle bundle = new Bundle();
		bundle.putInt("AlarmID", alarmId);						//Noti index
		bundle.putString("nextWorkText", "알람 지정");
		bundle.putString("nextWorkTime", alarmTime);
		bundle.putLong("whenAlarm", calendar.getTimeInMillis());
		
		String alarmText = "사용자 설정 알림입니다.";
		bundle.putString("AlarmText", alarmText);
		
		Intent intent = new Intent(alarmAction);
		intent.putExtras(bundle);
		
		//알람을 담당하는 PendingIntent에 값들을 전달한다.
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 
				alarmId, intent, defaultFlags);	
		
		return pendingIntent;
	}
	
	/**
	 * Cancelling also rewrites the PendingIntent's extras with the current calendar, but the
	 * scheduled alarm is removed either way.
	 */
	private void cancelAlarm(){
		alarmManager.cancel(createPendingIntent());
		
		String message = "CancelAlarm :" + calendar.getTime().toString();
		Log.i(logTag,  message);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();		
	}
	
	private void setAlarm(){
		// If neither picker was changed, calendar still holds the creation time, which has already
		// passed, so AlarmManager delivers the broadcast right away.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), createPendingIntent());

		String message = "SetAlarm :" + calendar.getTime().toString();
		Log.i(logTag,  message);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    	alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
    	
		calendar = new GregorianCalendar();
		Log.i(logTag,  "ShiftWorkPresetAlarm - onCreate:" + calendar.getTime().toString());
    	
        setContentView(R.layout.preset_alarm);
        
        Button setAlarmBtn = (Button)findViewById(R.id.preset_set_alarm);
        setAlarmBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				setAlarm();
			}
		});
        
        Button cancelAlarmBtn = (Button)findViewById(R.id.preset_reset_alarm);
        cancelAlarmBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				cancelAlarm();				
			}
		});
        
        Button closeAlarmBtn = (Button)findViewById(R.id.preset_close_alarm);
        closeAlarmBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        datePicker = (DatePicker)findViewById(R.id.preset_date_pkr);
        // init registers this activity as the date listener; the time listener is attached
        // separately below.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 
        		calendar.get(Calendar.DAY_OF_MONTH), this);
        
        timePicker = (TimePicker)findViewById(R.id.preset_time_pkr);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(this);
    }

	/**
	 * Combines the new time with the date currently shown in datePicker.
	 */
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 
				hourOfDay, minute, 0);
		Log.i(logTag,  "ShiftWorkPresetAlarm - onTimeChanged:" + calendar.getTime().toString());
	}

	/**
	 * Combines the new date with the time currently shown in timePicker, so the two listeners
	 * together keep calendar equal to what the pickers show.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		calendar.set(year, monthOfYear, dayOfMonth, timePicker.getCurrentHour(), 
				timePicker.getCurrentMinute(), 0);
		Log.i(logTag,  "ShiftWorkPresetAlarm - onDateChanged:" + calendar.getTime().toString());
	}
}
