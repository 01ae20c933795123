package kr.co.welsavan.ShiftWork;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 양력 날짜를 음력 날짜로 바꾸는 클래스. 플랫폼의 ChineseCalendar (API 24 이상) 로 계산한다.
 * getLunarText 로 바꾼 날짜의 년, 월, 일을 getLunarYear, getLunarMonth, getLunarDay 로 읽는다.
 */
public class DataManager {

	private int lunarYear;			// 마지막으로 바꾼 음력 년
	private int lunarMonth;			// 마지막으로 바꾼 음력 월 (1~12)
	private int lunarDay;			// 마지막으로 바꾼 음력 일

	public DataManager() {
	}

	/**
	 * 양력 년, 월(1~12), 일의 음력 날짜 "yyyy.MM.dd" (10글자, 5~9번째 글자가 음력 "MM.dd").
	 */
	public String getDayInfo(int year, int month, int day) {
		// Fields keep only the last conversion; getLunarYear, getLunarMonth and getLunarDay return
		// 0 until this runs once.
		convert(year, month, day);
		return String.format("%04d.%02d.%02d", lunarYear, lunarMonth, lunarDay);
	}

	/**
	 * 알람 화면에 보일 음력 날짜 글자.
	 */
	public String getLunarText(int year, int month, int day) {
		return getDayInfo(year, month, day);
	}

	/**
	 * 마지막으로 바꾼 음력 년.
	 */
	public int getLunarYear(int year) {
		return lunarYear;
	}

	/**
	 * 마지막으로 바꾼 음력 월.
	 */
	public int getLunarMonth(int year, int month) {
		return lunarMonth;
	}

	/**
	 * 마지막으로 바꾼 음력 일.
	 */
	public int getLunarDay(int day) {
		return lunarDay;
	}

	// 양력 날짜(같은 시간대의 정오)를 음력으로 바꾸어 필드에 보관한다.
	private void convert(int year, int month, int day) {
		// Noon keeps the instant inside the same civil day despite DST. The month argument is
		// 1-based, hence month - 1.
		GregorianCalendar solar = new GregorianCalendar(year, month - 1, day, 12, 0, 0);
		ChineseCalendar lunar = new ChineseCalendar();
		// Before lunar new year the lunar year stays one below the solar year; e.g. EXTENDED_YEAR
		// 4661 - 2637 = 2024.
		lunar.setTimeInMillis(solar.getTimeInMillis());
		// ChineseCalendar 의 EXTENDED_YEAR 는 서기 2024년이 4661 이다.
		lunarYear = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
		// MONTH is 0-based. IS_LEAP_MONTH is not read, so a leap month gets the number of the
		// month before it.
		lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
		lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
	}
}
