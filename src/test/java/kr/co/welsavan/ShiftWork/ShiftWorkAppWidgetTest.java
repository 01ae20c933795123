/*
 * Robolectric tests cover the two home-screen widget providers. check() seeds the preferences the
 * main screen would leave behind and confirms from manifest meta-data that the provider's
 * initialLayout is the expected layout. It then creates a widget through ShadowAppWidgetManager
 * and passes APPWIDGET_UPDATE straight to a new provider instance. The drawn texts are compared
 * with MainTitleSetter's values for today, and the test checks the follow-up update alarm, the
 * stored widget id and time, and which activity each click starts. The third test places both
 * widget kinds together to check that updates without an id leave the other provider's layout
 * alone.
 */
package kr.co.welsavan.ShiftWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ShiftWorkAppWidgetTest {

	@Test
	public void newWidget() throws Exception {
		// The two providers differ only in layout, view ids and the preference key that records
		// their widget id.
		check(ShiftWorkAppWidgetNew.class, R.layout.view_new_widget, R.id.widget_new_company, R.id.widget_new_work_desc, R.id.widget_new_work_time, "baseWidget_ID");
	}

	@Test
	public void oldWidget() throws Exception {
		check(ShiftWorkAppWidgetOld.class, R.layout.view_old_widget, R.id.widget_old_company, R.id.widget_old_work_desc, R.id.widget_old_work_time, "baseWidgetOld_ID");
	}

	// 두 위젯을 함께 놓고 아이디 없는 갱신이 오면, 저장된 아이디로 자기 위젯만 다시 그리고 다른 위젯의 모양은 그대로 둔다
	@Test
	public void bothWidgetsKeepTheirOwnLayout() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int newId = widgets.createWidget(ShiftWorkAppWidgetNew.class, R.layout.view_new_widget);
		int oldId = widgets.createWidget(ShiftWorkAppWidgetOld.class, R.layout.view_old_widget);

		// This update carries no widget id. The old widget must still show its own layout
		// afterwards.
		new ShiftWorkAppWidgetNew().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ShiftWorkAppWidgetNew.class));
		assertNotNull(widgets.getViewFor(oldId).findViewById(R.id.widget_old_company));

		// 새 위젯이 자기 알람으로 갱신된 뒤 옛 위젯에 아이디 없는 갱신
		new ShiftWorkAppWidgetNew().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ShiftWorkAppWidgetNew.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newId));
		// After the new provider has updated with its own id, an id-less update to the old
		// provider must not overwrite the new widget's layout.
		new ShiftWorkAppWidgetOld().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ShiftWorkAppWidgetOld.class));
		assertNotNull(widgets.getViewFor(newId).findViewById(R.id.widget_new_company));
	}

	// 포스코 4x3 A조로 위젯을 놓고 플랫폼처럼 APPWIDGET_UPDATE 를 보내면 오늘 근무와 시간(♬), 다음 갱신 알람이 걸리고,
	// 글자를 누르면 ShiftWorkActivity (회사가 없으면 ShiftWorkSetting) 가 열린다.
	private void check(Class<? extends AppWidgetProvider> provider, int layout, int companyId, int descId, int timeId, String baseKey) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ").putBoolean("keyRingOnOff", true).commit();
		// 메인 화면의 onStop 이 keyCompanylist + keyMyWorkshift 로 남기는 값
		SharedPreferences widgetPrefs = app.getSharedPreferences("ShiftWorkpref", 0);
		// Mode 0 is MODE_PRIVATE. Companylist_ID is the company key with the team key appended.
		widgetPrefs.edit().putString("Companylist_ID", "POSCO_43_AJ").commit();

		// 매니페스트의 수신자가 가리키는 위젯 정보의 initialLayout
		ActivityInfo info = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
		XmlResourceParser xml = info.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		while (xml.next() != XmlResourceParser.START_TAG);
		// The loop stops at the first start tag, the provider root element. initialLayout is read
		// from the android namespace, and a missing attribute gives 0, which fails the assert.
		assertEquals(layout, xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(provider, layout);
		// 플랫폼이 새 수신자에게 보내는 갱신 (Robolectric 의 sendBroadcast 는 같은 action 의 다른 위젯에도 보낸다)
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
		// The provider is known only as a Class, so a new instance is made through its no-arg
		// constructor and onReceive is called directly.
		provider.getDeclaredConstructor().newInstance().onReceive(app, intent);

		MainTitleSetter setter = new MainTitleSetter(app);
		setter.getTodayInfo2("POSCO_43_AJ", new GregorianCalendar());
		View view = widgets.getViewFor(id);
		assertEquals("교대근무", ((TextView) view.findViewById(companyId)).getText().toString());
		assertEquals(setter.nextWorkText, ((TextView) view.findViewById(descId)).getText().toString());
		// With keyRingOnOff set to true in this setup, the time field shows the work time followed
		// by ♬.
		assertEquals(setter.nextWorkTime + "♬", ((TextView) view.findViewById(timeId)).getText().toString());

		// The next scheduled alarm must be an APPWIDGET_UPDATE addressed to the same provider
		// class and lie in the future.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		Intent update = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
		assertEquals(provider.getName(), update.getComponent().getClassName());
		assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
		// The widget id is recorded under the provider's own key. The default of 0 makes a missing
		// key fail.
		assertEquals(id, widgetPrefs.getInt(baseKey, 0));
		assertTrue(widgetPrefs.getLong("baseWidget_TIME", 0) > 0);

		view.findViewById(descId).performClick();
		// Idling the main looper lets the click's pending start run before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShiftWorkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The already-drawn view is clicked again after keyCompanylist is removed. The test
		// therefore expects the target screen to be chosen when the click is handled.
		prefs.edit().remove("keyCompanylist").commit();
		view.findViewById(companyId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShiftWorkSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
