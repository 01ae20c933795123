package kr.co.welsavan.ShiftWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import c.a.a.n;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class ShiftWorkActivity extends Activity implements n, ShiftWorkConstants {
    private ShiftWorkLogger logger;
    protected SharedPreferences prefs;
    protected SharedPreferences settingsPrefs;
    private int year;
    private int month;
    String[] memoTexts;
    String[] colorNames;
    String[] shiftNames;
    private String userKey;
    String[] shiftValues;
    String[] colorValues;
    View dialogView;
    String[] alarmNames;
    String[] alarmValues;
    private ProgressDialog progressDialog;
    private String[] ringTimeNames;
    private String[] ringTimeValues;
    String[] dayNames;
    private SensorManager sensorManager;
    private Context appContext;
    public HashMap dataMap = new HashMap<>();
    protected HashMap cacheMap = new HashMap<>();
    protected HashMap stateMap = new HashMap<>();
    private int appCode = 0;
    private String appVersion = "1.20";
    private String editWorkText = null;
    private String companyCode2 = "POSCO_43_";
    private String themeColor = "white";
    private String accountId = "myclipon";
    private String stateCode = "0";
    private String typeCode = "0";
    private String modeCode = "0";
    private String levelCode = "0";
    private String groupCode = "0";
    private String datePattern = "yyyy-m-d";
    private int retryCount = 0;
    private int refreshCount = 0;
    private String[] memoLines = null;
    private String[] noticeLines = null;
    private boolean adEnabled = false;
    private StringBuffer notice = new StringBuffer();
    private String cachedText;

    /**
     * Builds and shows a dialog chosen by id; a null msg or title is replaced with a generic
     * "coming later" text, so callers may pass null for placeholder features.
     */
    protected Dialog createDialog(int id, String msg, String title) {
        Dialog dialog = null;
        if(msg == null) {
            msg = "향후 제공 기능입니다.";
        }
        if(title==null) {
            title ="향후 제공예정 기능.";
        }
        switch(id) {
            // yes / no message
            case 0:
            dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(ShiftWorkActivity.this, "OK", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(ShiftWorkActivity.this, "Cancel", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
            break;
            // cancelable message with OK
            case 1:
                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .create();
                break;
            // waiting progress dialog, shown here and returned directly
            case 2:
                // The progress dialog is kept in a field, so each call replaces the earlier
                // reference; it is shown here and returned before the shared show() at the end.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(title);
                progressDialog.setIcon(android.R.drawable.ic_dialog_info);
                progressDialog.setMessage(msg);
                progressDialog.show();
                return progressDialog;
            // message with OK
            case 4:
                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .create();
                break;
            // policy confirmation, only until it has been confirmed
            case 5:
                // Case 5 returns null without building or showing anything once "ConfirmResult" is
                // stored as "OK", so callers must accept a null dialog here.
                if("OK".equals(prefs.getString("ConfirmResult", null))) return null;
                // Policy 메시지 출력
                View dlgView = getLayoutInflater().inflate(R.layout.show_policy, null);
                TextView message = (TextView)dlgView.findViewById(R.id.showpolicy_text);
                message.setText(msg);

                dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setCancelable(true)
                    .setView(dlgView)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            shiftOffset5();
                        }
                    })
                    .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ShiftWorkActivity.this.finish();
                        }
                    })
                    .create();
                break;

            // ring time selection
            case 3:
                // The stored ring time is matched against ringTimeValues to preselect the list
                // row; when no value matches, including the default "BEFORE_000" if it is absent
                // from the array, row 0 stays selected.
                String str = settingsPrefs.getString("keyRingTime", "BEFORE_000");
                int select = 0;
                // 전체 행 수를 이용해서 select 값 구한다.
                for(int i=0,total=ringTimeValues.length; i < total; i++) {
                    if(ringTimeValues[i].equals(str)) {
                        select = i;
                        break;
                    }
                }

                dialog = new AlertDialog.Builder(this)
                       .setIcon(android.R.drawable.ic_dialog_alert)
                       .setTitle("벨소리 시간지정")
                       .setSingleChoiceItems(R.array.ringTime_desc, select, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int item) {
                              String itemName = ringTimeNames[item];
                              String itemValue = ringTimeValues[item];
                              SharedPreferences.Editor editor = settingsPrefs.edit();
                              // commit() writes synchronously, so the new ring time is stored
                              // before the button label is updated and the dialog dismissed.
                              editor.putString("keyRingTime", itemValue);
                              editor.commit();
                              // The button is looked up on the activity layout, not the dialog, so
                              // this assumes the activity content holds btn_AlramButton01.
                              Button btnSetRingTime = (Button)findViewById(R.id.btn_AlramButton01);
                              btnSetRingTime.setText(itemName+"♬");
                              dialog.dismiss();
                           }
                       })
                       .create();
            break;

            // notice popup window
            case 7:
                View dlgView3 = getLayoutInflater().inflate(R.layout.popup_window, null);
                 TextView textMsg = (TextView) dlgView3.findViewById(R.id.tv_notice_msg);
                 ImageView imgView = (ImageView) dlgView3.findViewById(R.id.iv_notice_img);
                 textMsg.setText(msg);
                 // The notice image is set first as the default; when ads are enabled it is
                 // replaced and made clickable, otherwise the image view is hidden entirely.
                 imgView.setBackgroundResource( R.drawable.ads_notice );
                if(adEnabled) {
                    int shiftTypeCode = getShiftTypeCode();
                    imgView.setBackgroundResource( R.drawable.hanul_480x100_shift);
                    imgView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                logger.sendStartLog(userKey, "12", appVersion, appCode, companyCode2);
                                showNotice();
                            }catch (Exception e) {
                                logger.logException(e);
                            }
                        }
                });
                }else {
                    imgView.setVisibility(View.GONE);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title);
                builder.setIcon(android.R.drawable.ic_menu_info_details);
                builder.setView(dlgView3);
                builder.setPositiveButton("닫기",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("홈페이지", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri myUri = Uri.parse("http://blog.example/");
                        Intent intent = null;
                        // Starting the view intent can throw when no activity handles the URI; the
                        // exception is swallowed so the dialog simply closes.
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, myUri);
                            startActivity(intent);
                        } catch (Exception e) {
                            //url이 잘못 되었을경우 이쪽으로 넘어옴...
                        }
                    }});

                  // The third button is added only when ads are enabled, so without ads the notice
                  // dialog has just the close and homepage buttons.
                  if(adEnabled) {
                      builder.setNegativeButton("라식문의",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                logger.sendStartLog(userKey, "12", appVersion, appCode, companyCode2);
                                showNotice();
                            }catch (Exception e) {
                                logger.logException(e);
                            }
                        }});

                   }
                  dialog = builder.create();
            break;

         // text input
         case 9:
           // The memo field starts from editWorkText, which is null until the first confirm; the
           // closing button stores the edited text back, while cancel leaves the field unchanged.
           final EditText todayMemo = new EditText(appContext);
           todayMemo.setText(editWorkText);
           dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setView(todayMemo)
                .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        editWorkText = todayMemo.getText().toString();
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();

        break;
        // Unknown ids, including 6 and 8, return null without showing anything, so the show() call
        // below is reached only after a dialog was built.
        default:
            return dialog;
        }
        // Every built case except the progress dialog is shown here, so callers receive a dialog
        // that is already on screen.
        dialog.show();
        return dialog;
    }



   /**
    * Adapter for dialog list rows; layoutMode 1 and 2 set different theme column widths, and any
    * other value also narrows the title column.
    */
   public class ListDataAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<ItemData> items = null;
    private ViewHolder holder = null;
    private Context context = null;
    private LinearLayout.LayoutParams paramsZero = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsMAX = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsLabelTitle = new TableRow.LayoutParams();
    private LinearLayout.LayoutParams paramsLabel = new TableRow.LayoutParams();
    private int layoutMode;


    @Override
    public ItemData getItem(int position) {
        return items.get(position);
    }

    class ViewHolder {
        public TextView noView = null;
        public TextView titleView = null;
        public TextView themeView = null;
        public TextView memoView = null;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the same ArrayList show up in
     * the adapter; it must not be null because its size is logged right away.
     */
    public ListDataAdapter(Context context, ArrayList<ItemData> arrays, int layoutMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = arrays;
      logger.log("mylog", "ListDataAdapter Construct arrays.size:" + "(" + items.size() + ")" );
      this.layoutMode = layoutMode;
      // Widths are given in dp and converted once here, for example 90 dp becomes 180 px on a
      // density of 2.
      this.paramsZero.width = dpToPx(context, 90);
      this.paramsMAX.width = dpToPx(context, 110);
      this.paramsLabelTitle.width = dpToPx(context, 90);
      this.paramsLabel.width = dpToPx(context, 10);
    }


    public void setItems(ArrayList<ItemData>items) {
        this.items = items;
    }

    private void destroy() {
        this.inflater = null;
        this.items = null;
        this.holder = null;
        this.context = null;
    }

    @Override
           protected void finalize() throws Throwable {
               destroy();
               super.finalize();
           }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
 
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // Row views are reused: layout params are applied only when a row is inflated, and
            // reused rows bring back their ViewHolder through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dialog_listrow, null);
                holder.noView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_no);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_title);
                holder.themeView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_theme);
                holder.memoView = (TextView) convertView.findViewById(R.id.tv_dialog_listrow_memo);
                if (layoutMode == 1) {
                    holder.themeView.setLayoutParams(this.paramsZero);
                } else if (layoutMode == 2) {
                    holder.themeView.setLayoutParams(this.paramsMAX);
                } else {
                    holder.titleView.setLayoutParams(this.paramsLabelTitle);
                    holder.themeView.setLayoutParams(this.paramsLabel);
                }

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The holder field is shared by the adapter and reassigned on every call, so it is
            // valid only during the current getView.
            this.holder.noView.setText(getItem(position).label);
            this.holder.titleView.setText(getItem(position).title);
            this.holder.themeView.setText(getItem(position).alarm);
            this.holder.memoView.setText(getItem(position).date);

            logger.log("mylog", "ListDataAdapter items:" + "(" + position  + ")" +   getItem(position).label + "," +
                            getItem(position).title + "," + getItem(position).alarm  + "," + getItem(position).date);
            return convertView;

    }

}

   /**
    * Plain row record for the list adapter; fields left null are displayed as empty text by
    * setText.
    */
   public class ItemData {
       String label = null;
       String title = null;
       String alarm = null;
       String date = null;
    }

    private class AlarmButtonListener implements View.OnClickListener {
        public void onClick( View v ) {
            int id = v.getId();
            if(id==R.id.btn_AlramButton01) {
                // When ring time adjustment is switched on in settings, the chooser is not shown
                // and the user is sent to the advanced settings instead.
                if(settingsPrefs.getBoolean("keyRingTimeAdjustOnOff", false) == true) {
                    createDialog(4, "환경설정>>고급설정에서\n 알람시간을 변경하세요.",
                            "지정 알람시간 설정");
                }else {
                    createDialog(3, null, null);
                }
            } else if(id==R.id.btn_ViewAlram02) {
                Bundle mBundle = new Bundle();

                // This opens the alarm screen with a fixed alarm id and the current time so the
                // user can check how it looks; it does not schedule anything.
                mBundle.putInt("AlarmID", 154101);
                mBundle.putString("nextWorkText","알람 확인");
                String alarmTime = "";
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                GregorianCalendar cal = new GregorianCalendar();
                alarmTime = sdf.format(cal.getTime()).toString();
                mBundle.putString("nextWorkTime", alarmTime);
                mBundle.putString("AlarmText","알람 확인 화면입니다.");

                Intent intent = new Intent(ShiftWorkActivity.this, ShiftWorkAlarmActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }

        }
    }

	class DateLongClickListener implements View.OnLongClickListener {
        public boolean onLongClick( View v ) {

            HashMap tag = (HashMap) v.getTag();
            // The view tag must be a HashMap holding an Integer under "TAG_DATE"; a missing key
            // makes the unboxing throw.
            int day = ((Integer) tag.get("TAG_DATE"));

            // month is zero based, so one is added for display; for example year 2024, month 0,
            // day 5 gives "2024.1.5".
            String day1 = String.valueOf(year)+ "." + String.valueOf(month+1)+ "." + String.valueOf(day);

            Toast.makeText(getApplicationContext(), "LongClick Date 는 [" + day1 + "] 입니다.", Toast.LENGTH_SHORT).show();

          // Returning false leaves the long click unconsumed, so other handlers may still react
          // after the toast.
          return false;
        }
     }

    private class ButtonClickListener2 implements View.OnClickListener {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pg1_btn_arrow_right) {
                Toast.makeText(getApplicationContext(), "좌.우로 화면을 \n스크롤 하거나 \n 기울이세요", Toast.LENGTH_SHORT).show();
            } else if (id == R.id.pg1_btn_NotiDialog) {
                String msg = "1. 교대 근무앱 전용 홈페이지를 만들었읍니다.<br>\n  - '교대근무일정' (blog.example) 입니다.<br>\n <br> 많은 의견을 보내주세요";
                // The HTML message is converted to plain text because createDialog shows it
                // through setText.
                createDialog(7, Html.fromHtml(msg).toString(), "기능 변경 안내");
            } else if (id == R.id.pg1_btn_listAddTime) {
                showDialogDataList(1);
            } else if (id == R.id.pg1_btn_sendData2Mail) {
                String msg1 = "매월 일자별로 기록해둔 메모사항을  자신의 메일로 발송하여  엑셀에서 활용할수 있는  기능을 제공할 예정입니다.";
                createDialog(4, msg1, "향후제공 예정기능");
            } else if(id==R.id.pg1_btn_selectNotiList) {
                String msg2 = "같이 근무하는 동료에게 전달하고 싶은 사항을 등록해 놓으면 동료의 출근 알람시에 표시하여 전달하는 기능을  제공할 예정입니다.";
                createDialog(4, msg2, "향후제공 예정기능");
            } else if(id==R.id.pg1_btn_newVersionCall) {
                showVersionDialog(notice.toString());
            } else if(id==R.id.btn_AdsEvent) {
                try {
                    logger.sendStartLog(userKey, "11", appVersion, appCode, companyCode2);
                    showNotice();
                }catch (Exception e) {
                    logger.logException(e);
                }
            }
        }
    }

    private class MemoButtonListener implements View.OnClickListener {
         public void onClick(View v) {
             int btnId = v.getId();
             logger.log("mylog", "memoBtnOnClickListener onClick  btnId=[" + btnId + "]");

            // The memo rows are found in dialogView, which must already be inflated when a memo
            // button is clicked.
            TextView tv2Resource = (TextView) dialogView.findViewById(R.id.et_today2TextNo);
            TextView tv3Resource = (TextView) dialogView.findViewById(R.id.et_today3TextNo);
            TextView tv4Resource = (TextView) dialogView.findViewById(R.id.et_today4TextNo);
            TextView tv5Resource = (TextView) dialogView.findViewById(R.id.et_today5TextNo);

            if (btnId == R.id.ib_todayMemoAdd) {

                // Adding reveals the first hidden row in order 2 to 5; once all four are visible
                // the click does nothing.
                if(tv2Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(2, View.VISIBLE);
                } else if(tv3Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(3, View.VISIBLE);
                }else if(tv4Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(4, View.VISIBLE);
                }else if(tv5Resource.getVisibility() == View.GONE) {
                    setTodayVisibility(5, View.VISIBLE);
                }
            } else if (btnId == R.id.ib_today5TextDel) {
                // Deleting clears the row text before hiding it, so a hidden row never keeps old
                // text that could reappear later.
                if (tv5Resource.getVisibility() == View.VISIBLE) {
                    setTodayText(5,"");
                    setTodayVisibility(5, View.GONE);
                }

            } else if (btnId == R.id.ib_today4TextDel) {
                if (tv4Resource.getVisibility() == View.VISIBLE) {
                    setTodayText(4,"");
                    setTodayVisibility(4, View.GONE);
                }

            } else if (btnId == R.id.ib_today3TextDel) {

                if (tv3Resource.getVisibility() == View.VISIBLE) {
                    setTodayText(3,"");
                    setTodayVisibility(3, View.GONE);
                }

            } else if (btnId == R.id.ib_today2TextDel) {

                if (tv2Resource.getVisibility() == View.VISIBLE) {
                     setTodayText(2,"");
                    setTodayVisibility(2, View.GONE);
                }
            }

         }
     }


}
