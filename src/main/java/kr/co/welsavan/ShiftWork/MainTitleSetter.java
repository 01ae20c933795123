package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class MainTitleSetter implements ShiftWorkConstants {
	private final int modeNone;
	private final int modeOn;
	private final int modeOff;
	private final int maxSlots;
	
	private final String[] slotNames;

	private ShiftWorkActivity2 helper; 
	
	protected SharedPreferences appPrefs;
	protected SharedPreferences defaultPrefs;
	
	protected String alarmLabel1;
	protected String alarmLabel2;
	protected String slotLabel1;
	protected String slotLabel20;
	protected String timePartName;
	private Context context;

	protected String holidayName;
	protected String holiday2Name;
	protected String holiday3Name;
	protected String holiday4Name;
	protected String holiday5Name;
	
	
	protected String shiftPartName;
	protected String part1ShiftName;
	protected String part2ShiftName;
	protected String part3ShiftName;
	protected String part4ShiftName;
	protected String part5ShiftName;
	protected String part6ShiftName;
	protected String part1Time;
	protected String part2Time;
	protected String part3Time;
	
	
	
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
	private String alarm1Time;
	private String alarm2Time;
	private String alarm3Time;
	private String alarm4Time;
	private String alarm5Time;

	
	public GregorianCalendar calendar;
	public String separator = " ";
	public String companyId;
	public String companyName;
	public String entryValue2;
	public String entryValue3;
	public String entryValue4;
	public String entryValue5;
	public String entryValue6;
	public String entryValue7;

	public int selectedIndex = 0;	
	public static HashMap totalWorkMap = new HashMap();
	
	public MainTitleSetter(Context context)
	{
		modeNone = 0;
		modeOn = 1;
		modeOff = 2;
		maxSlots = 15;
		slotNames = new String[1];
		helper = new ShiftWorkActivity2();
		this.context =  context;
		// totalWorkMap is static, so building any instance empties the map for every other
		// instance too.
		totalWorkMap.clear();
	}
	
	private int parseCountOrZero(String value) {
		return (value != null && value.length() > 0) ? Integer.parseInt(value) : 0;
	}


	@SuppressWarnings("unchecked")
	private List<String> loadShiftWorkInfo(String useQuickLoad, boolean createShiftWork) {
		List<String> workTable = new ArrayList<String>();
		List<String> workTableClone = new ArrayList<String>();
		
		String functionName = "getPrefShiftWorkInfo";
		
		ShiftWorkActivity2.log("mylog", "getPrefShiftWorkInfo start=[" + useQuickLoad + "], totalWorkMap count = [" + totalWorkMap.size() +  "]");
		
		
		if (createShiftWork) {
			
			int shiftInfoCount = defaultPrefs.getInt("SHIFTINFO_COUNT", 0);
			String shiftInfoCompany = defaultPrefs.getString("SHIFTINFO_COMPANY", "welsavan_43_");
			String siftCompany_value = defaultPrefs.getString("keyCompanylist", "welsavan_43_");
			
			ShiftWorkActivity2.log("mylog", "read pref shiftInfoArrayCount=["+ shiftInfoCount +"]" + ", siftCompany_value = ["+ siftCompany_value+"]" + ", shiftInfoCompany  = ["+ shiftInfoCompany +"]");
			
			// Saved entries are used only when a count above zero was stored and the stored
			// company matches the company picked in keyCompanylist; otherwise the built-in table
			// from getWorkTableClone(0) is used.
			if (shiftInfoCount > 0 && siftCompany_value.equals(shiftInfoCompany)) {
				List<String> shiftWorkList = new ArrayList<String>();
				int shiftWorkCount = shiftWorkList.size();
				
				// Reads keys SHIFTINFO_PREF_0 through SHIFTINFO_PREF_<count> inclusive, e.g. a
				// count of 3 reads four keys. Missing or blank entries are skipped, so the result
				// can be shorter than the count.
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

		tempCalendar.set(Calendar.YEAR, year);
		tempCalendar.set(Calendar.MONTH, month);
		// A day past the month's end relies on the lenient calendar rolling over, so Jan 31 plus 1
		// becomes Feb 1. Any other label leaves today's date.
		tempCalendar.set(Calendar.DATE, date);
		
		return tempCalendar;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private void savePrefShiftWorkInfo(HashMap shiftWorkInfoMap) {
		int mapSize = shiftWorkInfoMap.size();
		
		String shiftWorkCompany = (String) shiftWorkInfoMap.get("SHIFTINFO_COMPANY");
		// Unboxing throws NullPointerException if SHIFTINFO_COUNT is absent, and
		// ClassCastException if it is not an Integer.
		int saveShiftCount = (Integer) shiftWorkInfoMap.get("SHIFTINFO_COUNT");
		
		HashMap<String, String> shiftInfoStringMap = (HashMap<String, String>) shiftWorkInfoMap.get("SHIFTINFO_STRMAP");
		
		
		// When the string map is null or empty, nothing is written, including the company and the
		// count.
		if (shiftInfoStringMap != null && shiftInfoStringMap.size() > 0) {
			SharedPreferences.Editor shiftInfoEditor = defaultPrefs.edit();
			
			shiftInfoEditor.putString("SHIFTINFO_COMPANY", shiftWorkCompany);
			shiftInfoEditor.putInt("SHIFTINFO_COUNT", saveShiftCount);
			
			int mapCount = shiftInfoStringMap.size();

			// Writes keys 0 through mapCount inclusive. A key absent from the map is put as null,
			// which SharedPreferences.Editor treats as removing that key.
			for (int idx =0; idx <= mapCount; idx++) {
				String idKey = "SHIFTINFO_PREF_" + idx;
				String shiftInfoString = shiftInfoStringMap.get(idKey);
				shiftInfoEditor.putString(idKey, shiftInfoString);
			}
			
			if (saveShiftCount != saveShiftCount) {
				ShiftWorkActivity2.log("mylog", "savePrefShiftWorkInfo is incorrected saveShiftCount=[" + saveShiftCount +"], saveShiftCount = [" + saveShiftCount + "]");
			}
			// commit() writes synchronously on the calling thread and returns whether the write
			// succeeded.
			shiftInfoEditor.commit();
		}
	
	}

}
