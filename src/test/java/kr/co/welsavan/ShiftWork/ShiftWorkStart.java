/*
 * Launches the app's launcher activity under Robolectric with native graphics, once fresh and once
 * with a company and team chosen, and prints the visible texts. It asserts nothing. Each run
 * renders the window into a PNG under target/. NAME_ASCENDING fixes the run order: firstRun before
 * poscoTeamA. One DataServer serves the whole class, and there is no wait for background tasks, so
 * the printout shows whatever has loaded by the end of setup.
 */
package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import dataserver.DataServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 앱 시작 (테스트가 아님): Robolectric 안에서 Android 처럼 런처 intent 로 첫 화면을 띄워 resumed 까지 돌리고,
 * 보이는 것(제목, 오늘 상자, 이달 첫 주)을 찍고 창 그림을 target/ 에 남긴다.
 * 처음 실행한 상태(설정 없음)와 포스코 4x3 A조를 고른 상태, 두 번 띄운다.
 *   mvn -q test -Dtest=ShiftWorkStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShiftWorkStart {
	private static DataServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = DataServer.start(new File("stubs/dataserver"), new File("target/dataserver.log"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void firstRun() throws Exception {
		start("firstRun");
	}

	@Test
	public void poscoTeamA() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("keyCompanylist", "POSCO_43_").putString("keyMyWorkshift", "AJ").commit();
		start("poscoTeamA");
	}

	private void start(String name) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The main activity is taken from the manifest's launcher entry rather than named here, so
		// a launch goes wherever the manifest points.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

		System.out.println("== " + name + ": " + launcher.getComponent().getShortClassName());
		System.out.println("제목   : [" + text(activity, R.id.title_tv_company) + "] " + text(activity, R.id.title_tv_ProductVer));
		System.out.println("오늘   : " + text(activity, R.id.tv_TodayName01));
		System.out.println("         " + text(activity, R.id.tv_TodayDesction01));
		System.out.println("알람   : " + text(activity, R.id.btn_AlramButton01));
		System.out.println("달력   : " + text(activity, R.id.pg1_tv_today));
		// 달력 첫 줄: 칸마다 [날짜 숫자, 날짜 표시], 근무, 메모
		ViewGroup week = (ViewGroup) ((TableLayout) activity.findViewById(R.id.pg1_calendarTable)).getChildAt(0);
		StringBuilder line = new StringBuilder("첫 주   :");
		for (int i = 0; i < week.getChildCount(); i++) {
			ViewGroup cell = (ViewGroup) week.getChildAt(i);
			line.append(" ").append(((TextView) ((ViewGroup) cell.getChildAt(0)).getChildAt(0)).getText())
					.append("=").append(((TextView) cell.getChildAt(1)).getText());
		}
		System.out.println(line);

		View window = activity.getWindow().getDecorView();
		// 720 x 1280 pixels matches the w360dp-h640dp qualifier at xhdpi, which has a scale of 2
		// (360 x 2 = 720, 640 x 2 = 1280). Measure and layout must run before draw, or the views
		// have no size.
		window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The run name keeps the two pictures apart; a rerun overwrites its own file.
		File file = new File("target/ShiftWorkStart-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 does not change the output.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("그림   : " + file.getPath());
	}

	private static CharSequence text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
