package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import c.a.a.n;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {

	private int writeMemoFile(File memoFile) {
		int cnt = 0;
		ShiftWorkActivity2.log("mylog", "makeMemo2file Start, count:" + cnt);
		cnt = 0;
		ObjectOutputStream out = null;
		FileOutputStream fout = null;
		File file = memoFile;
		try {
			fout = new FileOutputStream(file);
			out = new ObjectOutputStream(fout);
			cnt = writeDayMemos(out, 1000);
			out.flush();
			ShiftWorkActivity2.log("mylog", "makeMemo2file ..write complete"
							+ memoFile.getAbsolutePath());
		} catch (IOException fe) {
		} catch (Exception fe) {
			ShiftWorkActivity2.log("mylog", "makeMemo2file ..write Exception:"
					+ fe.getMessage());
			logger.logException(fe);
		} finally {
			try {
				if (out != null)
					out.close();
				if (fout != null)
					fout.close();
			} catch (Exception fee) {
				ShiftWorkActivity2.log("mylog",
						"makeMemo2file ..write Exception:" + fee.getMessage());
				logger.logException(fee);
			}
		}
		ShiftWorkActivity2.log("mylog", "makeMemo2file End, count:" + cnt);
		return cnt;
	}

	protected SharedPreferences prefs;
	protected HashMap cache = new HashMap<>();
	private GregorianCalendar calendar;
	private ArrayList<ItemData> dayItems;
	private int year;
	private Sensor accelSensor;
	private Sensor magnetSensor;
	private Sensor accelerometer;
	private SensorEventListener accelListener;
	private SensorEventListener flipSensorListener;
	private SensorEventListener sensorListener;
	private SensorManager sensorManager;

	private AlertDialog dialog;
	private String className = null;
	private ShiftWorkActivity2 logger;

	String[] dayLabels;
	String[] shiftNames;
	String[] memoColors;
	String[] weekNames;
	String[] partNames;
	String[] teamNames;

	private String screenTheme = "white";
	private String officeName2 = "교대근무";
	private String officeName;
	private String workShift;
	private String workShiftName;
	private String shiftPartName;
	private String startDate;
	private String holiday;
	private String holiday2;
	private String holiday3;
	private String holiday4;
	private String holiday5;
	
	private int shiftIndex;
	private int partCount;
	private int shiftCount;
	private String part1Time;
	private String part2Time;
	private String part3Time;
	private String part4Time;
	private String part1ShiftName;
	private String part2ShiftName;
	private String part3ShiftName;
	private String part4ShiftName;
	private String part5ShiftName;
	private String part6ShiftName;
	private String workBaseLine;
	
	private String alarmOffset = "0";
	private String partOffset = "0";
	private String dayOffset = "0";
	private String labelK = "0";
	
	private String adState = "0";
	private String prefValue3 = "0";
	private String fontSizeDays = "13";
	private String fontSizeLarge = "13";
	private String fontSizeMemos = "10";

	private int count1 = 0;
	private int count3 = 0;
	private int textSize = 13;

	private boolean adsShown = false;

	public HashMap holidayList = new HashMap<>();
	public int screenWidth;
	public int screenHeight;
	public float xdpi;
	public float ydpi;
	public int densityDpi;
	public float density;

	private TextView dateView;
	private int highlightColor2 = 0xff00ff00;
	private boolean firstShowAds = false;
	
	private boolean adbarLoaded = false;
	private boolean adLoaded = false;
	private AdView adMobView = null;
	
	public class ItemData {
		String label = null;
		String title = null;
		String alarm = null;
		String date = null;
	}

	class DateLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			HashMap tag = (HashMap) v.getTag();
			int dt = ((Integer) tag.get("TAG_DATE")).intValue();
			String szDate = String.valueOf(year) + "." + String.valueOf((month
					+ 1))
					+ "." + String.valueOf(dt);
			Toast.makeText(getApplicationContext(),
					"LongClick Date 는 [" + szDate + "] 입니다.",
					Toast.LENGTH_SHORT).show();
			return false;
		}

	}

	private class FlipSensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			try {
				float x = event.values[0];
				int vId = flipper.getCurrentView().getId();
			} catch (Exception e) {
			}

		}
	}

	private class IdleSensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
		}

	}

	private class FlipListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			int x = (int) event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			int id = flipper.getCurrentView().getId();
			// The device must return to level before the next tilt flips a page again
			if (-1 < x && x < 1) {
				tiltReady = true;
			} else if (isRefreshing && tiltReady && 5 < x) {
				showNextPage(id);
				tiltReady = false;
			} else if (isRefreshing && tiltReady && x < -5) {
				showPreviousPage(id);
				tiltReady = false;
			}
		}
	}

	private HashMap getRestUsedMap(int category) {
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.start");
		HashMap map = new HashMap<>();
		ArrayList array = new ArrayList<>();

		GregorianCalendar startDate = new GregorianCalendar();
		startDate.set(year, 0, 1);

		int nowTatalDays = this.calendar.get(GregorianCalendar.DAY_OF_YEAR);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.nowTatalDays:" + nowTatalDays);
		boolean bFlag = false;
		
		int no = 0;
		for (int i = 0; i <= nowTatalDays; i++) {
			bFlag = false;
			int y = startDate.get(GregorianCalendar.YEAR);
			int m = startDate.get(GregorianCalendar.MONTH);
			int d = startDate.get(GregorianCalendar.DAY_OF_MONTH);
			String sy = String.format("%04d", y);
			String sm = String.format("%02d", m + 1);
			String sd = String.format("%02d", d);

			String sDate = sy + sm + sd;
			boolean b1 = false;
			try {
				b1 = prefs.getBoolean("DAYYEARRESTUSED_" + sDate, false);
			} catch (Exception e) {
			}
			boolean b2 = false;
			try {
				b2 = prefs.getBoolean("DAYMONRESTUSED_" + sDate, false);
			} catch (Exception e) {
			}

			
			if (category == 3) {
				bFlag = b1;
			}else if (category == 4){
				bFlag = b2;
			}
			

			String str1 = prefs.getString("DAYMEMO_" + sDate, "");
			String str2 = prefs.getString("DAY2MEMO_" + sDate, "");

			if (bFlag){
				no++;
				ItemData itemData = new ItemData();
				itemData.label = (String.format("%,3d", no));
				itemData.title = (String.format("%02d", y - 2000) + "." + String
						.format("%02d", m + 1) + "." + String.format("%02d", d));
				itemData.alarm = ("");
				itemData.date = str1;
				array.add(itemData);
				
				ShiftWorkActivity2.log("mylog", "getRestUsedMap.no:[" + itemData.label + "]"
						+ ", title:[" + itemData.title + "]" + ", memo:[" + itemData.date+"]");
			}
			
			startDate.add(GregorianCalendar.DATE, 1);
		}
		String totalString = String.format("%,3d", no);
		
		map.put("dialogDataType", "rest_used");
		map.put("dialogDataTheme", "연차/월차 내역");
		map.put("dialogDataLiat", array);
		map.put("dialogDataTotal", totalString);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap array length:" + array.size() + ", Total:" + totalString);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.end");
		return map;
	}

	private void loadDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		xdpi = metrics.xdpi;
		ydpi = metrics.ydpi;
		densityDpi = metrics.densityDpi;
		density = metrics.density;
	}

	private HashMap fetchUrlLines(String netAddr) {
		ShiftWorkActivity2.log("mylog", "getUrlText start netAddr=[" + netAddr + "]");
		HashMap<Integer, String> readMapl = null;
		try {
			readMapl = new HashMap<Integer, String>();

			URL url = new URL(netAddr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

			if (urlConn != null) {
				urlConn.setConnectTimeout(10000);
				urlConn.setUseCaches(false);

				if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(new InputStreamReader(
							urlConn.getInputStream()));
					String sLine = null;
					int i = 0;
					while ((sLine = in.readLine()) != null) {
						readMapl.put(i++, sLine);
					}
					in.close();
				}
				urlConn.disconnect();
			}

		} catch (Exception ex) {

		}
		ShiftWorkActivity2.log("mylog", "getUrlText end readMapl.length=[" + readMapl.size() + "]");
		return readMapl;
	}

	private HashMap loadShiftSettings(HashMap map) {
		if (map != null && map.size() > 0) {
			workShift = (String) map.get("workShift");
			workShiftName = (String) map.get("workShiftName");
			shiftPartName = (String) map.get("shitPartName");
			startDate = (String) map.get("startDate");

			holiday = (String) map.get("hollyday");
			holiday2 = (String) map.get("holly2day");
			holiday3 = (String) map.get("holly3day");
			holiday4 = (String) map.get("holly4day");
			holiday5 = (String) map.get("holly5day");
			
			shiftIndex = Integer.parseInt((String) map.get("teamCount"));
			partCount = Integer.parseInt((String) map.get("partCount"));
			shiftCount = Integer.parseInt((String) map.get("shiftCount"));

			part1Time = (String) map.get("part1Time");
			part2Time = (String) map.get("part2Time");
			part3Time = (String) map.get("part3Time");
			part4Time = (String) map.get("part4Time");
			part1ShiftName = (String) map.get("part1ShiftName");
			part2ShiftName = (String) map.get("part2ShiftName");
			part3ShiftName = (String) map.get("part3ShiftName");
			part4ShiftName = (String) map.get("part4ShiftName");
			part5ShiftName = (String) map.get("part5ShiftName");
			part6ShiftName = (String) map.get("part6ShiftName");
			workBaseLine = (String) map.get("workBaseLine");
			
			
		}
		return map;
	}

	private int restoreMemoData(ObjectInputStream in, int memoCount) {
		ShiftWorkActivity2.log("mylog", "getfile2DataByLoop Start, count:" + 0);
		SharedPreferences.Editor editor = prefs.edit();
		int cnt = 0;
		try {
			String sValue = null;
			String sKey = null;
			String[] ds;

			for (int i1 = 0; i1 < memoCount; i1++) {
				String line = (String) in.readObject();
				ShiftWorkActivity2.log("mylog", "getfile2DataByLoop check memo.. cnt:[" + i1
						+ "],  obj:[" + line + "]");
				if (line != null) {
					ds = line.split("=");
					if (ds.length > 1) {
						sKey = ds[0];
						sValue = ds[1];
						ShiftWorkActivity2.log("mylog", 
								"getfile2DataByLoop\tdayKey:" + sKey + ", dayVal:" + sValue);
						if (sKey.startsWith("DAYWORK2SEL_"))
							editor.putInt(sKey, Integer.valueOf(sValue));
						else if (sKey.startsWith("DAYADDTIME_"))
							editor.putFloat(sKey, Float.valueOf(sValue));
						else if (sKey.startsWith("DAYADDMONEY_"))
							editor.putInt(sKey, Integer.valueOf(sValue));
						else if (sKey.startsWith("DAYEXTALARM_"))
							editor.putBoolean(sKey, "true".equals(sValue)?true:false);
						else if (sKey.startsWith("DAYMONRESTUSED_"))
							editor.putBoolean(sKey, "true".equals(sValue)?true:false);
						else if (sKey.startsWith("DAYYEARRESTUSED_"))
							editor.putBoolean(sKey, "true".equals(sValue)?true:false);
						else
							editor.putString(sKey, sValue);
					}
					Object savedValue = prefs.getAll().get(sKey);
					ShiftWorkActivity2.log("mylog", "getfile2DataByLoop editor read ["
							+ sKey + "=" + (savedValue != null ? savedValue : "/"));
				}
				cnt++;
			}
			editor.commit();
			ShiftWorkActivity2.log("mylog", "getfile2DataByLoop editor commit [" + cnt + "]");
		} catch (FileNotFoundException fe) {
			logger.logException(fe);
		} catch (EOFException ee) {
		} catch (Exception fe) {
		} finally {
			editor.commit();
			ShiftWorkActivity2.log("mylog", "getfile2DataByLoop editor finally commit [" + cnt + "]");
		}
		ShiftWorkActivity2.log("mylog", "getfile2DataByLoop End, count:" + cnt);
		return cnt;
	}

	private void initAdmob() {
		logger.logCaller("mylog", className + ". initAdmob.. start.");
		AdRequest adRequest = new AdRequest.Builder().build();
		adMobView = (AdView) findViewById(R.id.admobBannerAdView);
		adMobView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				logger.logCaller("mylog", "," + "Admob..Banner..onAdClosed..");
			}
			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {
				adLoaded = false;

				int code = errorCode.getCode();
				errorCode.c();
				logger.logCaller("mylog", "," + "Admob..Banner..onAdFailedToLoad..errCode:["+code+"].." );
				showBannerRolling2();
			}
			@Override
			public void onAdLoaded(){
				adLoaded = true;
				logger.logCaller("mylog", "," + "Admob..Banner..onAdLoaded..");
				showBannerRolling2();
			}
			@Override
			public void onAdOpened() {
				logger.logCaller("mylog", "," + "Admob..Banner..onAdOpened..");
			}
		});
		adMobView.loadAd(adRequest);
		logger.logCaller("mylog", className + ". initAdmob.. end.");
	}

	
	private void initSensors() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		accelListener = new IdleSensorListener();
		flipSensorListener = new FlipListener();
		sensorListener = new FlipSensorListener();
	}

	private Intent buildShareIntent(String packageKeyword) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc882");

		PackageManager pm = getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		if (!matches.isEmpty()) {
			for (ResolveInfo info : matches) {
				if (info.activityInfo.packageName.toLowerCase().contains(packageKeyword)
						|| info.activityInfo.name.toLowerCase().contains(packageKeyword)) {
					intent.setPackage(info.activityInfo.packageName);
					break;
				}
			}
		}
		return intent;
	}
	
	
}
