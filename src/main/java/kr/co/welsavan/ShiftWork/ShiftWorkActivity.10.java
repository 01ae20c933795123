package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import c.a.a.n;
import java.util.GregorianCalendar;
import java.util.HashMap;

/** ShiftWork 근무형태를 나타내는 달력과 달력상단 일상적인 공통폼*/
public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants  {
	protected SharedPreferences prefs;
	public  boolean lightTheme = true;
	protected SharedPreferences settingsPrefs;
	private SensorManager sensorManager;
	
	private ShiftWorkActivity2 logger;
	private String companyCode2 = "POSCO_43_";
	
	private String companySuffix = "AJ";  
	private String beforeKey = "Before_060";
	private String afterKey = "After_005";
	private String alarmDefault = "30";
	private String screenTheme = "white";
	private String alarmOffset ="0";
	private String adState = "0";
	private int textSize = 13;
	private int alarmIndex = 5;
	private String[] beforeKeys = null;
	private String[] afterKeys = null;
	private String[] afterValues = null;
	private String workShiftName2, startTime, alarmText2;
	private MainTitleSetter companyInfo ;

	private int backgroundColor = 0xff000000;
	private int foregroundColor = 0xffFFffFF;
	private int shiftIndex;
	private boolean adEnabled =false ;
	private int appCode = 0 ,status;
	private String appVersion = "1.20";
	private String userKey;
	private int latestRelease =88 ; //공지사항 for notice2		 
	private StringBuffer notice = new StringBuffer();		//공지 내용 저장			
	String[] shiftCodes2,shiftNames,labels,colorNames2,alarmLabels,alarmTimes,alarmValues;
	private String cachedText;
	String[] shiftNames0;
	private String[] shiftStrings;
	
	public class ItemData {
		String label = null;
		String title = null;
		String alarm = null;
		String date = null;
	}
	
	/**
	 * 오늘의 근무 정보를 상단 박스에 표시한다.
	 * @param cal 기준 날짜
	 */
	private void drawTodayBox2(GregorianCalendar cal) {//타이틀의 근무형태 유입

		int textSizeBig = textSize+1;
		
		ShiftWorkActivity2.log("mylog","drawTodayBox() start ....");

		// Both parts are trimmed before joining, so the lookup key is the company code followed
		// directly by the suffix, e.g. "POSCO_43_" + "AJ" gives "POSCO_43_AJ".
		String tempCompanyID = companyCode2.trim()+companySuffix.trim();
		ShiftWorkActivity2.log("mylog"," Company SearchKey tempCompanyID=["+tempCompanyID+"]");
		HashMap map= companyInfo.getTodayInfo2(""+tempCompanyID, cal);

		// The map from getTodayInfo2 is replaced by the result of loadShiftSettings, and both
		// "workShift" and "shitString" are read from that returned map.
		map= loadShiftSettings(map);
		String workShift=(String) map.get("workShift");
 		// The key is spelled "shitString" and must match the key the map was filled under.
 		shiftStrings = (String[])map.get("shitString");

 	 	// The theme is applied here on every call, so both colors are always reset from lightTheme
 	 	// rather than kept from an earlier draw.
 	 	if (lightTheme) {
 			backgroundColor = 0xffffffff;
 			foregroundColor = 0xff000000;
 		} else {
 			backgroundColor = 0xff000000;
 			foregroundColor = 0xffFFffFF;
 		}
		
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.main_RelativeLay);
		rl1.setBackgroundColor(backgroundColor);
	
		// 위치별 근무그룹 표시영역		
		TextView wgroupText = (TextView) findViewById(R.id.tv_TodayName01);		
		wgroupText.setBackgroundColor(backgroundColor); 	
		wgroupText.setTextColor(foregroundColor); 	
		wgroupText.setTextSize(textSizeBig);
		// A null entryValue3 means no company setup has been chosen yet, so a prompt to configure
		// settings is shown instead of the group name.
		wgroupText.setText(companyInfo.entryValue3 == null ? "먼저 환경설정하세요" : companyInfo.entryValue3 + companyInfo.entryValue4 + " 근무");
			 
		// 근무 설명 영역
		TextView todayDescriptionText =(TextView) findViewById(R.id.tv_TodayDesction01);
		todayDescriptionText.setBackgroundColor(backgroundColor);
		todayDescriptionText.setTextColor(foregroundColor);
		todayDescriptionText.setTextSize(textSizeBig); 
		todayDescriptionText.setText(companyInfo.entryValue2);

		// 알람용 근무, 시작시간,알람문자열 확보
		workShiftName2 = companyInfo.entryValue5;
		startTime = companyInfo.entryValue6;
		alarmText2 = companyInfo.entryValue7;

		// 환경설정에 따라 알람버튼 문구 결정
		boolean adjustOnOff = settingsPrefs.getBoolean("keyRingTimeAdjustOnOff", false);
		String buttonText;
		if (!adjustOnOff) {

			// Default lead-time label used when no entry in beforeKeys matches beforeKey.
			String twas = "10분 전";
			// The loop bound comes from afterKeys but indexes beforeKeys and afterValues, so all
			// three arrays must be at least as long as afterKeys; the first beforeKeys entry equal
			// to beforeKey picks the matching afterValues entry as the button lead time.
			for (int i = 0; i < afterKeys.length; i++) {

				if (beforeKey.equals(beforeKeys[i])) {
					twas = afterValues[i];
					break;
				}

			}

			int len = startTime.length();

			// Keeps only the last five characters of the start time, so a value ending in "HH:MM"
			// (5 chars) yields that clock time; a string shorter than five characters throws here
			// before the null check below is reached.
			startTime = startTime.substring(len - 5, len);
			if (startTime == null) {
				startTime = "09:00";
			}
			buttonText = twas + " ♬";
		} else {
			buttonText = alarmText2 + "에 ♬";
		}

		Button alramButton = (Button) findViewById(R.id.btn_AlramButton01);
		alramButton.setTextSize(textSize);
		alramButton.setText(buttonText);
		// The alarm index follows the current shift index each time the box is redrawn.
		alarmIndex = shiftIndex; 
		
		// The rest and overtime totals are redrawn after the top box so they match the same date.
		showYearRestTotal(); 
		drawMonthRestTotal();		
		showOverTimeTotal(cal) ; 
		
	}
	
	// 월휴가 추출 및 표시
	private void drawMonthRestTotal() {
		TextView monthRestTotal_box = (TextView)findViewById(R.id.pg1_btn_monthRestTotal);
		// Reads the "dialogDataTotal" entry of the rest-usage map for category 4; a missing entry
		// is shown as the text "null 일".
		HashMap map=getRestUsedMap(4);
		Resources res = this.getResources();
		String title=res.getString(R.string.btn_list_monthRest); 
		String value=(String)map.get("dialogDataTotal") +" 일";
		monthRestTotal_box.setText(title+":"+value ); 
	}

	
	/**
	 * 공지사항 출력
	 */
	private void showNotice2() {
		// Any exception while reading preferences or building the dialog is dropped, so a failure
		// here only skips the notice.
		try {
			int release = prefs.getInt("NoticeVers", 0);
			int noticeCount = prefs.getInt("NoticeCount",0 );

			// Per-release notice counter: when the stored release differs from appCode, the count
			// restarts at zero so a new release shows its notice again.
			if (release != appCode ) {//이전 릴리즈의 공지 기록이면 카운트 초기화
				SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("NoticeVers", appCode);
				ed.putInt("NoticeCount", 0 );
				ed.commit();
				noticeCount = 0 ; 
			}
			
			// A notice is shown at most five times per release and only when its text is longer
			// than one character.
			if (notice.length() > 1 && noticeCount<5 ) { //공지하세요.

				// The count is saved before the dialog is built, so a view counts even if the
				// dialog fails to appear.
				noticeCount++;
				StringBuffer tabTxt= new StringBuffer("<<").append("공지 사항 , Rel#").append(latestRelease)
				                                           .append(" ").append("-").append(String.valueOf(noticeCount)).append(">>");
				SharedPreferences.Editor ed = prefs.edit(); //공지 카운트 
				ed.putInt("NoticeCount", noticeCount );
				ed.commit();

				Spanned spanned = Html.fromHtml(notice.toString());
				
				View content = getLayoutInflater().inflate(R.layout.popup_window, null);
				TextView noticeMsg = (TextView) content.findViewById(R.id.tv_notice_msg);
				ImageView imgView = (ImageView) content.findViewById(R.id.iv_notice_img);
				
				noticeMsg.setText(spanned);
				imgView.setBackgroundResource(R.drawable.ads_notice);

				// With ads on, the banner image replaces the default notice image and a tap sends
				// a start log with code "14"; with ads off the image is hidden entirely.
				if (adEnabled) {//광고 이미지 클릭 시 로그 전송
					int shiftTypeCode = getShiftTypeCode(); //대표 근무코드

					imgView.setBackgroundResource(R.drawable.hanul_480x100_shift);
					imgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							// Failures while logging or opening the notice are passed to the
							// logger so a tap never escapes the click handler.
							try {
								logger.sendStartLog(userKey, "14",  appVersion ,appCode,companyCode2);
								showNotice(); 
							} catch (Exception e) {
								logger.logException(e);
							}
						}
					
					});
				} else {
					
					imgView.setVisibility(View.GONE);
				}
				
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
				alt_bld.setTitle(tabTxt);
				alt_bld.setIcon(android.R.drawable.ic_menu_info_details);
				alt_bld.setView(content);
				alt_bld.setPositiveButton("화면 닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInt, int id) {
						return;
					}
				});

				alt_bld.setNeutralButton("그만 보기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInt, int id) {

						SharedPreferences.Editor ed = prefs.edit(); //공지 카운트
						// Setting the count to 5 reaches the limit checked above, so the notice is
						// not shown again until the release changes.
						ed.putInt("NoticeCount", 5);
						ed.commit();
					}

				});
				// The extra negative button only appears with ads on and does the same logging and
				// notice call as tapping the banner.
				if (adEnabled) {
				 
					alt_bld.setNegativeButton("라식 상담",  new DialogInterface.OnClickListener () {
						@Override
						public void onClick(DialogInterface dialogInterface, int id) {
							try {
								logger.sendStartLog(userKey, "14",  appVersion ,appCode,companyCode2); 
								showNotice(); 
							} catch (Exception e) {
								logger.logException(e);
							}
						}
					});
				}

				AlertDialog mail = alt_bld.create();
				mail.show();

			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * 교대근무 알림글(사용법 안내) 출력
	 */
	private void showSubstituteNotice() {
		LinearLayout mydialog = (LinearLayout) View.inflate(this, R.layout.mydialog, null);
		
		// 공지사항 
		new AlertDialog.Builder(ShiftWorkActivity.this).setTitle(" 교대근무 알림글")
		.setMessage(Html.fromHtml("\n안녕하세요.<br>\n교대근무를 사용해 주셔서 감사합니다.<p>\n각 회사별 3교대, 2교대 근무현황을 한 눈에 확인할 수 있읍니다.<p>\n-지원회사-<br>\nPOSCO(4/3,4/2,3/2),POSCO특수강(4/3,3/3), 경찰(4/2,3/2), 경기경찰, 전남경찰, 부산경찰, 서울소방본부, 부산소방본부, 경북소방본부, 금호타이어, 군장에너지, 노벨리스코리아, 도레이도넨, 동부제철, 삼양제넥스,서울메트로, 신흥사, 세아베스틸, 솔베이코리아, 수성경찰서, 에스원, LG디스플레이, KPX그린케미컬, OCI머티리얼즈, 한국가스공사, 한국전력공사, 하이닉스, 현대하이스코   등 사용가능  합니다.<p> \n교대근무 전용 홈페이지 <a href=\"http://schedule-home.example/\">schedule-home.example/</a><br> \n로 접속하시면 좀더 상세한 내용이 있읍니다.<p>\n사용법은 간단합니다.<br>\n화면은 개인근무와 전체동료근무 2개이며 좌/우로 스크롤하거나 기울이시며 이동하시면 됩니다.<p>\n1.<br>\n첫번째 화면은 달력에 개개인의 근무 현황이 표시가 됩니다.<br>\nprev버튼은 이전달로, next버튼은 다음달로 이동이 됩니다.<p>\n2.<br>\n두번째 화면은<br>\n회사의 해당 달의 전체 근무표입니다.<br>\n다른 근무조 동료들의 근무 현황을 한눈에 찾아 보실 수 있습니다.<p>\n3.<br>\n월간 달력의 매일 매일의 메모사항과 근무 사항을<br>\n등록하시고 조회하실 수 있습니다.<p>\n4.<br>\n먼저 환경 설정에서<br>\n회사와 자신이 근무 현황을 설정하십시오.<p>\n5.<br>\n알람 울림 시간을 설정 하시면 출근시간에서 <br>\n지정한 시간 직전에 화면에 알림을 표시하고 벨소리+진동 등으로 알려드립니다.<p>\n6.<br>\n홈 화면에 위젯을 설치 하시면 출근 시간을 지속적으로 <br>\n표시하여  잊어버리지 않게 알려드립니다.<p>\n7.<br>\n앱의 오류 확인 또는 기능 개선을 위하여 근무환경 설정 내용을<br>\n개발자에게 수집할 수도 있습니다.<p>\n8.<br>\n기타 요청이나 문의사항은 <br> \nhelpdesk@mail.example <br>\n으로 주시면 답변 드리겠습니다.<p>\n<p>\n감사합니다.<br> \n"))
		.setPositiveButton("OK", new DialogInterface.OnClickListener () {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();

	}

	/**
	 * 회사 코드별 대표 근무 유형 코드
	 * @return 유형 코드 (해당 없으면 0)
	 */
	private int getShiftTypeCode() {
		// Maps the configured company code to a group code used for the ad; codes must match
		// exactly, including the trailing underscore. Any code not listed returns 0.
		if ( "POSCO_32_".equals (companyCode2) || "POSCO_42_".equals (companyCode2) || "POSCO_43_".equals (companyCode2) ||			
				"POSCOAST_33_".equals (companyCode2) ||
				"POSCOAST_43_".equals (companyCode2) ||
				"POSCOTUKSU_43_".equals (companyCode2) ||
				"POSCOTUKSU_33_".equals (companyCode2) ||
				"POSCOMTECPH_42_".equals (companyCode2) ||
				"POSCOMTECKY_42_".equals (companyCode2) ||
				"POSCOCAMTEC_42_".equals (companyCode2) ||
				"POSCO_HUMANS_43_".equals (companyCode2) ||
				"POSCOENEGY_INCHEN_42_".equals (companyCode2)){
			return 1;  
		}
		
		if ( "POLICE_42_".equals (companyCode2) || "POLICE_32_".equals (companyCode2) || 
				"POLDGSS_42_".equals (companyCode2) ||
				"POLJENNAM_32_".equals (companyCode2) ||
				"POLKEUNGGI_32_".equals (companyCode2) ||
				"POLBUSAN_32_".equals (companyCode2) ||
				"POLJENBUK_32_".equals (companyCode2) ||
				"POLSEOUL_42_".equals (companyCode2) ||
				"POLTUKGONDJ_32_".equals (companyCode2) ||
				"POLRIOT_32_".equals (companyCode2) ||
				"POLDAEGU_42_".equals (companyCode2) ||
				"POLJENNAM3G_31_".equals (companyCode2) ||
				"POLTRAFICSEOUL_32_".equals (companyCode2) ||
				"POLSEOUL_32_".equals (companyCode2) ||
				"POLEASTMLTM_33_".equals (companyCode2) ||
				"POLAIRLINE_32_".equals (companyCode2) ||
				"POLJNSEJONG_32_".equals (companyCode2) ||
				"POLKGSIENCE_31_".equals (companyCode2) ||
				"POLSEOULTRAFF_31_".equals (companyCode2) ||
				"POLYUNGJU_32_".equals (companyCode2) ||
				"POLICE_KJNAMBU_42_".equals (companyCode2) ||
				"POLDAEJUN_42_".equals (companyCode2) ||
				"POLUNIV_UIJANG_54_".equals (companyCode2) ||
				"POLICE_41_".equals (companyCode2) ||
				"POLICE_53_".equals (companyCode2) ||  
				"POLINCHEN_YENSU_42_".equals (companyCode2) ||
				"POLSEOUL_53_".equals (companyCode2) ||  
				"POL_KANGWONJOO_31_".equals (companyCode2) ||
				"POL_KWANGJU_DONGBU_41_".equals (companyCode2) ||
				"POLSEOUL_PATROL_42_".equals (companyCode2) ||
				"POLICE_CHUNGNAM_UYEN_62_".equals (companyCode2)){
			return 2;     
		}
		
		if ( "SOBANGBS_32_".equals (companyCode2) ||
				"SOBANGSEOL21_32_".equals (companyCode2) || 
				"SOBANGKENGGI_32_".equals (companyCode2) || 
				"SOBANGKENBUK_32_".equals (companyCode2) || 
				"SOBANGJENNAM_32_".equals (companyCode2) || 
				"SOBANGINCHEN_32_".equals (companyCode2) || 
				"SOBANGDAEJEN_32_".equals (companyCode2) || 
				"SOBANGSEOL9_32_".equals (companyCode2) || 
				"SOBANGKANWON_32_".equals (companyCode2) || 
				"SOBANGKEGNAM_32_".equals (companyCode2) ||
				"SOBANGJUHANM_22_".equals (companyCode2) ||  
				"SOBANGJEBUK_42_".equals (companyCode2) ||  
				"SOBANGULSAN_32_".equals (companyCode2) ||  
				"SOBANGCHOONGNAM_32_".equals (companyCode2) ||  
				"SOBANGCHOONGBUK_32_".equals (companyCode2) ||  
				"SOBANGKEGNAM21_32_".equals (companyCode2) || 
				"SOBANG119SECURE_32_".equals (companyCode2) || 
				"SOBANGKENBUK21_32_".equals (companyCode2) ||  
				"SOBANGULSAN21_32_".equals (companyCode2) ||  
				"SOBANG_DAEGU_32_".equals (companyCode2) ||  
				"SOBANGUS21_NEW_32_".equals (companyCode2) ||
				"SOBANGSEOL21_NEW_32_".equals (companyCode2) ||
				"SOBANG_BS_52_".equals (companyCode2) ||
				"SOBANG119_2SECURE_32_".equals (companyCode2)){
			return 3;
		}	
		
		if ( "KORAILSEOUL_32_".equals (companyCode2) ) {
			return 4;
		}	
		
		if ( "HDCARULSAN_32_".equals (companyCode2) || 
			 "HDCARULSAN_NEW_32_".equals (companyCode2)) {
			return 5;
		}	 
		 
		if ( "SEOULMETRO_32_".equals (companyCode2) ||
			 "SEOULMETRO_42_".equals (companyCode2) ||
			 "SEOULMETRO_8DAY_42_".equals (companyCode2)) {
			return 6; 
		}
		
		return 0; 
	}
	
	// 오늘 날짜 기준으로 다시 표시
	private void refreshToday(){
		// A new GregorianCalendar holds the current date and time in the default time zone.
		GregorianCalendar cal = new GregorianCalendar();          
		showOverTimeTotal(cal); 
	}
}
