package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import lib.callback.core.ActivityCallback;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class ShiftWorkActivity extends Activity implements ActivityCallback, ShiftWorkConstants {

	protected SharedPreferences prefs;
    private String adState = "0";
	private ShiftWorkActivity2 logger;
	private SensorEventListener sensorListener;
	
	private int count1 = 0, shiftOffset4 = 0, textSize = 13;
	
	private boolean adsShown = false;
	
	private int highlightColor2 = 0xFF00FF00;
	
	private boolean reqWrite = false;
	
	private boolean firstShowAds = false;
	
	private String cachedText;
	
	private ArrayList<DayItem> dayItems;
	
	String[] choices1, choices2, choices3;
	
	private AlertDialog dialog;

	// Writes every day (from today backwards, cnt days) that has stored data to the stream; returns the number of days written.
	private int writeDayMemos(ObjectOutputStream mSaveObj, int cnt) {
		
		// If cnt is zero or negative, the loop never runs and 0 is returned.
		int count = 0;
		
		ShiftWorkActivity2.log("mylog", "setData2fileByLoop Start, count:"+ count);
		
		try {
			// The walk starts at the device's current date and time zone, so the same cnt can
			// cover different days depending on when and where this runs.
			GregorianCalendar _cal = new GregorianCalendar();
			
			int _year = _cal.get(GregorianCalendar.YEAR);
			int _month = _cal.get(GregorianCalendar.MONTH);		// 0 ~ 11
			int _day_month = _cal.get(GregorianCalendar.DATE);	// 1 ~ 31
			
			String prefKey = "";
			String dayMemoItemSuffix = String.valueOf(_year) + String.format("%02d", _month + 1 ) + String.format("%02d", _day_month);		// YYYYMMDD
			
			for (int i = 0; i < cnt; i++) {
				
				// These fields are read again on every pass because the calendar moves back one
				// day at the end of each pass. Without this, every record would carry today's key.
				_year = _cal.get(GregorianCalendar.YEAR);
				_month = _cal.get(GregorianCalendar.MONTH);
				_day_month = _cal.get(GregorianCalendar.DATE);
			
				// MONTH is zero-based, so 1 is added, and both parts are padded to two digits. For
				// example, 5 March 2024 gives 20240305, which matches the suffix format of the
				// stored keys.
				dayMemoItemSuffix = String.valueOf(_year) + String.format("%02d", _month + 1 ) + String.format("%02d", _day_month);
				ShiftWorkActivity2.log("mylog", "setData2fileByLoop check memo.. cnt:["+ i +"],  dayKey:["+ dayMemoItemSuffix +"]");
				
				prefKey = "DAYMEMO_" + dayMemoItemSuffix;
				String prefKey2 = "DAY2MEMO_" + dayMemoItemSuffix;
				String prefKey3 = "DAY3MEMO_" + dayMemoItemSuffix;
				String prefKey4 = "DAY4MEMO_" + dayMemoItemSuffix;
				String prefKey5 = "DAY5MEMO_" + dayMemoItemSuffix;

				String prefKeyWorkGb = "DAYWORKGB_" + dayMemoItemSuffix;
				String prefKeyWork2Sel = "DAYWORK2SEL_" + dayMemoItemSuffix;
				String prefKeyWorkSave = "DAYWORKSAVE_" + dayMemoItemSuffix;
				String prefKeyAddTime = "DAYADDTIME_" + dayMemoItemSuffix;
				String prefKeyReason = "DAYREASON_" + dayMemoItemSuffix;
				String prefKeyAddMoney = "DAYADDMONEY_" + dayMemoItemSuffix;
				
				String prefKeyMoneyReason = "DAYMONEYREASON_" + dayMemoItemSuffix;
				
				String prefKeyExtAlarm = "DAYEXTALARM_" + dayMemoItemSuffix;
				String prefKeyExtAlarmTime = "DAYEXTALARMTIME_" + dayMemoItemSuffix;
				
				String prefKeyYearrestUsed = "DAYYEARRESTUSED_" + dayMemoItemSuffix;
				String prefKeyMonrestUsed = "DAYMONRESTUSED_" + dayMemoItemSuffix;
				
				String prefKeyWorkEntryItme = "DAYWORKENTRYITEM_" + dayMemoItemSuffix;
				
				
				// 메모내용 가져오기
				String memoNew = prefs.getString(prefKey, null);
				String memoNew2 = prefs.getString(prefKey2, null);
				String memoNew3 = prefs.getString(prefKey3, null);
				String memoNew4 = prefs.getString(prefKey4, null);
				String memoNew5 = prefs.getString(prefKey5, null);

				prefs.getInt(prefKeyWorkGb, 0);
				int work2Sel = prefs.getInt(prefKeyWork2Sel, 0);
				String workSave = prefs.getString(prefKeyWorkSave, null);
				float addTime = prefs.getFloat(prefKeyAddTime, 0.0F);
				String reason = prefs.getString(prefKeyReason, null);
				int addMoney = prefs.getInt(prefKeyAddMoney, 0);
				String moneyReason = prefs.getString(prefKeyMoneyReason, null);
				
				boolean extAlarm = prefs.getBoolean(prefKeyExtAlarm, false);
				String extAlarmTime = prefs.getString(prefKeyExtAlarmTime, null);
				boolean yearrestUsed = prefs.getBoolean(prefKeyYearrestUsed, false);
				boolean monrestUsed = prefs.getBoolean(prefKeyMonrestUsed, false);
				
				String workEntryItem = prefs.getString(prefKeyWorkEntryItme, null);
					
				// Only days that hold some data are written
				if ( (memoNew != null) || (reason != null) || (workSave != null) || (work2Sel > 0) || (addTime > 0.0F) || (addMoney > 0) ) {
					
					String str01Key = prefKey;			
					// A missing string value goes into the record as the literal text "null",
					// because string concatenation turns null into that text. The record still has
					// all 16 entries, so a reader cannot tell a missing memo from one that holds
					// the word "null".
					String str01val = str01Key + "=" + memoNew;
					
					String str02Key = prefKey2;
					String str02val = str02Key + "=" + memoNew2;
					
					String str03Key = prefKey3;
					String str03val = str03Key + "=" + memoNew3;
					
					String str04Key = prefKey4;
					String str04val = str04Key + "=" + memoNew4;
					
					String str05Key = prefKey5;
					String str05val = str05Key + "=" + memoNew5;
					
					String str06Key = prefKeyWork2Sel;
					String str06val = str06Key + "=" + work2Sel;
					
					String str07Key = prefKeyWorkSave;
					String str07val = str07Key + "=" + workSave;
					
					String str08Key = prefKeyAddTime;
					// A float is written in Java's default decimal form, for example 1.5 or 0.0,
					// and booleans as "true" or "false". A parser has to accept these forms.
					String str08val = str08Key + "=" + addTime;
					
					String str09Key = prefKeyReason;
					String str09val = str09Key + "=" + reason;			
					
					String str10Key = prefKeyAddMoney;
					String str10val = str10Key + "=" + addMoney;
					
					String str11Key = prefKeyMoneyReason;
					String str11val = str11Key + "=" + moneyReason;
					
					String str12Key = prefKeyExtAlarm;
					String str12val = str12Key + "=" + extAlarm;
					
					String str13Key = prefKeyExtAlarmTime;
					String str13val = str13Key + "=" + extAlarmTime;
					
					String str14Key = prefKeyYearrestUsed;
					String str14val = str14Key + "=" + yearrestUsed;
					
					String str15Key = prefKeyMonrestUsed;
					String str15val = str15Key + "=" + monrestUsed;
					
					String str16Key = prefKeyWorkEntryItme;
					String str16val = str16Key + "=" + workEntryItem;
					
					
					// Each day is written as a record of exactly 16 "key=value" strings in this
					// fixed order, followed by a "\n" object as the record terminator. Whatever
					// reads the stream back depends on this order and count, so add or reorder
					// fields only together with that reader.
					mSaveObj.writeObject(str01val);
					mSaveObj.writeObject(str02val);	
					mSaveObj.writeObject(str03val);	
					mSaveObj.writeObject(str04val);	
					mSaveObj.writeObject(str05val);	
					mSaveObj.writeObject(str06val);	
					mSaveObj.writeObject(str07val);	
					mSaveObj.writeObject(str08val);
					mSaveObj.writeObject(str09val);
					mSaveObj.writeObject(str10val);
					mSaveObj.writeObject(str11val);
					mSaveObj.writeObject(str12val);
					mSaveObj.writeObject(str13val);
					mSaveObj.writeObject(str14val);
					mSaveObj.writeObject(str15val);
					mSaveObj.writeObject(str16val);
					
					mSaveObj.writeObject("\n");
					
					
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr01val: "+ str01val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr02val: "+ str02val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr03val: "+ str03val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr04val: "+ str04val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr05val: "+ str05val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr06val: "+ str06val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr07val: "+ str07val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr08val: "+ str08val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr09val: "+ str09val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr10val: "+ str10val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr11val: "+ str11val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr12val: "+ str12val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr13val: "+ str13val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr14val: "+ str14val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr15val: "+ str15val);
					ShiftWorkActivity2.log("mylog", "setData2fileByLoop\tstr16val: "+ str16val);
					
					// The stream is flushed after each complete record, so days already written
					// reach the underlying stream even if a later day throws.
					mSaveObj.flush();
					
					// The count goes up only after all 17 writes for a day have succeeded. A day
					// that fails partway through is not counted, although some of its strings may
					// already be in the stream.
					count++;
					
				}
				
				// The calendar's add handles month and year rollover, so 20240301 steps to
				// 20240229 and 20240101 steps to 20231231.
				_cal.add(GregorianCalendar.DATE, -1);						// step back one day
			}
			
		} catch (IOException e) {
			logger.logException(e);
		} catch (Exception e) {
			logger.logException(e);
		}
		
		ShiftWorkActivity2.log("mylog", "setData2fileByLoop End, count:"+ count);
		
		return count;
	}
}
