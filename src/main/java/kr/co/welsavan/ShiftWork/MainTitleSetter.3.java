package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class MainTitleSetter implements ShiftWorkConstants {
	/**
	 * A static cache shared by all instances. Its keys are company id plus yyyyMM, and its values
	 * are maps of column names to values.
	 */
	public static HashMap totalWorkMap = new HashMap<>();
	protected String startDate;
	protected String holidayName;
	protected String holiday2Name;
	protected String holiday3Name;
	protected String holiday4Name;
	protected String holiday5Name;
	protected String shiftPartName;
	protected String part1ShiftName;
	protected String part1Time;
	protected String part2ShiftName;
	protected String part2Time;
	protected String part3ShiftName;
	protected String part3Time;
	protected String part4ShiftName;
	protected String part4Time;
	protected String part5ShiftName;
	protected String part5Time;
	protected String part6ShiftName;
	protected String part6Time;
	protected String slotLabel20;
	private String alarm1Time;
	private String alarm2Time;
	private String alarm3Time;
	private String alarm4Time;
	private String alarm5Time;
	public String companyId;
	public String workSummary;
	public String todayText;
	public String todayShiftText;
	public String todayLabel;
	public String dispTodayWorkTime;
	public String nextAlarm;
	public String companyName;
	protected SharedPreferences appPrefs;
	protected SharedPreferences defaultPrefs;
	public GregorianCalendar calendar;
	private String slotValue1 = "0";
	private String slotValue2 = "0";
	private String slotValue3 = "0";
	private String slotValue4 = "0";
	private String slotValue5 = "0";
	private String slotValue6 = "0";
	private String slotValue7 = "0";
	private String slotValue8 = "0";
	private String slotValue9 = "0";
	private String slotValue10 = "0";
	private int dayOffset = 0;
	private int intSlot2 = 1;
	private int intSlot3 = 0;
	private int intSlot4 = 0;
	private int intSlot5 = 0;
	private int intSlot6 = 0;
	private int intSlot7 = 0;
	private int intSlot8 = 0;
	private int intSlot9 = 0;
	private int intSlot10 = 0;
	private int intSlot11 = 0;
	private ShiftWorkActivity2 helper;
	private Context context;

	/**
	 * Maps a shift name to the alarm time for that part. A name that matches no part uses part 1's
	 * alarm, and a missing alarm becomes "09:00". shiftParts must not be null, because equals is
	 * called on it.
	 */
	protected String getNextAlarmTime(String shiftParts) {
		String returnTime = null;
		ShiftWorkActivity2.log("mylog", "getNextWorkAlarmTime start shiftpart=[" + shiftParts + "]");
		if (shiftParts.equals(part1ShiftName)) {
			returnTime = alarm1Time;
		} else if (shiftParts.equals(part2ShiftName)) {
			returnTime = alarm2Time;
		} else if (shiftParts.equals(part3ShiftName)) {
			returnTime = alarm3Time;
		} else if (shiftParts.equals(part4ShiftName)) {
			returnTime = alarm4Time;
		} else if (shiftParts.equals(part5ShiftName)) {
			returnTime = alarm5Time;
		} else {
			returnTime = alarm1Time;
		}
		ShiftWorkActivity2.log("mylog", "getNextWorkAlarmTime end returnTime=[" + returnTime
				+ "], rule_part1shiftName=[" + part1ShiftName
				+ "], pfval_alarm1time=[" + alarm1Time + "]");
		if (returnTime == null) {
			returnTime = "09:00";
		}
		return returnTime;
	}

	/**
	 * Maps a shift name to the start time of its part, following the same fallback rules as
	 * getNextAlarmTime: an unmatched name uses part 1, and a null time becomes "09:00".
	 */
	protected String getPartWorkTime(String shiftParts) {
		String returnTime = null;

		ShiftWorkActivity2.log("mylog", "getPartWorkTime start shiftpart=[" + shiftParts + "]");
		if (shiftParts.equals(part1ShiftName)) {
			returnTime = part1Time;
		} else if (shiftParts.equals(part2ShiftName)) {
			returnTime = part2Time;
		} else if (shiftParts.equals(part3ShiftName)) {
			returnTime = part3Time;
		} else if (shiftParts.equals(part4ShiftName)) {
			returnTime = part4Time;
		} else if (shiftParts.equals(part5ShiftName)) {
			returnTime = part5Time;
		} else {
			returnTime = part1Time;
		}
		ShiftWorkActivity2.log("mylog", "getPartWorkTime end returnTime=[" + returnTime
				+ "], rule_part1shiftName=[" + part1ShiftName
				+ "], rule_part1Time=[" + part1Time + "]");
		if (returnTime == null) {
			returnTime = "09:00";
		}
		return returnTime;
	}

	public HashMap getShiftInfo(String findCompanyID, GregorianCalendar nowDate) {
		HashMap subWorkMap1 = new HashMap();
		HashMap subWorkMap = new HashMap();
		HashMap workMapStr = new HashMap();
		ArrayList workTableClone;

		workTableClone = new ArrayList();
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMM");
		String currDateStr = dateFormat2.format(nowDate.getTime());
		// The cache key is the trimmed company id followed by yyyyMM, for example "ABC" in March
		// 2024 gives "ABC202403". Rows are stored under token 0 plus token 2, so token 2 must hold
		// the same yyyyMM text for the lookup to match.
		String findCompanyKey = findCompanyID.trim() + currDateStr;
		// 가끔 워킹테이블에 데이터가 널이 들어 갈수도 있는지를 확인해서 널(0) 이면, 다시 DB에서 읽어와야 한다.
		if (totalWorkMap != null && totalWorkMap.size() > 0) {
			ShiftWorkActivity2.log("mylog",
					"Allready prepare(totalWorkMap is NOT null) Info findCompanyKey =["
							+ findCompanyKey + "]" + "nowDate =["
							+ nowDate.getTime().toGMTString() + "]"
							+ ", totalWorkMap.length = ["
							+ totalWorkMap.size() + "]");
			subWorkMap1 = (HashMap) totalWorkMap.get(findCompanyKey);
		} else {
			int shiftInfoArrayCount = 0;
			String subWorkStr = "";
			String key = null;
			int tokencount;
			String subWorkStr1;
			String token;
			HashMap subWorkMap_temp;
			StringTokenizer st2;
			ShiftWorkActivity2.log("mylog", "Prepare Info findCompanyKey =[" + findCompanyKey
					+ "]" + ", totalWorkMap count = [" + totalWorkMap.size()
					+ "]");

			String siftCompany_value = null;
			siftCompany_value = defaultPrefs.getString("keyCompanylist",
					"default");
			List workTable = loadShiftWorkInfo(findCompanyKey, false);
			int workTableClone_size = workTable.size();
			ShiftWorkActivity2.log("mylog", "read whole work table shiftInfoArrayCount=["
					+ shiftInfoArrayCount + "]" + ", workTableClone.size = ["
					+ workTableClone_size + "]");
			for (int j=0; j < workTableClone_size; j++) {
				subWorkStr1 = (String) workTable.get(j);
				st2 = new StringTokenizer(subWorkStr1, ",");
				tokencount = st2.countTokens();
				subWorkMap_temp = new HashMap();
				String companyKey="dummy";
				String tempUserCompanyID = null;
				boolean isVirtualData = false;
				List shiftIfoList = null;
				for (int k=0; k < tokencount; k++) {
					token = st2.nextToken();
					if (token == null) {
						token = " ";
					}
					if (k == 0) {
						tempUserCompanyID = token.trim();
						companyKey = token.trim();
						key = workColumnNames[k];
					} else if (k == 1) {
						token.trim();
						key = workColumnNames[k];
					} else if (k == 2) {
						companyKey += token.trim();
						key = workColumnNames[k];
					} else {
						if (k == 15) {
							// Tokens from index 15 onward are the variable part of a row: the
							// token "일정" marks where it starts, and each following token up to "끝"
							// is collected. The whole list is then stored as a String[] under the
							// column name of the "일정" token.
							Integer.parseInt(token);
							shiftIfoList = new ArrayList();
						}
						if ("일정".equals(token)) { // 일정 이후 "끝"까지의 항목은 모두 가변적인 목록
							key = workColumnNames[k];
							isVirtualData = true;
						} else if (isVirtualData == false) {
							key = workColumnNames[k];
							subWorkMap_temp.put(key, token);
						} else if ("끝".equals(token)) {
							subWorkMap_temp.put(key, shiftIfoList
									.toArray(new String[shiftIfoList.size()]));
							isVirtualData = false;
						} else {
							shiftIfoList.add(token);
						}
					}
				}
				// Every row goes into the shared cache, including a row with no columns, which is
				// stored as an empty map.
				totalWorkMap.put(companyKey, subWorkMap_temp);
				if(subWorkMap_temp.size() > 0 ){
					subWorkStr = (String) subWorkMap_temp.get("workShift");
				}
				else{
					subWorkStr = "";
				}
				ShiftWorkActivity2.log("mylog", "token companyKey=[" + tempUserCompanyID + "]"
						+ ", siftCompany_value=[" + siftCompany_value + "]"
								+ ", mapKey = [" + companyKey + "]"
								+ ", subWorkMap.length = ["
								+ subWorkMap_temp.size() + "]"
						+ ", workShift = [" + subWorkStr + "]" );
				// Rows whose company id contains the chosen company preference are numbered from
				// 0, as SHIFTINFO_PREF_0, _1 and so on. They are saved only when at least one row
				// matched.
				if(tempUserCompanyID.contains(siftCompany_value)){
					shiftInfoArrayCount++;
					workMapStr.put("SHIFTINFO_PREF_" + (shiftInfoArrayCount-1), subWorkStr1);
					ShiftWorkActivity2.log("mylog",
							"token pref save shiftInfoArrayCount =["
									+ shiftInfoArrayCount + "]"
									+ ", siftCompany_value = ["
									+ siftCompany_value + "]"
									+ ", mapKey = [" + companyKey + "]"
									+ ", mapStr = [" + subWorkStr1 + "]" );
				}
			}
			
			if(shiftInfoArrayCount > 0){
				subWorkMap.put("SHIFTINFO_COMPANY", siftCompany_value);
				subWorkMap.put("SHIFTINFO_COUNT", shiftInfoArrayCount);
				subWorkMap.put("SHIFTINFO_STRMAP", workMapStr);
				savePrefShiftWorkInfo(subWorkMap);
			}
			subWorkMap1 = (HashMap) totalWorkMap.get(findCompanyKey);

			ShiftWorkActivity2.log("mylog",
					"made Info findCompanyKey =[" + findCompanyKey + "]"
							+ ", totalWorkMap count = [" + totalWorkMap.size()
							+ "]");
		}

		if ((subWorkMap1 == null) || (subWorkMap1.get("workShift") == null)) {
			// This is the fallback key: the company id, the first two characters of yyyyMM, then
			// "0000". For example "ABC202403" becomes "ABC200000", which holds a row that is not
			// tied to one month.
			findCompanyKey = findCompanyID.trim() + currDateStr.substring(0, 2)
					+ "0000";
			subWorkMap1 = (HashMap) totalWorkMap.get(findCompanyKey);
			ShiftWorkActivity2.log("mylog", "Allready prepare Info"
					+ " returnShift is null to reset#1 findCompanyKey ="
					+ "[" + findCompanyKey + "]");
		}
		// When neither key has a workShift entry, a built-in pattern is returned. It has 3 teams,
		// a 20-day cycle and start times of 07:00, 15:00 and 23:00, so callers always get a map
		// with "shitString" set.
		if ((subWorkMap1 == null) || (subWorkMap1.get("workShift") == null)) {
			subWorkMap1 = new HashMap();
			subWorkMap1.put("workShift", "A"); // 회사명 설정
			subWorkMap1.put("workShiftName", "조"); // 회사 조 이름 설정
			subWorkMap1.put("teamCount", "4"); // 회사 조 갯수 설정 값...
			subWorkMap1.put("partCount", "3"); // 회사 고유 근무갯수
			subWorkMap1.put("shitPartName", "근"); // 회사 근무 명
			subWorkMap1.put("hollyday", "휴일"); // 휴일 이름
			subWorkMap1.put("holly2day", "비번"); // 휴일 이름
			subWorkMap1.put("holly3day", "비번"); // 휴일 이름
			subWorkMap1.put("holly4day", "비번"); // 휴일 이름
			subWorkMap1.put("holly5day", "비번"); // 휴일 이름
			subWorkMap1.put("startDate", "20110701"); // 기준 시작날자
			subWorkMap1.put("shiftCount", "20"); // 근무 종류 갯수
			subWorkMap1.put("part1ShiftName", "1"); // 회사 근무 명
			subWorkMap1.put("part1Time", "07:00"); // 회사 근무 시작시간
			subWorkMap1.put("part2ShiftName", "2"); // 회사 근무 명
			subWorkMap1.put("part2Time", "15:00"); // 회사 근무 시작시간
			subWorkMap1.put("part3ShiftName", "3"); // 회사 근무 명
			subWorkMap1.put("part3Time", "23:00"); // 회사 근무 시작시간
			subWorkMap1.put("part4ShiftName", "4"); // 회사 근무 명
			subWorkMap1.put("part4Time", "09:00"); // 회사 근무 시작시간
			subWorkMap1.put("part5ShiftName", "5"); // 회사 근무 명
			subWorkMap1.put("part5Time", "09:00"); // 회사 근무 시작시간
			subWorkMap1.put("part6ShiftName", "6"); // 회사 근무 명
			subWorkMap1.put("part6Time", "09:00"); // 회사 근무 시작시간
			subWorkMap1.put("workBaseLine", "BaseShift"); // 회사 근무 기준조 이름
			String[] subWorkMap1_temp = { "3", "3", "3", "3", "3", "휴일",
					"휴일", "1", "1", "1", "1", "1", "휴일", "휴일", "2", "2",
					"2", "2", "2", "휴일" };
			subWorkMap1.put("shitString", subWorkMap1_temp);
		}

		ShiftWorkActivity2.log("mylog", "Allready prepare Info returnShift.length =["
				+ subWorkMap1.size() + "]");
		boolean workAlarmOk = defaultPrefs.getBoolean("keyWorkTimeAdjustOnOff", false);
		ShiftWorkActivity2.log("mylog", "returnShift workTimeAdjustOnOff:[" + workAlarmOk + "]");
		
		// A start time from preferences replaces the company value only when it is longer than 4
		// characters. For example "07:00" is taken, while "7:00" or an empty string keeps the
		// company value.
		if ( workAlarmOk ) {
			String returnShift_prefPart1Time = defaultPrefs.getString("keyWork1StartTime", "");
			String returnShift_prefPart2Time = defaultPrefs.getString("keyWork2StartTime", "");
			String returnShift_prefPart3Time = defaultPrefs.getString("keyWork3StartTime", "");
			String returnShift_prefPart4Time = defaultPrefs.getString("keyWork4StartTime", "");
			String returnShift_prefPart5Time = defaultPrefs.getString("keyWork5StartTime", "");
			ShiftWorkActivity2.log("mylog",
					"returnShift prefPart1Time:[" + returnShift_prefPart1Time + "]");
			ShiftWorkActivity2.log("mylog",
					"returnShift prefPart2Time:[" + returnShift_prefPart2Time + "]");
			ShiftWorkActivity2.log("mylog",
					"returnShift prefPart3Time:[" + returnShift_prefPart3Time + "]");
			ShiftWorkActivity2.log("mylog",
					"returnShift prefPart4Time:[" + returnShift_prefPart4Time + "]");
			ShiftWorkActivity2.log("mylog",
					"returnShift prefPart5Time:[" + returnShift_prefPart5Time + "]");
			if(returnShift_prefPart1Time != null && returnShift_prefPart1Time.length() > 4){
				subWorkMap1.put("part1Time", returnShift_prefPart1Time);
			}
			if(returnShift_prefPart2Time != null && returnShift_prefPart2Time.length() > 4){
				subWorkMap1.put("part2Time", returnShift_prefPart2Time);

			}
			if(returnShift_prefPart3Time != null && returnShift_prefPart3Time.length() > 4){
				subWorkMap1.put("part3Time", returnShift_prefPart3Time);

			}
			if(returnShift_prefPart4Time != null && returnShift_prefPart4Time.length() > 4){
				subWorkMap1.put("part4Time", returnShift_prefPart4Time);

			}
			if(returnShift_prefPart5Time != null && returnShift_prefPart5Time.length() > 4){
				subWorkMap1.put("part5Time", returnShift_prefPart5Time);
			}
			
		}
		defaultPrefs.getString("keyWork5StartTime", "");
		return subWorkMap1;
	}

	public HashMap getTodayInfo2(String userCompanyID, GregorianCalendar today) {
		ShiftWorkActivity2.log("mylog", "getTodayInfo(CompanyID=[" + userCompanyID + "]" + ", today=["
				+ today.getTime().toLocaleString() + "]" + " ) start ....");
		// Both preference stores are read again on every call, so changes made in settings take
		// effect the next time this runs.
		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		appPrefs = context.getSharedPreferences("ShiftWorkpref",
				Context.MODE_PRIVATE);
		// With no company id, the default or cached map is returned without filling the name,
		// time, label or alarm fields.
		if (userCompanyID == null || "".equals(userCompanyID)) {
			calendar = new GregorianCalendar();
			this.dispTodayWorkTime = "00:00";
			return getShiftInfo(userCompanyID, today);

		} else {
			if (companyId == null || "".equals(companyId)) {
				companyId = userCompanyID;

			}
			today.get(Calendar.YEAR);
			int thisMonth = today.get(Calendar.MONTH);
			int thisDay = today.get(Calendar.DAY_OF_MONTH);
			int thisDayOfWeek = today.get(Calendar.DAY_OF_WEEK) - 1;
			ShiftWorkActivity2.log("mylog", " Company SearchKey tempCompanyID=[" + companyId
					+ "]");

			HashMap returnShift1 = getShiftInfo(userCompanyID, today);
			String returnShift_companyName = (String) returnShift1.get("workShift");
			companyName = (String) returnShift_companyName;

			startDate = (String) returnShift1.get("startDate");
			holidayName = (String) returnShift1.get("hollyday");
			holiday2Name = (String) returnShift1.get("holly2day");
			holiday3Name = (String) returnShift1.get("holly3day");
			holiday4Name = (String) returnShift1.get("holly4day");
			holiday5Name = (String) returnShift1.get("holly5day");
			shiftPartName = (String) returnShift1.get("shitPartName");
			part1ShiftName = (String) returnShift1.get("part1ShiftName");
			part1Time = (String) returnShift1.get("part1Time");
			part2ShiftName = (String) returnShift1.get("part2ShiftName");
			part2Time = (String) returnShift1.get("part2Time");
			part3ShiftName = (String) returnShift1.get("part3ShiftName");
			part3Time = (String) returnShift1.get("part3Time");
			part4ShiftName = (String) returnShift1.get("part4ShiftName");
			part4Time = (String) returnShift1.get("part4Time");
			part5ShiftName = (String) returnShift1.get("part5ShiftName");
			part5Time = (String) returnShift1.get("part5Time");
			part6ShiftName = (String) returnShift1.get("part6ShiftName");
			part6Time = (String) returnShift1.get("part6Time");
			slotLabel20 = (String) returnShift1.get("workBaseLine");
			ShiftWorkActivity2.log("mylog", " Company workShift value=["
					+ (String) returnShift1.get("workShift") + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_1NAME, value=["
					+ part1ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_2NAME, value=["
					+ part2ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_3NAME, value=["
					+ part3ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_4NAME, value=["
					+ part4ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_5NAME, value=["
					+ part5ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift USER_SHIFT_6NAME, value=["
					+ part6ShiftName + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift keyWork1StartTime, value=["
					+ part1Time + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift keyWork2StartTime, value=["
					+ part2Time + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift keyWork3StartTime, value=["
					+ part3Time + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift keyWork4StartTime, value=["
					+ part4Time + "]");
			ShiftWorkActivity2.log("mylog", " Company workShift keyWork5StartTime, value=["
					+ part5Time + "]");
			// The shift names are written to the default preferences so that other screens can
			// read them under the USER_SHIFT_nNAME keys.
			SharedPreferences.Editor editor = defaultPrefs.edit();
			editor.putString("USER_SHIFT_1NAME", part1ShiftName);
			editor.putString("USER_SHIFT_2NAME", part2ShiftName);
			editor.putString("USER_SHIFT_3NAME", part3ShiftName);
			editor.putString("USER_SHIFT_4NAME", part4ShiftName);
			editor.putString("USER_SHIFT_5NAME", part5ShiftName);
			editor.putString("USER_SHIFT_6NAME", part6ShiftName);
			editor.commit();

			alarm1Time = defaultPrefs.getString("key1JoAlarmTime", "07:00");
			alarm2Time = defaultPrefs.getString("key2JoAlarmTime", "15:00");
			alarm3Time = defaultPrefs.getString("key3JoAlarmTime", "23:00");
			alarm4Time = defaultPrefs.getString("key4JoAlarmTime", "23:00");
			alarm5Time = defaultPrefs.getString("key5JoAlarmTime", "23:00");

			String[] shiftInfoArrayString = (String[]) returnShift1
					.get("shitString");
			int shiftCount1 = shiftInfoArrayString.length;
			slotValue1 = defaultPrefs.getString("keyWorkOffset", "0");
			slotValue2 = defaultPrefs.getString("keyWorkAOffset", "0");
			slotValue3 = defaultPrefs.getString("keyWorkBOffset", "0");
			slotValue4 = defaultPrefs.getString("keyWorkCOffset", "0");
			slotValue5 = defaultPrefs.getString("keyWorkDOffset", "0");
			slotValue6 = defaultPrefs.getString("keyWorkEOffset", "0");
			slotValue7 = defaultPrefs.getString("keyWorkFOffset", "0");
			slotValue8 = defaultPrefs.getString("keyWorkGOffset", "0");
			slotValue9 = defaultPrefs.getString("keyWorkHOffset", "0");
			slotValue10 = defaultPrefs.getString("keyWorkIOffset", "0");
			intSlot2 = appPrefs.getInt("Workshift_Count", 0);

			// Per-team offsets are parsed here once, so the switch below only has to pick one of
			// them.
			intSlot3 = parseCountOrZero(slotValue2);
			intSlot4 = parseCountOrZero(slotValue3);
			intSlot5 = parseCountOrZero(slotValue4);
			intSlot6 = parseCountOrZero(slotValue5);
			intSlot7 = parseCountOrZero(slotValue6);
			intSlot8 = parseCountOrZero(slotValue7);
			intSlot9 = parseCountOrZero(slotValue8);
			intSlot10 = parseCountOrZero(slotValue9);
			intSlot11 = parseCountOrZero(slotValue10);

			int countDay = helper.getDaysLeft(
					helper.createCalendarFromString(startDate), today,
					shiftCount1);

			if (slotValue1 != null && slotValue1.length() > 0)
				dayOffset = Integer.parseInt(slotValue1);
			else
				dayOffset = 0;
			// The day offset from preferences is applied first. After it, only the offset of the
			// team selected by Workshift_Count (0 to 8) is added; any other count adds nothing.
			countDay += dayOffset;

			intSlot2 = appPrefs.getInt("Workshift_Count", 0);
			switch (intSlot2) {
			case 0:
				countDay += intSlot3;
				break;
			case 1:
				countDay += intSlot4;
				break;
			case 2:
				countDay += intSlot5;
				break;
			case 3:
				countDay += intSlot6;
				break;
			case 4:
				countDay += intSlot7;
				break;
			case 5:
				countDay += intSlot8;
				break;
			case 6:
				countDay += intSlot9;
				break;
			case 7:
				countDay += intSlot10;
				break;
			case 8:
				countDay += intSlot11;
				break;
			default:
				break;
			}

			// The pattern repeats, so each day index is wrapped by the pattern length. For
			// example, with 20 entries and countDay 37, today is entry 17 and the next day is
			// entry 18. This relies on countDay not being negative, because a negative remainder
			// would give a negative index.
			String dispTodayShift = shiftInfoArrayString[(countDay + 0)
					% shiftCount1];
			String dispNext1Shift = shiftInfoArrayString[(countDay + 1)
					% shiftCount1];
			String dispNext2Shift = shiftInfoArrayString[(countDay + 2)
					% shiftCount1];
			String dispNext3Shift = shiftInfoArrayString[(countDay + 3)
					% shiftCount1];
			String dispNext4Shift = shiftInfoArrayString[(countDay + 4)
					% shiftCount1];
			todayText = "오늘" + ": " + (thisMonth + 1) + "월" + (thisDay + 0)
					+ "일" + "(" + weekdayNames[thisDayOfWeek] + ")";
			todayShiftText = " ";
			ShiftWorkActivity2.log("mylog", " decided today infomation"
					+ " todayText=[" + todayText + "" + ", countDay=["
					+ countDay + "" + ", shiftCount=[" + shiftCount1 + ""
					+ ", dispTodayShift=[" + dispTodayShift + ""
					+ ", dispNext1Shift=[" + dispNext1Shift + ""
					+ ", dispNext2Shift=[" + dispNext2Shift + "]");

			String tailShiftPartName;
			// The part name suffix is used only when the shift text equals "1,2,3,4" exactly.
			if (null != dispTodayShift
					&& "1,2,3,4".contentEquals(dispTodayShift)) {
				tailShiftPartName = shiftPartName;
			} else {
				tailShiftPartName = "";
			}

			ShiftWorkActivity2.log("mylog", " decided shiftpartname" + " tailShiftPartName=["
					+ tailShiftPartName + "" + ", dispNext1Shift=["
					+ dispNext1Shift + "]");

			String dayLabel = "글피";
			String workText;
			String workTime;
			String workShift = dispTodayShift;
			boolean showToday = false;
			// A day counts as a working day only when its entry differs from all five holiday
			// names. Today is shown only if it is a working day and its start time has not yet
			// passed.
			if (!holidayName.equals(dispTodayShift)
					&& !holiday2Name.equals(dispTodayShift)
					&& !holiday3Name.equals(dispTodayShift)
					&& !holiday4Name.equals(dispTodayShift)
					&& !holiday5Name.equals(dispTodayShift)) {
				todayShiftText = " " + dispTodayShift + tailShiftPartName;
				// 현재 시간기준 금일 근무 시작 이전이면 금일 근무상황 디스플레이
				showToday = !isOverWorkTime(dispTodayShift);
			}
			if (showToday) {
				workText = dispTodayShift + " " + tailShiftPartName;
				workTime = getPartWorkTime(dispTodayShift);
				dayLabel = "오늘";
			} else if (holidayName.equals(dispNext1Shift)
					|| holiday2Name.equals(dispNext1Shift)
					|| holiday3Name.equals(dispNext1Shift)
					|| holiday4Name.equals(dispNext1Shift)
					|| holiday5Name.equals(dispNext1Shift)) {
				if (!holidayName.equals(dispNext2Shift)
						&& !holiday2Name.equals(dispNext2Shift)
						&& !holiday3Name.equals(dispNext2Shift)
						&& !holiday4Name.equals(dispNext2Shift)
						&& !holiday5Name.equals(dispNext2Shift)) {
					workText = dispNext2Shift + " " + tailShiftPartName;
					workTime = getPartWorkTime(dispNext2Shift);
					dayLabel = "모레";
					workShift = dispNext2Shift;
				} else if (!holidayName.equals(dispNext3Shift)
						&& !holiday2Name.equals(dispNext3Shift)
						&& !holiday3Name.equals(dispNext3Shift)
						&& !holiday4Name.equals(dispNext3Shift)
						&& !holiday5Name.equals(dispNext3Shift)) {
					workText = dispNext3Shift + " " + tailShiftPartName;
					workTime = getPartWorkTime(dispNext3Shift);
					// This branch keeps the dayLabel that was set at its declaration, "글피".
					workShift = dispNext3Shift;
				} else {
					workText = dispNext4Shift + " " + tailShiftPartName;
					workTime = getPartWorkTime(dispNext4Shift);
					dayLabel = "그글피";
					workShift = dispNext4Shift;
				}
			} else {
				workText = dispNext1Shift + " " + tailShiftPartName;
				workTime = getPartWorkTime(dispNext1Shift);
				dayLabel = "내일";
				workShift = dispNext1Shift;
			}
			todayLabel = dayLabel + " " + workText;
			calendar = getDateForDayLabel(dayLabel);
			dispTodayWorkTime = workTime;
			nextAlarm = getNextAlarmTime(workShift);

			// Only the last 5 characters of the work time are shown, for example "07:00". A time
			// shorter than 5 characters would make substring throw.
			int len = workTime.length();
			workSummary = "근무 : " + dayLabel + workText + "(" + workTime.substring(
					len - 5, len) + ")출근";
			return returnShift1;
		}
	}

	/**
	 * Returns true when today's start time for the given shift is already earlier than the current
	 * time.
	 */
	protected boolean isOverWorkTime(String plusWorkTime) {
		GregorianCalendar workDate = new GregorianCalendar();
		GregorianCalendar currDate = new GregorianCalendar();
		boolean isOverTime = false;

		ShiftWorkActivity2.log("mylog", "isOverWorkTime -(in class:[" + plusWorkTime
				+ "]" + ")-------------------------------=");
		String plusworktime = getPartWorkTime(plusWorkTime);
		int len = plusworktime.length();
		int hour, minute;
		// A time longer than 5 characters is read as one leading character followed by "HH:MM", so
		// "X07:30" gives 07:30. Any other value must itself be "HH:MM".
		if (len > 5) {
			plusworktime.substring(0, 1);
	
			hour = Integer.parseInt(plusworktime.substring(1, 3));
			minute = Integer.parseInt(plusworktime.substring(4, 6));
		} else {
			hour = Integer.parseInt(plusworktime.substring(0, 2));
			minute = Integer.parseInt(plusworktime.substring(3, 5));
		}
		
		int day = currDate.get(Calendar.DATE);

		// Seconds are cleared on both calendars, but milliseconds are not, so a start time equal
		// to the current minute can still count as passed.
		currDate.set(Calendar.SECOND, 00);
		// Calendar.HOUR takes values from 0 to 11, so a 24-hour value is split into AM_PM and
		// HOUR. For example 15 becomes PM and 3, and 12 becomes PM and 0.
		if (hour >= 12) {
			hour = hour - 12;
			workDate.set(Calendar.AM_PM, 1);
		} else {
			workDate.set(Calendar.AM_PM, 0);
		}
		workDate.set(Calendar.DATE, day);
		workDate.set(Calendar.HOUR, hour);
		workDate.set(Calendar.MINUTE, minute);
		workDate.set(Calendar.SECOND, 00);

		isOverTime = workDate.before(currDate);
		ShiftWorkActivity2.log("mylog", "isOverWorkTime work=[" + workDate.getTime().toLocaleString()
				+ "]");
		ShiftWorkActivity2.log("mylog", "isOverWorkTime curr=[" +  currDate.getTime().toLocaleString()
				+ "]" + ", isOverTime=[" + (isOverTime) + "]");
		return isOverTime;
	}

}
