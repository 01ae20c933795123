package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import c.a.a.n;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {

    private ShiftWorkActivity2 logger;
    private Context mainContext;
    protected SharedPreferences prefs;
    private AlertDialog dialog;
    private LayoutInflater inflater;
    String[] alarmTimes, shiftLabels, alarmLabels, mustItems;
    String[] choices2, choices3;

    public HashMap holidayList = new HashMap();

    private int intSelectedYear, intSelectedMonth, intSelectedDay;
    private int appCode = 0;
    private String appVersion = "1.20";
    private String strTheme = "white";
    private String appTag = "myshiftapp";
    private String desingName = "교대근무";

    private RelativeLayout adLayout;
    private Vector<TextView> days_Memo;

    protected HashMap dataMap = new HashMap(), cache = new HashMap();
    protected Vector items = new Vector();

    // Base Info
    private String strWebAppVersion = "1.20";
    private int intWebAppRelease = 88, count1 = 0, counter = 0;
    private String strAppHolidayDate = "2014.01.01", trAppWisesayDate = "2014.01.01";
    private StringBuffer strWebNewNotice=new StringBuffer();
    private String strLabelF = "0", strLabelG = "0", strAlarmState = "0", strAlarmOffset = "0", strTimeFormatFlag = "0", strCalCode = "0";
    private String strCachedText;
    private boolean justShowAds = false;
    private int highlightColor = -16711936;

    // 목록 다이얼로그의 한 줄 항목
    public class ItemData {
        String label=null, title=null, theme=null, date=null;
    }

    private int lastShownPage;

    private boolean personal_policy_agree;

    private SensorEventListener listenerFlip;
    private ViewFlipper flipper;

    HashMap mapBaseInfo;
    private ProgressDialog progressDialog;

    private boolean BWEYE_ADS_USE_FLAG = false;
    private boolean GSEYE_ADS_USE_FLAG = false;
    private boolean mAdShowPro = false;
    private boolean CUST_FULLAD_FLAG = false;
    private boolean FULLPAGE_AD_FLAG = true;
    private boolean FIRSTSHOW_AD_FLAG = false;
    private String CUST_FULLAD_DOWS = null;
    private String FULLPAGE_AD_DOWS = null;

    // 로그 전송 후 올해와 내년 공휴일 정보를 읽어 온다
    class BackgroundLoadTask extends AsyncTask<String, Void, String> {
        String result;
        ProgressDialog progressDialog = new ProgressDialog(ShiftWorkActivity.this);

        @Override
        protected String doInBackground(String... params) {

            result = sendLogData(params[0].toString());
            result = fetchHolidays(ShiftWorkActivity.this, todayYear + 0);
            result = fetchHolidays(ShiftWorkActivity.this, todayYear + 1);

            return result;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            logger.log("mylog", "backGroundTask result : " + result);
        }
    }

    private class FlipListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        @Override
        public void onSensorChanged(SensorEvent event) {
            int currentDisplayedViewChildindex;
            int x = (int) event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            currentDisplayedViewChildindex = flipper.getCurrentView().getId();

            if (-1 < x && x < 1) {
                readyForFlip = true;
            } else {
                if (isRefreshing && readyForFlip &&  x > 5) {
                    showNextPage(currentDisplayedViewChildindex);
                    readyForFlip = false;
                } else if (isRefreshing && readyForFlip && x < -5) {
                    showPreviousPage(currentDisplayedViewChildindex);
                    readyForFlip = false;
                }
            }
        }
    }

    private class IdleSensorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        @Override
        public void onSensorChanged(SensorEvent event) { }
    }

    private String fetchHolidays(Context mainContext, int readYear) {

    	int recordCount = 0, index = 0;

        logger.log("mylog", new StringBuffer()
                .append("backGroundTask").append(" ")
                .append(" HttpReadHolidays")
                .append("..")
                .append("readYear:")
                .append(readYear).toString());

    	String network="nothing";

    	try {
	        // Check Network
	        ConnectivityManager cManager = (ConnectivityManager) mainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mobile = cManager.getActiveNetworkInfo();
	        if(mobile!=null){
	            network = mobile.getTypeName();

                logger.log("mylog", new StringBuffer()
                        .append("backGroundTask").append(" ")
                        .append(" HttpReadHolidays")
                        .append(" network=").append("[")
                        .append(network).append("]").toString());

                // Get last called time
                String strDefKeyHolidayCalledDate = "DAYHOLIDAY_" +String.valueOf(readYear)+"0000";
                String strStoredDate = this.prefs.getString(strDefKeyHolidayCalledDate, null);

                logger.log("mylog", new StringBuffer()
                        .append("backGroundTask").append(" ")
                        .append(" HttpReadHolidays")
                        .append(" ")
                        .append("key:" ).append(strDefKeyHolidayCalledDate)
                        .append(":[").append(strAppHolidayDate).append("]")
                        .append(", strStoredDate=").append("[").append(strStoredDate).append("]").toString());

                // 저장된 갱신일이 서버의 공휴일 갱신일과 다를 때만 다시 읽음
                if( strStoredDate == null  || !strStoredDate.equals(strAppHolidayDate) ) {

                    // Clear Stored Holiday Date..
                    String sDelKey=null;
                    ArrayList  a = new ArrayList(this.prefs.getAll().keySet());
                    SharedPreferences.Editor editor = this.prefs.edit();
                    int intDel=0;

                    for (int ai=0 ;ai<a.size();ai++){

                        sDelKey = a.get(ai).toString();
                        if( sDelKey.startsWith("DAYNORMAL_") || sDelKey.startsWith("DAYHOLIDAY_") || sDelKey.startsWith("DAYJELGI_") || sDelKey.startsWith("DAYOTHER_")) {
                            intDel++;
                            editor.remove(sDelKey);

                            logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("retrieved exists holiday's keys:").append(sDelKey).append(", del:").append(intDel).append("]").toString());
                        }
                    }

                    logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("retrieved exists holiday's delete:").append(intDel).append("]").toString());

                    // URL Access
                    String dayFileName = String.valueOf(readYear)+"_daylist.txt" ;
                    String dayLink = "http://holidays.example/daylist/"+dayFileName;

                    logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("dayFileName ").append(dayFileName).append("]").toString());

                    HashMap xmlDataMap = fetchUrlLines(dayLink);
                    int dataSize = xmlDataMap.size();

                    if( dataSize > 0 ) {

                        String[] xmlData;
                        String sResult, setDateKey=null;

                        String dbgDate=null, dbgType=null,dbgTheme=null;

                        logger.log("mylog",new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(".").append(" record count=").append("[").append(dataSize).append("]").toString());
                        for( index=0; index < dataSize; index++) {

                            sResult = xmlDataMap.get(index).toString();

                            if( sResult!=null ){

                                xmlData = sResult.split(",");
                                dbgDate=xmlData[0]; dbgType=xmlData[1]; dbgTheme=xmlData[2];
                                if( xmlData[1].equals("0") ){ setDateKey = "DAYNORMAL_" + xmlData[0]; }
                                  else if( xmlData[1].equals("1") ){ setDateKey = "DAYHOLIDAY_" + xmlData[0]; }
                                  else if( xmlData[1].equals("2") ){ setDateKey = "DAYJELGI_" + xmlData[0]; }
                                  else { setDateKey = "DAYOTHER_" + xmlData[0]; }

                                logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(" ").append("record loop=").append("[").append(index).append("]")
                                        .append(", ").append("Date=").append("[").append(dbgDate).append("]")
                                        .append(", ").append("Type=").append("[").append(dbgType).append("]")
                                        .append(", ").append("setDateKey=").append("[").append(setDateKey).append("]")
                                        .append(", ").append("sResult=").append("[").append(sResult).append("]").toString());

                                // Set To Prefer
                                editor.putString(setDateKey, sResult);
                                // Set To Map Instance
                                this.holidayList.put(setDateKey, sResult);
                                recordCount++;
                            }
                        }

                        // Set Holiday Called Date
                        editor.putString("DAYHOLIDAY_" +String.valueOf(readYear)+"0000", strAppHolidayDate);
                    } else {
                        logger.log("mylog", "backGroundTask HttpReadHollidays xmlDataMap.size() is 0");
                    }
                    editor.commit();
                }
	        }

    	} catch(Exception e){
            logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(" ").append("network is not avariabled.. error:").append(":").append(e.toString()).toString());
    	}

         logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays")
                 .append(" type=").append("[").append(network).append("]")
                 .append(", recCount=").append("[").append(recordCount).append("]")
                 .append(", holidayList.size=").append("[").append(this.holidayList.size()).append("]").toString());

    	return recordCount+"";
   }

    // 서버 기본 정보(없으면 기본값)를 필드에 반영
   private void applyAppInfo() {
       if(this.mapBaseInfo != null) {
           this.strWebAppVersion = (String) this.mapBaseInfo.get("app_version");
           String str = (String) this.mapBaseInfo.get("app_release");
           if (str == null) {
               str = "0";
           }
           this.intWebAppRelease = Integer.valueOf(str).intValue();

           this.strAppHolidayDate = (String) this.mapBaseInfo.get("holiday_date");   //공휴일
           this.trAppWisesayDate = (String) this.mapBaseInfo.get("wiseday_date");

           this.strWebNewNotice.delete(0, this.strWebNewNotice.length());
           this.strWebNewNotice.append((String) this.mapBaseInfo.get("app_notice"));

           this.BWEYE_ADS_USE_FLAG = "on".equals(this.mapBaseInfo.get("bweye_ads_use_flag"));
           this.GSEYE_ADS_USE_FLAG = "on".equals(this.mapBaseInfo.get("gseye_ads_use_flag"));
           this.mAdShowPro = ((this.BWEYE_ADS_USE_FLAG) || (this.GSEYE_ADS_USE_FLAG));

           this.CUST_FULLAD_FLAG = "on".equals(this.mapBaseInfo.get("cust_fullad_flag"));
           this.CUST_FULLAD_DOWS = ((String) this.mapBaseInfo.get("cust_fullad_dows"));
           this.FULLPAGE_AD_FLAG = "on".equals(this.mapBaseInfo.get("fullpage_ad_flag"));
           this.FULLPAGE_AD_DOWS = ((String) this.mapBaseInfo.get("fullpage_ad_dows"));
           this.FIRSTSHOW_AD_FLAG = "on".equals(this.mapBaseInfo.get("firstshow_ad_flag"));

       } else{
           this.strWebAppVersion = this.appVersion;
           this.intWebAppRelease = this.appCode;
           this.strAppHolidayDate = "2017.01.01";
           this.trAppWisesayDate = "2017.01.01";
           this.strWebNewNotice.delete(0, this.strWebNewNotice.length());
           this.strWebNewNotice.append("0");

           this.BWEYE_ADS_USE_FLAG = false;
           this.GSEYE_ADS_USE_FLAG = false;
           this.mAdShowPro = false;
           this.CUST_FULLAD_FLAG = false;
           this.CUST_FULLAD_DOWS = "0";
           this.FULLPAGE_AD_FLAG = true;
           this.FULLPAGE_AD_DOWS = ",1,2,3,4,5,6,7,";
           this.FIRSTSHOW_AD_FLAG = false;
       }
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(":[").append(this.mapBaseInfo).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strWebAppVersion=").append("[").append(this.strWebAppVersion).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" intWebAppRelease=").append("[").append(this.intWebAppRelease).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strAppHolidayDate=").append("[").append(this.strAppHolidayDate).append("]").append(", trAppWisesayDate=").append("[").append(this.trAppWisesayDate).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strWebNewNotice=").append("[").append(this.strWebNewNotice.toString()).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" bweyeAdsUse=").append("[").append(this.BWEYE_ADS_USE_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" gseyeAdsUse=").append("[").append(this.GSEYE_ADS_USE_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" CustAdsUse=").append("[").append(this.mAdShowPro).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" CustFullAds=").append("[").append(this.CUST_FULLAD_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullAdsDows=").append("[").append(this.CUST_FULLAD_DOWS).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullPageAdsUse=").append("[").append(this.FULLPAGE_AD_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullPageAdsDow=").append("[").append(this.FULLPAGE_AD_DOWS).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" isFirstShowAds=").append("[").append(this.FIRSTSHOW_AD_FLAG).append("]").toString());
   }

   private void showOverTimeTotal(GregorianCalendar date)
   {
       TextView btn = (TextView)findViewById(R.id.pg1_btn_overTimeTotal);
       HashMap rB = getDayTimeMap(date);
       String strDialogTitle = getResources().getString(R.string.btn_list_extratime);
       String dialogDataTotal = (String)rB.get("dialogDataTotal");
       dialogDataTotal = dialogDataTotal + " hr";
       btn.setText(strDialogTitle+":"+dialogDataTotal);
   }
    //이전 페이지
    private void showPreviousPage(int currentDisplayedViewChildindex) {
        if ((lastShownPage == 0) || (lastShownPage != currentDisplayedViewChildindex)) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_left2in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right2out));
            flipper.showPrevious();
            lastShownPage = currentDisplayedViewChildindex;
        }
    }

    //다음 페이지
    private void showNextPage(int currentDisplayedViewChildindex) {
        if ((lastShownPage == 0) || (lastShownPage != currentDisplayedViewChildindex)) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_right2in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left2out));
            flipper.showNext();
            lastShownPage = currentDisplayedViewChildindex;
        }
    }

	private HashMap getDayMoneyMap()
    {
        logger.log("mylog", ".getDayMoneyMap.start");
        HashMap dialogData = new HashMap();
        ArrayList dayArr = new ArrayList();

        int addDay = count1 + 1;
        int numberOfDay = counter + 1;   // 종료일자는 일자정보를 Include함.
        String dayOffset;

        GregorianCalendar date = new GregorianCalendar(intSelectedYear, intSelectedMonth, intSelectedDay);
        if (addDay > 31) { date.set(5, 1); }
        else { date.add(2, -1); date.set(5, addDay); }

        int offsetLoop=0;
        if ( addDay >= 32) { offsetLoop = numberOfDay; }
        else { offsetLoop = 32 - addDay + numberOfDay; }

        long sumMoney = 0;
        int no = 0;

        for (int i = 0; i < offsetLoop; i++) {
            int year = date.get(1);
            int month = date.get(2) + 1;
            int day = date.get(5);

            if (day <= numberOfDay) {
                dayOffset = String.format("%04d", new Object[] { Integer.valueOf(year) }) + String.format("%02d", new Object[] { Integer.valueOf(month) }) + String.format("%02d", new Object[] { Integer.valueOf(day) });

                logger.log("mylog", new StringBuffer().append("getDayTimeMap..in(").append(i).append(") dayKey:[").append(dayOffset).append("]").toString());
                long tmpMoney = this.prefs.getInt("DAYADDMONEY_" + dayOffset, 0);
                String tmpMemo = this.prefs.getString("DAYREASON_" + dayOffset, "");

                if ((tmpMoney > 0) || (tmpMemo.length() > 0)) {
                    no++;
                    sumMoney += tmpMoney;

                    ItemData data = new ItemData();
                    data.label = String.format("%,2d", no);
                    data.title = new StringBuffer().append(month).append(".").append(String.format("%2d", day)).toString();

                    data.theme = new StringBuffer().append(String.format("%,10d", tmpMoney)).append(" 원").toString();
                    data.date = tmpMemo;

                    dayArr.add(data);
                    ShiftWorkActivity2.log("mylog", new StringBuffer()
                                 .append("getDayMoneyMap").append(".").append("no:[").append(data.label).append("]")
                                 .append(", ").append("title:[").append(data.title).append("]")
                                 .append(", ").append("theme:[").append(data.theme).append("]")
                                 .append(", ").append("memo:[").append(data.date).append("]").toString());
                }
            }

            date.add(5, 1);
        }

        String totalTime = String.format("%,10d", sumMoney);
        dialogData.put("dialogDataType", "overtime");
        dialogData.put("dialogDataTheme", "잔업내역");
        dialogData.put("dialogDataLiat", dayArr);
        dialogData.put("dialogDataTotal", totalTime);

        logger.log("mylog", new StringBuffer().append(".getDayMoneyMap").append(" array").append(" ").append("length:").append(dayArr.size()).append(", ").append("Total:").append(totalTime).toString());
        logger.log("mylog",".getDayMoneyMap.end");

        return dialogData;
    }

    private HashMap getTodayTimeMap(){
        return getDayTimeMap(new GregorianCalendar());
    }

    private void showPersonalPolicy() {
        View view = inflater.inflate(R.layout.dlgbox_personal_policy,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view).setCancelable(false);
        final AlertDialog policyDialog = builder.create();
        String url = "file:///android_asset/personal_policy.html";
        if (ShiftWorkActivity2.isNetworkConnected(this.mainContext)) {
            url = "http://policy.example/shift1/policy/personal_policy.html";
        }
        TextView title = (TextView)view.findViewById(R.id.tv_dlgbox_personal_policy_title);
        WebView content = (WebView)view.findViewById(R.id.wv_dlgbox_personal_policy_content);
        title.setText(R.string.msgbox_title_personal_policy);
        content.setWebViewClient(new WebViewClient());
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        content.loadUrl(url);
        ((Button) view.findViewById(R.id.btn_dlgbox_personal_policy_btm_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { ShiftWorkActivity.this.personal_policy_agree = true;policyDialog.dismiss(); }
        });

        policyDialog.show();
    }

    private HashMap getDayTimeMap(GregorianCalendar date)
    {
        logger.log("mylog", ".getDayTimeMap.start");
        HashMap dialogData = new HashMap();
        ArrayList dayArr = new ArrayList();
        int addDay = count1 + 1;
        int numberOfDay = counter + 1;   // 종료일자는 일자정보를 Include함.
        String dayOffset;

        date = new GregorianCalendar(intSelectedYear, intSelectedMonth, intSelectedDay);
        if (addDay > 31) { date.set(5, 1); }
        else { date.add(Calendar.MONTH, -1); date.set(5, addDay); }

        int offsetLoop=0;
        if ( addDay >= 32) { offsetLoop = numberOfDay; }
        else { offsetLoop = 32 - addDay + numberOfDay; }

        float sumTime = 0.0f;
        int no = 0;

        for (int i = 0; i < offsetLoop; i++) {
            int year = date.get(1);
            int month = date.get(2) + 1;
            int day = date.get(5);

            if (day <= numberOfDay) {
                dayOffset = String.format("%4d", new Object[] { Integer.valueOf(year) }) + String.format("%02d", new Object[] { Integer.valueOf(month) }) + String.format("%02d", new Object[] { Integer.valueOf(day) });

                logger.log("mylog", new StringBuffer().append("getDayTimeMap..in(").append(i).append(") dayKey:[").append(dayOffset).append("]").toString());
                float tmpTime = this.prefs.getFloat("DAYADDTIME_" + dayOffset, 0.0f);
                String tmpMemo = this.prefs.getString("DAYREASON_" + dayOffset, "");

                if ((tmpTime > 0.0f) || (tmpMemo.length() > 0)) {
                    no++;
                    sumTime += tmpTime;

                    ItemData data = new ItemData();
                    data.label = String.format("%,2d", no);
                    data.title = new StringBuffer().append(month).append(".")
                            .append(String.format("%2d", day)).toString();
                    data.theme = new StringBuffer().append(String.format("%,3.2f", tmpTime)).append(" hr").toString();
                    data.date = tmpMemo;

                    dayArr.add(data);
                    ShiftWorkActivity2.log("mylog", new StringBuffer()
                                 .append("getDayTimeMap").append(".").append("no:[").append(data.label).append("]")
                                 .append(", ").append("title:[").append(data.title).append("]")
                                 .append(", ").append("theme:[").append(data.theme).append("]")
                                 .append(", ").append("memo:[").append(data.date).append("]").toString());
                }
            }

            date.add(5, 1);
        }

        String totalTime = String.format("%,3.2f", sumTime);
        dialogData.put("dialogDataType", "overtime");
        dialogData.put("dialogDataTheme", "잔업내역");
        dialogData.put("dialogDataLiat", dayArr);
        dialogData.put("dialogDataTotal", totalTime);

        logger.log("mylog", new StringBuffer().append(".getDayTimeMap").append(" array").append(" ").append("length:").append(dayArr.size()).append(", ").append("Total:").append(totalTime).toString());
        logger.log("mylog",".getDayTimeMap.end");

        return dialogData;
    }

    // 유니세프 광고 영역 클릭 시 유니세프 홈페이지 열기
    private void showUnicefAd() {
        logger.log("mylog", "ShiftWorkActivity showUnicef(). start");
        this.adLayout = ((RelativeLayout)findViewById(R.id.page1AdLayout));
        this.adLayout.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View v)
                {
                    ShiftWorkActivity.this.logger.log("mylog", "ShiftWorkActivity showUnicef(). onClick()");
                    Uri unicef_link = Uri.parse("http://www.unicef.or.kr");
                    Intent myIntent = new Intent("android.intent.action.VIEW", unicef_link);
                    ShiftWorkActivity.this.startActivity(myIntent);
                }
        });
        logger.log("mylog", "ShiftWorkActivity showUnicef(). end");
    }

    // dp 값을 픽셀로 변환
    public static int dpToPx(Context context, int dp) {
        float kk = dp;
        float k = 0.0f ;

        try {
            k = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, kk, context.getResources().getDisplayMetrics());
        }catch(Exception e) { }

        return (int)k;
    }

    private void showYearRestTotal()
    {
        TextView btn = (TextView)findViewById(R.id.pg1_btn_yearRestTotal);

        HashMap rB = getRestUsedMap(3);

        String strDialogTitle = getResources().getString(R.string.btn_list_yearRest);
        String dialogDataTotal = (String)rB.get("dialogDataTotal");
        dialogDataTotal = dialogDataTotal + " 일";
        btn.setText(strDialogTitle+":"+dialogDataTotal);
    }
}
