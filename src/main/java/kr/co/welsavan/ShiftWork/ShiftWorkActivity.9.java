package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import c.a.a.n;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants
{
	private ShiftWorkActivity2 logger;
	private SensorManager sensorManager;

	public int screenWidth;
	public int screenHeight;
	public int cellWidth;
	public int colRemWidth;
	public int rowHeight;
	public float density;
	public boolean lightTheme = true;

	private int year;
	private int month;
	private int day;
	private int todayYear;
	private int todayMonth;
	private int todayDay;

	private int appCode = 0;
	private String userKey;
	private String appVersion = "1.20";
	private String companyCode2 = "POSCO_43_";
	private String ringTone = "ringtone";
	private String beforeKey = "Before_060";
	private String appTag = "myclipon";
	private String officeName = "교대근무";
	private String alarmState = "0";
	private String alarmOffset = "0";
	
	private int count1 = 0;
	private int counter2 = 0;
	
	private int textSize = 13;
	private int defaultTextSize = 13;
	
	private String[] beforeKeys = null;
	private String[] afterKeys = null;
	private String[] afterValues =  null;
	
	String[] shiftNames0;
	String[] colorNames2;
	String[] memoDates;
	String[] alarmLabels ;
	String[] alarmValues ; 
	String[] dayLabels;
	
	private AlertDialog dialog;
	private Resources resources;
	private LayoutInflater inflater;
	private Context appContext;
	
	private ArrayList<DayItem> dayItems;
	private ListDataAdapter dialogAdapter;
	private Vector<TextView> dayNumViews;
	private Vector<TextView> dayCellViews;
	private Vector<TextView> dayMemoViews;
	private Vector<TextView> dayDateLabels;
	private Vector<LinearLayout> cellLayouts;
	private Vector<RelativeLayout> cellHeaders;
	
	private boolean isRefreshing = true;
	private boolean adsShown = false;
	
	private int headerBgColor = R.color.lineBgWhiteSmoke;
	private int highlightColor = Color.MAGENTA;
	
	private boolean adEnabled = false;
	private boolean customFullAds = false;
	private String adsDays = null;
	
	protected HashMap cache = new HashMap();
	HashMap appInfo;
	private HashMap dialogData;
	private LinearLayout termLayout;
	private ListView dialogListView;
	private TextView dateView;
	private String dialogTotalText;
	private String cachedText;
	private boolean spinnerReady;
	protected SharedPreferences prefs;
	
	private int todayDow;

	private class FlipListener implements SensorEventListener
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) { }

		@Override
		public void onSensorChanged(SensorEvent event)
		{
			float[] values = event.values;
			int orientation = (int)values[0];
			float pitch = values[1];
			float roll = values[2];

			int cur = flipper.getCurrentView().getId();

			// Roll, read here from values[0], has to pass back through the -1..1 band before
			// another flip can fire. Without that, a single held tilt would keep turning pages on
			// every sensor event.
			if (-1 < orientation && orientation < 1)
			{
				tiltReady = true;
			}
			else if (isRefreshing && tiltReady && orientation > 5)
			{
				showNextPage(cur);
				tiltReady = false;
			}
			else if (isRefreshing && tiltReady && orientation < -5)
			{
				showPreviousPage(cur);
				tiltReady = false;
			}
		}
	}

	// One Screen Line view (Calendar View)
	private void drawCalendarBox2(GregorianCalendar gc)
	{
		ShiftWorkActivity2.log("mylog", "drawCalendarBox() start ....");

		TableRow.LayoutParams layoutParams;
		TableRow.LayoutParams layoutParams2;
		TableRow.LayoutParams layoutParams2_1;
		RelativeLayout.LayoutParams layoutParams3;
		RelativeLayout.LayoutParams layoutParams3_1;
		RelativeLayout.LayoutParams layoutParams4;
		TableRow.LayoutParams layoutParams5;
		TableRow.LayoutParams layoutParams6;
		TextView tv;
		TextView tv2;
		// cellWidth / 3 and cellWidth / 2 are integer divisions, so Math.ceil never rounds up
		// here. For cellWidth 100 the results are 33 and 50.
		int one3ColumnWidth = (int)Math.ceil(cellWidth / 3);
		int halfColumnWidth = (int)Math.ceil(cellWidth / 2);

		int maxRows = 6;
		int scrHeight = screenHeight;
		// space left for the grid once the top area (240dp) is taken off
		int tr_height = (int)Math.ceil((scrHeight - density * 240.0F) / maxRows);
		tr_height = adjustOffsetForScreen(1, tr_height);

		// This is the leftover width after seven equal columns and 2px of margins, and it is added
		// to the last column only. With a 1080px screen and cellWidth 153 it comes to 1080 - 1071
		// - 2 = 7px.
		colRemWidth = screenWidth - (cellWidth * 7) - 2;
		int partCount = 3;
		// Each row is stacked from three equal parts: the header, the shift text and the memo. A
		// 200px row gives 66px per part.
		rowHeight = tr_height / partCount;

		ShiftWorkActivity2.log(
				"mylog", "drawCalendarBox()"
				+ ".. scrWidth=" + screenWidth
				+ ", colWidth=" + cellWidth
				+ ", scrHeight=" + scrHeight
				+ ", maxRows=" + maxRows
				+ ", tr_height=" + tr_height
				+ ", columnHeight=" + rowHeight
				+ ", one3ColumnWidth=" + one3ColumnWidth
				+ ", halfColumnWidth=" + halfColumnWidth);
		
		layoutParams = new TableRow.LayoutParams();
		layoutParams.setMargins(1,1,0,0);

		layoutParams2 = new TableRow.LayoutParams();
		layoutParams2.setMargins(1,1,0,0);

		layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.setMargins(1,1,0,0);

		layoutParams2_1 = new TableRow.LayoutParams();
		layoutParams2_1.setMargins(1,1,0,0);

		layoutParams3_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3_1.setMargins(1,1,0,0);

		layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams4.setMargins(0,0,0,0);

		layoutParams5 = new TableRow.LayoutParams();
		layoutParams5.setMargins(1,0,0,0);
		layoutParams5.height = rowHeight;

		layoutParams6 = new TableRow.LayoutParams();
		layoutParams6.setMargins(1,0,0,0);
		layoutParams6.height = rowHeight;

		// Line 한줄 뷰..+++++++++++++++++++++++++++++
		TableRow.LayoutParams trParams4 = new TableRow.LayoutParams();
		trParams4.setMargins(0,0,1,1);
		trParams4.height = tr_height;

		// 색상 변경 ..+++++++++++++++++++++++++++++
		applyColorScheme(lightTheme);

		// 요일, 주 (일, Week) view..+++++++++++++++++++++++++++++
		TableLayout table1 = (TableLayout)findViewById(R.id.pg1_tl_weeks);
		TableRow tableRow = (TableRow)inflater.inflate(R.layout.dow_tbl_row, null);

		// In the day-of-week header the first column is coloured red and the seventh blue; the
		// rest are black.
		tv = (TextView)tableRow.findViewById(R.id.dow_1day);
		tv.setTextColor(Color.RED);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_2day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 2);

		tv = (TextView)tableRow.findViewById(R.id.dow_3day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_4day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_5day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_6day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_7day);
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(textSize - 3);

		table1.addView(tableRow);

		// 달력 날자/일정 Grid table view..+++++++++++++++++++++++++++++
		TableLayout tl = (TableLayout)findViewById(R.id.pg1_calendarTable);
		// These are the starting ids for the generated day views. Each cell takes the next id from
		// each sequence, so the 42 cells get 255291..255332 and 155291..155332. The two ranges
		// must not overlap each other or any other view id, because RIGHT_OF finds the day-number
		// view by its id.
		int seqDate = 255290;
		int seqDayNum = 155290;
		
		// A fixed six rows of seven cells covers any month layout. The parallel vectors get 42
		// entries each time this method runs, and they are indexed the same way.
		for (int i = 0; i < maxRows; i++)
		{
			TableRow tr = new TableRow(this);
			tr.setBackgroundColor(resources.getColor(headerBgColor));
			tr.setLayoutParams(trParams4);

			for (int j = 0; j < 7; j++)
			{
				LinearLayout layout1 = new LinearLayout(this);
				layout1.setOrientation(LinearLayout.VERTICAL);
				layout1.setLayoutParams(layoutParams);

				LinearLayout layout2 = new LinearLayout(this);
				layout2.setOrientation(LinearLayout.HORIZONTAL);
				layout2.setLayoutParams(layoutParams2);
				layout2.setWeightSum(3);
				layout2.setGravity(Gravity.TOP);

				RelativeLayout layout3 = new RelativeLayout(this);
				layout3.setLayoutParams(layoutParams3);
				layout3.setGravity(Gravity.TOP);
				
				// Day_1 Layout
				seqDayNum = seqDayNum + 1;
				seqDate = seqDate + 1;

				// 1.Day Number View
				layoutParams3_1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams3_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams3_1.width = one3ColumnWidth;

				TextView tvDayNum = new TextView(this);
				tvDayNum.setId(seqDayNum);
				tvDayNum.setText("00");
				tvDayNum.setSingleLine(true);
				tvDayNum.setWidth(one3ColumnWidth);
				tvDayNum.setTextSize(textSize);
				tvDayNum.setPadding(0, 0, 0, 0);
				tvDayNum.setGravity(Gravity.LEFT);
				tvDayNum.setLayoutParams(layoutParams3_1);

				// 2.Date Label View
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams4.addRule(RelativeLayout.RIGHT_OF, tvDayNum.getId());
				layoutParams4.width = halfColumnWidth;

				TextView tvDateLabel = new TextView(this);
				tvDateLabel.setId(seqDate);
				tvDateLabel.setText("한글날");
				tvDateLabel.setMaxLines(2);
				tvDateLabel.setMinLines(2);
				tvDateLabel.setWidth(halfColumnWidth);
				tvDateLabel.setTextSize(textSize - 5);
				tvDateLabel.setTextColor(highlightColor);
				tvDateLabel.setPadding(0, 0, 0, 0);
				tvDateLabel.setGravity(Gravity.RIGHT);
				tvDateLabel.setLayoutParams(layoutParams4);

				layout3.addView(tvDayNum);
				layout3.addView(tvDateLabel);

				tv = new TextView(this);
				tv.setLayoutParams(layoutParams5);
				tv.setWidth(cellWidth);
				tv.setHeight(rowHeight);
				tv.setTextSize(defaultTextSize);
				tv.setSingleLine(true);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
				tv.setPadding(0, 0, 0, 0);

				tv2 = new TextView(this);
				tv2.setLayoutParams(layoutParams6);
				// Only the seventh column is widened by colRemWidth, so the row fills the full
				// screen width.
				if (j < 6)
					tv2.setWidth(cellWidth);
				else
					tv2.setWidth(cellWidth + colRemWidth);
				ShiftWorkActivity2.log("mylog", "drawCalendarBox()"
						+ ".. scrWidth=" + screenWidth
						+ ", colWidth=" + cellWidth
						+ ", ColRemWidth=" + colRemWidth);

				tv.setHeight(rowHeight);
				tv2.setTextSize(textSize - 4);
				tv2.setLines(2);
				tv2.setMaxLines(2);
				tv2.setGravity(Gravity.CENTER_HORIZONTAL);
				tv2.setPadding(0, 0, 0, 0);

				layout1.addView(layout3);
				layout1.addView(tv);
				layout1.addView(tv2);
				tr.addView(layout1);

				dayNumViews.add(tvDayNum);
				dayCellViews.add(tv);
				dayMemoViews.add(tv2);
				dayDateLabels.add(tvDateLabel);
				// layout2 is stored but never added to the view tree in this method.
				cellLayouts.add(layout2);
				cellHeaders.add(layout3);
			}
			tl.addView(tr);
		}

		year = todayYear;
		month = todayMonth;
		day = todayDay;
	}

	// Dialog List Open..+++++++++++++++++++++++++
	private void showDialogDataList(final int gridType)
	{
		ShiftWorkActivity2.log("mylog", "showDialogDataList start");
		final Dialog listDialog = new Dialog(this);

		Spinner selType;
		Spinner selTermFrom;
		Spinner selTermTo;
		Button btnOk;

		// The stored values are spinner positions, with defaults 31 and 30. The spinners must have
		// more entries than these positions, or setSelection will not select anything valid.
		count1 = prefs.getInt("SUMLISTTERMFROM_", 31);
		counter2 = prefs.getInt("SUMLISTTERMTO_", 30);

		ShiftWorkActivity2.log("mylog", ".showDialogDataList.."
				+ "intTermFrom:[" + count1
				+ "], intTermTo:[" + counter2
				+ "]");

		// For any gridType other than 1 to 4, dialogData keeps its earlier value, and it is null
		// if no dialog has been opened before. The next line would then throw.
		if (gridType == 1)
		{
			dialogData = getTodayTimeMap();
			cachedText = " hr";
		}
		else if (gridType == 2)
		{
			dialogData = getDayMoneyMap();
			cachedText = " 원";
		}
		else if (gridType == 3)
		{
			dialogData = getRestUsedMap(3);
			cachedText = " 일";
		}
		else if (gridType == 4)
		{
			dialogData = getRestUsedMap(4);
			cachedText = " 일";
		}

		dialogTotalText = (String)dialogData.get("dialogDataTotal") + cachedText;
		// The "dialogDataLiat" key has to match, spelling included, the key the map builders use.
		dayItems = (ArrayList)dialogData.get("dialogDataLiat");

		dialogAdapter = new ListDataAdapter(appContext, dayItems, gridType);
		dialogAdapter.setItems(dayItems);
		dialogAdapter.notifyDataSetChanged();

		ShiftWorkActivity2.log("mylog", ".showDialogDataList array length:" + dayItems.size() + ", Total:" + dialogTotalText);

		// Create View
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_list, null);

		termLayout = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_list_selterm);
		dialogListView = (ListView)dialogView.findViewById(R.id.lv_dialog_listview);
		selType = (Spinner)dialogView.findViewById(R.id.spn_dialog_list_type);
		selTermFrom = (Spinner)dialogView.findViewById(R.id.spn_dialog_list_termFrom);
		selTermTo = (Spinner)dialogView.findViewById(R.id.spn_dialog_list_termTo);
		dateView = (TextView)dialogView.findViewById(R.id.tv_dialog_totalSum);

		btnOk = (Button)dialogView.findViewById(R.id.btn_dialog_list_ok);
		btnOk.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View voew) {
				// spinnerReady is cleared when the dialog closes. That way the automatic first
				// selection callback of the next dialog does not reload data; it only shows what
				// was prepared above.
				spinnerReady = false;
				listDialog.dismiss();
			}
		});

		// typeSpinner..++++++++++++++++++++++++++++++++
		selType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				logger.log("mylog", ".showDialogDataList Spinner choice pos:" + position);
				// The first callback comes from the spinner's initial selection, while
				// spinnerReady is still false. It skips every branch and just redraws the current
				// data, then arms the flag on the line below.
				if (spinnerReady && position == 0)
				{
					// Hours and money lists show the term range selector. The two rest-day lists
					// hide it.
					if (termLayout.getVisibility() == View.GONE)
						termLayout.setVisibility(View.VISIBLE);
					dialogData = getTodayTimeMap();
					cachedText = " hr";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 1);
				}
				else if (spinnerReady && position == 1)
				{
					if (termLayout.getVisibility() == View.GONE)
						termLayout.setVisibility(View.VISIBLE);
					dialogData = getDayMoneyMap();
					cachedText = " 원";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 2);
				}
				else if (spinnerReady && position == 2)
				{
					if (termLayout.getVisibility() == View.VISIBLE)
						termLayout.setVisibility(View.GONE);
					dialogData = getRestUsedMap(3);
					cachedText = " 일";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 3);
				}
				else if (spinnerReady && position == 3)
				{
					if (termLayout.getVisibility() == View.VISIBLE)
						termLayout.setVisibility(View.GONE);
					dialogData = getRestUsedMap(4);
					cachedText = " 일";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 4);
				}
				spinnerReady = true;

				dialogTotalText = (String)dialogData.get("dialogDataTotal") + cachedText;
				dateView.setText("Total : " + dialogTotalText);

				dialogAdapter.setItems(dayItems);
				dialogAdapter.notifyDataSetChanged();

				dialogListView.setAdapter(dialogAdapter);
				dialogListView.invalidate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg) { }
		});

		// intTermFrom selItem..++++++++++++++++++++++++++++++++
		selTermFrom.setSelection(count1);
		selTermFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions are saved immediately on every selection, including the initial one
				// fired after setSelection. They become the default the next time the dialog
				// opens.
				SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("SUMLISTTERMFROM_", position);
				ed.commit();
				logger.log("mylog", "spnTermFrom.onItemSelected pos:" + position
						+ ", val:" + prefs.getInt("SUMLISTTERMFROM_", 1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		// intTermTo selItem..+++++++++++++++++++++++++
		selTermTo.setSelection(counter2);
		selTermTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("SUMLISTTERMTO_", position);
				ed.commit();
				logger.log("mylog", "spnTermTo.onItemSelected pos:" + position
						+ ", val:" + prefs.getInt("SUMLISTTERMTO_", 1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		dateView.setText("Total : " + dialogTotalText);
		dialogListView.setAdapter(dialogAdapter);

		listDialog.setTitle("메모 상세 내역");
		listDialog.setCancelable(true);
		listDialog.setContentView(dialogView);
		listDialog.show();

		ShiftWorkActivity2.log("mylog", "showDialogDataList end");
	}

	private void drawFullMonthBox2(GregorianCalendar gc)
	{
		ShiftWorkActivity2.log("mylog", "drawFullMonthBox() start ....");

		TableLayout table1 = null;

		// These are three month tables, each with two header rows followed by six week rows. The
		// tables must already be present in the inflated layout, since findViewById returning null
		// would throw here.
		for (int i = 0; i < 3; i++)
		{
			if (i == 0)
				table1 = (TableLayout) findViewById(R.id.pg2_month_first);
			else if (i == 1)
				table1 = (TableLayout) findViewById(R.id.pg2_month_second);
			else if (i == 2)
				table1 = (TableLayout) findViewById(R.id.pg2_month_third);

			table1.addView(buildDayHeaderRow(i));
			table1.addView(buildWeekdayHeaderRow(i));

			int monthSeq = 0;
			for (int j = 0; j < 6; j++)
			{
				monthSeq = monthSeq + 1;
				TableRow tr = createWeekRow(i, monthSeq);
				table1.addView(tr);
			}
		}
	}

	// House ad popup, shown only on the days of week listed in adsDays
	private void showHouseAds(boolean exitOnClose)
	{
		String days = adsDays;
		// When adsDays is null, the days ",0,1," are used. The check looks for a comma followed by
		// the day number, so the list needs a leading comma. It matches prefixes too, for example
		// ",1" also matches ",12".
		boolean showAdsDow = (days == null ? ",0,1," : days).contains("," + String.valueOf(todayDow));

		ShiftWorkActivity2.log("mylog", "showHouseAds..todayDow:" + todayDow
				+ ", custAds:" + adEnabled
				+ ", fullAds:" + customFullAds
				+ ", showAdsDow:" + showAdsDow);

		// The popup appears only when the day matches and both ad flags are on. Otherwise nothing
		// happens, even if exitOnClose is set, so the caller must handle exiting itself in that
		// case.
		if (showAdsDow && adEnabled && customFullAds)
		{
			View adsView = getLayoutInflater().inflate(R.layout.popup_ads_window, null);
			ImageView noticeImg = (ImageView)adsView.findViewById(R.id.iv_notice_img);
			noticeImg.setBackgroundResource(R.drawable.hanul_700x1000_shift);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_menu_info_details);
			builder.setView(adsView);

			DialogInterface.OnClickListener closeListener;
			String closeLabel;
			// When exitOnClose is set, the positive button finishes the activity. Otherwise it
			// only closes the dialog.
			if (exitOnClose)
			{
				closeListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int which) {
						finish();
					}
				};
				closeLabel = "교대근무 종료";
			}
			else
			{
				closeListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int which) { }
				};
				closeLabel = "화면 닫기";
			}
			builder.setPositiveButton(closeLabel, closeListener);

			builder.setNegativeButton("라식상담 문의", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface di, int which) {
					// Failures from the inquiry request or its handling are logged and swallowed,
					// so the button never crashes the activity.
					try {
						logger.requestInquiry(userKey, "13", appVersion, appCode, companyCode2);
						handleInquiry();
					} catch (Exception e) {
						logger.logError(e);
					}
				}
			});

			dialog = builder.create();
			dialog.show();
		}
	}
}
