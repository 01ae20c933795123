package kr.co.welsavan.ShiftWork;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * 환경설정 화면. 각 항목은 기본 SharedPreferences 에 바로 저장되고, 메인화면은 onResume 에서
 * 다시 읽는다. 메뉴와 위젯이 넘기는 "appWidgetId" 는 이 화면에서 쓰지 않는다.
 */
public class ShiftWorkSetting extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because addPreferencesFromResource uses the preference
		// manager that it sets up.
		super.onCreate(savedInstanceState);
		// 설정 항목 (res/xml/preferences.xml)
		addPreferencesFromResource(R.xml.preferences);
	}
}
