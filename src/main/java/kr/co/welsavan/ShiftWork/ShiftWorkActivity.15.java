package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;
import c.a.a.n;
import java.util.HashMap;
import java.util.Vector;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants{

	private ViewFlipper flipper;
	
	private ShiftWorkActivity2 logger;
		
	
	protected HashMap cache = new HashMap();
	protected HashMap dataMap = new HashMap();
	protected Vector items = new Vector();
	
	private String officeName = "교대근무";
	private String labelF = "0";
	private String labelG = "0";
	private String dayOffset = "0";
	private String labelK = "0";
	private int count1 = 0;
	private int shiftOffset8 = 0;
	
	private int todayYear;
	private int year,month;
	
	private String[] pageLabels = null;
		
	private boolean isRefreshing = true;	
	private boolean tiltReady = true;

	String[] labelsA = null;
	String[] alarmValues = null;

	
	class BackgroundLoadTask extends AsyncTask<String, Void, String> {
		
		String result;
		
		ProgressDialog progressDialog = new ProgressDialog(ShiftWorkActivity.this);
		
		@Override
		protected void onPreExecute() {
		}
				
		@Override
    	protected String doInBackground(String... urls) {
    		// Each call overwrites result, so onPostExecute logs only the outcome of the
    		// second-year holiday fetch.
    		result = sendLogData(urls[0].toString());
    		// Holidays are loaded for the current year and the year after, so paging into next
    		// year has data.
    		result = fetchHolidays(ShiftWorkActivity.this, todayYear + 0);
    		result = fetchHolidays(ShiftWorkActivity.this, todayYear + 1);
    		
    		return result;
    	}
		
		@Override
		protected void onPostExecute(String result) {		
			logger.v("mylog", "backGroundTask result : " + result);
		}
	}
	
	private class FlipSensorListener implements SensorEventListener {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {			
		}

		public void onSensorChanged(SensorEvent event) {
			
			try {
				float index = event.values[0];
				
				flipper.getCurrentView().getId();
			} catch(Exception e) {
				
			}
		}
	}
	
	private class FlipListener implements SensorEventListener {
		
		public void onAccuracyChanged(Sensor sensor, int accuracy) {	
		
		}

		public void onSensorChanged(SensorEvent event) {
			
			// Only the X axis drives paging; its value is truncated to int, so readings between -1
			// and 1 exclusive (e.g. 0.9 or -0.9) become 0 and count as level.
			int axisX = (int)event.values[0];
			float axisY = event.values[1];
			float axisZ = event.values[2];
			
			int index = flipper.getCurrentView().getId();
			
			// The device must return near level before another tilt flips the page again
			if (axisX > -1 && axisX < 1)
			{
				tiltReady = true;
			}
			else if(isRefreshing && tiltReady && axisX > 5)
			{
				showNextPage(index);
				tiltReady = false;
			}
			else if(isRefreshing && tiltReady && axisX < -5)
			{
				showPreviousPage(index);
				tiltReady = false;
			}
						
	      }
	}
	
	private class IdleSensorListener implements SensorEventListener {
		
		public void onAccuracyChanged(Sensor sensor, int accuracy) {		
		}

		public void onSensorChanged(SensorEvent event) {
		}
	}
	
	private class ButtonClickListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			int id1 = v.getId();
			
			if (id1 == R.id.pg1_btn_preMonth) 
			{	
				// Paging back stops at the first month of 2011; month 0 is taken as that month, so
				// the lower bound is year 2011, month 0.
				if(year <= 2011 && month <= 0)
	        	{	        		
					Toast.makeText(ShiftWorkActivity.this, " 더 이상 갈수 없읍니다.", Toast.LENGTH_SHORT).show();
					
					return;
	        	}
	        	// The month may fall below 0 or, when moving forward, past 11; drawCalendar and
	        	// drawMonth receive it unnormalized.
	        	month -= 1;
	        			        	
	        	drawCalendar(year,month, 1);
	        	drawMonth(year, month, 1);
	        	
	        	// After redrawing, refreshToday runs so the current-day marker matches the newly
	        	// shown month.
	        	refreshToday();
			}
			else if(id1 == R.id.pg1_btn_nextMonth) 
			{
				month += 1;
				
				drawCalendar(year,month, 1);
				drawMonth(year,month, 1);
				
				refreshToday();
			}
			else if( id1 == R.id.title_btn_pref) 
			{
				openOptionsMenu();	
			}
		}
	}

}
