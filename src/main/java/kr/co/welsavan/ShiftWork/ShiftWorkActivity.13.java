package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import c.a.a.m;
import c.a.a.n;
import c.a.a.o;
import c.a.a.p;

import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkActivity extends Activity implements ShiftWorkConstants, n {
	private o popupAd;
	private p interstitialAd;

	private SensorEventListener accelListener;
	private SensorEventListener sensorListener;
	private SensorEventListener flipSensorListener;
	private Context appContext;

	protected SharedPreferences prefs;

	// Screen UI Info
	private DataManager dataManager;
	private ShiftWorkActivity2 logger;
	private ShiftWorkDbAdapter uiHelper;
	private MainTitleSetter companyInfo;
	public int screenWidth;
	public int screenHeight;
	public boolean lightTheme = true;
	private int year, month; // 달력을 그리기 위한 변수
	private int todayDow;
	private LayoutInflater inflater;
	private ArrayList<ItemData> dayItems;
	private GregorianCalendar calendar;
	private String className = null;
	private boolean noticeShown = true;
	private TextView dateView;
	public HashMap holidayList = new HashMap();
	private RelativeLayout adContainer;
	private SensorManager sensorManager;
	private Sensor accelSensor;
	private Sensor accelerometer;
	private Sensor magnetSensor;
	private Handler handler;

	// My User info
	private int appCode = 0;
	private String appVersion = "1.20";
	private String companyCode = "POSCO_43_AJ";
	private String companyCode2 = "POSCO_43_";
	private String companySuffix = "AJ";
	private String afterKey = "After_005";
	private String alarmDefault = "30";
	private String userKey;
	private String screenTheme = "white";
	private String labelK = "0";
	private String adState = "0";
	private String prefValue3 = "0";
	private String prefValue4 = "0";
	private String fontSizeDays = "13";
	private String fontSizeLarge = "13";
	private String dateFormat = "yyyy-m-d";

	// Counter(Index) values
	private int count1 = 0;
	private int counter2 = 0;
	private int workshiftCount = 1;
	private int shiftOffset0 = 0;
	private int shiftOffset1 = 0;
	private int shiftOffset2 = 0;
	private int shiftOffset3 = 0;
	private int shiftOffset4 = 0;
	private int shiftOffset6 = 0;
	private int shiftOffset7 = 0;
	private int shiftOffset8 = 0;

	// arrays
	String[] memoTitles;
	String[] memoColors;
	String[] memoDates;
	String[] dayLabels2;
	String[] shiftNames;
	String[] choices3;
	String[] alarmLabels;
	String[] alarmValues;
	private int maxRows = 10;
	private String[] companyIds = null;
	private String[] cellTitles = null;
	private String[] cellMemos = null;
	private String[] pageLabels = null;

	private boolean firstRun = true;
	private boolean adsShown = false;
	private int highlightColor2 = 0xFF00FF00; // Green

	// COM ADS 기본 설정
	private boolean adEnabled = false;
	private boolean firstShowAds = false;
	private boolean fullAdOn = true;
	private boolean fullAdShown = false;
	private boolean caulyFailed = false;
	private boolean adbarLoaded = false;
	private boolean caulyFullOk = false;
	private String fullAdsDows = null;

	private BannerAdView bannerAd = null;
	private AdView adMobView = null;

	private int loadMemoBackup() {
		int count = 0;
		ShiftWorkActivity2.log("mylog", "makefile2Memo Start, count:" + count);
		try {
			GregorianCalendar todayCal = new GregorianCalendar();
			int nY = todayCal.get(GregorianCalendar.YEAR);
			int nM = todayCal.get(GregorianCalendar.MONTH);
			int nD = todayCal.get(GregorianCalendar.DAY_OF_MONTH);
			String mToday = String.valueOf(nY) + String.format("%02d", (nM + 1)) + String.format("%02d", nD);

			// check Directory
			File sdCard = Environment.getExternalStorageDirectory();
			File dirPath = new File(sdCard + "/shiftwork/");
			if (sdCard.canWrite() && dirPath.exists()) {
				ShiftWorkActivity2.log("mylog", "makefile2Memo read dirPath:[" + dirPath.getAbsolutePath() + "], new:" + false);

				// check file
				File filePath = new File(dirPath + "/memo_bak");
				if (filePath.exists()) {
					ShiftWorkActivity2.log("mylog", "makefile2Memo read filePath:[" + filePath.getAbsolutePath() + "], new:" + false);
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						fis = new FileInputStream(filePath);
						ois = new ObjectInputStream(fis);
						count = restoreMemoData(ois, 1000);
						ShiftWorkActivity2.log("mylog", "makefile2Memo ..read (" + filePath.getAbsolutePath() + ") complete");
					} catch (IOException e) {
					} catch (Exception e) {
						ShiftWorkActivity2.log("mylog", "makefile2Memo ..read Exception:" + e.getMessage());
						logger.logException(e);
					} finally {
						if (ois != null) {
							ois.close();
						}
						if (fis != null) {
							fis.close();
						}
					}
				}
			}
		} catch (Exception e) {
			ShiftWorkActivity2.log("mylog", "makefile2Memo ..read Exception:" + e.getMessage());
			logger.logException(e);
		}
		ShiftWorkActivity2.log("mylog", "makefile2Memo End, count:" + count);
		return count;
	}

	private void loadMemoInBackground() {
		Thread saverThread = new Thread(new Runnable() {
			public void run() {
				loadMemoBackup();
			}
		});
		saverThread.start();
	}

	private void registerSensors() {
		sensorManager.registerListener(flipSensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(accelListener, accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(sensorListener, magnetSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	private void unregisterSensors() {
		sensorManager.unregisterListener(accelListener);
		sensorManager.unregisterListener(flipSensorListener);
		sensorManager.unregisterListener(sensorListener);
	}

	private void loadPreferences() {
		// SharedPreferences 객체만든다
		prefs = getSharedPreferences("ShiftWorkpref", 0);
		// load saved data
		prefs.getString("Companylist_ID", "");
		workshiftCount = prefs.getInt("Workshift_Count", workshiftCount);

	}

	private void saveSettings() {
		// SharedPreferences 객체만든다
		prefs = getSharedPreferences("ShiftWorkpref", 0);
		SharedPreferences.Editor mEditor;
		mEditor = prefs.edit();

		mEditor.putString("Companylist_ID", companyCode);
		mEditor.putString("CompanyYYYYMM", companyCode);
		mEditor.commit();
	}

	private void backupMemoToFile() {
		String fileName = "/shiftwork/memo_bak";
		Toast.makeText(appContext, "Data Backup\n(file: " + fileName + ")", Toast.LENGTH_LONG).show();
		try {
			// check and create Directory
			File sdCard = Environment.getExternalStorageDirectory();
			File dirPath = new File(sdCard + "/shiftwork/");
			if (sdCard.canWrite()) {
				// 폴더나 파일을 새로 만들었으면 true
				boolean isNew;
				if (!dirPath.exists()) {
					isNew = dirPath.mkdirs();
					ShiftWorkActivity2.log("mylog", "makeMemo2file create dirPath:[" + dirPath.getAbsolutePath() + "], new:" + isNew);
				} else {
					isNew = false;
				}
				// check and create file
				String alertStr = null;
				final File filePath = new File(dirPath + "/memo_bak");
				if (!filePath.exists()) {
					isNew = filePath.createNewFile();
					ShiftWorkActivity2.log("mylog", "makeMemo2file create filePath:[" + filePath.getAbsolutePath() + "], new:"
							+ isNew);
				} else {
					alertStr = "Backup File\n(" + fileName + ")" + "\n" + "Already exists, Overwrite?";
				}
				final Thread saverThread = new Thread(new Runnable() {
					public void run() {
						writeMemoFile(filePath);
					}
				});

				if (!isNew) {
					new AlertDialog.Builder(this).setTitle("Data Backup!!").setMessage(alertStr)
							.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									Toast.makeText(appContext, "Backup Cancel", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("실행", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									try {
										saverThread.start();
									} catch (Exception e) {
									}
								}
							}).create().show();
				} else {
					saverThread.start();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void a(m ad, int eCode, String eMsg) {
		caulyFailed = false;
		logger.logCaller("mylog", className + ", Cauly onFailedToReceiveAd.. eCode:" + eCode + ", eMsg:" + eMsg);
		showBannerRolling2();
	}

	public String sendLogData(String companyName) {
		ShiftWorkActivity2.log("mylog", "HttpPostLogData start..");
		try {
			String mConfirmDate = prefs.getString("config_date", dateFormat);
			ShiftWorkActivity2.log("mylog", "HttpPostLogData config_date:[" + mConfirmDate + "], mToday:[" + dateFormat + "]");
			if (mConfirmDate.compareTo(dateFormat) > 0) {
				String cBuffer = prefs.getString("config_Msg", "not_config");
				if ("not_config".equals(cBuffer)) {
					cBuffer = logger.buildConfigString(this, screenWidth, screenHeight);
				}
				if (cBuffer.length() <= 0) {
					cBuffer = logger.buildConfigString(this, screenWidth, screenHeight);
				}
				logger.sendServerMsgAsync(userKey, cBuffer);
				ShiftWorkActivity2.log("mylog", "HttpPostLogData bufferd string=[" + cBuffer + "], length=[" + cBuffer.length() + "]");
			}
		} catch (Exception e) {
			ShiftWorkActivity2.log("mylog", "HttpPostLogData IOException .no conneted internet.]");
		}

		return null;
	}

	public void showPermitNotice(Activity activity, String permitString) {
		ThreadLogger.log("ShiftWorkActivity..showPermitNotice.. Start..");

		final View messageView2 = inflater.inflate(R.layout.dlg_notice, null);

		AlertDialog.Builder alertDiag2 = new AlertDialog.Builder(activity);
		alertDiag2.setView(messageView2);
		alertDiag2.setCancelable(true);
		// create alert dialog
		final AlertDialog alIntroDialog = alertDiag2.create();

		// App Name Title
		TextView tvTitle = ((TextView) messageView2.findViewById(R.id.tv_dlgbox_notice_title));
		tvTitle.setText(R.string.title_permitnotice);

		TextView tvMsg = (TextView) messageView2.findViewById(R.id.tv_dlgbox_notice_msgtext);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			tvMsg.setText(Html.fromHtml(permitString, Html.FROM_HTML_MODE_LEGACY));
		} else {
			tvMsg.setText(Html.fromHtml(permitString));
		}
		tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

		Button noMoreShow = ((Button) messageView2.findViewById(R.id.btn_dlgbox_notice_nomoreshow));
		noMoreShow.setVisibility(View.GONE);

		// confirm button setting
		Button cBtn = (Button) messageView2.findViewById(R.id.btn_dlgbox_notice_confirm);
		cBtn.setText(R.string.label_btn_grantee);
		cBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alIntroDialog.dismiss();
				ThreadLogger.log(".ShiftWorkActivity..requestPermissions..");
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					requestPermissions(new String[] { // 권한 설정 요청
						    "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
							"android.permission.READ_CONTACTS", "android.permission.CAMERA",
							"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SYSTEM_ALERT_WINDOW"}, 2101);
                               }
			}
		});

		alIntroDialog.show();
		ThreadLogger.log("ShiftWorkActivity..showPermitNotice.. end..");
	}

	public String getPhoneNumber() {
		int permissionResult = b.h.e.a_2.a(appContext, "android.permission.READ_PHONE_NUMBERS");
                          b.h.e.a_2.a(appContext, "android.permission.READ_PHONE_STATE");
		if (PackageManager.PERMISSION_GRANTED == permissionResult) {
			TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(
					Context.TELEPHONY_SERVICE);
			return telephonyManager2.getLine1Number();
		} else {
			return "";
		}
                 }

     public void initAdfitBanner() {
        logger.logCaller("mylog", className + ". initAdfitAd.. start.");
                  adContainer = (RelativeLayout) findViewById(R.id.page2AdLayout);
                  bannerAd = new BannerAdView(this);

                  // 애드핏 광고 관련하여 listener를 통해 광고 수신 및 오류에 대한 이벤트를 처리할 수 있다.
                  bannerAd.setAdListener(new AdListener() {
                             @Override
                             public void onAdClicked() {
                                       logger.logCaller("mylog", className + ", initAdfitAd onAdClicked Adbar..");
                                       logger.sendStartLog(userKey, "21", appVersion, appCode, companyCode2);
                             }
                             @Override
                             public void onAdFailed(int errorCode) {
                                       adbarLoaded = false;
                                       logger.logCaller("mylog", className + ", initAdfitAd onAdFailed Adbar..error:" + errorCode);
                                       showBannerRolling2();
                             }
                             @Override
                             public void onAdLoaded() {
                                       adbarLoaded = true;
                                       logger.logCaller("mylog", className + ", initAdfitAd OnAdLoaded Adbar.");
                                       showBannerRolling2();
                             }
                  });
                  bannerAd.setClientId("YOUR_ADFIT_CLIENT_ID");

                  bannerAd.setRequestInterval(40);
                  RelativeLayout.LayoutParams adParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                  adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                  bannerAd.setLayoutParams(adParams);

                  // 광고 요청을 보낸다.
                  bannerAd.loadAd();
                           bannerAd.setVisibility(View.VISIBLE); //배너광고 보임
                           adContainer.addView(bannerAd);
                  logger.logCaller("mylog", className + ". initAdfitAd.. end.");
        }

	@Override
	public void onBackPressed(){
		if(!adsShown){
			Toast.makeText(getApplicationContext(), "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
			adsShown = true;

			handler.sendEmptyMessageDelayed(0, 2000);
		}else{
			super.onBackPressed();
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		logger = new ShiftWorkActivity2();
		companyInfo = new MainTitleSetter(this);
		uiHelper = new ShiftWorkDbAdapter(this);
		dataManager = new DataManager();


		className = this.getClass().getSimpleName();
		Log.i("mylog", " onCreate start ");

		initializeActivity();

          initAdfitBanner();

          initAdmob();

		checkOldVersion();

		initSensors();
		setupViews();

			checkPermission(appContext);

			scheduleJob();

		if (firstShowAds) {
			showHouseAds(false);
		} else {
			showNotice2();
		}

		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onCreate end ");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ShiftWorkActivity2.log("mylog", "onCreateDialog start..");
		super.onCreateDialog(id);
		return new AlertDialog.Builder(this).create();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);

		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			SpannableString ss = new SpannableString(menu.getItem(i).getTitle().toString());
			ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), 0);
			item.setTitle(ss);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		try {
			logger.sendStartLog(userKey, "99", appVersion, appCode, companyCode2);
		} catch (Exception e) {
		}
		super.onDestroy();

		finish();
		if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (adMobView != null) {
			adMobView.a();
            adMobView = null;
        }
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			String tmpAdsDows = (fullAdsDows == null) ? ",0,1," : fullAdsDows;
			boolean showFullDow = tmpAdsDows.contains("," + String.valueOf(todayDow));
			ShiftWorkActivity2.log("mylog", "onKeyDown..todayDow:" + todayDow + ", fullAdsDows:" + tmpAdsDows + ", isCustAdsOnOff:"
					+ adEnabled + ", isFullOnOff:" + fullAdOn + ", showFullDow:" + showFullDow + ", isCaulyFullOk:"
					+ caulyFullOk);

			if (fullAdOn && showFullDow) {
				if (interstitialAd != null) {
					throw null;
				}
				if (interstitialAd != null && caulyFullOk) {
					throw null;
				}
					if (fullAdShown) {
						return false;
					}
			}
			exitHandler.sendEmptyMessageDelayed(1, 0);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getOrder();
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onOptionsItemSelected.. seq:" + id + ", ids:" + item.getItemId());
		switch (id) {
		case 1: // Setting
			openSettings();
			loadSettings(calendar);
                          return true;
		case 2:
			shareApp();
			return true;
		case 3:
			handleMenuItem3();
			return true;
		case 4:
			showSubstituteNotice();
			return true;
		case 5:
			finish();
			return true;
		case 6: // backup
			backupMemoToFile();
			return true;
		case 7: // restore
			loadMemoInBackground();
			return true;
		case 8:
			showPersonalPolicy();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 센서 매니저 객체에 등록된 리스너들을 해제한다.
		unregisterSensors();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		ShiftWorkActivity2.log("mylog", "onPrepareDialog start..");
		super.onPrepareDialog(id, dialog);
	}

          @Override
          public void onRequestPermissionsResult(final int reqCode, String[] permits, int[] results) {
                    ThreadLogger.log("ShiftWorkActivity..onRequestPermissionsResult..start..reqCode:" + reqCode +
                                                          ", permit.len:" + permits.length + ", results.len:" + results.length);
                    // 첫 번째 결과만 확인한다
                    boolean permitted = (results.length > 0) &&
                                                          (results[0] == PackageManager.PERMISSION_GRANTED);
                    if (permitted) {
                              ThreadLogger.log("ShiftWorkActivity..PermissionsGrandted..");

                    } else {
                              ThreadLogger.log("ShiftWorkActivity..PermissionsDenined..");
                    if (reqCode == 2101) {
                                       Toast.makeText(this, " Until you grant the permission, \n We can't use this app any more..",
                                                                       Toast.LENGTH_SHORT).show();
                    }
                              super.onRequestPermissionsResult(reqCode, permits, results);
                    }
                    ThreadLogger.log("ShiftWorkActivity..onRequestPermissionsResult..end");
          }

	@Override
	protected void onResume() {
		super.onResume();
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onResume start :" + noticeShown);

		if (popupAd != null) {
			throw null;
		}

		if (noticeShown) {
			loadSettings(calendar); // 설정데이터 로드
			loadPreferences(); // 저장된 설정을 읽어온다
			registerSensors(); // 기존 사용하던 센서값 등록

			lightTheme = ("white".equals(screenTheme)) ? true : false;
			setMainTitle(); // Title 적용

			// Draw Calendar
			drawTodayBox2(calendar);
			drawCalendar(year, month, 1);
			drawMonth(year, month, 1);

			String selCompany = "POSCO_43_";
			for (int i = 0; i < cellTitles.length; i++) {
				if (companyCode2.equals(companyIds[i])) {
					selCompany = cellTitles[i];
					break;
				}
			}

			Toast.makeText(getApplicationContext(), selCompany, Toast.LENGTH_SHORT).show();

			sendLogData(selCompany); // 로그 전송을 한다.
		}

		noticeShown = true;
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onResume end ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveSettings();

	}

	public class ItemData {
		String label = null;
		String title = null;
		String alarm = null;
		String date = null;
	}

	private class FlipSensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			try {
				// 센서값과 현재 페이지를 읽기만 한다
				float x = event.values[0];
				flipper.getCurrentView().getId();
			} catch (Exception e) {
			}
		}
	}
}
