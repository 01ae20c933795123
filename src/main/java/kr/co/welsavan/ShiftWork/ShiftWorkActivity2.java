package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 로그, 서버 통신, 근무 날짜 계산을 돕는 일반 클래스 (Activity 가 아님).
 * new ShiftWorkActivity2() 로 만들고, Context 가 필요한 곳은 인자로 받는다.
 *
 * 서버 통신 규약 (앱 자체 데이터 서버, 평문 HTTP, UTF-8, 연결/읽기 제한시간 각 10초)
 *   기본 주소 : http://shiftwork-data.example
 *
 *   GET  /appinfo/appinfo.txt
 *        응답 200, 본문은 한 줄에 하나씩 "key=value" (첫 '=' 에서 나눔, key 는 앞뒤 공백 제거,
 *        '=' 가 없는 줄은 무시). 쓰는 key : app_version, app_release, holiday_date, wiseday_date,
 *        app_notice, bweye_ads_use_flag, gseye_ads_use_flag, cust_fullad_flag, cust_fullad_dows,
 *        fullpage_ad_flag, fullpage_ad_dows, firstshow_ad_flag.
 *        -> initAppInfo() 가 그 맵을 돌려준다. 200 이 아니거나, 실패하거나, 줄이 하나도 없으면 null.
 *
 *   GET  /weather/weather.txt?place=<UTF-8 로 URL 인코딩한 지역>
 *        응답 200, 본문은 "key=value" 줄 (위와 같은 규칙). 예) 내일9=맑음,20.0도  모레9=흐림,18.0도
 *        -> getWeatherMap() 이 그 맵을 돌려준다. 실패하면 null.
 *
 *   POST /log/start    (sendStartLog)     본문: userKey=..\ncode=..\nappVersion=..\nappCode=..\ncompany=..\n
 *   POST /log/inquiry  (requestInquiry)   본문: /log/start 와 같은 필드
 *   POST /log/msg      (sendServerMsgAsync) 본문: userKey=..\nmsg=..
 *        (msg 는 마지막 필드이며 "msg=" 뒤부터 본문 끝까지가 값이다)
 *        Content-Type: text/plain; charset=UTF-8. 응답 본문은 읽지 않는다 (응답 코드만 받음).
 *        새 백그라운드 쓰레드에서 보내며, 실패해도 로그만 남기고 예외를 던지지 않는다.
 */
public class ShiftWorkActivity2 {

	/**
	 * Plain http: on API 28 and above, the app's network security config must allow cleartext to
	 * this host.
	 */
	private static final String SERVER_URL = "http://shiftwork-data.example";
	/**
	 * Applied separately to connect and to read; initAppInfo waits TIMEOUT * 2 = 20000 ms to cover
	 * both.
	 */
	private static final int TIMEOUT = 10000;		// 연결, 읽기 제한시간 (ms)

	public ShiftWorkActivity2() {
	}

	// ---------------------------------------------------------------- 로그

	/**
	 * 안드로이드 로그로 남긴다. 어떤 쓰레드에서 불러도 되고 예외를 던지지 않는다.
	 */
	public static void log(String tag, String msg) {
		try {
			// A null msg becomes "null", because Log rejects a null message. The catch also
			// swallows the "not mocked" exception of plain JVM unit tests.
			Log.d(tag, String.valueOf(msg));
		} catch (Exception e) {
		}
	}

	/**
	 * verbose 로그.
	 */
	public static void v(String tag, String msg) {
		try {
			Log.v(tag, String.valueOf(msg));
		} catch (Exception e) {
		}
	}

	/**
	 * 광고 콜백 등에서 부르는 로그.
	 */
	public void logCaller(String tag, String msg) {
		log(tag, msg);
	}

	/**
	 * 예외를 로그로 남긴다.
	 */
	public void logException(Exception ex) {
		try {
			Log.e("mylog", "Exception:[" + ex + "]", ex);
		} catch (Exception e) {
		}
	}

	/**
	 * 오류를 로그로 남긴다.
	 */
	public void logError(Exception ex) {
		try {
			Log.e("mylog", "Error:[" + ex + "]", ex);
		} catch (Exception e) {
		}
	}

	// ---------------------------------------------------------------- 단말 상태

	/**
	 * 권한 안내에서 요청하는 권한이 모두 허용되었는지 확인한다. API 23 미만은 항상 true.
	 * SYSTEM_ALERT_WINDOW 는 Settings.canDrawOverlays 로 확인한다.
	 */
	public static boolean checkPermissions(Context context) {
		// Before API 23, permissions are granted at install time, and checkSelfPermission and
		// canDrawOverlays do not exist.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;
		String[] permissions = {
				"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
				"android.permission.READ_CONTACTS", "android.permission.CAMERA",
				"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE" };
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return Settings.canDrawOverlays(context);
	}

	/**
	 * 활성 네트워크가 있고 연결되어 있으면 true.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * 서버로 보낼 단말 정보 한 줄 (모델, OS 버전, 앱 코드, 화면 크기). null 을 돌려주지 않는다.
	 */
	public String buildConfigString(Context context, int screenWidth, int screenHeight) {
		int appCode = 0;
		try {
			// On failure appCode stays 0 and the string shows "v1r0".
			appCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			logException(e);
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Example: "폰:(<model>,13,v1r57, size:1080x1920x480x3.0)". density is a float, so it
		// always carries a decimal.
		StringBuffer sb = new StringBuffer();
		sb.append("폰:(");
		sb.append(Build.MODEL);
		sb.append(",");
		sb.append(Build.VERSION.RELEASE);
		sb.append(",");
		sb.append("v1r");
		sb.append(appCode);
		sb.append(", size:");
		sb.append(screenWidth);
		sb.append("x");
		sb.append(screenHeight);
		sb.append("x");
		sb.append(metrics.densityDpi);
		sb.append("x");
		sb.append(metrics.density);
		sb.append(")");
		return sb.toString();
	}

	// ---------------------------------------------------------------- 근무 날짜 계산

	/**
	 * 2페이지 세 표(1~10일, 11~20일, 21일~)의 날짜 칸 수. 세번째 표는 21~31일 (월말 이후는 다음달 1일부터).
	 */
	public int getWorkTypeCode(int workType) {
		// Type 2 is the third table, 21~31, with 11 cells; the first two tables cover 10 days
		// each.
		if (workType == 2)
			return 11;
		return 10;
	}

	/**
	 * "yyyyMMdd" 문자열을 달력으로 바꾼다.
	 */
	public GregorianCalendar createCalendarFromString(String yyyyMMdd) {
		// Needs 8 leading digits, else StringIndexOutOfBoundsException or NumberFormatException.
		// "20250109" gives 2025.1.9 (month index 0).
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		return new GregorianCalendar(year, month - 1, day);
	}

	/**
	 * 년, 월(0부터), 일로 달력을 만든다. 범위를 넘는 값은 앞뒤 달로 넘어간다 (lenient).
	 */
	public GregorianCalendar createCalendarFromInts(int year, int month0, int day) {
		// Example: (2025, 12, 1) becomes 2026.1.1, and day 0 becomes the last day of the previous
		// month.
		return new GregorianCalendar(year, month0, day);
	}

	/**
	 * start 일부터 target 일까지의 날짜 수를 반복 주기(cycle)로 나눈 나머지 (0 ~ cycle-1).
	 * 시각과 서머타임에 상관없이 달력 날짜로 센다. target 이 start 보다 앞서도 음수가 되지 않는다.
	 */
	public int getDaysLeft(Calendar start, Calendar target, int cycle) {
		// Example: start 2011.7.1, target 2011.6.26, cycle 20: days = -5, -5 % 20 = -5, plus 20
		// gives 15. A cycle of 0 throws ArithmeticException.
		long days = toDayNumber(target) - toDayNumber(start);
		int left = (int) (days % cycle);
		if (left < 0)
			left += cycle;
		return left;
	}

	// 달력의 년월일을 UTC 기준 1970.1.1 부터의 날짜 수로 바꾼다.
	private static long toDayNumber(Calendar cal) {
		// UTC has no DST and clear() zeroes the time of day, so each date is an exact multiple of
		// 86400000 ms; e.g. 1970.1.2 gives 1.
		GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		return Math.floorDiv(utc.getTimeInMillis(), 86400000L);
	}

	/**
	 * 근무 이름을 달력 칸에 맞게 자른다. maxLength 는 최대 글자 수 (0 이면 자르지 않음),
	 * keepWhole 이 true 이면 (D2, G2 같은 두 글자 근무) 자르지 않는다.
	 */
	public String trimForDisplay(String label, int maxLength, boolean keepWhole) {
		// Example: "야간특근" with maxLength 3 gives "야간특". A null label gets through only via the
		// first two conditions; otherwise length() throws.
		if (maxLength <= 0 || keepWhole || label.length() <= maxLength)
			return label;
		return label.substring(0, maxLength);
	}

	// ---------------------------------------------------------------- 서버 통신

	/**
	 * 서버 기본 정보(appinfo.txt)를 읽어 맵으로 돌려준다. 실패하면 null (호출한 쪽이 기본값을 쓴다).
	 * 메인 쓰레드에서 불리므로 작업 쓰레드에서 받고, 제한시간 안에서 기다린다.
	 */
	public HashMap initAppInfo(Context context) {
		// Network I/O on the main thread throws NetworkOnMainThreadException, so the fetch runs on
		// its own thread while the caller blocks in get().
		FutureTask<HashMap> task = new FutureTask<HashMap>(new Callable<HashMap>() {
			public HashMap call() throws Exception {
				return readKeyValues(SERVER_URL + "/appinfo/appinfo.txt");
			}
		});
		HashMap appInfo = null;
		try {
			new Thread(task).start();
			appInfo = task.get(TIMEOUT * 2, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			// Interrupts the worker; a blocking socket read may ignore this, but the 10 s connect
			// and read timeouts still end that thread.
			task.cancel(true);
			log("mylog", "initAppInfo failed:[" + e + "]");
		}
		// An empty reply counts as a failure, so callers fall back to their defaults.
		if (appInfo != null && appInfo.isEmpty())
			appInfo = null;
		log("mylog", "initAppInfo appInfo=[" + appInfo + "]");
		return appInfo;
	}

	/**
	 * 지역의 날씨 맵 ("내일9", "모레9" -> "날씨,온도"). 작업 쓰레드에서 불린다. 실패하면 null.
	 */
	public HashMap getWeatherMap(String place) {
		HashMap weather = null;
		try {
			// URLEncoder uses form encoding, so a space becomes '+'. A null place throws here and
			// the method returns null.
			weather = readKeyValues(SERVER_URL + "/weather/weather.txt?place=" + URLEncoder.encode(place, "UTF-8"));
		} catch (Exception e) {
			log("mylog", "getWeatherMap failed:[" + e + "]");
		}
		return weather;
	}

	/**
	 * 시작/이벤트 로그를 보낸다 (백그라운드).
	 */
	public void sendStartLog(String userKey, String code, String appVersion, int appCode, String company) {
		postAsync("/log/start", logBody(userKey, code, appVersion, appCode, company));
	}

	/**
	 * 상담 문의 로그를 보낸다 (백그라운드).
	 */
	public void requestInquiry(String userKey, String code, String appVersion, int appCode, String company) {
		postAsync("/log/inquiry", logBody(userKey, code, appVersion, appCode, company));
	}

	// 시작/문의 로그의 본문
	private static String logBody(String userKey, String code, String appVersion, int appCode, String company) {
		// Values are joined unescaped. A null becomes "null", and a '\n' inside a value starts a
		// new field line.
		return "userKey=" + userKey + "\ncode=" + code + "\nappVersion=" + appVersion
				+ "\nappCode=" + appCode + "\ncompany=" + company + "\n";
	}

	/**
	 * 단말 정보 메시지를 보낸다 (백그라운드).
	 */
	public void sendServerMsgAsync(String userKey, String msg) {
		postAsync("/log/msg", "userKey=" + userKey + "\nmsg=" + msg);
	}

	// 새 쓰레드에서 POST 한다. 예외를 던지지 않는다.
	private void postAsync(final String path, final String body) {
		try {
			new Thread(new Runnable() {
				public void run() {
					HttpURLConnection conn = null;
					try {
						conn = (HttpURLConnection) new URL(SERVER_URL + path).openConnection();
						conn.setConnectTimeout(TIMEOUT);
						conn.setReadTimeout(TIMEOUT);
						conn.setUseCaches(false);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
						// getResponseCode sends the request and waits for the reply; the POST is
						// not complete until this returns.
						log("mylog", "post " + path + " response=[" + conn.getResponseCode() + "]");
					} catch (Exception e) {
						log("mylog", "post " + path + " failed:[" + e + "]");
					} finally {
						if (conn != null)
							conn.disconnect();
					}
				}
			}).start();
		} catch (Exception e) {
			log("mylog", "post " + path + " not started:[" + e + "]");
		}
	}

	// GET 으로 "key=value" 줄을 읽어 맵으로 돌려준다. 200 이 아니면 null.
	private static HashMap readKeyValues(String address) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setUseCaches(false);
			// A connection failure throws IOException to the caller; only a non-200 status returns
			// null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			HashMap map = new HashMap();
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Splits at the first '='. The rest, including any further '=', is the value,
				// untrimmed. " 내일9 =맑음" gives key "내일9". A later duplicate key overwrites the
				// earlier one.
				int pos = line.indexOf('=');
				if (pos <= 0)
					continue;
				String key = line.substring(0, pos).trim();
				if (key.length() > 0)
					map.put(key, line.substring(pos + 1));
			}
			br.close();
			return map;
		} finally {
			conn.disconnect();
		}
	}
}
