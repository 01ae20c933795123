/*
 * Shows a full-screen alarm when launched by a scheduled intent whose whenAlarm falls within five
 * minutes of now: it lights the screen over the lock screen, fills its views from two preference
 * stores and a schedule helper, plays a looping ringtone, and offers stop and snooze buttons.
 * initSystemServices must run before setMainTitle and the rest of onCreate, because it creates the
 * managers, preference handles and helpers they read. Ringing is started from onCreate or from a
 * failed ad load, guarded by the shared ringing flag, and stopRingtone restores the ringer mode
 * and volume captured at start. A background thread counts down closeMinutes and then, through
 * handler and a broadcast caught by finishReceiver, silences the sound and closes the screen;
 * snoozing schedules this same activity again through AlarmManager and posts a notice.
 */
package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.fsn.cauly.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Implements the ad view listener so that a failed ad load can start the ringtone; the button
 * listener, receiver, handler and close thread below all act on this one instance's fields.
 */
public class ShiftWorkAlarmActivity extends Activity implements CaulyAdViewListener, ShiftEventHandler {

    //멤버 변수로 사용 (AlarmManager 와 PendingsIntent 를 멤버변수로 참조하여 구현)
    private NotificationManager notificationManager = null;
    /**
     * Set in initSystemServices; used both to schedule a snooze and, in stopAlarm, to cancel it.
     */
    private AlarmManager alarmManager = null;
    /**
     * Assigned only in snoozeAlarm, so stopAlarm cancels something only when this same instance
     * has already scheduled a snooze.
     */
    private PendingIntent alarmIntent = null;
    private RingtoneManager ringtoneManager = null;
    private AudioManager audioManager  = null;
    /**
     * One player reused for every ringtone attempt; preparePlayer resets it before each try and
     * onDestroy stops and releases it.
     */
    private MediaPlayer mediaPlayer = null;
    private Ringtone currentRingtone = null;
    private Context  appContext = null;

    /**
     * True once preparedListener has started playback and false again after stopRingtone stops it;
     * onCreate and the ad failure callback check it so a second playRingtone call does not restart
     * the sound.
     */
    private boolean ringing = false;
    /**
     * Read from the keyRingOnOff preference with default false; when false playRingtone does
     * nothing and preparedListener will not start the player.
     */
    private boolean ringOnOff = false;
    private boolean whiteTheme = true;
    /**
     * Both saved values are overwritten in initSystemServices with the device's real ringer mode
     * and ring volume before playRingtone changes them, so stopRingtone can put them back.
     */
    private int  originalRingerMode = AudioManager.RINGER_MODE_NORMAL;
    private int  originalVolume     = 2;
    private String companyName = "POSCO_";
    private String screenTheme = "white";
    private String officeName = "교대근무";

    // 기본 설정 수치
    private int snoozeMinutes = 5;
    /**
     * Counted down by the close thread in one-second steps; initSystemServices replaces it with
     * the stored preference, raising any value under minCloseMinutes back to 3.
     */
    private int closeMinutes = 3;			// 알람종료 시간간격(3분)
    private int minCloseMinutes = 3;			// 최소 알람종료 시간간격(3분)

    private int alarmId;
    private String alarmText;
    private String alarmCloseTime;
    private String myWorkPlace;
    private String ringNextTime;
    private String ringToneUri;
    private String ringVolume;
    private String snoozeLabel;
    private String workPlaceName;
    private String todayText;
    private String todayEvent;
    private String nextWorkText;
    private String nextWorkTime;
    /**
     * Epoch milliseconds of the alarm that launched this screen, read from the intent extras;
     * snoozeAlarm replaces it with the snooze time before putting it into the new intents.
     */
    private long whenAlarm;

    protected SharedPreferences defaultPrefs;
    protected SharedPreferences shiftPrefs;
    private MainTitleSetter workSchedule;
    private DataManager lunarCalendar;
    private GregorianCalendar today;
    //배너하나 화면하나포함되어있는 layout
    private RelativeLayout adLayout;
    /**
     * Interrupted in onDestroy so a screen closed early does not later broadcast the finish
     * action.
     */
    private Thread closeThread;		// 알람 화면 종료 Thread


    /**
     * Registered in onCreate for the SHIFTWORK.ALARMFINISH action only when the alarm is inside
     * its time window; any broadcast of that action, such as the one sent from handler, silences
     * the sound and closes this screen.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            debugLog("mylog","ShiftWorkAlarmActivity .. finishReceiver  start.. ");

            stopRingtone();// 현재 Activity 종료
            finish();
        }
    };

    // 알람 종료  타이밍 체크 Thread     *************************************************
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 전달되어진 메시지 항목 처리
            debugLog("mylog","ShiftWorkAlarmActivity .. handler  start.. ");

            // Only the close thread sends a message, with what 0, once closeMinutes have passed;
            // closing goes through the broadcast so that finishReceiver both stops the sound and
            // finishes.
            if (msg.what == 0) {
                Intent intent = new Intent("SHIFTWORK.ALARMFINISH");
                sendBroadcast(intent);        // 자신이 보낸 데이터를 receiver 등록한 쪽으로 전달함.
                debugLog("mylog", "closeFinish handleMessage ");
            }
        }
    };


    /**
     * Splits the stored value at commas: the first token is the weather and the second the
     * temperature, while a null input or a missing token keeps the placeholder text. For example,
     * an input with no comma fills only the weather view; tokens after the second are ignored.
     */
    private void showTodayWeather(String incomming)
    {
        String today_weather = "날씨 없음";
        String today_temper = "온도 없음";
        String delims = ",";

        TextView tv_weather    = (TextView)findViewById(R.id.today_weather_text);
        TextView tv_temper      = (TextView)findViewById(R.id.today_tempo_text);

        if(incomming != null){
            StringTokenizer stringTokenizer = new StringTokenizer(incomming, delims);
            if (stringTokenizer.countTokens()> 0) today_weather = stringTokenizer.nextToken();
            if (stringTokenizer.countTokens()> 0) today_temper  = stringTokenizer.nextToken();
        }

        tv_weather.setText(today_weather);
        tv_temper.setText(today_temper);
    }

    /**
     * Same parsing as showTodayWeather, applied to tomorrow's stored value and its two views.
     */
    private void showTomorrowWeather(String incomming)
    {
        String tomorow_weather = "날씨 없음";
        String tomorow_temper  = "온도 없음";
        String delims          = ",";

        TextView tv_weather    = (TextView)findViewById(R.id.tomorow_weather_text);
        TextView tv_temper     = (TextView)findViewById(R.id.tomorow_tempo_text);

        if(incomming != null){
            StringTokenizer stringTokenizer = new StringTokenizer(incomming, delims);
            if (stringTokenizer.countTokens() > 0) tomorow_weather = stringTokenizer.nextToken();
            if (stringTokenizer.countTokens() > 0) tomorow_temper  = stringTokenizer.nextToken();
        }

        tv_weather.setText(tomorow_weather);
        tv_temper.setText(tomorow_temper);
    }

    /**
     * Cancels the pending snooze alarm when one exists, then always shows the cancel message.
     */
    private void stopAlarm() {
        debugLog("mylog","stopAlarm Start ");

        if (alarmManager != null && alarmIntent != null)
            alarmManager.cancel(alarmIntent);

        String message = getResources().getString(R.string.cancelAlarm_desc);

        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the ring stream to the chosen volume and tries up to three sources in order, stopping
     * at the first that prepares: the stored ringtone URI or the default ringtone when none is
     * stored, then the default alarm sound, then the default notification sound. Any exception,
     * for example a ringVolume string that is not a number, is caught, and then nothing plays.
     */
    public void playRingtone() {
        debugLog("mylog","ringPlay(). method Start .");
        try {
            if (ringOnOff) {
                int str_max_vol     = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                // Half of the maximum ring volume is the fallback when the stored fraction is zero
                // or negative; Math.round on a float returns an int, so the volume is a whole
                // step.
                float ring_volumn  = Math.round(str_max_vol * 0.5f);
                float volumeFraction = Float.parseFloat(ringVolume);

                // Example: a maximum of 7 and ringVolume "0.50" gives round(3.5) = 4, the volume
                // set below.
                if (volumeFraction > 0) {
                    ring_volumn = Math.round(volumeFraction * str_max_vol);
                }

                debugLog("mylog","ringPlay(). currRingVolumn : " + originalVolume);
                debugLog("mylog","ringPlay().        ring_id : " + ringVolume + ",max:" + str_max_vol + ",ringVolumn:" + volumeFraction);
                debugLog("mylog","ringPlay().      adjVolumn : " + ring_volumn);

                // Forces normal ringer mode so the sound is heard even if the phone was silent or
                // on vibrate; stopRingtone restores originalRingerMode.
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                audioManager.setStreamVolume(AudioManager.STREAM_RING, (int) ring_volumn, AudioManager.FLAG_PLAY_SOUND);

                Uri ringDefaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                debugLog("mylog","ringPlay(). ringDefaultUri : " + ringDefaultUri);

                // A stored custom ringtone replaces the default ringtone URI for the first
                // attempt.
                if(ringToneUri != null)
                    ringDefaultUri = Uri.parse(ringToneUri);

                debugLog("mylog","ringPlay().  ringCustomUri : " + ringDefaultUri);

                debugLog("mylog","ringPlay(). 1 step mediaPlay.prepare TYPE_RINGTONE Uri : " + ringDefaultUri);
                boolean isPrepare = preparePlayer(ringDefaultUri);

                // Each fallback runs only if the previous source failed to prepare, so the player
                // ends up holding at most one successfully prepared source.
                if(!isPrepare){
                    ringDefaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                    debugLog("mylog","ringPlay(). 2 step mediaPlay.prepare TYPE_ALARM Uri : " + ringDefaultUri);

                    isPrepare = preparePlayer(ringDefaultUri);
                }

                if(!isPrepare){
                    ringDefaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    debugLog("mylog","ringPlay().3 step mediaPlay.prepare TYPE_NOTIFICATION Uri : " + ringDefaultUri);
                    isPrepare = preparePlayer(ringDefaultUri);
                }

                debugLog("mylog","ringPlay(). 4 step ringCustomUri : " + ringDefaultUri + ", isPrepare:" + isPrepare);
            }
        } catch (Exception e) {
            debugLog("mylog","ringPlay() main-method Exception : " + e.getMessage());
            e.printStackTrace();
        }
        debugLog("mylog","ringPlay(). method End");
    }


    /**
     * Starts playback once the player is prepared, unless it is already playing or ringing is
     * switched off, then vibrates for snoozeMinutes * 1000 = 5000 ms and marks ringing true.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            debugLog("mylog","ringPlay(). mediaPlay. onPrepareLinstner..");
            if(!mp.isPlaying() && ringOnOff ) {
                debugLog("mylog","ringPlay(). 5 step mediaPlay. play.");
                mp.start();
                vibrate(snoozeMinutes*1000);  // 5초간 진동
                ringing = true;
            }
        }
    };

    /**
     * Loads one URI into the shared player as a looping ring-stream source and prepares it;
     * returns false on any exception so playRingtone can try its next fallback, and true
     * otherwise. Starting playback is left to preparedListener.
     */
    private boolean preparePlayer(Uri ringURI){
        boolean isPrepare = true;

        try{
            mediaPlayer.reset();    // 앞서 실패한 소리가 남긴 상태를 비운다
            mediaPlayer.setDataSource(this, ringURI);
            // The stream type is set before prepare, which the player needs for it to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // Looping keeps the sound going until stopRingtone is called from a button or from
            // finishReceiver.
            mediaPlayer.setLooping(true);
            // 준비가 끝나면 재생하도록 SetOnPreparedListener 사용
            mediaPlayer.setOnPreparedListener(preparedListener);
            // prepare is synchronous and throws on a source it cannot open, which the catches
            // below turn into false.
            mediaPlayer.prepare();
        }catch(IllegalArgumentException ilf){
            debugLog("mylog", "preMediaPlayer IllegalArgumentException : " + ilf.getMessage());
            isPrepare = false;
        }catch(IOException ioe){
            debugLog("mylog", "preMediaPlayer IOException : " + ioe.getMessage());
            isPrepare = false;
        }catch(Exception e){
            debugLog("mylog", "preMediaPlayer Exception : " + e.getMessage());
            isPrepare = false;
        }

        return isPrepare;
    }

    /**
     * Called from the buttons and from finishReceiver. It pauses and stops the player only while
     * it is playing, but restores the saved ringer mode and ring volume in every case; any
     * exception is ignored so closing the screen goes on.
     */
    public void stopRingtone() {
        debugLog("mylog","Ringtone MPlayer.Stop ");

        try {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                mediaPlayer.stop();
                ringing = false;
            }

            audioManager.setRingerMode(originalRingerMode);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, originalVolume, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {

        }
    }


    /**
     * Uses the platform vibrator for one continuous buzz of the given length in milliseconds.
     */
    private void vibrate(int milliseconds) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    // Notification 대신 indicator 를 Clear 하기 위해 NotificationManager 를 clear 한다.
    private void cancelNotification() {
        // 745191 is the same id showAlarmNotification passes to notify, so this removes the snooze
        // notice; nothing happens before initSystemServices has set the manager.
        if (notificationManager != null) {
            notificationManager.cancel(745191);    // 유일한 알람 ID 를 주고
        }
    }

    /**
     * Builds, without starting, the thread that closes the screen after closeMinutes; onCreate
     * starts it only after registering finishReceiver, so the receiver exists when the broadcast
     * is sent.
     */
    private Thread createCloseThread() {
        return new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    debugLog("mylog","ShiftWorkAlarmActivity .. closeThread.run()  start loop.. ");

                    // Example: closeMinutes 3 gives 180 one-second sleeps, about three minutes.
                    final int max = closeMinutes * 60;// 알람 종료 카운트

                    // Sleeping in one-second steps lets an interrupt from onDestroy land in the
                    // catch below, and then the message is never sent.
                    for (int i = 0; i < max; i++) {
                        Thread.sleep(1000);
                    }
                    debugLog("mylog","ShiftWorkAlarmActivity .. closeThread.run()  end loop.. ");
                    // The message goes to handler, which runs on the main thread and broadcasts
                    // the finish action.
                    handler.sendEmptyMessage(0);

                } catch (Exception e) {
                }
            }
        });
    }

    //###############################################   Notificatoion  정보 관리 #####################################################################

    // *************************************************
    // Notification 을  show. (Alarm 과 별도임.)
    // *************************************************
    private void showAlarmNotification(String message) {
        // Posts one notice with id 745191 whose tap reopens this activity with the snooze extras.
        // On Android O and later it first creates a notification group and a low-importance
        // channel; earlier versions set sound, vibration and maximum priority on the builder
        // instead. Any exception is printed and no notice is posted.
        ThreadLogger.log(".ShiftWorkAlarmActivityu..dispAlarmNoti..start." );
        Notification.Builder nBuilder = null;

        try {
            Uri soundUri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");

            Bundle bundle = new Bundle();
            bundle.putInt("AlarmID", 154101);
            bundle.putString("todayText", todayText);
            bundle.putString("todayEvent", todayEvent);
            bundle.putString("nextWorkText", nextWorkText);
            bundle.putString("nextWorkTime", nextWorkTime);
            bundle.putLong("whenAlarm",whenAlarm);

            Intent notifyIntent = new Intent(this, ShiftWorkAlarmActivity.class);
            notifyIntent.putExtras(bundle);

            // Request code 745101 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces
            // its extras, so a tap delivers only the latest snooze's values; the reopened screen
            // still goes through onCreate's five-minute window check against whenAlarm.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 745101, notifyIntent,	PendingIntent.FLAG_UPDATE_CURRENT);

            ThreadLogger.log(".ShiftWorkAlarmActivityu..dispAlarmNoti..step..2");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ThreadLogger.log("ShiftWorkAlarmActivityu..dispAlarmNoti..greathan Oreo");

                String name = "group_noti";
                String id = "231891";
                String description = "교대근무 출근알람";

                // Creating the same group and channel on every call is allowed; the notice is tied
                // to the channel through the id given to the builder.
                NotificationChannelGroup mChannelGroup = new NotificationChannelGroup(id, name);	//앱 구성에 맞게 그룹을 만든다.
                notificationManager.createNotificationChannelGroup(mChannelGroup);

                id = "131891";
                name = "chanel_noti";
                int importance = NotificationManager.IMPORTANCE_LOW;

                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(mChannel);

                nBuilder = new Notification.Builder(appContext, id)
                        .setContentTitle("교대근무 출근알람")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.noti_alarm)
                        .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                        .setContentIntent(contentIntent)
                        .setChannelId(id)
                        .setWhen(System.currentTimeMillis());
            } else {
                ThreadLogger.log("ShiftWorkAlarmActivityu..dispAlarmNoti..lessthan Oreo");
                nBuilder = new Notification.Builder(appContext)
                        .setContentTitle("교대근무 출근알람")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.noti_alarm)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(contentIntent)
                        .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE)
                        .setTicker("교대근무 출근알람");
            }

            Notification notification = nBuilder.build();

            ThreadLogger.log(".ShiftWorkAlarmActivityu..dispAlarmNoti..step..3");
            // Reusing the fixed id replaces any earlier notice from this screen instead of adding
            // a second one.
            notificationManager.notify(745191, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ThreadLogger.log(".ShiftWorkAlarmActivityu..dispAlarmNoti..end" );
    }

    /**
     * As written it always returns true, so snoozeAlarm always posts the notice.
     */
    private boolean shouldDisplayNotification() {
        boolean isDisplay = true;
        if (isDisplay) {
            return true;
        }
        return false;
    }

    /**
     * Must run before setMainTitle and the rest of onCreate: it creates the managers, the player,
     * both preference handles and the schedule and lunar helpers, and turns stored settings into
     * display strings and closeMinutes.
     */
    private void initSystemServices() {
        appContext = getApplicationContext();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager        = (AudioManager)  getSystemService(Context.AUDIO_SERVICE);
        alarmManager        = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        ringtoneManager     = new RingtoneManager(getApplicationContext());
        mediaPlayer         = new MediaPlayer();

        // Captured before playRingtone changes anything, so stopRingtone can return the phone to
        // this mode and ring volume.
        originalRingerMode = audioManager.getRingerMode();//모드 벨소리모드 , 진동모드, 무음모드
        originalVolume     = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        defaultPrefs  = PreferenceManager.getDefaultSharedPreferences(this);
        shiftPrefs    = getSharedPreferences("ShiftWorkpref", Context.MODE_PRIVATE);

        ringOnOff        = defaultPrefs.getBoolean("keyRingOnOff", false);
        myWorkPlace      = defaultPrefs.getString("keyMyWorkPlace", "pohang");
        ringNextTime     = defaultPrefs.getString("keyRingNextTime", "After_005");
        alarmCloseTime   = defaultPrefs.getString("keyAlarmCloseTime", null);
        ringToneUri      = defaultPrefs.getString("keyRingTone", null);
        // Stored as a fraction string; playRingtone parses it and multiplies it by the maximum
        // ring volume.
        ringVolume       = defaultPrefs.getString("keyRingVolumn", "0.50");

        ringing          = false;
        snoozeLabel      = "5분 후에";

        String[] nextOptions = getResources().getStringArray(R.array.ringNextTime_id);
        String[] nextDescrs  = getResources().getStringArray(R.array.ringNextTime_desc);

        // Finds the snooze option matching ringNextTime and, for any option other than the default
        // After_005, takes the first six characters of its description as the button label. The
        // two arrays are matched by index, so the id array must be at least as long as the
        // description array.
        for (int ni = 0; ni < nextDescrs.length; ni++) {
            if (! ringNextTime.equals(nextOptions[ni])) continue;

            if (! ringNextTime.equals("After_005"))
                snoozeLabel = nextDescrs[ni].substring(0, 6);

            break;
        }

        workPlaceName  = "포항";
        String[] workplaceOptions = getResources().getStringArray(R.array.workPlacelist_id);
        String[] workplaceDescrs  = getResources().getStringArray(R.array.workPlacelist_desc);

        // Uses the first work-place id that contains the stored work place and appends a suffix to
        // its description; with no match the default place name stays.
        for (int wi = 0; wi < workplaceDescrs.length; wi++) {
            if (workplaceOptions[wi].contains(myWorkPlace)) {
                workPlaceName = workplaceDescrs[wi] + " 지역";
                break;
            }
        }

        // The stored close time must be a decimal integer string; with no stored value
        // closeMinutes stays 3.
        if (alarmCloseTime != null) {
            closeMinutes = Integer.valueOf(alarmCloseTime);

            // Example: a stored 1 becomes 3, while a stored 10 is kept as 10.
            if (closeMinutes < minCloseMinutes)
                closeMinutes = 3;	// 기본 설정 시간
        }

        // Both helpers are created here because setMainTitle and onCreate use them afterwards.
        workSchedule  = new MainTitleSetter(this);
        lunarCalendar = new DataManager();

    }
    // Main Title Setting
    private void setMainTitle(){
        // Reads the title settings from the default preferences, so initSystemServices must have
        // run first; workSchedule.setMainTitle is called before its titleDrawableId and separator
        // are read.
        companyName = defaultPrefs.getString("keyCompanylist","");//회사리스트

        debugLog("mylog","ShiftWorkActivity setMainTitle start =[" + companyName + "]" );
        workSchedule.setMainTitle();//화면중앙 아이콘 setting

        TextView tv_company = (TextView) findViewById(R.id.title_tv_company);
        TextView tv_product = (TextView) findViewById(R.id.title_tv_ProductVer);

        tv_company.setBackgroundResource(workSchedule.titleDrawableId);
        tv_company.setText(workSchedule.separator);

        screenTheme = defaultPrefs.getString("keyScreenTheme", "");
        // Any stored theme other than white, including the empty default, selects the dark screen.
        if("white".equals(screenTheme))//화이트 스크린
            whiteTheme = true;
        else//다크 스크린
            whiteTheme = false;

        officeName =  defaultPrefs.getString("keyOfficeName", "교대근무");

        String appver = " v"+ getResources().getString(R.string.app_ver_no);
        // The office name is cut to at most six characters before the version suffix; for example,
        // an eight-letter name keeps its first six letters followed by " v" and the version. A
        // blank name leaves the product title untouched.
        int len       = officeName.trim().length();
        if (len  > 6)  len = 6;

        if(len > 0)
            tv_product.setText(officeName.substring(0,len) + appver);//어플명
    }

    /**
     * Schedules this activity again after the chosen snooze length, posts a notice of the new time
     * and shows the snooze label as a toast. Any exception is logged and skipped, and the screen
     * still closes because the button listener calls finish afterwards.
     */
    private void snoozeAlarm() {
        ThreadLogger.log(".ShiftWorkAlarmActivityu..setReAlarm..start." );

        try {
            GregorianCalendar calendar = new GregorianCalendar();

            // Characters 6 to 8 of the option id hold the minutes: After_005 gives 5 and After_010
            // gives 10.
            int re_alarm = Integer.parseInt(ringNextTime.substring(6, 9));

            // Any value under 5 falls back to snoozeMinutes, which is 5.
            if(re_alarm < 5)
                re_alarm = snoozeMinutes;

            // Example: a 10-minute snooze sets whenAlarm to now plus 600,000 ms, the value the
            // next onCreate checks against its window.
            whenAlarm = calendar.getTimeInMillis() + (re_alarm * 60 * 1000);

            ThreadLogger.log(".ShiftWorkAlarmActivityu..setReAlarm..step..2." );

            Bundle  bundle = new Bundle();
            bundle.putInt("AlarmID", 154101);
            bundle.putString("AlarmText", alarmText);
            bundle.putString("todayText", todayText);
            bundle.putString("todayEvent", todayEvent);
            bundle.putString("nextWorkText", nextWorkText);
            bundle.putString("nextWorkTime", nextWorkTime);
            bundle.putLong("whenAlarm", whenAlarm);

            // The new intent carries the updated whenAlarm, so the relaunched screen passes its
            // time window when the alarm fires near that time.
            Intent reAlarmIntent = new Intent(appContext, ShiftWorkAlarmActivity.class);
            reAlarmIntent.putExtras(bundle);

            if (shouldDisplayNotification()) {
                // The notice shows the snooze's own time (24-hour) and its length in minutes.
                Calendar reAlarmTime = Calendar.getInstance();
                reAlarmTime.setTimeInMillis(whenAlarm);
                int alarmHour   =  reAlarmTime.get(Calendar.HOUR_OF_DAY);
                int alarmMinute =  reAlarmTime.get(Calendar.MINUTE);

                // nextWorkTime is overwritten with the snooze time as zero-padded HH:mm, so hour 6
                // and minute 5 give 06:05; the notice text and its tap extras use this value.
                nextWorkTime   = String.format("%02d", alarmHour )+ ":" +  String.format("%02d", alarmMinute );
                showAlarmNotification("근무["+nextWorkText+"], "+re_alarm+"분후 알람["+nextWorkTime+"]");
            }

            // 현재 자신의 Intent class 정보를 담는 Intent class 정의
            alarmIntent = PendingIntent.getActivity(getApplicationContext(), 154101, reAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 154101 with FLAG_UPDATE_CURRENT keeps one pending snooze; setting an
            // alarm for the same pending intent replaces the earlier one, and RTC_WAKEUP lets it
            // wake the device to launch the screen.
            alarmManager.set(AlarmManager.RTC_WAKEUP, whenAlarm, alarmIntent);

            SimpleDateFormat sdf  = new SimpleDateFormat("yyyy.MM.dd");

            debugLog("mylog", snoozeLabel +"- time:" + sdf.format(calendar.getTime()));
            // The long toast shows the snooze label built in initSystemServices.
            Toast.makeText(getApplicationContext(),snoozeLabel, Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            debugLog("mylog", "setReAlarm Exception:" + e.getMessage() );
            e.printStackTrace();
        }

        ThreadLogger.log(".ShiftWorkAlarmActivityu..setReAlarm..end." );
    }

    /*
     * Activity를 Lock화면위에서 기동시킨다.
     */
    private void showOverLockScreen(){
        // Together the three flags let the alarm be seen on a sleeping, locked phone without the
        // user unlocking it first.
        int flag = 0;
        flag  |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;    // 잠금화면 위에 표시
        flag  |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;    // 화면 잠금을 풀기
        flag  |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;    // 화면 켜기

        getWindow().addFlags(flag);
    }

    /*
     * cauly 광고창 호출
     */
    private void showAdBox(){
        debugLog("mylog","showAdBox start : isPlay=[" + ringing + "]" );
        try{
            // setContentView must have run, since the layout holder is looked up here; any failure
            // is printed and the screen carries on without an ad.
            adLayout =( RelativeLayout )findViewById(R.id.alarm_caulyAdLayout);

            // 광고 정보를 만들어 광고뷰를 레이아웃에 추가
            Logger.setLogLevel(Logger.LogLevel.Info);
            CaulyAdInfo adInfo = new CaulyAdInfoBuilder("CAULY_APP_CODE")
                    .effect("TopSlide")
                    .reloadInterval(40)
                    .build();

            CaulyAdView adView = new CaulyAdView(this);

            adView.setAdInfo(adInfo);
            // Registering this activity as the listener is what lets onFailedToReceiveAd start the
            // ringtone.
            adView.setAdViewListener(this);
            adLayout.addView(adView);

        }catch(Exception e) {
            e.printStackTrace();
        }
        debugLog("mylog","showAdBox stop : isPlay=[" + ringing + "]" );
    }

    /*
     * 국경일/공휴일 보여주는 화면안의 기능
     */
    private void showHolidayNotice(String holiDay, String seasonDay){
        //notice
        TextView holiTitle  = (TextView) findViewById(R.id.td_noti_holiday_titleid);
        TextView holiDayTV  = (TextView) findViewById(R.id.td_noti_holiday_textid);

        boolean isEmpty = true;

        // Shown when at least one of the two strings is non-empty; onCreate passes empty-string
        // defaults from the preferences, so neither is null there. The holiday text comes first,
        // with the seasonal text appended directly after it.
        if((holiDay != null && !holiDay.equals("")) || (seasonDay != null && !seasonDay.equals(""))){
            isEmpty = false;
            holiDay += seasonDay;

            holiDayTV.setText(holiDay);
        }

        if(isEmpty){
            holiTitle.setVisibility(View.GONE);
            holiDayTV.setVisibility(View.GONE);
        }
    }

    /*
     * 음력날짜 보여주는 화면안의 기능
     */
    private void showLunarDate(int iyear, int imonth , int iday){
        // The lunar text and numeric parts come from the lunar helper for today's year, month and
        // day, with the month 1-based as onCreate passes it.
        String chGeulKeyLun = lunarCalendar.getLunarText(iyear, imonth, iday);//점선

        int year  = lunarCalendar.getLunarYear(iyear);//마지막 4개
        int month = lunarCalendar.getLunarMonth(iyear, imonth);
        int day   = lunarCalendar.getLunarDay(iday);

        String chGeulKeyLun2 = year + "년," + month + "월," + day +"일";

        TextView lunarDTV  = (TextView) findViewById(R.id.td_noti_lunar_titleid);
        TextView lunarTV  = (TextView) findViewById(R.id.td_noti_lunar_textid);

        boolean isEmpty = true;

        // The numeric year, month and day are appended in parentheses after the helper's text.
        if(chGeulKeyLun != null && !chGeulKeyLun.equals("")){
            isEmpty = false;
            chGeulKeyLun = chGeulKeyLun + " (" +chGeulKeyLun2 + ")";

            lunarTV.setText(chGeulKeyLun);
        }

        // Only the text view is hidden when there is no lunar text; the title view stays visible,
        // unlike the other sections.
        if(isEmpty){
            lunarTV.setVisibility(View.GONE);
        }
    }

    /*
     * 일메모 보여주는 화면안의 기능
     */
    private void showMemo(String memday){
        TextView memoTitle  = (TextView) findViewById(R.id.td_noti_memo_titleid);
        TextView memoDayTV  = (TextView) findViewById(R.id.td_noti_memo_textid);

        boolean isEmpty = true;

        // onCreate's default for a missing memo is a non-empty placeholder, so this section is
        // hidden only when an empty string was stored.
        if((memday != null && !memday.equals(""))){
            isEmpty = false;
            memoDayTV.setText(memday);
        }

        if (isEmpty) {
            memoTitle.setVisibility(View.GONE);
            memoDayTV.setVisibility(View.GONE);
        }
    }

    /*
     * 기념일/행사 보여주는 화면안의 기능
     */
    private void showDayMemo(String mdMemorial ,String mdPersonal){
        TextView memoTitle  = (TextView) findViewById(R.id.td_noti_memoday_titleid);
        TextView memoDayTV  = (TextView) findViewById(R.id.td_noti_memoday_textid);

        boolean isEmpty = true;
        StringBuilder bdMemorial = new StringBuilder();

        // Memorial text first, then personal text, joined with nothing between; title and text are
        // hidden only when both strings are empty.
        if((mdMemorial != null && !mdMemorial.equals("")) || (mdPersonal != null && !mdPersonal.equals(""))){
            isEmpty = false;
            bdMemorial.append(mdMemorial);
            bdMemorial.append(mdPersonal);

            memoDayTV.setText(bdMemorial.toString());
        }

        if (isEmpty) {
            memoTitle.setVisibility(View.GONE);
            memoDayTV.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both alarm buttons: stop removes the notice, silences the sound and cancels any
     * pending snooze, while snooze does the first two and then schedules a new alarm.
     */
    class AlarmButtonListener implements android.view.View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.alram_stop){
                cancelNotification();
                stopRingtone();
                stopAlarm();// 알람 Stop 설정해제
            }else if(v.getId() == R.id.alram_5min){
                cancelNotification();
                stopRingtone();
                snoozeAlarm();
            }

            // finish runs for any view id, so the screen closes even if snoozeAlarm fails.
            finish();
        }
    }

    //광고관련 콜백메소드 (광고 수신 실패)
    @Override
    public void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMessage) {
        // Called by the ad view when an ad cannot be loaded; rings only if the sound has not
        // already started, so onCreate and this callback do not both start it.
        debugLog("mylog","onFailedToReceiveAd start : isPlay=[" + ringing + "]" );
        if ( !ringing ){
            playRingtone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before showAdBox and every view lookup below.
        setContentView(R.layout.view_alarm);

        // 해당 액티비티를 Lock화면위에서 기동시킨다.
        showOverLockScreen();
        // 광고를 화면 TOP 에 표시시킨다.
        showAdBox();

        // initSystemServices must precede setMainTitle, which reads defaultPrefs and workSchedule
        // created there.
        initSystemServices();
        setMainTitle();

        // Without extras, alarmId, alarmText and whenAlarm keep their defaults; a whenAlarm of 0
        // lies far outside the window below, so the screen finishes.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            alarmId  = bundle.getInt("AlarmID", -1);
            alarmText   = bundle.getString("AlarmText");
            // getLong without a default returns 0 when the key is absent.
            whenAlarm	= bundle.getLong("whenAlarm");
        }
        debugLog("mylog","ShiftWorkAlarmActivity.. alarmText=[" + alarmText + "], whenAlarm=[" + whenAlarm + "]" );

        today  = new GregorianCalendar();
        SimpleDateFormat date_format     = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat check_time_forma   = new  SimpleDateFormat("yy.MM.dd HH:mm");

        // The wake time and now minus and plus five minutes are formatted alike as yy.MM.dd HH:mm,
        // so comparing the strings orders them by time to the minute.
        Calendar wakeTime = Calendar.getInstance();
        wakeTime.setTimeInMillis(whenAlarm);
        String alarmWakeTime = check_time_forma.format(wakeTime.getTime()).trim();

        Calendar durationFrom = Calendar.getInstance();
        durationFrom.add(Calendar.MINUTE,(-5));
        String alarmStart = check_time_forma.format(durationFrom.getTime()).trim();

        Calendar durationEnd = Calendar.getInstance();
        durationEnd.add(Calendar.MINUTE,5);
        String alarmEnd = check_time_forma.format(durationEnd.getTime()).trim();

        debugLog("mylog",".ActShowAlarm..onCreate..durationFrom:" + alarmStart +  ", wakeTime:" + alarmWakeTime +   ", durationTo:" + alarmEnd);

        // The alarm is shown only when its time is strictly inside that window. Example: with now
        // at 06:30 the window runs from 06:25 to 06:35, exclusive, so a wake time of 06:32 passes,
        // while 06:25 or 06:45 makes the screen finish without ringing.
        if(alarmWakeTime != null && (alarmWakeTime.compareTo(alarmStart) >0 &&  alarmWakeTime.compareTo(alarmEnd) < 0)){
            String string_todays_date = date_format.format(today.getTime());

            int tYear   = today.get(Calendar.YEAR);
            int tMonth  = today.get(Calendar.MONTH) + 1;
            int tDay    = today.get(Calendar.DAY_OF_MONTH);

            // Builds a yyyyMMdd key with zero-padded month and day, so month 3 and day 7 become 03
            // and 07; each per-day preference key is a prefix plus this key.
            String geulKey_key  = String.valueOf(tYear) + String.format("%02d",tMonth) + String.format("%02d",tDay);
            String dayGeulKey   = "DAYMEMO_"       + geulKey_key;		        // sharefprerence에 있는 date key 값
            String holidayKey   = "DAYHOLIDAY_"    + geulKey_key;		        // sharefprerence에 있는 date key 값
            String seasondayKey = "DAYJELGI_"      + geulKey_key;		        // sharefprerence에 있는 date key 값
            String memorialKey  = "DAYMEMORIAL_"   + geulKey_key;		        // sharefprerence에 있는 date key 값
            String personalKey  = "DAYPERSONAL_"   + geulKey_key;		        // sharefprerence에 있는 date key 값

            // Each value has a default, so the views below always get text; the holiday, seasonal,
            // memorial and personal entries default to empty, which hides their sections.
            String comanyId       = shiftPrefs.getString("Companylist_ID", "welsavan");	//setting 화면에 있는 회사명 상수 값.
            String today_weather  = shiftPrefs.getString("today_weather","맑음,20.0도");
            String tomow_weather  = shiftPrefs.getString("tomorow_weather","맑음,20.0도");
            String d_wisesaying   = shiftPrefs.getString("today_wisesaying", "오늘은 인생에서 하루뿐입니다. 최선을 다합시다!");
            String dayGeulText    = shiftPrefs.getString(dayGeulKey,"기록 없음" );//sharefprerence에 있는 date key 값(내용)
            String holidayText    = shiftPrefs.getString(holidayKey,"");
            String seasondayText  = shiftPrefs.getString(seasondayKey, "");
            String memorialdayText= shiftPrefs.getString(memorialKey, "");
            String personaldayText= shiftPrefs.getString(personalKey, "");

            debugLog("mylog","ShiftWorkAlarmActivity..     daySaveKey=[" + dayGeulKey + "], dayStringText=[" + dayGeulText + "]" );
            debugLog("mylog","ShiftWorkAlarmActivity..  dayHolidayKey=[" + holidayKey + "], holidayText=[" + holidayText + "]" );
            debugLog("mylog","ShiftWorkAlarmActivity..    dayJelgiKey=[" + seasondayKey + "], seasondayText=[" + seasondayText + "]" );
            debugLog("mylog","ShiftWorkAlarmActivity..  dayMeorialKey=[" + memorialKey + "], memodayText=[" + memorialdayText + "]" );
            debugLog("mylog","ShiftWorkAlarmActivity.. dayPersonalKey=[" + personalKey + "], personaldayText=[" + personaldayText + "]" );

            // The four text fields are read from the schedule helper right after it is filled for
            // today; snoozeAlarm and showAlarmNotification later reuse them.
            workSchedule.getTodayInfo2(comanyId, today);
            todayText      = workSchedule.todayText;
            todayEvent     = workSchedule.todayEvent;
            nextWorkText   = workSchedule.nextWorkText;
            nextWorkTime   = workSchedule.nextWorkTime;

            // Setting Layout item
            TextView tv_alarm_desc      = (TextView)findViewById(R.id.greating_word_msg);    // 글귀
            TextView tv_date	        = (TextView)findViewById(R.id.today_date_text);		// 날짜
            TextView tv_today_part	    = (TextView)findViewById(R.id.today_part_text);		// 금일 근무조
            TextView tv_today_worktime  = (TextView)findViewById(R.id.today_worktime_text);	// 금일 알람시간
            TextView tv_work_place      = (TextView)findViewById(R.id.work_place_text);		// 근무 지역

            tv_date.setText(string_todays_date);
            tv_alarm_desc.setText(alarmText);
            tv_today_part.setText(nextWorkText);
            tv_today_worktime.setText(nextWorkTime);
            tv_work_place.setText(workPlaceName);

            // 오늘 날씨 정보
            showTodayWeather(today_weather);
            // 내일 날씨 정보
            showTomorrowWeather(tomow_weather);

            //일메모, 음력, 공휴일/절기, 기념일/행사
            showMemo(dayGeulText);          // 일메모
            // Passes the 1-based month computed above, not the 0-based Calendar.MONTH value.
            showLunarDate(tYear, tMonth, tDay);   // 음력 날짜
            showHolidayNotice(holidayText, seasondayText); // 국경일/공휴일
            showDayMemo(memorialdayText, personaldayText); // 기념일/행사

            TextView tv_wisesaying   = (TextView)findViewById(R.id.td_noti_wisesay_textid);
            tv_wisesaying.setText(d_wisesaying);

            // The closing message starts with closeMinutes, so it matches the countdown thread
            // started below.
            String close_ment = closeMinutes +  getResources().getString(R.string.td_close_ment_text);
            TextView tv_closeText = (TextView)findViewById(R.id.td_close_ment_textid);
            tv_closeText.setText(close_ment);

            //Alarm 확인 click
            Button stopAlarm   = (Button)findViewById(R.id.alram_stop);
            Button repeatAlarm = (Button)findViewById(R.id.alram_5min);

            // 다시알림 버튼 문구
            repeatAlarm.setText(snoozeLabel);

            // Both buttons get the same listener type, which tells them apart by view id.
            stopAlarm.setOnClickListener(new AlarmButtonListener());
            repeatAlarm.setOnClickListener(new AlarmButtonListener());

            debugLog("mylog","ShiftWorkAlarmActivity .. register for finishreceiver " );
            IntentFilter finishFilter = new IntentFilter("SHIFTWORK.ALARMFINISH");

            // The receiver is registered only in this branch; onDestroy tolerates the failed
            // unregister when the screen finished early.
            registerReceiver(finishReceiver, finishFilter);

            debugLog("mylog","ShiftWorkAlarmActivity .. start thread " );
            // Started after the receiver is registered, so its broadcast cannot be missed.
            closeThread = createCloseThread();	// 일정 시간이 지나면 알람 화면 종료
            closeThread.start();

            debugLog("mylog","ShiftWorkAlarmActivity .. after thread " );
            // Skipped when the ad failure callback has already started the sound.
            if ( !ringing ){
                playRingtone();
            }    // Play the alarm sound
        }else{
            debugLog("mylog",".ActShowAlarm..onCreate()..outSide time..");
            // Out-of-window launches close right away; no receiver is registered and no close
            // thread is started on this path.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        debugLog("mylog","ShiftWorkAlarmActivity .. onDestroy start.. ");
        // The player is stopped and released on every destroy path, including when the ringer
        // never started. A close thread still sleeping is interrupted, so it sends nothing.
        mediaPlayer.stop();
        mediaPlayer.release();
        if (closeThread != null) closeThread.interrupt();

        try {
            // Throws when the receiver was never registered, as on the out-of-window path; the
            // catch keeps destruction going.
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            // 등록되어 있지 않은 Receiver 인 경우
        }

        super.onDestroy();
        finish();
    }

    /*
     * 로그 출력 (비활성)
     */
    protected void debugLog(String category, String message){
    }
}
