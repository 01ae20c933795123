package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import c.a.a.n;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants{
	private ShiftWorkActivity2 logger;
	protected SharedPreferences prefs;	// 앱 기본정보 파일
	private int currentState;
	private SensorManager sensorManager;
	String[] workChoices;
	String[] eventWorkList;
	View dialogView;
	private Vector<TextView> dateViews;
	private Vector<TextView> dayMemoViews;
	private Vector<TextView> dayCellViews;
	
	private String  part1ShiftName;				// 1부 근무명
	private String  part2ShiftName;				// 2부 근무명
	private String  part3ShiftName;				// 3부 근무명
	private String  part4ShiftName;				// 4부 근무명
	private String  part5ShiftName;				// 5부 근무명
	private String  part6ShiftName;				// 6부 근무명
	private String  editWorkText = null;		// 입력근무명칭
	private String  regionName = "pohang";
	private int     defaultTextSize = 13;		// 기본글자크기
	private int     backgroundColor2 = Color.BLACK;	// 근무셀 바탕색
	private int     cellTextColorLight = Color.WHITE;		// 1부 근무글자색
	private int     colorAccent1 = Color.YELLOW;			// 2부 근무글자색
	private int     colorAccent2 = Color.YELLOW;			// 3부 근무글자색
	private int     colorAccent3 = Color.YELLOW;			// 4부 근무글자색
	private int     colorAccent4 = Color.YELLOW;			// 5부 근무글자색
	private int     colorAccent5 = Color.YELLOW;			// 6부 근무글자색
	private int     dayTextColor = Color.WHITE;		// 메모 글자색
	private int     blueColor = Color.BLUE;		// 선택근무 글자색
	private int     highlightColor2 = Color.GREEN;// 선택근무 바탕색

	private int     page1Position;				// 1페이지배열위치
	private int     page2Position;				// 2페이지배열위치
    
	// 날자메뉴 다이얼로그
	 private void setDayMenu(HashMap argMap, String argTitle, String aSaveDate, int wkDayThForInit, String wkDay) {
	       ShiftWorkActivity2.v("mylog", "setDayMenu  start..]");

	       //------ 1.SharedPreferences 키값 만들기 -----------------------------
	        String saveKey = "DAYMEMO_" + aSaveDate;  // 메모 1의 키값
	        String saveKey2 = "DAY2MEMO_" + aSaveDate;// 메모 2의 키값
	        String saveKey3 = "DAY3MEMO_" + aSaveDate;// 메모 3의 키값
	        String saveKey4 = "DAY4MEMO_" + aSaveDate;// 메모 4의 키값
	        String saveKey5 = "DAY5MEMO_" + aSaveDate;// 메모 5의 키값
	        String saveKey6 = "DAYWORKGB_" + aSaveDate;// 근무구분 키값
	        String saveKey7 = "DAYWORK2SEL_" + aSaveDate;// 근무항목 선택 키값
  	        String saveKey8 = "DAYWORK2TEXT_" + aSaveDate;// 근무2문자 키값
            String saveKey9 = "DAYWORKSAVE_" + aSaveDate;// 원래근무 키값
            String saveKey10 = "DAYADDTIME_" + aSaveDate;// 잔업시간 키값
            String saveKey11 = "DAYREASON_" + aSaveDate;// 전업사유 키값
            String saveKey12 = "DAYADDMONEY_" + aSaveDate;// 잔업수당 키값
            String saveKey13 = "DAYMONEYREASON_" + aSaveDate;// 수당사유 키값
            String saveKey14 = "DAYEXTALARM_" + aSaveDate;// 추가알람 키값
            String saveKey15 = "DAYEXTALARMTIME_" + aSaveDate;// 알람시간 키값
            String saveKey16 = "DAYYEARRESTUSED_" + aSaveDate;// 년차사용 키값
            String saveKey17 = "DAYMONRESTUSED_" + aSaveDate;// 월차사용 키값
            String saveKey18 = "DAYWORKENTRYITEM_" + aSaveDate;// 항목선택 키값

            int intViewPage = ((Integer)argMap.get("TAG_PAGE")).intValue(); // 넘어온 페이지번호
            int intOffset = ((Integer)argMap.get("TAG_OFFSET")).intValue(); // 넘어온 날자정보 VecPos
            int intDate = ((Integer)argMap.get("TAG_DATE")).intValue(); // 넘어온 날자정보 VecPos

            // --------- 페이지 번호별로 날자번호 계산 -------------------------------------
            int offsetVecPos = 0;
            // Works out where this day sits in the cell vectors of both pages. On page 1 the date
            // position is shifted by one for each ten days passed: intDate 7 gives 7, 15 gives 16
            // and 25 gives 27. If intDate is 0 or less, page2Position keeps its earlier value.
            if (intViewPage == 1) {
            	page1Position = offsetVecPos + wkDayThForInit;
	        	if (intDate > 20) {
		        	page2Position = intDate + 2;
	        	} else if (intDate > 10) {
	        		page2Position = intDate + 1;
	        	} else if (intDate > 0) {
	        		page2Position = intDate + 0;
	        	}
            } else {
            	page2Position = offsetVecPos + wkDayThForInit;
            	// From page 2, intOffset is taken as 1-based, so offset 3 with date 5 gives
            	// page1Position 7.
            	page1Position = (intOffset-1) + intDate;
            }
	        ShiftWorkActivity2.v("mylog", "setDayMenu viewPage=["+intViewPage+"], intDate=["+intDate+"], intOffset=["+intOffset+
	        		"], page1VecPos=["+page1Position+"], page2VecPos=["+page2Position+"]");
	        
	        // 화면에 뿌리기 위한 2개의 페이지 날자번호 계산 끝

        ((LayoutInflater) getApplicationContext().getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_gettoday, null);

        // 버튼 안내글자 리소스
        String strSave = getResources().getString(R.string.btn_dayMenu_save_desc);
        String strDelete = getResources().getString(R.string.btn_dayMenu_delete_desc);
        String strCancel = getResources().getString(R.string.btn_dayMenu_cancel_desc);
        
          // 다이얼로그의 타이틀 설정
        String tempString = ">> " + argTitle + " (음:" +wkDay+")의 기록";
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // The dialog's view comes from V0. The Save handler then reads its fields through
        // dialogView, so dialogView must point at that same view before Save runs.
        alertDialog.setView(V0(aSaveDate, tempString));

        // 저장 버튼
        alertDialog.setPositiveButton(strSave, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, final int arg1) {
            EditText etToday1Text = (EditText) dialogView.findViewById(R.id.et_today1Text);
            EditText etToday2Text = (EditText) dialogView.findViewById(R.id.et_today2Text);
            EditText etToday3Text = (EditText) dialogView.findViewById(R.id.et_today3Text);
            EditText etToday4Text = (EditText) dialogView.findViewById(R.id.et_today4Text);
            EditText etToday5Text = (EditText) dialogView.findViewById(R.id.et_today5Text);
             
            String newStr1  = etToday1Text.getText().toString();
            String newStr2  = etToday2Text.getText().toString();
            String newStr3  = etToday3Text.getText().toString();
            String newStr4  = etToday4Text.getText().toString();
            String newStr5 = etToday5Text.getText().toString();
             
	  	    RadioGroup rb1 = (RadioGroup) dialogView.findViewById(R.id.rb_workSelect);
	 	    Spinner spinner = (Spinner)dialogView.findViewById(R.id.sp_workSelectSpinner1);
	 	    EditText et_AddTdWorkTime = (EditText) dialogView.findViewById(R.id.etAddWorkTime);
	 	    EditText et_td_work_reason = (EditText) dialogView.findViewById(R.id.tdWorkReason);
	 	    EditText et_AddWorkMoney = (EditText) dialogView.findViewById(R.id.et_AddWorkMoney);
	 	    EditText et_addMoneyReason = (EditText) dialogView.findViewById(R.id.et_addMoneyReason);
	 	    CheckBox cbx_extraWorkAlarm = (CheckBox) dialogView.findViewById(R.id.cbx_extraWorkAlarm);
	 	    EditText et_extraAlarmTime = (EditText) dialogView.findViewById(R.id.et_extraAlarmTime);
	 	    CheckBox cbx_yearRestUsed = (CheckBox) dialogView.findViewById(R.id.cbx_yearRestUsed);
	 	    CheckBox cbx_monthRestUsed = (CheckBox) dialogView.findViewById(R.id.cbx_monthRestUsed);

  	 	    int intRG1 = rb1.getCheckedRadioButtonId(); // 라디오버튼 선택값
	 	    int intSpinner1 = spinner.getSelectedItemPosition(); // 스피너 선택값
	 	    eventWorkList[intSpinner1].toString();
	 	    String edTdWorkTimeTemp = et_AddTdWorkTime.getText().toString();
	 	    String edTdWorkReasonTemp = et_td_work_reason.getText().toString();
	 	    String edAddWorkMoneyTemp = et_AddWorkMoney.getText().toString();
	 	    String edMoneyReasonTemp = et_addMoneyReason.getText().toString();
	 	    boolean checkAlarmTemp = cbx_extraWorkAlarm.isChecked();
	 	    String extraAlarmTimeTemp = et_extraAlarmTime.getText().toString();
	 	    boolean checkYearRestTemp = cbx_yearRestUsed.isChecked();
	 	    boolean checkMonRestTemp = cbx_monthRestUsed.isChecked();
  
  	 	    // An empty or unparsable overtime time leaves 0, because the exception is swallowed.
  	 	    float dayAddWorkTime = 0f;
  	 	    if (edTdWorkTimeTemp != null) {
  	 	    	try {
  	 	    		if (edTdWorkTimeTemp.length() > 0) { // 잔업시간 필드에 값이 있을 때
  		 	    		dayAddWorkTime = Float.valueOf(edTdWorkTimeTemp);
  	 	    		}
  	 	    	} catch(Exception e) {
  	 	    		
  	 	    	}
  	 	    }
  	 	    // An empty or unparsable allowance, including one too large for an int, leaves 0.
  	 	    int dayAddWorkMoney = 0;
  	 	    if (edAddWorkMoneyTemp != null) {
  	 	    	try {
 	 	    		if (edAddWorkMoneyTemp.length() > 0) { // 잔업수당 필드에 값이 있을 때
 	 	    			dayAddWorkMoney = Integer.valueOf(edAddWorkMoneyTemp);
 	 	    		} 
 	 	    		
 	 	    	} catch(Exception e) {
 	 	    		
 	 	    	}
  	 	    }
  	 	    
  	 	    // The first time a day is saved, the shift name currently shown in its cell is kept as
  	 	    // the original shift. Later saves reuse that stored name, so repeated edits never lose
  	 	    // it. This read must come before the cell text is overwritten further down.
  	 	    String strSaveDayMemo7 = prefs.getString(saveKey9, null);
  	 	    if (strSaveDayMemo7 == null || strSaveDayMemo7.length() <= 0) {
  	 	  	    strSaveDayMemo7 = ((TextView) dayCellViews.get(page1Position)).getText().toString().trim();
    	 	} else {
    	 		logger.v("mylog", "원근무명  saved .. saveWorkDesc=[" +strSaveDayMemo7+"]");
    	 	}
   	 	    logger.v("mylog", "원근무명  page1VecPos=["+page1Position+"], saveWorkDesc=[" +strSaveDayMemo7+"]");

            // 메모 내용 글자수
  	 	    int intCount = newStr1.length();
  	 	    if (intCount >= 10) { 
  	 	  	    intCount = 10;	
      	 	}
      	 	
      	 	StringBuffer strbuf = new StringBuffer();
            if (newStr1.length() > 0) {   // 메모1에 값이 있을 때
            	strbuf.append(newStr1.substring(0, intCount));  // 최대 10글자를 가져옴
            }
            
    	 	String strWork;
    	 	// getCheckedRadioButtonId returns -1 when nothing is checked, which leaves strWork
    	 	// empty. The spinner choice below then replaces the radio choice whenever the spinner
    	 	// position is 0 or more.
    	 	if (intRG1 > 0) {
	          	if (intRG1 == R.id.rb_tdWorkJanup) {
		  	 		strWork = "잔업";
	          	} else if (intRG1 == R.id.rb_tdWorkTukgun) {
		  	 		strWork = "특근";
	          	} else if (intRG1 == R.id.rb_tdWorkYuncha) {
		  	 		strWork = "연차";
	          	} else if (intRG1 == R.id.rb_tdWorkHyuga) {
		  	 		strWork = "휴가";
	          	} else {
	          		strWork = ((TextView) dayCellViews.get(page1Position)).getText().toString();
	          	}
    	 	} else {
    	 		strWork = "";
    	 	}
    	 	
  	 	    // Position 0 restores the original shift name and 99 takes the typed-in name. Any
  	 	    // other position takes the event list entry at that position.
  	 	    if (intSpinner1 == 0) {
  		    	strWork = strSaveDayMemo7;
  		    } else if (intSpinner1 == 99) {
  		    	strWork = editWorkText;
  		    } else if (intSpinner1 > 0) {
  	    		strWork = eventWorkList[intSpinner1].toString();
  	    	}
  	    	// The cell label is the first word, cut to at most 3 characters. "AB CD" gives "AB",
  	    	// and "ABCDE" with no space gives "ABC". A leading space (index 0) counts as no space,
  	    	// so the whole string is cut instead.
  	    	int addOne2 = strWork.indexOf(" ");
  	    	if (addOne2 <= 0) {
  	    		addOne2 = strWork.length();
  	    	}
  		    int intCount2 = addOne2;
  	        if (intCount2 >= 3) { 
  	        	intCount2 = 3;	
      	 	}
  		    StringBuffer strbuf3 = new StringBuffer();
  		    
  		    strbuf3.append(strWork.substring(0, intCount2));  // 첫 단어에서 최대 3글자를 가져옴
  	 	    
  	 	    SpannableStringBuilder spStrBuilder = new SpannableStringBuilder(strbuf);
  	 	    logger.v("mylog", "메모  spStrBuilder=["+spStrBuilder+"], length=["+spStrBuilder.length()+"]");
  	 	    
          	((TextView) dayMemoViews.get(page1Position)).setTextColor(dayTextColor);
          	((TextView) dayMemoViews.get(page1Position)).setText(spStrBuilder);
  	        ((TextView) dayCellViews.get(page1Position)).setText(strbuf3);

  	 	    
	         // When the original shift is restored, its text color comes from the first part name
	         // that starts with the 3-character label, checked in order 1 to 6. If none matches,
	         // the text color is left unchanged.
	         if (intSpinner1 == 0) {
		          	if (part1ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(cellTextColorLight);
					} else if (part2ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(colorAccent1);
					} else if (part3ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(colorAccent2);
					} else if (part4ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(colorAccent3);
					} else if (part5ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(colorAccent4);
					} else if (part6ShiftName.startsWith(strbuf3.toString())) {
						((TextView) dayCellViews.get(page1Position)).setTextColor(colorAccent5);
					}
		          	
		          	
		          	((TextView) dayCellViews.get(page1Position)).setBackgroundColor(backgroundColor2);
		          	
		  	        
		  	    } else if (intSpinner1 > 0) {
		  	    	((TextView) dayCellViews.get(page1Position)).setTextColor(blueColor);
		  	    	((TextView) dayCellViews.get(page1Position)).setBackgroundColor(highlightColor2);
		  	    	((TextView) dateViews.get(page2Position)).setBackgroundColor(highlightColor2);

		  	    }
	         logger.v("mylog", "메모1내용, saveKey=["+saveKey+"],  String=["+newStr1+"]");
	         logger.v("mylog", "메모2내용, saveKey=["+saveKey2+"],  String=["+newStr2+"]");
	         logger.v("mylog", "메모3내용, saveKey=["+saveKey3+"],  String=["+newStr3+"]");
	         logger.v("mylog", "메모4내용, saveKey=["+saveKey4+"],  String=["+newStr4+"]");
	         logger.v("mylog", "메모5내용, saveKey=["+saveKey5+"],  String=["+newStr5+"]");
	         logger.v("mylog", "근무구분,  saveKey=["+saveKey6+"],  String=["+intRG1+"]");
	         logger.v("mylog", "근무구분2, saveKey=["+saveKey7+"], Integer=["+intSpinner1+"]");
	         logger.v("mylog", "근무2문자, saveKey=["+saveKey8+"],  String=["+strbuf3+"]");
            logger.v("mylog", "원래근무,  saveKey=["+saveKey9+"],  String=["+strSaveDayMemo7+"]");
            logger.v("mylog", "잔업시간,  saveKey=["+saveKey10+"],   Float=["+dayAddWorkTime+"]");
            logger.v("mylog", "전업사유,  saveKey=["+saveKey11+"],  String=["+edTdWorkReasonTemp+"]");
            logger.v("mylog", "잔업수당,  saveKey=["+saveKey12+"],     Int=["+dayAddWorkMoney+"]");
            logger.v("mylog", "수당사유,  saveKey=["+saveKey13+"],  String=["+edMoneyReasonTemp+"]");
            logger.v("mylog", "알람사용,  saveKey=["+saveKey14+"], Boolean=["+checkAlarmTemp+"]");
            logger.v("mylog", "알람시간,  saveKey=["+saveKey15+"],  String=["+extraAlarmTimeTemp+"]");
            logger.v("mylog", "년차사용,  saveKey=["+saveKey16+"], Boolean=["+checkYearRestTemp+"]");
            logger.v("mylog", "월차사용,  saveKey=["+saveKey17+"], Boolean=["+checkMonRestTemp+"]");
            logger.v("mylog", "입력근무명칭,saveKey=["+saveKey18+"], Integer=["+editWorkText+"]");


            // The full memos are stored, not the shortened text shown in the cells. The radio
            // choice under saveKey6 is not written here.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(saveKey, newStr1);
            editor.putString(saveKey2, newStr2);
            editor.putString(saveKey3, newStr3);
            editor.putString(saveKey4, newStr4);
            editor.putString(saveKey5, newStr5);
            editor.putString(saveKey9, strSaveDayMemo7);
            editor.putInt(saveKey7, intSpinner1); 
            editor.putString(saveKey8, strbuf3.toString()); 
            editor.putFloat(saveKey10, dayAddWorkTime);
            editor.putString(saveKey11, edTdWorkReasonTemp);
            editor.putInt(saveKey12, dayAddWorkMoney);
            editor.putString(saveKey13, edMoneyReasonTemp);
            editor.putBoolean(saveKey14, checkAlarmTemp);
            editor.putString(saveKey15, extraAlarmTimeTemp);
            editor.putBoolean(saveKey16, checkYearRestTemp);
            editor.putBoolean(saveKey17, checkMonRestTemp);
            editor.putString(saveKey18, editWorkText);
            
            // commit writes synchronously, so the values are on disk before the dialog closes.
            editor.commit();
          }
        });
        

        // Delete button
        alertDialog.setNeutralButton(strDelete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // empty Preference
            SharedPreferences.Editor editor = prefs.edit();
            // saveKey9 is not removed, so the original shift name survives a delete. The cell
            // label and colors are not reset here either, only the memo text.
            editor.remove(saveKey);
            editor.remove(saveKey2);
            editor.remove(saveKey3);
            editor.remove(saveKey4);
            editor.remove(saveKey5);
            editor.remove(saveKey6);
            editor.remove(saveKey7);
            editor.remove(saveKey8);
            editor.remove(saveKey10);
            editor.remove(saveKey11);
            editor.remove(saveKey12);
            editor.remove(saveKey13);
            editor.remove(saveKey14);
            editor.remove(saveKey15);
            editor.remove(saveKey16);
            editor.remove(saveKey17);
            editor.remove(saveKey18);


            editor.commit();

            ((TextView) dayMemoViews.get(page1Position)).setText("");

          }
        });

        alertDialog.setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });

        alertDialog.show();
	 }

	
}
