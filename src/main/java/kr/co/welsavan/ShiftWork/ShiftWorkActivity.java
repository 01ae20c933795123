/*
 * Runs the main shift-calendar screen and its two pages inside a ViewFlipper: a one-month grid of
 * the user's own shifts, and a three-table view of every team in the same group for days 1–10,
 * 11–20 and 21 to month end. onCreate calls initializeActivity, which reads preferences, device
 * metrics and server info and starts the holiday download; it then calls setupViews, which builds
 * both pages, schedules the periodic job and shows a notice or house ad. onResume reloads settings
 * and redraws through drawTodayBox2, drawCalendar and drawMonth, which share the shift-pattern
 * fields that loadShiftSettings copies from the map returned for a company key. Per-day user data
 * lives in the "ShiftWorkpref" preferences under a prefix such as DAYMEMO_ or DAYADDTIME_ followed
 * by yyyyMMdd: setDayMenu writes these keys, the drawing and summary methods read them, and
 * writeDayMemos and restoreMemoData copy them to and from a backup file.
 */
package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.fsn.cauly.CaulyCloseAd;
import com.fsn.cauly.CaulyInterstitialAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * 주메인 액티비티입니다.
 * 
 * 그리고 서비스 등록은 이 Activity에서 실행합니다. 
 * 
 * ShiftWork 근무형태를 나타내는 달력과 달력상단 일상적인 공통폼
 * 
 * Host screen for the shift schedule: shows notices and version prompts, builds the per-day memo
 * and work-edit dialog view, and switches which ad banner is visible.
 */
public class ShiftWorkActivity extends Activity implements CaulyAdViewListener, ShiftWorkConstants {

	private Vector<TextView> alarmTextViews;
	AlertDialog.Builder alertBuilder;
	private Vector<TextView> timeTextViews;
	private JobScheduler jobScheduler;
	private Vector<TextView> extraTextViews;
	private DataManager dataManager;
	public ViewFlipper flipper;
	private String workBaseLine;
	private String workShift;
	private String workShiftName;
	private String shiftPartName;
	public int screenWidth;
	public int screenHeight;
	public int rowHeight;
	public int colRemWidth;
	public int densityDpi;
	public float density;
	public float xdpi;
	private GregorianCalendar calendar;
	public float ydpi;
	/**
	 * The default SharedPreferences, which hold the key* settings (company list, group, theme,
	 * font sizes, offsets, ring time). It is assigned in initializeActivity and read by
	 * loadSettings, setMainTitle and drawTodayBox2.
	 */
	protected SharedPreferences settingsPrefs;
	private int today;
	HashMap holidayMap;
	private CaulyInterstitialAd interstitialAd;
	private int displayYear;
	private CaulyCloseAd closeAd;
	private int day;
	private int month;
	private int weekOffset;
	private int todayDow;
	private int todayWeek;
	private int currentPage;
	String[] shiftCodes;
	private int maxPages;
	String[] choices1;
	private String lastDate;
	String[] colorNames;
	private String shiftRule;
	private String holidayText;
	String[] weekShiftNames;
	private String holidayDate;
	String[] weekShiftCodes;
	View dialogView;
	private String dayForHighlight;
	String[] teamNames;
	private Vector<TextView> dateTextViews;
	private String contractCode;
	String[] teamShiftNames;
	private ProgressDialog progressDialog;
	private ListDataAdapter dialogAdapter;
	private Vector<TextView> shiftTextViews;
	private String adsControl;
	String[] teamShiftCodes;
	private String[] ringTimeIds;
	private HashMap dayInfo;
	private Vector<TextView> memoTextViews;
	private String screenImage;
	String[] partShiftCodes;
	private String[] ringTimeDescs;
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
	String[] workPlaceNames;
	private SensorEventListener accelListener;
	private String alarmsText;
	String[] timeList;
	private SensorEventListener tiltListener;
	private TextView infoLabel;
	private String englishText;
	private Sensor magnetSensor;
	private String trendText;
	private Sensor accelSensor;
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
	private int ringtoneIndex;
	AlertDialog dialog;
	public HashMap dayMap = new HashMap<>();
	protected HashMap cache = new HashMap<>();
	protected HashMap alarmMap = new HashMap<>();
	protected HashMap memoMap = new HashMap<>();
	protected Vector items = new Vector<>();
	private int m_nPrePosX = 0;
	private int downTagDate = 0;
	private String className = null;
	private boolean showCrossPromo = true;
	private boolean noticeShown = true;
	private boolean popupShown = true;
	private int maxItems = 42;
	/**
	 * Number of team rows filled per page-2 table. drawTodayBox2 overwrites it with the teamCount
	 * of the user's shift map. In drawMonth, teams with an index below it are filled; teams with
	 * an index of at least both this value and 4 are hidden; any others are left blank.
	 * createWeekRow sizes its rows from it.
	 */
	private int alarmIndex = 5;
	/**
	 * Placeholder only; initializeActivity replaces it with the installed package's versionName
	 * before any version comparison or log call uses it.
	 */
	private String appVersion = "1.20";
	private String savedDay = null;
	/**
	 * Long-press handler that shows the pressed day as a toast; it reads TAG_DATE from the view's
	 * tag map in the same way the touch listener does.
	 */
	DateLongClickListener dateLongClickListener = new DateLongClickListener();
	private String companyCode;
	private String companyPrefix = "POSCO_43_";
	private String companySuffix = "AJ";
	private String cityName = "pohang";
	private String alarmMemo = "\ucd9c\uadfc\uc900\ube44\ud569\uc2dc\ub2f9";
	private String ringTone = "ringtone";
	private String ringTimeId = "Before_060";
	private String ringNextTimeId = "After_005";
	private String alarmInterval = "30";
	private String screenTheme = "white";
	private String userName = "myshiftuser";
	private String appTitle = "\uad50\ub300\uadfc\ubb34";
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
	private String[] companyNames = null;
	private String[] cellAlarms = null;
	private String[] cellMemos = null;
	private String[] workPlaceIds = null;
	private String[] dialogLabels = null;
	private boolean ringOn = true;
	private boolean flag = false;
	private int lineBgColor = R.color.lineBgWhiteSmoke;
	private int headerTextColor = Color.BLACK;
	private int grayTextColor = Color.DKGRAY;
	private int cellBgColor = Color.WHITE;
	private int shiftColor1 = Color.YELLOW;
	private int shiftColor2 = Color.YELLOW;
	private int shiftColor3 = Color.YELLOW;
	private int shiftColor4 = Color.YELLOW;
	private int shiftColor5 = Color.YELLOW;
	private int shiftColor6 = Color.YELLOW;
	private int shiftColor7 = Color.YELLOW;
	private int shiftColor8 = Color.YELLOW;
	private int shiftColor9 = Color.YELLOW;
	private int shiftColor10 = Color.YELLOW;
	private int shiftColor11 = Color.YELLOW;
	private int todayBgColor = Color.WHITE;
	private int todayTextColor = Color.BLACK;
	private int sundayColor = Color.RED;
	private int holidayColor = Color.MAGENTA;
	private int selectedBgColor = Color.parseColor("#AFEEEE");
	private int saturdayColor = Color.BLUE;
	private int memoColor = Color.GREEN;
	long lastTime = 0L;
	/**
	 * Set to true or false by the AdFit banner callbacks. showBannerRolling2 shows the page-2 ad
	 * container only when this is true and the AdMob banner has not loaded.
	 */
	private boolean adbarLoaded = false;
	private boolean caulyLoaded = false;
	private boolean firstShowAds = false;
	private boolean caulyFailed = false;
	private boolean adsUse = true;
	private boolean caulyFullOk = false;
	/**
	 * When full-page ads are enabled for today and this is true, onKeyDown returns before posting
	 * the exit confirmation.
	 */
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
	/**
	 * Placeholder for the newest published version; applyAppInfo overwrites it from the server
	 * info, or with the app's own version when no info was read.
	 */
	private String latestVersion = "1.20";
	private String lastUpdateDate = "2014.01.01";
	private StringBuffer memoBackup = new StringBuffer();
	private CaulyAdView caulyAdView = null;
	private BannerAdView bannerAd = null;
	private AdView adMobView = null;
	private CaulyAdInfo caulyAdInfo = null;
	private InterstitialAd fullScreenAd = null;
	/**
	 * Handles the exit flow. Message 0 hides adbarView. Message 1 builds a yes/no exit
	 * confirmation whose Yes finishes the activity. Message 2 finishes at once. Other values are
	 * ignored. onKeyDown posts message 1 when Back is pressed.
	 */
	public Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					adbarView.setVisibility(View.GONE);
					ShiftWorkActivity2.v("mylog", "handleMessage mFlag : " + flag);
					return;

				// The dialog is stored in the shared field dialog, which showHouseAds also
				// assigns.
				case 1:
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
					dialog = alertBuilder.create();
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
	/**
	 * Request codes fixed in the constructor: settings 2, theme 3, memo 4, alarm 5.
	 */
	private final int requestSettings;
	private final int requestTheme;
	private final int requestMemo;
	private final int requestAlarm;
	/**
	 * Created in the constructor; on any message it loads the AdMob banner and then offers the
	 * house ad, with Close not ending the activity.
	 */
	private Handler adBoxHandler;
	private int adCount;
	private int touchCount;
	private int scrollCount;
	private String hourSuffix;
	private boolean medium;
	private boolean permit;
	private MainTitleSetter companyInfo;

	/**
	 * drawCalendar walks this many cells, and drawCalendarBox2 creates 6 rows of 7 cells, so the
	 * cell vectors hold exactly 42 entries and this value must not exceed that.
	 */
	private int cellHeight = 42; // 7칸*6줄
	/**
	 * The shift layout selected in preferences (key Workshift_Count). drawCalendar uses it, for
	 * values 0 to 8, to pick which shiftOffsetN shifts the page-1 pattern.
	 */
	private int workshiftCount = 1;// 선택된 교대 방식
    // 근무조별 시작 위치 보정값.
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

	/**
	 * Today's date parts, captured once in initializeActivity; todayMonth is zero-based like
	 * Calendar.MONTH. The drawing methods compare displayYear and month against them to mark today
	 * in gold.
	 */
	private int todayYear;
	private int todayMonth;
	private int todayDay;

	String[] eventWorkList;
	/**
	 * Filled while today's cell is drawn: todayShift holds today's display code and shiftNext1 to
	 * shiftNext4 hold the raw codes of the following four pattern positions. drawMonth overwrites
	 * them with each team's values in turn.
	 */
	private String todayShift;
	private String shiftNext1;
	private String shiftNext2;
	private String shiftNext3;
	private String shiftNext4;
	/**
	 * Shift codes that count as days off, copied from the shift map by loadShiftSettings. They are
	 * compared with equals on the pattern code, so each must be non-null before drawCalendar or
	 * drawMonth runs.
	 */
	private String holiday;
	private String holiday2;
	private String holiday3;
	private String holiday4;
	private String holiday5;

    // 로그 전송 객체
	private ShiftWorkActivity2 logger;
	private String workHOffset = "0";
	/**
	 * Copied from keyMotionOnOff; when false the tilt listeners never flip pages, though their
	 * tiltReady state still updates.
	 */
	private boolean isRefreshing = true;

	/**
	 * Holiday records keyed like DAYHOLIDAY_yyyyMMdd, filled by fetchHolidays on the background
	 * task. When it is non-empty, drawCalendar reads holiday labels from it instead of from prefs.
	 */
	public HashMap holidayList = new HashMap<>();
	private int borderColor = Color.DKGRAY;
	private int selectedTextColor = Color.BLACK;
	private int holidayTextColor = Color.RED;
	private int highlightColor = Color.MAGENTA;

	/**
	 * The six page-1 cell vectors are appended together by drawCalendarBox2 in row-major order, so
	 * index i is row i/7 and column i%7 in all of them, and drawCalendar relies on that alignment.
	 */
	private Vector<RelativeLayout> cellHeaders;
	private Vector<LinearLayout> cellLayouts;
	private Vector<TextView> dayNumViews;
	private Vector<TextView> dayCellViews;
	private Vector<TextView> dayMemoViews;
	private Vector<TextView> dayDateLabels;

	/**
	 * 달력상에 Day Click시 호출 Listener
	 */
	View.OnTouchListener dayTouchListener;
	/**
	 * Listener for the proximity sensor, paired in registerSensors and unregisterSensors;
	 * initSensors assigns it.
	 */
	private SensorEventListener sensorListener;

	/**
	 * Spinner positions for the summary period. Position p means day p+1, and a start position of
	 * 31 (the default) means "from the 1st of the month". Both values are stored in prefs as
	 * SUMLISTTERMFROM_ and SUMLISTTERMTO_.
	 */
	private int sumTermFrom = 0;

	/**
	 * Two-press Back guard: the first press sets it and shows a toast; a press while it is true
	 * closes through super.onBackPressed.
	 */
	private boolean adsShown = false;

	private boolean reqWrite = false;

	private String totalUnit;
	/**
	 * Named "ShiftWorkpref". It holds all per-day data under prefix+yyyyMMdd keys, plus
	 * Workshift_Count, the notice counters, the summary term positions and the holiday refresh
	 * markers.
	 */
	protected SharedPreferences prefs;	// 앱 기본정보 파일
	private int currentState;
	String[] workChoices;

	private String  part1ShiftName;				// 1부 근무명
	private String  part2ShiftName;				// 2부 근무명
	private String  part3ShiftName;				// 3부 근무명
	private String  part4ShiftName;				// 4부 근무명
	private String  part5ShiftName;				// 5부 근무명
	private String  part6ShiftName;				// 6부 근무명
	/**
	 * Loaded from DAYWORKENTRYITEM_ by createDayMemoView and replaced by the text-input dialog
	 * (createDialog case 9). setDayMenu's Save writes it back and uses it as the cell text when
	 * the spinner is at position 99.
	 */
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

	/**
	 * Set by setDayMenu before its dialog shows. The Save and Delete handlers use page1Position to
	 * index the page-1 vectors and page2Position to index dateViews.
	 */
	private int     page1Position;				// 1페이지배열위치
	private int     page2Position;				// 2페이지배열위치

    private static final String LOG_TAG = "mylog";
    private String companyCode2 = "POSCO_43_";
    private String appTag = "mycompany";
    private String officeName = "교대근무";

    private String alarmText 	= "출근준비합시당";
    private String widgetUpdateTime = "30";
    private String workAOffset  = "0";
    private String workBOffset  = "0";
    private String workCOffset  = "0";
    private String workDOffset  = "0";
    private String workEOffset  = "0";
    private String workFOffset  = "0";
    private String workGOffset  = "0";
    private String workIOffset  = "0";
    private String ringVolume   = "0";
    private int memoTextSize = 10;
    private String[] ringTimeShortDescs = null;
    private String[] companyIds  = null;

    // 배경 색상
    private int headerBgColor  = R.color.lineBgWhiteSmoke;
    private int headerBgColor2 = Color.parseColor("#AFEEEE");
    private int blackColor     = Color.BLACK;

    private static final String TAG_DATE   = "TAG_DATE";
	protected HashMap dataMap = new HashMap<>();

	public int cellWidth; // 근무표 한 칸의 넓이
	private int textSize = 13; // 텍스트 크기

	/**
	 * True when either server ad flag is "on" (see applyAppInfo). It switches the ad images and
	 * the extra inquiry buttons in the notice dialogs.
	 */
	private boolean adEnabled = false;

	 // 최신버전 업데이트 정보
	private int latestRelease = 88;

	public boolean lightTheme = true;					//달력색 배경의 색을 바꿈

    HashMap shiftDataMap;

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

	/**
	 * Page-2 views appended in build order: dateViews by buildDayHeaderRow, memoViews by
	 * buildWeekdayHeaderRow, shiftViews by createWeekRow. drawMonth addresses them by that order,
	 * so the build sequence in drawFullMonthBox2 fixes their indexes.
	 */
	private Vector<TextView> dateViews;			//일자
	private Vector<TextView> memoViews;			//요일 및 조회
	private Vector<TextView> shiftViews;			//근무조
	// ---------- 테마 색상 설정.
	private int backgroundColor = Color.BLACK;
	private int foregroundColor = Color.WHITE;

	private int blueTextColor = Color.YELLOW;
	private int pinkTextColor = Color.YELLOW;
	private int blackTextColor = Color.YELLOW;
	private int pinkBgColor = Color.YELLOW;
	private int redBgColor = Color.YELLOW;
	private int grayBgColor = Color.YELLOW;
	private String strAlarm = "출근준비합시당";
	private String strTheme = "white";
	private String strDateFormat = "yyyy-m-d";
	private String[] customTimes = null;

	private boolean fAdsShown = false;
	private boolean isAdOk = false;
	private RelativeLayout adContainer;

	private int retries;
	private String userKey;
	private int sumTermTo = 0;
	/**
	 * Server flag "cust_fullad_flag"; together with adEnabled and today's weekday it decides
	 * whether showHouseAds shows the popup.
	 */
	private boolean customFullAds = false;
	/**
	 * Comma-separated weekday numbers (0 = Sunday) from the server, matched against ","+todayDow,
	 * so it needs a comma before each number.
	 */
	private String adsDays = null;
	HashMap appInfo;
	private HashMap dialogData;
	private LinearLayout termLayout;
	private ListView dialogListView;
	private TextView dateView;
	private String dialogTotalText;
	/**
	 * Cleared each time the list dialog opens, so the spinner's first selection callback only
	 * shows the data prepared beforehand; later selections reload it.
	 */
	private boolean spinnerReady;
	private String workShiftName2, startTime, alarmText2;
	private int appCode = 0 ,status;
	/**
	 * Server notice text, reset by applyAppInfo. showNotice2 shows it only when it is longer than
	 * one character, which excludes the "0" default.
	 */
	private StringBuffer notice = new StringBuffer();		//공지 내용 저장			
	String[] labels;
    String[] shiftLabels, mustItems;
    private String desingName = "교대근무";
    private Vector<TextView> days_Memo;
    // Base Info
    private String strAppHolidayDate = "2014.01.01", trAppWisesayDate = "2014.01.01";
    private String strLabelF = "0", strLabelG = "0", strAlarmState = "0", strAlarmOffset = "0", strTimeFormatFlag = "0", strCalCode = "0";
    private String strCachedText;
    private boolean justShowAds = false;

    /**
     * Id of the page the last flip started from; showNextPage and showPreviousPage compare the
     * current page id with it before flipping.
     */
    private int lastShownPage;

    private boolean personal_policy_agree;

    private SensorEventListener listenerFlip;

    HashMap mapBaseInfo;

    /**
     * Server ad flags read in applyAppInfo ("on" means true); adEnabled is their OR.
     */
    private boolean BWEYE_ADS_USE_FLAG = false;
    private boolean GSEYE_ADS_USE_FLAG = false;
	private ArrayList<ItemData> dayItems;
	private Sensor accelerometer;
	String[] weekNames;
	String[] partNames;
	private String officeName2 = "교대근무";
	private String part1Time;
	private String part2Time;
	private String part3Time;
	private String part4Time;
	private int count3 = 0;
	private boolean adLoaded = false;
	private CaulyCloseAd popupAd;
	private ShiftWorkDbAdapter uiHelper;
	// COM ADS 기본 설정
	private boolean fullAdOn = true;
	/**
	 * Weekday list that gates full-page ads in onKeyDown; a null value is treated as ",0,1,".
	 */
	private String fullAdsDows = null;
    String[] shiftValues;
    String[] colorValues;
    String[] alarmNames;
    /**
     * Parallel arrays from R.array.ringTime_shortDesc and R.array.ringTime_id, indexed by the same
     * position in the ring-time chooser of createDialog case 3.
     */
    private String[] ringTimeNames;
    private String[] ringTimeValues;
    String[] dayNames;
    protected HashMap cacheMap = new HashMap<>();
    protected HashMap stateMap = new HashMap<>();
    private String themeColor = "white";
    private String accountId = "myclipon";
    private String stateCode = "0";
    private String typeCode = "0";
    private String modeCode = "0";
    private String levelCode = "0";
    private String groupCode = "0";
    private String datePattern = "yyyy-m-d";
    private int retryCount = 0;
    private int refreshCount = 0;
    private String[] memoLines = null;
    private String[] noticeLines = null;
	/**
	 * Re-arms the tilt flip: cleared after a flip and set again only when the device returns close
	 * to level, so each tilt flips one page.
	 */
	private boolean tiltReady = true;

	/**
	 * Shows the long-pressed day as year.month.day, built from displayYear, the zero-based month
	 * plus one and the view's TAG_DATE. Returning false leaves the long click unconsumed.
	 */
	class DateLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View view) {
			// The view's tag must be a HashMap holding an Integer under TAG_DATE, as drawCalendar
			// and drawMonth store it.
			int index = (Integer) ((HashMap) view.getTag()).get("TAG_DATE");
			String formattedDate = String.valueOf(displayYear) + "." + String.valueOf(month + 1) + "."
					+ String.valueOf(index);
			Toast.makeText(getApplicationContext(),
					"LongClick Date \ub294 [" + formattedDate + "] \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

    /**
     * Listener paired with the proximity sensor. It reads the first value and the current page id
     * but changes no state; any exception is caught and dropped.
     */
    private class FlipSensorListener implements SensorEventListener {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            try{
                float x = event.values[0];
                // 보이는 화면의 ID를 가져온다
                int curFlipId = flipper.getCurrentView().getId();	
            }
            catch(Exception ex){
                ;
            }
        }
    }

    /**
     * Accelerometer listener that flips pages by tilting left and right, using tiltReady to allow
     * one flip per tilt.
     */
    private class FlipListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        public void onSensorChanged(SensorEvent event) {

            // The cast truncates toward zero, so the check -1 < x < 1 below holds only when the
            // raw reading lies strictly between -1 and 1. A raw 5.9 becomes 5 and does not pass
            // the > 5 test; 6.2 becomes 6 and does.
            int rotation_x = (int)event.values[0];
            float rotation_y = event.values[1];
            float rotation_z = event.values[2];

            int curFlipId = flipper.getCurrentView().getId();	

            // 센서가 감지한 값이 [ -1 ~ 1 사이 ]의 근접한 값일 경우 tiltReady == true
            // 값의 범위를 벗어나면 반대 쪽 동작을 하기 전 까지는 동작이 멈춘다
            // 그래서 센서를 너무 빨리 움직이면 동작이 안되고, 한 번 원래 자리로 돌아와서 다시 시도해야한다.
            if(-1 < rotation_x && rotation_x < 1) {
                // 감지한 값이 위 조건 (-1 ~ 1) 에 해당하니까 tiltReady 를 켜서
                // 이 범위에서만 동작할 수 있도록 한다.
                tiltReady = true;
            } else {
                // Example: a reading of 6.3 shows the next page and clears tiltReady. Further
                // readings of 7 or −7 do nothing until a reading such as 0.4 sets tiltReady again.
                if(isRefreshing && tiltReady) {
                    if(rotation_x > 5) {
                        showNextPage(curFlipId);
                        tiltReady = false;
                    } else if(rotation_x < -5) {
                        showPreviousPage(curFlipId);
                        tiltReady = false;
                    }
                }
            }
        }
    }	

	/**
	 * 기기 기울기(X축)로 화면을 앞/뒤로 넘긴다. 수평으로 돌아와야 다음 넘김이 가능하다.
	 */
	private class TiltSensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Same tilt rule as FlipListener, arranged with an early return: tiltReady is cleared
			// only on the paths that actually flipped.
			float[] values = event.values;
			int tiltX = (int) values[0];
			float tiltY = values[1];
			float tiltZ = values[2];
			int viewId = flipper.getCurrentView().getId();
			if (-1 < tiltX && tiltX < 1) {
				tiltReady = true;
			} else {
				if (isRefreshing && tiltReady && tiltX > 5) {
					showNextPage(viewId);
				} else {
					// Reached when no forward flip happened: return unless motion is enabled, the
					// flip is armed and the truncated x is at most −6.
					if (!isRefreshing || !tiltReady || tiltX >= -5) {
						return;
					}
					showPreviousPage(viewId);
				}
				tiltReady = false;
			}
		}
	}

    /**
     * No-op listener paired with the orientation sensor in registerSensors, so that sensor is
     * registered and unregistered with the others.
     */
    private class IdleSensorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        @Override
        public void onSensorChanged(SensorEvent event) { }
    }

   /**
    * Adapter for the summary list dialog. It shows ItemData rows in R.layout.dialog_listrow and
    * gives the columns widths by layoutMode: 1 (hours) makes the amount column 90dp, 2 (money)
    * makes it 110dp, and any other mode (rest days) makes the title 90dp and the amount 10dp.
    */
   public class ListDataAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<ItemData> items = null;
    /**
     * One holder field is reused across getView calls; it is reassigned on every call before use,
     * so no state carries between rows.
     */
    private ViewHolder holder = null;
    private Context context = null;
    /**
     * TableRow.LayoutParams objects held as LinearLayout params; only their widths are set, in the
     * constructor.
     */
    private LinearLayout.LayoutParams paramsZero = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsMAX = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsLabelTitle = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsLabel = new TableRow.LayoutParams();
    private int layoutMode;


    @Override
    public ItemData getItem(int position) {
        return items.get(position);
    }

    class ViewHolder {
        public TextView noView = null;
        public TextView titleView = null;
        public TextView themeView = null;
        public TextView memoView = null;
    }

    /**
     * Calls items.size() for its log line, so arrays must be non-null; the outer logger must
     * already exist, which onCreate makes certain.
     */
    public ListDataAdapter(Context context, ArrayList<ItemData> arrays, int layoutMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = arrays;
      logger.log("mylog", "ListDataAdapter Construct arrays.size:" + "(" + items.size() + ")" );
      this.layoutMode = layoutMode;
      // dpToPx returns 0 if the conversion throws, which would give a zero-width column.
      this.paramsZero.width = dpToPx(context, 90);
      this.paramsMAX.width = dpToPx(context, 110);
      this.paramsLabelTitle.width = dpToPx(context, 90);
      this.paramsLabel.width = dpToPx(context, 10);
    }


    public void setItems(ArrayList<ItemData>items) {
        this.items = items;
    }

    /**
     * Drops the adapter's references; finalize calls it, after which getCount and getView can no
     * longer be used.
     */
    private void destroy() {
        this.inflater = null;
        this.items = null;
        this.holder = null;
        this.context = null;
    }

    @Override
           protected void finalize() throws Throwable {
               destroy();
               super.finalize();
           }


    @Override
    public int getCount() {
        // The list size the ListView renders; items must be non-null when the list is drawn.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
 
        return position;
    }

    /**
     * View-holder pattern: widths are applied only when a row is first inflated. Recycled rows
     * keep them, which holds because one adapter instance uses a single layoutMode.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dialog_listrow, null);
                holder.noView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_no);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_title);
                holder.themeView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_theme);
                holder.memoView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_memo);
                if (layoutMode == 1) {
                    holder.themeView.setLayoutParams(this.paramsZero);
                } else if (layoutMode == 2) {
                    holder.themeView.setLayoutParams(this.paramsMAX);
                } else {
                    holder.titleView.setLayoutParams(this.paramsLabelTitle);
                    holder.themeView.setLayoutParams(this.paramsLabel);
                }

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Field mapping: label goes to the number column, title to the date column, alarm to
            // the amount column and date to the memo column.
            this.holder.noView.setText(getItem(position).label);
            this.holder.titleView.setText(getItem(position).title);
            this.holder.themeView.setText(getItem(position).alarm);
            this.holder.memoView.setText(getItem(position).date);

            logger.log("mylog", "ListDataAdapter items:" + "(" + position  + ")" +   getItem(position).label + "," +
                            getItem(position).title + "," + getItem(position).alarm  + "," + getItem(position).date);
            return convertView;

    }

}

   /**
    * One summary row. The map builders fill label with the running number, title with the date
    * text, alarm with the formatted amount (empty for rest days) and date with the memo text.
    */
   public class ItemData {
       String label = null;
       String title = null;
       String alarm = null;
       String date = null;
    }

    /**
     * Alarm buttons. The main one opens the ring-time chooser, or, when keyRingTimeAdjustOnOff is
     * on, only a message pointing to advanced settings; the second opens the alarm screen as a
     * preview.
     */
    private class AlarmButtonListener implements View.OnClickListener {
        public void onClick( View v ) {
            int id = v.getId();
            if(id==R.id.btn_AlramButton01) {
                if(settingsPrefs.getBoolean("keyRingTimeAdjustOnOff", false) == true) {
                    createDialog(4, "환경설정>>고급설정에서\n 알람시간을 변경하세요.",
                            "지정 알람시간 설정");
                }else {
                    createDialog(3, null, null);
                }
            } else if(id==R.id.btn_ViewAlram02) {
                Bundle mBundle = new Bundle();

                // The bundle carries a fixed AlarmID, a label and the current time as
                // "nextWorkTime"; HH in the pattern below is the 24-hour field.
                mBundle.putInt("AlarmID", 154101);
                mBundle.putString("nextWorkText","알람 확인");
                String alarmTime = "";
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                GregorianCalendar cal = new GregorianCalendar();
                alarmTime = sdf.format(cal.getTime()).toString();
                mBundle.putString("nextWorkTime", alarmTime);
                mBundle.putString("AlarmText","알람 확인 화면입니다.");

                Intent intent = new Intent(ShiftWorkActivity.this, ShiftWorkAlarmActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }

        }
    }

    /**
     * Page-1 toolbar dispatch by view id: a hint toast, the home-page notice, the hours list
     * (showDialogDataList(1)), two feature-preview messages, the version dialog, and the ad-event
     * button, which logs code "11" and then opens showNotice.
     */
    private class ButtonClickListener2 implements View.OnClickListener {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pg1_btn_arrow_right) {
                Toast.makeText(getApplicationContext(), "좌.우로 화면을 \n스크롤 하거나 \n 기울이세요", Toast.LENGTH_SHORT).show();
            } else if (id == R.id.pg1_btn_NotiDialog) {
                String msg = "1. 교대 근무앱 전용 홈페이지를 만들었읍니다.<br>\n  - '교대근무일정' (blog.example) 입니다.<br>\n <br> 많은 의견을 보내주세요";
                createDialog(7, Html.fromHtml(msg).toString(), "기능 변경 안내");
            } else if (id == R.id.pg1_btn_listAddTime) {
                showDialogDataList(1);
            } else if (id == R.id.pg1_btn_sendData2Mail) {
                String msg1 = "매월 일자별로 기록해둔 메모사항을  자신의 메일로 발송하여  엑셀에서 활용할수 있는  기능을 제공할 예정입니다.";
                createDialog(4, msg1, "향후제공 예정기능");
            } else if(id==R.id.pg1_btn_selectNotiList) {
                String msg2 = "같이 근무하는 동료에게 전달하고 싶은 사항을 등록해 놓으면 동료의 출근 알람시에 표시하여 전달하는 기능을  제공할 예정입니다.";
                createDialog(4, msg2, "향후제공 예정기능");
            } else if(id==R.id.pg1_btn_newVersionCall) {
                showVersionDialog(notice.toString());
            } else if(id==R.id.btn_AdsEvent) {
                try {
                    logger.sendStartLog(userKey, "11", appVersion, appCode, companyCode2);
                    showNotice();
                }catch (Exception e) {
                    logger.logException(e);
                }
            }
        }
    }

    /**
     * Handles the add/remove buttons for memo rows 2–5 in the day dialog. It reads dialogView, so
     * createDayMemoView must have assigned the current dialog's view first.
     */
    private class MemoButtonListener implements View.OnClickListener {
         public void onClick(View v) {
             int btnId = v.getId();
             logger.log("mylog", "memoBtnOnClickListener onClick  btnId=[" + btnId + "]");

            TextView tv2Resource = (TextView) dialogView.findViewById(R.id.et_today2TextNo);
            TextView tv3Resource = (TextView) dialogView.findViewById(R.id.et_today3TextNo);
            TextView tv4Resource = (TextView) dialogView.findViewById(R.id.et_today4TextNo);
            TextView tv5Resource = (TextView) dialogView.findViewById(R.id.et_today5TextNo);

            // Add reveals the first hidden row in order 2, 3, 4, 5. For example, with row 2
            // visible and row 3 hidden, row 3 appears; with all four visible nothing happens.
            if (btnId == R.id.ib_todayMemoAdd) {

                if(tv2Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(2, View.VISIBLE);
                } else if(tv3Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(3, View.VISIBLE);
                }else if(tv4Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(4, View.VISIBLE);
                }else if(tv5Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(5, View.VISIBLE);
                }
            } else if (btnId == R.id.ib_today5TextDel) {
                if (tv5Resource.getVisibility() == View.VISIBLE) {
                    // The text is cleared before the row is hidden, so a later Save stores an
                    // empty string for that memo rather than the old text.
                    setTodayText(5,"");
                    setTodayVisibility(5, View.GONE);
                }

            } else if (btnId == R.id.ib_today4TextDel) {
                if (tv4Resource.getVisibility() == View.VISIBLE) {
                    setTodayText(4,"");
                    setTodayVisibility(4, View.GONE);
                }

            } else if (btnId == R.id.ib_today3TextDel) {

                if (tv3Resource.getVisibility() == View.VISIBLE) {
                    setTodayText(3,"");
                    setTodayVisibility(3, View.GONE);
                }

            } else if (btnId == R.id.ib_today2TextDel) {

                if (tv2Resource.getVisibility() == View.VISIBLE) {
                     setTodayText(2,"");
                    setTodayVisibility(2, View.GONE);
                }
            }

         }
     }

	/**
	 * Background start-up work. It sends the configuration log for the company code passed in,
	 * then refreshes holidays for this year and the next. Only the last refresh's record count
	 * reaches onPostExecute.
	 */
	class BackgroundLoadTask extends AsyncTask<String, Void, String> {
		
		String result;
		
		ProgressDialog progressDialog = new ProgressDialog(ShiftWorkActivity.this);
		
		@Override
		protected void onPreExecute() {
		}
				
		@Override
    	protected String doInBackground(String... urls) {
    		// doInBackground runs off the main thread, so fetchHolidays writes holidayList and
    		// prefs from this thread while the UI may be drawing.
    		result = sendLogData(urls[0].toString());
    		result = fetchHolidays(ShiftWorkActivity.this, todayYear + 0);
    		result = fetchHolidays(ShiftWorkActivity.this, todayYear + 1);
    		
    		return result;
    	}
		
		@Override
		protected void onPostExecute(String result) {		
			logger.v("mylog", "backGroundTask result : " + result);
		}
	}

	/**
	 * Month navigation and the settings button on page 1.
	 */
	private class ButtonClickListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			int id1 = v.getId();
			
			if (id1 == R.id.pg1_btn_preMonth) 
			{	
				// Stops at January 2011: with displayYear 2011 and month 0, a further step back is
				// refused with a toast.
				if(displayYear <= 2011 && month <= 0)
	        	{	        		
					Toast.makeText(ShiftWorkActivity.this, " 더 이상 갈수 없읍니다.", Toast.LENGTH_SHORT).show();
					
					return;
	        	}
	        	// The month may become −1 here. drawCalendar normalizes it through
	        	// GregorianCalendar and writes the corrected year and month back, and drawMonth
	        	// then receives the corrected fields. Example: 2024 and 0 become −1, drawCalendar
	        	// shows December 2023 and sets displayYear 2023 and month 11.
	        	month -= 1;
	        			        	
	        	drawCalendar(displayYear,month, 1);
	        	drawMonth(displayYear, month, 1);
	        	
	        	// Recomputes the overtime total for the current date, which is independent of the
	        	// month just shown.
	        	refreshToday();
			}
			else if(id1 == R.id.pg1_btn_nextMonth) 
			{
				// A month of 12 rolls over the same way: drawCalendar turns it into January of the
				// next year.
				month += 1;
				
				drawCalendar(displayYear,month, 1);
				drawMonth(displayYear,month, 1);
				
				refreshToday();
			}
			else if( id1 == R.id.title_btn_pref) 
			{
				openOptionsMenu();	
			}
		}
	}

	/**
	 * Sets the fixed request codes and builds the handlers and the shared day-touch listener; the
	 * Handler subclass binds to the thread that constructs the activity.
	 */
	public ShiftWorkActivity() {
		requestSettings = 2;
		requestTheme = 3;
		requestMemo = 4;
		requestAlarm = 5;
		adBoxHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				ShiftWorkActivity2.v("mylog", className + ", uPostAdBox(). start");
				initAdmob();
				showHouseAds(false);
				ShiftWorkActivity2.v("mylog", className + ", uPostAdBox(). end");
			}
		};
		adCount = 0;
		// swipes of more than 100px turn the page, short taps open the day dialog
		dayTouchListener = new View.OnTouchListener() {
			HashMap<?, ?> tagMap;
			int tagPos = 0;
			int tagDate = 0;
			int startX = 0;
			int startY = 0;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int posX = (int) event.getX();
				int posY = (int) event.getY();
				// Measured against the x saved at the last DOWN, so it is only meaningful on UP.
				int diffPosX = Math.abs(m_nPrePosX - posX);
				int frameId = flipper.getCurrentView().getId();
				ShiftWorkActivity2.v("mylog",
						"MyTouchListener mFrame=[" + frameId + "], event.getAction()=[" + event.getAction()
						+ "], m_nPrePosX=[" + m_nPrePosX + "], nPosX=[" + posX + "], nPosY=[" + posY
						+ "], diffPosX=[" + diffPosX + "]");
				// DOWN saves the start x and the touched cell's date in downTagDate; the UP branch
				// compares against both.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					m_nPrePosX = posX;
					if (view.getTag() != null) {
						tagMap = (HashMap) view.getTag();
						tagDate = (Integer) tagMap.get("TAG_DATE");
						downTagDate = tagDate;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// A right swipe of more than 100 px shows the previous page and a left swipe
					// the next. Example: down at x 300, up at x 150 gives 300 − 150 = 150 > 100,
					// so the next page is shown.
					if (posX - m_nPrePosX > 100) {
						showPreviousPage(frameId);
					} else if (m_nPrePosX - posX > 100) {
						showNextPage(frameId);
					} else if (view.getTag() != null && 100 > diffPosX) {
						tagMap = (HashMap) view.getTag();
						tagPos = (Integer) tagMap.get("TAG_POS");
						tagDate = (Integer) tagMap.get("TAG_DATE");
						// Opens the day dialog only when the cell released carries the same date
						// as the one pressed.
						if (downTagDate == tagDate) {
							// dateKey is the yyyyMMdd suffix for the preference keys; month is
							// zero-based, so March 5 2024 gives "2024" + "03" + "05" = "20240305".
							String dateKey = String.valueOf(displayYear)
									+ String.format("%02d", Integer.valueOf(month + 1))
									+ String.format("%02d", Integer.valueOf(tagDate));
							String dateText = String.valueOf(displayYear) + "."
									+ String.valueOf(month + 1) + "." + String.valueOf(tagDate);
							String dayInfoText = dataManager.getDayInfo(displayYear, month + 1, tagDate);
							// getDayInfo returns the string drawCalendar also parses, with the
							// month at characters 5–6 and the day at 8–9; substring(5, 10) passes
							// that month-day part, which setDayMenu puts into the dialog title.
							setDayMenu(tagMap, dateText, dateKey, tagPos, dayInfoText.substring(5, 10));
						}
						downTagDate = tagPos;
					}
					m_nPrePosX = posX;
				}
				// Returning true keeps the gesture on this view, so it also receives the UP that
				// ends the swipe or tap.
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
	 * Builds a "Number=…,Date=…,Confirm=OK" text and opens a mail chooser with it.
	 * buildShareIntent pins the intent to a mail app whose package or activity name contains the
	 * keyword, if one is installed. Any exception is only logged.
	 */
	private void sendConfirmMail() {
		StringBuffer sb = new StringBuffer();
		GregorianCalendar calendar = new GregorianCalendar();
		try {
			// The pattern uses hh, the 12-hour hour field, with no AM/PM marker.
			String date = new SimpleDateFormat("yyyyMMdd hhmmss").format(calendar.getTime());

			sb.append("Number=" + getPhoneNumber());
			sb.append(",Date=" + date);
			sb.append(",Confirm=OK");

			Uri.parse("mailto:" + "contact@mail.example");

			Intent sendIntent = buildShareIntent("gmail");
			sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
			sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\uad50\ub300\uadfc\ubb34 Private Confirm");
			sendIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(sendIntent, "private Confirm"));
			ShiftWorkActivity2.v("mylog", "savePolicyConfirm sendText msg=[" + sb.toString() + "]");
		} catch (Exception e) {
			ShiftWorkActivity2.v("mylog", "savePolicyConfirm Exception:[" + e.getMessage() + "]");
		}
	}

	/**
	 * Three-button request dialog: SMS and Mail prefill a body with the device model, OS release,
	 * version code and screen metrics (Mail also adds a blank numbered form), and the last button
	 * only closes. Failures are swallowed.
	 */
	private void showImprovementRequest() {
		try {
			new AlertDialog.Builder(this)
					.setTitle("\uac1c\uc120 \uc694\uccad \uc548\ub0b4")
					.setMessage(
							Html.fromHtml(
									"\uc548\ub155\ud558\uc138\uc694.<br>" +
									"--------------------------------<br>" +
									"email : <a href=\"mailto: contact@mail.example\">contact@mail.example</a><br>" +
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
										// Example SMS body start: model, release, "v1r" plus the
										// version code, then "size:1080x1920x480x3.0" for width x
										// height x densityDpi x density.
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

	/**
	 * Opens a chooser for a plain-text share of the app description; the recipient field holds
	 * placeholder text for the user to replace.
	 */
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
	 * Fills the 42 page-1 cells for the given month. GregorianCalendar rolls an out-of-range
	 * month, and the normalized year and month are stored back in displayYear and this.month; day
	 * is only logged. Leading and trailing cells show the neighbouring months' days greyed, with
	 * no touch listener. Each in-month cell gets a tag map, a memo preview and a shift code taken
	 * from the pattern at the running index duration.
	 */
	private void drawCalendar(int year, int month, int day){
		ShiftWorkActivity2.log("mylog", "setCalendar start ==========================================");
		ShiftWorkActivity2.log("mylog", "setCalendar("+year+","+month+","+day+") start");
		ShiftWorkActivity2.log("mylog", "setCalendar start ==========================================");

		GregorianCalendar calendarSet = new GregorianCalendar(year, month, 1);
		GregorianCalendar previousMonthCalendarSet = new GregorianCalendar(year, month-1, 1);
		final int firstDow;

		// Zero-based weekday of day 1: Sunday is 0 and Saturday is 6.
		firstDow = calendarSet.get(Calendar.DAY_OF_WEEK)-1;
		// getActualMaximum(MONTH) is always 11; endMonth and previousMonth are only logged.
		final int endMonth = calendarSet.getActualMaximum(Calendar.MONTH);
		// Number of days in the month shown.
		final int endDay = calendarSet.getActualMaximum(Calendar.DAY_OF_MONTH);
		final int previousMonth = previousMonthCalendarSet.getActualMaximum(Calendar.MONTH);
		// Number of days in the previous month; it fixes the first day number printed in the
		// leading cells.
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
		// Only logged; the lookup itself uses companyInfo.getShiftInfo(companyCode, calendarSet).
		String findCompanyKey = companyCode.trim()+calendarNowDate;		

		// 조회~년~월에 해당하는 시프트근무 정보
		HashMap mapShiftInfo = loadShiftSettings(companyInfo.getShiftInfo(companyCode, calendarSet));

		// 근무조건을 기본으로 반복문으로 화면의 조건값 지정
		workShift = (String)mapShiftInfo.get("workShift");
		ShiftWorkActivity2.log("mylog", "This findCompanyKey["+findCompanyKey+"] workShift value=["+(String)mapShiftInfo.get("workShift")+"]");
		String[] shitString = (String[])mapShiftInfo.get("shitString");
		
		// Local pattern length, hiding the shiftCount field; every pattern index below is taken
		// modulo it, so the pattern must not be empty.
		int shiftCount = shitString.length;
		int duration = 0; // base-line 일수를 배열의 길이로 나누어서 몇번째근무가 해당하는지 여부
		
		// Base Line Day를 설정 기준으로 가장 먼저 시작하는 날 확인
		if("BaseShift".equals(workBaseLine)) {
			// For BaseShift layouts, the pattern index starts from the offset getDaysLeft gives
			// for the first displayed cell, plus firstDow. The firstDow is added because leading
			// cells never advance duration, which then lines up with day 1.
			duration =
				((firstDow) +  (logger.getDaysLeft(logger.createCalendarFromString(shiftRule), logger.createCalendarFromInts(displayYear, this.month-1, previousMonthSkipDay), shiftCount)));
		} 	
		// Workshift_Count is read fresh and stored in workshiftCount; values 0–8 add the matching
		// shiftOffsetN, and any other value adds nothing.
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
		// These take the current backgroundColor and foregroundColor, which drawTodayBox2 or an
		// earlier pass set, because applyColorScheme runs only after the title.
		firstTitleLayout.setBackgroundColor(backgroundColor);
		firstTitleLayout.setTextColor(foregroundColor);

		firstTitleLayout.setText(displayYear+"년 "+(this.month+1)+"월 (" + workShift + workShiftName + ")");

		firstTitleLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        firstTitleLayout.setTextSize(textSize+widthMinusSize);
        
        // Colors read from here on come from this call, so the grid follows lightTheme as it is
        // now.
        applyColorScheme(lightTheme);
      
		//화면 버튼 글자 크기 설정
		((Button)findViewById(R.id.pg1_btn_preMonth)).setTextSize(textSize+1);	
		((Button)findViewById(R.id.pg1_btn_nextMonth)).setTextSize(textSize+1);
		
		
		// Clears all cells before filling. Columns 0 and 6 (Sunday, Saturday) get red and blue day
		// numbers and other columns dayTextColor; the leading and trailing branches repaint their
		// own.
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
		
		// One pass per cell. Each pass may fill the number, shift, memo and label views of the
		// same index.
		for (int i = 0; i < (1 * cellHeight); i++) {
			ShiftWorkActivity2.log("mylog", "setCalendar(setdate.maxColumns:["+cellHeight+"].vec1:["+i+"], prevStartDay:"+previousMonthSkipDay);
			Integer tempVal = new Integer(i/7);
			int tcol = tempVal.intValue();
			int tcol2 = tcol%2;
			
			dayEventSpan.delete(0, dayEventSpan.length());			
			strEventWorkSpan.delete(0, strEventWorkSpan.length());

			// Leading cells show the previous month's last days. Example: a Wednesday start
			// (firstDow 3) after a 30-day month starts at 30 − 3 + 1 = 28, so cells 0–2 show 28,
			// 29 and 30.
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
					String convertedDate = dataManager.getDayInfo(displayYear, this.month+1, iDate);
					int chosenDay = Integer.parseInt(convertedDate.substring(8,10));
					int chosenMonth = Integer.parseInt(convertedDate.substring(5,7));
					String dispMD = String.valueOf(chosenMonth)+"/"+String.valueOf(chosenDay); 
					dayDateLabels.get(i).setText(dispMD+" ");
				}
				
				// Tag read by dayTouchListener and setDayMenu: page 1, firstDow as the offset, the
				// cell index as the position and the day of the month as the date.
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
				
				String tmpKey = String.valueOf(displayYear) + String.format("%02d", this.month+1) + String.format("%02d",iDate);
				String daySaveKey = "DAYMEMO_" + tmpKey;
				String dayWorkKey = "DAYWORKGB_" + tmpKey;
				String dayWork2SelKey = "DAYWORK2SEL_" + tmpKey;
				String dayWork2TextKey = "DAYWORK2TEXT_" + tmpKey;
				String dayString = prefs.getString(daySaveKey, "");
				int thisShiftValue = prefs.getInt(dayWorkKey, 0);
				// Kept for the shift-text step further down, which runs in this same pass after
				// iDate has been incremented.
				intDayWork2Select = prefs.getInt(dayWork2SelKey, 0);
				int lengthText = dayString.length();
				// The memo preview shows at most the first 10 characters of DAYMEMO_, for example
				// 10 of a 14-character memo.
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
				// From here until the next pass, iDate is one past the day just written, so the
				// shift step below uses iDate-1 for this cell's day.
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
			
			// Leading and trailing cells get no shift text; once a trailing cell is drawn,
			// nextMonthStartDay stays above 0 for the rest of the grid.
			if(i < nowStartDay || nextMonthStartDay > 0) {
				dayCellViews.get(i).setText("");
			} else if( nowStartDay <= i && (nowEndDay+1) >= iDate ) {
				String tmpCurrent = "";
				String tmpCurrent2 = "";
				String tmpCurrent3 = "";
				String tmpCurrent4 = "";
				String tmpCurrent5 = "";

				// Pattern codes at duration to duration+4. Example: with a pattern of length 4 and
				// duration 6, the indexes are 2, 3, 0, 1, 2. Java's % keeps the sign, so duration
				// must not be negative.
				tmpCurrent = shitString[(duration + 0) % shiftCount];
				tmpCurrent2 = shitString[(duration + 1)  % shiftCount]; 
				tmpCurrent3 = shitString[(duration + 2)  % shiftCount];
				tmpCurrent4 = shitString[(duration + 3)  % shiftCount];
				tmpCurrent5 = shitString[(duration + 4)  % shiftCount];
				
				if(tmpCurrent == null) { tmpCurrent = ""; }
				ShiftWorkActivity2.log("mylog", "근무 내용  firstDay=["+(firstDow)+"], i=["+i+"], iDate=["+iDate+"], nowEndDay=["+nowEndDay+"], nextMonthStartDay=["+nextMonthStartDay+"]");
				
				if( nowStartDay <= i && (iDate-1) <= nowEndDay && nextMonthStartDay <= 0 ) {
					// Days-off codes get red text and, in the light theme, a peach background on
					// every part of the cell.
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
						// Each of the six part names has its own text color; a code matching none
						// keeps the color set earlier.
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
				
				// This is a substring test on "1,2,3,4,5", so "3" or "1,2" gets shiftPartName
				// appended and so does an empty code, while "A" gets a single space.
				if("1,2,3,4,5".contains(tmpCurrent)) {
					dispTodayStrPart = shiftPartName;
				} else {
					dispTodayStrPart = " ";
				}
				dispTodayShift = logger.trimForDisplay(tmpCurrent, 0, true);			
				ShiftWorkActivity2.log("mylog", " decided shiftpartname dispTodayShift=["+dispTodayShift+"], dispTodayTail=["+dispTodayStrPart+"]");

				// 이벤트 근무 표시
				String tmpSpin = "";
				// A changed shift saved for this day overrides the pattern text. Position 99 uses
				// the user's own text from DAYWORK2TEXT_ for iDate-1, the day of this cell.
				if (intDayWork2Select > 0) {
					tmpSpin = eventWorkList[intDayWork2Select].toString();
					if (intDayWork2Select == 99) tmpSpin = prefs.getString("DAYWORK2TEXT_" + displayYear + String.format("%02d%02d", this.month+1, iDate-1), tmpSpin);	// 직접 입력한 근무명
					// The first word, capped at 3 characters, is shown. "잔업 근무" has its space at
					// 2, giving "잔업"; "Overtime" has no space, so its length 8 is capped to 3,
					// giving "Ove". A leading space (index 0) also counts as having no space.
					int posLeftWord = tmpSpin.indexOf(" ");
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
				// A changed shift is shown in blueColor on highlightColor2; otherwise the pattern
				// code plus the part suffix is shown.
				if(strEventWorkSpan.length() > 0) {
					dayCellViews.get(i).setText(strEventWorkSpan);
					dayCellViews.get(i).setTextColor(blueColor);
					dayCellViews.get(i).setBackgroundColor(highlightColor2);
				} else {
					dayCellViews.get(i).setText(dispTodayShift+dispTodayStrPart);
				}
				
				// Today's cell is painted gold, and its own code and the next four codes are
				// stored for the alarm and header displays.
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
				// Holiday records come from holidayList once the download has filled it, otherwise
				// from prefs. Each record is "date,type,name", and a record longer than one
				// character with at least three fields shows the name as the cell label.
				if(holidayList != null && holidayList.size() > 0){
					holiString = (String)holidayList.get(holiCheckKey);
					dayEventString = (String)holidayList.get(holiDescptKey);
					
				}else{
					holiString = prefs.getString(holiCheckKey, null);
					dayEventString = prefs.getString(holiDescptKey, null);
				}
				
				// A holiday record also turns the day number and label red; a DAYNORMAL_ record
				// only sets the label.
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

				// duration advances only for in-month cells, so consecutive days take consecutive
				// pattern positions.
				duration++; // 근무 인덱스 1개씩 증가
			}
		}
	}

	// Writes every day (from today backwards, cnt days) that has stored data to the stream; returns the number of days written.
	private int writeDayMemos(ObjectOutputStream mSaveObj, int cnt) {
		
		int count = 0;
		
		ShiftWorkActivity2.log("mylog", "setData2fileByLoop Start, count:"+ count);
		
		try {
			GregorianCalendar _cal = new GregorianCalendar();
			
			int _year = _cal.get(GregorianCalendar.YEAR);
			int _month = _cal.get(GregorianCalendar.MONTH);		// 0 ~ 11
			int _day_month = _cal.get(GregorianCalendar.DATE);	// 1 ~ 31
			
			String prefKey = "";
			String dayMemoItemSuffix = String.valueOf(_year) + String.format("%02d", _month + 1 ) + String.format("%02d", _day_month);		// YYYYMMDD
			
			// Walks back one day per pass from today for cnt days; writeMemoFile passes 1000.
			for (int i = 0; i < cnt; i++) {
				
				_year = _cal.get(GregorianCalendar.YEAR);
				_month = _cal.get(GregorianCalendar.MONTH);
				_day_month = _cal.get(GregorianCalendar.DATE);
			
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
					// all 16 entries; the restore skips that text, so a memo holding just the
					// word "null" is not restored.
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
					
					
					// Each written day is 16 "key=value" strings followed by a "\n" object, 17
					// objects in all. loadMemoBackup reads 1000 × 17 objects, so this order and
					// count must stay in step with it.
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
					
					// The separator holds no "=", so restoreMemoData splits it into one part and
					// skips it.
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
					
					// Flushed per day, so the days already written stay in the stream if a later
					// day throws.
					mSaveObj.flush();
					
					count++;
					
				}
				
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
            // A tap on page 1: the page-1 index is the tapped cell, and the page-2 index adds one
            // header cell per earlier table, as drawMonth's startRow = viewRow + iRows does.
            // Example: day 25 gives index 27, day 15 gives 16 and day 5 gives 5.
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
            	// A tap on page 2: TAG_OFFSET holds the month's zero-based first weekday, so the
            	// page-1 index is offset − 1 + date. Example: a Tuesday start (2) and day 10 give
            	// index 11, the cell where drawCalendar put day 10.
            	page2Position = offsetVecPos + wkDayThForInit;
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
        // The dialog's view comes from createDayMemoView. The Save handler then reads its fields through
        // dialogView, so dialogView must point at that same view before Save runs.
        alertDialog.setView(createDayMemoView(aSaveDate, tempString));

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

  	 	    // The radio group is hidden by createDayMemoView, so this is normally −1 (none
  	 	    // checked) and strWork starts empty.
  	 	    int intRG1 = rb1.getCheckedRadioButtonId(); // 라디오버튼 선택값
	 	    int intSpinner1 = spinner.getSelectedItemPosition(); // 스피너 선택값
	 	    // The spinner's position must index eventWorkList; both come from
	 	    // R.array.workSelect_desc.
	 	    eventWorkList[intSpinner1].toString();
	 	    String edTdWorkTimeTemp = et_AddTdWorkTime.getText().toString();
	 	    String edTdWorkReasonTemp = et_td_work_reason.getText().toString();
	 	    String edAddWorkMoneyTemp = et_AddWorkMoney.getText().toString();
	 	    String edMoneyReasonTemp = et_addMoneyReason.getText().toString();
	 	    boolean checkAlarmTemp = cbx_extraWorkAlarm.isChecked();
	 	    String extraAlarmTimeTemp = et_extraAlarmTime.getText().toString();
	 	    boolean checkYearRestTemp = cbx_yearRestUsed.isChecked();
	 	    boolean checkMonRestTemp = cbx_monthRestUsed.isChecked();
  
  	 	    // Text that does not parse leaves 0: "1.5" gives 1.5 hours, while "abc" gives 0
  	 	    // because the exception is ignored.
  	 	    float dayAddWorkTime = 0f;
  	 	    if (edTdWorkTimeTemp != null) {
  	 	    	try {
  	 	    		if (edTdWorkTimeTemp.length() > 0) { // 잔업시간 필드에 값이 있을 때
  		 	    		dayAddWorkTime = Float.valueOf(edTdWorkTimeTemp);
  	 	    		}
  	 	    	} catch(Exception e) {
  	 	    		
  	 	    	}
  	 	    }
  	 	    // Integer only, so "12000" is stored but "12,000" or "1.5" become 0.
  	 	    int dayAddWorkMoney = 0;
  	 	    if (edAddWorkMoneyTemp != null) {
  	 	    	try {
 	 	    		if (edAddWorkMoneyTemp.length() > 0) { // 잔업수당 필드에 값이 있을 때
 	 	    			dayAddWorkMoney = Integer.valueOf(edAddWorkMoneyTemp);
 	 	    		} 
 	 	    		
 	 	    	} catch(Exception e) {
 	 	    		
 	 	    	}
  	 	    }
  	 	    
  	 	    // DAYWORKSAVE_ holds the pattern shift shown before any change. On the first Save it
  	 	    // is taken from the cell's current text and is then reused, so picking spinner
  	 	    // position 0 later restores that original shift.
  	 	    String strSaveDayMemo7 = prefs.getString(saveKey9, null);
  	 	    if (strSaveDayMemo7 == null || strSaveDayMemo7.length() <= 0) {
  	 	  	    strSaveDayMemo7 = ((TextView) dayCellViews.get(page1Position)).getText().toString().trim();
    	 	} else {
    	 		logger.v("mylog", "원근무명  saved .. saveWorkDesc=[" +strSaveDayMemo7+"]");
    	 	}
   	 	    logger.v("mylog", "원근무명  page1VecPos=["+page1Position+"], saveWorkDesc=[" +strSaveDayMemo7+"]");

            // 메모 내용 글자수
  	 	    int intCount = newStr1.length();
  	 	    // The same 10-character memo preview rule as drawCalendar.
  	 	    if (intCount >= 10) { 
  	 	  	    intCount = 10;	
      	 	}
      	 	
      	 	StringBuffer strbuf = new StringBuffer();
            if (newStr1.length() > 0) {   // 메모1에 값이 있을 때
            	strbuf.append(newStr1.substring(0, intCount));  // 최대 10글자를 가져옴
            }
            
    	 	String strWork;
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
    	 	
  	 	    // Spinner position 0 restores the original shift; position 99 uses the typed name when
  	 	    // one exists; any other position uses its list entry. Position 99 with no typed name
  	 	    // therefore shows the list entry itself.
  	 	    if (intSpinner1 == 0) {
  		    	strWork = strSaveDayMemo7;
  		    } else if (intSpinner1 == 99 && editWorkText != null) {	// 이름 입력을 취소했으면 목록의 '직접 입력'
  		    	strWork = editWorkText;
  		    } else if (intSpinner1 > 0) {
  	    		strWork = eventWorkList[intSpinner1].toString();
  	    	}
  	    	// The first word, capped at 3 characters, as in drawCalendar, so the saved cell text
  	    	// matches what a redraw produces.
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

  	 	    
	         // For the original shift, the text color is chosen by which part name starts with the
	         // 3-character label, and the background is reset. A changed shift gets the highlight
	         // colors on page 1 and on the page-2 date cell.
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


            // DAYWORKGB_ is not written here, only removed by Delete; DAYWORKSAVE_ is written here
            // but Delete leaves it, so the first original shift remains for that day.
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
            
            // commit writes synchronously before the dialog closes, so a redraw triggered right
            // after reads the new values.
            editor.commit();
          }
        });
        

        // Delete button
        alertDialog.setNeutralButton(strDelete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // empty Preference
            SharedPreferences.Editor editor = prefs.edit();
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

    /**
     * Reloads every setting from the default preferences into fields, parses font sizes and
     * offsets, builds companyCode, and loads the ring-time, company and workplace arrays. It shows
     * a toast if the combined company code changed since the last load.
     */
    private void loadSettings(GregorianCalendar calendar) {
        // The old company code is kept so a change made in settings can be detected after
        // reloading; on the first load of a launch it is still null.
        String oldCompanyCode = companyCode;
        companyCode2     = settingsPrefs.getString("keyCompanylist", "POSCO_42_");	    
        companySuffix       = settingsPrefs.getString("keyMyWorkshift", "AJ"); 	    
        cityName       		= settingsPrefs.getString("keyMyWorkPlace", "pohang");
        appTag       		= settingsPrefs.getString("keyCompanyName", "mycompany"); 
        officeName     		= settingsPrefs.getString("keyOfficeName", "mybuse"); 
        // keyRingOnOff is read into ringOn, with false when the key is missing.
        ringOn              = settingsPrefs.getBoolean("keyRingOnOff", false);
        alarmText           = settingsPrefs.getString("keyAlarmText", "");
        ringTone            = settingsPrefs.getString("keyRingTone", "");
        ringTimeId          = settingsPrefs.getString("keyRingTime", "");
        ringNextTimeId      = settingsPrefs.getString("keyRingNextTime", "");
        widgetUpdateTime    = settingsPrefs.getString("keyWidgetUpdateTime", "");
        screenTheme      	= settingsPrefs.getString("keyScreenTheme","");
        workAOffset         = settingsPrefs.getString("keyWorkAOffset", "0");
        workBOffset         = settingsPrefs.getString("keyWorkBOffset", "0");
        workCOffset         = settingsPrefs.getString("keyWorkCOffset", "0");
        workDOffset         = settingsPrefs.getString("keyWorkDOffset", "0");
        workEOffset         = settingsPrefs.getString("keyWorkEOffset", "0");
        workFOffset         = settingsPrefs.getString("keyWorkFOffset", "0");
        workGOffset         = settingsPrefs.getString("keyWorkGOffset", "0");
        workHOffset         = settingsPrefs.getString("keyWorkHOffset", "0");
        workIOffset         = settingsPrefs.getString("keyWorkIOffset", "0");
        ringVolume          = settingsPrefs.getString("keyRingVolumn", "0");
        fontSizeDays        = settingsPrefs.getString("keyFontSize_days", "13");
        fontSizeLarge       = settingsPrefs.getString("keyFontSize_works", "13");	    
        fontSizeMemos       = settingsPrefs.getString("keyFontSize_memos", "10");	    

        // Font size settings are stored as strings by the preference screen;
        // parseIntOrZero turns bad or empty text into 0.
        textSize 		= parseIntOrZero(fontSizeDays);
        defaultTextSize = parseIntOrZero(fontSizeLarge);
        memoTextSize    = parseIntOrZero(fontSizeMemos);
        workshiftCount  = prefs.getInt("Workshift_Count", 0);

        shiftOffset0    = parseIntOrZero(workAOffset);
        shiftOffset1    = parseIntOrZero(workBOffset);
        shiftOffset2    = parseIntOrZero(workCOffset);
        shiftOffset3    = parseIntOrZero(workDOffset);
        shiftOffset4    = parseIntOrZero(workEOffset);
        shiftOffset5    = parseIntOrZero(workFOffset);
        shiftOffset6    = parseIntOrZero(workGOffset);
        shiftOffset7    = parseIntOrZero(workHOffset);
        shiftOffset8    = parseIntOrZero(workIOffset);

        logger.log(LOG_TAG, "keyCompanylist = [" + companyCode2    	+ "]");
        logger.log(LOG_TAG, "keyMyWorkshift = [" + companySuffix      + "]");	    
        logger.log(LOG_TAG, "keyMyWorkPlace = [" + cityName      	+ "]");
        logger.log(LOG_TAG, "keyAlarmText \t= [" + alarmText     		+ "]");
        logger.log(LOG_TAG, "keyRingTone \t= [" + ringTone       	+ "]");
        logger.log(LOG_TAG, "keyRingTime \t= [" + ringTimeId       	+ "]");
        logger.log(LOG_TAG, "keyRingOnOff \t= [" + ringOn    		+ "]");
        logger.log(LOG_TAG, "keyWorkAOffset = [" + workAOffset  		+ "]");
        logger.log(LOG_TAG, "keyWorkBOffset = [" + workBOffset  		+ "]");
        logger.log(LOG_TAG, "keyWorkCOffset = [" + workCOffset  		+ "]");
        logger.log(LOG_TAG, "keyWorkDOffset = [" + workDOffset  		+ "]");
        logger.log(LOG_TAG, "keyWorkEOffset = [" + workEOffset         + "]");
        logger.log(LOG_TAG, "keyWorkFOffset = [" + workFOffset      	+ "]");
        logger.log(LOG_TAG, "keyWorkGOffset = [" + workGOffset      	+ "]");
        logger.log(LOG_TAG, "keyWorkHOffset = [" + workHOffset    	+ "]");
        logger.log(LOG_TAG, "keyWorkIOffset = [" + workIOffset       	+ "]");
        logger.log(LOG_TAG, "myWorkShift_Count = [" + workshiftCount       	+ "]");
        logger.log(LOG_TAG, "keyRingVolumn = [" + ringVolume       	+ "]");

        // The full company code is the list code plus the group code, both trimmed. For example
        // "ABC_42_" and "AJ" give "ABC_42_AJ", the key drawCalendar passes to getShiftInfo.
        companyCode = companyCode2.trim() + companySuffix.trim();
        ringTimeIds      	= getResources().getStringArray(R.array.ringTime_id);
        ringTimeDescs    	= getResources().getStringArray(R.array.ringTime_desc);
        ringTimeShortDescs	= getResources().getStringArray(R.array.ringTime_shortDesc);
        companyIds       	= getResources().getStringArray(R.array.comanylist_id);
        companyNames     	= getResources().getStringArray(R.array.companylist_desc);
        workPlaceIds     	= getResources().getStringArray(R.array.workPlacelist_id);
        workPlaceNames   	= getResources().getStringArray(R.array.workPlacelist_desc);

        if( companyCode == null) companyCode = "POSCO_43_AJ";;
        // The comparison uses the combined code, so changing either the company list or the group
        // triggers the toast.
        if (oldCompanyCode != null && !oldCompanyCode.equals(companyCode)) {
            Toast.makeText(getApplicationContext(), "회사를 바꾸시면 종료하시고\n다시 시작하세요", Toast.LENGTH_LONG).show();
        }
    }

    // 세팅한다.
    private TableRow buildDayHeaderRow(int workType) {
        int txtSize = textSize - 3;	
        logger.log(LOG_TAG, "setHeadDay() start ....");	
        int forEnd = 0;

        GregorianCalendar calendar = new GregorianCalendar(displayYear, month, 1) ;
        int startDay    = calendar.get(Calendar.DAY_OF_WEEK) -1; //월의 시작요일 봐서 ...

        int dayTxtColor = 0;	
        int forOffset = startDay;
        // getWorkTypeCode gives the number of day columns for the table; the row holds that many
        // plus one header cell.
        forEnd = logger.getWorkTypeCode(workType);

        // Example: a 1080 px screen and 10 day columns give 1080/10 + 2 = 110 px per cell.
        int viewWidth = (screenWidth/forEnd) + 2;
        int viewHeight = screenHeight/15;

        //셀의 넓이를 유동적으로 ..
        LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(1, 0, 1, 0);
        TableRow row = new TableRow(this);
        row.setBackgroundColor(resources.getColor(headerBgColor));
        row.setLayoutParams(layoutParams); //row에 대한 크기 ..

        layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(1, 1, 0, 0);		

        for (int i = 0; i <= forEnd; i++) {
            int co = 0; 
            TextView tv = new TextView(this);
            tv.setMaxLines(1);	     		    
            if (i == 0) { 
                tv.setText("일자");
            } else {
                co = i + ((workType*10));
                // startDay is zero-based (Sunday = 0), so (day - 1 + startDay) % 7 is the weekday
                // of the day; e.g. a month starting on Wednesday (startDay 3), day 5 gives 0 and is
                // painted red.
                forOffset = (co - 1 + startDay)%7;	    					
                tv.setText(String.valueOf(co));
            }
            dayTxtColor = 0;
            dayTxtColor = Color.BLACK;
            if (i !=0) {
                if (forOffset == 0) {
                    dayTxtColor = Color.RED;
                } else if (forOffset == 6) {
                    dayTxtColor = Color.BLUE;
                }
            }
            tv.setTextColor(dayTxtColor);
            tv.setTextSize(11);
            tv.setTextSize(txtSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.parseColor("#87CDEB"));
            tv.setPadding(0, 0, 0, 0);

            tv.setWidth(viewWidth);
            tv.setLayoutParams(layoutParams);
            dateViews.add(tv);
            row.addView(tv);
        }
        return row;
    }

    /**
     * Builds the weekday row of one page-2 table with the same column count as the date row,
     * appending each cell to memoViews for drawMonth.
     */
    private TableRow buildWeekdayHeaderRow(int workType) {
        int txtSize = textSize - 3;
        logger.log(LOG_TAG, "setHeadDows() start ....");	
        GregorianCalendar calendar = new GregorianCalendar(displayYear, month, 1) ;
        // Unlike buildDayHeaderRow, startDay here is one-based (Sunday = 1), which startDay-1 in
        // the index formula below offsets.
        int startDay = calendar.get(Calendar.DAY_OF_WEEK); //월의 시작요일

        int forEnd = logger.getWorkTypeCode(workType);
        int viewWidth = (screenWidth/forEnd) + 2;
        int viewHeight = screenHeight/15;

        //셀의 넓이를 유동적으로 ..
        LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, 0, 1, 0);
        TableRow row = new TableRow(this);
        row.setBackgroundColor(resources.getColor(headerBgColor));
        row.setLayoutParams(layoutParams); //row에 대한 크기 ..

        layoutParams = new TableRow.LayoutParams();
        layoutParams.setMargins(1, 1, 0, 0);
        layoutParams.width = LayoutParams.WRAP_CONTENT;

        for (int i = 0; i <= forEnd; i++) {
            int co = 0; 
            TextView tv = new TextView(this);
            // Index into weekdayNames for cell i: (i + workType*10 - 1 + startDay - 1) % 7. For a
            // month starting on Wednesday (startDay 4), workType 0, cell 1 gives (1 - 1 + 3) % 7 =
            // 3. For workType 0 and i = 0 on a month starting on Sunday it is -1; that cell shows
            // "요일" and indexes nothing.
            co = (i + ((workType*10)-1) +startDay-1 )%7;	    		    
            // weekdayNames index 0 is the Sunday name (painted red) and 6 the Saturday name
            // (painted blue).
            tv.setText((i == 0)?"요일":ShiftWorkConstants.weekdayNames[co]);
            int dayTxtColor = 0;	    	
            dayTxtColor = blackColor;
            // The "요일" label cell stays black.
            if (i != 0 && co == 0) {
                dayTxtColor = Color.RED;
            } else if (i != 0 && co == 6) {
                dayTxtColor = Color.BLUE;
            }
            tv.setTextColor(dayTxtColor);    	    	

            tv.setMaxLines(1);
            tv.setTextSize(txtSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(headerBgColor2);
            tv.setPadding(0, 0, 0, 0);
            tv.setWidth(viewWidth);
            tv.setLayoutParams(layoutParams);
            memoViews.add(tv);
            row.addView(tv);
        }

        return row;
    }

    // 화면 높이에 따라 값을 보정한다.
    private int adjustOffsetForScreen(int dayOffset, int offset) {
        if (dayOffset == 1) {
            if(screenHeight <= 480) {
                offset = offset - 6;
            } else if(screenHeight <= 800) {
                offset = offset - 6;
            } else if(screenHeight <= 1280) {
                offset = offset - 3;
            } else {
                offset = offset - 4;
            }    	    	
        } else if (dayOffset == 0) {
            if(screenHeight <= 480) {
                offset = offset + 4;
            } else if(screenHeight <= 800) {
                offset = offset + 3;
            } else if(screenHeight <= 1280) {
                offset = offset + 5;
            } else {
                offset = offset + 4;
            }    	    	
        }
        return offset;
    }

    /**
     * One-time set-up in a fixed order: context fields, then display metrics, then the
     * phone-number key, which needs appContext; preferences; today's date parts; package version;
     * start log; and server info. applyAppInfo sets the holiday refresh date before the holiday
     * task starts, and the view vectors are created before setupViews fills them.
     */
    private void initializeActivity() {
        resources       = getResources();
        appContext      = this.getApplicationContext();
        activity        = this;
        inflater        = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        loadDisplayMetrics();
        userKey                  = getPhoneNumber();

        settingsPrefs       = PreferenceManager.getDefaultSharedPreferences(this);
        prefs               = getSharedPreferences("ShiftWorkpref", Activity.MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= 21) {
            // The scheduler exists only on API 21+, the same bound scheduleJob checks before using
            // it.
            jobScheduler = (JobScheduler) getSystemService( Context.JOB_SCHEDULER_SERVICE );
        }

        companyCode2  = settingsPrefs.getString("keyCompanylist", "");
        workshiftCount= prefs.getInt("Workshift_Count", 	0);

        // 근무 연도, 월, 일, 요일, 주를 산출	    
        calendar = new GregorianCalendar();
        // Overwrites dateFormat with today's zero-padded "yyyy-MM-dd", the string sendLogData
        // compares against the stored config_date.
        dateFormat = (new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.KOREA)).format(calendar.getTime());
        todayYear     = calendar.get(Calendar.YEAR);  
        todayMonth    = calendar.get(Calendar.MONTH);  
        todayDay      = calendar.get(Calendar.DATE);  
        // 0 means Sunday and 6 Saturday; showHouseAds and onKeyDown match it against
        // comma-separated day lists.
        todayDow      = calendar.get(Calendar.DAY_OF_WEEK) -1;
        todayWeek     = calendar.get(Calendar.WEEK_OF_YEAR);

        try {
            PackageInfo pInfo = ((Context)getApplicationContext()).getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            // Replaces the hard-coded defaults, so the version checks, log calls and title use the
            // installed version.
            appVersion = pInfo.versionName;
            appCode = pInfo.versionCode;
        } catch (Exception ex) {
            logger.logException(ex);
        }

        try {
            logger.sendStartLog(userKey, "00", appVersion, appCode, companyCode2);
        } catch(Exception e) {
            logger.logException(e);
        }

        // When initAppInfo returns null, applyAppInfo falls back to local defaults that treat the
        // app as current and turn ads off.
        mapBaseInfo = logger.initAppInfo(appContext);
        // 아래 작업들이 서버의 공휴일, 명언 갱신일을 쓴다
        applyAppInfo();

        logger.log(LOG_TAG, "SWactivity AsyncTask execute 1 ============================: " + companyCode2 + "]");	    
        // Started after applyAppInfo so fetchHolidays can compare against the server's holiday
        // refresh date; it runs while the views below are being built.
        new BackgroundLoadTask().execute(companyCode2);

        logger.log(LOG_TAG, "SWactivityAsyncTask execute : ===============================holyday]");	    
        new ShiftWorkAsyncTask().execute(this, trAppWisesayDate);

        // These vectors must exist before setupViews, whose build methods append to them in the
        // order drawCalendar and drawMonth index by.
        dayNumViews         = new Vector<TextView>();
        dayCellViews        = new Vector<TextView>();
        dayMemoViews        = new Vector<TextView>();
        dayDateLabels       = new Vector<TextView>();
        cellLayouts         = new Vector<LinearLayout>();
        cellHeaders         = new Vector<RelativeLayout>();
        dateViews 		= new Vector<TextView>();
        memoViews 	= new Vector<TextView>();	
        shiftViews 			= new Vector<TextView>();	   		
        ringTimeValues     	= getResources().getStringArray(R.array.ringTime_id);
        ringTimeNames  = getResources().getStringArray(R.array.ringTime_shortDesc);
        // Team code and team name arrays for each group kind; drawMonth reads indexes 0 to 5 of
        // every one of them.
        workPart0       	= getResources().getStringArray(R.array.workPartJolist_id);
        workPartName0       	= getResources().getStringArray(R.array.workPartJolist_desc);

        workPart1       	= getResources().getStringArray(R.array.workNumJolist_id);
        workPartName1       	= getResources().getStringArray(R.array.workNumJolist_desc);
        workPart2       	= getResources().getStringArray(R.array.workPartTeamlist_id);
        workPartName2       	= getResources().getStringArray(R.array.workPartTeamlist_desc);
        workPart3       	= getResources().getStringArray(R.array.workNumTeamlist_id);
        workPartName3       	= getResources().getStringArray(R.array.workNumTeamlist_desc);
        workPart4       		= getResources().getStringArray(R.array.workPartGwalist_id);
        workPartName4       	= getResources().getStringArray(R.array.workPartGwalist_desc);
        workPart5       	= getResources().getStringArray(R.array.workNumGwalist_id);
        workPartName5       	= getResources().getStringArray(R.array.workNumGwalist_desc);
        workPart6       		= getResources().getStringArray(R.array.workPartBanlist_id);
        workPartName6       	= getResources().getStringArray(R.array.workPartBanlist_desc);
        workPart7       	= getResources().getStringArray(R.array.workNumBanlist_id);
        workPartName7       	= getResources().getStringArray(R.array.workNumBanlist_desc);
        workPart8			= getResources().getStringArray(R.array.workGabBanlist_id);
        workPartName8			= getResources().getStringArray(R.array.workGabBanlist_desc);
        workPart9		    = getResources().getStringArray(R.array.workNumPartlist_id);
        workPartName9		    = getResources().getStringArray(R.array.workNumPartlist_desc);
        workPart10		= getResources().getStringArray(R.array.workEngPartlist_id);
        workPartName10		= getResources().getStringArray(R.array.workEngPartlist_desc);

        // Labels for the day dialog's spinner, so every saved DAYWORK2SEL_ position indexes this
        // array.
        eventWorkList = getResources().getStringArray(R.array.workSelect_desc);

        Locale sysLocale = getResources().getConfiguration().locale; 
        logger.log(LOG_TAG, "sysLocale : language=[" + sysLocale.getLanguage()+"], country=[" +sysLocale.getCountry()+"]");	    

        // Motion flipping is on unless the setting keyMotionOnOff is false.
        isRefreshing    = settingsPrefs.getBoolean("keyMotionOnOff", true);
        adLayout        	= (RelativeLayout)findViewById(R.id.page1AdLayout);
        adContainer        	= (RelativeLayout)findViewById(R.id.page2AdLayout);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {  
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}			 
        });	        	            
    }

    private void setupViews() {
		// Example: a 1080 px screen gives (1080 − 16)/7 − 2 = 152 − 2 = 150 px per page-1 column.
		cellWidth = ( (screenWidth-16)/7 ) - 2;
		cellHeight = 42;

		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		// The same touch listener sits on the flipper, the page-1 scroll view and the three page-2
		// tables, so a swipe over any of them flips pages; these views carry no date tag, so taps
		// on them open nothing.
		flipper.setOnTouchListener(dayTouchListener);

		ScrollView sv1 = (ScrollView) findViewById(R.id.scrollView01);
		ScrollView sv2 = (ScrollView) findViewById(R.id.scrollView02);

		sv1.setOnTouchListener(dayTouchListener);

		TableLayout fourthlayout = (TableLayout) findViewById(R.id.pg2_month_first);
		TableLayout fifthlayout = (TableLayout) findViewById(R.id.pg2_month_second);

		TableLayout sixthlayout = (TableLayout) findViewById(R.id.pg2_month_third);

		fourthlayout.setOnTouchListener(dayTouchListener);
		fifthlayout.setOnTouchListener(dayTouchListener);
		sixthlayout.setOnTouchListener(dayTouchListener);



		// loadSettings must come first, since drawTodayBox2 uses the company codes and ring-time
		// arrays. drawTodayBox2 must come before drawFullMonthBox2, because it sets the alarmIndex
		// that createWeekRow sizes rows by.
		loadSettings(calendar);
		drawTodayBox2(calendar);
		drawCalendarBox2(calendar);
		drawFullMonthBox2(calendar);

		// showNextPage(0) flips once and leaves lastShownPage at 0; showNext then flips again, so
		// the flipper starts two children past its first.
		showNextPage(0);
		flipper.showNext();

		Button btnpreMonth = (Button) this.findViewById(R.id.pg1_btn_preMonth);
		btnpreMonth.setOnClickListener(new ButtonClickListener());
		Button btnnextMonth = (Button) this.findViewById(R.id.pg1_btn_nextMonth);
		btnnextMonth.setOnClickListener(new ButtonClickListener());

		Button btnAlram01 = (Button) this.findViewById(R.id.btn_AlramButton01);
		btnAlram01.setOnClickListener(new AlarmButtonListener());


		Button btnNotiDialog = (Button) this.findViewById(R.id.pg1_btn_NotiDialog);
		btnNotiDialog.setTextSize(textSize+1);
		btnNotiDialog.setOnClickListener(new ButtonClickListener2());

		Button btnArrowRight = (Button) this.findViewById(R.id.pg1_btn_arrow_right);
		btnArrowRight.setTextSize(textSize+1);
		btnArrowRight.setOnClickListener(new ButtonClickListener2());

		Button btnNewVersionCall = (Button) this.findViewById(R.id.pg1_btn_newVersionCall);
		btnNewVersionCall.setTextSize(textSize+1);
		btnNewVersionCall.setOnClickListener(new ButtonClickListener2());
		// showCrossPromo comes from checkOldVersion, which onCreate calls before this method.
		btnNewVersionCall.setBackgroundResource(showCrossPromo ? R.drawable.myshiftwork3_72 : R.drawable.new_version);

		Button btnListAddTime = (Button) this.findViewById(R.id.pg1_btn_listAddTime);
		btnListAddTime.setTextSize(textSize+1);
		btnListAddTime.setOnClickListener(new ButtonClickListener2());

		Button btnListAddMoney = (Button) this.findViewById(R.id.pg1_btn_listAddMoney);
		btnListAddMoney.setTextSize(textSize+1);
		btnListAddMoney.setOnClickListener(new ButtonClickListener2());
		btnListAddMoney.setVisibility(View.GONE);

		Button btn2MailList = (Button) this.findViewById(R.id.pg1_btn_sendData2Mail);
		btn2MailList.setTextSize(textSize+1);
		btn2MailList.setOnClickListener(new ButtonClickListener2());
		btn2MailList.setVisibility(View.GONE);

		Button btnQueryList = (Button) this.findViewById(R.id.pg1_btn_selectNotiList);
		btnQueryList.setTextSize(textSize+1);
		btnQueryList.setOnClickListener(new ButtonClickListener2());
		btnQueryList.setVisibility(View.GONE);


		Button btnAlram02 = (Button) this.findViewById(R.id.btn_ViewAlram02);
		btnAlram02.setTextSize(textSize+1);
		btnAlram02.setOnClickListener(new AlarmButtonListener());
		btnAlram02.setVisibility(View.INVISIBLE);

		Button btnAdsEvent = (Button) this.findViewById(R.id.btn_AdsEvent);
		btnAdsEvent.setTextSize(textSize+1);
		btnAdsEvent.setOnClickListener(new ButtonClickListener2());

		if (adEnabled) { // 광고 이벤트 이면

			getShiftTypeCode();

			btnAdsEvent.setBackgroundResource(R.drawable.hanul_220x70_shift);
		}else{ // 광고 비활성화 이면
			btnAdsEvent.setBackgroundResource(R.drawable.ads_normal);
			btnAdsEvent.setText(R.string.btn_ads_event_msg);
		}

	}

    /**
     * Sets the title image and text from companyInfo, picks the theme from keyScreenTheme, and
     * writes the version line: up to 6 characters of the office name plus " v" + version + "_" +
     * code, e.g. "MyTeam v1.20_88". Errors are only logged.
     */
    private void setMainTitle() {
    	 ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setMainTitle start ");
		 try {
			 companyInfo.setMainTitle();
			 companyCode2 = settingsPrefs.getString("keyCompanylist", "default");

			 TextView m_title = (TextView) findViewById(R.id.title_tv_company);
			 TextView m_version = (TextView) findViewById(R.id.title_tv_ProductVer);
			 Button m_pref = (Button)findViewById(R.id.title_btn_pref); // Pref

			 // companyInfo.setMainTitle() has to run first, because titleDrawableId and separator
			 // are read from it here.
			 m_title.setBackgroundResource(companyInfo.titleDrawableId);
			 m_title.setText(companyInfo.separator);

			 screenTheme = settingsPrefs.getString("keyScreenTheme", "");

			 if("white".equals(screenTheme)){
			 	lightTheme = true;
			 } else {
			 	lightTheme = false;
			 }
			 String defaultTitle = getResources().getString(R.string.app_ver_title);
			 officeName = settingsPrefs.getString("keyOfficeName", defaultTitle);
			 String subTitle = " v" + appVersion + "_" + appCode;
  			 int len = officeName.trim().length();
  			 if(len > 6) len = 6;
  			 if(len > 0)
			    m_version.setText(officeName.trim().substring(0, len) + subTitle);
  			 else
  			    m_version.setText(defaultTitle + subTitle);

			 m_pref.setOnClickListener(new ButtonClickListener());

		 } catch (Exception e) {
			logger.logException(e);

		 }
	}

    /**
     * Sets the text of memo field 2–5 in the current day dialog; index 1 and any other value are
     * ignored.
     */
    private void setTodayText(int index, String message) {
		final TextView label;
		switch(index) {
		case 2: label =  (TextView)dialogView.findViewById(R.id.et_today2Text); break;
		case 3: label =  (TextView)dialogView.findViewById(R.id.et_today3Text); break;
		case 4: label =  (TextView)dialogView.findViewById(R.id.et_today4Text); break;
		case 5: label =  (TextView)dialogView.findViewById(R.id.et_today5Text); break;
		default:
			return;
		}
		label.setText(message);
	}

	/**
	 * Shows or hides memo row 2–5 as a unit: number label, edit field and delete button. Row 1 is
	 * not handled here.
	 */
	private void setTodayVisibility(int index, int flag) {
		switch(index) {
		case 2: 
			dialogView.findViewById(R.id.et_today2TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today2Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today2TextDel).setVisibility(flag);
			break;
		case 3: 
			dialogView.findViewById(R.id.et_today3TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today3Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today3TextDel).setVisibility(flag);
			break;
		case 4: 
			dialogView.findViewById(R.id.et_today4TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today4Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today4TextDel).setVisibility(flag);
			break;
		case 5: 
			dialogView.findViewById(R.id.et_today5TextNo).setVisibility(flag);
			dialogView.findViewById(R.id.et_today5Text).setVisibility(flag);
			dialogView.findViewById(R.id.ib_today5TextDel).setVisibility(flag);
			break;
		default: 
			return;
		}
		
	}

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
		 	
			// One-based here (Sunday = 1); the next step makes it zero-based like firstDow.
			int startDay = startYear.get(Calendar.DAY_OF_WEEK);		// 첫주의 요일을 나타냄.  일(1)~토(7).
			
			startDay = startDay-1;								//주일부터 시작..
		    int maxDay = startYear.getActualMaximum(Calendar.DAY_OF_MONTH);		
		    
	    	GregorianCalendar mCal = new GregorianCalendar(newYear, newMonth, 1);
       	   	// Normalized year and month; an out-of-range newMonth has already rolled into the
       	   	// right year.
       	   	displayYear 	= mCal.get(Calendar.YEAR);	
       	   	month  			= mCal.get(Calendar.MONTH);
             
    		ShiftWorkActivity2.log("mylog","Vec1="+String.valueOf(dateViews.size()) + ",Vec2="+String.valueOf(memoViews.size()) + ",Vec3="+String.valueOf(shiftViews.size()) );
			
			for(iRows = 0; iRows < 3; iRows++){
				int maxPart = logger.getWorkTypeCode(iRows);		// 해당 주간에 표시할 날짜 수
					
				for(dayCount = 0; dayCount <= maxPart; dayCount++){	// 날짜 부분을 처리한다.
					// viewRow is the day number for day columns, and startRow adds one header cell
					// per earlier table, giving the index into dateViews and memoViews. Example:
					// table 1, column 5 gives viewRow 15 and startRow 16.
					int viewRow = iRows * 10 + dayCount;
					int startRow = viewRow + iRows;		// 달력이 표시되는 Row값을 먼저 구한다.
					// Weekday of the column's day: with a Wednesday start (3), day 5 gives (4 + 3)
					// % 7 = 0, Sunday.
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
				        // Counts days across tables and wraps to 1 after the last day, so a column
				        // past the month end (e.g. the 31st column in a 30-day month) shows the
				        // next month's 1.
				        weekCount++;		//일자의 숫자값을 관리한다.
				        if (weekCount > maxDay) weekCount = 1;
				        
				        dateViews.get(startRow).setText(String.valueOf(weekCount));
				        dateViews.get(startRow).setBackgroundColor(Color.parseColor("#87CDEB"));	//하늘색.. LightBlue..  
						
						HashMap<String, Object> mapData = new HashMap<String, Object>();
						mapData.put("TAG_PAGE",2 );			//pager 2.. month
						mapData.put("TAG_OFFSET", startDay);	// 요일 간격값. 주의 시작 일요일 0~ 토요일 6.
						mapData.put("TAG_POS", startRow);
						mapData.put("TAG_DATE", weekCount);

						dateViews.get(startRow).setTag(viewRow > maxDay ? null : mapData);	// 월말 뒤 칸(다음 달)은 누르지 않는다
						memoViews.get(startRow).setTag(viewRow > maxDay ? null : mapData);
						
						dateViews.get(startRow).setOnTouchListener(dayTouchListener);				//해당요일에 대한 Event를 처리한다. 
						memoViews.get(startRow).setOnTouchListener(dayTouchListener);				//해당요일에 대한 Event를 처리한다. 
						
						String keyObject = new SimpleDateFormat("yyyyMMdd").format(new GregorianCalendar(displayYear, month, viewRow).getTime());	// 월말 뒤 칸은 다음 달 날짜
						String keyDate = "DAYMEMO_"+ keyObject;
						String keyDate2 = "DAYWORKGB_"+ keyObject;
						String keyDate3 = "DAYWORK2SEL_"+ keyObject;
						
						// 메모 또는 근무 선택 정보가 있는 날은 색을 바꾼다.
						String getMemo = prefs.getString(keyDate, "");
						int getMemoFlag = prefs.getInt(keyDate2, 0);
						int getMemoFlag2 = prefs.getInt(keyDate3, 0);
						// A day with a memo, an old work flag or a changed shift gets the
						// highlight background.
						if( (getMemo != null && getMemo.length() > 0 ) || getMemoFlag > 0 || getMemoFlag2 > 0) 
							dateViews.get(startRow).setBackgroundColor(highlightColor2);
					}
					
				    // weekCount keeps its last value in the header column, so the header cell is
				    // skipped.
				    if(dayCount != 0 && weekCount ==  todayDay && month == todayMonth && displayYear == todayYear) {		//오늘 날짜에 대한 부분을 처리한다.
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
					
				    if(dayCount != 0 && weekCountSub ==  todayDay && month == todayMonth && displayYear == todayYear) {		//오늘 날짜에 대한 부분을 처리한다.
			    		memoViews.get(startRow).setBackgroundColor(Color.parseColor("#FFD700"));		//GOLD .. 
				    }					
				}
				
				// 내 근무조가 속한 근무조 그룹을 찾는다.
				int companyPart = 0;
				// Finds which group array contains the user's team code. The lowest matching index
				// wins first, then the array order: a code at index 3 of workPart2 and index 5 of
				// workPart0 resolves to group 2. No match leaves group 0.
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
					// monthCompanyKey is only logged; the lookup key is monthCompanyKey2,
					// companyCode2 plus the team code.
					String monthCompanyKey = companyCode.trim() + comFormOfMonth;
					String monthCompanyKey2 = companyCode2.trim() + workPart;
					
					HashMap getData = companyInfo.getShiftInfo(monthCompanyKey2, mCal);
					// loadShiftSettings overwrites the shared pattern fields (days-off codes, part
					// names, shiftRule, workBaseLine, shiftIndex) for each team, so after
					// drawMonth they describe the last team drawn. drawCalendar and drawTodayBox2
					// reload their own.
					getData = loadShiftSettings(getData);
					
					workShift = (String) getData.get("workShift");
					workShiftName = (String) getData.get("workShiftName");
					workBaseLine = (String) getData.get("workBaseLine");

					ShiftWorkActivity2.log("mylog", " findCompanyKey ("+ monthCompanyKey +") workShift value=[" + workShift+ "]");						
					
					String[] exValue = (String[]) getData.get("shitString");
					
					int maxrules = exValue.length;

					// Tables start at day 1, 11 and 21. BaseShift layouts take the pattern
					// position for that first day from shiftRule; others start at 0, 10 or 20.
					// Then team i adds shiftOffsetI.
					int startWeek = iRows * 10;								// 각 주간이 달라진다. 0, 10, 20
					int startData = startWeek + 1;
			
					int startData2 = 0;
					
					if("BaseShift".equals(workBaseLine)) {
						startData2 = logger.getDaysLeft(
								logger.createCalendarFromString(shiftRule),
								logger.createCalendarFromInts(displayYear, month, startData),
								maxrules
						);
					} else startData2 = startWeek;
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
					
					// Header cell of a team row. It shows the team label when i < alarmIndex and
					// is hidden when i is at least both alarmIndex and 4; otherwise it stays
					// blank. Example: alarmIndex 4 labels teams 0–3 and hides 4–5; alarmIndex 3
					// leaves team 3 blank but visible.
					if(i2==0) {	
						if(alarmIndex > i){
							shiftViews.get(monthindex).setText(workShift + workShiftName );
						} else if(i >= alarmIndex && i >= 4) {
							shiftViews.get(monthindex).setVisibility(View.GONE);	//안보이게 처리..
						} else {
		    				shiftViews.get(monthindex).setText("");
						}
					} else {
						
						// Taken modulo the pattern length, so startData2 must not be negative.
						String dispShift = exValue[(startData2) % (maxrules)];
						if(dispShift == null) 
							dispShift = "";
						else if(dispShift.length() <= 0)
							dispShift = "";
						
						ShiftWorkActivity2.log("mylog", "This Month durate is "+ "dispTodayShift=["+ dispShift  + "]");

						String dispNext1 = exValue[(startData2+1) % (maxrules)];	//내일 근무..
						String dispNext2 = exValue[(startData2+2) % (maxrules)];	//모레 근무..
						String dispNext3 = exValue[(startData2+3) % (maxrules)];	//3일  근무..
						String dispNext4 = exValue[(startData2+4) % (maxrules)];	//4일  근무..

						if(alarmIndex > i){
							// Columns past the month end show no shift.
							if(dayIndex > maxDay) dispShift = ""; 				//date가 없는 부분의 값 표시..
							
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
							
							// Substring tests on "오전,오후" and "D2,G2"; a code of "오전" or "오후", and
							// also an empty code, selects the half-day trimming mode.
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
						
						// Every team's today cell stores todayShift and the next four codes, so
						// the last team drawn wins; only the user's own team row is painted gold.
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
						
						// Advances only on day columns, keeping consecutive days at consecutive
						// pattern positions.
						startData2 = startData2 + 1;
					}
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
		
		// The number of rows the table height is shared among: 18 for alarmIndex below 4,
		// otherwise (alarmIndex + 1) × 3, e.g. 18 for 5 and 21 for 6.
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
	
		// pg2_maxRows is at least 18 here, so the 2 px reduction always applies.
		if(pg2_maxRows >= 7){
			colsHeight = colsHeight - 2;
		}			
		
		ShiftWorkActivity2.log("mylog", "setPrepareDataRow().. maxColumns:" + maxColumns + ", pg2_maxRows:15");
		ShiftWorkActivity2.log("mylog", "setPrepareDataRow().. colsWidth:" + colsWidth + ", colsHeight:" +colsHeight);
		
		TableRow.LayoutParams param = new TableRow.LayoutParams();
		param.setMargins(0, 0, 1, 0);
		param.width = TableRow.LayoutParams.MATCH_PARENT;
		
		TableRow tr = new TableRow(this);

		tr.setBackgroundColor(resources.getColor(headerBgColor));
		
		tr.setLayoutParams(param);

		// Row내의 Day 표시 Cell 처리..
		TableRow.LayoutParams param2 = new TableRow.LayoutParams();
		param2.setMargins(1, 1, 0, 0);
		param2.width = TableRow.LayoutParams.WRAP_CONTENT;
		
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
			// Below 15 px the TextView keeps its natural height.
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
			
			JobInfo jobInfo = new JobInfo.Builder(13021,  new ComponentName(this, ShiftWorkJobService.class) )
					.setPeriodic(10 * 60 * 1000)	// 10분
					.setPersisted(true)			// 기기 reboot후 동작유지 하려면, Manifest에서 " RECEIVE_BOOT_COMPLETED " 권한을 줘야 한다. 
					.build();

			jobScheduler.schedule(jobInfo);
			
			ShiftWorkJobService sphJobService = new ShiftWorkJobService();

			sphJobService.presetAlarmAlone(appContext);
		} else {
			ShiftWorkActivity2.log("mylog", ".setServiceJob..OS Version(" + Build.VERSION.SDK_INT + ") is Lowest");
		}
		
		ShiftWorkActivity2.log("mylog", ".setServiceJob..end");
	}

	/**
	 * headerBgColor takes an R.color ID and is resolved through getColor where it is used;
	 * colorAccent3 and pinkBgColor are resolved here.
	 */
	private void applyColorScheme(boolean isLight) {
		// Light and dark palettes. Each drawing method calls this first, so colors follow
		// lightTheme at the moment of drawing; headerBgColor stays a resource id resolved where it
		// is used.
		if (isLight) {
		    headerBgColor	 = R.color.BgMinusWhite;
		    backgroundColor	 = Color.WHITE;
			foregroundColor	 = Color.BLACK;
		    borderColor		 = Color.LTGRAY;
		    backgroundColor2 = Color.WHITE;;
		    cellTextColorLight = Color.BLUE;
		
			colorAccent1 =  Color.MAGENTA;
			colorAccent2 =  Color.BLACK;
			colorAccent3 =  resources.getColor(R.color.BgPink);
			colorAccent4 =  Color.RED;
			colorAccent5 =  Color.GRAY;
			
			blueTextColor = Color.BLUE;
			pinkTextColor = Color.MAGENTA;
			blackTextColor = Color.BLACK;
			pinkBgColor = resources.getColor(R.color.BgPink);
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
			colorAccent3 =  resources.getColor(R.color.BgPink);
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
	 * values, which initializeActivity has read from the server through applyAppInfo.
	 */
	private boolean checkOldVersion() {
		
		ShiftWorkActivity2.log("mylog",  "ShiftWorkActivity checkOldVersion start " );

	    // Reset to true on each call and cleared by either mismatch: the app at 1.20 release 88
	    // against a latest of 1.20 release 90 gives false.
	    showCrossPromo = true;
	    if (!appVersion.equals(latestVersion) ) showCrossPromo = false;
	    if (appCode != latestRelease) showCrossPromo = false;
	    
		ShiftWorkActivity2.log("mylog",  "ShiftWorkActivity version check version=[" + appVersion+ "] releaseNo=["+ appCode	
	    		+ "], newVersion=["+ latestVersion + "] newReleaseNo=["+  latestRelease + "] check=[" +showCrossPromo + "]" );

	    return showCrossPromo;
	}

	/**
	 * Opens the settings screen for a widget id: the intent's appWidgetId when present, otherwise
	 * the stored baseWidget_ID, otherwise 0.
	 */
	private void openSettings(){
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setting start!!");
		
		int appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
		if (appWidgetId < 0) {
			prefs = getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);
			appWidgetId = prefs.getInt("baseWidget_ID", 0);
		}
		
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setting id=["+ appWidgetId + "]" );

		Intent intent = new Intent(this , ShiftWorkSetting.class );
		intent.putExtra("appWidgetId", appWidgetId );

		startActivity(intent);

	}

    /**
     * On API 23+ with the checked permissions missing, shows the explanation dialog whose button
     * requests them; otherwise it only logs.
     */
    private void checkPermission(final Context context) {
        ThreadLogger.log("ShiftWorkActivity..checkPermmit..start");
        boolean isCheckOK = ShiftWorkActivity2.checkPermissions(context);
        
        if( Build.VERSION.SDK_INT >= 23 && !isCheckOK ){
            ThreadLogger.log("ShiftWorkActivity..checkPermmit..false..");

            showPermitNotice(activity, resources.getString(R.string.msghtml_permitnotice_startup));
        } else {
            ThreadLogger.log("ShiftWorkActivity..checkPermmit..true..");
        }

        ThreadLogger.log("ShiftWorkActivity..checkPermmit..end");
    }

	private void showNotice() {
		// Clearing noticeShown makes the next onResume skip its reload and redraw; onResume then
		// sets it back to true.
		noticeShown = false;
		if (isAdOk) {
			// 근무 유형별 제휴 페이지로 이동
			StringBuffer strPostId=new StringBuffer();
			// Types 1–4 each open their own partner page; 0, 5 and 6 open the default page.
			int shiftType = getShiftTypeCode();
						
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
	 * so all values for a day share that suffix. It also overwrites editWorkText with that
	 * day's saved entry.
	 */
	private View createDayMemoView(String szPrefDay, String szDayMemo) {
logger.log("mylog", "createCustomView start..");		
		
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
logger.log("mylog", "createCustomView sharePref.get.   intDayWork2Sel:[" + intDayWork2Sel + "]");
		String strDayWork2Text = prefs.getString( strDayWork2TextKey, null );
logger.log("mylog", "createCustomView sharePref.get.  strDayWork2Text:[" + strDayWork2Text + "]");
		String strDayWorkSave = prefs.getString( strDayWorkSaveKey, null );
logger.log("mylog", "createCustomView sharePref.get.   strDayWorkSave:[" + strDayWorkSave + "]");

		float intAddWorkTime = prefs.getFloat( strETAddWorkTime, 0 );
		String strWorkReason = prefs.getString( strETWorkReason, null );
		int intAddWorkMoney = prefs.getInt( strETAddWorkMoney, 0 );
		String strAddMoneyReason = prefs.getString( strETAddMoneyReason, null );
		boolean bfExtraWorkAlarm = prefs.getBoolean( strExtraWorkAlarm, false );
		String strExtraAlarmTime = prefs.getString( strExtraAlarmTimeKey, null );
logger.log("mylog", "createCustomView sharePref.get.strExtraAlarmTime:[" + strExtraAlarmTime + "]");
		// contains tells an unsaved flag from a saved false. When a flag was never saved, its
		// checkbox follows the spinner instead: position 3 for year rest, 17 for month rest.
		boolean fYearRestUsed = prefs.contains( strYearRestUsed );
		boolean fMonRestUsed = prefs.contains( strMonRestUsed );
		boolean isYearRestUsed = prefs.getBoolean( strYearRestUsed, false );
		boolean isMonRestUsed = prefs.getBoolean( strMonRestUsed, false );
		editWorkText = prefs.getString( strDialogEditWorkItem, null);
logger.log("mylog", "createCustomView sharePref.get.strDialogEditWork:[" + editWorkText + "]");
		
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
		// Hidden, but Save still reads its checked id.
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
			// Older records stored a radio-button id with no spinner value; the id is mapped to
			// spinner positions 1–4. Example: a saved year-rest radio id with DAYWORK2SEL_ 0
			// becomes position 3, which also checks the year-rest box when that flag was never
			// saved.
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

		// Shows "0.0" and "0" when nothing is stored; select-all on focus lets the user type over
		// them.
		etAddWorkTime.setText(String.valueOf(intAddWorkTime));
		etAddWorkTime.setSelectAllOnFocus(true);
		etWorkReason.setText(strWorkReason);

		etAddWorkMoney.setText(String.valueOf(intAddWorkMoney));
		etAddWorkMoney.setSelectAllOnFocus(true);
		etAddMoneyReason.setText(strAddMoneyReason);
		
		cbxExtraWorkAlarm.setChecked(bfExtraWorkAlarm);
		etExtraAlarmTime.setText(strExtraAlarmTime);
		
		if (fYearRestUsed) cbxYearRest.setChecked(isYearRestUsed);
		else cbxYearRest.setChecked(intDayWork2Sel== 3);
		if (fMonRestUsed) cbxMonRest.setChecked(isMonRestUsed);
		else cbxMonRest.setChecked(intDayWork2Sel== 17);
		
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
		        R.array.workSelect_desc, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spWork2Select.setAdapter(adapter);
		// The selection is set before the listener below is attached.
		spWork2Select.setSelection(intDayWork2Sel, false);

		// Assigned before the setTodayVisibility calls below, which look their views up through
		// dialogView, as the memo buttons and setDayMenu's Save do.
		dialogView = aView;

		// 내용이 있는 추가 메모 칸 표시
		if ((strDay2MemoText != null) && (strDay2MemoText.length() > 0))
			setTodayVisibility(2, View.VISIBLE);
		if ((strDay3MemoText != null) && (strDay3MemoText.length() > 0))
			setTodayVisibility(3, View.VISIBLE);
		if ((strDay4MemoText != null) && (strDay4MemoText.length() > 0))
			setTodayVisibility(4, View.VISIBLE);
		if ((strDay5MemoText != null) && (strDay5MemoText.length() > 0))
			setTodayVisibility(5, View.VISIBLE);

		spWork2Select.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> adapterv, View view, int position, long id) {
				logger.log("mylog", "sp_DayWork2Sel.setOnItemSelectedListener.. pos:" + position);

				// Position 3 checks year rest, 17 checks month rest, and 99 opens the text input
				// (createDialog 9) that stores the typed name in editWorkText.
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
		        // The extra alarm is allowed only for a changed shift (spinner above 0). Otherwise
		        // the box unchecks itself, which re-enters this listener with false and hides the
		        // time field.
		        if (isChecked) {
		        	int dayWork2Sel = spWork2Select.getSelectedItemPosition();
		        	if (dayWork2Sel <= 0) {
		        		Toast.makeText(appContext, "근무 변경된 경우만 가능합니다.", Toast.LENGTH_SHORT).show();
		        		cbxExtraWorkAlarm.setChecked(!isChecked);
		        	}
		        	else etExtraAlarmTime.setVisibility((isChecked==true)? View.VISIBLE : View.GONE);
		        } else etExtraAlarmTime.setVisibility(View.GONE);
			}
		});
		etExtraAlarmTime.setVisibility((cbxExtraWorkAlarm.isChecked()==true)? View.VISIBLE : View.GONE);
		etExtraAlarmTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            // Opens a 24-hour TimePicker prefilled from "HH:mm" text. "07:30" gives 7 and 30,
	            // while text shorter than 5 characters such as "7:30" gives 9:00. Non-digit
	            // characters in those positions make Integer.valueOf throw.
	            if (hasFocus) {
	            	String sTime = etExtraAlarmTime.getText().toString();
	            	int h, m;
	            	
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
		            		// Writes "%02d:%02d" and drops focus so the next focus opens the
		            		// picker again.
		            		String sTimeText = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
		            		etExtraAlarmTime.setText(sTimeText);	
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
		        // Checking one box unchecks the other; unchecking changes nothing, so both may end
		        // up unchecked.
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
logger.log("mylog", "createCustomView end..");
		return aView;
	}

	private void showVersionDialog(String szText) {
		try {
			AlertDialog.Builder alertDialogBuilder;
	
			// showCrossPromo is true when the installed version matches the latest, and then a
			// newer separate app is offered; otherwise the current and latest versions and the
			// notice text are shown with a store link. Errors are swallowed.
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
				// With no version name there is nothing to compare, so no dialog is shown.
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

	private int parseIntOrZero(String text){
	    // Only null and empty text give 0; other non-numeric text such as "abc" makes
	    // Integer.parseInt throw NumberFormatException.
	    return (text != null && text.length() > 0) ? Integer.parseInt(text) : 0;
	}

	/**
	 * Chooses the banner to show from the latest load results: AdMob first (and the page-1 ad
	 * layout is hidden), then AdFit's page-2 container; when neither has loaded, the page-1 ad
	 * layout gets a click handler that opens a fixed web page. Every ad callback calls this, so
	 * the choice follows the most recent state.
	 */
	private void showBannerRolling2() {
		
		logger.log("mylog", 
			"ShiftWorkActivity showBannerRolling().." + 
			" , isAdfitOk : " + adbarLoaded + ", isAdMobOK : " + adLoaded + " .. start");
		
		if (adLoaded) {
				if (adLayout != null) adLayout.setVisibility(View.GONE);
				if (adMobView != null) adMobView.setVisibility(View.VISIBLE);
		}  
		else if (adbarLoaded) {
	        if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
		}
		else {
			showUnicefAd();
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
		// cellWidth/3 and cellWidth/2 are integer divisions, so ceil has nothing to round: 150
		// gives 50 and 75.
		int one3ColumnWidth = (int)Math.ceil(cellWidth / 3);
		int halfColumnWidth = (int)Math.ceil(cellWidth / 2);

		int maxRows = 6;
		int scrHeight = screenHeight;
		// space left for the grid once the top area (240dp) is taken off
		int tr_height = (int)Math.ceil((scrHeight - density * 240.0F) / maxRows);
		tr_height = adjustOffsetForScreen(1, tr_height);

		// Pixels left over after seven columns; the last column's memo line takes them, e.g. 1080
		// − 1050 − 2 = 28.
		colRemWidth = screenWidth - (cellWidth * 7) - 2;
		int partCount = 3;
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

		tv = (TextView)tableRow.findViewById(R.id.dow_1day);
		tv.setTextColor(Color.RED);
		tv.setTextSize(textSize - 3);

		tv = (TextView)tableRow.findViewById(R.id.dow_2day);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(textSize - 3);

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
		// Ids are counted up per cell so each date label can be placed RIGHT_OF its own day-number
		// view.
		int seqDate = 255290;
		int seqDayNum = 155290;
		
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
				// Placeholder texts; drawCalendar clears every cell before filling.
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
				cellLayouts.add(layout2);
				cellHeaders.add(layout3);
			}
			tl.addView(tr);
		}

		// Starts the displayed month at today, so the first drawCalendar in onResume shows the
		// current month.
		displayYear = todayYear;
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

		// Defaults 31 and 30 mean from day 1 through day 31 (capped at month length) of the same
		// month.
		sumTermFrom = prefs.getInt("SUMLISTTERMFROM_", 31);
		sumTermTo = prefs.getInt("SUMLISTTERMTO_", 30);

		ShiftWorkActivity2.log("mylog", ".showDialogDataList.."
				+ "intTermFrom:[" + sumTermFrom
				+ "], intTermTo:[" + sumTermTo
				+ "]");

		if (gridType == 1)
		{
			dialogData = getTodayTimeMap();
			totalUnit = " hr";
		}
		else if (gridType == 2)
		{
			dialogData = getDayMoneyMap();
			totalUnit = " 원";
		}
		else if (gridType == 3)
		{
			dialogData = getRestUsedMap(3);
			totalUnit = " 일";
		}
		else if (gridType == 4)
		{
			dialogData = getRestUsedMap(4);
			totalUnit = " 일";
		}

		// The keys, including the spelling "dialogDataLiat", must match what the map builders put.
		dialogTotalText = (String)dialogData.get("dialogDataTotal") + totalUnit;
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
				listDialog.dismiss();
			}
		});

		// typeSpinner..++++++++++++++++++++++++++++++++
		// spinnerReady is cleared on every opening, whether the last dialog closed with OK or the
		// back key. That way the automatic first selection callback does not reload data; it only
		// shows what was prepared above.
		spinnerReady = false;
		selType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				logger.log("mylog", ".showDialogDataList Spinner choice pos:" + position);
				// Spinner positions 0–3 select types 1–4. Rest-day types hide the term spinners,
				// since they count from January 1 regardless of the term.
				if (spinnerReady && position == 0)
				{
					if (termLayout.getVisibility() == View.GONE)
						termLayout.setVisibility(View.VISIBLE);
					dialogData = getTodayTimeMap();
					totalUnit = " hr";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 1);
				}
				else if (spinnerReady && position == 1)
				{
					if (termLayout.getVisibility() == View.GONE)
						termLayout.setVisibility(View.VISIBLE);
					dialogData = getDayMoneyMap();
					totalUnit = " 원";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 2);
				}
				else if (spinnerReady && position == 2)
				{
					if (termLayout.getVisibility() == View.VISIBLE)
						termLayout.setVisibility(View.GONE);
					dialogData = getRestUsedMap(3);
					totalUnit = " 일";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 3);
				}
				else if (spinnerReady && position == 3)
				{
					if (termLayout.getVisibility() == View.VISIBLE)
						termLayout.setVisibility(View.GONE);
					dialogData = getRestUsedMap(4);
					totalUnit = " 일";
					dayItems = (ArrayList)dialogData.get("dialogDataLiat");
					dialogAdapter = new ListDataAdapter(appContext, dayItems, 4);
				}
				spinnerReady = true;

				dialogTotalText = (String)dialogData.get("dialogDataTotal") + totalUnit;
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
		selTermFrom.setSelection(sumTermFrom);
		selTermFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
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
		selTermTo.setSelection(sumTermTo);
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

	/**
	 * For each of the three tables it adds the date row, the weekday row and six team rows, in the
	 * order that fixes the dateViews, memoViews and shiftViews indexes drawMonth uses.
	 */
	private void drawFullMonthBox2(GregorianCalendar gc)
	{
		ShiftWorkActivity2.log("mylog", "drawFullMonthBox() start ....");

		TableLayout table1 = null;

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
		// A null list is treated as ",0,1,". Example: ",0,6," matches a Saturday (",6"), while
		// applyAppInfo's "0" default contains no comma and never matches.
		boolean showAdsDow = (days == null ? ",0,1," : days).contains("," + String.valueOf(todayDow));

		ShiftWorkActivity2.log("mylog", "showHouseAds..todayDow:" + todayDow
				+ ", custAds:" + adEnabled
				+ ", fullAds:" + customFullAds
				+ ", showAdsDow:" + showAdsDow);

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
			// With exitOnClose the close button finishes the activity; otherwise it only closes
			// the popup.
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
					try {
						logger.requestInquiry(userKey, "13", appVersion, appCode, companyCode2);
						showNotice();
					} catch (Exception e) {
						logger.logError(e);
					}
				}
			});

			dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * 오늘의 근무 정보를 상단 박스에 표시한다.
	 * @param cal 기준 날짜
	 */
	private void drawTodayBox2(GregorianCalendar cal) {//타이틀의 근무형태 유입

		int textSizeBig = textSize+1;
		
		ShiftWorkActivity2.log("mylog","drawTodayBox() start ....");

		String tempCompanyID = companyCode2.trim()+companySuffix.trim();
		ShiftWorkActivity2.log("mylog"," Company SearchKey tempCompanyID=["+tempCompanyID+"]");
		HashMap map= companyInfo.getTodayInfo2(""+tempCompanyID, cal);

		map= loadShiftSettings(map);
		String workShift=(String) map.get("workShift");
 		shiftStrings = (String[])map.get("shitString");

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
		// A null todayText shows the prompt to configure settings first.
		wgroupText.setTextSize(textSizeBig);
		// A null todayText means no company setup has been chosen yet, so a prompt to configure
		// settings is shown instead of the group name.
		wgroupText.setText(companyInfo.todayText == null ? "먼저 환경설정하세요" : companyInfo.todayText + companyInfo.todayEvent + " 근무");
			 
		// 근무 설명 영역
		TextView todayDescriptionText =(TextView) findViewById(R.id.tv_TodayDesction01);
		todayDescriptionText.setBackgroundColor(backgroundColor);
		todayDescriptionText.setTextColor(foregroundColor);
		todayDescriptionText.setTextSize(textSizeBig); 
		todayDescriptionText.setText(companyInfo.nextWorkSummary);

		// 알람용 근무, 시작시간,알람문자열 확보
		workShiftName2 = companyInfo.nextWorkText;
		startTime = companyInfo.nextWorkTime;
		alarmText2 = companyInfo.nextAlarmTime;

		// 환경설정에 따라 알람버튼 문구 결정
		boolean adjustOnOff = settingsPrefs.getBoolean("keyRingTimeAdjustOnOff", false);
		String buttonText;
		if (!adjustOnOff) {

			// Default lead-time label used when no entry in ringTimeIds matches ringTimeId.
			String leadTimeLabel = "10분 전";
			// The loop bound comes from ringTimeDescs but indexes ringTimeIds and ringTimeShortDescs,
			// so all three arrays must be at least as long as ringTimeDescs; the first ringTimeIds
			// entry equal to ringTimeId picks the matching ringTimeShortDescs entry as the lead time.
			for (int i = 0; i < ringTimeDescs.length; i++) {

				if (ringTimeId.equals(ringTimeIds[i])) {
					leadTimeLabel = ringTimeShortDescs[i];
					break;
				}

			}

			// Keeps the last five characters, so a value such as "… 06:30" becomes "06:30";
			// startTime must be at least five characters long.
			int len = startTime.length();

			startTime = startTime.substring(len - 5, len);
			if (startTime == null) {
				startTime = "09:00";
			}
			buttonText = leadTimeLabel + " ♬";
		} else {
			// With adjusted alarms on, the button shows the alarm time from companyInfo instead of
			// the lead time.
			buttonText = alarmText2 + "에 ♬";
		}

		Button alramButton = (Button) findViewById(R.id.btn_AlramButton01);
		alramButton.setTextSize(textSize);
		alramButton.setText(buttonText);
		// alarmIndex now holds teamCount, which createWeekRow and drawMonth use, so this method
		// must run before page 2 is built or drawn.
		alarmIndex = shiftIndex; 
		
		showYearRestTotal(); 
		drawMonthRestTotal();		
		showOverTimeTotal(cal) ; 
		
	}

	// 월휴가 추출 및 표시
	private void drawMonthRestTotal() {
		TextView monthRestTotal_box = (TextView)findViewById(R.id.pg1_btn_monthRestTotal);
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
		try {
			int release = prefs.getInt("NoticeVers", 0);
			int noticeCount = prefs.getInt("NoticeCount",0 );

			if (release != appCode ) {//이전 릴리즈의 공지 기록이면 카운트 초기화
				SharedPreferences.Editor ed = prefs.edit();
				ed.putInt("NoticeVers", appCode);
				ed.putInt("NoticeCount", 0 );
				ed.commit();
				noticeCount = 0 ; 
			}
			
			// Example: after a new release the count is 0, so the notice shows with the tag "-1"
			// and the stored count becomes 1. The "0" default from applyAppInfo is only one
			// character long and never shows.
			if (notice.length() > 1 && noticeCount<5 ) { //공지하세요.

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

				// With ads on, the image and an extra button log code "14" and open showNotice;
				// otherwise the image is hidden.
				if (adEnabled) {//광고 이미지 클릭 시 로그 전송
					int shiftTypeCode = getShiftTypeCode(); //대표 근무코드

					imgView.setBackgroundResource(R.drawable.hanul_480x100_shift);
					imgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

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
						ed.putInt("NoticeCount", 5);
						ed.commit();
					}

				});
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
		GregorianCalendar cal = new GregorianCalendar();          
		showOverTimeTotal(cal); 
	}

    /**
     * Refreshes one year's holiday records when the server's holiday date differs from the one
     * stored under DAYHOLIDAY_<year>0000. It stages removal of that year's keys, downloads
     * "<year>_daylist.txt", and stores each "date,type,name" line by type. It writes the marker
     * and commits only when lines were read. Returns the count of records stored, as text.
     */
    private String fetchHolidays(Context mainContext, int readYear) {

    	int recordCount = 0, index = 0;

        logger.log("mylog", new StringBuffer()
                .append("backGroundTask").append(" ")
                .append(" HttpReadHolidays")
                .append("..")
                .append("readYear:")
                .append(readYear).toString());

    	String network="nothing";

    	try {
	        // Check Network
	        ConnectivityManager cManager = (ConnectivityManager) mainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // With no active network nothing is read and "0" is returned.
	        NetworkInfo mobile = cManager.getActiveNetworkInfo();
	        if(mobile!=null){
	            network = mobile.getTypeName();

                logger.log("mylog", new StringBuffer()
                        .append("backGroundTask").append(" ")
                        .append(" HttpReadHolidays")
                        .append(" network=").append("[")
                        .append(network).append("]").toString());

                // Get last called time
                String strDefKeyHolidayCalledDate = "DAYHOLIDAY_" +String.valueOf(readYear)+"0000";
                String strStoredDate = this.prefs.getString(strDefKeyHolidayCalledDate, null);

                logger.log("mylog", new StringBuffer()
                        .append("backGroundTask").append(" ")
                        .append(" HttpReadHolidays")
                        .append(" ")
                        .append("key:" ).append(strDefKeyHolidayCalledDate)
                        .append(":[").append(strAppHolidayDate).append("]")
                        .append(", strStoredDate=").append("[").append(strStoredDate).append("]").toString());

                // 저장된 갱신일이 서버의 공휴일 갱신일과 다를 때만 다시 읽음
                if( strStoredDate == null  || !strStoredDate.equals(strAppHolidayDate) ) {

                    // Clear Stored Holiday Date..
                    String sDelKey=null;
                    // Iterates a copy of the key set, so staging removals in the editor does not
                    // disturb the loop.
                    ArrayList  a = new ArrayList(this.prefs.getAll().keySet());
                    SharedPreferences.Editor editor = this.prefs.edit();
                    int intDel=0;

                    for (int ai=0 ;ai<a.size();ai++){

                        sDelKey = a.get(ai).toString();
                        // Example: for 2024 this removes keys like DAYHOLIDAY_20240101 and also
                        // the marker DAYHOLIDAY_20240000, which is written again after a
                        // successful read.
                        if( sDelKey.startsWith("DAYNORMAL_"+readYear) || sDelKey.startsWith("DAYHOLIDAY_"+readYear) || sDelKey.startsWith("DAYJELGI_"+readYear) || sDelKey.startsWith("DAYOTHER_"+readYear)) {
                            intDel++;
                            editor.remove(sDelKey);

                            logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("retrieved exists holiday's keys:").append(sDelKey).append(", del:").append(intDel).append("]").toString());
                        }
                    }

                    logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("retrieved exists holiday's delete:").append(intDel).append("]").toString());

                    // URL Access
                    String dayFileName = String.valueOf(readYear)+"_daylist.txt" ;
                    String dayLink = "http://holidays.example/daylist/"+dayFileName;

                    logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHolidays").append(" ").append("dayFileName ").append(dayFileName).append("]").toString());

                    HashMap xmlDataMap = fetchUrlLines(dayLink);
                    // The removals above are committed only together with new records; with an
                    // empty download the editor is dropped and the old records remain.
                    int dataSize = xmlDataMap.size();

                    if( dataSize > 0 ) {

                        String[] xmlData;
                        String sResult, setDateKey=null;

                        String dbgDate=null, dbgType=null,dbgTheme=null;

                        logger.log("mylog",new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(".").append(" record count=").append("[").append(dataSize).append("]").toString());
                        for( index=0; index < dataSize; index++) {

                            // Lines are stored under Integer keys 0..n−1, so the int index
                            // autoboxes to the same key.
                            sResult = xmlDataMap.get(index).toString();

                            if( sResult!=null ){

                                xmlData = sResult.split(",");
                                dbgDate=xmlData[0]; dbgType=xmlData[1]; dbgTheme=xmlData[2];
                                // Type "0" becomes DAYNORMAL_, "1" DAYHOLIDAY_, "2" DAYJELGI_ and
                                // anything else DAYOTHER_, each followed by the date field. A line
                                // with fewer than three fields throws and ends the whole refresh
                                // uncommitted.
                                if( xmlData[1].equals("0") ){ setDateKey = "DAYNORMAL_" + xmlData[0]; }
                                  else if( xmlData[1].equals("1") ){ setDateKey = "DAYHOLIDAY_" + xmlData[0]; }
                                  else if( xmlData[1].equals("2") ){ setDateKey = "DAYJELGI_" + xmlData[0]; }
                                  else { setDateKey = "DAYOTHER_" + xmlData[0]; }

                                logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(" ").append("record loop=").append("[").append(index).append("]")
                                        .append(", ").append("Date=").append("[").append(dbgDate).append("]")
                                        .append(", ").append("Type=").append("[").append(dbgType).append("]")
                                        .append(", ").append("setDateKey=").append("[").append(setDateKey).append("]")
                                        .append(", ").append("sResult=").append("[").append(sResult).append("]").toString());

                                // Set To Prefer
                                editor.putString(setDateKey, sResult);
                                // Set To Map Instance
                                this.holidayList.put(setDateKey, sResult);
                                recordCount++;
                            }
                        }

                        // Set Holiday Called Date
                        editor.putString("DAYHOLIDAY_" +String.valueOf(readYear)+"0000", strAppHolidayDate);
                        editor.commit();
                    } else {
                        logger.log("mylog", "backGroundTask HttpReadHollidays xmlDataMap.size() is 0");
                    }
                }
	        }

    	} catch(Exception e){
            // Any exception ends the refresh here; the record count reached so far is still
            // returned.
            logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays").append(" ").append("network is not avariabled.. error:").append(":").append(e.toString()).toString());
    	}

         logger.log("mylog", new StringBuffer().append("backGroundTask").append(" ").append(" HttpReadHollidays")
                 .append(" type=").append("[").append(network).append("]")
                 .append(", recCount=").append("[").append(recordCount).append("]")
                 .append(", holidayList.size=").append("[").append(this.holidayList.size()).append("]").toString());

    	return recordCount+"";
   }

    // 서버 기본 정보(없으면 기본값)를 필드에 반영
   private void applyAppInfo() {
       // Copies the server info: latest version and release, holiday and saying refresh dates, the
       // notice, ad flags and ad weekday lists. Flags are true only for the exact text "on".
       if(this.mapBaseInfo != null) {
           this.latestVersion = (String) this.mapBaseInfo.get("app_version");
           String str = (String) this.mapBaseInfo.get("app_release");
           if (str == null) {
               str = "0";
           }
           // A missing release becomes 0; non-numeric text makes Integer.valueOf throw.
           this.latestRelease = Integer.valueOf(str).intValue();

           this.strAppHolidayDate = (String) this.mapBaseInfo.get("holiday_date");   //공휴일
           this.trAppWisesayDate = (String) this.mapBaseInfo.get("wiseday_date");

           this.notice.delete(0, this.notice.length());
           this.notice.append((String) this.mapBaseInfo.get("app_notice"));

           this.BWEYE_ADS_USE_FLAG = "on".equals(this.mapBaseInfo.get("bweye_ads_use_flag"));
           this.GSEYE_ADS_USE_FLAG = "on".equals(this.mapBaseInfo.get("gseye_ads_use_flag"));
           this.adEnabled = ((this.BWEYE_ADS_USE_FLAG) || (this.GSEYE_ADS_USE_FLAG));

           this.customFullAds = "on".equals(this.mapBaseInfo.get("cust_fullad_flag"));
           this.adsDays = ((String) this.mapBaseInfo.get("cust_fullad_dows"));
           this.fullAdOn = "on".equals(this.mapBaseInfo.get("fullpage_ad_flag"));
           this.fullAdsDows = ((String) this.mapBaseInfo.get("fullpage_ad_dows"));
           this.firstShowAds = "on".equals(this.mapBaseInfo.get("firstshow_ad_flag"));

       } else{
           // Without server info the latest version equals the installed one, so checkOldVersion
           // returns true. Ads are off and full-page ads are allowed on weekdays 1–7.
           this.latestVersion = this.appVersion;
           this.latestRelease = this.appCode;
           this.strAppHolidayDate = "2017.01.01";
           this.trAppWisesayDate = "2017.01.01";
           this.notice.delete(0, this.notice.length());
           this.notice.append("0");

           this.BWEYE_ADS_USE_FLAG = false;
           this.GSEYE_ADS_USE_FLAG = false;
           this.adEnabled = false;
           this.customFullAds = false;
           this.adsDays = "0";
           this.fullAdOn = true;
           this.fullAdsDows = ",1,2,3,4,5,6,7,";
           this.firstShowAds = false;
       }
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(":[").append(this.mapBaseInfo).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strWebAppVersion=").append("[").append(this.latestVersion).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" intWebAppRelease=").append("[").append(this.latestRelease).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strAppHolidayDate=").append("[").append(this.strAppHolidayDate).append("]").append(", trAppWisesayDate=").append("[").append(this.trAppWisesayDate).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" strWebNewNotice=").append("[").append(this.notice.toString()).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" bweyeAdsUse=").append("[").append(this.BWEYE_ADS_USE_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" gseyeAdsUse=").append("[").append(this.GSEYE_ADS_USE_FLAG).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" CustAdsUse=").append("[").append(this.adEnabled).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" CustFullAds=").append("[").append(this.customFullAds).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullAdsDows=").append("[").append(this.adsDays).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullPageAdsUse=").append("[").append(this.fullAdOn).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" FullPageAdsDow=").append("[").append(this.fullAdsDows).append("]").toString());
       logger.log("mylog", new StringBuffer().append("getAppInfo()").append(" ").append(" mapBaseInfo").append(" isFirstShowAds=").append("[").append(this.firstShowAds).append("]").toString());
   }

   /**
    * Shows the overtime total for the month of date. The term positions are reread from prefs
    * first, because the summary methods use the fields.
    */
   private void showOverTimeTotal(GregorianCalendar date)
   {
       TextView btn = (TextView)findViewById(R.id.pg1_btn_overTimeTotal);
       sumTermFrom = prefs.getInt("SUMLISTTERMFROM_", 31);	// 목록 창에서 고른 합계 기간
       sumTermTo = prefs.getInt("SUMLISTTERMTO_", 30);
       HashMap totalMap = getDayTimeMap(date);
       String strDialogTitle = getResources().getString(R.string.btn_list_extratime);
       String dialogDataTotal = (String)totalMap.get("dialogDataTotal");
       dialogDataTotal = dialogDataTotal + " hr";
       btn.setText(strDialogTitle+":"+dialogDataTotal);
   }

    //이전 페이지
    private void showPreviousPage(int currentDisplayedViewChildindex) {
        // Flips only when lastShownPage is 0 or differs from the page id given, then stores that
        // id. Example: with lastShownPage holding id X, a call passing X does nothing and a call
        // passing another id flips.
        if ((lastShownPage == 0) || (lastShownPage != currentDisplayedViewChildindex)) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_left2in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right2out));
            flipper.showPrevious();
            lastShownPage = currentDisplayedViewChildindex;
        }
    }

    //다음 페이지
    private void showNextPage(int currentDisplayedViewChildindex) {
        if ((lastShownPage == 0) || (lastShownPage != currentDisplayedViewChildindex)) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_right2in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left2out));
            flipper.showNext();
            lastShownPage = currentDisplayedViewChildindex;
        }
    }

	/**
	 * Sums extra pay for the term of the displayed month. With addDay = sumTermFrom + 1 up to 31,
	 * it starts at day addDay of the previous month; with 32, it starts at day 1 of the displayed
	 * month. It ends at day sumTermTo + 1 of the displayed month, capped at the month length. Days
	 * with pay or a reason become rows.
	 */
	private HashMap getDayMoneyMap()
    {
        logger.log("mylog", ".getDayMoneyMap.start");
        HashMap dialogData = new HashMap();
        ArrayList dayArr = new ArrayList();

        int addDay = sumTermFrom + 1;
        int numberOfDay = sumTermTo + 1;   // 종료일자는 일자정보를 Include함.
        String dayKey;

        GregorianCalendar date = new GregorianCalendar(displayYear, month, 1);
        // Example: an end position of 30 means day 31, which becomes April 30 in April.
        GregorianCalendar termEnd = new GregorianCalendar(displayYear, month, Math.min(numberOfDay, date.getActualMaximum(Calendar.DAY_OF_MONTH)));	// 기간 끝
        // An addDay beyond the previous month's length rolls forward: day 30 of February 2023
        // becomes March 2.
        if (addDay > 31) { date.set(Calendar.DAY_OF_MONTH, 1); }
        else { date.add(Calendar.MONTH, -1); date.set(Calendar.DAY_OF_MONTH, addDay); }

        int offsetLoop=0;
        // Example for March with positions 20 and 19: start February 21, end March 20, and 32 − 21
        // + 20 = 31 passes. Days past March 20 are skipped by the after() test.
        if ( addDay >= 32) { offsetLoop = numberOfDay; }
        else { offsetLoop = 32 - addDay + numberOfDay; }

        long sumMoney = 0;
        int no = 0;

        for (int i = 0; i < offsetLoop; i++) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            int day = date.get(Calendar.DAY_OF_MONTH);

            if (!date.after(termEnd)) {
                dayKey = String.format("%04d", year) + String.format("%02d", month) + String.format("%02d", day);

                logger.log("mylog", new StringBuffer().append("getDayTimeMap..in(").append(i).append(") dayKey:[").append(dayKey).append("]").toString());
                long tmpMoney = this.prefs.getInt("DAYADDMONEY_" + dayKey, 0);
                String tmpMemo = this.prefs.getString("DAYMONEYREASON_" + dayKey, "");

                if ((tmpMoney > 0) || (tmpMemo.length() > 0)) {
                    no++;
                    sumMoney += tmpMoney;

                    ItemData data = new ItemData();
                    data.label = String.format("%,2d", no);
                    data.title = new StringBuffer().append(month).append(".").append(String.format("%2d", day)).toString();

                    // Example: 15000 becomes "    15,000 원", padded to width 10 with a grouping
                    // comma.
                    data.alarm = new StringBuffer().append(String.format("%,10d", tmpMoney)).append(" 원").toString();
                    data.date = tmpMemo;

                    dayArr.add(data);
                    ShiftWorkActivity2.log("mylog", new StringBuffer()
                                 .append("getDayMoneyMap").append(".").append("no:[").append(data.label).append("]")
                                 .append(", ").append("title:[").append(data.title).append("]")
                                 .append(", ").append("theme:[").append(data.alarm).append("]")
                                 .append(", ").append("memo:[").append(data.date).append("]").toString());
                }
            }

            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        String totalTime = String.format("%,10d", sumMoney);
        dialogData.put("dialogDataType", "overtime");
        dialogData.put("dialogDataTheme", "잔업내역");
        dialogData.put("dialogDataLiat", dayArr);
        dialogData.put("dialogDataTotal", totalTime);

        logger.log("mylog", new StringBuffer().append(".getDayMoneyMap").append(" array").append(" ").append("length:").append(dayArr.size()).append(", ").append("Total:").append(totalTime).toString());
        logger.log("mylog",".getDayMoneyMap.end");

        return dialogData;
    }

    /**
     * Overtime summary for the current month, independent of the month displayed.
     */
    private HashMap getTodayTimeMap(){
        return getDayTimeMap(new GregorianCalendar());
    }

    /**
     * Shows the personal-policy page in a non-cancelable dialog: the bundled asset when offline,
     * the remote page when connected. Agree sets personal_policy_agree for this session only; it
     * is not saved.
     */
    private void showPersonalPolicy() {
        View view = inflater.inflate(R.layout.dlgbox_personal_policy,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view).setCancelable(false);
        final AlertDialog policyDialog = builder.create();
        String url = "file:///android_asset/personal_policy.html";
        if (ShiftWorkActivity2.isNetworkConnected(this.appContext)) {
            url = "http://policy.example/shift1/policy/personal_policy.html";
        }
        TextView title = (TextView)view.findViewById(R.id.tv_dlgbox_personal_policy_title);
        WebView content = (WebView)view.findViewById(R.id.wv_dlgbox_personal_policy_content);
        title.setText(R.string.msgbox_title_personal_policy);
        content.setWebViewClient(new WebViewClient());
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        content.loadUrl(url);
        ((Button) view.findViewById(R.id.btn_dlgbox_personal_policy_btm_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { ShiftWorkActivity.this.personal_policy_agree = true;policyDialog.dismiss(); }
        });

        policyDialog.show();
    }

    /**
     * Same term walk as getDayMoneyMap but over DAYADDTIME_ hours and DAYREASON_ memos, for the
     * month of the given date rather than the displayed month.
     */
    private HashMap getDayTimeMap(GregorianCalendar date)
    {
        logger.log("mylog", ".getDayTimeMap.start");
        HashMap dialogData = new HashMap();
        ArrayList dayArr = new ArrayList();
        int addDay = sumTermFrom + 1;
        int numberOfDay = sumTermTo + 1;   // 종료일자는 일자정보를 Include함.
        String dayKey;

        date = new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        GregorianCalendar termEnd = new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), Math.min(numberOfDay, date.getActualMaximum(Calendar.DAY_OF_MONTH)));	// 기간 끝
        if (addDay > 31) { date.set(Calendar.DAY_OF_MONTH, 1); }
        else { date.add(Calendar.MONTH, -1); date.set(Calendar.DAY_OF_MONTH, addDay); }

        int offsetLoop=0;
        if ( addDay >= 32) { offsetLoop = numberOfDay; }
        else { offsetLoop = 32 - addDay + numberOfDay; }

        float sumTime = 0.0f;
        int no = 0;

        for (int i = 0; i < offsetLoop; i++) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            int day = date.get(Calendar.DAY_OF_MONTH);

            if (!date.after(termEnd)) {
                // "%4d" pads with spaces rather than zeros; four-digit years give the same key as
                // "%04d".
                dayKey = String.format("%4d", year) + String.format("%02d", month) + String.format("%02d", day);

                logger.log("mylog", new StringBuffer().append("getDayTimeMap..in(").append(i).append(") dayKey:[").append(dayKey).append("]").toString());
                float tmpTime = this.prefs.getFloat("DAYADDTIME_" + dayKey, 0.0f);
                String tmpMemo = this.prefs.getString("DAYREASON_" + dayKey, "");

                if ((tmpTime > 0.0f) || (tmpMemo.length() > 0)) {
                    no++;
                    sumTime += tmpTime;

                    ItemData data = new ItemData();
                    data.label = String.format("%,2d", no);
                    data.title = new StringBuffer().append(month).append(".")
                            .append(String.format("%2d", day)).toString();
                    // Example: 2.5 hours becomes "2.50 hr" with "%,3.2f".
                    data.alarm = new StringBuffer().append(String.format("%,3.2f", tmpTime)).append(" hr").toString();
                    data.date = tmpMemo;

                    dayArr.add(data);
                    ShiftWorkActivity2.log("mylog", new StringBuffer()
                                 .append("getDayTimeMap").append(".").append("no:[").append(data.label).append("]")
                                 .append(", ").append("title:[").append(data.title).append("]")
                                 .append(", ").append("theme:[").append(data.alarm).append("]")
                                 .append(", ").append("memo:[").append(data.date).append("]").toString());
                }
            }

            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        String totalTime = String.format("%,3.2f", sumTime);
        dialogData.put("dialogDataType", "overtime");
        dialogData.put("dialogDataTheme", "잔업내역");
        dialogData.put("dialogDataLiat", dayArr);
        dialogData.put("dialogDataTotal", totalTime);

        logger.log("mylog", new StringBuffer().append(".getDayTimeMap").append(" array").append(" ").append("length:").append(dayArr.size()).append(", ").append("Total:").append(totalTime).toString());
        logger.log("mylog",".getDayTimeMap.end");

        return dialogData;
    }

    // 유니세프 광고 영역 클릭 시 유니세프 홈페이지 열기
    private void showUnicefAd() {
        logger.log("mylog", "ShiftWorkActivity showUnicef(). start");
        this.adLayout = ((RelativeLayout)findViewById(R.id.page1AdLayout));
        this.adLayout.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View v)
                {
                    ShiftWorkActivity.this.logger.log("mylog", "ShiftWorkActivity showUnicef(). onClick()");
                    Uri unicef_link = Uri.parse("http://www.unicef.or.kr");
                    Intent myIntent = new Intent("android.intent.action.VIEW", unicef_link);
                    ShiftWorkActivity.this.startActivity(myIntent);
                }
        });
        logger.log("mylog", "ShiftWorkActivity showUnicef(). end");
    }

    // dp 값을 픽셀로 변환
    public static int dpToPx(Context context, int dp) {
        float px = 0.0f ;

        try {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }catch(Exception e) { }

        return (int)px;
    }

    /**
     * Shows the year-rest count from getRestUsedMap(3) as "title:value 일".
     */
    private void showYearRestTotal()
    {
        TextView btn = (TextView)findViewById(R.id.pg1_btn_yearRestTotal);

        HashMap totalMap = getRestUsedMap(3);

        String strDialogTitle = getResources().getString(R.string.btn_list_yearRest);
        String dialogDataTotal = (String)totalMap.get("dialogDataTotal");
        dialogDataTotal = dialogDataTotal + " 일";
        btn.setText(strDialogTitle+":"+dialogDataTotal);
    }

	/**
	 * Overwrites memoFile with an object stream holding up to 1000 days of data back from today,
	 * and closes both streams in finally. Returns the number of days written; 0 if the file cannot
	 * be opened.
	 */
	private int writeMemoFile(File memoFile) {
		int cnt = 0;
		ShiftWorkActivity2.log("mylog", "makeMemo2file Start, count:" + cnt);
		cnt = 0;
		ObjectOutputStream out = null;
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(memoFile);
			out = new ObjectOutputStream(fout);
			cnt = writeDayMemos(out, 1000);
			out.flush();
			ShiftWorkActivity2.log("mylog", "makeMemo2file ..write complete"
							+ memoFile.getAbsolutePath());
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

	/**
	 * Counts days from January 1 of displayYear through as many days as this.calendar's day of
	 * year. Category 3 counts year-rest flags and 4 month-rest flags; any other category counts
	 * none. Example: started on day 64 with 2023 displayed, it scans January 1 to March 5 2023.
	 */
	private HashMap getRestUsedMap(int category) {
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.start");
		HashMap map = new HashMap<>();
		ArrayList array = new ArrayList<>();

		GregorianCalendar startDate = new GregorianCalendar();
		startDate.set(displayYear, 0, 1);

		int nowTatalDays = this.calendar.get(GregorianCalendar.DAY_OF_YEAR);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.nowTatalDays:" + nowTatalDays);
		boolean bFlag = false;
		
		int no = 0;
		for (int i = 0; i < nowTatalDays; i++) {
			bFlag = false;
			int y = startDate.get(GregorianCalendar.YEAR);
			int m = startDate.get(GregorianCalendar.MONTH);
			int d = startDate.get(GregorianCalendar.DAY_OF_MONTH);
			String sy = String.format("%04d", y);
			String sm = String.format("%02d", m + 1);
			String sd = String.format("%02d", d);

			String sDate = sy + sm + sd;
			boolean b1 = false;
			// getBoolean throws ClassCastException if the key holds another type; that case counts
			// as not used.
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
				// The title is "yy.MM.dd" taken from y − 2000, e.g. 2024-03-05 becomes "24.03.05".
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
		// Example: 5 days becomes "  5" with "%,3d".
		String totalString = String.format("%,3d", no);
		
		map.put("dialogDataType", "rest_used");
		map.put("dialogDataTheme", "연차/월차 내역");
		map.put("dialogDataLiat", array);
		map.put("dialogDataTotal", totalString);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap array length:" + array.size() + ", Total:" + totalString);
		ShiftWorkActivity2.log("mylog", ".getRestUsedMap.end");
		return map;
	}

	/**
	 * Stores the default display's size in pixels and its density figures, which every layout
	 * calculation uses.
	 */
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

	/**
	 * Plain GET with a 10-second connect timeout and no caching. On HTTP 200 every line is stored
	 * under keys 0..n−1. Any failure is ignored and the lines read so far are returned, so a
	 * failed request returns an empty map.
	 */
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
		// Copies the map's keys into the shared shift fields and returns the same map. A null or
		// empty map leaves the fields as they were. teamCount, partCount and shiftCount must be
		// present numeric strings, or Integer.parseInt throws.
		if (map != null && map.size() > 0) {
			workShift = (String) map.get("workShift");
			workShiftName = (String) map.get("workShiftName");
			shiftPartName = (String) map.get("shitPartName");
			shiftRule = (String) map.get("startDate");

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

	/**
	 * Reads up to memoCount objects and splits each at the first "=". Values are stored by key
	 * prefix as int, float, boolean or string; a string value "null" and lines with no "=" are
	 * skipped. The end of the stream stops quietly, and what was read is committed in finally.
	 * Returns the number of objects read, not days.
	 */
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
					// The limit of 2 keeps later "=" signs in the value: "DAYMEMO_20240305=a=b"
					// restores the memo "a=b".
					ds = line.split("=", 2);
					if (ds.length > 1) {
						sKey = ds[0];
						sValue = ds[1];
						ShiftWorkActivity2.log("mylog", 
								"getfile2DataByLoop\tdayKey:" + sKey + ", dayVal:" + sValue);
						// Example: "DAYADDTIME_20240305=1.5" is stored as the float 1.5, and
						// "DAYEXTALARM_…=true" as the boolean true.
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
						else if (!"null".equals(sValue))	// 백업의 "null" 은 값이 없던 것
							editor.putString(sKey, sValue);
					}
					// The editor is not committed yet, so this logs the value stored before the
					// restore.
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
			logger.logException(fe);
		} finally {
			editor.commit();
			ShiftWorkActivity2.log("mylog", "getfile2DataByLoop editor finally commit [" + cnt + "]");
		}
		ShiftWorkActivity2.log("mylog", "getfile2DataByLoop End, count:" + cnt);
		return cnt;
	}

	/**
	 * Loads the AdMob banner; its load and failure callbacks update adLoaded and call
	 * showBannerRolling2.
	 */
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
			public void onAdFailedToLoad(LoadAdError error) {
				adLoaded = false;

				int code = error.getCode();
				error.getMessage();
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

	/**
	 * Sensor fields by type: accelSensor holds the orientation sensor, accelerometer the
	 * accelerometer and magnetSensor the proximity sensor. registerSensors pairs them with the
	 * no-op, tilt-flip and proximity listeners created here.
	 */
	private void initSensors() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		accelListener = new IdleSensorListener();
		flipSensorListener = new FlipListener();
		sensorListener = new FlipSensorListener();
	}

	/**
	 * Returns an ACTION_SEND mail intent. It is pinned to the first installed app whose package or
	 * activity name contains the keyword; with no match it stays open for the chooser.
	 */
	private Intent buildShareIntent(String packageKeyword) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");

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

	/**
	 * Restores from shiftwork/memo_bak on external storage when the storage is writable and the
	 * folder exists. It reads 1000 × 17 objects, matching the 17 objects per day writeDayMemos
	 * writes for up to 1000 days. Returns the object count; errors are only logged.
	 */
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
						count = restoreMemoData(ois, 1000 * 17);	// 백업은 하루에 17개 객체 (1000일)
						ShiftWorkActivity2.log("mylog", "makefile2Memo ..read (" + filePath.getAbsolutePath() + ") complete");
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

	/**
	 * Runs the restore on a new thread and does not redraw afterwards, so restored memos appear on
	 * the next drawCalendar.
	 */
	private void loadMemoInBackground() {
		Thread saverThread = new Thread(new Runnable() {
			public void run() {
				loadMemoBackup();
			}
		});
		saverThread.start();
	}

	/**
	 * Registered in onResume and removed in onPause, so the listeners only receive events while
	 * the screen is in front.
	 */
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

	/**
	 * Reopens the "ShiftWorkpref" store and rereads Workshift_Count, keeping the current value
	 * when the key is missing.
	 */
	private void loadPreferences() {
		// SharedPreferences 객체만든다
		prefs = getSharedPreferences("ShiftWorkpref", 0);
		// load saved data
		prefs.getString("Companylist_ID", "");
		workshiftCount = prefs.getInt("Workshift_Count", workshiftCount);

	}

	/**
	 * Called from onStop; stores the combined company code under Companylist_ID and CompanyYYYYMM.
	 */
	private void saveSettings() {
		// SharedPreferences 객체만든다
		prefs = getSharedPreferences("ShiftWorkpref", 0);
		SharedPreferences.Editor mEditor;
		mEditor = prefs.edit();

		mEditor.putString("Companylist_ID", companyCode);
		mEditor.putString("CompanyYYYYMM", companyCode);
		mEditor.commit();
	}

	/**
	 * Backs up per-day data to shiftwork/memo_bak on external storage, creating the folder and
	 * file when missing. If the file already existed it asks first: the positive "닫기" button
	 * cancels and the negative "실행" button runs the backup thread; a newly created file is written
	 * at once.
	 */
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

	/**
	 * Cauly banner failure callback: it logs and lets showBannerRolling2 pick the banner to show.
	 */
	@Override
	public void onFailedToReceiveAd(CaulyAdView ad, int eCode, String eMsg) {
		caulyFailed = false;
		logger.logCaller("mylog", className + ", Cauly onFailedToReceiveAd.. eCode:" + eCode + ", eMsg:" + eMsg);
		showBannerRolling2();
	}

	/**
	 * Sends the configuration log only when the stored config_date is later than today. Both are
	 * zero-padded "yyyy-MM-dd" text, so compareTo orders them by date, and the default (today)
	 * sends nothing. Returns null.
	 */
	public String sendLogData(String companyName) {
		ShiftWorkActivity2.log("mylog", "HttpPostLogData start..");
		try {
			String mConfirmDate = prefs.getString("config_date", dateFormat);
			ShiftWorkActivity2.log("mylog", "HttpPostLogData config_date:[" + mConfirmDate + "], mToday:[" + dateFormat + "]");
			if (mConfirmDate.compareTo(dateFormat) > 0) {
				String cBuffer = prefs.getString("config_Msg", "not_config");
				// A missing or empty stored message is rebuilt from the device and screen size
				// before sending.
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

	/**
	 * Shows the permission explanation, with the HTML legacy mode on API 24+. Its button closes
	 * the dialog and requests the listed permissions with request code 2101, the code
	 * onRequestPermissionsResult checks.
	 */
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

	/**
	 * Returns the line number when READ_PHONE_NUMBERS is granted, otherwise ""; the result becomes
	 * userKey for the server logs.
	 */
	public String getPhoneNumber() {
		int permissionResult = ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_NUMBERS");
                          ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE");
		if (PackageManager.PERMISSION_GRANTED == permissionResult) {
			TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService(
					Context.TELEPHONY_SERVICE);
			return telephonyManager2.getLine1Number();
		} else {
			return "";
		}
                 }

     /**
      * Adds an AdFit banner to the page-2 ad container, bottom-aligned, refreshing every 40
      * seconds. Load and failure update adbarLoaded and call showBannerRolling2; a click sends log
      * code "21".
      */
     public void initAdfitBanner() {
        logger.logCaller("mylog", className + ". initAdfitAd.. start.");
                  adContainer = (RelativeLayout) findViewById(R.id.page2AdLayout);
                  bannerAd = new BannerAdView(this);

                  // 애드핏 광고 관련하여 listener를 통해 광고 수신 및 오류에 대한 이벤트를 처리할 수 있다.
                  bannerAd.setAdListener(new com.kakao.adfit.ads.AdListener() {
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
		// The first Back press only shows the toast and arms adsShown; a press while it is armed
		// leaves through the default Back handling.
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

		// The logger and helpers are created first, since almost every later method logs through
		// logger and setupViews draws through companyInfo and dataManager.
		logger = new ShiftWorkActivity2();
		companyInfo = new MainTitleSetter(this);
		uiHelper = new ShiftWorkDbAdapter(this);
		dataManager = new DataManager();


		className = this.getClass().getSimpleName();
		Log.i("mylog", " onCreate start ");

		// The order matters: initializeActivity reads the server info and creates the vectors,
		// checkOldVersion sets showCrossPromo, and setupViews then builds the pages that rely on
		// both.
		initializeActivity();

          initAdfitBanner();

          initAdmob();

		checkOldVersion();

		initSensors();
		setupViews();

			checkPermission(appContext);

			scheduleJob();

		// The server flag firstshow_ad_flag chooses between the house ad and the notice at start.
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
		// Any id passed to the framework dialog API gets an empty AlertDialog; the real dialogs
		// come from createDialog.
		return new AlertDialog.Builder(this).create();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);

		// Every menu title is wrapped in a black text span.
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
			// Sends the closing log (code "99") and ignores any failure, then releases both banner
			// views.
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
			adMobView.destroy();
            adMobView = null;
        }
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Example: with ",1,2,3,4,5,6,7," a Wednesday (3) matches ",3", but a Sunday (0) never
			// matches, because the list holds no ",0".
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
			// Posts the exit confirmation through dialogHandler (message 1).
			dialogHandler.sendEmptyMessageDelayed(1, 0);
		}
		// Returns false for every key, Back included.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Dispatch uses the item's order from the menu resource, not its id.
		int id = item.getOrder();
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onOptionsItemSelected.. seq:" + id + ", ids:" + item.getItemId());
		switch (id) {
		case 1: // Setting
			openSettings();
			// loadSettings runs right after starting the settings screen, before any change there;
			// onResume reloads the settings when this activity returns.
			loadSettings(calendar);
                          return true;
		case 2:
			shareApp();
			return true;
		case 3:
			showImprovementRequest();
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

		// noticeShown is false only after showNotice, which skips one full reload. Otherwise
		// settings, sensors, theme, title and both pages are rebuilt on every resume.
		if (noticeShown) {
			loadSettings(calendar); // 설정데이터 로드
			loadPreferences(); // 저장된 설정을 읽어온다
			registerSensors(); // 기존 사용하던 센서값 등록

			lightTheme = ("white".equals(screenTheme)) ? true : false;
			setMainTitle(); // Title 적용

			// Draw Calendar
			drawTodayBox2(calendar);
			drawCalendar(displayYear, month, 1);
			drawMonth(displayYear, month, 1);

			String selCompany = "POSCO_43_";
			// The loop bound comes from companyNames but it also indexes companyIds, so the two
			// arrays must be the same length and in the same order.
			for (int i = 0; i < companyNames.length; i++) {
				if (companyCode2.equals(companyIds[i])) {
					selCompany = companyNames[i];
					break;
				}
			}

			Toast.makeText(getApplicationContext(), selCompany, Toast.LENGTH_SHORT).show();

			sendLogData(selCompany); // 로그 전송을 한다.
		}

		// Set back to true, so only the one resume after showNotice skips the redraw.
		noticeShown = true;
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity onResume end ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveSettings();

	}

    /**
     * Builds and shows a dialog by id; null message and title get default texts. Case 2 returns an
     * already shown progress dialog, case 5 returns null once the policy result is "OK", and ids
     * 6, 8 and any other unlisted id return null without showing anything.
     */
    protected Dialog createDialog(int id, String msg, String title) {
        Dialog dialog = null;
        if(msg == null) {
            msg = "향후 제공 기능입니다.";
        }
        if(title==null) {
            title ="향후 제공예정 기능.";
        }
        switch(id) {
            // yes / no message
            case 0:
            dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(ShiftWorkActivity.this, "OK", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(ShiftWorkActivity.this, "Cancel", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
            break;
            // cancelable message with OK
            case 1:
                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .create();
                break;
            // waiting progress dialog, shown here and returned directly
            case 2:
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(title);
                progressDialog.setIcon(android.R.drawable.ic_dialog_info);
                progressDialog.setMessage(msg);
                progressDialog.show();
                return progressDialog;
            // message with OK
            case 4:
                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .create();
                break;
            // policy confirmation, only until it has been confirmed
            case 5:
                // The policy dialog appears only until ConfirmResult holds "OK"; its OK sends the
                // confirmation mail and CLOSE finishes the activity.
                if("OK".equals(prefs.getString("ConfirmResult", null))) return null;
                // Policy 메시지 출력
                View dlgView = getLayoutInflater().inflate(R.layout.show_policy, null);
                TextView message = (TextView)dlgView.findViewById(R.id.showpolicy_text);
                message.setText(msg);

                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setCancelable(true)
                    .setView(dlgView)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            sendConfirmMail();
                        }
                    })
                    .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ShiftWorkActivity.this.finish();
                        }
                    })
                    .create();
                break;

            // ring time selection
            case 3:
                // The preselected row is the position of the stored keyRingTime in ringTimeValues,
                // 0 when absent. Picking a row stores its id and puts its short label on the alarm
                // button; ringTimeNames and ringTimeValues must be index-aligned with
                // R.array.ringTime_desc.
                String str = settingsPrefs.getString("keyRingTime", "BEFORE_000");
                int select = 0;
                // 전체 행 수를 이용해서 select 값 구한다.
                for(int i=0,total=ringTimeValues.length; i < total; i++) {
                    if(ringTimeValues[i].equals(str)) {
                        select = i;
                        break;
                    }
                }

                dialog = new AlertDialog.Builder(this)
                       .setIcon(android.R.drawable.ic_dialog_alert)
                       .setTitle("벨소리 시간지정")
                       .setSingleChoiceItems(R.array.ringTime_desc, select, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int item) {
                              String itemName = ringTimeNames[item];
                              String itemValue = ringTimeValues[item];
                              SharedPreferences.Editor editor = settingsPrefs.edit();
                              editor.putString("keyRingTime", itemValue);
                              editor.commit();
                              Button btnSetRingTime = (Button)findViewById(R.id.btn_AlramButton01);
                              btnSetRingTime.setText(itemName+"♬");
                              dialog.dismiss();
                           }
                       })
                       .create();
            break;

            // notice popup window
            case 7:
                View dlgView3 = getLayoutInflater().inflate(R.layout.popup_window, null);
                 TextView textMsg = (TextView) dlgView3.findViewById(R.id.tv_notice_msg);
                 ImageView imgView = (ImageView) dlgView3.findViewById(R.id.iv_notice_img);
                 textMsg.setText(msg);
                 imgView.setBackgroundResource( R.drawable.ads_notice );
                // With ads on, the image and an extra button log code "12" and open showNotice;
                // otherwise the image is hidden.
                if(adEnabled) {
                    int shiftTypeCode = getShiftTypeCode();
                    imgView.setBackgroundResource( R.drawable.hanul_480x100_shift);
                    imgView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                logger.sendStartLog(userKey, "12", appVersion, appCode, companyCode2);
                                showNotice();
                            }catch (Exception e) {
                                logger.logException(e);
                            }
                        }
                });
                }else {
                    imgView.setVisibility(View.GONE);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title);
                builder.setIcon(android.R.drawable.ic_menu_info_details);
                builder.setView(dlgView3);
                builder.setPositiveButton("닫기",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("홈페이지", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri myUri = Uri.parse("http://blog.example/");
                        Intent intent = null;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, myUri);
                            startActivity(intent);
                        } catch (Exception e) {
                            //url이 잘못 되었을경우 이쪽으로 넘어옴...
                        }
                    }});

                  if(adEnabled) {
                      builder.setNegativeButton("라식문의",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                logger.sendStartLog(userKey, "12", appVersion, appCode, companyCode2);
                                showNotice();
                            }catch (Exception e) {
                                logger.logException(e);
                            }
                        }});

                   }
                  dialog = builder.create();
            break;

         // text input
         case 9:
           // Text input prefilled with editWorkText: "닫기" stores the typed text in editWorkText,
           // and "취소" leaves it unchanged. setDayMenu's Save then uses it for spinner position 99.
           final EditText todayMemo = new EditText(appContext);
           todayMemo.setText(editWorkText);
           dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setView(todayMemo)
                .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        editWorkText = todayMemo.getText().toString();
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();

        break;
        default:
            return dialog;
        }
        dialog.show();
        return dialog;
    }
}
