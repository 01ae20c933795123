package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import external.library.common.ActivityCallback;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements ActivityCallback, ShiftWorkConstants {

	private DateConverter dateConverter;
	private MainTitleSetter companyInfo;

	String[] shiftNames;
	public int screenWidth;

	private int cellHeight = 42; // 7칸*6줄
	private int workshiftCount = 1;// 선택된 교대 방식
	// 교대 방식(Workshift_Count)별 시작일 오프셋
	private int shiftOffset0 = 0;
	private int shiftOffset1 = 0;
	private int shiftOffset2 = 0;
	private int shiftOffset3 = 0;
	private int shiftOffset4 = 0;
	private int shiftOffset5 = 0;
	private int shiftOffset6 = 0;
	private int shiftOffset7 = 0;
	private int shiftOffset8 = 0;

	private int todayYear;
	private int todayMonth;
	private int todayDay;

	private int displayYear;
	private int month;

	String[] eventWorkList;
	private String todayShift;
	private String shiftNext1;
	private String shiftNext2;
	private String shiftNext3;
	private String shiftNext4;
	private String workShift;

	private String part1ShiftName;
	private String part2ShiftName;
	private String part3ShiftName;
	private String part4ShiftName;
	private String part5ShiftName;
	private String part6ShiftName;
	private String shiftPartName;

	private String shiftRule;
	private String holiday;
	private String holiday2;
	private String holiday3;
	private String holiday4;
	private String holiday5;
	private String workBaseLine;
	private String workShiftName;
	
	private ShiftWorkActivity2 logger;
	
	protected SharedPreferences prefs;
	private String adState = "0";
	private boolean isRefreshing = true;
	private String companyCode = "POSCO_43_AJ";

	public HashMap holidayList = new HashMap<>();
	
	public boolean lightTheme = true;
	private int backgroundColor = Color.BLACK;
	private int foregroundColor = Color.WHITE;
	private int borderColor = Color.DKGRAY;
	private int backgroundColor2 = Color.BLACK;
	private int cellTextColorLight = Color.WHITE;
	private int colorAccent1 = Color.YELLOW;
	private int colorAccent2 = Color.YELLOW;
	private int colorAccent3 = Color.YELLOW;
	private int colorAccent4 = Color.YELLOW;
	private int colorAccent5 = Color.YELLOW;
	private int dayTextColor = Color.WHITE;
	private int selectedTextColor = Color.BLACK;
	private int holidayTextColor = Color.RED;
	private int highlightColor = Color.MAGENTA;
	private int blueColor = Color.BLUE;
	private int textSize = 13;
	private int highlightColor2 = Color.GREEN;
	private boolean firstShowAds = false;
	

	private Vector<RelativeLayout> cellHeaders;
	private Vector<LinearLayout> cellLayouts;
	private Vector<TextView> dayNumViews;
	private Vector<TextView> dayCellViews;
	private Vector<TextView> dayMemoViews;
	private Vector<TextView> dayDateLabels;

	View.OnTouchListener dayTouchListener;

	private void shareApp(){
		String emailAddress = "support@mail.example";
		String mailto = "mailto:" + emailAddress;
		Uri.parse(mailto);
		
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{"메일주소@입력하세요"});
		i.putExtra(Intent.EXTRA_TEXT, "교대근무 시간표 "+" 앱입니다.\n"+"마켓에서 \"교대근무\""+"로검색이가능하고아래의URL로접속도가능합니다.\n" +
			"http://market.android.com/details?id=kr.co.welsavan.ShiftWork" + "많이 이용해 주시고 문제점이나 요청 사항은 언제든지 문의 주세요.\n"+"감사합니다.");
		i.putExtra(Intent.EXTRA_SUBJECT, "교대근무 시간표 APP");
		i.setType("text/plain");
		// title is a name of chooser box.
		startActivity(Intent.createChooser(i, "보내는 방법을 선택하세요"));
	}
	
	/**
	 * Draws the month grid for a 0-based month: leading days of the previous month, this month's
	 * days with their shift labels, then trailing days of the next month. Per-day memos, event
	 * shifts and holiday labels come from prefs or holidayList. The day argument is only logged.
	 */
	private void drawCalendar(int year, int month, int day){
		ShiftWorkActivity2.log("mylog", "setCalendar start ==========================================");
		ShiftWorkActivity2.log("mylog", "setCalendar("+year+","+month+","+day+") start");
		ShiftWorkActivity2.log("mylog", "setCalendar start ==========================================");

		GregorianCalendar calendarSet = new GregorianCalendar(year, month, 1);
		// For month 0, month-1 is -1, which GregorianCalendar rolls back to December of the
		// previous year because it is lenient by default.
		GregorianCalendar previousMonthCalendarSet = new GregorianCalendar(year, month-1, 1);
		final int firstDow;

		// DAY_OF_WEEK runs from 1 for Sunday, so firstDow is 0 for Sunday up to 6 for Saturday. It
		// is also the number of leading cells taken by the previous month.
		firstDow = calendarSet.get(Calendar.DAY_OF_WEEK)-1;
		final int endMonth = calendarSet.getActualMaximum(Calendar.MONTH);
		final int endDay = calendarSet.getActualMaximum(Calendar.DAY_OF_MONTH);
		final int previousMonth = previousMonthCalendarSet.getActualMaximum(Calendar.MONTH);
		final int previousMonthEndDay = previousMonthCalendarSet.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 달력의 좌측 상단 시작 일자
		int previousMonthSkipDay = previousMonthEndDay - firstDow + 1;

		ShiftWorkActivity2.log("mylog", "This month["+endMonth+"], FirstDow=["+firstDow+"], endDay=["+endDay+"], today=["+day+"]");
		ShiftWorkActivity2.log("mylog", "Prev month["+previousMonth+"]'s lastDay=["+previousMonthEndDay+"], Display Start=["+previousMonthSkipDay+"]");

		//표시될 년, 월 보관
		displayYear = calendarSet.get(Calendar.YEAR);
		this.month = calendarSet.get(Calendar.MONTH);
		
		SimpleDateFormat simpleStrDate = new SimpleDateFormat("yyyyMM");
		String calendarNowDate = simpleStrDate.format(calendarSet.getTime());
		String findCompanyKey = companyCode.trim()+calendarNowDate;		

		// 조회~년~월에 해당하는 시프트근무 정보
		HashMap mapShiftInfo = loadShiftSettings(companyInfo.getShiftInfo(companyCode, calendarSet));

		// 근무조건을 기본으로 반복문으로 화면의 조건값 지정
		workShift = (String)mapShiftInfo.get("workShift");
		ShiftWorkActivity2.log("mylog", "This findCompanyKey["+findCompanyKey+"] workShift value=["+(String)mapShiftInfo.get("workShift")+"]");
		// Every shift lookup below takes an index modulo this array's length, so an empty array
		// would throw ArithmeticException on the first day cell.
		String[] shitString = (String[])mapShiftInfo.get("shitString");
		
		int shiftCount = shitString.length;
		int duration = 0; // base-line 일수를 배열의 길이로 나누어서 몇번째근무가 해당하는지 여부
		
		// Base Line Day를 설정 기준으로 가장 먼저 시작하는 날 확인
		if("BaseShift".equals(workBaseLine)) {
			// duration is the rotation index of the first day of this month. It is only derived
			// from shiftRule when workBaseLine is "BaseShift"; otherwise it starts at 0 and only
			// the offset below moves it.
			duration =
				((firstDow) +  (logger.getDaysLeft(logger.createCalendarFromString(shiftRule), logger.createCalendarFromInts(displayYear, this.month-1, previousMonthSkipDay), shiftCount)));
		} 	
		// Reloads the selected pattern from prefs on every draw. Values outside 0..8 add no
		// offset.
		switch(workshiftCount = prefs.getInt("Workshift_Count", 0)){
			case 0: duration += shiftOffset0; break;
			case 1: duration += shiftOffset1; break;
			case 2: duration += shiftOffset2; break;
			case 3: duration += shiftOffset3; break;
			case 4: duration += shiftOffset4; break;
			case 5: duration += shiftOffset5; break;
			case 6: duration += shiftOffset6; break;
			case 7: duration += shiftOffset7; break;
			case 8: duration += shiftOffset8; break;
		}

		ShiftWorkActivity2.log("mylog", "This durate is rule=["+shiftRule+"], start=["+previousMonthSkipDay+"], duration=["+duration+"], shiftCount =["+shiftCount+"]");	
		
		// 해상도가 높을 경우 글자 사이즈를 키운다.
		int widthMinusSize = screenWidth<=320 ? 1 : 2;

		// 월 타이틀 표시
		TextView firstTitleLayout = (TextView)findViewById(R.id.pg1_tv_today);
		firstTitleLayout.setBackgroundColor(backgroundColor);
		firstTitleLayout.setTextColor(foregroundColor);

		firstTitleLayout.setText(displayYear+"년 "+(this.month+1)+"월 (" + workShift + workShiftName + ")");

		firstTitleLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        firstTitleLayout.setTextSize(textSize+widthMinusSize);
        
        applyColorScheme(lightTheme);
      
		//화면 버튼 글자 크기 설정
		((Button)findViewById(R.id.pg1_btn_preMonth)).setTextSize(textSize+1);	
		((Button)findViewById(R.id.pg1_btn_nextMonth)).setTextSize(textSize+1);
		
		
		for(int i=0; i<dayNumViews.size(); i++){
			ShiftWorkActivity2.log("mylog", "setCalendar(clear..vec1["+i+"], prevStartDay:"+previousMonthSkipDay);
			dayNumViews.get(i).setBackgroundColor(backgroundColor2);
			dayNumViews.get(i).setText("");
			dayCellViews.get(i).setBackgroundColor(backgroundColor2);
			dayCellViews.get(i).setText("");
			dayMemoViews.get(i).setBackgroundColor(backgroundColor2);
			dayMemoViews.get(i).setText("");
			dayDateLabels.get(i).setText("");
			dayDateLabels.get(i).setTextColor(highlightColor);
			dayDateLabels.get(i).setBackgroundColor(backgroundColor2);
			
			// Column 0 is Sunday and column 6 is Saturday, matching firstDow above.
			if(i%7==0) dayNumViews.get(i).setTextColor(Color.RED);
			else if(i%7==6) dayNumViews.get(i).setTextColor(Color.BLUE);
			else dayNumViews.get(i).setTextColor(dayTextColor);
		}
		getResources().getDrawable(R.drawable.redcircle);	
		
		// 한개 루프에서 4개의 셀에 있는 값을 갱신한다.
		StringBuffer dayEventSpan = new StringBuffer();
		StringBuffer strEventWorkSpan = new StringBuffer();
		int nowStartDay;
		int nowEndDay;
		int nextMonthStartDay = 0;

		int intDayWork2Select = 0;
		
		nowStartDay = firstDow;
		nowEndDay = endDay;
		int iDate = 1;
		
		// cellHeight is the cell count: 42 cells are 6 rows of 7, enough for any month start,
		// since 6 leading cells plus 31 days is only 37.
		for (int i = 0; i < (1 * cellHeight); i++) {
			ShiftWorkActivity2.log("mylog", "setCalendar(setdate.maxColumns:["+cellHeight+"].vec1:["+i+"], prevStartDay:"+previousMonthSkipDay);
			Integer tempVal = new Integer(i/7);
			int tcol = tempVal.intValue();
			int tcol2 = tcol%2;
			
			dayEventSpan.delete(0, dayEventSpan.length());			
			strEventWorkSpan.delete(0, strEventWorkSpan.length());

			// Leading cells of the previous month lose their touch listener, so only this month's
			// days can be tapped.
			if (i < nowStartDay) {
				dayNumViews.get(i).setTextColor(dayTextColor);
				dayNumViews.get(i).setText(String.valueOf(previousMonthSkipDay++));
				dayNumViews.get(i).setBackgroundColor(borderColor);
				dayCellViews.get(i).setBackgroundColor(borderColor);
				dayMemoViews.get(i).setBackgroundColor(borderColor);
				dayDateLabels.get(i).setBackgroundColor(borderColor);
				cellLayouts.get(i).setBackgroundColor(borderColor);
				cellHeaders.get(i).setBackgroundColor(borderColor);
				
				dayNumViews.get(i).setOnTouchListener(null);
				dayCellViews.get(i).setOnTouchListener(null);
				dayMemoViews.get(i).setOnTouchListener(null);
				dayDateLabels.get(i).setOnTouchListener(null);
			} else if (nowStartDay <= i && iDate <= nowEndDay){
				dayNumViews.get(i).setPaintFlags(dayNumViews.get(i).getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
				dayNumViews.get(i).setText(String.valueOf(iDate));
				ShiftWorkActivity2.log("mylog", "setCalendar(setdate.thismonth.vec1[:"+i+"], iDate:"+iDate);

				// 1일과 10일 단위로 변환된 월/일 표시
				if(iDate%10==0 || iDate==1) {
					String convertedDate = dateConverter.convertDate(displayYear, this.month+1, iDate);
					int chosenDay = Integer.parseInt(convertedDate.substring(8,10));
					int chosenMonth = Integer.parseInt(convertedDate.substring(5,7));
					String dispMD = String.valueOf(chosenMonth)+"/"+String.valueOf(chosenDay); 
					dayDateLabels.get(i).setText(dispMD+" ");
				}
				
				// The touch listener reads the position and date back from this tag. All four
				// views of a cell share the same map.
				HashMap mTag = new HashMap<>();
				mTag.put("TAG_PAGE", 1);
				mTag.put("TAG_OFFSET", firstDow);
				mTag.put("TAG_POS", i);
				mTag.put("TAG_DATE", iDate);
				
				dayNumViews.get(i).setTag(mTag);
				dayCellViews.get(i).setTag(mTag);
				dayMemoViews.get(i).setTag(mTag);
				dayDateLabels.get(i).setTag(mTag);
				
				dayNumViews.get(i).setOnTouchListener(dayTouchListener);
				dayCellViews.get(i).setOnTouchListener(dayTouchListener);
				dayMemoViews.get(i).setOnTouchListener(dayTouchListener);
				dayDateLabels.get(i).setOnTouchListener(dayTouchListener);
				
				// Keys use yyyyMMdd with a 1-based month, e.g. 2024, month 2, day 5 gives
				// 20240305.
				String tmpKey = String.valueOf(displayYear) + String.format("%02d", this.month+1) + String.format("%02d",iDate);
				String daySaveKey = "DAYMEMO_" + tmpKey;
				String dayWorkKey = "DAYWORKGB_" + tmpKey;
				String dayWork2SelKey = "DAYWORK2SEL_" + tmpKey;
				String dayWork2TextKey = "DAYWORK2TEXT_" + tmpKey;
				String dayString = prefs.getString(daySaveKey, "");
				int thisShiftValue = prefs.getInt(dayWorkKey, 0);
				intDayWork2Select = prefs.getInt(dayWork2SelKey, 0);
				int lengthText = dayString.length();
				// Only the first 10 characters of the memo fit in the cell.
				if (lengthText >= 10) lengthText = 10;
				
				if (dayString.length() > 0){ 
					dayEventSpan.append(dayString.substring(0,lengthText));
				}
				SpannableStringBuilder strbuilder = new SpannableStringBuilder(dayEventSpan);
				
				dayMemoViews.get(i).setTextColor(dayTextColor);
				dayMemoViews.get(i).setText("");				
				dayMemoViews.get(i).append(strbuilder);
				
				cellLayouts.get(i).setBackgroundColor(backgroundColor2);
				cellHeaders.get(i).setBackgroundColor(backgroundColor2);
				
				ShiftWorkActivity2.log("mylog", "메모 내용 "+" clickDayKey=["+tmpKey+"], i=["+i+"], daySaveKey=["+daySaveKey+"], dayString=["+dayString+"]");
				iDate++; // 일자 1개씩 증가
			} else if ((nowStartDay + nowEndDay) <= i && nowEndDay <= iDate) {
				nextMonthStartDay++;
				dayNumViews.get(i).setTextColor(dayTextColor);
				dayNumViews.get(i).setText(String.valueOf(nextMonthStartDay));
				dayNumViews.get(i).setBackgroundColor(borderColor);
				dayCellViews.get(i).setText("");
				dayCellViews.get(i).setBackgroundColor(borderColor);
				dayMemoViews.get(i).setText("");
				dayMemoViews.get(i).setBackgroundColor(borderColor);
				dayDateLabels.get(i).setBackgroundColor(borderColor);
				cellLayouts.get(i).setBackgroundColor(borderColor);
				cellHeaders.get(i).setBackgroundColor(borderColor);
				
				dayNumViews.get(i).setOnTouchListener(null);
				dayCellViews.get(i).setOnTouchListener(null);
				dayMemoViews.get(i).setOnTouchListener(null);
				dayDateLabels.get(i).setOnTouchListener(null);
			}
			
			// At this point iDate has already been advanced past the day just drawn. That is why
			// the checks below use nowEndDay+1 and iDate-1.
			if(i < nowStartDay || nextMonthStartDay > 0) {
				dayCellViews.get(i).setText("");
			} else if( nowStartDay <= i && (nowEndDay+1) >= iDate ) {
				String tmpCurrent = "";
				String tmpCurrent2 = "";
				String tmpCurrent3 = "";
				String tmpCurrent4 = "";
				String tmpCurrent5 = "";

				// Today's shift plus the next four, taken with wrap-around. Example: with 4
				// entries and duration 6, the indices are 2, 3, 0, 1, 2. duration must stay
				// non-negative or the index goes negative.
				tmpCurrent = shitString[(duration + 0) % shiftCount];
				tmpCurrent2 = shitString[(duration + 1)  % shiftCount]; 
				tmpCurrent3 = shitString[(duration + 2)  % shiftCount];
				tmpCurrent4 = shitString[(duration + 3)  % shiftCount];
				tmpCurrent5 = shitString[(duration + 4)  % shiftCount];
				
				if(tmpCurrent == null) { tmpCurrent = ""; }
				ShiftWorkActivity2.log("mylog", "근무 내용  firstDay=["+(firstDow)+"], i=["+i+"], iDate=["+iDate+"], nowEndDay=["+nowEndDay+"], nextMonthStartDay=["+nextMonthStartDay+"]");
				
				if( nowStartDay <= i && (iDate-1) <= nowEndDay && nextMonthStartDay <= 0 ) {
					// holiday through holiday5 must be non-null here, because equals is called on
					// them.
					if(holiday.equals(tmpCurrent) || holiday2.equals(tmpCurrent) || holiday3.equals(tmpCurrent) || holiday4.equals(tmpCurrent) || holiday5.equals(tmpCurrent)) {
						dayCellViews.get(i).setPaintFlags(Paint.ANTI_ALIAS_FLAG);
						dayCellViews.get(i).setTextColor(holidayTextColor);
						if(lightTheme){
							dayNumViews.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
							dayCellViews.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
							dayMemoViews.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
							dayDateLabels.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
							cellLayouts.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
							cellHeaders.get(i).setBackgroundColor(Color.parseColor("#FFE4C3"));
						}
					} else {
						dayCellViews.get(i).setPaintFlags(dayCellViews.get(i).getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
						if(part1ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(cellTextColorLight);
						}else if(part2ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(colorAccent1);
						}else if(part3ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(colorAccent2);
						}else if(part4ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(colorAccent3);
						}else if(part5ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(colorAccent4);
						}else if(part6ShiftName.equals(tmpCurrent)){
						dayCellViews.get(i).setTextColor(colorAccent5);
						}
					}
				} else {
					dayCellViews.get(i).setTextColor(borderColor);
				}

				String dispTodayStrPart;
				String dispTodayShift = "";
				
				// This is a substring test, so any piece of "1,2,3,4,5" matches, including "," and
				// an empty string.
				if("1,2,3,4,5".contains(tmpCurrent)) {
					dispTodayStrPart = shiftPartName;
				} else {
					dispTodayStrPart = " ";
				}
				dispTodayShift = logger.trimForDisplay(tmpCurrent, 0, true);			
				ShiftWorkActivity2.log("mylog", " decided shiftpartname dispTodayShift=["+dispTodayShift+"], dispTodayTail=["+dispTodayStrPart+"]");

				// 이벤트 근무 표시
				String tmpSpin = "";
				// The saved selection indexes eventWorkList and must stay below its length. Index
				// 0 means no event.
				if (intDayWork2Select > 0) {
					tmpSpin = eventWorkList[intDayWork2Select].toString();
					int posLeftWord = tmpSpin.indexOf(" ");
					// With no space, or a leading space, the whole text is used. The label is then
					// capped at 3 characters.
					if (posLeftWord <= 0) {
						posLeftWord = tmpSpin.length(); //글자 길이만큼
					}
					if(posLeftWord >= 3) {
						posLeftWord = 3;
					}
						
					strEventWorkSpan.append(tmpSpin.substring(0,posLeftWord));
					ShiftWorkActivity2.log("mylog", " decided strEventWorkSpan intDayWork2Select=["+intDayWork2Select+"], tmpSpin=["+tmpSpin+"]");					
					ShiftWorkActivity2.log("mylog", " decided strEventWorkSpan posLeftWord=["+posLeftWord+"], strEventWorkSpan=["+strEventWorkSpan.toString()+"]");					
				}
				// An event shift replaces the rotation label and is drawn with its own colours.
				if(strEventWorkSpan.length() > 0) {
					dayCellViews.get(i).setText(strEventWorkSpan);
					dayCellViews.get(i).setTextColor(blueColor);
					dayCellViews.get(i).setBackgroundColor(highlightColor2);
				} else {
					dayCellViews.get(i).setText(dispTodayShift+dispTodayStrPart);
				}
				
				// Compares with iDate-1 because iDate was already advanced. this.month is 0-based,
				// so todayMonth has to be too. Besides highlighting the cell, this records today's
				// shift and the next four.
				if (iDate-1 == todayDay 
						&& this.month == todayMonth
						&& displayYear == todayYear 
						&& nextMonthStartDay <= 0
					){
					dayCellViews.get(i).setTextColor(dayTextColor);
					todayShift=dispTodayShift;
					shiftNext1=tmpCurrent2;
					shiftNext2=tmpCurrent3;
					shiftNext3=tmpCurrent4;
					shiftNext4=tmpCurrent5;
					
					dayNumViews.get(i).setTextColor(selectedTextColor);
					dayCellViews.get(i).setTextColor(selectedTextColor);
					dayMemoViews.get(i).setTextColor(selectedTextColor);
					dayNumViews.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
					dayCellViews.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
					dayMemoViews.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
					dayDateLabels.get(i).setTextColor(selectedTextColor);
					dayDateLabels.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
					cellLayouts.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
					cellHeaders.get(i).setBackgroundColor(Color.parseColor("#FFD700"));
				}			
				
				int dayDate = iDate-1;
				
				String tmpKey = String.valueOf(displayYear) + String.format("%02d", this.month+1) + String.format("%02d",dayDate);
				String holiCheckKey = "DAYHOLIDAY_" + tmpKey;
				String holiDescptKey = "DAYNORMAL_" + tmpKey;
								
				String holiString;
				String dayEventString;
				// A non-empty holidayList takes precedence over prefs, and prefs are not consulted
				// at all in that case.
				if(holidayList != null && holidayList.size() > 0){
					holiString = (String)holidayList.get(holiCheckKey);
					dayEventString = (String)holidayList.get(holiDescptKey);
					
				}else{
					holiString = prefs.getString(holiCheckKey, null);
					dayEventString = prefs.getString(holiDescptKey, null);
				}
				
				// A stored value is comma-separated, and its third field is the label text. A
				// holiday entry wins over a normal event entry for the same day.
				if( holiString != null && holiString.length() > 1 ){
					dayNumViews.get(i).setTextColor(Color.RED);					
					dayDateLabels.get(i).setTextColor(Color.RED);
					
					String[] holiStringArray = holiString.split(",");
					
					if(holiStringArray.length > 2 && holiStringArray[2] != null){
						dayDateLabels.get(i).setText(holiStringArray[2].toString());
					}
				}else if( dayEventString != null && dayEventString.length() > 1 ){
					String[] eventStingArray = dayEventString.split(",");
					if(eventStingArray.length > 2 && eventStingArray[2] != null){
						dayDateLabels.get(i).setText(eventStingArray[2].toString());
					}
				}
				ShiftWorkActivity2.log("myasync_log", "holidayList.size =["+holidayList.size()+"], daySaveKey =["+holiCheckKey+"], dayString =["+holiString+"], dayEventString =["+dayEventString+"]");

				// duration advances only for this month's days, so the rotation stays aligned with
				// the calendar date.
				duration++; // 근무 인덱스 1개씩 증가
			}
		}
	}
}
