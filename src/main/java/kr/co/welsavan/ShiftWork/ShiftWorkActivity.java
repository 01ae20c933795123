package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import c.a.a.k;
import c.a.a.m;
import c.a.a.n;
import c.a.a.o;
import c.a.a.p;

import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.ba.BannerAdView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n,
		ShiftWorkConstants {

	/**
	 * One row of data for the list shown in a dialog; all four texts start null and may stay so.
	 */
	public class ItemData {
		String label = null;
		String value = null;
		String description = null;
		String note = null;
	}

	class DateLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View view) {
			// The tag must be a map holding an Integer under "TAG_DATE"; a view without it throws
			// here.
			int index = (Integer) ((HashMap) view.getTag()).get("TAG_DATE");
			// The date is shown unpadded with a one-based month, e.g. month 0 and day 7 show as
			// "2024.1.7".
			String formattedDate = String.valueOf(displayYear) + "." + String.valueOf(month + 1) + "."
					+ String.valueOf(index);
			Toast.makeText(getApplicationContext(),
					"LongClick Date \ub294 [" + formattedDate + "] \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
			// Returning false leaves the long press unconsumed, so other handlers on the view
			// still run.
			return false;
		}
	}

	private class FlipSensorListener implements SensorEventListener {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		/**
		 * Any exception, such as no current view in the flipper, is swallowed so a sensor update
		 * never stops the activity.
		 */
		@Override
		public void onSensorChanged(SensorEvent event) {
			try {
				float x = event.values[0];
				flipper.getCurrentView().getId();
			} catch (Exception e) {
			}
		}
	}

	private Vector<TextView> alarmTextViews;
	AlertDialog.Builder alertBuilder;
	private Vector<TextView> timeTextViews;
	private JobScheduler jobScheduler;
	private Vector<TextView> extraTextViews;
	private DataManager dataManager;
	public ViewFlipper flipper;
	private String workBaseLine;
	private LogHelper logger;
	private String workShift;
	private ShiftHelper shiftHelper;
	private String workShiftName;
	private ShiftUtil shiftUtil;
	private String shiftPartName;
	public int screenWidth;
	private String startTime;
	public int screenHeight;
	private String alarmState;
	public int cellWidth;
	public int rowHeight;
	public int colRemWidth;
	public int densityDpi;
	public float density;
	public float xdpi;
	private GregorianCalendar calendar;
	public float ydpi;
	protected SharedPreferences prefs;
	protected SharedPreferences settingsPrefs;
	private int today;
	HashMap holidayMap;
	private p interstitialAd;
	private int displayYear;
	private o adLoader;
	private int day;
	private int month;
	String[] dayLabels;
	private int weekOffset;
	String[] dayLabels2;
	private int todayDow;
	String[] shiftNames;
	private int currentPage;
	String[] shiftCodes;
	private int maxPages;
	String[] choices1;
	private String officeName;
	String[] choices2;
	String[] choices3;
	private String lastDate;
	String[] colorNames;
	private String shiftRule;
	String[] memoColors;
	private String holidayText;
	String[] weekShiftNames;
	private String holidayDate;
	String[] weekShiftCodes;
	View dialogView;
	private String dayForHighlight;
	String[] teamNames;
	private ArrayList<ItemData> dayItems;
	private Vector<TextView> dateTextViews;
	private String contractCode;
	String[] teamShiftNames;
	private ProgressDialog progressDialog;
	private ListDataAdapter dialogAdapter;
	private Vector<TextView> shiftTextViews;
	private String adsControl;
	String[] teamShiftCodes;
	private String[] beforeKeys;
	private HashMap dayInfo;
	private Vector<TextView> memoTextViews;
	private String screenImage;
	String[] partShiftCodes;
	private String[] afterKeys;
	private String memoText;
	private Vector<TextView> holidayTextViews;
	private String archiveText;
	String[] alarmLabelNames;
	private SensorManager sensorManager;
	private String newsText;
	String[] monthLabels;
	private SensorEventListener flipSensorListener;
	private LinearLayout listLayout;
	private String titleText;
	String[] pageLabels;
	private SensorEventListener accelListener;
	public ListView termLayout;
	private String alarmsText;
	String[] timeList;
	private SensorEventListener tiltListener;
	private TextView infoLabel;
	private String englishText;
	String[] memoDates;
	private Sensor magnetSensor;
	private String trendText;
	String[] memoTexts;
	private Sensor accelSensor;
	private String appTag;
	String[] hTimeList;
	private Sensor orientationSensor;
	private String counterText;
	String[] hColorList;
	private String checkFullAd;
	private RelativeLayout contractBox;
	private String logText;
	private RelativeLayout adLayout;
	private String errorText;
	private String controlText;
	private Handler handler;
	private String editWorkText;
	private LinearLayout adbarView;
	private Resources resources;
	private String tempText;
	private String[] shiftStrings;
	private Context appContext;
	private int descLength;
	private Activity activity;
	private Vector<LinearLayout> dayLayouts;
	private int startPos;
	private LayoutInflater inflater;
	private Vector<RelativeLayout> cellLayouts;
	private int ringtoneIndex;
	AlertDialog dialog;
	public HashMap dayMap = new HashMap<>();
	protected HashMap cache = new HashMap<>();
	protected HashMap alarmMap = new HashMap<>();
	protected HashMap memoMap = new HashMap<>();
	protected Vector items = new Vector<>();
	/**
	 * X position of the last press or release, used to measure a swipe's length.
	 */
	private int m_nPrePosX = 0;
	/**
	 * Date of the cell last pressed; a release on the same date counts as a tap.
	 */
	private int downTagDate = 0;
	public boolean lightTheme = true;
	private String className = null;
	private boolean showCrossPromo = true;
	private boolean noticeShown = true;
	private boolean popupShown = true;
	/**
	 * 42 cells fill six rows of seven days, enough for any month whatever weekday it starts on.
	 */
	private int maxItems = 42;
	private int alarmIndex = 5;
	private int appCode = 0;
	private String appVersion = "1.20";
	private String savedDay = null;
	DateLongClickListener dateLongClickListener = new DateLongClickListener();
	private String companyCode = "POSCO_43_AJ";
	private String companyPrefix = "POSCO_43_";
	private String companySuffix = "AJ";
	private String cityName = "pohang";
	private String alarmMemo = "\ucd9c\uadfc\uc900\ube44\ud569\uc2dc\ub2f9";
	private String ringTone = "ringtone";
	private String beforeKey = "Before_060";
	private String afterKey = "After_005";
	private String alarmInterval = "30";
	private String screenTheme = "white";
	private String userName = "myshiftuser";
	private String appTitle = "\uad50\ub300\uadfc\ubb34";
	private String shiftOffset0 = "0";
	private String shiftOffset1 = "0";
	private String shiftOffset2 = "0";
	private String shiftOffset3 = "0";
	private String shiftOffset4 = "0";
	private String shiftOffset5 = "0";
	private String shiftOffset6 = "0";
	private String shiftOffset7 = "0";
	private String shiftOffset8 = "0";
	private String shiftOffset9 = "0";
	private String fontSizeDays = "13";
	private String fontSizeLarge = "13";
	private String fontSizeMemos = "10";
	private String dateFormat = "yyyy-m-d";
	private int workshiftMinus = 0;
	private int alarmPlus = 0;
	private int partCount = 1;
	private int shiftIndex = 0;
	private int shiftCount = 0;
	private int textColor = 0;
	private int counterValue = 0;
	private int nextFocus = 0;
	private int weekCount = 0;
	private int tempCode = 0;
	private int shiftCode = 0;
	private int historyPage = 0;
	private int dayFontSize = 13;
	private int largeFontSize = 13;
	private int memoFontSize = 10;
	private String[] cellTitles = null;
	private String[] cellAlarms = null;
	private String[] cellMemos = null;
	private String[] cellTimes = null;
	private String[] dialogLabels = null;
	private String[] alarmTimes = null;
	private String[] alarmValues = null;
	private String[] alarmLabels = null;
	private String[] holidayList = null;
	private boolean firstRun = true;
	private boolean adEnabled = true;
	private boolean flag = false;
	private int lineBgColor = R.color.lineBgWhiteSmoke;
	/**
	 * Colors are packed ARGB ints: -16777216 is opaque black, -1 white, -65536 red, -16776961
	 * blue, -256 yellow.
	 */
	private int headerTextColor = -16777216;
	private int backgroundColor = -1;
	private int grayTextColor = -12303292;
	private int foregroundColor = -16777216;
	private int cellBgColor = -1;
	private int shiftColor1 = -256;
	private int shiftColor2 = -256;
	private int shiftColor3 = -256;
	private int shiftColor4 = -256;
	private int shiftColor5 = -256;
	private int shiftColor6 = -256;
	private int shiftColor7 = -256;
	private int shiftColor8 = -256;
	private int shiftColor9 = -256;
	private int shiftColor10 = -256;
	private int shiftColor11 = -256;
	private int todayBgColor = -1;
	private int todayTextColor = -16777216;
	private int sundayColor = -65536;
	private int holidayColor = -65281;
	private int selectedBgColor = Color.parseColor("#AFEEEE");
	private int dayTextColor = -16777216;
	private int saturdayColor = -16776961;
	private int memoColor = -16711936;
	boolean mTiltReady = true;
	long lastTime = 0L;
	private boolean adbarLoaded = false;
	private boolean caulyLoaded = false;
	private boolean fullAdOn = false;
	private boolean firstShowAds = false;
	private boolean caulyFailed = false;
	private boolean adsUse = true;
	private boolean caulyFullOk = false;
	private boolean fullAdShown = false;
	private boolean initialized = false;
	protected boolean prepared = false;
	protected boolean isUpdated = false;
	private boolean distributed = false;
	private boolean isFixed = false;
	private boolean isFull = false;
	private String recentDate = null;
	private String lastCheckedDate = null;
	private int latestBuild = 88;
	private String latestVersion = "1.20";
	private String startDate = "2014.01.01";
	private String lastUpdateDate = "2014.01.01";
	private StringBuffer memoBackup = new StringBuffer();
	private m adParams = null;
	private BannerAdView bannerAd = null;
	private AdView adMobView = null;
	private k adListener = null;
	private com.google.android.gms.ads.a0.a_2 fullScreenAd = null;
	public Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 0 hides the ad bar, 1 asks before quitting, 2 quits at once; any other code is
			// ignored.
			switch (msg.what) {
				case 0:
					adbarView.setVisibility(View.GONE);
					LogHelper.v("mylog", "handleMessage mFlag : " + flag);
					return;

				case 1:
					// The builder is kept in a field, and each message 1 replaces both it and the
					// stored dialog.
					alertBuilder = (new AlertDialog.Builder(
							ShiftWorkActivity.this)).setTitle(
							"\uad50\ub300\uadfc\ubb34 \uc885\ub8cc")
							.setMessage(
									"'\uc608'\ub97c \ub204\ub974\uba74 \uc885\ub8cc\ud569\ub2c8\ub2e4.")
							.setPositiveButton("\uc608",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialoginterface,
												int i1) {
											finish();
										}

									}).setNegativeButton("\uc544\ub2c8\uc624",
									null);
					// If create() yields null, the flow falls through into case 2 and the activity
					// finishes without asking.
					dialog = alertBuilder.create();
					// With a built dialog the activity stays open until the user answers; only
					// "yes" calls finish.
					if (dialog != null) {
						dialog.show();
						return;
					}
					// no dialog could be built: finish right away
				case 2:
					finish();
					return;

				default:
					return;
			}
		}

	};
	private final int requestSettings;
	private final int requestTheme;
	private final int requestMemo;
	private final int requestAlarm;
	private Handler adBoxHandler;
	private int adCount;
	View.OnTouchListener touchListener;
	private int touchCount;
	private int scrollCount;
	private String hourSuffix;
	private boolean medium;
	private boolean permit;

	/**
	 * Request codes 2 to 5 tell apart results returned to this activity; they must stay distinct
	 * from each other.
	 */
	public ShiftWorkActivity() {
		requestSettings = 2;
		requestTheme = 3;
		requestMemo = 4;
		requestAlarm = 5;
		// Any message on this handler loads both the banner and the full-screen ad, whatever its
		// what value.
		adBoxHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				LogHelper.v("mylog", className + ", uPostAdBox(). start");
				loadBannerAd();
				loadFullScreenAd();
				LogHelper.v("mylog", className + ", uPostAdBox(). end");
			}
		};
		adCount = 0;
		// swipes of more than 100px turn the page, short taps open the day dialog
		touchListener = new View.OnTouchListener() {
			HashMap<?, ?> tagMap;
			int tagPos = 0;
			int tagDate = 0;
			int startX = 0;
			int startY = 0;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int posX = (int) event.getX();
				int posY = (int) event.getY();
				int diffPosX = Math.abs(m_nPrePosX - posX);
				// The current flipper child's id is passed on so the page-turn methods know which
				// frame is showing; flipper must already be set before any touch arrives.
				int frameId = flipper.getCurrentView().getId();
				LogHelper.v("mylog",
						"MyTouchListener mFrame=[" + frameId + "], event.getAction()=[" + event.getAction()
						+ "], m_nPrePosX=[" + m_nPrePosX + "], nPosX=[" + posX + "], nPosY=[" + posY
						+ "], diffPosX=[" + diffPosX + "]");
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					m_nPrePosX = posX;
					// Cells without a tag leave downTagDate unchanged, so a later tap is compared
					// against the last tagged press.
					if (view.getTag() != null) {
						tagMap = (HashMap) view.getTag();
						tagDate = (Integer) tagMap.get("TAG_DATE");
						downTagDate = tagDate;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// The swipe is measured from the ACTION_DOWN x, e.g. down at 300 and up at 420
					// is +120, so the previous page is shown; exactly 100 either way falls through
					// to the tap branch.
					if (posX - m_nPrePosX > 100) {
						showPreviousPage(frameId);
					} else if (m_nPrePosX - posX > 100) {
						showNextPage(frameId);
					} else if (view.getTag() != null && 100 > diffPosX) {
						tagMap = (HashMap) view.getTag();
						tagPos = (Integer) tagMap.get("TAG_POS");
						tagDate = (Integer) tagMap.get("TAG_DATE");
						// A tap opens the dialog only when it is released on the same date it went
						// down on, so a drag that ends on another cell does nothing.
						if (downTagDate == tagDate) {
							String dateKey = String.valueOf(displayYear)
									+ String.format("%02d", Integer.valueOf(month + 1))
									+ String.format("%02d", Integer.valueOf(tagDate));
							String dateText = String.valueOf(displayYear) + "."
									+ String.valueOf(month + 1) + "." + String.valueOf(tagDate);
							String dayInfoText = dataManager.getDayInfo(displayYear, month + 1, tagDate);
							// The tap key is year plus zero-padded month and day, e.g. 2024, month
							// index 2, day 5 gives "20240305"; substring(5, 10) needs getDayInfo
							// to return at least ten characters or it throws.
							showDayDialog(tagMap, dateText, dateKey, tagPos, dayInfoText.substring(5, 10));
						}
						// This stores the cell position, not the date, into downTagDate; the next
						// comparison with a date relies on the following ACTION_DOWN overwriting
						// it first.
						downTagDate = tagPos;
					}
					// The x is reset on every release so the next gesture's distance never carries
					// over from an earlier one.
					m_nPrePosX = posX;
				}
				// Returning true consumes the whole gesture, so this view keeps receiving the move
				// and up events after the down.
				return true;
			}
		};
		touchCount = 0;
		scrollCount = 0;
		hourSuffix = " hr";
		medium = false;
		permit = false;
	}

	/**
	 * Builds and sends a confirmation message holding the phone number and the current time.
	 */
	private void sendConfirmMail() {
		StringBuffer sb = new StringBuffer();
		GregorianCalendar calendar = new GregorianCalendar();
		try {
			// The hh pattern gives a 12-hour clock without an AM/PM marker, so morning and evening
			// times of the same day look alike.
			String date = new SimpleDateFormat("yyyyMMdd hhmmss").format(calendar.getTime());

			// The message is a comma-separated list of key=value pairs ending with "Confirm=OK".
			sb.append("Number=" + getPhoneNumber());
			sb.append(",Date=" + date);
			sb.append(",Confirm=OK");

			Uri.parse("mailto:" + "contact@mail.example");

			Intent sendIntent = buildShareIntent("gmail");
			sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
			sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\uad50\ub300\uadfc\ubb34 Private Confirm");
			sendIntent.setType("message/rfc882");
			// The chooser lets the user pick the mail app; any failure, including no app able to
			// handle it, is only logged.
			startActivity(Intent.createChooser(sendIntent, "private Confirm"));
			LogHelper.v("mylog", "savePolicyConfirm sendText msg=[" + sb.toString() + "]");
		} catch (Exception e) {
			LogHelper.v("mylog", "savePolicyConfirm Exception:[" + e.getMessage() + "]");
		}
	}

	/**
	 * Shows a dialog asking for details of a new schedule, with buttons to reply by SMS or mail;
	 * every failure is swallowed.
	 */
	private void showImprovementRequest() {
		try {
			new AlertDialog.Builder(this)
					.setTitle("\uac1c\uc120 \uc694\uccad \uc548\ub0b4")
					.setMessage(
							Html.fromHtml(
									"\uc548\ub155\ud558\uc138\uc694.<br>" +
									"--------------------------------<br>" +
									"email : <a href=\"mailto: contact@mail.example\">contact@mail.example</><br>" +
									"home : <a href=\"http://home.example/\">home.example/</a><br>" +
									"--------------------------------<br>" +
									"\uac1c\ubc1c\uc790\uc5d0\uac8c  \uadfc\ubb34\ud45c \ucd94\uac00\ub97c \uc694\uccad\uc744 \ud558\uc2e4 \ub54c\uc5d0\ub294 \uc0c1\uc138\ud55c \uadfc\ubb34 \ub0b4\uc6a9\uc744 \uc54c\ub824 \uc8fc\uc138\uc694.<p>" +
									"1. \ud68c\uc0ac \ub098 \uc870\uc9c1\uc740 \uc5b4\ub514\uc778\uac00\uc694?<br>" +
									"2. \uba87 \uc870 \uba87\uad50\ub300 \uc778\uc9c0\uc694?<br>" +
									"3. \uac01 \uc870\ubcc4\ub85c \uadfc\ubb34 \ud328\ud134\uc740 \uc5b4\ub5bb\uac8c \ub418\uc2dc\ub098\uc694?<br>" +
									"4. \uac01  \uadfc\ubb34\ubcc4 \ucd9c\uadfc \uc2dc\uac04\uc740 \uc5b8\uc81c \uc774\uc2e0\uac00\uc694? (\uc54c\ub78c\uc124\uc815)<br>" +
									"5. \uadfc\ubb34 \uc9c0\uc5ed\uc740 \uc5b4\ub514\uc2e0\uc9c0\uc694? (\ub0a0\uc528\ud45c\uc2dc)<br>" +
									"6. \uc0ac\uc6a9 \uc911\uc774\uc2e0 \uadfc\ubb34\ud45c\uac00 \uc788\uc73c\uc2dc\uba74 \uc0ac\uc9c4\uc774\ub098 \uba54\uc77c\ub85c \ubcf4\ub0b4 \uc8fc\uc138\uc694.<br>" +
									"7. \ube44 \ubc18\ubcf5 \ud328\ud134 \uadfc\ubb34\uc774\uba74 \uc5d1\uc140\ub85c \uadfc\ubb34\ud45c\ub97c \ubcf4\ub0b4 \uc8fc\uc138\uc694.<br>" +
									"<p>*. \uc0c1\uae30 \ub0b4\uc6a9\uc5d0 \ubd80\uc871\ud558\uc2dc\uba74 \uc81c\uc791 \uc2dc\uac04\uc774 \ub9ce\uc774 \uc18c\uc694\ub420 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4." +
									"<p>*. \uc694\uc998 \ucd94\uac00 \ubc0f \uc218\uc815 \uc694\uccad\uc774 \ud3ed\uc8fc\ud558\uc5ec \uc81c\uc791 \uc2dc\uac04\uc774 \ub9ce\uc774 \uc18c\uc694\ub418\ub294\uac83 \uac19\uc2b5\ub2c8\ub2e4." +
									"<br>\ub108\uadf8\ub7ec\uc6b4 \uc591\ud574\ub97c \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4." +
									"<p>*. \uba54\uc77c\ub85c \uae30\ub2a5 \ucd94\uac00\uc694\uccad \uc0ac\ud56d\uc744 \ubcf4\ub0b4 \ub193\uc73c\uc2dc\uba74 \ucc28\uae30\ubc84\uc804\uc5d0\uc11c \ubc18\uc601\uc744 \ud558\ub3c4\ub85d \ud558\uaca0\uc74d\ub2c8\ub2e4."
							))
					.setCancelable(true)
					.setPositiveButton("SMS \uc694\uccad",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialoginterface, int i) {
									try {
										// The SMS body starts with the device model, OS release,
										// app code and screen size so the reply carries the
										// sender's device details.
										StringBuffer stringbuffer = new StringBuffer();
										stringbuffer.append("\ud3f0:(");
										stringbuffer.append(Build.MODEL);
										stringbuffer.append(",");
										stringbuffer.append(Build.VERSION.RELEASE);
										stringbuffer.append(",");
										stringbuffer.append("v1r");
										stringbuffer.append(appCode);
										stringbuffer.append("\n");
										stringbuffer.append("size:");
										stringbuffer.append(screenWidth);
										stringbuffer.append("x");
										stringbuffer.append(screenHeight);
										stringbuffer.append("x");
										stringbuffer.append(densityDpi);
										stringbuffer.append("x");
										stringbuffer.append(density);
										stringbuffer.append(")");
										stringbuffer.append("\n");
										stringbuffer.append("\uac1c\uc120\uc694\uccad:");
										// SENDTO with an smsto: address opens the messaging app
										// addressed to that number with the body filled in.
										Uri uri2 = Uri.parse("smsto:" + "01012345678");
										Intent intent2 = new Intent("android.intent.action.SENDTO",
												uri2);
										intent2.putExtra("sms_body", stringbuffer.toString());
										intent2.putExtra("android.intent.extra.TEXT", stringbuffer
												.toString());
										intent2.putExtra("android.intent.extra.SUBJECT",
												"\uad50\ub300\uadfc\ubb34 ");
										startActivity(intent2);
									} catch (Exception exception2) {
									}
								}

							}).setNeutralButton("Mail \uc694\uccad",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialoginterface, int i) {
									// The mail body carries the same device line followed by seven
									// empty numbered headings for the user to fill in.
									StringBuffer stringbuffer = new StringBuffer();
									try {
										stringbuffer.append("\ud3f0:(");
										stringbuffer.append(Build.MODEL);
										stringbuffer.append(",");
										stringbuffer.append(Build.VERSION.RELEASE);
										stringbuffer.append(",");
										stringbuffer.append("v1r");
										stringbuffer.append(appCode);
										stringbuffer.append(", size:");
										stringbuffer.append(screenWidth);
										stringbuffer.append("x");
										stringbuffer.append(screenHeight);
										stringbuffer.append("x");
										stringbuffer.append(densityDpi);
										stringbuffer.append("x");
										stringbuffer.append(density);
										stringbuffer.append(")");
										stringbuffer.append("\n");
										stringbuffer.append("\uc694\uccad\ub0b4\uc6a9:");
										stringbuffer.append("\n");
										stringbuffer.append("1.\ud68c\uc0ac\uba85:");
										stringbuffer.append("\n");
										stringbuffer.append("2.\uba87\uc870\uba87\uad50\ub300:");
										stringbuffer.append("\n");
										stringbuffer.append("3.\uc9c1\uc6d0\uc218:");
										stringbuffer.append("\n");
										stringbuffer.append("4.\ubc18\ubcf5\uc77c\uc218:");
										stringbuffer.append("\n");
										stringbuffer.append("5.\ucd9c\uadfc\uc2dc\uac04:");
										stringbuffer.append("\n");
										stringbuffer.append("6.\uadfc\ubb34\uc9c0\uc5ed:");
										stringbuffer.append("\n");
										stringbuffer.append("7.\ucca8\ubd80(\uadfc\ubb34\ud45c):");
										stringbuffer.append("\n");
										// SENDTO with a mailto: address leaves the choice of
										// client to the system; the body is put under both "body"
										// and EXTRA_TEXT so different clients pick it up.
										Uri uri1 = Uri.parse("mailto:" + "contact@mail.example");
										Intent intent1 = new Intent("android.intent.action.SENDTO",
												uri1);
										intent1.putExtra("body", stringbuffer.toString());
										intent1
												.putExtra("android.intent.extra.TEXT", stringbuffer
														.toString());
										intent1.putExtra("android.intent.extra.SUBJECT",
												"\uad50\ub300\uadfc\ubb34 \uac1c\ubc1c\uc694\uccad");
										startActivity(intent1);
									}
									catch (Exception exception3) {
									}

								}

							}).setNegativeButton("\uadf8\ub9cc\ub450\uae30",
							new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialoginterface, int i) {
										}

									}).create().show();
		} catch (Exception exception1) {
		}
	}
}
