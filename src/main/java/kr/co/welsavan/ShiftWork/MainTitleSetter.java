/*
 * Works out shift-calendar display data for the company id stored in default preferences: a title
 * logo or label, the company's shift rules, today's rotation entry, and the next working day with
 * its start and alarm times. getShiftInfo parses a bundled comma-separated table into the static
 * totalWorkMap whenever that cache is empty, then picks the row whose key matches the company and
 * month, falling back to a built-in rotation. getTodayInfo2 copies that row into instance fields,
 * shifts the rotation by stored offsets and fills the public result fields. The constructor clears
 * the shared cache, and defaultPrefs must be set by setMainTitle or getTodayInfo2 before
 * getShiftInfo runs.
 */
package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class works out the title bar content for the selected company: a logo drawable id in
 * titleDrawableId and a text label in separator. Callers read both public fields after setMainTitle
 * returns.
 */
public class MainTitleSetter implements ShiftWorkConstants {
	private final int modeNone;
	private final int modeOn;
	private final int modeOff;
	private final int maxSlots;
	
	private final String[] slotNames;

	/**
	 * Used only in getTodayInfo2, to parse startDate into a calendar and to get the day count that
	 * places today within the rotation.
	 */
	private ShiftWorkActivity2 helper; 
	
	/**
	 * The private preferences file ShiftWorkpref, opened in getTodayInfo2. Only Workshift_Count is
	 * read from it here, to choose which team offset applies.
	 */
	protected SharedPreferences appPrefs;
	/**
	 * Set lazily by setMainTitle and reassigned on every getTodayInfo2 call. getShiftInfo and
	 * savePrefShiftWorkInfo use it with no null check, so one of those two methods must have run
	 * on this instance before getShiftInfo is called directly.
	 */
	protected SharedPreferences defaultPrefs;
	
	protected String alarmLabel1;
	protected String alarmLabel2;
	protected String slotLabel1;
	protected String slotLabel20;
	protected String timePartName;
	private Context context;

	/**
	 * Up to five names that getTodayInfo2 treats as days off, copied from the hollyday to
	 * holly5day columns. A rotation entry equal to any of them is not offered as a working day.
	 * They are the receiver of equals, so each must be present in the shift map.
	 */
	protected String holidayName;
	protected String holiday2Name;
	protected String holiday3Name;
	protected String holiday4Name;
	protected String holiday5Name;
	
	
	/**
	 * Suffix appended to the work text when today's rotation entry is one of the numbered parts 1
	 * to 4.
	 */
	protected String shiftPartName;
	/**
	 * Names of the shift parts as they appear in the rotation array. getPartWorkTime and
	 * getNextAlarmTime compare a day's entry with part1 to part5 in order, and getTodayInfo2 also
	 * stores all six under USER_SHIFT_1NAME to USER_SHIFT_6NAME.
	 */
	protected String part1ShiftName;
	protected String part2ShiftName;
	protected String part3ShiftName;
	protected String part4ShiftName;
	protected String part5ShiftName;
	protected String part6ShiftName;
	/**
	 * Start time text for each part, taken from the shift map after any user override in
	 * getShiftInfo. isOverWorkTime expects HH:mm, or one extra leading character before HH:mm when
	 * the text is longer than five characters.
	 */
	protected String part1Time;
	protected String part2Time;
	protected String part3Time;
	protected String part4Time;
	protected String part5Time;
	protected String part6Time;
	/**
	 * Reference date of the rotation as text. getTodayInfo2 hands it to
	 * helper.createCalendarFromString and counts the cycle position from that date.
	 */
	protected String startDate;
	
	
	
	/**
	 * Shift of the rotation position in days, from keyWorkOffset. It applies to every team and is
	 * added before the team offset.
	 */
	private int dayOffset = 0;
	/**
	 * Team index from Workshift_Count in appPrefs. getTodayInfo2 adds shiftOffset0 to shiftOffset8
	 * for values 0 to 8 and adds nothing for any other value.
	 */
	private int workshiftCount = 1;
	/**
	 * Per-team day offsets parsed from keyWorkAOffset to keyWorkIOffset. At most one of them,
	 * picked by workshiftCount, moves the day count.
	 */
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
	 * Raw preference strings behind the offsets above, each defaulting to "0". Null or empty maps
	 * to 0; text that is not an integer, such as "1.5", throws NumberFormatException out of
	 * getTodayInfo2.
	 */
	private String dayOffsetText = "0";
	private String shiftOffset0Text = "0";
	private String shiftOffset1Text = "0";
	private String shiftOffset2Text = "0";
	private String shiftOffset3Text = "0";
	private String shiftOffset4Text = "0";
	private String shiftOffset5Text = "0";
	private String shiftOffset6Text = "0";
	private String shiftOffset7Text = "0";
	private String shiftOffset8Text = "0";
	/**
	 * Alarm time per part, loaded in getTodayInfo2 from key1JoAlarmTime to key5JoAlarmTime with
	 * defaults 07:00, 15:00, then 23:00 for the third to fifth. getNextAlarmTime chooses among
	 * them.
	 */
	private String alarm1Time;
	private String alarm2Time;
	private String alarm3Time;
	private String alarm4Time;
	private String alarm5Time;

	
	/**
	 * Date of the day chosen as the next working day, built by getDateForDayLabel. getTodayInfo2
	 * sets it to the current moment instead when it gets an empty company id.
	 */
	public GregorianCalendar calendar;
	public String separator = " ";
	/**
	 * Assigned only on the first getTodayInfo2 call with a non-empty id and kept afterwards, even
	 * if later calls pass another id. The shift lookup itself always uses the id passed in, not
	 * this field.
	 */
	public String companyId;
	/**
	 * Holds the workShift column of the chosen shift map, which is A for the built-in fallback
	 * map.
	 */
	public String companyName;
	// getTodayInfo2의 결과
	public String nextWorkSummary;
	/**
	 * The month is shown plus one because Calendar.MONTH counts from zero, and the weekday name
	 * comes from weekdayNames at DAY_OF_WEEK minus one, so Sunday is index 0.
	 */
	public String todayText;
	/**
	 * A single space when today's entry is a day-off name or the start time has not been checked,
	 * otherwise a space, the entry and the part suffix, e.g. entry 1 followed by the suffix from
	 * shitPartName.
	 */
	public String todayEvent;
	/**
	 * These next-work results are written together at the end of the non-empty-id path of
	 * getTodayInfo2. On the empty-id path only nextWorkTime is set, to 00:00, and the others keep
	 * their earlier values.
	 */
	public String nextWorkText;
	public String nextWorkTime;
	public String nextAlarmTime;

	/**
	 * The title's drawable resource id. setMainTitle overwrites it, and it is only meaningful
	 * after a call to setMainTitle.
	 */
	public int titleDrawableId = 0;	
	/**
	 * Static cache shared by every instance. The key is a row's first column followed by its third
	 * column, and the value maps column names to String tokens, with one String[] under the column
	 * where the variable list starts. It is filled only while empty, and the constructor empties
	 * it.
	 */
	public static HashMap totalWorkMap = new HashMap();
	
	/**
	 * Clearing the static cache here means the first getShiftInfo call after any construction
	 * re-reads and re-parses the bundled table, and this affects every instance. The context is
	 * kept for preferences and for opening the raw resource.
	 */
	public MainTitleSetter(Context context)
	{
		modeNone = 0;
		modeOn = 1;
		modeOff = 2;
		maxSlots = 15;
		slotNames = new String[1];
		helper = new ShiftWorkActivity2();
		this.context =  context;
		totalWorkMap.clear();
	}
	
	/**
	 * Null or empty gives 0 and "-2" gives -2; any other non-integer text throws
	 * NumberFormatException to the caller.
	 */
	private int parseCountOrZero(String value) {
		return (value != null && value.length() > 0) ? Integer.parseInt(value) : 0;
	}


	/**
	 * Returns the raw comma-separated rows that getShiftInfo parses. With createShiftWork false,
	 * which is what getShiftInfo passes, it always returns the bundled table from
	 * getWorkTableClone. With true, it returns the rows saved by savePrefShiftWorkInfo when a
	 * positive count is stored and the stored company matches keyCompanylist, and the bundled
	 * table otherwise. useQuickLoad is only logged.
	 */
	@SuppressWarnings("unchecked")
	private List<String> loadShiftWorkInfo(String useQuickLoad, boolean createShiftWork) {
		List<String> workTable = new ArrayList<String>();
		List<String> workTableClone = new ArrayList<String>();
		
		String functionName = "getPrefShiftWorkInfo";
		
		ShiftWorkActivity2.log("mylog", "getPrefShiftWorkInfo start=[" + useQuickLoad + "], totalWorkMap count = [" + totalWorkMap.size() +  "]");
		
		
		if (createShiftWork) {
			
			// Both company reads share the same default, so with nothing stored the ids match and
			// the choice rests on the count alone, which defaults to 0 and sends control to the
			// bundled table.
			int shiftInfoCount = defaultPrefs.getInt("SHIFTINFO_COUNT", 0);
			String shiftInfoCompany = defaultPrefs.getString("SHIFTINFO_COMPANY", "welsavan_43_");
			String siftCompany_value = defaultPrefs.getString("keyCompanylist", "welsavan_43_");
			
			ShiftWorkActivity2.log("mylog", "read pref shiftInfoArrayCount=["+ shiftInfoCount +"]" + ", siftCompany_value = ["+ siftCompany_value+"]" + ", shiftInfoCompany  = ["+ shiftInfoCompany +"]");
			
			if (shiftInfoCount > 0 && siftCompany_value.equals(shiftInfoCompany)) {
				List<String> shiftWorkList = new ArrayList<String>();
				int shiftWorkCount = shiftWorkList.size();
				
				// Reads keys SHIFTINFO_PREF_0 through SHIFTINFO_PREF_n, where n is the stored
				// count, inclusive; a count of 3 tries four keys. Missing keys come back empty and
				// the blank test drops them, so only stored rows are kept.
				for(int idx=0 ; idx <= shiftInfoCount; idx++) {
					String idKey = "SHIFTINFO_PREF_" + idx;
					String shiftInfoString = defaultPrefs.getString(idKey, "");
					if (shiftInfoString.trim().length() > 0) {
						shiftWorkList.add(shiftInfoString);
						
						ShiftWorkActivity2.log("mylog", "read pref idx=[" + idx + "], idKey = [" + idKey +"], shiftInfoString = ["+ shiftInfoString+"]");
					}
				}
				workTable.addAll(shiftWorkList);

			} else {
				// The bundled table is used when nothing was saved or the saved rows belong to
				// another company.
				workTableClone.addAll(getWorkTableClone(0));
				workTable.addAll(workTableClone);
			}
			
			
		} else {
			// default 
			workTableClone.addAll(getWorkTableClone(0));
			workTable.addAll(workTableClone);
			
			ShiftWorkActivity2.log("mylog", functionName + " don't use quickload=[" + useQuickLoad +"], workTableClone count = [" + workTableClone.size() + "]");
		}

		return workTable;
	}



	// Turns a relative day word (today, tomorrow, ...) into a date counted from today
	@SuppressWarnings("unused")
	private GregorianCalendar getDateForDayLabel(String label) {
		GregorianCalendar tempCalendar = new GregorianCalendar();
		int year = tempCalendar.get(Calendar.YEAR);
		int month = tempCalendar.get(Calendar.MONTH);
		int date = tempCalendar.get(Calendar.DATE);
		
		if ("오늘".equals(label)) {
			date += 0;
		} else if ("내일".equals(label)) {
			date += 1;
		} else if ("모레".equals(label)) {
			date += 2;
		} else if ("글피".equals(label)) {
			date += 3;
		} else if ("그글피".equals(label)) {
			date += 4;
		}

		// Putting a DATE past the end of the month relies on the calendar's default lenient mode
		// to roll over, e.g. the 30th of a 30-day month plus 2 gives the 2nd of the next month. An
		// unrecognised label leaves today's date, and the time of day stays at the moment of the
		// call.
		tempCalendar.set(Calendar.YEAR, year);
		tempCalendar.set(Calendar.MONTH, month);
		tempCalendar.set(Calendar.DATE, date);
		
		return tempCalendar;
	}

	/**
	 * Persists the rows that getShiftInfo matched for the selected company, under the same keys
	 * loadShiftWorkInfo reads back when createShiftWork is true. It expects SHIFTINFO_COMPANY,
	 * SHIFTINFO_COUNT as an Integer and SHIFTINFO_STRMAP keyed SHIFTINFO_PREF_0 upward, and writes
	 * nothing when the string map is null or empty.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private void savePrefShiftWorkInfo(HashMap shiftWorkInfoMap) {
		int mapSize = shiftWorkInfoMap.size();
		
		String shiftWorkCompany = (String) shiftWorkInfoMap.get("SHIFTINFO_COMPANY");
		int saveShiftCount = (Integer) shiftWorkInfoMap.get("SHIFTINFO_COUNT");
		
		HashMap<String, String> shiftInfoStringMap = (HashMap<String, String>) shiftWorkInfoMap.get("SHIFTINFO_STRMAP");
		
		
		if (shiftInfoStringMap != null && shiftInfoStringMap.size() > 0) {
			SharedPreferences.Editor shiftInfoEditor = defaultPrefs.edit();
			
			shiftInfoEditor.putString("SHIFTINFO_COMPANY", shiftWorkCompany);
			shiftInfoEditor.putInt("SHIFTINFO_COUNT", saveShiftCount);
			
			int mapCount = shiftInfoStringMap.size();

			// The key range runs from 0 through mapCount inclusive, the same inclusive range
			// loadShiftWorkInfo walks when it reads the rows back.
			for (int idx =0; idx <= mapCount; idx++) {
				String idKey = "SHIFTINFO_PREF_" + idx;
				String shiftInfoString = shiftInfoStringMap.get(idKey);
				shiftInfoEditor.putString(idKey, shiftInfoString);
			}
			
			// A mismatch between the declared count and the map size is only logged; the save
			// still goes ahead with both values.
			if (saveShiftCount != mapCount) {
				ShiftWorkActivity2.log("mylog", "savePrefShiftWorkInfo is incorrected saveShiftCount=[" + saveShiftCount +"], mapCount = [" + mapCount + "]");
			}
			// commit writes synchronously, so a later loadShiftWorkInfo call in the same process
			// sees the saved rows.
			shiftInfoEditor.commit();
		}
	
	}

	/**
	 * This reads the company id and name from default shared preferences and fills titleDrawableId
	 * and separator. The result depends only on those two stored values.
	 */
	public void setMainTitle() {
		ShiftWorkActivity2.log("mylog", "ShiftWorkActivity setMainTitle start ");
		// Preferences are fetched once and reused; getTodayInfo2 may already have set them.
		if(defaultPrefs == null){
			defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		// Both reads default to empty, so with nothing stored the id matches no case and the name
		// check after the switch is skipped, leaving the fallback logo and a label of four spaces.
		String msOrgId = defaultPrefs.getString("keyCompanylist", "");
		String msOrgName = defaultPrefs.getString("keyCompanyName", "");
		int msOrgNameSize = msOrgName.trim().length();
		// titleDrawableId holds a drawable resource id. company_box is the fallback, and the check
		// after the switch tests for it to decide whether a logo was found.
		titleDrawableId = R.drawable.company_box;
		separator = " "; 

		// A String switch matches with equals. msOrgId cannot be null here because of the empty
		// default, and Java requires distinct case labels, so each id selects at most one branch.
		switch (msOrgId) {
		// Only the first seven cases set a logo, and the first two share one drawable. separator
		// stays a single space for them, and since titleDrawableId is no longer company_box the
		// stored name is not used.
		case "POSCO_43_":
			titleDrawableId = R.drawable.posco_title_logo;
			break;
		case "POSCO_42_":
			titleDrawableId = R.drawable.posco_title_logo;
			break;
		case "POLDGSS_42_":
			titleDrawableId = R.drawable.police_daegu_suseng_logo;
			break;
		case "HANJUN_43_":
			titleDrawableId = R.drawable.hanjun_title_logo;
			break;
		case "SOBANGBS_32_":
			titleDrawableId = R.drawable.sobangbs_title_logo;
			break;
		case "DONGBUDJ_43_":
			titleDrawableId = R.drawable.dongbudj_title_logo;
			break;
		case "NOBELKRULSAN_43_":
			titleDrawableId = R.drawable.novelis_title_logo;
			break;
		// Every case from here to default sets only separator and leaves the fallback logo in
		// place. The check after the switch therefore replaces these labels with the stored
		// company name whenever that name is non-blank, so a label from this switch shows only
		// when keyCompanyName is blank.
		case "SOBANGSEOL21_32_":
			separator = "서울소방(21주기)";
			break;
		case "SOBANGKENBUK_32_":
			separator = "경북소방본부(9주기)";
			break;
		case "SINHUNGSA_43_":
			separator = "신흥사";
			break;
		case "POLICE_42_":
			separator = "경찰(4x2,주야비휴)";
			break;
		case "POLICE_32_":
			separator = "경찰(3조2)";
			break;
		case "POLKEUNGGI_32_":
			separator = "경기경찰(3조2)";
			break;
		case "POLJENNAM_32_":
			separator = "전남경찰(3조2)";
			break;
		case "POLBUSAN_32_":
			separator = "부산경찰(3조2)";
			break;
		case "POLJENBUK_32_":
			separator = "전북경찰청";
			break;
		case "HDHYSCO_43_":
			separator = "현대HYSCO";
			break;
		case "HYNIX_43_":
			separator = "SK하이닉스(청주)";
			break;
		case "KPXGRKEMI_43_":
			separator = "KPX그린케미컬";
			break;
		case "SEABESTEEL_43_":
			separator = "세아베스틸";
			break;
		case "KOGAS_43_":
			separator = "한국가스공사(4x3)";
			break;
		case "POSCOTUKSU_43_":
			separator = "세아창원특수강(4x3)";
			break;
		case "POSCOTUKSU_33_":
			separator = "세아창원특수강(3x3)";
			break;
		case "ACTDAEGU_52_":
			separator = "ACT(액트-대구)";
			break;
		case "GUNJANG_43_":
			separator = "군장에너지";
			break;
		case "OCIMATERIAL_43_":
			separator = "OCI머티리얼";
			break;
		case "SOLBEIKOREA_43_":
			separator = "솔베이코리아";
			break;
		case "SAMSUNJENMIL_43_":
			separator = "롯데정밀화학";
			break;
		case "SAMYANGJENEXIC_43_":
			separator = "삼양제넥스(인천)";
			break;
		case "SOBANGKENGGI_32_":
			separator = "경기소방본부";
			break;
		case "SEOULMETRO_32_":
			separator = "서울교통공사";
			break;
		case "TORAYDONEN_42_":
			separator = "도레이 도넨";
			break;
		case "LGDISPGUMI_43_":
			separator = "LG디스플레이";
			break;
		case "S1TSDEP_32_":
			separator = "에스원";
			break;
		case "KUMHOTIREKJ_43_":
			separator = "금호타이어(광주)";
			break;
		case "KUMHOTIREGS_43_":
			separator = "금호타이어(곡성)";
			break;
		case "KORAILSEOUL_32_":
			separator = "한국철도공사(서울3x2)";
			break;
		case "KORYEOAYEN_43_":
			separator = "고려아연";
			break;
		case "POLIMIRAE_43_":
			separator = "폴리미래(주)";
			break;
		case "MAGNACHIP_43_":
			separator = "매그나칩 반도체";
			break;
		case "JEILMOJIKYS_33_":
			separator = "제일모직여수(3x3)";
			break;
		case "HDCARULSAN_32_":
			separator = "현대차-울산(주야2x2)";
			break;
		case "GMDAEWOOUS_22_":
			separator = "GM KOREA(2x2)";
			break;
		case "HDSTEELDJ_43_":
			separator = "현대제철(4x3)";
			break;
		case "INTERPLEX_32_":
			separator = "인터플렉스";
			break;
		case "POSCOMTECPH_42_":
			separator = "포스코엠텍(포항)";
			break;
		case "JUSEEANEM_22_":
			separator = "(주)씨앤엠";
			break;
		case "LGWHAHAKDS_43_":
			separator = "LG화학(대산)";
			break;
		case "DAESUNGJENGI_22_":
			separator = "대성전기";
			break;
		case "SAMYEONGHH_22_":
			separator = "삼영화학";
			break;
		case "KOLONINDKUI_43_":
			separator = "코오롱인더스트리";
			break;
		case "SAMNAMOILYS_43_":
			separator = "삼남석유(여수)";
			break;
		case "BEOLIAADTDJ_43_":
			separator = "베올리아코리아(당진)";
			break;
		case "ESTECHHS_32_":
			separator = "에스텍시스템";
			break;
		case "ARTONEPAPER_42_":
			separator = "아트원제지";
			break;
		case "SOBANGJENNAM_32_":
			separator = "전남소방본부";
			break;
		case "KTTELECAB_32_":
			separator = "Kt텔레캅";
			break;
		case "SOBANGINCHEN_32_":
			separator = "인천소방본부";
			break;
		case "HYNIX2000_43_":
			separator = "SK하이닉스(이천)";
			break;
		case "KACSEOUL_32_":
			separator = "한국공항공사";
			break;
		case "SOBANGDAEJEN_32_":
			separator = "대전소방본부";
			break;
		case "SOBANGSEOL9_32_":
			separator = "서울소방(9주기)";
			break;
		case "HANSOLPAPER_42_":
			separator = "한솔제지";
			break;
		case "DAESUNGSA_22_":
			separator = "대성사";
			break;
		case "HONGDEKSTEEL_32_":
			separator = "홍덕스틸코드";
			break;
		case "ESUXSABODE_52_":
			separator = "이수엑사보드";
			break;
		case "NAMBUBALJEN_42_":
			separator = "한국남부발전(주)";
			break;
		case "BUSANGOYTONG_32_":
			separator = "부산교통공사";
			break;
		case "SOBANGKANWON_32_":
			separator = "강원소방본부";
			break;
		case "SOBANGKEGNAM_32_":
			separator = "경남소방본부";
			break;
		case "SOBANGJUHANM_22_":
			separator = "주한미군소방서";
			break;
		case "HKTIREKUMSAN_42_":
			separator = "한국타이어(금산)";
			break;
		case "POLSEOUL_42_":
			separator = "서울경찰(4조2)";
			break;
		case "POLTUKGONDJ_32_":
			separator = "대전경찰특공대";
			break;
		case "POLRIOT_32_":
			separator = "기동경찰(3교대)";
			break;
		case "POSCOCAMTEC_42_":
			separator = "포스코켐텍(4조2)";
			break;
		case "POLDAEGU_42_":
			separator = "대구경찰(4조2)";
			break;
		case "POLJENNAM3G_31_":
			separator = "전남경찰(3조1)";
			break;
		case "LGHWAHAKOHCHANG_22_":
			separator = "LG 화학(오창)";
			break;
		case "HANGUKBASFKS_43_":
			separator = "한국바스프(군산)";
			break;
		case "NOBELKRYONGJU_43_":
			separator = "노벨리스코리아(영주)";
			break;
		case "HANILCEMENTDY_43_":
			separator = "한일시멘트";
			break;
		case "SAMSUNGOILHWAHAK_43_":
			separator = "삼성석유화학";
			break;
		case "GSECHOMETALULSN_32_":
			separator = "GS 에코메탈";
			break;
		case "ISUHWAHAK_43_":
			separator = "이수화학";
			break;
		case "ABANSTREITE_43_":
			separator = "아반스트레이트";
			break;
		case "JUNGBUBALJEN_43_":
			separator = "한국중부발전";
			break;
		case "LOGISOK_33_":
			separator = "로지스오케이";
			break;
		case "DONHWAMARU_32_":
			separator = "동화자연마루";
			break;
		case "SAMYANGZENEXUS_43_":
			separator = "삼양제넥스(울산)";
			break;
		case "KPXLIFESIENCEYS_43_":
			separator = "KPX라이프사이언스";
			break;
		case "KCCYEJU_33_":
			separator = "KCC 여주(3조3)";
			break;
		case "SMRTDRIVER_95_":
			separator = "서울도시철도(기관사)";
			break;
		case "LGHWAHAKYESU_43_":
			separator = "LG 화학(여수)";
			break;
		case "KMAYEJU_33_":
			separator = "KMA여주(3조3)";
			break;
		case "DAEHANYUHWAUS_43_":
			separator = "대한유화공업";
			break;
		case "MURIMPAPERJINJU_43_":
			separator = "무림페이퍼";
			break;
		case "OCIKWANGYANG_43_":
			separator = "OCI광양 (4조3교대)";
			break;
		case "SAMSUNGTOTAL_43_":
			separator = "삼성토탈";
			break;
		case "E1CORPER_43_":
			separator = "E1 Corporation";
			break;
		case "YOUNEEDINCHEON_43_":
			separator = "(주)유니드";
			break;
		case "HANLAOMS_43_":
			separator = "한라OMS";
			break;
		case "POLTRAFICSEOUL_32_":
			separator = "서울교통경찰(3조2)";
			break;
		case "UNPYEUNGPLANT_43_":
			separator = "은평환경플랜트";
			break;
		case "SUNCHANG_32_":
			separator = "선창산업(3x2)";
			break;
		case "NEXSOLRONIKSAN_43_":
			separator = "넥솔론(4x3)";
			break;
		case "MURIMPANDPULSAN_43_":
			separator = "무림 P&P";
			break;
		case "MOATECCHENGJU_32_":
			separator = "모아텍";
			break;
		case "SOBANGJEBUK_42_":
			separator = "전북소방본부";
			break;
		case "HANJUNSANGAE_43_":
			separator = "한전산업개발(여수)";
			break;
		case "PYUNGHWASANUP_22_":
			separator = "평화산업(주)";
			break;
		case "DONGAJIKMUL_43_":
			separator = "동아직물(주)";
			break;
		case "SOBANGULSAN_32_":
			separator = "울산소방본부";
			break;
		case "KUMHOOILHWAHAKYS_43_":
			separator = "금호석유화학(여수)";
			break;
		case "HANKUKNANBANGCJ_43_":
			separator = "한국지역난방공사(청주)";
			break;
		case "KOREACIRCUIT_32_":
			separator = "코리아서키트";
			break;
		case "MURIMSPULSAN_43_":
			separator = "무림 SP";
			break;
		case "HANJUNKYUNGGI_43_":
			separator = "한국전력경기지사";
			break;
		case "KUMHOOILHWAHAKUS_43_":
			separator = "금호석유화학(울산)";
			break;
		case "LGELECKUMI_33_":
			separator = "LG 전자(3조3교대)";
			break;
		case "DONGYANGCEMENT_43_":
			separator = "동양시멘트(삼척)";
			break;
		case "TAEGWANGOILHWAHAK_43_":
			separator = "태광석유화학";
			break;
		case "CAPS_32_":
			separator = "캡스";
			break;
		case "SOILULSAN_43_":
			separator = "S-OIL(울산)";
			break;
		case "HOOSEONGULSAN_43_":
			separator = "(주)후성-울산";
			break;
		case "AIRLINECAPJEJU_33_":
			separator = "국제공항경찰대(제주)";
			break;
		case "COMANDAIRLINE_22_":
			separator = "군-항공대(2조2교대)";
			break;
		case "DONGBUHITECH_43_":
			separator = "DB하이텍(4조3교대)";
			break;
		case "DONGBUDJ_42_":
			separator = "동부제철(4조2교대)";
			break;
		case "CARPROULSAN_43_":
			separator = "카프로";
			break;
		case "LGELECPDPKUMI_33_":
			separator = "LG전자PDP(3조3교대)";
			break;
		case "HANJUNSANGAEDJ_43_":
			separator = "한전산업개발(당진4x3)";
			break;
		case "HDSTEELINCHEON_32_":
			separator = "현대제철(3x2)";
			break;
		case "HDCEMENT_43_":
			separator = "현대시멘트";
			break;
		case "COMTRONIX_32_":
			separator = "컴트로닉스";
			break;
		case "DAESANGNOJO_43_":
			separator = "대상";
			break;
		case "ATANDSKOREA_22_":
			separator = "AT&S KOREA";
			break;
		case "HYNIXENG2000_43_":
			separator = "하이닉스Eng(4x3)";
			break;
		case "HYNIXENG2000_54_":
			separator = "하이닉스Eng(5x4)";
			break;
		case "DNPKOREA_32_":
			separator = "DNP 코리아";
			break;
		case "BAEKGWANGLAICIN_43_":
			separator = "백광산업";
			break;
		case "PREXAIRCOREA_43_":
			separator = "프렉스에어코리아";
			break;
		case "HDKIACARULSAN_32_":
			separator = "현대기아차";
			break;
		case "JIYEKNANBANGMAPO_43_":
			separator = "지역난방공사(마포지사)";
			break;
		case "PLEXCOM_32_":
			separator = "플렉스컴";
			break;
		case "LGENOTECH_33_":
			separator = "LG 이노텍";
			break;
		case "KRSEBUBALJENTAEAN_43_":
			separator = "한국서부발전(태안4x3)";
			break;
		case "KRSEBUBALJENTAEAN_42_":
			separator = "한국서부발전(태안4x2)";
			break;
		case "YENGPUNGELEC_32_":
			separator = "영풍전자(주)3x2";
			break;
		case "YENGPUNGELEC_22_":
			separator = "영풍전자(주)2x2";
			break;
		case "LEEDECORPOIL_43_":
			separator = "리드코프";
			break;
		case "BEOLIAWATERKRIC_43_":
			separator = "베올리아코리아 하이닉스4x3";
			break;
		case "DONGYANGCEMKYSLAG_43_":
			separator = "동양시멘트(광양S)";
			break;

		case "YEOLBYUNGBALJUNYS_43_":
			separator = "한화에너지(여수)";
			break;
		case "KRALCOLSANUP_43_":
			separator = "한국알콜산업";
			break;
		case "KOGAS_32_":
			separator = "한국가스공사(3x2)";
			break;
		case "POLSEOUL_32_":
			separator = "서울경찰(3조2교대)";
			break;
		case "DAESENGSANUPGAS_43_":
			separator = "대성산업가스";
			break;
		case "PANTECHKIMPO_22_":
			separator = "팬텍스카이";
			break;
		case "DONGKOOKSTEEL_43_":
			separator = "동국제강(4조3교대)";
			break;
		case "SMRTDAEGU_32_":
			separator = "도시철도공사(대구3x2)";
			break;
		case "MURIMPWRTECH_43_":
			separator = "무림파워텍(4x3)";
			break;
		case "DBHANNONGULSAN_43_":
			separator = "LG화학 팜한농(울산4x3)";
			break;
		case "WOONGJINENERGE_43_":
			separator = "웅진에너지(4x3)";
			break;
		case "SMRTGWANGJU_32_":
			separator = "도시철도공사(광주3x2)";
			break;
		case "HANGUKBASFYESU_43_":
			separator = "한국바스프(여수공장)";
			break;
		case "SMDTANGJENG_43_":
			separator = "SMD(탕정사업장)";
			break;
		case "ENITECHINCHEON_33_":
			separator = "(주)에니텍";
			break;
		case "DAP_32_":
			separator = "DAP";
			break;
		case "HANLASANGAE_43_":
			separator = "한라산업개발(아산시)";
			break;
		case "HANJUNSANGAEWS_43_":
			separator = "한전산업개발(월성)";
			break;
		case "KOLONEVELAY_33_":
			separator = "코오롱 에버레이";
			break;

		case "DONGSEFOOD_43_":
			separator = "동서식품";
			break;
		case "SUNILKIUP_32_":
			separator = "순일기업";
			break;
		case "DONGBUMETAL_43_":
			separator = "동부메탈(4조3교대)";
			break;
		case "NASATECH_33_":
			separator = "(주)나사텍";
			break;
		case "STATCHIPPACKR_43_":
			separator = "스태츠칩팩코리아";
			break;
		case "ESPTANGJUNG_33_":
			separator = "(주)이에스피";
			break;
		case "DEKYANGSESAN_43_":
			separator = "덕양 서산공장";
			break;
		case "WINTECHCHENAN_33_":
			separator = "(주)윈테크";
			break;
		case "SINCHANGPAPER_33_":
			separator = "신창제지";
			break;
		case "NAMHAEHWAHAKYS_43_":
			separator = "남해화학(여수공장)";
			break;
		case "SOBANGCHOONGNAM_32_":
			separator = "충남소방본부";
			break;
		case "POLEASTMLTM_33_":
			separator = "동해항만청-청원경찰";
			break;
		case "YNCCYECHUN_43_":
			separator = "여천 NCC(4조3교대)";
			break;
		case "SOBANGCHOONGBUK_32_":
			separator = "충북소방본부";
			break;
		case "KRSILICONYESU_43_":
			separator = "한국실리콘(주)여수";
			break;
		case "INTERAIRPORTIC_32_":
			separator = "인천국제공항";
			break;
		case "NOKIATMC_32_":
			separator = "노키아TMC";
			break;
		case "POLAIRLINE_32_":
			separator = "경찰(항공대)";
			break;
		case "SHINWOOVISION_33_":
			separator = "신우비젼";
			break;
		case "SKENERGYULSAN_43_":
			separator = "SK에너지(울산)";
			break;
		case "KBSELECTRIC_43_":
			separator = "KBS";
			break;
		case "HANJUNPOHANG_43_":
			separator = "한전-포항지점";
			break;
		case "NEXELRON_33_":
			separator = "넥솔론(3x3)";
			break;
		case "KTDS_42_":
			separator = "KT ds";
			break;
		case "KRSANUP_43_":
			separator = "KR산업(고속도로터널상황)";
			break;
		case "MUANAIRTUKYUNG_32_":
			separator = "무안공항 특경대";
			break;
		case "SKHYENG_43_":
			separator = "SK하이이엔지(4x3)";
			break;
		case "SKHYENG_54_":
			separator = "SK하이이엔지(5x4)";
			break;
		case "LAPAZEHANLA_43_":
			separator = "라파즈한라시멘트";
			break;
		case "POLJNSEJONG_32_":
			separator = "세종경찰서 지구대파출소";
			break;
		case "SAMYANGULSAN_43_":
			separator = "삼양사 울산(4x3)";
			break;
		case "SAMYANGDAEJEN_43_":
			separator = "삼양사 대전(4x3)";
			break;
		case "JONGUNDANGBIO_43_":
			separator = "종근당바이오(주)";
			break;
		case "HANJUNSGSECHEN_42_":
			separator = "한전산업개발(주)서천";
			break;
		case "NITOOPTICAL_32_":
			separator = "한국니토옵티칼";
			break;
		case "YENCHENSAEROM_42_":
			separator = "연천군 자원새롬센터";
			break;
		case "SOBANGKEGNAM21_32_":
			separator = "경남소방(21주기)";
			break;
		case "TSKWATER_42_":
			separator = "(주)TSK Water";
			break;
		case "KUMHOOILHABSUJI_43_":
			separator = "금호석유 합성수지";
			break;
		case "HANLASANGAEMAPO_43_":
			separator = "한라산업개발(마포구)";
			break;
		case "HDMIPOSHIP_43_":
			separator = "현대미포조선(울산)";
			break;
		case "ROWTRACKDAEJUN_32_":
			separator = "법무부 위치추적 대전센터";
			break;
		case "DAEJUKIUP_32_":
			separator = "대주기업(주)";
			break;
		case "POLSEOULTRAFF_31_":
			separator = "서울경찰 교통조사계(3x1)";
			break;
		case "SEOULKYENGBI_32_":
			separator = "서울경비단(3x2)";
			break;
		case "POLYUNGJU_32_":
			separator = "경북영주경찰서(3x2)";
			break;
		case "YONGSANCEMIC_43_":
			separator = "용산화학(4조3교대)";
			break;
		case "SOBANG119SECURE_32_":
			separator = "소방119구조단(3조2교대)";
			break;
		case "NAMBUBALJENHADONG_42_":
			separator = "한국남부발전(하동화력4x2)";
			break;
		case "SOBANGKENBUK21_32_":
			separator = "경북소방(21주기)";
			break;
		case "SOBANGULSAN21_32_":
			separator = "울산소방(21주기)";
			break;
		case "HONAMWHAHAKDS_43_":
			separator = "호남석유화학(대산)";
			break;
		case "HISUNGELEC_32_":
			separator = "희성전자";
			break;
		case "DONGSEBALJUNULSAN_42_":
			separator = "한국동서발전(울산화력)";
			break;
		case "KUKBANGEHAK_32_":
			separator = "국방어학원";
			break;
		case "HNL_TANGJENG_33_":
			separator = "(주)에이치엔엘";
			break;
		case "UHANKIMBULRI_42_":
			separator = "유한킴벌리";
			break;
		case "KEP_ULSAN_43_":
			separator = "한국엔지니어링플라스틱 ";
			break;
		case "ASEA_PAPER_43_":
			separator = "아세아제지(주)";
			break;
		case "KORENO_32_":
			separator = "코레노";
			break;
		case "DONGSEBALJUNHONAM_43_":
			separator = "한국동서발전(호남화력)";
			break;
		case "KYOJUNGBONBU_43_":
			separator = "교정본부(4조)";
			break;
		case "KYOJUNGBONBU_32_":
			separator = "교정본부(3조)";
			break;
		case "KRTAEYANGOIL_32_":
			separator = "한국경남태양유전";
			break;
		case "HANGONGTRAFFIC_64_":
			separator = "국토해양부 항공교통센터";
			break;
		case "MEMC_KOREA_42_":
			separator = "MEMC korea";
			break;
		case "MIT_KOREA_32_":
			separator = "M.I.T";
			break;
		case "DAESIN_SERKIT_52_":
			separator = "대신서키트(안산)";
			break;
		case "POSCOAST_33_":
			separator = "POSCO AST";
			break;
		case "GWANJECT_YONGJU_43_":
			separator = "관제센터(영주)";
			break;
		case "SOBANG_DAEGU_32_":
			separator = "소방본부(대구)";
			break;
		case "SAMSUNGCORNING_43_":
			separator = "삼성코닝정밀소재 ";
			break;
		case "KOLONIND_KIMCHUN_43_":
			separator = "코오롱인더스트리 김천2공장";
			break;
		case "DAEHANPAPER_43_":
			separator = "대한제지";
			break;
		case "HDSTEEL_53_":
			separator = "현대제철(5조3교대)";
			break;
		case "SUNHANINTER_32_":
			separator = "(주)동우공영(인천공항)";
			break;
		case "GREENTECH_33_":
			separator = "그린테크(3조3교대)";
			break;
		case "POLIMIRAE_NEW_43_":
			separator = "폴리미래(4조3교대)";
			break;
		case "HANAMICRON_CHENAN_33_":
			separator = "하나마이크론(3조3교대)";
			break;
		case "HANAMICRON_CHENAN_43_":
			separator = "하나마이크론(4조3교대)";
			break;
		case "MIRAEPAPER_JENJU_32_":
			separator = "미래페이퍼(3조2교대)";
			break;
		case "AEKYUNGHWAHAK_CY_33_":
			separator = "애경화학(3조3교대)";
			break;
		case "AEKYUNGHWAHAK_CY_43_":
			separator = "애경화학(4조3교대)";
			break;
		case "HDCARULSAN_NEW_32_":
			separator = "현대차-울산(2조2교대)";
			break;
		case "NONGCHONHYUNG_KB_51_":
			separator = "경북농촌형파출소";
			break;
		case "SKCSOLMIX_22_":
			separator = "SKC 솔믹스";
			break;
		case "KRSTYROLUTION_ULSAN_43_":
			separator = "한국 스티롤루션";
			break;
		case "KPXHWAINKEMI_43_":
			separator = "KPX화인케미칼";
			break;
		case "POSCO_32_":
			separator = "POSCO(3조2교대)";
			break;
		case "KBSWORLD_42_":
			separator = "KBS World(4조3교대)";
			break;
		case "SOBANGUS21_NEW_32_":
			separator = "울산소방21주기_NEW";
			break;
		case "MICOSNP_62_":
			separator = "Mino Snp";
			break;
		case "POLICE_KJNAMBU_42_":
			separator = "광주남부경찰서 교통조사계";
			break;
		case "HANJUNSG_BORYUNG_42_":
			separator = "한전산업개발(보령사업처)";
			break;
		case "WSCOPE_43_":
			separator = "W-SCOPE";
			break;
		case "HWASHINE_33_":
			separator = "화신기업";
			break;
		case "HANULWONJEN_43_":
			separator = "한울원전방사선 안전관리";
			break;
		case "S_ANDPOL_ULSAN_33_":
			separator = "에스엔폴-울산공장";
			break;
		case "KOLONSERV_ASAN_42_":
			separator = "아신시 시설관리공단";
			break;
		case "INDUM_CHENGJU_32_":
			separator = "청주사";
			break;
		case "POSCOENEGY_INCHEN_42_":
			separator = "포스코에너지_인천발전소";
			break;
		case "SAMSUNGSDI_ULSAN_43_":
			separator = "삼성SDI-울산";
			break;
		case "ELVESTEASYS_32_":
			separator = "엘베스트 이지스";
			break;
		case "NAMBUBALJEN_ANDONG_42_":
			separator = "한국남부발전(안동화력)";
			break;
		case "HANWHACEMIC_ULSAN1_43_":
			separator = "한화케미칼-울산1공장";
			break;
		case "HANKUKNANBANG_MAPO_43_":
			separator = "한국지역난방공사(마포)";
			break;
		case "SSANGYONG_YANGHUI_43_":
			separator = "쌍용양회(4x3)";
			break;
		case "SOBANGSEOL21_NEW_32_":
			separator = "서울소방(변형21주기)";
			break;
		case "SUNGSHINYANGHUI_43_":
			separator = "성신양회(4x3)";
			break;
		case "HDSTEEL_33_":
			separator = "현대제철(3x3)";
			break;
		case "SAMSUNGSDI_CHUNAN_43_":
			separator = "삼성SDI-천안";
			break;
		case "POLDAEJUN_42_":
			separator = "대전경찰(4x2)";
			break;
		case "POLUNIV_UIJANG_54_":
			separator = "경찰대학 의장대";
			break;
		case "POLICE_41_":
			separator = "경찰(4조1교대)";
			break;
		case "DREAMPOWER_43_":
			separator = "드림파워(복합화력발전소)";
			break;
		case "SEAH_MNS_43_":
			separator = "세아 M&S";
			break;
		case "HR24_2SHIFT_22_":
			separator = "24시간 맞교대(당비)";
			break;
		case "POLICE_53_":
			separator = "경찰(5조3교대)";
			break;
		case "TAXI_DRIVER_32_":
			separator = "택시3부제(3조2교대)";
			break;
		case "TAXI_DRIVER_42_":
			separator = "택시4부제(4조2교대)";
			break;
		case "TAXI_DRIVER_52_":
			separator = "택시5부제(5조2교대)";
			break;
		case "POLSEOUL_PATROL_42_":
			separator = "서울 기동경찰대(4조2교대)";
			break;
		case "HANSOL_HOMEDECO_42_":
			separator = "(주)한솔 홈데코";
			break;
		case "SOBANG119_2SECURE_32_":
			separator = "소방119구조단(당일비)";
			break;
		case "ILJINLED_SONGDO_22_":
			separator = "일진LED(인천송도)";
			break;
		case "POLINCHEN_YENSU_42_":
			separator = "인천연수경찰서";
			break;
		case "POLSEOUL_53_":
			separator = "서울경찰(5조3교대)";
			break;
		case "DAMULJEI_52_":
			separator = "다물제이호(2교대)";
			break;
		case "HANBITWONJEN_43_":
			separator = "한빛원전 방사선안전관리";
			break;
		case "DAESENGGAS_YANGSAN_43_":
			separator = "대성산업가스(양산)";
			break;
		case "INCHEN_TRAFF_GONGSA_32_":
			separator = "인천교통공사";
			break;
		case "JENWOO_DAECHENGDO_43_":
			separator = "전우실업(대청도발전소)";
			break;
		case "DAESIN_SERKIT_DG_32_":
			separator = "대신서키트(대구)";
			break;
		case "KOREA_STEEL_32_":
			separator = "한국철강(3x2)";
			break;
		case "KOR_ROAD_SUWON_43_":
			separator = "한국도로공사(수원순찰)";
			break;
		case "POL_KANGWONJOO_31_":
			separator = "강원원주경찰(교통관리)";
			break;
		case "ASTRABX_32_":
			separator = "아스트라BX";
			break;
		case "SEOULMETRO_42_":
			separator = "서울교통공사(4x2)";
			break;
		case "KOLON_GLOTECH_43_":
			separator = "코오롱 글로텍(4x3)";
			break;
		case "DAESENGGAS_YESU_43_":
			separator = "대성산업가스(여수)";
			break;
		case "POL_KWANGJU_DONGBU_41_":
			separator = "광주동부경찰(4x1)";
			break;
		case "KOREA_STEEL_22_":
			separator = "한국철강(2x2)";
			break;
		case "KOREA_STEEL_43_":
			separator = "한국철강(4x3)";
			break;
		case "HWASUNG_INDSDJ_43_":
			separator = "화승인더스트리(4x3)";
			break;
		case "JENJUPAPER_42_":
			separator = "전주페이퍼(4x2)";
			break;
		case "KOREANAIR_KINAESIK_32_":
			separator = "대한항공 기내식";
			break;
		case "SUDOSAUP_HAMAN_32_":
			separator = "함안군 상하수도사업소";
			break;
		case "DAESIN_SERKIT_ANSAN_32_":
			separator = "대신서키트(안산)3x2";
			break;
		case "SOBANG_CHUNGNAM21_32_":
			separator = "충남소방(21주기)";
			break;
		case "SAMSUNG_DISPLAY_TJ_43_":
			separator = "삼성디스플레이(탕정,4X3)";
			break;
		case "TAXI_DRIVER_62_":
			separator = "택시사업자(6부제)";
			break;
		case "PULMUONE_UMSENG_42_":
			separator = "풀무원(음성두부)";
			break;
		case "NAMBUBALJEN_HADONG_42_":
			separator = "남부발전(하동화력4x2)";
			break;
		case "POLICE_CHUNGNAM_UYEN_62_":
			separator = "충남경찰(유연근무)";
			break;
		case "POLICE_JENBUK_IMSIL_32_":
			separator = "전북 임실경찰서";
			break;
		case "POLICE_MOKPO_DOSEJIYEK_22_":
			separator = "목포 도서지역파출소";
			break;
		case "NAMDONGBALJEN_YENGHUNG_43_":
			separator = "한국남동발전(영흥화력)";
			break;
		case "NAMDONGBALJEN_YENGDONG_43_":
			separator = "한국남동발전(영동발전)";
			break;
		case "NAMDONGBALJEN_43_":
			separator = "한국남동발전";
			break;
		case "POLICE_JENBUK_YUYEN_52_":
			separator = "전북경찰 유연근무(5x2)";
			break;
		case "YG1_JUNGANG_COATING_22_":
			separator = "와이지원 중앙연구소";
			break;
		case "POSCO_HUMANS_43_":
			separator = "포스코 휴먼스";
			break;
		case "BUNDANG_BOKHAP_HWARYUEK_43_":
			separator = "분당 복합화력";
			break;
		case "LGDISPGUMI_32_":
			separator = "LG디스플레이(3x2)";
			break;
		case "DONGYANG_TOTAL_MGR_32_":
			separator = "동양종합관리(주)";
			break;
		case "POSCOAST_43_":
			separator = "POSCO-AST(4조3교대)";
			break;
		case "TAEJO_JENJA_22_":
			separator = "(주)태조 전자(2교대)";
			break;
		case "PANGYO_ENERGY_42_":
			separator = "판교환경에너지시설";
			break;
		case "SEOULMETRO_8DAY_42_":
			separator = "서울교통공사(4x2,8일주기)";
			break;
		case "POSCO_NEW_42_":
			separator = "POSCO(4x2,변형)";
			break;
		case "POSCO_NEW_43_":
			separator = "POSCO(4x3,변형)";
			break;
		case "PAJU_JENGICHOJA_43_":
			separator = "파주전기초자(4x3)";
			break;
		case "DAERIMSANUP_YESU_43_":
			separator = "대림산업(여수4조)";
			break;
		case "DAERIMSANUP_YESU_32_":
			separator = "대림산업(여수3조)";
			break;
		case "POSCO_OLD_42_":
			separator = "POSCO(4조2교대)";
			break;
		case "INTERPLEX_33_":
			separator = "인터플렉스(3x3)";
			break;
		case "TLK_SEOUL_32_":
			separator = "TLK(3x2)";
			break;
		case "DEKYANG_YESU_43_":
			separator = "(주)덕양 여수공장";
			break;
		case "SUSEK_ANYANG_33_":
			separator = "수석 안양공장";
			break;
		case "HANBITWONJEN_TUKGYUNG_43_":
			separator = "한빛원자력 특수경비";
			break;
		case "EBTEN_GRAPIT_KR_43_":
			separator = "이비텐 그라파이트";
			break;
		case "POSHWAIN_KY_43_":
			separator = "포스화인 광양";
			break;
		case "NEYENBALJEN_HUKSANDO_43_":
			separator = "내연발전소(흑산도)";
			break;
		case "POLICE_TRAFIC_DAEJEN_42_":
			separator = "대전동부경찰 교통안전계";
			break;
		case "ESTERN_TENGKE_43_":
			separator = "이스턴 텡커";
			break;
		case "DAESUNGGAS_SESAN_43_":
			separator = "대성산업가스(서산)";
			break;
		case "POLICE_KN_YANGSAN_32_":
			separator = "경찰(경남양산3x2)";
			break;
		case "ESUXSABOADE_32_":
			separator = "이수 엑사보드(3x2)";
			break;
		case "DAESUNGGAS_ULSAN_43_":
			separator = "대성산업가스(울산 4x3)";
			break;
		case "CHENGPOL_SBHAKGYO_SU_43_":
			separator = "청원경찰(서울소방학교 4x3)";
			break;
		case "HANYANGUNIV_JENGISIL_53_":
			separator = "한양대병원 전기실(5x3)";
			break;
		case "SAMYANG_HWAINTECH_43_":
			separator = "삼양화인테크놀로지(4x3)";
			break;
		case "POSCOCAMTEC_NEW_42_":
			separator = "포스크 켐텍(NEW 4x3)";
			break;
		case "POSRO_PH_43_":
			separator = "(주)포스로(4x3)";
			break;
		case "POSRO_PH_32_":
			separator = "(주)포스로(3x2)";
			break;
		case "L_AND_F_32_":
			separator = "엘엔에프(L&F)";
			break;
		case "SEHAN_TURBO_32_":
			separator = "서한워너터보시스템즈";
			break;
		case "POL_GWANGYEK_SUSA_52_":
			separator = "경기-광역과학수사팀";
			break;
		case "THE_WEN_63_":
			separator = "(주)더원(4조3교대)";
			break;
		case "SOBANG_YANGPENG_22_":
			separator = "소방(경기,양평2x2)";
			break;
		case "POL_JENBUK_GIMJE_32_":
			separator = "전북 김제경찰서(3x2)";
			break;
		case "POSCO_GANGPAN_42_":
			separator = "포스코강판(3x2)";
			break;
		case "COMPANY_E1_43_":
			separator = "E1(4x3)";
			break;
		case "EG_METAL_32_":
			separator = "EG메탈(3x2)";
			break;
		case "GS_CALTEX_YESU_43_":
			separator = "GS칼텍스(여수,4x3)";
			break;
		case "GS_CALTEX_INCHEN_43_":
			separator = "GS칼텍스(인천,4x3)";
			break;
		case "KPX_KEMICAL_43_":
			separator = "KPX케미칼(4x3)";
			break;
		case "KT_AND_G_33_":
			separator = "KT&G(3x3)";
			break;
		case "LG_SILTRON_43_":
			separator = "LG실트론(4x3)";
			break;
		case "LG_ENOTECH_KUMI_32_":
			separator = "LG이노텍(구미,3x2)";
			break;
		case "LG_ENOTECH_PAJU_32_":
			separator = "LG이노텍(파주,3x2)";
			break;
		case "LG_ENOTECH_OSAN_32_":
			separator = "LG이노텍(오산,3x2)";
			break;
		case "LG_ENOTECH_CHENGJU_32_":
			separator = "LG이노텍(청주,3x3)";
			break;
		case "LG_HWAHAK_NAJU_43_":
			separator = "LG화학(나주,4x3)";
			break;
		case "LG_HWAHAK_IKSAN_33_":
			separator = "LG화학(익산,3x3)";
			break;
		case "LG_HWAHAK_PAJU_43_":
			separator = "LG화학(파주,4x3)";
			break;
		case "DONGBUHITECH_SANGWOO_43_":
			separator = "DB하이텍(상우,4x3)";
			break;
		case "OCI_33_":
			separator = "OCI(3조3교대)";
			break;
		case "OCI_POHANG_43_":
			separator = "OCI(포항 3x3)";
			break;
		case "SKENERGY_INCHEN_43_":
			separator = "SK에너지(인천4x3)";
			break;
		case "SDI_CHENGJU_33_":
			separator = "SDI(청주3x3)";
			break;
		case "SKC_SUWON_43_":
			separator = "SKC(수원4x3)";
			break;
		case "SKC_ULSAN_43_":
			separator = "SKC(울산4x3)";
			break;
		case "SKC_PELITE_33_":
			separator = "SKC페라이트(3x3)";
			break;
		case "SNF_KOREA_43_":
			separator = "SNF코리아(4x3)";
			break;
		case "SNNC_43_":
			separator = "SNNC(4x3)";
			break;
		case "KORYE_JEGANG_33_":
			separator = "고려제간(3x3)";
			break;
		case "KUMHO_MISSUI_HWAHAK_43_":
			separator = "금호 미쓰이화학(4x3)";
			break;
		case "KUMHO_PIANBI_HWAHAK_43_":
			separator = "금호 피앤비화학(4x3)";
			break;
		case "KIA_GWANGJU_22_":
			separator = "기아자동차(광주)";
			break;
		case "KIA_HWASENG_22_":
			separator = "기아자동차(화성)";
			break;
		case "DONGKUK_JEGANG_33_":
			separator = "동국제강(3x3)";
			break;
		case "OSRAM_KOREA_22_":
			separator = "OSRAM코리아(2x2)";
			break;
		case "OSRAM_KOREA_33_":
			separator = "OSRAM코리아(3x3)";
			break;
		case "DEKYANG_GUNSAN_43_":
			separator = "(주)덕양-군산공장";
			break;
		case "STECH_BIETNAM_32_":
			separator = "에스텍(베트남)";
			break;
		case "DONGSE_OILHWAHAK_43_":
			separator = "동서석유화학";
			break;
		case "DONGSE_HWAHAK_43_":
			separator = "동서화학";
			break;
		case "DONGSENG_HICAM_43_":
			separator = "동성하이켐";
			break;
		case "DUPONT_KOREA_43_":
			separator = "듀폰";
			break;
		case "DONGYANG_SANUP_32_":
			separator = "동양산업개발";
			break;
		case "DNP_CORP_32_":
			separator = "디앤피코퍼레이션";
			break;
		case "DAIP_CORP_32_":
			separator = "디에이피";
			break;
		case "LOTTE_CHEMICAL_DAESAN_43_":
			separator = "롯데케미컬(대산)";
			break;
		case "LOTTE_CHEMICAL_YESU_43_":
			separator = "롯데케미컬(여수)";
			break;
		case "SAMSUNG_SDI_KUMI_33_":
			separator = "삼성SDI(구미3조)";
			break;
		case "SAMSUNG_SDI_KUMI_43_":
			separator = "삼성SDI(구미4조)";
			break;
		case "SAMSUNG_SDI_YESU_33_":
			separator = "삼성SDI(여수3조)";
			break;
		case "SAMSUNG_SDI_YESU_43_":
			separator = "삼성SDI(여수4조)";
			break;
		case "SEOUL_CITYRAIL_42_":
			separator = "서울도시철도공사";
			break;
		case "SEHA_CORP_43_":
			separator = "세하주식회사";
			break;
		case "SOBANG_KEYONGGI_32_":
			separator = "소방본부(경기)";
			break;
		case "SOBANG_GWANGJU_32_":
			separator = "소방본부(광주)";
			break;
		case "SOBANG_JEJU_32_":
			separator = "소방본부(제주)";
			break;
		case "SOL_BRAIN_32_":
			separator = "솔브레인";
			break;
		case "SINSENG_SOLLA_ENEGY_32_":
			separator = "신성솔라에너지";
			break;
		case "SSANGYONG_METIRIAL_43_":
			separator = "쌍용머티리얼";
			break;
		case "ASEA_CIMENT_43_":
			separator = "아세아시멘트";
			break;
		case "AKEYUNG_YUHWA_43_":
			separator = "애경유화";
			break;
		case "EMKO_KOREA_43_":
			separator = "엠코코리아";
			break;
		case "UNEED_CORP_43_":
			separator = "유니드";
			break;
		case "UNION_STEEL_43_":
			separator = "유니온스틸";
			break;
		case "HANKUK_PAPER_43_":
			separator = "한국제지";
			break;
		case "HANKUK_JUNGBUBALJEN_43_":
			separator = "한국중부발전(인천)";
			break;
		case "SUSEK_ANYANG_43_":
			separator = "(주)수석(4x3)";
			break;
		case "SONGWON_33_":
			separator = "송원산업";
			break;
		case "KR_SEBUBALJEN_BANGJE_43_":
			separator = "한국서부발전(방재)";
			break;
		case "POLICE_JENBUK_IKSAN_51_":
			separator = "전북경찰(익산경찰교통계)";
			break;
		case "JC_CEMICAL_43_":
			separator = "제이씨케미칼";
			break;
		case "KRSEBUBALJEN_TAEAN_1TEAM_42_":
			separator = "한국서부발전(발전1팀)";
			break;
		case "HANJUNSANGAE_TAEAN_43_":
			separator = "한전산업개발(태안)";
			break;
		case "KEYUNGBUKHOSPITAL_SISEL_43_":
			separator = "경북대병원(칠곡시설과)";
			break;
		case "PALDO_2000_22_":
			separator = "(주)팔도(이천)";
			break;
		case "POLICE_JENNAM_UYEN_62_":
			separator = "전남경찰(유연근무6x2)";
			break;
		case "KRSEBUBALJEN_TAEAN_NEW_42_":
			separator = "한국서부발전(4x2태안 NEW)";
			break;
		case "POLICE_SR3KIDONG_GUBSIK_32_":
			separator = "서울청3기동급식반";
			break;
		case "SOBANG_DAEGU21_32_":
			separator = "대구소방본부(21주기)";
			break;
		case "SAMPYO_JAWON_DEVELOP_43_":
			separator = "삼표자원개발(주)";
			break;
		case "FORMPACTER_KR_32_":
			separator = "폼팩터코리아";
			break;
		case "KIMCHEN_CCTV_CENTE_43_":
			separator = "김천시CCTV관제센터";
			break;
		case "SOBANG_DAEJEN21_32_":
			separator = "대전소방본부_21주기";
			break;
		case "W_USCOPE_KR_32_":
			separator = "더블유스코프코리아";
			break;
		case "NAMBUBALJEN_GREENPOWER_42_":
			separator = "한국남부발전(그린파워4x2)";
			break;
		case "DASEUNGCORP_YESU_43_":
			separator = "(주)대성(여수3x3)";
			break;
		case "HANBITWONJEN_CHENGWEN_43_":
			separator = "한빛원전-청원경찰(4x3)";
			break;
		case "SEOULENERGY_SEBUJISA_43_":
			separator = "서울에너지공사(서부지사)";
			break;
		case "SUNCHANG_43_":
			separator = "선창산업(4조3교대)";
			break;
		case "SAMSUNGJENJA_GWANGJU_32_":
			separator = "삼성전자(광주3x2)";
			break;
		case "ASHAI_GLASS_GUMI_43_":
			separator = "아사히글라스(4x3)";
			break;
		case "SP_TECH_33_":
			separator = "에스피테크(3x3)";
			break;
		case "GWANGYEKSOGAK_CHENGJU_43_":
			separator = "청주권광역소각시설2호기";
			break;
		case "HDSTEEL_43_":
			separator = "현대제철(4x3)";
			break;
		case "NAMDONGBALJEN_ANSAN_42_":
			separator = "한국남동발전(안산)";
			break;
		case "LG_HWAHAK_KIMCHEN_43_":
			separator = "LG화학(김천공장)";
			break;
		case "POLICE_PTN2_42_":
			separator = "경찰(4x2_야야비휴)";
			break;
		case "BM_HUMAN_SOLUTION_32_":
			separator = "비엠휴먼솔루션(3x2)";
			break;
		case "MIJIN_POHANG_43_":
			separator = "미진기업(포항관제센터)";
			break;
		case "SKADVANSED_32_":
			separator = "SK어드밴스드 실험실";
			break;
		case "BUSAN_EANDE_32_":
			separator = "부산E&E";
			break;
		case "LAPAZEHANLA_OKGE_53_":
			separator = "한라시멘트 옥계공장";
			break;
		case "SOBANGKEGNAM3_32_":
			separator = "경남소방본부(당비비)";
			break;
		case "SOBANGKENBUK3_32_":
			separator = "경북소방본부(당비비)";
			break;
		case "KH_VATEC_KUMI_33_":
			separator = "KH-VATEC";
			break;
		case "POLINCHEN_SAMSAN_42_":
			separator = "인천삼산경찰(3x2)";
			break;
		case "ASE_KOREA_43_":
			separator = "ASE_KOREA";
			break;
		case "TAERIM_PAPER_43_":
			separator = "태림페이퍼(주)(4x3)";
			break;
		case "MANDORELLA_32_":
			separator = "만도헬라(3x2)";
			break;
		case "GWACHEN_SISEL_48_":
			separator = "정부과천청사 시설관리";
			break;
		case "DAEHAN_JEBUN_33_":
			separator = "대한제분(3x3)";
			break;
		case "POLICE_NEW_42_":
			separator = "경찰(4x2,주야휴비)";
			break;
		case "HANJUN_JENNAM_42_":
			separator = "한국전력공사(광주전남본부)";
			break;
		case "SEABESTEEL_GUNSAN_32_":
			separator = "세아베스틸(3x2 군산)";
			break;
		case "KOGAS_INCHEN_43_":
			separator = "한국가스공사(4x3 인천)";
			break;
		case "DONGWHA_KIUP_33_":
			separator = "동화기업(주)3x3";
			break;
		case "DONGWHA_KIUP_43_":
			separator = "동화기업(주)4x3";
			break;
		case "LGHWAHAKYESU_NEW_43_":
			separator = "LG화학 (여수공장4x3)";
			break;
		case "POL_INCHEON_DOSEJIYEK_22_":
			separator = "인천경찰-도서지역(인천4x3)";
			break;
		case "HANJUNSANGAE_DJSILO_32_":
			separator = "한전산업개발(당진Silo3x2)";
			break;
		case "CS_BEARING_32_":
			separator = "CS베어링(3x2)";
			break;
		case "KOGAS_NEW_43_":
			separator = "한국가스공사(New 4x3)";
			break;
		case "KORAIL_NETWORKS_32_":
			separator = "코레일네트웍스(3x2)";
			break;
		case "LASERFLEX_32_":
			separator = "레이져플렉스(3x2)";
			break;
		case "BEOLIAWATERKRIC_54_":
			separator = "베올리아코리아 하이닉스5x4";
			break;
		case "KCCYEJU_43_":
			separator = "KCC 여주(4조3)";
			break;
		case "KOGAS_INCHEN_NEW_43_":
			separator = "한국가스공사(인천New 4x3)";
			break;
		case "HDOILBANK_43_":
			separator = "현대오일뱅크(4x3)";
			break;
		case "HOSPITAL_SENGSIM_CUNCHEN_32_":
			separator = "춘천성심병원(3x2)";
			break;
		case "INCHEONAIRPORT_WOONYENG_32_":
			separator = "인천공항운영관리(3x2)";
			break;
		case "LOTTE_NESUELE_43_":
			separator = "롯데 네슬레(4x3)";
			break;
		case "TONGYONG_GAS_TUGKEYUNG_43_":
			separator = "통영가스공사특경(4x3)";
			break;
		case "BEOLIA_DONGBUINCHEN_43_":
			separator = "베올리아(동부인천)";
			break;
		case "NAMDONGBALJEN_YESU_42_":
			separator = "한국남동발전(여수4x2)";
			break;
		case "HANJUNSANGAE_YESU_42_":
			separator = "한전산업개발(여수4x2)";
			break;
		case "POLICE_JENNAM_NAKAN_62_":
			separator = "전남경찰(낙안파출소6x2)";
			break;
		case "HANILBUS_DJCITY_22_":
			separator = "한일버스(대전시내)";
			break;
		case "HANKUK_TOJI_GONGSA_43_":
			separator = "한국토지주택공사";
			break;
		case "HONGBOENERGY_GS_43_":
			separator = "홍보에너지(군산4x3)";
			break;
		case "NAMDONGBALJEN_SAMCHENPO_42_":
			separator = "한국남동발전(삼천포)";
			break;
		case "KOGAS_NEW_53_":
			separator = "한국가스공사(New 5x3)";
			break;
		case "SOBANG_JEJUDBB_32_":
			separator = "제주소방본부(당비비)";
			break;
		case "MANPOWER_ULSAN_43_":
			separator = "맨파워코리아";
			break;
		case "POSCO_KRAKATAU_KR_43_":
			separator = "POSCO 인니(4X3)";
			break;
		case "KOENTECH_32_":
			separator = "코엔텍(3x2)";
			break;
		case "KOENTECH_43_":
			separator = "코엔텍(4x3)";
			break;
		case "KOLONIND_GUMI_43_":
			separator = "코오롱인더스트리(구미)";
			break;
		case "GSECHOMETA_LULSN_43_":
			separator = "GS에코메탈(4X3)";
			break;
		case "DEKYANGSESAN_NEW_43_":
			separator = "덕양 서산공장(NEW)";
			break;
		case "SAMPYO_MOLTAL_KIMHAE_43_":
			separator = "삼표산업(김해몰탈4X3)";
			break;
		case "RAIL_POLICE_31_":
			separator = "철도경찰(3x1)";
			break;
		case "SEOULENERGY_SEBU_42_":
			separator = "서울에너지공사(4x2)";
			break;
		case "YESUKW_HANGMAN_SECURE_32_":
			separator = "여수광양항만관리(3x2)";
			break;
		case "HANJUNSANGAEDJ_42_":
			separator = "한전산업개발(당진4x2)";
			break;
		case "PUNGSAN_43_":
			separator = "풍산(4x3)";
			break;
		case "TI_SYS_32_":
			separator = "티시스(3x2)";
			break;
		case "XPACK_43_":
			separator = "(주)엑스팩(4x3)";
			break;
		case "KORAIL_TECH_32_":
			separator = "코레일테크(3X2)";
			break;
		case "ECHO_PRO_BM_32_":
			separator = "에코프로BM(3X2)";
			break;
		case "AIRPORT_QUARANTINE_31_":
			separator = "국립인천검역소격리실(3X2)";
			break;
		case "KEYFOUNDRY_43_":
			separator = "KEY-FOUNDRY(4x3)";
			break;
		case "SUNGSIN_METAL_32_":
			separator = "성신금속(3x2)";
			break;
		case "HEALTHCARE_CENTER_31_":
			separator = "보건복지청 중앙의료센타(3x1)";
			break;
		case "KORAIL_SEOUL_42_":
			separator = "한국철도공사(서울4x2)";
			break;
		case "BURN_WASTE_HC_42_":
			separator = "홍천 폐기물소각시설(4x2)";
			break;
		case "SOBANG_BS_52_":
			separator = "부산소방본부(5x2)";
			break;
		case "NAMBUBALJEN_HADONG_53_":
			separator = "남부발전(하동화력5x3)";
			break;
		case "YENCHENSAEROM_NEW_42_":
			separator = "연천군 자원새롬센터(4x2)";
			break;
		case "SUNANAEL_32_":
			separator = "(주)썬앤엘(3x2)";
			break;
		case "HEKSION_KR_ULSAN_33_":
			separator = "헥시온 코리아(3x3)";
			break;
		case "HEKSION_KR_NEW_43_":
			separator = "헥시온 코리아(4x3)";
			break;
		case "FOREIGN_SHELTER_CJ_42_":
			separator = "외국인보호소(청주4x2)";
			break;
		// An unknown id changes nothing, keeping the fallback logo and the single-space label.
		default:
			break;
		}
		// Trace: with no logo chosen and a stored name of "  ABCDEFGHIJKL " the trimmed length is
		// 12, the limit is 10 and the label becomes ABCDEFGHIJ. A trimmed name of 4 characters is
		// used whole.
		if (titleDrawableId == R.drawable.company_box && msOrgNameSize > 0) {
			int msOrgNameSizeLimit = (msOrgNameSize < 10) ? msOrgNameSize : 10;
			separator = msOrgName.trim().substring(0, msOrgNameSizeLimit); // 메뉴바 타이틀에
																			// 10자까지만
																			// 사업장명을
																			// 보이게 하기위해
		}
		// The prefix is applied on every path, so a logo id ends with four spaces and the name
		// above ends as three spaces followed by ABCDEFGHIJ.
		separator = "   " + separator; // 사업장명 글자앞에 3칸의 공백을 주기위해
	}

	/**
	 * Maps a rotation entry to the alarm time of the matching part by comparing it with
	 * part1ShiftName to part5ShiftName in order; the first match wins. The entry must be non-null,
	 * and the part names come from getTodayInfo2. A day-off name, a sixth part or any other value
	 * falls back to alarm1Time, and a null result becomes 09:00.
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
	 * Same matching as getNextAlarmTime but returns the part's start time, e.g. entry 2 with
	 * part2ShiftName 2 gives part2Time. Unmatched entries take part1Time, and a null result
	 * becomes 09:00, so getTodayInfo2 and isOverWorkTime always receive a non-null string.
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

	/**
	 * Returns the shift map for a company id and the month of nowDate. When the static cache is
	 * empty it parses every bundled row into totalWorkMap, saves the rows whose id contains the
	 * selected company to preferences, then looks up the key. A miss retries with a second key,
	 * then builds a built-in map. If keyWorkTimeAdjustOnOff is on, stored start times replace the
	 * part times in the returned map.
	 */
	public HashMap getShiftInfo(String findCompanyID, GregorianCalendar nowDate) {
		HashMap subWorkMap1 = new HashMap();
		HashMap subWorkMap = new HashMap();
		HashMap workMapStr = new HashMap();
		ArrayList workTableClone;

		workTableClone = new ArrayList();
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMM");
		// The lookup key is the trimmed id followed by the six yyyyMM digits of nowDate, e.g. id
		// ABC_43_ followed by those digits. Parsed rows build the same shape from their first and
		// third columns, so the third column must hold the month in that form for a match.
		String currDateStr = dateFormat2.format(nowDate.getTime());
		String findCompanyKey = findCompanyID.trim() + currDateStr;
		// 가끔 워킹테이블에 데이터가 널이 들어 갈수도 있는지를 확인해서 널(0) 이면, 다시 DB에서 읽어와야 한다.
		if (totalWorkMap != null && totalWorkMap.size() > 0) {
			ShiftWorkActivity2.log("mylog",
					"Allready prepare(totalWorkMap is NOT null) Info findCompanyKey =["
							+ findCompanyKey + "]" + "nowDate =["
							+ nowDate.getTime().toGMTString() + "]"
							+ ", totalWorkMap.length = ["
							+ totalWorkMap.size() + "]");
			// A non-empty cache is taken as complete and nothing is re-read; a missing key yields
			// null and goes to the retries below.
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
			// The selected company id, or the text default when none is stored. It is used below
			// only to decide which rows to save.
			siftCompany_value = defaultPrefs.getString("keyCompanylist",
					"default");
			// Passing false makes loadShiftWorkInfo return the bundled table every time; the key
			// passed in is only logged there.
			List workTable = loadShiftWorkInfo(findCompanyKey, false);
			int workTableClone_size = workTable.size();
			ShiftWorkActivity2.log("mylog", "read whole work table shiftInfoArrayCount=["
					+ shiftInfoArrayCount + "]" + ", workTableClone.size = ["
					+ workTableClone_size + "]");
			for (int j=0; j < workTableClone_size; j++) {
				subWorkStr1 = (String) workTable.get(j);
				// StringTokenizer drops empty fields, so two commas in a row produce no blank
				// column and every later value moves one position to the left against
				// workColumnNames.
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
					// Columns 0 and 2 form the map key and, like column 1, are not stored in the
					// row map. For a row beginning P,Q,R the row is filed under PR.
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
						// Column 15 must be an integer or parseInt throws and ends the whole
						// parse. It is also where the list for the variable section is created, so
						// that section cannot start before column 15.
						if (k == 15) {
							Integer.parseInt(token);
							shiftIfoList = new ArrayList();
						}
						// The start marker switches to collecting mode and fixes key to this
						// column's name; every following token up to the end marker goes into the
						// list instead of the map.
						if ("일정".equals(token)) { // 일정 이후 "끝"까지의 항목은 모두 가변적인 목록
							key = workColumnNames[k];
							isVirtualData = true;
						} else if (isVirtualData == false) {
							key = workColumnNames[k];
							subWorkMap_temp.put(key, token);
						} else if ("끝".equals(token)) {
							// At the end marker the collected tokens are stored as one String[]
							// under the start marker's column name, and collection stops.
							// getTodayInfo2 reads the rotation as a String[] under shitString.
							subWorkMap_temp.put(key, shiftIfoList
									.toArray(new String[shiftIfoList.size()]));
							isVirtualData = false;
						} else {
							shiftIfoList.add(token);
						}
					}
				}
				// Rows with the same key overwrite each other, so the last matching row in the
				// table wins. The row map is stored even when it holds no columns.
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
				// This is a contains test, not equals: with the selected id ABC_43_, a row id such
				// as XABC_43_ also matches. Matching rows are numbered from 0 in table order for
				// saving.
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
			
			// Rows are saved only when at least one matched. The count and the map size agree here
			// because each match adds exactly one key.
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

		// Retry key: the id followed by the first two digits of yyyyMM and 0000, e.g. ABC_43_
		// becomes ABC_43_200000 for a year beginning with 20.
		if ((subWorkMap1 == null) || (subWorkMap1.get("workShift") == null)) {
			findCompanyKey = findCompanyID.trim() + currDateStr.substring(0, 2)
					+ "0000";
			subWorkMap1 = (HashMap) totalWorkMap.get(findCompanyKey);
			ShiftWorkActivity2.log("mylog", "Allready prepare Info"
					+ " returnShift is null to reset#1 findCompanyKey ="
					+ "[" + findCompanyKey + "]");
		}
		// Last resort when neither key finds a map with workShift, so callers never receive null.
		// The map is not cached, so each miss builds a fresh one, and its 20-entry rotation agrees
		// with shiftCount 20.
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
			// Layout of this rotation: positions 0 to 4 are part 3, 5 and 6 are the holiday name,
			// 7 to 11 part 1, 12 and 13 holiday, 14 to 18 part 2 and 19 holiday.
			String[] subWorkMap1_temp = { "3", "3", "3", "3", "3", "휴일",
					"휴일", "1", "1", "1", "1", "1", "휴일", "휴일", "2", "2",
					"2", "2", "2", "휴일" };
			subWorkMap1.put("shitString", subWorkMap1_temp);
		}

		ShiftWorkActivity2.log("mylog", "Allready prepare Info returnShift.length =["
				+ subWorkMap1.size() + "]");
		// When the adjust switch is on, stored start times replace part1Time to part5Time. A map
		// found by key is the object held in totalWorkMap, so the replacement also stays in the
		// cache for later calls, including after the switch is turned off, until the cache is
		// cleared.
		boolean workAlarmOk = defaultPrefs.getBoolean("keyWorkTimeAdjustOnOff", false);
		ShiftWorkActivity2.log("mylog", "returnShift workTimeAdjustOnOff:[" + workAlarmOk + "]");
		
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
			// Only values longer than four characters are taken, so 07:30 replaces the time while
			// an empty value or 7:30 keeps the map's own time.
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

	/**
	 * Computes today's rotation entry and the next working day, fills the public result fields and
	 * the rule fields, and returns the shift map from getShiftInfo. The part names and times must
	 * be copied into fields before isOverWorkTime, getPartWorkTime and getNextAlarmTime run,
	 * because those methods read the fields.
	 */
	public HashMap getTodayInfo2(String userCompanyID, GregorianCalendar today) {
		ShiftWorkActivity2.log("mylog", "getTodayInfo(CompanyID=[" + userCompanyID + "]" + ", today=["
				+ today.getTime().toLocaleString() + "]" + " ) start ....");
		// Preferences are fetched again on every call, so getShiftInfo, which needs defaultPrefs,
		// can run even if setMainTitle never did.
		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		appPrefs = context.getSharedPreferences("ShiftWorkpref",
				Context.MODE_PRIVATE);
		// An empty id skips all day calculations: calendar becomes now, nextWorkTime becomes
		// 00:00, and the lookup key is just the yyyyMM digits.
		if (userCompanyID == null || "".equals(userCompanyID)) {
			calendar = new GregorianCalendar();
			this.nextWorkTime = "00:00";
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
			companyName = (String) returnShift1.get("workShift");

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
			// The six part names are persisted under USER_SHIFT_1NAME to USER_SHIFT_6NAME; commit
			// writes synchronously before the alarm times are read.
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

			// The rotation array. Its length is the cycle length used for every index below, e.g.
			// 20 for the built-in map.
			String[] shiftInfoArrayString = (String[]) returnShift1
					.get("shitString");
			int shiftCount1 = shiftInfoArrayString.length;
			// keyWorkOffset is parsed further down by the same null-or-empty-gives-0 rule that
			// parseCountOrZero applies to the team offsets.
			dayOffsetText = defaultPrefs.getString("keyWorkOffset", "0");
			shiftOffset0Text = defaultPrefs.getString("keyWorkAOffset", "0");
			shiftOffset1Text = defaultPrefs.getString("keyWorkBOffset", "0");
			shiftOffset2Text = defaultPrefs.getString("keyWorkCOffset", "0");
			shiftOffset3Text = defaultPrefs.getString("keyWorkDOffset", "0");
			shiftOffset4Text = defaultPrefs.getString("keyWorkEOffset", "0");
			shiftOffset5Text = defaultPrefs.getString("keyWorkFOffset", "0");
			shiftOffset6Text = defaultPrefs.getString("keyWorkGOffset", "0");
			shiftOffset7Text = defaultPrefs.getString("keyWorkHOffset", "0");
			shiftOffset8Text = defaultPrefs.getString("keyWorkIOffset", "0");
			workshiftCount = appPrefs.getInt("Workshift_Count", 0);

			shiftOffset0 = parseCountOrZero(shiftOffset0Text);
			shiftOffset1 = parseCountOrZero(shiftOffset1Text);
			shiftOffset2 = parseCountOrZero(shiftOffset2Text);
			shiftOffset3 = parseCountOrZero(shiftOffset3Text);
			shiftOffset4 = parseCountOrZero(shiftOffset4Text);
			shiftOffset5 = parseCountOrZero(shiftOffset5Text);
			shiftOffset6 = parseCountOrZero(shiftOffset6Text);
			shiftOffset7 = parseCountOrZero(shiftOffset7Text);
			shiftOffset8 = parseCountOrZero(shiftOffset8Text);

			// Base cycle position from helper.getDaysLeft, given the parsed startDate, today and
			// the cycle length; the global and team offsets are added to it next.
			int countDay = helper.getDaysLeft(
					helper.createCalendarFromString(startDate), today,
					shiftCount1);

			if (dayOffsetText != null && dayOffsetText.length() > 0)
				dayOffset = Integer.parseInt(dayOffsetText);
			else
				dayOffset = 0;
			countDay += dayOffset;

			workshiftCount = appPrefs.getInt("Workshift_Count", 0);
			// Only the offset for the current team index is added; e.g. team 2 with keyWorkCOffset
			// 3 and keyWorkOffset 1 adds 4 in total.
			switch (workshiftCount) {
			case 0:
				countDay += shiftOffset0;
				break;
			case 1:
				countDay += shiftOffset1;
				break;
			case 2:
				countDay += shiftOffset2;
				break;
			case 3:
				countDay += shiftOffset3;
				break;
			case 4:
				countDay += shiftOffset4;
				break;
			case 5:
				countDay += shiftOffset5;
				break;
			case 6:
				countDay += shiftOffset6;
				break;
			case 7:
				countDay += shiftOffset7;
				break;
			case 8:
				countDay += shiftOffset8;
				break;
			default:
				break;
			}

			// Each index wraps by the cycle length: for the built-in 20-entry rotation and
			// countDay 18, today is position 18 (part 2), tomorrow 19 (holiday), and the next
			// three are 0, 1 and 2 (part 3).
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
			todayEvent = " ";
			ShiftWorkActivity2.log("mylog", " decided today infomation"
					+ " todayText=[" + todayText + "" + ", countDay=["
					+ countDay + "" + ", shiftCount=[" + shiftCount1 + ""
					+ ", dispTodayShift=[" + dispTodayShift + ""
					+ ", dispNext1Shift=[" + dispNext1Shift + ""
					+ ", dispNext2Shift=[" + dispNext2Shift + "]");

			// The suffix is chosen from today's entry only and is then appended to whichever day
			// is picked below. The test is a substring check against the text 1,2,3,4, so entry 3
			// qualifies while a day-off name does not.
			String tailShiftPartName;
			// 근무 1~4이면 근무명(예: "근")을 붙인다.
			if (null != dispTodayShift
					&& "1,2,3,4".contains(dispTodayShift)) {
				tailShiftPartName = shiftPartName;
			} else {
				tailShiftPartName = "";
			}

			ShiftWorkActivity2.log("mylog", " decided shiftpartname" + " tailShiftPartName=["
					+ tailShiftPartName + "" + ", dispNext1Shift=["
					+ dispNext1Shift + "]");

			// Starts as the three-days-ahead word, so the branch that picks the third day ahead
			// needs no assignment; every other branch overwrites it.
			String dayLabel = "글피";
			String workText;
			String workTime;
			String workShift = dispTodayShift;
			boolean showToday = false;
			// Today is offered only when its entry equals none of the five day-off names and
			// isOverWorkTime reports that its start time has not yet passed.
			if (!holidayName.equals(dispTodayShift)
					&& !holiday2Name.equals(dispTodayShift)
					&& !holiday3Name.equals(dispTodayShift)
					&& !holiday4Name.equals(dispTodayShift)
					&& !holiday5Name.equals(dispTodayShift)) {
				todayEvent = " " + dispTodayShift + tailShiftPartName;
				// 현재 시간기준 금일 근무 시작 이전이면 금일 근무상황 디스플레이
				showToday = !isOverWorkTime(dispTodayShift);
			}
			// Example with the built-in rotation at countDay 18, checked after 15:00: today's part
			// 2 has started, tomorrow is a holiday, and the day after is part 3, so the
			// two-days-ahead word and part3Time are used.
			if (showToday) {
				workText = dispTodayShift + " " + tailShiftPartName;
				workTime = getPartWorkTime(dispTodayShift);
				dayLabel = "오늘";
			} else if (holidayName.equals(dispNext1Shift)
					|| holiday2Name.equals(dispNext1Shift)
					|| holiday3Name.equals(dispNext1Shift)
					|| holiday4Name.equals(dispNext1Shift)
					|| holiday5Name.equals(dispNext1Shift)) {
				// Once tomorrow is a day off, the days two, three and four ahead are tried in
				// turn; the fourth is taken without a day-off check.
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
					workShift = dispNext3Shift;
				} else {
					workText = dispNext4Shift + " " + tailShiftPartName;
					workTime = getPartWorkTime(dispNext4Shift);
					dayLabel = "그글피";
					workShift = dispNext4Shift;
				}
			} else {
				// When today is not offered and tomorrow is not a day off, tomorrow is used.
				workText = dispNext1Shift + " " + tailShiftPartName;
				workTime = getPartWorkTime(dispNext1Shift);
				dayLabel = "내일";
				workShift = dispNext1Shift;
			}
			nextWorkText = dayLabel + " " + workText;
			// calendar gets the date of the chosen day by mapping the day word back to an offset
			// of 0 to 4 days from now.
			calendar = getDateForDayLabel(dayLabel);
			nextWorkTime = workTime;
			// The alarm is looked up for the chosen day's entry, not for today's.
			nextAlarmTime = getNextAlarmTime(workShift);

			// The summary keeps only the last five characters of workTime, so 23:00 stays 23:00
			// and a six-character time drops its leading character. workTime must hold at least
			// five characters or substring throws.
			int len = workTime.length();
			nextWorkSummary = "근무 : " + dayLabel + workText + "(" + workTime.substring(
					len - 5, len) + ")출근";
			return returnShift1;
		}
	}

	/**
	 * Returns true when today's start time for the given entry, taken from getPartWorkTime, is
	 * earlier than the current time. Only the clock time matters, because workDate keeps today's
	 * date.
	 */
	protected boolean isOverWorkTime(String shiftName) {
		GregorianCalendar workDate = new GregorianCalendar();
		GregorianCalendar currDate = new GregorianCalendar();
		boolean isOverTime = false;

		ShiftWorkActivity2.log("mylog", "isOverWorkTime -(in class:[" + shiftName
				+ "]" + ")-------------------------------=");
		String plusworktime = getPartWorkTime(shiftName);
		int len = plusworktime.length();
		int hour, minute;
		// Two shapes are accepted: HH:mm, where 07:00 gives hour 7 and minute 0, and one character
		// followed by HH:mm when the text is longer than five, where a prefix then 23:00 gives 23
		// and 0. Non-digit text throws NumberFormatException.
		if (len > 5) {
			plusworktime.substring(0, 1);
	
			hour = Integer.parseInt(plusworktime.substring(1, 3));
			minute = Integer.parseInt(plusworktime.substring(4, 6));
		} else {
			hour = Integer.parseInt(plusworktime.substring(0, 2));
			minute = Integer.parseInt(plusworktime.substring(3, 5));
		}
		
		int day = currDate.get(Calendar.DATE);

		currDate.set(Calendar.SECOND, 00);
		// Calendar.HOUR is the 12-hour field, so the hour is reduced by 12 and AM_PM set to PM:
		// 15:00 becomes HOUR 3 PM, and 12:30 becomes HOUR 0 PM, which is half past noon.
		if (hour >= 12) {
			hour = hour - 12;
			workDate.set(Calendar.AM_PM, Calendar.PM);
		} else {
			workDate.set(Calendar.AM_PM, Calendar.AM);
		}
		workDate.set(Calendar.DATE, day);
		workDate.set(Calendar.HOUR, hour);
		workDate.set(Calendar.MINUTE, minute);
		workDate.set(Calendar.SECOND, 00);

		// True means the start has passed, so getTodayInfo2 moves on to a later day; a 07:00 start
		// checked at 09:15 gives true, and at 06:59 false.
		isOverTime = workDate.before(currDate);
		ShiftWorkActivity2.log("mylog", "isOverWorkTime work=[" + workDate.getTime().toLocaleString()
				+ "]");
		ShiftWorkActivity2.log("mylog", "isOverWorkTime curr=[" +  currDate.getTime().toLocaleString()
				+ "]" + ", isOverTime=[" + (isOverTime) + "]");
		return isOverTime;
	}
	// 내장 근무표(res/raw/work_table.txt)를 한 줄에 한 행씩 읽어 새 목록으로 돌려준다.
	// 행의 형식은 getShiftInfo가 읽는 쉼표 구분 형식 그대로다.
	private List<String> getWorkTableClone(int tableIndex) {
		List<String> workTable = new ArrayList<String>();
		// Each line of the raw resource becomes one row. Decoding as UTF-8 lets the non-ASCII
		// marker and holiday words in the table match the literals compared in getShiftInfo.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.work_table), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				workTable.add(line);
			}
			reader.close();
		} catch (IOException e) {
			ShiftWorkActivity2.log("mylog", "getWorkTableClone read error=[" + e.getMessage() + "]");
		}
		return workTable;
	}

}
