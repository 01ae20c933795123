/*
 * Home-screen widget provider bound to the old layout, showing today's date and weekday and the
 * next shift text and time, and opening the app when tapped. onReceive redraws through
 * updateWidgetDetail on platform or alarm updates, then resetAlarmWidget schedules the next update
 * broadcast to this class. WIDGET_CLICK goes to clickAppWidget, and onUpdate redraws every placed
 * instance. saveEnvironment stores the chosen id in "ShiftWorkpref", and updateWidgetDetail reads
 * it back. Both this provider and ShiftWorkAppWidgetNew write the "baseWidget_TIME" entry, so it
 * holds whichever one saved last.
 */
package kr.co.welsavan.ShiftWork;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 에니메이션 처리를 하지 않는다.
 */
public class ShiftWorkAppWidgetOld extends AppWidgetProvider implements ShiftWorkConstants
{	
	private static final String TAG = "mylog";

	private AlarmManager alarmManager;
	private String companyCode = "";
	private boolean ringOnOff = false;
	private boolean alarmDisplayOnOff = false;
	/**
	 * Id used when a broadcast lacks a single widget id. It is 0 on a fresh instance, assigned by
	 * updateAppWidget, and assigned by saveEnvironment only while it is still 0.
	 */
	private int baseWidgetId = 0;

	/**
	 * preferences holds the user settings and widgetPrefs the "ShiftWorkpref" file.
	 * updateWidgetDetail reloads both on each redraw, and clickAppWidget reloads preferences.
	 */
	protected SharedPreferences preferences, widgetPrefs;

	/**
	 * 일반 Method
	 */
	protected void logDebug(String tag, String msg)
	{
		// debug logging is disabled
	}

	/**
	 * Picks the settings screen when the saved company code is empty, otherwise the main activity,
	 * and puts the widget id in the extras. The PendingIntent is sent immediately from the
	 * receiver, and any exception, such as a cancelled intent, ends the method silently.
	 */
	private void clickAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
	{
		logDebug(TAG, "ShiftWorkAppWidget clickAppWidget id=[" + appWidgetId + "]");

		try 
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String companyCode = preferences.getString("keyCompanylist", "");
			String mainActivity = context.getResources().getString(R.string.app_name_main_activity);

			Intent detailIntent = null;
			
			if ((companyCode == null) || (companyCode.equals(""))) 
			{
				detailIntent = new Intent(context, ShiftWorkSetting.class);
				detailIntent.putExtra("appWidgetId", appWidgetId);
			}
			else 
			{
				detailIntent = new Intent(context, ShiftWorkActivity.class);
				detailIntent.putExtra("appWidgetId", appWidgetId);
			}

			PendingIntent pendingLaunchApp = PendingIntent.getActivity(context, appWidgetId, detailIntent, 0);
			pendingLaunchApp.send();
		}
		catch(Exception pie)
		{
			// 그냥 종료한다.
		}
	}

	/**
	 * Arms one RTC_WAKEUP alarm that broadcasts ACTION_APPWIDGET_UPDATE to this provider. Since
	 * onReceive calls this after every redraw, each handled update schedules the one after it.
	 */
	private void resetAlarmWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
	{
		logDebug(TAG, "ShiftWorkAppWidgetOld resetAlarmWidget id=[" + appWidgetId + "]");
		alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		String intervalBase = "30";  //기본 default
		if (preferences != null) 
		{
			intervalBase = preferences.getString("keyWidgetUpdateTime", "30");
		}

		int interval = Integer.parseInt("600");  //기본 default
		// 원하는 시간이 되기 millisecond = 현재시간 + 원하는 시간만큼 기다린다.
		GregorianCalendar oCal = new GregorianCalendar();
		// 600 minutes times 60000 ms is 36,000,000 ms, ten hours ahead of now, which fits easily
		// in an int before widening to long.
		long when = oCal.getTimeInMillis() + interval * 60000;

		Intent nIntent = new Intent(context, ShiftWorkAppWidgetOld.class);
		nIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		nIntent.putExtra("appWidgetId", appWidgetId);
		// The class, action and request code are identical to the auto-update PendingIntent in
		// updateWidgetDetail, so both resolve to one PendingIntent, and set replaces any earlier
		// alarm for it instead of stacking another.
		PendingIntent pending = PendingIntent.getBroadcast(context, appWidgetId, nIntent, 0);
		alarmManager.set(AlarmManager.RTC_WAKEUP, when, pending);

		logDebug(TAG, "ShiftWorkAppWidgetOld resetAlarmWidget date=[" + oCal.getTime() + "] ,when=[" + when + "]");

		// Stores baseWidgetId, which adopts this id only when it is still 0, along with the
		// current time.
		saveEnvironment(context, appWidgetId);
	}

	/**
	 * Saves baseWidgetId under "baseWidgetOld_ID" and the current time under "baseWidget_TIME",
	 * and commit writes before returning. Example: onUpdate with ids 3 then 7 assigns each in
	 * turn, so 7 remains stored.
	 */
	private void saveEnvironment(Context context, int appWidgetId)
	{
		GregorianCalendar oCal = new GregorianCalendar();

		if (baseWidgetId == 0) baseWidgetId = appWidgetId;

		logDebug(TAG, "ShiftWorkAppWidgetOld saveEnvironment date=[" + oCal.getTime() + "] ,baseWidgetId=[" + baseWidgetId + "]");

		widgetPrefs = context.getSharedPreferences("ShiftWorkpref", context.MODE_PRIVATE);
		SharedPreferences.Editor edit_base = widgetPrefs.edit();
		edit_base.putInt("baseWidgetOld_ID", baseWidgetId);
		edit_base.putLong("baseWidget_TIME", oCal.getTimeInMillis());
		edit_base.commit();
	}

	/**
	 * Assigns the base id first, so saveEnvironment persists this widget's id instead of an
	 * earlier nonzero one.
	 */
	private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) 
	{
		logDebug(TAG, "ShiftWorkAppWidget updateAppWidget id=[" + appWidgetId + "]");
		baseWidgetId = appWidgetId;

		// for widget refresh
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		updateWidgetDetail(context, manager, appWidgetId);

		saveEnvironment(context, appWidgetId);
	}

	/**
	 * Same as the new widget but bound to the old layout ids; both providers share the
	 * "ShiftWorkpref" keys except the base id, kept here under "baseWidgetOld_ID".
	 */
	private void updateWidgetDetail(Context context, AppWidgetManager appWidgetManager, int appWidgetId) 
	{
		logDebug(TAG, "ShiftWorkAppWidget updateWidgetDetail id=[" + appWidgetId + "]");

		SimpleDateFormat sdfmd = new SimpleDateFormat("MM.dd");
		SimpleDateFormat sdfHm = new SimpleDateFormat("HH.mm");
		GregorianCalendar oCal = new GregorianCalendar();
		String today = "";
		int dayOfWeek = 0;
		String nextWorkText = "";
		String nextWorkTime = "";
		String company = "";
		String mode = String.valueOf(appWidgetId);

		// 오늘
		today = sdfmd.format(oCal.getTime());
		// 요일
		dayOfWeek = oCal.get(Calendar.DAY_OF_WEEK) - 1;

		// 현재 위젯에있는 시간
		long currTime = oCal.getTimeInMillis();

		/* Here we define our views from the widget layout */
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_old_widget);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The "ShiftWorkpref" file supplies the company id and the base id and time saved earlier.
		widgetPrefs = context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);

		if (preferences != null) 
		{
			companyCode = preferences.getString("keyCompanylist", "");
			//사운드재생은 하지 않는다.
			ringOnOff = preferences.getBoolean("keyRingOnOff", false);
			alarmDisplayOnOff = preferences.getBoolean("keyAlarmDisplayOnOff", false);
		}

		// base id for the pending intents
		int basePendingAppWidgetId = appWidgetId;
		if (widgetPrefs != null) 
		{
			// A fixed default company id is used until one has been stored.
			company = widgetPrefs.getString("Companylist_ID", "welsavan");

			// When no base id has been stored, the id passed in stays in place.
			basePendingAppWidgetId = widgetPrefs.getInt("baseWidgetOld_ID", appWidgetId);
			currTime = widgetPrefs.getLong("baseWidget_TIME", oCal.getTimeInMillis());
		}

		MainTitleSetter titleSetter = new MainTitleSetter(context);
		// The three fields read next come from this titleSetter after the call, computed for the
		// resolved company and the current calendar.
		titleSetter.getTodayInfo2(company, oCal);

		nextWorkText = titleSetter.nextWorkText;
		nextWorkTime = titleSetter.nextWorkTime;
		String companyName = titleSetter.companyName;
		
		String time = "";
		time = sdfHm.format(oCal.getTime());

		if (ringOnOff) 
		{
			// With ring enabled, a note sign is appended to the time text.
			nextWorkTime += "♬";
		}

		// DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, so subtracting one yields a 0-6
		// index. A Friday gives 6 - 1 = 5 and weekdayNames[5], appended in parentheses after
		// "MM.dd".
		String today_desc = today +"(" + ShiftWorkConstants.weekdayNames[dayOfWeek] + ")";
		String work_time = nextWorkTime;
		String work_desc = nextWorkText;

		if (companyCode == null || companyCode.equals("")) {
			companyCode = "교대근무";
		}

		if (companyName == null || companyName.equals("")) { // 없을 경우 0자로 변경하여 안나오게 한다.
			companyName = ""; // in text view...
		}

		if (work_desc == null || work_desc.equals("")) {
			// A blank shift text is replaced by "교대근무" so this view always shows something.
			work_desc = "교대근무";
		}

		// A nonzero incoming id wins over the stored one. Only an id of 0, as from an update
		// broadcast without an id extra while baseWidgetId is 0, falls back to the stored
		// "baseWidgetOld_ID".
		if (appWidgetId != 0)
		{
			basePendingAppWidgetId = appWidgetId;
		}

		companyCode += companyName;
		
		// The resolved id now drives both PendingIntents and the final push to the widget manager.
		appWidgetId = basePendingAppWidgetId;

		// click: open the app
		Intent intentManualUpdate = new Intent(context, ShiftWorkAppWidgetOld.class);
		// WIDGET_CLICK returns to onReceive, which passes it to clickAppWidget to open the app.
		intentManualUpdate.setAction("WIDGET_CLICK");
		intentManualUpdate.putExtra("appWidgetId", appWidgetId);
		PendingIntent pendingManualUpdate = PendingIntent.getBroadcast(
				context,
				appWidgetId,
				intentManualUpdate, 0);

		// auto update
		Intent intentAutoUpdate = new Intent(context, ShiftWorkAppWidgetOld.class);
		// A different action from the click intent keeps the two PendingIntents separate despite
		// their shared request code.
		intentAutoUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intentAutoUpdate.putExtra("appWidgetId", appWidgetId);
		PendingIntent pendingAutoUpdate = PendingIntent.getBroadcast(
				context,
				appWidgetId,
				intentAutoUpdate, 0);

		// Taps on the company, date and shift-text views open the app. The time view, wired below,
		// forces an immediate redraw and reschedule through onReceive.
		views.setOnClickPendingIntent(R.id.widget_old_company, pendingManualUpdate);
		views.setOnClickPendingIntent(R.id.widget_old_today_desc, pendingManualUpdate);
		views.setOnClickPendingIntent(R.id.widget_old_work_desc, pendingManualUpdate);
		
		// auto update setting
		views.setOnClickPendingIntent(R.id.widget_old_work_time, pendingAutoUpdate);

		//갱신되는 날짜를 확인하기위한 테스트 코드
	    int currentyear = oCal.get(Calendar.YEAR);
	    int currentMonth = oCal.get(Calendar.MONTH) + 1;
	    int currentDay = oCal.get(Calendar.DAY_OF_MONTH);

		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, appWidgetId=["+appWidgetId+"]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, mCloseYear=[2011], mYear=[" + currentyear + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, mCloseMonth=[12], mMonth=[" + currentMonth + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, mCloseDay=[1], mDay=[" + currentDay + "]");

		// The company view always shows the app_ver_title resource, while companyCode and
		// companyName appear only in the debug log.
		views.setTextViewText(R.id.widget_old_company, context.getResources().getString(R.string.app_ver_title));
		views.setTextViewText(R.id.widget_old_today_desc, today_desc);
		views.setTextViewText(R.id.widget_old_work_desc, work_desc);
		views.setTextViewText(R.id.widget_old_work_time, work_time);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);

		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, appWidgetId=[" + appWidgetId + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, company_code=[" + companyCode + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, today_desc=[" + today_desc + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, work_desc=[" + work_desc + "]");
		logDebug(TAG, "ShiftWorkAppWidgetOld updateWidgetDetail result, work_time=[" + work_time + "]");
	}

	/**
	 * Logs only, since enabling the widget requires no setup here.
	 */
	public void handleEnabled(Context context, AppWidgetManager gm, int appWidgetId) 
	{
		logDebug(TAG, "ShiftWorkAppWidget onEnabled id=["+appWidgetId+"]");
	}

	/**
	 * 
	 * Android 제어 Method 
	 * 
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		logDebug(TAG, "ShiftWorkAppWidget onReceive");
		
		// super.onReceive dispatches the standard widget actions to callbacks such as onUpdate
		// first, so a platform update has already redrawn every instance before the branch below
		// runs.
		super.onReceive(context, intent);	
		String action = intent.getAction();
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
		{
			logDebug(TAG, "android.appwidget.action.APPWIDGET_UPDATE");
			// The alarm stores the id under "appWidgetId", which is EXTRA_APPWIDGET_ID; the
			// platform's update carries only the id list, so it falls back to baseWidgetId.
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, baseWidgetId);
			
			// for widget refresh
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Redrawing before rearming keeps the alarm cycle alive after every handled update,
			// and resetAlarmWidget also saves the base id.
			updateWidgetDetail(context, manager, appWidgetId);

			resetAlarmWidget(context, manager, appWidgetId);
		}
		else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
		{
			logDebug(TAG, "android.appwidget.action.APPWIDGET_ENABLED");
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, baseWidgetId);
			
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			handleEnabled(context, manager, appWidgetId);
		}
		else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
		{
			logDebug(TAG, "android.appwidget.action.APPWIDGET_DISABLED");
		}
		else if (action.equals("WIDGET_CLICK"))
		{
			logDebug(TAG, "onReceive: CLICK Button");

			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, baseWidgetId);
			
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Opens the app for the id in the click intent, or for baseWidgetId when the intent
			// carries none.
			clickAppWidget(context, manager, appWidgetId);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		logDebug(TAG, "ShiftWorkAppWidget onUpdate id_COUNT=[" + appWidgetIds.length + "]");

		// The passed ids are not used. Every instance of this provider class known to the widget
		// manager is redrawn, and with none placed the loop is skipped.
		ComponentName componentName = new ComponentName(context, this.getClass());

		// Get all ids
		// (A specific list of Widgets to update is also available.)
		int[] newWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		
		//해당 widget 모두 update
		for (int widgetId : newWidgetIds)
		{
			// Each call saves its id as the base, so the final id in the loop is the one that
			// stays stored.
			updateAppWidget(context, appWidgetManager, widgetId);
		}
	}
}
