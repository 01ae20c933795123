package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import c.a.a.n;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {

	private ShiftWorkActivity2 logger;
	protected SharedPreferences settingsPrefs;
    private MainTitleSetter companyInfo;
	private ViewFlipper flipper;

	private int count1 = 0;
	protected HashMap dataMap = new HashMap<>();

	private int appCode = 0;

	public int cellWidth; // 근무표 한 칸의 넓이
	private int cellHeight = 42; // 근무표 한 칸의 높이
	private int textSize = 13; // 텍스트 크기

	private String officeName = "\uad50\ub300\uadfc\ubb34";
	private String appVersion = "1.20";

	public int screenWidth;
	public boolean lightTheme = true;
	private int maxRows = 10;

	private String[] cellTitles = null;
	private String[] cellMemos = null;
	private String[] cellAlarms = null;
	private String[] cellTimes = null;
	private String companyCode2 = "POSCO_43_";
	private String screenTheme = "white";
	private String ringTone = "ringtone";
	private String alarmState = "0";
	private String beforeKey =  "Before_060";
	private String afterKey =  "After_005";
	private String labelG = "0";
	
	private GregorianCalendar calendar;

	private boolean adEnabled = false;
	private String adState = "0";
	View dialogView;
	String[] alarmLabels;
	private boolean showCrossPromo = true;
	View.OnTouchListener dayTouchListener;

	/**
	 * 기기 기울기(X축)로 화면을 앞/뒤로 넘긴다. 수평으로 돌아와야 다음 넘김이 가능하다.
	 */
	private class TiltSensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] values = event.values;
			int tiltX = (int) values[0];
			float tiltY = values[1];
			float tiltZ = values[2];
			int viewId = flipper.getCurrentView().getId();
			// The cast truncates toward zero, so this band holds any reading strictly between -2
			// and 2 (for example 1.9 becomes 1 and -1.9 becomes -1), and only tiltX of 0 passes
			// the test.
			if (-1 < tiltX && tiltX < 1) {
				tiltReady = true;
			} else {
				// Tilt past +5 moves forward and past -5 moves back, but only while isRefreshing
				// is set and the device has returned to level since the last flip; tilts between 1
				// and 5 in either direction do nothing.
				if (isRefreshing && tiltReady && tiltX > 5) {
					showNextPage(viewId);
				} else {
					// Returns without clearing tiltReady, so a weak tilt leaves the device armed
					// for a later strong one.
					if (!isRefreshing || !tiltReady || tiltX >= -5) {
						return;
					}
					showPreviousPage(viewId);
				}
				// Cleared after a flip so that holding the device tilted cannot flip page after
				// page; the next flip needs a reading back near level.
				tiltReady = false;
			}
		}
	}

    private void setupViews() {
		// Splits the screen into seven day columns after a 16 px margin, less 2 px per cell; for a
		// 720 px screen this gives (704 / 7) - 2 = 98.
		cellWidth = ( (screenWidth-16)/7 ) - 2;
		cellHeight = 42;

		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		flipper.setOnTouchListener(dayTouchListener);

		ScrollView sv1 = (ScrollView) findViewById(R.id.scrollView01);
		ScrollView sv2 = (ScrollView) findViewById(R.id.scrollView02);

		sv1.setOnTouchListener(dayTouchListener);

		TableLayout fourthlayout = (TableLayout) findViewById(R.id.pg2_month_first);
		TableLayout fifthlayout = (TableLayout) findViewById(R.id.pg2_month_second);

		TableLayout sixthlayout = (TableLayout) findViewById(R.id.pg2_month_third);

		fourthlayout.setOnTouchListener(dayTouchListener);
		fifthlayout.setOnTouchListener(dayTouchListener);
		sixthlayout.setOnTouchListener(dayTouchListener);



		// Settings are loaded before any box is drawn, so the drawing calls see the stored values
		// for this calendar.
		loadSettings(calendar);
		drawTodayBox2(calendar);
		drawCalendarBox2(calendar);
		drawFullMonthBox2(calendar);

		// Called with 0 rather than the current view id, then the flipper is advanced once by
		// hand.
		showNextPage(0);
		flipper.showNext();

		Button btnpreMonth = (Button) this.findViewById(R.id.pg1_btn_preMonth);
		btnpreMonth.setOnClickListener(new ButtonClickListener());
		Button btnnextMonth = (Button) this.findViewById(R.id.pg1_btn_nextMonth);
		btnnextMonth.setOnClickListener(new ButtonClickListener());

		Button btnAlram01 = (Button) this.findViewById(R.id.btn_AlramButton01);
		btnAlram01.setOnClickListener(new AlarmButtonListener());


		Button btnNotiDialog = (Button) this.findViewById(R.id.pg1_btn_NotiDialog);
		btnNotiDialog.setTextSize(textSize+1);
		btnNotiDialog.setOnClickListener(new ButtonClickListener2());

		Button btnArrowRight = (Button) this.findViewById(R.id.pg1_btn_arrow_right);
		btnArrowRight.setTextSize(textSize+1);
		btnArrowRight.setOnClickListener(new ButtonClickListener2());

		Button btnNewVersionCall = (Button) this.findViewById(R.id.pg1_btn_newVersionCall);
		btnNewVersionCall.setTextSize(textSize+1);
		btnNewVersionCall.setOnClickListener(new ButtonClickListener2());
		// The promo image is shown when showCrossPromo is set, otherwise the new version image.
		btnNewVersionCall.setBackgroundResource(showCrossPromo ? R.drawable.myshiftwork3_72 : R.drawable.new_version);

		Button btnListAddTime = (Button) this.findViewById(R.id.pg1_btn_listAddTime);
		btnListAddTime.setTextSize(textSize+1);
		btnListAddTime.setOnClickListener(new ButtonClickListener2());

		Button btnListAddMoney = (Button) this.findViewById(R.id.pg1_btn_listAddMoney);
		btnListAddMoney.setTextSize(textSize+1);
		btnListAddMoney.setOnClickListener(new ButtonClickListener2());
		btnListAddMoney.setVisibility(View.GONE);

		Button btn2MailList = (Button) this.findViewById(R.id.pg1_btn_sendData2Mail);
		btn2MailList.setTextSize(textSize+1);
		btn2MailList.setOnClickListener(new ButtonClickListener2());
		btn2MailList.setVisibility(View.GONE);

		Button btnQueryList = (Button) this.findViewById(R.id.pg1_btn_selectNotiList);
		btnQueryList.setTextSize(textSize+1);
		btnQueryList.setOnClickListener(new ButtonClickListener2());
		btnQueryList.setVisibility(View.GONE);


		Button btnAlram02 = (Button) this.findViewById(R.id.btn_ViewAlram02);
		btnAlram02.setTextSize(textSize+1);
		btnAlram02.setOnClickListener(new AlarmButtonListener());
		btnAlram02.setVisibility(View.INVISIBLE);

		Button btnAdsEvent = (Button) this.findViewById(R.id.btn_AdsEvent);
		btnAdsEvent.setTextSize(textSize+1);
		btnAdsEvent.setOnClickListener(new ButtonClickListener2());

		// In the ad event case the shift type code is fetched before the event image is set on the
		// button.
		if (adEnabled) { // 광고 이벤트 이면

			getShiftTypeCode();

			btnAdsEvent.setBackgroundResource(R.drawable.hanul_220x70_shift);
		}else{ // 광고 비활성화 이면
			btnAdsEvent.setBackgroundResource(R.drawable.ads_normal);
			btnAdsEvent.setText(R.string.btn_ads_event_msg);
		}

	}

    private void setMainTitle() {
    	 ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setMainTitle start ");
		 try {
			 companyInfo.setMainTitle();
			 companyCode2 = settingsPrefs.getString("keyCompanylist", "default");

			 TextView m_title = (TextView) findViewById(R.id.title_tv_company);
			 TextView m_version = (TextView) findViewById(R.id.title_tv_ProductVer);
			 Button m_pref = (Button)findViewById(R.id.title_btn_pref); // Pref

			 // companyInfo.setMainTitle() has to run first, because selectedIndex and separator
			 // are read from it here.
			 m_title.setBackgroundResource(companyInfo.selectedIndex);
			 m_title.setText(companyInfo.separator);

			 screenTheme = settingsPrefs.getString("keyScreenTheme", "");

			 // Any theme value other than "white", including the empty default, selects the dark
			 // theme.
			 if("white".equals(screenTheme)){
			 	lightTheme = true;
			 } else {
			 	lightTheme = false;
			 }
			 String mTimeToday = getResources().getString(R.string.app_ver_title);
			 officeName = settingsPrefs.getString("keyOfficeName", mTimeToday);
			 String subTitle = " v" + appVersion + "_" + appCode;
  			 // At most six characters of the trimmed office name are shown before the version
  			 // suffix; a blank name falls back to the app_ver_title string.
  			 int len = officeName.trim().length();
  			 if(len > 6) len = 6;
  			 if(len > 0)
			    m_version.setText(officeName.trim().substring(0, len) + subTitle);
  			 else
  			    m_version.setText(mTimeToday + subTitle);

			 m_pref.setOnClickListener(new ButtonClickListener());

		 } catch (Exception e) {
			logger.logException(e);

		 }
	}

    /**
     * Only rows 2 to 5 of the today dialog are handled; any other index leaves the dialog
     * unchanged. dialogView must be inflated before this is called.
     */
    private void setTodayText(int index, String message) {
		final TextView label;
		switch(index) {
		case 2: label =  (TextView)dialogView.findViewById(R.id.et_today2Text); break;
		case 3: label =  (TextView)dialogView.findViewById(R.id.et_today3Text); break;
		case 4: label =  (TextView)dialogView.findViewById(R.id.et_today4Text); break;
		case 5: label =  (TextView)dialogView.findViewById(R.id.et_today5Text); break;
		default:
			return;
		}
		label.setText(message);
	}

	/**
	 * flag is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
	 * It is applied to the row's number, text and delete button together.
	 */
	private void setTodayVisibility(int index, int flag) {
		switch(index) {
		case 2: 
			dialogView.findViewById(R.id.et_today2TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today2Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today2TextDel).setVisibility(flag);
			break;
		case 3: 
			dialogView.findViewById(R.id.et_today3TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today3Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today3TextDel).setVisibility(flag);
			break;
		case 4: 
			dialogView.findViewById(R.id.et_today4TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today4Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today4TextDel).setVisibility(flag);
			break;
		case 5: 
			dialogView.findViewById(R.id.et_today5TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today5Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today5TextDel).setVisibility(flag);
			break;
		default: 
			return;
		}
		
	}
	
	/**
	 * Holds one entry's label, title, alarm and date as strings, all null until set.
	 */
	public class ItemData {
		String label = null;
		String title = null;
		String alarm = null;
		String date = null;
	}



}
