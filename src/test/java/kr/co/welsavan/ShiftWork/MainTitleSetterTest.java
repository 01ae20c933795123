package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTitleSetterTest {
	private HashMap shiftInfo;

	// 설정의 회사(keyCompanylist)와 조(keyMyWorkshift)로 ShiftWorkActivity.loadSettings 처럼 아이디를 만들어 그날의 근무를 구한다
	private MainTitleSetter todayInfo(String company, int year, int month, int day) {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putString("keyCompanylist", company).putString("keyMyWorkshift", "AJ").commit();
		// Same trimming as loadSettings; here the id is "POSCO_43_AJ".
		String companyId = prefs.getString("keyCompanylist", "").trim() + prefs.getString("keyMyWorkshift", "").trim();
		MainTitleSetter setter = new MainTitleSetter(context);
		// month is 0-based, like the Calendar constants below.
		shiftInfo = setter.getTodayInfo2(companyId, new GregorianCalendar(year, month, day));
		return setter;
	}

	// 포스코 A조, 2011.7.1 부터 20일 주기: 2025.1.9 는 3근이 이틀 이어지는 날이라 시계와 상관없이 23:00
	@Test
	public void poscoTeamAOnANightShiftDay() {
		MainTitleSetter setter = todayInfo("POSCO_43_", 2025, Calendar.JANUARY, 9);
		assertEquals("오늘: 1월9일(목)", setter.todayText);
		assertEquals(" 3근", setter.todayEvent);
		assertEquals("23:00", setter.nextWorkTime);
		// 기준일(2011.7.1) 앞의 날은 주기를 거꾸로 센다: 2011.6.26 은 2근이 이어지는 날
		setter = todayInfo("POSCO_43_", 2011, Calendar.JUNE, 26);
		assertEquals(" 2근", setter.todayEvent);
		assertEquals("15:00", setter.nextWorkTime);
	}

	// 2024.12.31 과 1.1 은 휴일, 다음 근무는 해를 넘겨 1.2 의 2근(15:00)
	@Test
	public void poscoTeamAOnAHolidayAcrossTheYear() {
		MainTitleSetter setter = todayInfo("POSCO_43_", 2024, Calendar.DECEMBER, 31);
		assertEquals("오늘: 12월31일(화)", setter.todayText);
		// A holiday yields an event of a single space.
		assertEquals(" ", setter.todayEvent);
		// Two days after 12.31 is 1.2, so the next work day falls in the new year.
		assertEquals("모레 2 ", setter.nextWorkText);
		assertEquals("15:00", setter.nextWorkTime);
		assertEquals("근무 : 모레2 (15:00)출근", setter.nextWorkSummary);
		assertEquals("15:00", setter.nextAlarmTime);
		assertEquals("없음", shiftInfo.get("part4ShiftName"));	// 기본 근무표("4")가 아닌 근무표의 행
	}

	// 근무표에 행이 없는 회사는 기본 근무표(3,3,3,3,3,휴일,휴일,1,...)로: 2025.1.3 은 2근이 이어지는 날
	@Test
	public void companyWithoutRowsUsesTheDefaultPattern() {
		MainTitleSetter setter = todayInfo("SINHUNGSA_43_", 2025, Calendar.JANUARY, 3);
		assertEquals(" 2근", setter.todayEvent);
		assertEquals("15:00", setter.nextWorkTime);
		// A company without rows reports part4ShiftName "4", whereas POSCO above reports "없음".
		assertEquals("4", shiftInfo.get("part4ShiftName"));
	}
}
