package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShiftWorkSettingTest {

	// 메뉴와 같은 intent 로 열고, 회사와 근무조를 고르면 MainTitleSetter 가 읽는 기본 설정에 저장된다.
	// 알람 지정 항목은 ShiftWorkPresetAlarm 을 연다.
	@Test
	public void picksCompanyAndTeamAndOpensPresetAlarm() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, ShiftWorkSetting.class).putExtra("appWidgetId", 7);
		ShiftWorkSetting setting = Robolectric.buildActivity(ShiftWorkSetting.class, intent).setup().get();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 회사는 고를 때까지 비어 있다 (위젯은 이것을 보고 설정 화면을 연다)
		assertEquals("", prefs.getString("keyCompanylist", ""));

		((ListPreference) setting.findPreference("keyCompanylist")).setValue("POSCO_43_");
		((ListPreference) setting.findPreference("keyMyWorkshift")).setValue("CJ");
		// setValue on a ListPreference with a key writes it to the default preferences, which
		// these lines read back.
		assertEquals("POSCO_43_", prefs.getString("keyCompanylist", ""));
		// The default "AJ" differs from "CJ", so a choice that was not saved fails here.
		assertEquals("CJ", prefs.getString("keyMyWorkshift", "AJ"));

		Intent preset = setting.findPreference("keyPresetAlarm").getIntent();
		// Null when no activity in the manifest matches, which makes the next line throw.
		ResolveInfo info = context.getPackageManager().resolveActivity(preset, 0);
		assertEquals("kr.co.welsavan.ShiftWork.ShiftWorkPresetAlarm", info.activityInfo.name);
	}
}
