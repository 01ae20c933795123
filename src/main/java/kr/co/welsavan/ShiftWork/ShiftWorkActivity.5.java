package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import c.a.a.n;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {

    private static final String LOG_TAG = "mylog";
    public int screenWidth, screenHeight;

    private JobScheduler jobScheduler;

    protected SharedPreferences settingsPrefs;
    protected SharedPreferences prefs;
    private Resources resources;
    private int displayYear, month;

    // 로그 전송 객체
    private ShiftWorkActivity2 logger;

    private String companyCode = "POSCO_43_AJ";
    private String companyCode2 = "POSCO_43_";
    private String companySuffix = "AJ";
    private String cityName = "pohang";
    private String appTag = "mycompany";
    private String officeName = "교대근무";
    private int workshiftCount = 1;

    private String alarmText 	= "출근준비합시당";
    private String ringTone 	= "ringtone";
    private String beforeKey 	= "Before_060";
    private String afterKey 	= "After_005";
    private String alarmDefault = "30";
    private String screenTheme 	= "white";
    private String alarmState   = "0";
    private String labelF       = "0";
    private String labelG       = "0";
    private String alarmOffset  = "0";
    private String partOffset   = "0";
    private String dayOffset    = "0";
    private String labelK       = "0";
    private String adState      = "0";
    private String prefValue3   = "0";
    private String prefValue4   = "0";

    private int shiftOffset0 = 0;
    private int shiftOffset1 = 0;
    private int shiftOffset2 = 0;
    private int shiftOffset3 = 0;
    private int shiftOffset4 = 0;
    private int shiftOffset5 = 0;
    private int shiftOffset6 = 0;
    private int shiftOffset7 = 0;
    private int shiftOffset8 = 0;

    private String fontSizeDays   = "13";
    private String fontSizeLarge  = "13";
    private String fontSizeMemos  = "10";
    private int textSize = 13;
    private int defaultTextSize = 13;
    private int maxRows = 10;

    private String[] beforeKeys	 = null;
    private String[] afterKeys	 = null;
    private String[] afterValues = null;
    private String[] companyIds  = null;
    private String[] cellTitles  = null;
    private String[] cellTimes   = null;
    private String[] pageLabels  = null;

    private boolean firstRun = true;

    // 배경 색상
    private int headerBgColor  = R.color.lineBgWhiteSmoke;
    private int headerBgColor2 = Color.parseColor("#AFEEEE");
    private int blackColor     = Color.BLACK;

    private String cachedText;

    private Vector<TextView>       dayHeaderViews;
    private Vector<TextView>       weekdayHeaderViews;

    public class ItemData {
        String label    = null;
        String title    = null;
        String alarm    = null;
        String date     = null;
    }	

    private static final String TAG_DATE   = "TAG_DATE";

    class DateLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View vw) {
            HashMap map = (HashMap)vw.getTag();
            // The view's tag must be a HashMap holding an Integer under TAG_DATE; otherwise the
            // cast or unboxing throws.
            int todayDate = (Integer)(map.get(TAG_DATE));
            // month is zero-based as in Calendar, so 1 is added for display.
            String clickDate = String.valueOf(displayYear) + "." + String.valueOf(month+1) + "." + String.valueOf(todayDate);	        		
            Toast.makeText(getApplicationContext(), "LongClick Date 는 [" + clickDate + "] 입니다.", Toast.LENGTH_SHORT).show();
            // Returning false leaves the long press unconsumed, so other handlers for the view
            // still see it.
            return false;
        }
    }

    class BackgroundLoadTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog  = new ProgressDialog(ShiftWorkActivity.this);
        String result;

        protected void onPreExecute(){

        }

        /**
         * Runs off the main thread. The log is sent, then holidays for this year and next year are
         * fetched; only the last fetch's result reaches onPostExecute.
         */
        protected String doInBackground(String... companyCode) {
            result = sendLogData(companyCode[0].toString());
            result = fetchHolidays(ShiftWorkActivity.this, todayYear + 0);
            result = fetchHolidays(ShiftWorkActivity.this, todayYear + 1);			
            return result;
        }

        protected void onPostExecute(String result) {
            logger.log(LOG_TAG, "backGroundTask result : " + result);
        }
    }

    private void loadSettings(GregorianCalendar calendar) {
        // The old company code is kept so a change made in settings can be detected after
        // reloading.
        String temp_companyCode = companyCode;
        companyCode2     = settingsPrefs.getString("keyCompanylist", "POSCO_42_");	    
        companySuffix       = settingsPrefs.getString("keyMyWorkshift", "AJ"); 	    
        cityName       		= settingsPrefs.getString("keyMyWorkPlace", "pohang");
        appTag       		= settingsPrefs.getString("keyCompanyName", "mycompany"); 
        officeName     		= settingsPrefs.getString("keyOfficeName", "mybuse"); 
        // keyRingOnOff is read into firstRun, with false when the key is missing.
        firstRun            = settingsPrefs.getBoolean("keyRingOnOff", false);
        alarmText           = settingsPrefs.getString("keyAlarmText", "");
        ringTone            = settingsPrefs.getString("keyRingTone", "");
        beforeKey        	= settingsPrefs.getString("keyRingTime", "");
        afterKey            = settingsPrefs.getString("keyRingNextTime", "");
        alarmDefault    	= settingsPrefs.getString("keyWidgetUpdateTime", "");
        screenTheme      	= settingsPrefs.getString("keyScreenTheme","");
        alarmState          = settingsPrefs.getString("keyWorkAOffset", "0");
        labelF              = settingsPrefs.getString("keyWorkBOffset", "0");
        labelG              = settingsPrefs.getString("keyWorkCOffset", "0");
        alarmOffset         = settingsPrefs.getString("keyWorkDOffset", "0");
        partOffset          = settingsPrefs.getString("keyWorkEOffset", "0");
        dayOffset           = settingsPrefs.getString("keyWorkFOffset", "0");
        labelK              = settingsPrefs.getString("keyWorkGOffset", "0");
        adState             = settingsPrefs.getString("keyWorkHOffset", "0");
        prefValue3          = settingsPrefs.getString("keyWorkIOffset", "0");
        prefValue4          = settingsPrefs.getString("keyRingVolumn", "0");
        fontSizeDays        = settingsPrefs.getString("keyFontSize_days", "13");
        fontSizeLarge       = settingsPrefs.getString("keyFontSize_works", "13");	    
        fontSizeMemos       = settingsPrefs.getString("keyFontSize_memos", "10");	    

        // Font size and row settings are stored as strings by the preference screen;
        // parseIntOrZero turns bad or empty text into 0.
        textSize 		= parseIntOrZero(fontSizeDays);
        defaultTextSize = parseIntOrZero(fontSizeLarge);
        maxRows 		= parseIntOrZero(fontSizeMemos);
        workshiftCount  = prefs.getInt("Workshift_Count", 0);

        shiftOffset0    = parseIntOrZero(alarmState);
        shiftOffset1    = parseIntOrZero(labelF);
        shiftOffset2    = parseIntOrZero(labelG);
        shiftOffset3    = parseIntOrZero(alarmOffset);
        shiftOffset4    = parseIntOrZero(partOffset);
        shiftOffset5    = parseIntOrZero(dayOffset);
        shiftOffset6    = parseIntOrZero(labelK);
        shiftOffset7    = parseIntOrZero(adState);
        shiftOffset8    = parseIntOrZero(prefValue3);

        logger.log(LOG_TAG, "keyCompanylist = [" + companyCode2    	+ "]");
        logger.log(LOG_TAG, "keyMyWorkshift = [" + companySuffix      + "]");	    
        logger.log(LOG_TAG, "keyMyWorkPlace = [" + cityName      	+ "]");
        logger.log(LOG_TAG, "keyAlarmText \t= [" + alarmText     		+ "]");
        logger.log(LOG_TAG, "keyRingTone \t= [" + ringTone       	+ "]");
        logger.log(LOG_TAG, "keyRingTime \t= [" + beforeKey       	+ "]");
        logger.log(LOG_TAG, "keyRingOnOff \t= [" + firstRun    		+ "]");
        logger.log(LOG_TAG, "keyWorkAOffset = [" + alarmState  		+ "]");
        logger.log(LOG_TAG, "keyWorkBOffset = [" + labelF  		+ "]");
        logger.log(LOG_TAG, "keyWorkCOffset = [" + labelG  		+ "]");
        logger.log(LOG_TAG, "keyWorkDOffset = [" + alarmOffset  		+ "]");
        logger.log(LOG_TAG, "keyWorkEOffset = [" + partOffset         + "]");
        logger.log(LOG_TAG, "keyWorkFOffset = [" + dayOffset      	+ "]");
        logger.log(LOG_TAG, "keyWorkGOffset = [" + labelK      	+ "]");
        logger.log(LOG_TAG, "keyWorkHOffset = [" + adState    	+ "]");
        logger.log(LOG_TAG, "keyWorkIOffset = [" + prefValue3       	+ "]");
        logger.log(LOG_TAG, "myWorkShift_Count = [" + workshiftCount       	+ "]");
        logger.log(LOG_TAG, "keyRingVolumn = [" + prefValue4       	+ "]");

        // The full company code is the list prefix joined with the shift suffix, e.g. "POSCO_43_"
        // + "AJ" gives "POSCO_43_AJ". Both parts are trimmed so stray spaces from preferences do
        // not break the comparison below.
        companyCode = companyCode2.trim() + companySuffix.trim();
        beforeKeys       	= getResources().getStringArray(R.array.ringTime_id);
        afterKeys       	= getResources().getStringArray(R.array.ringTime_desc);
        afterValues       	= getResources().getStringArray(R.array.ringTime_shortDesc);
        companyIds       	= getResources().getStringArray(R.array.comanylist_id);
        cellTitles       	= getResources().getStringArray(R.array.companylist_desc);
        cellTimes       	= getResources().getStringArray(R.array.workPlacelist_id);
        pageLabels       	= getResources().getStringArray(R.array.workPlacelist_desc);

        // String concatenation never yields null, so this fallback never takes effect.
        if( companyCode == null) companyCode = "POSCO_43_AJ";;
        // The new company code is applied to fields here but data already loaded is not rebuilt,
        // so the user is told to restart.
        if (!temp_companyCode.equals(companyCode)) {
            Toast.makeText(getApplicationContext(), "회사를 바꾸시면 종료하시고\n다시 시작하세요", Toast.LENGTH_LONG).show();
        }
    }

    // 세팅한다.
    private TableRow buildDayHeaderRow(int workType) {
        int txtSize = textSize - 3;	
        logger.log(LOG_TAG, "setHeadDay() start ....");	
        int forEnd = 0;

        GregorianCalendar calendar = new GregorianCalendar(displayYear, month, 1) ;
        int startDay    = calendar.get(Calendar.DAY_OF_WEEK) -1; //월의 시작요일 봐서 ...

        int dayTxtColor = 0;	
        int forOffset = startDay;
        forEnd = logger.getWorkTypeCode(workType);

        // forEnd comes from logger.getWorkTypeCode and is used as a divisor here, so a work type
        // that maps to 0 throws ArithmeticException before any cell is built.
        int viewWidth = (screenWidth/forEnd) + 2;
        int viewHeight = screenHeight/15;

        //셀의 넓이를 유동적으로 ..
        LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(1, 0, 1, 0);
        TableRow row = new TableRow(this);
        row.setBackgroundColor(resources.getColor(headerBgColor));
        row.setLayoutParams(layoutParams); //row에 대한 크기 ..

        layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(1, 1, 0, 0);		

        // The loop runs forEnd + 1 times because cell 0 is the "일자" label column and cells
        // 1..forEnd are day numbers.
        for (int i = 0; i <= forEnd; i++) {
            int co = 0; 
            TextView tv = new TextView(this);
            tv.setMaxLines(1);	     		    
            if (i == 0) { 
                tv.setText("일자");
            } else {
                // Day number is i plus workType*10, so workType 0 shows days 1..forEnd, workType 1
                // starts at 11, workType 2 at 21; the caller must pick forEnd so the last number
                // does not pass the month's length.
                co = i + ((workType*10));
                // startDay is zero-based (Sunday = 0), so (day + startDay) % 7 is the weekday of
                // the next day, not of the day itself; e.g. a month starting on Wednesday
                // (startDay 3), day 4 gives 0 and is painted red.
                forOffset = (co + startDay)%7;	    					
                tv.setText(String.valueOf(co));
            }
            dayTxtColor = 0;
            dayTxtColor = Color.BLACK;
            if (i !=0) {
                if (forOffset == 0) {
                    dayTxtColor = Color.RED;
                } else if (forOffset == 6) {
                    dayTxtColor = Color.BLUE;
                }
            }
            tv.setTextColor(dayTxtColor);
            // The fixed size 11 is replaced at once by txtSize, which is textSize - 3; a stored
            // day font size below 3 gives zero or negative text size.
            tv.setTextSize(11);
            tv.setTextSize(txtSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.parseColor("#87CDEB"));
            tv.setPadding(0, 0, 0, 0);

            tv.setWidth(viewWidth);
            tv.setLayoutParams(layoutParams);
            dayHeaderViews.add(tv);
            row.addView(tv);
        }
        return row;
    }

    private TableRow buildWeekdayHeaderRow(int workType) {
        int txtSize = textSize - 3;
        logger.log(LOG_TAG, "setHeadDows() start ....");	
        GregorianCalendar calendar = new GregorianCalendar(displayYear, month, 1) ;
        // Unlike buildDayHeaderRow, startDay here is one-based (Sunday = 1), which the -1 in the
        // index formula below offsets.
        int startDay = calendar.get(Calendar.DAY_OF_WEEK); //월의 시작요일

        int forEnd = logger.getWorkTypeCode(workType);
        // Same divisor as in buildDayHeaderRow; the two rows must use the same workType so their
        // cells have equal widths.
        int viewWidth = (screenWidth/forEnd) + 2;
        int viewHeight = screenHeight/15;

        //셀의 넓이를 유동적으로 ..
        LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, 0, 1, 0);
        TableRow row = new TableRow(this);
        row.setBackgroundColor(resources.getColor(headerBgColor));
        row.setLayoutParams(layoutParams); //row에 대한 크기 ..

        layoutParams = new TableRow.LayoutParams();
        layoutParams.setMargins(1, 1, 0, 0);
        layoutParams.width = LayoutParams.WRAP_CONTENT;

        for (int i = 0; i <= forEnd; i++) {
            int co = 0; 
            TextView tv = new TextView(this);
            // Index into weekdayNames for cell i: (i + workType*10 - 1 + startDay) % 7. For a
            // month starting on Wednesday (startDay 4), workType 0, cell 1 gives (1 - 1 + 4) % 7 =
            // 4. For workType 0 and i = 0 the sum is startDay - 1, never negative, so the index
            // stays in 0..6.
            co = (i + ((workType*10)-1) +startDay )%7;	    		    
            // Cell 0 always shows "요일" regardless of co, matching the "일자" label column of the day
            // row so both rows line up.
            tv.setText((i == 0)?"요일":ShiftWorkConstants.weekdayNames[co]);
            int dayTxtColor = 0;	    	
            dayTxtColor = blackColor;
            // Red is skipped for the label cell, but blue is not: the i != 0 check covers only the
            // first branch, so the "요일" cell turns blue when co is 6.
            if (i != 0 && co == 0) {
                dayTxtColor = Color.RED;
            } else if (co == 6) {
                dayTxtColor = Color.BLUE;
            }
            tv.setTextColor(dayTxtColor);    	    	

            tv.setMaxLines(1);
            tv.setTextSize(txtSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(headerBgColor2);
            tv.setPadding(0, 0, 0, 0);
            tv.setWidth(viewWidth);
            tv.setLayoutParams(layoutParams);
            weekdayHeaderViews.add(tv);
            row.addView(tv);
        }

        return row;
    }

    // 화면 높이에 따라 값을 보정한다.
    private int adjustOffsetForScreen(int dayOffset, int offset) {
        // dayOffset 1 moves the value down and 0 moves it up, by an amount chosen by screen height
        // band (<=480, <=800, <=1280, larger); any other dayOffset returns offset unchanged.
        if (dayOffset == 1) {
            if(screenHeight <= 480) {
                offset = offset - 6;
            } else if(screenHeight <= 800) {
                offset = offset - 6;
            } else if(screenHeight <= 1280) {
                offset = offset - 3;
            } else {
                offset = offset - 4;
            }    	    	
        } else if (dayOffset == 0) {
            if(screenHeight <= 480) {
                offset = offset + 4;
            } else if(screenHeight <= 800) {
                offset = offset + 3;
            } else if(screenHeight <= 1280) {
                offset = offset + 5;
            } else {
                offset = offset + 4;
            }    	    	
        }
        return offset;
    }

    private class FlipSensorListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            try{
                // Any exception, such as a null current view in the flipper, is swallowed so a
                // sensor event cannot crash the activity.
                float x = event.values[0];
                // 보이는 화면의 ID를 가져온다
                int curFlipId = flipper.getCurrentView().getId();	
            }
            catch(Exception ex){
                ;
            }
        }
    }

    private class IdleSensorListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
        }
    }

    private class FlipListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        public void onSensorChanged(SensorEvent event) {

            // The X value is truncated to int, so the "between -1 and 1" test below only passes
            // for exactly 0, meaning raw readings strictly between -1 and 1.
            int rotation_x = (int)event.values[0];
            float rotation_y = event.values[1];
            float rotation_z = event.values[2];

            int curFlipId = flipper.getCurrentView().getId();	

            // 센서가 감지한 값이 [ -1 ~ 1 사이 ]의 근접한 값일 경우 tiltReady == true
            // 값의 범위를 벗어나면 반대 쪽 동작을 하기 전 까지는 동작이 멈춘다
            // 그래서 센서를 너무 빨리 움직이면 동작이 안되고, 한 번 원래 자리로 돌아와서 다시 시도해야한다.
            if(-1 < rotation_x && rotation_x < 1) {
                // 감지한 값이 위 조건 (-1 ~ 1) 에 해당하니까 tiltReady 를 켜서
                // 이 범위에서만 동작할 수 있도록 한다.
                tiltReady = true;
            } else {
                // A page turn needs both motion enabled (isRefreshing, from keyMotionOnOff) and
                // tiltReady; clearing tiltReady after a turn stops repeated flips until the device
                // comes back near level.
                if(isRefreshing && tiltReady) {
                    // Values between 1 and 5 in size fall in a dead zone: they do not re-arm and
                    // do not flip.
                    if(rotation_x > 5) {
                        showNextPage(curFlipId);
                        tiltReady = false;
                    } else if(rotation_x < -5) {
                        showPreviousPage(curFlipId);
                        tiltReady = false;
                    }
                }
            }
        }
    }	

    private void initializeActivity() {
        resources       = getResources();
        appContext      = this.getApplicationContext();
        activity        = this;
        inflater        = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Screen size must be loaded before header rows are built, since cell width and height are
        // derived from it.
        loadDisplayMetrics();
        userKey                  = getPhoneNumber();

        // Two stores are used: default preferences hold the settings screen values,
        // "ShiftWorkpref" holds app state such as Workshift_Count.
        settingsPrefs       = PreferenceManager.getDefaultSharedPreferences(this);
        prefs               = getSharedPreferences("ShiftWorkpref", Activity.MODE_PRIVATE);

        // JobScheduler exists only from API 21, so on older devices jobScheduler stays null.
        if (Build.VERSION.SDK_INT >= 21) {
            jobScheduler = (JobScheduler) getSystemService( Context.JOB_SCHEDULER_SERVICE );
        }

        companyCode2  = settingsPrefs.getString("keyCompanylist", "");
        workshiftCount= prefs.getInt("Workshift_Count", 	0);

        // 근무 연도, 월, 일, 요일, 주를 산출	    
        calendar = new GregorianCalendar();
        // The date string is always formatted as yyyy-MM-dd with the Korean locale so it does not
        // depend on the device locale.
        dateFormat = (new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.KOREA)).format(calendar.getTime());
        todayYear     = calendar.get(Calendar.YEAR);  
        todayMonth    = calendar.get(Calendar.MONTH);  
        todayDay      = calendar.get(Calendar.DATE);  
        // DAY_OF_WEEK is 1..7 starting at Sunday; subtracting 1 gives 0..6 to match weekdayNames
        // indexing.
        todayDow      = calendar.get(Calendar.DAY_OF_WEEK) -1;
        todayWeek     = calendar.get(Calendar.WEEK_OF_YEAR);

        // A missing package info only leaves version fields unset; startup continues.
        try {
            PackageInfo pInfo = ((Context)getApplicationContext()).getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            appVersion = pInfo.versionName;
            appCode = pInfo.versionCode;
        } catch (Exception ex) {
            logger.logException(ex);
        }

        // The start log is best effort; a failure is logged and does not stop startup.
        try {
            logger.sendStartLog(userKey, "00", appVersion, appCode, companyCode2);
        } catch(Exception e) {
            logger.logException(e);
        }

        logger.initAppInfo(appContext);

        logger.log(LOG_TAG, "SWactivity AsyncTask execute 1 ============================: " + companyCode2 + "]");	    
        // todayYear must be set before this task runs, since doInBackground uses it to pick the
        // holiday years.
        new BackgroundLoadTask().execute(companyCode2);

        logger.log(LOG_TAG, "SWactivityAsyncTask execute : ===============================holyday]");	    
        new ShiftWorkAsyncTask().execute(this, wiseDate);

        // The view vectors are created after the background tasks start but before any header row
        // is built, since buildDayHeaderRow and buildWeekdayHeaderRow add to them.
        dayNumViews         = new Vector<TextView>();
        dayCellViews        = new Vector<TextView>();
        dayMemoViews        = new Vector<TextView>();
        dayDateLabels       = new Vector<TextView>();
        cellLayouts         = new Vector<LinearLayout>();
        cellHeaders         = new Vector<RelativeLayout>();
        dayHeaderViews 		= new Vector<TextView>();
        weekdayHeaderViews 	= new Vector<TextView>();	
        shiftViews 			= new Vector<TextView>();	   		
        ringTimeIds        	= getResources().getStringArray(R.array.ringTime_id);
        ringTimeShortDescs  = getResources().getStringArray(R.array.ringTime_shortDesc);
        memoTitles       	= getResources().getStringArray(R.array.workPartJolist_id);
        shiftNames0       	= getResources().getStringArray(R.array.workPartJolist_desc);

        memoTexts       	= getResources().getStringArray(R.array.workNumJolist_id);
        memoColors       	= getResources().getStringArray(R.array.workNumJolist_desc);
        dayLabels       	= getResources().getStringArray(R.array.workPartTeamlist_id);
        memoDates       	= getResources().getStringArray(R.array.workPartTeamlist_desc);
        shiftCodes2       	= getResources().getStringArray(R.array.workNumTeamlist_id);
        shiftNames       	= getResources().getStringArray(R.array.workNumTeamlist_desc);
        labelsA       		= getResources().getStringArray(R.array.workPartGwalist_id);
        colorNames2       	= getResources().getStringArray(R.array.workPartGwalist_desc);
        dayLabels2       	= getResources().getStringArray(R.array.workNumGwalist_id);
        alarmLabels       	= getResources().getStringArray(R.array.workNumGwalist_desc);
        choices2       		= getResources().getStringArray(R.array.workPartBanlist_id);
        alarmTimes       	= getResources().getStringArray(R.array.workPartBanlist_desc);
        shiftCodes6       	= getResources().getStringArray(R.array.workNumBanlist_id);
        alarmValues       	= getResources().getStringArray(R.array.workNumBanlist_desc);
        shiftCodes7			= getResources().getStringArray(R.array.workGabBanlist_id);
        shiftNames7			= getResources().getStringArray(R.array.workGabBanlist_desc);
        choices3		    = getResources().getStringArray(R.array.workNumPartlist_id);
        shiftNames9		    = getResources().getStringArray(R.array.workNumPartlist_desc);
        shiftCodes10		= getResources().getStringArray(R.array.workEngPartlist_id);
        shiftNames10		= getResources().getStringArray(R.array.workEngPartlist_desc);

        eventWorkList = getResources().getStringArray(R.array.workSelect_desc);

        Locale sysLocale = getResources().getConfiguration().locale; 
        logger.log(LOG_TAG, "sysLocale : language=[" + sysLocale.getLanguage()+"], country=[" +sysLocale.getCountry()+"]");	    

        // Tilt page turning is on unless the user turned keyMotionOnOff off.
        isRefreshing    = settingsPrefs.getBoolean("keyMotionOnOff", true);
        adLayout        	= (RelativeLayout)findViewById(R.id.page1AdLayout);
        adContainer        	= (RelativeLayout)findViewById(R.id.page2AdLayout);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {  
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}			 
        });	        	            
    }

}
