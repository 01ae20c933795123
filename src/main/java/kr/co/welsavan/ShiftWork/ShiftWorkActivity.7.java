package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import c.a.a.n;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

/**
 * 주메인 액티비티입니다.
 * 
 * 그리고 서비스 등록은 이 Activity에서 실행합니다. 
 */
public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {
	
    private JobScheduler jobScheduler;
    private boolean firstShowAds=false;

	 // 최신버전 업데이트 정보
	private int latestRelease = 88;
	private String latestVersion = "1.20";
    
	public boolean lightTheme = true;					//달력색 배경의 색을 바꿈
	private boolean showCrossPromo = true;
	private int alarmIndex = 5;
	
	private int appCode = 0;
	private String appVersion = "1.20";
	
	private String companyCode = "POSCO_43_AJ";
	private String companyCode2 = "POSCO_43_";
    private String companySuffix = "AJ";
    private String appTag = "myclipon";
    private String adState = "0";
    
    HashMap shiftDataMap;
    
    // 근무조별 시작 위치 보정값.
    private int count1 = 0;
    private int shiftOffset0 = 0;
    private int shiftOffset1 = 0;
    private int shiftOffset2 = 0;
    private int shiftOffset3 = 0;
    private int shiftOffset4 = 0;
    private int shiftOffset5 = 0;
    private int shiftOffset6 = 0;
    private int shiftOffset7 = 0;
    private int shiftOffset8 = 0;

    private int textSize = 13;
    
    // 근무조 그룹별 근무조 ID / 이름 배열.
    String[] workPart0;
    String[] workPartName0;
    String[] workPart1;
    String[] workPartName1;
    String[] workPart8;
    String[] workPartName8;
    String[] workPart2;
    String[] workPartName2;
    String[] workPart3;
    String[] workPartName3;
    String[] workPart4;
    String[] workPartName4;
    String[] workPart5;
    String[] workPartName5;
    String[] workPart6;
    String[] workPartName6;
    String[] workPart7;
    String[] workPartName7;
    String[] workPart9;
    String[] workPartName9;
    String[] workPart10;
    String[] workPartName10;
	
	private boolean firstRun = true; 
	private Context appContext;
	protected SharedPreferences prefs;
	private String[] afterValues = null;
	private String[] pageLabels = null;
	 
	private Vector<TextView> dateViews;			//일자
	private Vector<TextView> memoViews;			//요일 및 조회
	private Vector<TextView> shiftViews;			//근무조
	
	private ShiftWorkActivity2 logger;
	private CompanyInfo companyInfo;
	
    private int todayYear;
    private int todayMonth;
    private int todayDay;
	private String todayShift;
	private String shiftNext1;
	private String shiftNext2;
	private String shiftNext3;
	private String shiftNext4;

	private String workShift;
	private String workBaseLine;
	
    private int displayYear;
    private int month;

	public int screenWidth;
	public int screenHeight;
	public float density;
	
	private String holiday ;
	private String holiday2 ;
	private String holiday3 ;
	private String holiday4 ;
	private String holiday5 ;
	private String workShiftName;
	private String part1ShiftName;
	private String part2ShiftName ;
	private String part3ShiftName ;
	private String part4ShiftName ;
	private String part5ShiftName ;
	private String part6ShiftName ;
	private String shiftRule ;

	private boolean isRefreshing = true;
	
	private boolean adsShown = false;

	private Resources res;
	private Activity mContext;

	// ---------- 테마 색상 설정.
	private int headerBgColor = R.color.lineBgWhiteSmoke; 
	private int backgroundColor = Color.BLACK;
	private int foregroundColor = Color.WHITE;
	private int borderColor = Color.DKGRAY;
	private int backgroundColor2 = Color.BLACK;
	private int cellTextColorLight = Color.WHITE;
	private int colorAccent1 =  Color.YELLOW;
	private int colorAccent2 =  Color.YELLOW;
	private int colorAccent3 =  Color.YELLOW;
	private int colorAccent4 =  Color.YELLOW;
	private int colorAccent5 =  Color.YELLOW;
	
	private int blueTextColor = Color.YELLOW;
	private int pinkTextColor = Color.YELLOW;
	private int blackTextColor = Color.YELLOW;
	private int pinkBgColor = Color.YELLOW;
	private int redBgColor = Color.YELLOW;
	private int grayBgColor = Color.YELLOW;
	private int dayTextColor = Color.WHITE;
	private int selectedTextColor = Color.BLACK;
	private int holidayTextColor = Color.RED;
	private int highlightColor =  Color.MAGENTA;
	private int headerBgColor2 = Color.parseColor("#AFEEEE");
	private int blackColor =  Color.BLACK;
	private int blueColor =  Color.BLUE;
	private int highlightColor2 =  Color.GREEN;	

	/**
	 * 달력상에 Day Click시 호출 Listener
	 */
	View.OnTouchListener dayTouchListener;

	/**
	 * 달력 월/주간 그리기..
	 */
	private void drawMonth(int newYear, int newMonth, int type){
		
		 ShiftWorkActivity2.log("mylog","setMonthData() start ....");
		 
		 int iRows 	= 0;
		 int 	monthindex	= 0;				// 근무조 view의 순번
		 
		 int dayCount;
		 int weekCount = 0;
		 int weekCountSub = 0;

		 applyColorScheme(lightTheme);	 
		 
		 GregorianCalendar startYear = new GregorianCalendar(newYear, newMonth, 1);
		 	
			int startDay = startYear.get(Calendar.DAY_OF_WEEK);		// 첫주의 요일을 나타냄.  일(1)~토(7).
			
			startDay = startDay-1;								//주일부터 시작..
		    int maxDay = startYear.getActualMaximum(Calendar.DAY_OF_MONTH);		
		    
	    	GregorianCalendar mCal = new GregorianCalendar(newYear, newMonth, 1);
       	   	displayYear 	= mCal.get(Calendar.YEAR);	
       	   	month  			= mCal.get(Calendar.MONTH);
             
    		ShiftWorkActivity2.log("mylog","Vec1="+String.valueOf(dateViews.size()) + ",Vec2="+String.valueOf(memoViews.size()) + ",Vec3="+String.valueOf(shiftViews.size()) );
			
			for(iRows = 0; iRows < 3; iRows++){
				int maxPart = logger.getWorkTypeCode(iRows);		// 해당 주간에 표시할 날짜 수
					
				for(dayCount = 0; dayCount <= maxPart; dayCount++){	// 날짜 부분을 처리한다.
					// View indices run in blocks of ten per row (0, 10, 20), and startRow adds
					// iRows. Row 1, column 3 is view 13 and lands at startRow 14, so each row uses
					// maxPart + 1 cells plus one spare.
					int viewRow = iRows * 10 + dayCount;
					int startRow = viewRow + iRows;		// 달력이 표시되는 Row값을 먼저 구한다.
					// Column 1 maps to startDay, the weekday of the first of the month. With
					// startDay = 3 (Wednesday), column 1 of row 0 gives (0 + 3) % 7 = 3. Row 1,
					// column 1 gives (9 + 3) % 7 = 5.
					int weekday =  (( viewRow - 1 )+startDay) % 7;
					
				    if(dayCount != 0 && weekday==0){			// month 일요일보기..
			        	dateViews.get(startRow).setTextColor(Color.RED);
			        } else if(weekday==6) {						// month 토요일보기..
			        	dateViews.get(startRow).setTextColor(Color.BLUE);
			        } else {
			        	dateViews.get(startRow).setTextColor(Color.BLACK);	
			        }
					
					if(dayCount ==0){
					    dateViews.get(startRow).setText("일자");		//일자 부분의 제일 앞칸..					    
	        			dateViews.get(startRow).setTextColor(Color.BLACK);	
					} else {
				        weekCount++;		//일자의 숫자값을 관리한다.
				        // The day number wraps to 1 after maxDay, so cells past the month's end
				        // show next month's first days.
				        if (weekCount > maxDay) weekCount = 1;
				        
				        dateViews.get(startRow).setText(String.valueOf(weekCount));
				        dateViews.get(startRow).setBackgroundColor(Color.parseColor("#87CDEB"));	//하늘색.. LightBlue..  
						
						HashMap<String, Object> mapData = new HashMap<String, Object>();
						mapData.put("TAG_PAGE",2 );			//pager 2.. month
						mapData.put("TAG_OFFSET", startDay);	// 요일 간격값. 주의 시작 일요일 0~ 토요일 6.
						mapData.put("TAG_POS", startRow);
						mapData.put("TAG_DATE", weekCount);

						dateViews.get(startRow).setTag(mapData);
						memoViews.get(startRow).setTag(mapData);
						
						dateViews.get(startRow).setOnTouchListener(dayTouchListener);				//해당요일에 대한 Event를 처리한다. 
						memoViews.get(startRow).setOnTouchListener(dayTouchListener);				//해당요일에 대한 Event를 처리한다. 
						
						// The key is yyyyMMdd with zero padding. For March 5 of 2024 it is
						// "20240305". It must match the keys under which memos and shift choices
						// are saved.
						String keyObject = String.valueOf(displayYear) + String.format("%02d", (month+1)) + String.format("%02d", weekCount);
						String keyDate = "DAYMEMO_"+ keyObject;
						String keyDate2 = "DAYWORKGB_"+ keyObject;
						String keyDate3 = "DAYWORK2SEL_"+ keyObject;
						
						// 메모 또는 근무 선택 정보가 있는 날은 색을 바꾼다.
						String getMemo = prefs.getString(keyDate, "");
						int getMemoFlag = prefs.getInt(keyDate2, 0);
						int getMemoFlag2 = prefs.getInt(keyDate3, 0);
						// A non-empty memo or either positive flag marks the day. The missing-key
						// defaults ("" and 0) leave it unmarked.
						if( (getMemo != null && getMemo.length() > 0 ) || getMemoFlag > 0 || getMemoFlag2 > 0) 
							dateViews.get(startRow).setBackgroundColor(highlightColor2);
					}
					
				    // weekCount keeps its last value in the header column, so the header cell also
				    // turns gold when that day is today.
				    if(weekCount ==  todayDay && month == todayMonth && displayYear == todayYear) {		//오늘 날짜에 대한 부분을 처리한다.
				    		dateViews.get(startRow).setBackgroundColor(Color.parseColor("#FFD700"));				//GOLD .. 
				    }					
				}

				for(dayCount = 0; dayCount <= maxPart; dayCount++){		// 요일 부분을 처리한다.
					int viewRow = iRows * 10 + dayCount;
					int startRow = viewRow + iRows;
					int weekday =  (( viewRow - 1 )+startDay) % 7;
					
				    if(dayCount != 0 && weekday==0){			// month 일요일보기..
				        memoViews.get(startRow).setTextColor(Color.RED);
				    } else if(weekday==6) {						// month 토요일 보기..
				        memoViews.get(startRow).setTextColor(Color.BLUE);
				    } else {
				        memoViews.get(startRow).setTextColor(blackColor);
				    }
				    
					if(dayCount ==0){
					    memoViews.get(startRow).setText("요일");
					    memoViews.get(startRow).setTextColor(blackColor);
					} else {
						weekCountSub++;
						memoViews.get(startRow).setText(ShiftWorkConstants.weekdayNames[weekday]);
					}
						memoViews.get(startRow).setBackgroundColor(headerBgColor2);
					
				    // weekCountSub is not wrapped at maxDay, unlike weekCount. So the gold
				    // highlight here follows the raw column count.
				    if(weekCountSub ==  todayDay && month == todayMonth && displayYear == todayYear) {		//오늘 날짜에 대한 부분을 처리한다.
			    		memoViews.get(startRow).setBackgroundColor(Color.parseColor("#FFD700"));		//GOLD .. 
				    }					
				}
				
				// 내 근무조가 속한 근무조 그룹을 찾는다.
				int companyPart = 0;
				// The first group whose entry at index i equals companySuffix wins. Groups are
				// checked in the order 0, 1, 2, ... 10 at each index before moving to the next
				// index. If nothing matches, group 0 is used. Every group array must hold at least
				// six entries.
				for(int i=0; i < 6; i++) {
					if(companySuffix.equals(workPart0[i])) { companyPart = 0; break; }
					if(companySuffix.equals(workPart1[i])) { companyPart = 1; break; }
					if(companySuffix.equals(workPart2[i])) { companyPart = 2; break; }
					if(companySuffix.equals(workPart3[i])) { companyPart = 3; break; }
					if(companySuffix.equals(workPart4[i])) { companyPart = 4; break; }
					if(companySuffix.equals(workPart5[i])) { companyPart = 5; break; }
					if(companySuffix.equals(workPart6[i])) { companyPart = 6; break; }
					if(companySuffix.equals(workPart7[i])) { companyPart = 7; break; }
					if(companySuffix.equals(workPart8[i])) { companyPart = 8; break; }
					if(companySuffix.equals(workPart9[i])) { companyPart = 9; break; }
					if(companySuffix.equals(workPart10[i])) { companyPart = 10; break; }
				}
				        					
			    // These results are discarded and do not change companyPart.
			    Arrays.asList(workPart0).contains(companySuffix);
			    Arrays.asList(workPart1).contains(companySuffix);
			    Arrays.asList(workPart2).contains(companySuffix);
			    Arrays.asList(workPart3).contains(companySuffix);
			    Arrays.asList(workPart4).contains(companySuffix);
			    Arrays.asList(workPart5).contains(companySuffix);
			    Arrays.asList(workPart6).contains(companySuffix);
			    Arrays.asList(workPart7).contains(companySuffix);
			    Arrays.asList(workPart8).contains(companySuffix);
			    Arrays.asList(workPart9).contains(companySuffix);
			    Arrays.asList(workPart10).contains(companySuffix);
			    
			    ShiftWorkActivity2.log("mylog", " 근무조별 MyWorkshift_value:["+companySuffix+"], companyPart:["+companyPart+"]");

			    String workPart = "AJ";
				String workPartName = "A조";
				// Each of the six groups, i = 0 to 5, gets one row of shift cells per week row, in
				// the same order as the group's arrays.
				for(int i=0; i < 6; i++) {		//근무조별 Day값을 읽는다. 
		  		  switch (companyPart){
		  	            case 0 :  	workPart = workPart0[i];
		  	        				workPartName = workPartName0[i]; 
		  	        				break;
		  	            case 1 :	workPart = workPart1[i];
		  	        				workPartName = workPartName1[i]; 
		  	        				break;
		  	            case 2 :	workPart = workPart2[i];
			        				workPartName = workPartName2[i];
			        				break;
		  	            case 3 :	workPart = workPart3[i];
		        						workPartName = workPartName3[i]; 
		        						break;
		  	            case 4 :	workPart = workPart4[i];
			        				workPartName = workPartName4[i];
			        				break;
		  	            case 5 :	workPart = workPart5[i];
		        						workPartName = workPartName5[i]; 
		        						break;
		  	            case 6 :	workPart = workPart6[i];
			        				workPartName = workPartName6[i]; 
			        				break;
		  	            case 7 :	workPart = workPart7[i];
		        						workPartName = workPartName7[i]; 
		        						break;
		  	            case 8 :	workPart = workPart8[i];
			        				workPartName = workPartName8[i]; 
			        				break;
		  	            case 9 :	workPart = workPart9[i];
		        						workPartName = workPartName9[i]; 
		        						break;
		  	            case 10 :	workPart = workPart10[i];
			        				workPartName = workPartName10[i]; 
			        				break;
		  		  	  	}
					  
			    	ShiftWorkActivity2.log("mylog", " 근무조별 workPartID:["+workPart+"], workPart:["+workPartName+"]");

					SimpleDateFormat formatOfMonth = new SimpleDateFormat("yyyyMM");		// 시작 월
					String comFormOfMonth = formatOfMonth.format(mCal.getTime());
					String monthCompanyKey = companyCode.trim() + comFormOfMonth;
					String monthCompanyKey2 = companyCode2.trim() + workPart;
					
					// The shift info is looked up by companyCode2 plus the group's part ID. The
					// month key built above is only logged.
					HashMap getData = companyInfo.getShiftInfo(monthCompanyKey2, mCal);
					// Saved settings are applied over the company data before workShift,
					// workBaseLine and the pattern are read.
					getData = loadShiftSettings(getData);
					
					workShift = (String) getData.get("workShift");
					workShiftName = (String) getData.get("workShiftName");
					workBaseLine = (String) getData.get("workBaseLine");

					ShiftWorkActivity2.log("mylog", " findCompanyKey ("+ monthCompanyKey +") workShift value=[" + workShift+ "]");						
					
					// "shitString" must hold a non-null String array. Its length is the pattern's
					// cycle length.
					String[] exValue = (String[]) getData.get("shitString");
					
					int maxrules = exValue.length;

					int startWeek = iRows * 10;								// 각 주간이 달라진다. 0, 10, 20
					int startData = startWeek + 1;
			
					int startData2 = 0;
					
					// With "BaseShift" the start slot comes from the day count between shiftRule
					// and the first day of this row. Otherwise it is simply the row's first view
					// index (0, 10 or 20).
					if("BaseShift".equals(workBaseLine)) {
						startData2 = logger.getDaysLeft(
								logger.createCalendarFromString(shiftRule),
								logger.createCalendarFromInts(displayYear, month, startData),
								maxrules
						);
					} else startData2 = startWeek;
					// A start of 1 is treated the same as 0, so both begin at the first slot of
					// the pattern.
					if(startData2 == 1) startData2 = 0;
					
					// Only groups 0 to 8 have a start offset. For i of 9 or more the base value is
					// used unchanged, and the loop above only runs i from 0 to 5.
					switch(i){
				        case 0 :	startData2 = startData2 + shiftOffset0; break;
				        case 1 :	startData2 = startData2 + shiftOffset1; break;
				        case 2 :	startData2 = startData2 + shiftOffset2; break;
				        case 3 :	startData2 = startData2 + shiftOffset3; break;
				        case 4 :	startData2 = startData2 + shiftOffset4; break;
				        case 5 :	startData2 = startData2 + shiftOffset5; break;
				        case 6 :	startData2 = startData2 + shiftOffset6; break;
				        case 7 :	startData2 = startData2 + shiftOffset7; break;
				        case 8 :	startData2 = startData2 + shiftOffset8; break;
					}
					
				ShiftWorkActivity2.log("mylog", "This Month durate is "+ "rule=["+ shiftRule + "], start=["+ 
						String.valueOf(startData) + "], duration=["+ String.valueOf(startData2)+ "], shiftCount ="+ "[" + String.valueOf(maxrules) +"]"  );

				for(int i2=0; i2 <= maxPart; i2++){

					ShiftWorkActivity2.log("mylog", "This Month durate == pg2_maxPart=[6], save_pg2_maxPart=["+ String.valueOf(alarmIndex) +"], iWorks=["+ String.valueOf(i) +"]"  );

					int dayIndex = startWeek + i2;
					
					// Column 0 is the label cell. Groups below alarmIndex get their shift name.
					// Groups at index 4 or above and not below alarmIndex are hidden. The rest are
					// blanked.
					if(i2==0) {	
						if(alarmIndex > i){
							shiftViews.get(monthindex).setText(workShift + workShiftName );
						} else if(i >= alarmIndex && i >= 4) {
							shiftViews.get(monthindex).setVisibility(View.GONE);	//안보이게 처리..
						} else {
		    				shiftViews.get(monthindex).setText("");
						}
					} else {
						
						// Day i2 of the week reads slot startData2 of the repeating pattern,
						// wrapped by maxrules. With 4 rules and startData2 = 9 this reads
						// exValue[1]. maxrules must be nonzero, or the modulo throws
						// ArithmeticException.
						String dispShift = exValue[(startData2) % (maxrules)];
						if(dispShift == null) 
							dispShift = "";
						else if(dispShift.length() <= 0)
							dispShift = "";
						
						ShiftWorkActivity2.log("mylog", "This Month durate is "+ "dispTodayShift=["+ dispShift  + "]");

						// The next four days wrap the same way. With 4 rules and startData2 = 3,
						// the next days read slots 0, 1, 2 and 3.
						String dispNext1 = exValue[(startData2+1) % (maxrules)];	//내일 근무..
						String dispNext2 = exValue[(startData2+2) % (maxrules)];	//모레 근무..
						String dispNext3 = exValue[(startData2+3) % (maxrules)];	//3일  근무..
						String dispNext4 = exValue[(startData2+4) % (maxrules)];	//4일  근무..

						if(alarmIndex > i){
							// Days past maxDay are shown blank, but the pattern still advances for
							// them.
							if(dayIndex > maxDay) dispShift = ""; 				//date가 없는 부분의 값 표시..
							
							// The holiday and part name fields must be non-null here, or equals
							// throws.
							if(	holiday.equals(dispShift) || 
									holiday2.equals(dispShift) || 
									holiday3.equals(dispShift) || 
									holiday4.equals(dispShift) || 
									holiday5.equals(dispShift) ) {		// 휴일 근무조
								
								shiftViews.get(monthindex).setTextColor(holidayTextColor);
							
								if(lightTheme)
									shiftViews.get(monthindex).setBackgroundColor(Color.parseColor("#FFE4C3"));
								else	shiftViews.get(monthindex).setBackgroundColor(backgroundColor2);
							
							} else {															//일정 근무 부분	
								if(part1ShiftName.equals(dispShift)) {
									shiftViews.get(monthindex).setTextColor(blueTextColor);
									
								} else if (part2ShiftName.equals(dispShift) ){
									shiftViews.get(monthindex).setTextColor(pinkTextColor);
									
								} else if (part3ShiftName.equals(dispShift) ){
									shiftViews.get(monthindex).setTextColor(blackTextColor);
										
								} else if (part4ShiftName.equals(dispShift) ){
									shiftViews.get(monthindex).setTextColor(pinkBgColor);
									
								} else if (part5ShiftName.equals(dispShift) ){
									shiftViews.get(monthindex).setTextColor(redBgColor);
									
								} else if (part6ShiftName.equals(dispShift) ){
									shiftViews.get(monthindex).setTextColor(grayBgColor);
									
								}
								
								shiftViews.get(monthindex).setBackgroundColor(backgroundColor2);
							}
							
							boolean dispRepHalfDay = false
									, dispRepHalfDay1 = false;
							
							// contains checks for a substring, so an empty dispShift also matches
							// "오전,오후" and is treated as a half-day entry.
							if("오전,오후".contains(dispShift)){
								dispRepHalfDay = true;
							}

							if("D2,G2".contains(dispShift) ){
								dispRepHalfDay1 = true;
							}
							
							if( dispRepHalfDay )
								dispShift = logger.trimForDisplay(dispShift, 2, dispRepHalfDay1);		// 오전오후에 대한 부분을 처리..
							else
								dispShift = logger.trimForDisplay(dispShift, 1, dispRepHalfDay1);
							
							shiftViews.get(monthindex).setText(dispShift);
							
						} else if(i >= alarmIndex && i >= 4) {
							shiftViews.get(monthindex).setVisibility(View.GONE);					//안보이게 처리..
						} else {
							shiftViews.get(monthindex).setText("");
							shiftViews.get(monthindex).setBackgroundColor(backgroundColor2);
						}
						
						// The values for today's cell are kept in the todayShift and shiftNext
						// fields. When the group is the user's own, the cell is also drawn gold.
						if(dayIndex ==  todayDay && month == todayMonth && displayYear == todayYear) {		//Today Process...
							todayShift = dispShift;
							shiftNext1 = dispNext1;
							shiftNext2 = dispNext2;
							shiftNext3 = dispNext3;
							shiftNext4 = dispNext4;
							
							if(workPart.equals(companySuffix)){
								        shiftViews.get(monthindex).setTextColor(selectedTextColor);
								        shiftViews.get(monthindex).setBackgroundColor(Color.parseColor("#FFD700"));		//GOLD .. 
							}						
						}
						
						// Each day cell moves the pattern forward by one slot, in step with
						// dayIndex.
						startData2 = startData2 + 1;
					}
					// monthindex counts cells across all groups and rows. The loop order must
					// match the order in which createWeekRow added the views to shiftViews.
					monthindex++;
				}
			}		
			
		}
    }

    /**
     * 주간, 월간 leyout별 Row 생성
     */
	private TableRow createWeekRow(final int startWeek, int startDay){
		 
		int weekSize = textSize -1;			//Day값에 대한 글자 size.
		applyColorScheme(lightTheme);
		
		int maxColumns = logger.getWorkTypeCode(startWeek);
		int pg2_maxRows = 18;
		
		// At alarmIndex 3 or less the row count is fixed at 18. Otherwise it is three rows per
		// group: alarmIndex 5 gives (5 + 1) * 3 = 18.
		if(alarmIndex < 4) 						//주간의 경우 3~4개 열정도만 표시한다.
			pg2_maxRows = 18;
		else
			pg2_maxRows = (alarmIndex + 1)*3;	

		//display화면의 넓이를 열의 갯수로 나눈다.
		int colsWidth = (int) Math.floor(screenWidth / (maxColumns + 2));			// 첫째 + 마지막열까지 2개의 요일열을 더한다.. 
		
		// 상태바와 타이틀바 높이(density * 240)를 제외하고 나눈다.
		int colsHeight = (int) Math.floor((screenHeight - (density * 240) ) / (pg2_maxRows + 1));	// +1은 요일 row부분에서..

		if (alarmIndex == 2 || alarmIndex == 3)
			colsHeight = colsHeight + 6;	
		else if(alarmIndex == 4)
			colsHeight = colsHeight -1; 	// 2주일 경우 처리.
		else if(alarmIndex == 5)
			colsHeight = colsHeight -3; 	// 3주일 경우 처리..
		
		colsHeight = adjustOffsetForScreen(0, colsHeight);
	
		// pg2_maxRows is always at least 18 here, so this reduction always applies.
		if(pg2_maxRows >= 7){
			colsHeight = colsHeight - 2;
		}			
		
		ShiftWorkActivity2.log("mylog", "setPrepareDataRow().. maxColumns:" + maxColumns + ", pg2_maxRows:15");
		ShiftWorkActivity2.log("mylog", "setPrepareDataRow().. colsWidth:" + colsWidth + ", colsHeight:" +colsHeight);
		
		TableRow.LayoutParams param = new TableRow.LayoutParams();
		param.setMargins(0, 0, 1, 0);
		param.width = TableRow.LayoutParams.MATCH_PARENT;
		
		TableRow tr = new TableRow(this);

		tr.setBackgroundColor(res.getColor(headerBgColor));
		
		tr.setLayoutParams(param);

		// Row내의 Day 표시 Cell 처리..
		TableRow.LayoutParams param2 = new TableRow.LayoutParams();
		param2.setMargins(1, 1, 0, 0);
		param2.width = TableRow.LayoutParams.WRAP_CONTENT;
		
		// maxColumns + 1 cells are created, column 0 being the label. Each is appended to
		// shiftViews, and drawMonth indexes those views in the same order.
		for(int col = 0; col <= maxColumns; col++){
			TextView date = new TextView(this);
			date.setMaxLines(1);
			date.setSingleLine(true);
			
			if(col==0){		// 맨 앞의 일정 표시 부분은 녹색바탕..
				if(alarmIndex > 3) {
					date.setText(" " + String.valueOf(startDay) + " 근");
				}
				date.setBackgroundColor(Color.parseColor("#ADFF2F"));				//연두색.  GreenYellow
			} else {
				date.setBackgroundColor(backgroundColor2);
			}
			
			date.setTextSize(weekSize);
			date.setTextColor(selectedTextColor);
			date.setGravity(Gravity.CENTER);
			date.setPadding(0, 0, 0, 0);
			date.setWidth(colsWidth);
			// Heights under 15 are not set, so the cell keeps its natural height.
			if(colsHeight >= 15) date.setHeight(colsHeight);
			date.setLayoutParams(param2);
			tr.addView(date);
			
			shiftViews.add(date);
			
		}

		return tr;
	}

	 
	    //-- Scheduler --------------------------------------------------------------------------

	private void scheduleJob() {
		ShiftWorkActivity2.log("mylog", ".setServiceJob..start");

		if(Build.VERSION.SDK_INT >= 21){
			
			// Scheduling again with the same job ID 13021 replaces the existing job instead of
			// adding another.
			JobInfo jobInfo = new JobInfo.Builder(13021,  new ComponentName(this, ShiftWorkJobService.class) )
					.setPeriodic(10 * 60 * 1000)	// 10분
					.setPersisted(true)			// 기기 reboot후 동작유지 하려면, Manifest에서 " RECEIVE_BOOT_COMPLETED " 권한을 줘야 한다. 
					.build();

			jobScheduler.schedule(jobInfo);
			
			ShiftWorkJobService sphJobService = new ShiftWorkJobService();

			// The alarm is set up at once, without waiting for the first job to run.
			sphJobService.presetAlarmAlone(appContext);
		} else {
			ShiftWorkActivity2.log("mylog", ".setServiceJob..OS Version(" + Build.VERSION.SDK_INT + ") is Lowest");
		}
		
		ShiftWorkActivity2.log("mylog", ".setServiceJob..end");
	}


	/**
	 * Some fields take R.color IDs instead of color values. headerBgColor is resolved through
	 * getColor, but colorAccent3 and pinkBgColor are stored as raw IDs.
	 */
	private void applyColorScheme(boolean isLight) {
		if (isLight) {
		    headerBgColor	 = R.color.BgMinusWhite;
		    backgroundColor	 = Color.WHITE;
			foregroundColor	 = Color.BLACK;
		    borderColor		 = Color.LTGRAY;
		    backgroundColor2 = Color.WHITE;;
		    cellTextColorLight = Color.BLUE;
		
			colorAccent1 =  Color.MAGENTA;
			colorAccent2 =  Color.BLACK;
			colorAccent3 =  R.color.BgPink;
			colorAccent4 =  Color.RED;
			colorAccent5 =  Color.GRAY;
			
			blueTextColor = Color.BLUE;
			pinkTextColor = Color.MAGENTA;
			blackTextColor = Color.BLACK;
			pinkBgColor = R.color.BgPink;
			redBgColor = Color.RED;
			grayBgColor = Color.GRAY;
			dayTextColor = Color.BLACK;
			selectedTextColor = Color.BLACK;
			holidayTextColor = Color.RED;
			highlightColor =  Color.DKGRAY;
			headerBgColor2 = Color.parseColor("#AFEEEE");
			blackColor =  Color.BLACK;
			blueColor =  Color.BLUE;
			highlightColor2 =  Color.GREEN;				
			
		} else {
			
			headerBgColor	 = R.color.lineBgcolorGray; 
			backgroundColor	 = Color.BLACK;
			foregroundColor	 = Color.WHITE;
		    borderColor		 = Color.DKGRAY;
		    backgroundColor2 = Color.BLACK;
		    cellTextColorLight = Color.WHITE;
		    
		    colorAccent1 =  Color.YELLOW;
		    colorAccent2 =  Color.MAGENTA;
			colorAccent3 =  R.color.BgPink;
			colorAccent4 =  Color.YELLOW;
			colorAccent5 =  Color.YELLOW;
		    
			blueTextColor = Color.YELLOW;
			pinkTextColor = Color.YELLOW;
			blackTextColor = Color.YELLOW;
			pinkBgColor = Color.YELLOW;
			redBgColor = Color.YELLOW;
			grayBgColor = Color.YELLOW;

			dayTextColor = Color.WHITE;
			selectedTextColor = Color.BLACK;
			holidayTextColor = Color.RED;
			highlightColor =  Color.MAGENTA;
			headerBgColor2 = Color.WHITE;				
			blackColor =  Color.BLACK;
			blueColor =  Color.BLUE;	
			highlightColor2 =  Color.YELLOW;
		}

	}	
	
	/**
	 * This returns true only when both the version name and the release number equal the latest
	 * values. It calls applyAppInfo first, which can change appVersion and appCode.
	 */
	private boolean checkOldVersion() {
		
		ShiftWorkActivity2.log("mylog",  "ShiftWorkActivity checkOldVersion start " );

		applyAppInfo();
		
	    showCrossPromo = true;
	    if (!appVersion.equals(latestVersion) ) showCrossPromo = false;
	    if (appCode != latestRelease) showCrossPromo = false;
	    
		ShiftWorkActivity2.log("mylog",  "ShiftWorkActivity version check version=[" + appVersion+ "] releaseNo=["+ appCode	
	    		+ "], newVersion=["+ latestVersion + "] newReleaseNo=["+  latestRelease + "] check=[" +showCrossPromo + "]" );

	    return showCrossPromo;
	}

	private void openSettings(){
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setting start!!");
		
		// An ID of -1 means no widget ID came with the intent. In that case the stored base widget
		// ID is used, defaulting to 0.
		int appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
		if (appWidgetId < 0) {
			// This replaces the prefs field with the "ShiftWorkpref" file.
			prefs = getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);
			appWidgetId = prefs.getInt("baseWidget_ID", 0);
		}
		
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setting id=["+ appWidgetId + "]" );

		Intent intent = new Intent(this , ShiftWorkSetting.class );
		intent.putExtra("appWidgetId", appWidgetId );

		startActivity(intent);

	}

    private void checkPermission(final Context context) {
        ThreadLogger.log("ShiftWorkActivity..checkPermmit..start");
        boolean isCheckOK = ShiftWorkActivity2.checkPermissions(context);
        
        // The notice appears only on API 23 and above. Older versions grant permissions at
        // install.
        if( Build.VERSION.SDK_INT >= 23 && !isCheckOK ){
            ThreadLogger.log("ShiftWorkActivity..checkPermmit..false..");

            showPermitNotice(mContext, res.getString(R.string.msghtml_permitnotice_startup));
        } else {
            ThreadLogger.log("ShiftWorkActivity..checkPermmit..true..");
        }

        ThreadLogger.log("ShiftWorkActivity..checkPermmit..end");
    }
	
}
