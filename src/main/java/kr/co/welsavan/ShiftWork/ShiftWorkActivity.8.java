package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import c.a.a.n;

import com.google.android.gms.ads.AdView;

/**
 * Host screen for the shift schedule: shows notices and version prompts, builds the per-day memo
 * and work-edit dialog view, and switches which ad banner is visible.
 */
public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {
	
	private boolean showCrossPromo = true;
	
	private boolean noticeShown = true;
	
	private int appCode = 0;
	private String appVersion = "1.20";

	private String strDialogEditWork = null;

	private String cityName = "pohang";
	private String strAlarm = "출근준비합시당";
	private String strTheme = "white";
	private String strAlarmOffset = "0";
	private String strDateFormat = "yyyy-m-d";
	private String[] customTimes = null;
	String[] shiftNames0;
	
	private boolean fAdsShown = false;
	private boolean isAdOk = false;
	private boolean isAdfitOk = false;
	private boolean isAdMobOK = false;
	
	private int latestRelease = 88;
	private String latestVersion = "1.20";
	
	protected SharedPreferences prefs;
	private Activity activity;
	View dialogView;
	private RelativeLayout adLayout, adContainer;
	private Context appContext;

	private int retries;
	private StringBuffer notice = new StringBuffer();
	private AdView adMob = null;
	private ShiftWorkActivity2 mcAct2;
	String[] memoTexts, memoColors;
	String[] choices2;
	
	public class ItemData {
		String label=null;
		String title=null;
		String alarm = null;
		String date = null;
	}
	
	
	/**
	 * Clears noticeShown, then either opens a partner page chosen by the shift type code or,
	 * without ad approval, shows the partnership notice dialog (id 7). Unknown codes fall to the
	 * last URL.
	 */
	private void showNotice() {
		noticeShown = false;
		if (isAdOk) {
			// 근무 유형별 제휴 페이지로 이동
			StringBuffer strPostId=new StringBuffer();
			int shiftType = getShiftTypeCode();
						
			// Codes 1 to 4 each map to their own page; any other value, including 0, uses the
			// default page.
			strPostId.append((shiftType==1) ? "http://m.adpartner.example/special_13/?ref=app" :
				(shiftType == 2) ? "http://m.adpartner.example/special_9/?ref=app" :
				(shiftType==3) ? "http://m.adpartner.example/special_10/?ref=app" :
				(shiftType==4) ? "http://m.adpartner.example/event31/?ref=app" :
				"http://m.adpartner.example/event25/?ref=app");
			Intent intent =
				new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse(strPostId.toString()));
			startActivity(intent);
		}
		else {
			String dialogMesssage = Html.fromHtml("교대근무 일정표App을 많이 사랑해 주셔서 감사합니다." +
				 "<p>\n" +
				 "1. 교대 근무하시는 분들께 조그마한 도움을 드리고, 개인 학습 및 아이들의 과자값이라도 얻고자 app을 만들어서 제공하였는데 "+
				 "\n" +
				 "생각외로 많은 분들께서 관심과 사랑을 보내주셔서 정말 감사합니다." +
				 "<p>" +
				 "2. 그러나, 폭주하는 추가사항 및 개선 요청에 시간이 많이 소요가 되고 App에서 나오는 광고비도 그리 신통치 않아서 개발 열정이 사그라들고는 있었는데.." +
				 "<br>\n" +
				 "보내 주시는 관심과 잘 사용하신다는 격려의 말씀에 힘을 얻고 방법을 찾던 중 한 업체의 광고 제휴를 받고 고민을 풀어 보려고 합니다." +
				 "<p>\n" +
				 "3. App의 실행 화면 상단에 제휴 업체 배너를 달고 팝업 광고를 뛰우는데 일정 수수료를 받으려고 합니다." +
				 "\n" +
				 "얻어지는 광고 수익금으로 애들 과자값도 하고 기부(유니세프)도 하고 있읍니다.^^" +
				 "<p>\n" +
				 ".근무 추가 요청과 개선 요청에 대하여는 현재 보다 빠른 대응을 하도록 하겠읍니다.^^" +
				 "<p><p>교대근무 일정표App 사용의 격려 및 의견은 별도로 마련한 홈페이지에 보내주시면 참고하도록 하겠읍니다." +
				 "<br>\n" +
				 "많은 의견을 보내주세요" +
				 "<p>" +
				 "감사 합니다."
				).toString();
			createDialog(7, dialogMesssage,
				 "엡체 제휴 공지 안내");
		}
	}

	/**
	 * Builds the day dialog for one date. Every preference key is the field prefix plus szPrefDay,
	 * so all values for a day share that suffix. It also overwrites strDialogEditWork with that
	 * day's saved entry.
	 */
	private View createDayMemoView(String szPrefDay, String szDayMemo) {
mcAct2.log("mylog", "createCustomView start..");		
		
		String strDayMemo = "DAYMEMO_" + szPrefDay;
		String strDay2Memo = "DAY2MEMO_" + szPrefDay;
		String strDay3Memo = "DAY3MEMO_" + szPrefDay;
		String strDay4Memo = "DAY4MEMO_" + szPrefDay;
		String strDay5Memo = "DAY5MEMO_" + szPrefDay;
		
		String strRbWorkGubun = "DAYWORKGB_" + szPrefDay;
		String strSpDayWork2Sel = "DAYWORK2SEL_" + szPrefDay;
		String strDayWork2TextKey = "DAYWORK2TEXT_" + szPrefDay;
		String strDayWorkSaveKey = "DAYWORKSAVE_" + szPrefDay;
		
		String strETAddWorkTime = "DAYADDTIME_" + szPrefDay;
		String strETWorkReason = "DAYREASON_" + szPrefDay;
		String strETAddWorkMoney = "DAYADDMONEY_" + szPrefDay;
		String strETAddMoneyReason = "DAYMONEYREASON_" + szPrefDay;
		String strExtraWorkAlarm = "DAYEXTALARM_" + szPrefDay;
		String strExtraAlarmTimeKey = "DAYEXTALARMTIME_" + szPrefDay;
		String strYearRestUsed = "DAYYEARRESTUSED_" + szPrefDay;
		String strMonRestUsed = "DAYMONRESTUSED_" + szPrefDay;
		String strDialogEditWorkItem = "DAYWORKENTRYITEM_" + szPrefDay;

		LayoutInflater factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View aView;
		
		//[dayMemo]
		String strDayMemoText = prefs.getString( strDayMemo, null );
		String strDay2MemoText = prefs.getString( strDay2Memo, null );
		String strDay3MemoText = prefs.getString( strDay3Memo, null );
		String strDay4MemoText = prefs.getString( strDay4Memo, null );
		String strDay5MemoText = prefs.getString( strDay5Memo, null );

		int intDayWorkGubun = prefs.getInt( strRbWorkGubun, 0 );
		int intDayWork2Sel = prefs.getInt( strSpDayWork2Sel, 0 );
mcAct2.log("mylog", "createCustomView sharePref.get.   intDayWork2Sel:[" + intDayWork2Sel + "]");
		String strDayWork2Text = prefs.getString( strDayWork2TextKey, null );
mcAct2.log("mylog", "createCustomView sharePref.get.  strDayWork2Text:[" + strDayWork2Text + "]");
		String strDayWorkSave = prefs.getString( strDayWorkSaveKey, null );
mcAct2.log("mylog", "createCustomView sharePref.get.   strDayWorkSave:[" + strDayWorkSave + "]");

		float intAddWorkTime = prefs.getFloat( strETAddWorkTime, 0 );
		String strWorkReason = prefs.getString( strETWorkReason, null );
		int intAddWorkMoney = prefs.getInt( strETAddWorkMoney, 0 );
		String strAddMoneyReason = prefs.getString( strETAddMoneyReason, null );
		boolean bfExtraWorkAlarm = prefs.getBoolean( strExtraWorkAlarm, false );
		String strExtraAlarmTime = prefs.getString( strExtraAlarmTimeKey, null );
mcAct2.log("mylog", "createCustomView sharePref.get.strExtraAlarmTime:[" + strExtraAlarmTime + "]");
		// contains() is read separately from getBoolean() so that "never saved" can be told apart
		// from "saved as false"; the fallback to the work type depends on that difference.
		boolean fYearRestUsed = prefs.contains( strYearRestUsed );
		boolean fMonRestUsed = prefs.contains( strMonRestUsed );
		boolean isYearRestUsed = prefs.getBoolean( strYearRestUsed, false );
		boolean isMonRestUsed = prefs.getBoolean( strMonRestUsed, false );
		strDialogEditWork = prefs.getString( strDialogEditWorkItem, null);
mcAct2.log("mylog", "createCustomView sharePref.get.strDialogEditWork:[" + strDialogEditWork + "]");
		
		aView = factory.inflate(R.layout.dialog_gettoday, null);
		aView.setBackgroundColor(Color.WHITE);
		
		View ibRegTodayNotice = aView.findViewById(R.id.ibtn_regTodayNotice);
		ibRegTodayNotice.setOnClickListener(new MemoButtonListener());
		View ibRegTodaySchedule = aView.findViewById(R.id.ibtn_regTodaySchedule);
		ibRegTodaySchedule.setOnClickListener(new MemoButtonListener());
		// 공지 메모 항목 등록 버튼 활성 처리
		View ibRegMemo = aView.findViewById(R.id.ib_todayMemoAdd);
		ibRegMemo.setOnClickListener(new MemoButtonListener());
		View ib2TextDel = aView.findViewById(R.id.ib_today2TextDel);
		ib2TextDel.setOnClickListener(new MemoButtonListener());
		View ib3TextDel = aView.findViewById(R.id.ib_today3TextDel);
		ib3TextDel.setOnClickListener(new MemoButtonListener());
		View ib4TextDel = aView.findViewById(R.id.ib_today4TextDel);
		ib4TextDel.setOnClickListener(new MemoButtonListener());
		View ib5TextDel = aView.findViewById(R.id.ib_today5TextDel);
		ib5TextDel.setOnClickListener(new MemoButtonListener());
		RadioGroup rbWorkGubun = (RadioGroup)aView.findViewById(R.id.rb_workSelect);
		rbWorkGubun.setVisibility(View.GONE);

		// 오늘의 공지 편집 항목 각 처리
		TextView tdMemoDesc = (TextView)aView.findViewById(R.id.todayMemoDesc);
		EditText etDayMemo = (EditText)aView.findViewById(R.id.et_today1Text);
		EditText etDay2Memo = (EditText)aView.findViewById(R.id.et_today2Text);
		EditText etDay3Memo = (EditText)aView.findViewById(R.id.et_today3Text);
		EditText etDay4Memo = (EditText)aView.findViewById(R.id.et_today4Text);
		EditText etDay5Memo = (EditText)aView.findViewById(R.id.et_today5Text);

		// 확장된 근무 편집 등록 각 처리
		RadioGroup rgWorkSelect = (RadioGroup)aView.findViewById(R.id.rb_workSelect);
		final Spinner spWork2Select = (Spinner)aView.findViewById(R.id.sp_workSelectSpinner1);
		EditText etAddWorkTime = (EditText)aView.findViewById(R.id.etAddWorkTime);
		EditText etWorkReason = (EditText)aView.findViewById(R.id.tdWorkReason);
		EditText etAddWorkMoney = (EditText)aView.findViewById(R.id.et_AddWorkMoney);
		EditText etAddMoneyReason = (EditText)aView.findViewById(R.id.et_addMoneyReason);
		final CheckBox cbxExtraWorkAlarm = (CheckBox)aView.findViewById(R.id.cbx_extraWorkAlarm);
		final EditText etExtraAlarmTime = (EditText)aView.findViewById(R.id.et_extraAlarmTime);
		final CheckBox cbxYearRest = (CheckBox)aView.findViewById(R.id.cbx_yearRestUsed);
		final CheckBox cbxMonRest = (CheckBox)aView.findViewById(R.id.cbx_monthRestUsed);

		// 이전 호환성--------------------------
		if ((intDayWorkGubun > 0) && (intDayWork2Sel == 0)) {
			if (intDayWorkGubun == R.id.rb_tdWorkJanup) intDayWork2Sel = 1;
			else if (intDayWorkGubun == R.id.rb_tdWorkTukgun) intDayWork2Sel = 2;
			else if (intDayWorkGubun == R.id.rb_tdWorkYuncha) intDayWork2Sel = 3;
			else if (intDayWorkGubun == R.id.rb_tdWorkHyuga) intDayWork2Sel = 4;
		}

		// 입력된 메모 내용 처리
		etDayMemo.setText(strDayMemoText);
		etDay2Memo.setText(strDay2MemoText);
		etDay3Memo.setText(strDay3MemoText);
		etDay4Memo.setText(strDay4MemoText);
		etDay5Memo.setText(strDay5MemoText);
		tdMemoDesc.setText(szDayMemo);
		
		// 입력된 근무 내용 처리
		rgWorkSelect.check(intDayWorkGubun);

		// The float is shown through String.valueOf, so a stored 0 appears as "0.0"; select-all on
		// focus lets it be typed over directly.
		etAddWorkTime.setText(String.valueOf(intAddWorkTime));
		etAddWorkTime.setSelectAllOnFocus(true);
		etWorkReason.setText(strWorkReason);

		etAddWorkMoney.setText(String.valueOf(intAddWorkMoney));
		etAddWorkMoney.setSelectAllOnFocus(true);
		etAddMoneyReason.setText(strAddMoneyReason);
		
		cbxExtraWorkAlarm.setChecked(bfExtraWorkAlarm);
		etExtraAlarmTime.setText(strExtraAlarmTime);
		
		// When no explicit year-leave flag was ever saved for this day, the checkbox falls back to
		// the work type: spinner position 3 implies year leave, and position 17 below implies
		// month leave.
		if (fYearRestUsed) cbxYearRest.setChecked(isYearRestUsed);
		else cbxYearRest.setChecked(intDayWork2Sel== 3);
		if (fMonRestUsed) cbxMonRest.setChecked(isMonRestUsed);
		else cbxMonRest.setChecked(intDayWork2Sel== 17);
		
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
		        R.array.workSelect_desc, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spWork2Select.setAdapter(adapter);
		// The selection is applied before the item listener is attached and without animation, so
		// restoring a saved value does not trigger the leave or custom-name handling below.
		spWork2Select.setSelection(intDayWork2Sel, false);

		// Stored in a field so that setTodayVisibility and the memo button listeners can find
		// views inside this dialog.
		dialogView = aView;

		// 내용이 있는 추가 메모 칸 표시
		if ((strDay2MemoText != null) && (strDay2MemoText.length() > 1))
			setTodayVisibility(2, View.VISIBLE);
		if ((strDay3MemoText != null) && (strDay3MemoText.length() > 1))
			setTodayVisibility(3, View.VISIBLE);
		if ((strDay4MemoText != null) && (strDay4MemoText.length() > 1))
			setTodayVisibility(4, View.VISIBLE);
		if ((strDay5MemoText != null) && (strDay5MemoText.length() > 1))
			setTodayVisibility(5, View.VISIBLE);

		spWork2Select.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> adapterv, View view, int position, long id) {
				mcAct2.log("mylog", "sp_DayWork2Sel.setOnItemSelectedListener.. pos:" + position);

				// Picking leave types in the spinner also ticks the matching leave checkbox.
				// Position 99 opens the dialog for entering a custom work name.
				if (position== 3) {
					cbxYearRest.setChecked(true);
				} else if (position== 17) {
					cbxMonRest.setChecked(true);
				} else if (position== 99) {
					createDialog(9, "변경 근무명칭 입력하세요", 
							"변경 근무 항목");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		cbxExtraWorkAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        if (isChecked) {
		        	int dayWork2Sel = spWork2Select.getSelectedItemPosition();
		        	// The extra-work alarm is allowed only when the day has a changed work type;
		        	// position 0 means no change, so the box is unchecked again and a toast
		        	// explains why.
		        	if (dayWork2Sel <= 0) {
		        		Toast.makeText(appContext, "근무 변경된 경우만 가능합니다.", Toast.LENGTH_SHORT).show();
		        		cbxExtraWorkAlarm.setChecked(!isChecked);
		        	}
		        	else etExtraAlarmTime.setVisibility((isChecked==true)? View.VISIBLE : View.GONE);
		        }
			}
		});
		// Sets the initial visibility from the restored checkbox state, because the change
		// listener above fires only on later changes.
		etExtraAlarmTime.setVisibility((cbxExtraWorkAlarm.isChecked()==true)? View.VISIBLE : View.GONE);
		etExtraAlarmTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            if (hasFocus) {
	            	String sTime = etExtraAlarmTime.getText().toString();
	            	int h, m;
	            	
	            	// The stored time is expected as "HH:mm", so a length of at least 5 lets hour
	            	// come from characters 0-1 and minute from 3-4, e.g. "07:30" gives 7 and 30.
	            	// Shorter or empty text opens the picker at 09:00.
	            	if (sTime.length() >= 5) { 
	            		h = Integer.valueOf((String) sTime.subSequence(0, 2));
	            		m = Integer.valueOf((String) sTime.subSequence(3, 5));
	            	}
	            	else {
	            		h = 9;
	            		m = 0;
	            	}

		        	TimePickerDialog tpdUseTimeSet = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
		            	@Override
		            	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		            		// Both parts are zero-padded to two digits so the saved text keeps the
		            		// "HH:mm" shape the focus handler parses back, e.g. 7 and 5 become
		            		// "07:05".
		            		String sTimeText = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
		            		etExtraAlarmTime.setText(sTimeText);	
		            		// Focus is cleared so that tapping the field again fires onFocusChange
		            		// with hasFocus true and reopens the picker.
		            		etExtraAlarmTime.clearFocus();
		            	}
		        	},
		        	h, m, true);
		        	tpdUseTimeSet.show();
	            }
	        }
	    });
		// 년차/월차 사용은 둘 중 하나만 선택
		cbxYearRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        if (isChecked) {
		        	cbxMonRest.setChecked(!isChecked);
		        }
			}
		});
		cbxMonRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        if (isChecked) {
		        	cbxYearRest.setChecked(!isChecked);
		        }
			}
		});
mcAct2.log("mylog", "createCustomView end..");
		return aView;
	}


	
	/**
	 * With cross-promotion on, this points to the newer app's store page; otherwise it compares
	 * current and latest version and release. All failures, including a missing market app, are
	 * swallowed.
	 */
	private void showVersionDialog(String szText) {
		try {
			AlertDialog.Builder alertDialogBuilder;
	
			if (showCrossPromo == true) {
				alertDialogBuilder = new AlertDialog.Builder(this) 
				.setTitle("교대근무-3 출시")
				.setMessage(Html.fromHtml("더 빠르고 편리하게 개선된 <br>교대근무 3 신버전이 존재합니다.<br> 마켓에서 설치해서 사용해 보세요."))
				.setCancelable(true)
				.setPositiveButton("마켓 접속", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.myshift");
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						} catch (Exception e) {
						}
					}
				})
				.setNegativeButton("화면 닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
			}
			else {
				// A missing version string, or the literal text "null", skips the update dialog
				// entirely.
				if ((appVersion == null) || ("null".equals(appVersion))) return;
				StringBuffer dialogMesssage = new StringBuffer();
				dialogMesssage.append("현재 v" + appVersion + " rel " + appCode + "<br>");
				dialogMesssage.append("최신 v" + latestVersion + " rel " + latestRelease + " 의 새로운 기능이 추가된 신버전이 존재합니다.<br> 마켓에서 업데이트 하세요.<p>" + notice);
				
				alertDialogBuilder = new AlertDialog.Builder(this) 
				.setTitle("최신 버전 검사")
				.setMessage(Html.fromHtml(dialogMesssage.toString()))
				.setCancelable(true)
				.setPositiveButton("마켓 접속", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Uri uri = Uri.parse("http://market.android.com/details?id=kr.co.welsavan.ShiftWork");
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						} catch (Exception e) {
						}
					}
				})
				.setNegativeButton("화면 닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
			}
	
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Empty or null text gives 0; any other non-numeric text still throws NumberFormatException.
	 */
	private int parseIntOrZero(String text){
	    return (text != null && text.length() > 0) ? Integer.parseInt(text) : 0;
	}

	
	/**
	 * Order sets priority: AdMob first, then Adfit, and the Unicef banner only when neither is
	 * ready. The AdMob branch also hides the other ad layout.
	 */
	private void showBannerRolling2() {
		
		mcAct2.log("mylog", 
			"ShiftWorkActivity showBannerRolling().." + 
			" , isAdfitOk : " + isAdfitOk + ", isAdMobOK : " + isAdMobOK + " .. start");
		
		if (isAdMobOK) {
				if (adLayout != null) adLayout.setVisibility(View.GONE);
				if (adMob != null) adMob.setVisibility(View.VISIBLE);
		}  
		else if (isAdfitOk) {
	        if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
		}
		else {
			showUnicefAd();
		}
	}

}
