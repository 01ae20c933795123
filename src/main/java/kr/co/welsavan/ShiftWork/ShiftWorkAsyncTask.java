/*
 * Refreshes the weather and a saying of the day in the background, and stores both in the private
 * "ShiftWorkpref" preferences. onPreExecute must create the weather fetcher before doInBackground
 * runs. doInBackground then opens both preference files and updates the weather, then the sayings,
 * publishing progress 10 before the work and 20 after it. readUrlLines turns an HTTP body into a
 * map from zero-based line number to text. updateWiseSayings copies that map into numbered keys
 * and then picks one of them for today.
 */
package kr.co.welsavan.ShiftWork;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkAsyncTask extends AsyncTask<Object, Integer, HashMap> implements ShiftWorkConstants{

	private Context context;
	private String appDate;	
	protected SharedPreferences defaultPrefs;
	protected SharedPreferences workPrefs;
	public  HashMap results = new HashMap();		
	ShiftWorkActivity2 weatherFetcher;

	/**
	 * Returns each body line keyed by its zero-based Integer index, so a three-line body gives
	 * keys 0, 1 and 2. A non-200 response yields an empty map, and an exception clears any lines
	 * already read, so callers get either the whole body or nothing.
	 */
	private HashMap readUrlLines(String netAddr){
		StringBuilder lines = new StringBuilder();
		String line;
		int lineCount = 0;
		ShiftWorkActivity2.log("mylog","getUrlText start netAddr=["+ netAddr+"]");
		HashMap returnMap = null;

		try {
			returnMap = new HashMap();    
			URL url=new URL(netAddr);
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			if(conn!=null)
			{
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);	

				if(conn.getResponseCode()==HttpURLConnection.HTTP_OK)
				{
					BufferedReader br =new BufferedReader(new InputStreamReader(conn.getInputStream()));
					int lineIndex = 0;
					while(true){
						line = br.readLine();
						if(line == null){
							break;
						} else {
							lines.append(line+ "\n");
							returnMap.put(lineIndex, line);					
							// Keys run from 0 to n-1 in read order, which updateWiseSayings relies
							// on when it loops from record 0 to size-1.
							lineCount = returnMap.size();
							lineIndex++;
						}
					}
					br.close();
				}
				conn.disconnect();
			}

		} catch (Exception e) {
			returnMap.clear();
		}
		ShiftWorkActivity2.log("mylog","getUrlText end html.length=["+ lineCount+"]");

		return returnMap;
	}


	/**
	 * Downloads sayings only when there is an active network and a date different from the one
	 * last stored, but always picks today's saying. Returns the number of lines stored in this
	 * call, or 0 if the download was skipped or came back empty.
	 */
	private Integer updateWiseSayings( Context context, String strAppWisesayyDate) {
		//이달의명언
		ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying Start...");
		int sayingCount = 0;
		HashMap sayingLines = new HashMap();
		Calendar  startCal = new GregorianCalendar();

		ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying \n");
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	

		String strNetwork = "\n";
		for( NetworkInfo neworkInfo : manager.getAllNetworkInfo()){
			strNetwork += "\n" +neworkInfo.toString();
		}

		NetworkInfo  network = manager.getActiveNetworkInfo();	

		if(network != null){
			ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying network=["+ network.getTypeName()+"]");		
			String strStoredDate = workPrefs.getString("TODAY_WISESAY_DATE",null);
			ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying strAppWisesayyDate:["+ strAppWisesayyDate + "], strStoredDate=["+strStoredDate+"]");

			// The date is written only after lines are saved, so an empty or failed fetch is tried
			// again on the next run.
			if(strStoredDate == null || !strStoredDate.equals(strAppWisesayyDate)){								
				sayingLines = readUrlLines("http://shiftwork-data.example/wisesay/wisesay.txt");

				int recordCount = sayingLines.size();
				if(recordCount > 0){
					SharedPreferences.Editor prefsEditor = workPrefs.edit(); 

					//명언 저장
					for(int record=0;record<recordCount;record++){
						/**
						 * Record 3 becomes TODAY_WISESAY_0003.
						 */
						String setWiseKey = "TODAY_WISESAY_"+String.format("%04d", record);
						String saying = sayingLines.get(record).toString();
						ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying record loop=["+ record +"], setWiseKey=["+ setWiseKey+ "], sResult=[" + saying+"]");
						prefsEditor.putString(setWiseKey, saying);
						sayingCount++;
					}

					prefsEditor.putString("TODAY_WISESAY_DATE", strAppWisesayyDate);
					prefsEditor.commit();
				}
				else{
					ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask readWisesaying xmlDataMap.size() is 0");
				}
			}
		}

		// Second 45 gives 45 % 28 = 17, so the key is TODAY_WISESAY_0017. If that key is absent,
		// the previous today_wisesaying stays, and the built-in sentence is the last fallback.
		String  setWiseKey = "TODAY_WISESAY_"+String.format("%04d", (startCal.get(Calendar.SECOND) % 28));
		String  todayWisesaying = "오늘은 인생에서 하루뿐입니다. 최선을 다합시다!";  
		todayWisesaying = workPrefs.getString("today_wisesaying",todayWisesaying);	
		todayWisesaying = workPrefs.getString(setWiseKey,todayWisesaying);

		SharedPreferences.Editor prefsEditor = workPrefs.edit();   	
		prefsEditor.putString("today_wisesaying", todayWisesaying);
		prefsEditor.commit();
		ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  readWisesaying,  setWiseKey=["+ setWiseKey + "], todayWisesaying=["+todayWisesaying+"]");

		return sayingCount;
	}	

	/**
	 * Saves the "내일9" and "모레9" entries of the fetched map for the work place (default "pohang")
	 * as today_weather and tomorow_weather. A null map stores "날씨 없음" for both, every exception is
	 * swallowed, and 0 is always returned.
	 */
	private Integer updateWeather(Context context) {	
		ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  retriveWeather ");
		String strWeather = "날씨 없음";
		String 모레9시 = "날씨 없음";

		try{			
			String location = "pohang";	
			if(defaultPrefs != null)
				location = defaultPrefs.getString("keyMyWorkPlace", "pohang");

			if(workPrefs != null)
				workPrefs.getString("today_weather", "맑음");	

			HashMap weatherList = weatherFetcher.getWeatherMap(location);	
			if(weatherList != null){
				strWeather = (String)weatherList.get("내일9");
				모레9시 = (String)weatherList.get("모레9");
			}

			if(workPrefs != null){
				SharedPreferences.Editor prefsEditor = workPrefs.edit();   	
				prefsEditor.putString("today_weather", strWeather);
				prefsEditor.putString("tomorow_weather", 모레9시);
				prefsEditor.commit();
			}
			ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask  retriveWeather {"+location+"}, strWeather:내일9시 =["+ strWeather+"], 내일9시 =["+ 모레9시+"]");
		}
		catch(Exception e){		
		}
		return 0;
	}




	/**
	 * params[0] must be a Context and params[1] the date string; fewer params or other types
	 * throw.
	 */
	@Override
	protected HashMap doInBackground(Object... params) {
		ShiftWorkActivity2.log("mylog","ShiftWorkAsyncTask doInBackground ");
		ShiftWorkActivity2.log("mylog","doInBackground arg0[0] : "+params[0].getClass().getName());
		ShiftWorkActivity2.log("mylog","doInBackground arg0[1] : "+params[1]);
		this.context = (Context)params[0];	
		this.appDate = (String)params[1];	
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		workPrefs = context.getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);
		publishProgress(10);
		updateWeather(context);					
		updateWiseSayings(context, appDate);

		publishProgress(20);		
		return results;
	}


	@Override
	protected void onPostExecute(HashMap result) {
		ShiftWorkActivity2.log("mylog","onPostExecute result : "+result);
	}
	@Override
	protected void onProgressUpdate(Integer... values) {

		ShiftWorkActivity2.log("mylog","onProgressUpdate values[] : "+values[0]);
	}

	@Override
	protected void onPreExecute() {
		Log.w("mylog","onPreExecute result : ");

		// Built here, on the UI thread before doInBackground, because updateWeather calls
		// getWeatherMap on it.
		weatherFetcher = new ShiftWorkActivity2();
	}


}
