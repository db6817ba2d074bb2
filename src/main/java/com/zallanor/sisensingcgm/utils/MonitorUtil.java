/*
 * Static helpers behind the glucose monitoring screen. They turn the selected recent-hours type
 * into a time window, read glucose and event rows from DBManager for that window, and post them to
 * the screen's Handler under message codes 2, 3, 4 and 6, which the matching handling methods turn
 * into TextView, chart and event-bar updates. They also build a CgmBloodGlucoseEntity from each
 * device record and run sensor-error tracking and the alarm flow, which share the static
 * alarmDialog, alarmLevel and lastAlarmTimeMills fields across calls. A single static
 * BroadcastReceiver forwards phone Bluetooth and battery broadcasts to one listener, which exists
 * only between addBluetoothStateListener and removeBluetoothStateListener.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.SelectConnectMonitorActivity;
import com.zallanor.sisensingcgm.activity.behaviour.event.AddEventRecordDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.adapter.BehaviorHomeEventAdapter;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.entity.MonitorEventBean;
import com.zallanor.sisensingcgm.entity.RealtimeInfo;
import com.zallanor.sisensingcgm.entity.db.entity.AlarmEntity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.fragment.MonitorConnectedFragment;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.Dialog.AlarmDialog;
import com.zallanor.sisensingcgm.widget.Dialog.CommonDialog;
import com.zallanor.sisensingcgm.widget.Dialog.FastEventRecordDialog;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.GjCGMRecord;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instances. Every member is static, so the alarm state, the listener, the receiver and
 * the notification helper are shared by every screen that calls in.
 */
public class MonitorUtil {

    /*-----------------------------------------------------------
     * 报警弹框与报警时间记录
     ------------------------------------------------------------*/
    private static AlarmDialog alarmDialog; // 报警弹框
    /**
     * Loaded from SettingManager when the class is first used, and written back on every raised
     * alarm, so the 15-minute repeat gap in alarmCondition still holds after the process restarts.
     */
    private static long lastAlarmTimeMills = SettingManager.getInstance().getLastAlarmTimeMills(); // 上次弹框的时间
    /**
     * Alarm progress. -1 means nothing has been raised since the last reset. 0 means an alarm was
     * raised and not yet confirmed. 1, 2 and 3 mean the user confirmed a sensor, temperature or
     * glucose alarm. exceptionHandling resets it to -1 when a record with index 1 arrives.
     */
    private static int alarmLevel = -1;

    /**
     * 报警弹框倒计时自动退出计时到
     */
    public static final Runnable mDismissRunnable = () -> {
        // startAlarm posts this runnable with a 270000 ms (4.5 minute) delay. It closes the dialog
        // only if the dialog is still showing at that moment.
        if (alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
    };

    /**
     * 判断蓝牙是否开启
     *
     * @param context
     */
    public static boolean isBleEnable(Context context) {
        // A null context is reported as "not enabled" rather than throwing.
        if (context == null) return false;
        // 在开启蓝牙之前，我们需要判断手机硬件是否支持蓝牙功能
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // A phone without the BLE feature is reported as disabled, whatever state its
            // Bluetooth adapter is in.
            return false;
        }
        // 获取系统蓝牙管理类
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Reports only whether the phone's adapter is switched on, not whether a sensor is
        // connected.
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * время редактирования времени до одного часа
     *
     * @return
     */
    private static String getDateHH(int dateHH) {
        // Pads the hour to two digits and appends ":00". For example, 7 gives "07:00" and 14 gives
        // "14:00". getHourType uses it to rebuild the timestamp of the start of the current hour.
        if (dateHH < 10) {
            return "0" + dateHH + ":00";
        } else {
            return dateHH + ":00";
        }
    }

    /**
     * 根据近几小时类型，获取时间范围
     *
     * @param recentHourType
     * @return
     */
    public static long[] getHourType(int recentHourType) {
        // Returns {start, end, row limit} in one long array, so callers must cast the limit back
        // to int. Type 0 covers 3 hours, 1 covers 6, 2 covers 12, 3 covers 24, 4 covers 48 and 5
        // covers 7 calendar days; any other value falls back to type 1.
        long startTime;         // 开始时间
        long endTime;           // 结束时间
        int limitValue;         // 总条数
        int dateHH = DateUtil.timestampToDateHH();
        DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // cTime is today's date plus the current hour at minute zero. At 14:37 it is today
        // 14:00:00.000, so every window ends on an hour boundary.
        long cTime = DateUtil.dateToTimestamp0(fmtDate.format(new Date()) + " " + getDateHH(dateHH));
        // Each start is cTime minus (hours - 1), and the end is cTime + 1 hour. For type 0 at
        // 14:37 that gives 12:00 to 15:00, three hours in total. Each row limit works out to 12
        // rows per hour of window: 36 for 3 h, 72 for 6 h and so on.
        if (recentHourType == 0) {
            startTime = cTime - 2 * 60 * 60 * 1000;
            limitValue = 36;
        } else if (recentHourType == 1) {
            startTime = cTime - 5 * 60 * 60 * 1000;
            limitValue = 72;
        } else if (recentHourType == 2) {
            startTime = cTime - 11 * 60 * 60 * 1000;
            limitValue = 144;
        } else if (recentHourType == 3) {
            startTime = cTime - 23 * 60 * 60 * 1000;
            limitValue = 288;
        } else if (recentHourType == 4) {
            // 47 h in milliseconds is 169,200,000, well inside int range, so the int
            // multiplication does not overflow before it is widened to long.
            startTime = cTime - 47 * 60 * 60 * 1000;
            limitValue = 576;
            // 最近7天
        } else if (recentHourType == 5) {
            // Replaces cTime with today 23:59:59.000 in the default time zone, so the 7-day window
            // is aligned to calendar days rather than to the current hour.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 23); // 控制时
            calendar.set(Calendar.MINUTE, 59);  // 控制分
            calendar.set(Calendar.SECOND, 59);   // 控制秒
            calendar.set(Calendar.MILLISECOND, 0);
            cTime = calendar.getTimeInMillis();

            // Sets the same fields to the same values again, so the calendar still holds today
            // 23:59:59.000.
            calendar.set(Calendar.HOUR_OF_DAY, 23); // 控制时
            calendar.set(Calendar.MINUTE, 59);  // 控制分
            calendar.set(Calendar.SECOND, 59);   // 控制秒
            calendar.set(Calendar.MILLISECOND, 0);
            // Adding one second gives tomorrow 00:00:00, and subtracting 604,800,000 ms (7 days,
            // still within int range) gives midnight six days before today. The window is
            // therefore today plus the six days before it. With the shared end below it runs to
            // tomorrow 00:59:59, and the limit is 2016 rows.
            startTime = calendar.getTimeInMillis() + 1 * 1000 - 7 * 24 * 60 * 60 * 1000;
            limitValue = 7 * 288;
        } else {
            startTime = cTime - 5 * 60 * 60 * 1000;
            limitValue = 72;
        }
        // The end sits one hour past cTime, so the hour still in progress is included.
        endTime = cTime + 60 * 60 * 1000;
        return new long[]{startTime, endTime, limitValue};
    }

    /**
     * 最近一小时数据处理
     *
     * @param message     Handler
     * @param tvMaxBg     最大值
     * @param tvMinBg     最小值
     * @param tvRangeBg   极差
     */
    public static void nearlyHourHandling(Message message, TextView tvMaxBg, TextView tvMinBg,
                                          TextView tvRangeBg) {
        // Expects the RealtimeInfo that setRealtimeInfo posts under code 4. A null object leaves
        // the three fields unchanged.
        RealtimeInfo realtimeInfo = (RealtimeInfo) message.obj;
        if (realtimeInfo == null) return;
        float max = realtimeInfo.getBgMaxValue();             // 最大血糖值
        float min = realtimeInfo.getBgMinValue();             // 最小血糖值
        float sd = realtimeInfo.getBgLarge();   // 极差

        // A zero maximum or minimum means no data for the window and is shown as "--".
        String strMax = max == 0 ? "--" : Tools.get1point(max);
        String strMin = min == 0 ? "--" : Tools.get1point(min);
        // The range shows "--" only when range, maximum and minimum are all zero. If max equals
        // min and both are non-zero, the zero range is still shown as a number.
        String strSD = (sd == 0 && max == 0 && min == 0) ? "--" : Tools.get1point(sd);

        tvMaxBg.setText(strMax);
        tvMinBg.setText(strMin);
        tvRangeBg.setText(strSD);
    }

    /**
     * 退出Fragment
     *
     * @param mHandler  Handler
     * @param mTimeLong HandlerTask
     */
    public static void exitTheFragment(Handler mHandler, Runnable mTimeLong) {
        // Stops the beep and vibration in every case. The pending callback is removed only when
        // both the handler and the runnable are given.
        BeeAndVibrateManager.cancelBeeAndVibrate();
        if (mHandler != null && mTimeLong != null) {
            mHandler.removeCallbacks(mTimeLong);
        }
    }

    /**
     * 当前实时血糖
     */
    public static void showRealtimeData(Context context, SettingManager settingManager,
                               final CgmBloodGlucoseEntity entity, TextView tvUpdate, TextView tvNo, TextView tvGlucose,
                               TextView tvTrend, TextView tvState, TextView tvStateDesc) {
        // Fills the realtime panel from one glucose row. It sets the update time, the displayed
        // sequence number, the value with its conclusion, the trend rotation and a colored
        // background band.
        float fGlucose = entity.getGlucoseValue();
        // A processed time later than now shows the current time instead, so the label never shows
        // a future moment.
        if (entity.getProcessedTimeMills()>System.currentTimeMillis()) {
            tvUpdate.setText("数据更新: " + DateUtil.timestampToDateYYMMDD_HHMM1(System.currentTimeMillis()));
        } else {
            tvUpdate.setText("数据更新: " + DateUtil.timestampToDateYYMMDD_HHMM1(entity.getProcessedTimeMills()));
        }

        // rightIndex is a numeric string. getGlucoseEntity sets it to index / 5 at multiples of 5
        // and to "0" otherwise. A non-numeric value makes parseInt throw NumberFormatException.
        int nIndex = Integer.parseInt(entity.getRightIndex());
        // Values of 6912 or more are capped at 6912, which is 34560 / 5, the same divisor used for
        // rightIndex. Values under 12, including the "0" of non-multiple records, show "--". For
        // example, index 300 gives rightIndex 60 and shows "No：60".
        if (nIndex >= 6912) {
            tvNo.setText("No: " + 6912);
        } else if (nIndex >= 12) {
            tvNo.setText("No：" + nIndex);
        } else {
            tvNo.setText("No：--");
        }
        Log.d("showRealtimeData", "glucoseValue =" + fGlucose);
        float defGlucose = -1f;
        // The value text is set the same way in all three branches. Only values from 2.2 to 25.0
        // inclusive get a real conclusion, computed with the day count since the sensor's first
        // time. Values outside that range pass -1 and day 0, the same inputs resetRealtime uses.
        if (fGlucose < 2.2) {
            tvGlucose.setText(Tools.getGlucoseValueNoUnit(fGlucose, settingManager));
            Utils.setRealTimeConclusion(defGlucose, 0, tvState, tvStateDesc);
        } else if (fGlucose > 25.0f) {
            tvGlucose.setText(Tools.getGlucoseValueNoUnit(fGlucose, settingManager));
            Utils.setRealTimeConclusion(defGlucose, 0, tvState, tvStateDesc);
        } else {
            tvGlucose.setText(Tools.getGlucoseValueNoUnit(fGlucose, settingManager));
            Utils.setRealTimeConclusion(fGlucose, (int)DateUtil.dayT(settingManager.getFirstTime(), entity.getProcessedTimeMills()), tvState, tvStateDesc);
        }

        //刷新趋势
        showArrowIcon(entity.getGlucoseTrend(), tvTrend);

        // Bands are open at the bottom and closed at the top: above 22.2 high, (13.9, 22.2]
        // middle, (10, 13.9] low, (3.9, 10] normal, (3.3, 3.9] low, (2.8, 3.3] middle and (0, 2.8]
        // high. For example, 12.0 gets water_low_risk. A value of 0 or below leaves the previous
        // background in place.
        if (fGlucose>22.2f) {
            tvTrend.setBackgroundResource(R.mipmap.water_high_risk);
        }else if (fGlucose>13.9f && fGlucose<=22.2f) {
            tvTrend.setBackgroundResource(R.mipmap.water_middle_risk);
        }else if (fGlucose>10f && fGlucose<=13.9f) {
            tvTrend.setBackgroundResource(R.mipmap.water_low_risk);
        }else if (fGlucose>3.9f && fGlucose<=10f) {
            tvTrend.setBackgroundResource(R.mipmap.water_normal);
        }else if (fGlucose>3.3f && fGlucose<=3.9f) {
            tvTrend.setBackgroundResource(R.mipmap.water_low_risk);
        }else if (fGlucose>2.8f && fGlucose<=3.3f) {
            tvTrend.setBackgroundResource(R.mipmap.water_middle_risk);
        }else if (fGlucose>0f && fGlucose<=2.8f) {
            tvTrend.setBackgroundResource(R.mipmap.water_high_risk);
        }
    }

    /**
     * 最新血糖趋势图标
     *
     * @param glucoseTrend 趋势
     * @param tvTrend      对应UI
     */
    private static void showArrowIcon(int glucoseTrend, TextView tvTrend) {
        // A null view is ignored, so callers without a trend view can pass null.
        if (tvTrend == null) return;

        // Trends -2 to 2 map to 180, 135, 90, 45 and 0 degrees. Trend 0 gives the 90-degree
        // position that countdown and resetRealtime also use for "no trend". Any other value
        // leaves the current rotation unchanged.
        switch (glucoseTrend) {
            case -2:
                tvTrend.setRotation(180);
                break;
            case -1:
                tvTrend.setRotation(135);
                break;
            case 0:
                tvTrend.setRotation(90);
                break;
            case 1:
                tvTrend.setRotation(45);
                break;
            case 2:
                tvTrend.setRotation(0);
                break;
            default:
        }
    }

    /**
     * 最近3到24小时，血糖数据处理
     *
     * @param context 上下文
     * @param mChart  LineChart
     * @param message Handler
     */
    public static void nearlyHoursHandling(Context context, LineChart mChart, Message message) {
        // Returns without drawing if any argument is null.
        if (context == null || mChart == null || message == null) return;
        // The list and bundle are the ones getRecentGlucoseList posts under code 3. An unchecked
        // cast means any other object in obj fails here.
        List<CgmBloodGlucoseEntity> glucoseList = (List<CgmBloodGlucoseEntity>) message.obj;
        //获取x轴
        Bundle bundle = message.getData();
        // Missing keys read as 0, which the chart call then receives as start time and limit.
        long RECENTLY_HOUR_START = bundle.getLong("RECENTLY_HOUR_START", 0);
        long RECENTLY_HOUR_END = bundle.getLong("RECENTLY_HOUR_END", 0);
        int RECENTLY_DATA_LIMIT = bundle.getInt("RECENTLY_DATA_LIMIT", 0);
        //画图全局
        ChartUtils.setHourLineChartData(context, mChart, glucoseList, RECENTLY_DATA_LIMIT, RECENTLY_HOUR_START, RECENTLY_DATA_LIMIT <= 72, false);
    }

    /**
     * 天数据统计
     *
     * @param mHandler      Handler
     * @param settingManager SettingManager
     */
    public static void setRealtimeInfo(Handler mHandler, SettingManager settingManager) {
        // Computes the maximum and minimum glucose for the current sensor name over the selected
        // window, and the range from them. It posts the result as a RealtimeInfo under code 4 for
        // nearlyHourHandling. Reach rate and variation coefficient are always sent as 0.
        String bleName = settingManager.getBleName();

        //只根据时间计算
        long[] hourType = getHourType(settingManager.getRecentHourType());
        // Index 0 of the returned array is read as the maximum and index 1 as the minimum.
        float[] maxMin = DBManager.getInstance().getMaxMinValue(bleName, hourType[0], hourType[1]);
        float max = maxMin[0];
        float min = maxMin[1];
        float large = Tools.getd1point(max, min);

        RealtimeInfo realtimeInfo = new RealtimeInfo();
        realtimeInfo.setBgMaxValue(max);    //最大值
        realtimeInfo.setBgMinValue(min);    //最小值
        realtimeInfo.setBgLage(large);      //极差
        realtimeInfo.setBgReachRate(0);     //达标率
        realtimeInfo.setBgRoc(0);           //变异系数

        // obtainMessage binds the message to mHandler, so the UI work runs on that handler's
        // thread.
        Message message = mHandler.obtainMessage();
        message.what = 4;
        message.obj = realtimeInfo;
        mHandler.sendMessage(message);
    }

    /**
     * 发送数据库读取数据请求
     *
     * @param mHandler        Handler
     * @param settingManager  SettingManager
     * @param serviceHandler ServiceHandler
     */
    public static void setInitData(Handler mHandler, @NonNull SettingManager settingManager,
                                   @NonNull MonitorConnectedFragment.ServiceHandler serviceHandler,
                                   @NonNull EventRecordProgressView progressView) {
        //血糖值
        CgmBloodGlucoseEntity entity = DBManager.getInstance().queryLastGlucoseData(settingManager.getBleName());
        // Code 2 carries the latest glucose row for the sensor, which may be whatever DBManager
        // returns when there are no rows.
        Message msg0 = mHandler.obtainMessage();
        msg0.what = 2;
        msg0.obj = entity;
        mHandler.sendMessage(msg0);

        //最近血糖列表
        getRecentGlucoseList(mHandler, settingManager, serviceHandler);

        // getEventRecordList only builds code 6, so it is sent here. Because code 3 is sent with a
        // 50 ms delay and code 6 is sent at once, the handler normally sees 2, then 6, then 3. The
        // DB queries and the 100 ms sleep all run on the calling thread.
        Message msg6 = MonitorUtil.getEventRecordList(progressView, mHandler, settingManager.getRecentHourType());
        mHandler.sendMessage(msg6);
    }

    /**
     * 发送实时血糖查询
     *
     * @param mHandler        Handler
     * @param settingManager  SettingManager
     * @param serviceHandler ServiceHandler
     * @return
     */
    public static List<CgmBloodGlucoseEntity> getRecentGlucoseList(Handler mHandler,
                                                                   SettingManager settingManager, @NonNull MonitorConnectedFragment.ServiceHandler serviceHandler) {
        // The window, the query and the bundle all use the same recent-hour type, so the chart's
        // x-axis matches the rows queried.
        long[] hourType = MonitorUtil.getHourType(settingManager.getRecentHourType());
        long startTime = hourType[0];
        long endTime = hourType[1];
        long limit = hourType[2];

        try {
            // Blocks the calling thread for 100 ms before the query. An interrupt is only printed
            // and the query still runs.
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<CgmBloodGlucoseEntity> glucoseList = DBManager.getInstance().queryRecentAllGlucoseDataByBleName(settingManager.getBleName(), startTime, endTime, (int) limit);

        Message message = mHandler.obtainMessage();
        message.what = 3;
        message.obj = glucoseList;
        Bundle bundle = new Bundle();
        bundle.putLong("RECENTLY_HOUR_START", startTime);
        bundle.putLong("RECENTLY_HOUR_END", endTime);
        bundle.putInt("RECENTLY_DATA_LIMIT", (int) limit);
        message.setData(bundle);
        // Posted 50 ms late. The bundle keys are the ones nearlyHoursHandling reads back.
        mHandler.sendMessageDelayed(message, 50);

        //返回显示最近数据广播
        serviceHandler.sendEmptyMessageDelayed(-1, 60);

        // The list is also returned, so callers can use it without waiting for the message.
        return glucoseList;
    }

    /**
     * 获取事件记录列表
     *
     * @param eventRecordProgress 记录视图
     * @param mHandler              Handler
     * @param recentHourType        最近小时类型
     */
    public static Message getEventRecordList(EventRecordProgressView eventRecordProgress, Handler mHandler,
                                             int recentHourType) {
        // Sets the progress view's time range before querying, so the view's axis and the event
        // rows use the same window.
        long[] hourType = getHourType(recentHourType);
        long RECENTLY_HOUR_START = hourType[0];
        long RECENTLY_HOUR_END = hourType[1];
        long RECENTLY_DATA_LIMIT = hourType[2];

        // The event tables are queried with formatted date strings, not milliseconds. The string
        // range therefore carries the formatter's resolution, not exact millisecond bounds.
        String startTime = DateUtil.timestampToDateYYMMDD_HHMM(RECENTLY_HOUR_START);
        String endTime = DateUtil.timestampToDateYYMMDD_HHMM(RECENTLY_HOUR_END);
        eventRecordProgress.setTimeMills(RECENTLY_HOUR_START, RECENTLY_HOUR_END);

        List<RecordEventEntity> mList = getRecordEventEntities(startTime, endTime);
        // Builds the code 6 message without sending it. The caller must send it, as setInitData
        // does.
        Message message = mHandler.obtainMessage();
        message.what = 6;
        message.obj = mList;
        return message;
    }

    /**
     * 范围内事件数据查询
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 事件查询记录
     */
    public static List<RecordEventEntity> getRecordEventEntities(String startTime, String endTime) {
        // Flattens the seven event tables into one RecordEventEntity list. Rows are grouped by
        // type in a fixed order (meal, sport, medicine, insulin, finger, sleep, body state) and
        // are not sorted by time. An empty window gives an empty list.
        List<RecordEventEntity> mList = new ArrayList<>();
        //事件记录
        // 饮食
        List<CgmDietEntity> dList = DBManager.getInstance().queryDietEvent(startTime, endTime);
        for (int i = 0; i < dList.size(); i++) {
            CgmDietEntity dietEntity = dList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.MEAL.getName());
            entity.setStartTime(dietEntity.getActionTime());
            entity.setUsage(dietEntity.getWeight());
            entity.setUnit(dietEntity.getWeightUnit());
            mList.add(entity);
        }
        //运动
        List<CgmSportEntity> sList = DBManager.getInstance().querySportEvent(startTime, endTime);
        for (int i = 0; i < sList.size(); i++) {
            CgmSportEntity sportEntity = sList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.SPORT.getName());
            // Sport rows use their own start time and duration, with the unit fixed to minutes
            // ("分钟"), while other types use their action time.
            entity.setStartTime(sportEntity.getStartTime());
            entity.setUsage(sportEntity.getDuration());
            entity.setUnit("分钟");
            mList.add(entity);
        }
        //用药
        List<CgmMedicineEntity> mdList = DBManager.getInstance().queryMedicineEvent(startTime, endTime);
        for (int i = 0; i < mdList.size(); i++) {
            CgmMedicineEntity medicineEntity = mdList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.MEDICINE.getName());
            entity.setStartTime(medicineEntity.getActionTime());
            entity.setUsage(medicineEntity.getDose());
            entity.setUnit(Utils.getDrugUnit(medicineEntity.getDrugUnit()));
            mList.add(entity);
        }
        //胰岛素
        List<CgmInsulinEntity> iList = DBManager.getInstance().queryInsulinEvent(startTime, endTime);
        for (int i = 0; i < iList.size(); i++) {
            CgmInsulinEntity insulinEntity = iList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.INSULIN.getName());
            entity.setStartTime(insulinEntity.getActionTime());
            entity.setUsage(insulinEntity.getDose());
            // Insulin always uses the "u" unit. Every insulin row becomes INSULIN here, whatever
            // its action type, unlike getRecordEventEntities1.
            entity.setUnit("u");
            mList.add(entity);
        }
        // 指血糖
        List<CgmFingerBloodEntity> fList = DBManager.getInstance().queryFingerEvent(startTime, endTime);
        for (int i = 0; i < fList.size(); i++) {
            CgmFingerBloodEntity figureEntity = fList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.FIGURE.getName());
            entity.setStartTime(figureEntity.getGlucoseTime());
            entity.setUsage((float) figureEntity.getGlucoseValue());
            // Only this variant copies the finger-blood isCheck flag.
            entity.setIsCheck(figureEntity.getIsCheck());
            entity.setUnit("mmol/L");
            mList.add(entity);
        }
        // 睡眠
        List<CgmSleepEntity> slpList = DBManager.getInstance().querySleepEvent(startTime, endTime);
        for (int i = 0; i < slpList.size(); i++) {
            CgmSleepEntity sleepEntity = slpList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.SLEEP.getName());
            // Sleep and body-state rows carry only a name and start time, with no usage or unit.
            entity.setStartTime(sleepEntity.getActionTime());
            mList.add(entity);
        }
        // 体征状态
        List<CgmBodyStateEntity> bList = DBManager.getInstance().queryBodyStateEvent(startTime, endTime);
        for (int i = 0; i < bList.size(); i++) {
            CgmBodyStateEntity cPipeEntity = bList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.HEATH.getName());
            entity.setStartTime(cPipeEntity.getActionTime());
            mList.add(entity);
        }

        return mList;
    }

    /**
     * 获取事件记录列表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public static List<RecordEventEntity> getRecordEventEntities1(String startTime, String endTime) {
        // Same grouping as getRecordEventEntities, with three differences. An empty or null meal
        // or sport result adds a placeholder, so the list always holds at least one MEAL and one
        // SPORT entry. Insulin rows are split into INSULIN and PUMP. Sleep rows are split into
        // SLEEP and WAKEUP.
        List<RecordEventEntity> mList = new ArrayList<>();
        //事件记录
        // 饮食
        List<CgmDietEntity> dList = DBManager.getInstance().queryDietEvent(startTime, endTime);
        if (dList != null && dList.size() > 0) {
            for (int i = 0; i < dList.size(); i++) {
                CgmDietEntity dietEntity = dList.get(i);
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.MEAL.getName());
                entity.setStartTime(dietEntity.getActionTime());
                entity.setUsage(dietEntity.getWeight());
                entity.setUnit(dietEntity.getWeightUnit());
                mList.add(entity);
            }
        } else {
            RecordEventEntity entity = new RecordEventEntity();
            // The placeholder's start time is the string "0", so consumers must treat "0" as "no
            // real event" for these two types.
            entity.setStartTime("0");
            entity.setName(EventRecordProgressView.EventName.MEAL.getName());
            mList.add(entity);
        }
        //运动
        List<CgmSportEntity> sList = DBManager.getInstance().querySportEvent(startTime, endTime);
        if (sList != null && sList.size() > 0) {
            for (int i = 0; i < sList.size(); i++) {
                CgmSportEntity sportEntity = sList.get(i);
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.SPORT.getName());
                entity.setStartTime(sportEntity.getStartTime());
                entity.setUsage(sportEntity.getDuration());
                entity.setUnit("分钟");
                mList.add(entity);
            }
        } else {
            RecordEventEntity entity = new RecordEventEntity();
            entity.setStartTime("0");
            entity.setName(EventRecordProgressView.EventName.SPORT.getName());
            mList.add(entity);
        }
        //用药
        List<CgmMedicineEntity> mdList = DBManager.getInstance().queryMedicineEvent(startTime, endTime);
        for (int i = 0; i < mdList.size(); i++) {
            CgmMedicineEntity medicineEntity = mdList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.MEDICINE.getName());
            entity.setStartTime(medicineEntity.getActionTime());
            entity.setUsage(medicineEntity.getDose());
            entity.setUnit(Utils.getDrugUnit(medicineEntity.getDrugUnit()));
            mList.add(entity);
        }
        //胰岛素
        List<CgmInsulinEntity> iList = DBManager.getInstance().queryInsulinEvent(startTime, endTime);
        for (int i = 0; i < iList.size(); i++) {
            CgmInsulinEntity insulinEntity = iList.get(i);
            // Only actionType 2 is shown as INSULIN. Every other action type, including unknown
            // ones, is shown as PUMP.
            if (insulinEntity.getActionType() == 2) {
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.INSULIN.getName());
                entity.setStartTime(insulinEntity.getActionTime());
                entity.setUsage(insulinEntity.getDose());
                entity.setUnit("u");
                mList.add(entity);
            } else {
                // 胰岛素泵
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.PUMP.getName());
                entity.setStartTime(insulinEntity.getActionTime());
                entity.setUsage(insulinEntity.getDose());
                entity.setUnit("u");
                mList.add(entity);
            }
        }
        // 指血糖
        List<CgmFingerBloodEntity> fList = DBManager.getInstance().queryFingerEvent(startTime, endTime);
        for (int i = 0; i < fList.size(); i++) {
            CgmFingerBloodEntity figureEntity = fList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.FIGURE.getName());
            entity.setStartTime(figureEntity.getGlucoseTime());
            entity.setUsage((float) figureEntity.getGlucoseValue());
            entity.setUnit("mmol/L");
            mList.add(entity);
        }
        // 睡眠
        List<CgmSleepEntity> slList = DBManager.getInstance().querySleepEvent(startTime, endTime);
        for (int i = 0; i < slList.size(); i++) {
            CgmSleepEntity cSleepEntity = slList.get(i);
            // Only actionType 1 counts as going to sleep. Every other value is recorded as WAKEUP.
            if (cSleepEntity.getActionType() == 1) {
                // 睡觉
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.SLEEP.getName());
                entity.setStartTime(cSleepEntity.getActionTime());
                mList.add(entity);
            } else {
                // 起床
                RecordEventEntity entity = new RecordEventEntity();
                entity.setName(EventRecordProgressView.EventName.WAKEUP.getName());
                entity.setStartTime(cSleepEntity.getActionTime());
                mList.add(entity);
            }
        }
        // 体征状态
        List<CgmBodyStateEntity> bList = DBManager.getInstance().queryBodyStateEvent(startTime, endTime);
        for (int i = 0; i < bList.size(); i++) {
            CgmBodyStateEntity cPipeEntity = bList.get(i);
            RecordEventEntity entity = new RecordEventEntity();
            entity.setName(EventRecordProgressView.EventName.HEATH.getName());
            entity.setStartTime(cPipeEntity.getActionTime());
            mList.add(entity);
        }
        return mList;
    }

    /**
     * 传感器剩余时间
     *
     * @param settingManager SettingManager
     * @param nIndex        传感器Index
     * @param tvDeviceName  设备名展示
     * @param tvWarning1    预警
     */
    public static boolean cgmDeadline(@NonNull SettingManager settingManager, int nIndex,
                               TextView tvDeviceName, TextView tvWarning1) {
        // 默认传感器装配时间为0（未预热）
        long fTime = settingManager.getFirstTime();
        // A first time of -1 or 0 means no sensor start has been recorded. The device name and a
        // "--" day count are shown, and false is returned.
        if (fTime == -1 || fTime == 0L) {
            tvDeviceName.setText(settingManager.getBleName());
            tvWarning1.setText("距离失效时间:--天");
            return false;
        }

        // The helper returns either the remaining-time text or the exact string "CGM已失效", which
        // the branch below compares against.
        String timeLeft = DateUtil.getDistanceTime1(fTime, System.currentTimeMillis());
        // Checks run in order. Must-remove together with recoverable marks the sensor failed and
        // returns true. Recoverable alone shows the abnormal-sensor notice and returns false.
        // Expiry returns true. Otherwise the remaining time is shown. Must-remove without
        // recoverable falls through to the expiry check. A true result means the screen should
        // offer replacement.
        if (settingManager.isCGMMustRemove() && settingManager.isCGMRecoverable()) {
            tvDeviceName.setText("传感器已失效");
            tvWarning1.setText("点击按钮进行更换");
            return true;
        } else if (settingManager.isCGMRecoverable()) {
            tvDeviceName.setText(settingManager.getBleName());
            tvWarning1.setText("传感器异常，\n请最多3小时后查看是否恢复");
        } else if (timeLeft.equals("CGM已失效")) {
            tvDeviceName.setText("传感器已过期");
            // An expired sensor whose index is below 34560 is told to wait until transfer
            // finishes. From 34560 on, the same threshold at which setCurrentGlucose marks the
            // sensor invalid, it is told to tap to replace. For example, index 30000 shows
            // "传输完后可更换".
            if (nIndex >= 34560) {
                tvWarning1.setText("点击按钮进行更换");
            } else {
                tvWarning1.setText("传输完后可更换");
            }
            return true;
        } else {
            tvDeviceName.setText(settingManager.getBleName());
            tvWarning1.setText(timeLeft);
        }
        return false;
    }

    /**
     * 蓝牙断开，同手动连接
     *
     * @param activity      MainActivity
     * @param settingManager SettingManager
     * @param tvPrompt      提示
     */
    public static void manualConnect(MainActivity activity, SettingManager settingManager,
                                     final RalvazaBluetooth ralvazaBluetooth, TextView tvPrompt) {
        // The prompt's current label acts as the connection state. Changing any of the three label
        // strings elsewhere changes which branch runs, and any other label does nothing.
        String text = tvPrompt.getText().toString();
        String bleName = settingManager.getBleName();
        if (text.equals("点击连接")) {
            // Connects only when the activity's checkAll passes and a sensor name is stored. The
            // prompt switches to "connecting" before the call, and the call is given a 60000 ms
            // argument and the user-connect status.
            if (activity.checkAll(activity) && !TextUtils.isEmpty(bleName)) {
                tvPrompt.setText("设备连接中");
                ralvazaBluetooth.BleBluthtoothConnectStart(bleName, 60000L
                        , null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
            }
        } else if (text.equals("更换传感器")) {
            new CommonDialog(activity).setTitle("温馨提示")
                    .setContent("更换传感器后,当前页面信息将以新传感器为准,是否继续更换?")
                    .setPositiveButton("确认").setNegativeButton("取消")
                    .setOnCloseListener((dialog, confirm) -> {
                        // On confirm, the current glucose is zeroed and the algorithm context is
                        // released before disconnecting. The EventBus string then asks the screen
                        // to show the unconnected fragment. An exception skips the remaining steps
                        // and is only printed.
                        if (confirm) {
                            try {
                                Tools.setCurrentGlucose(0f);
                                SibApplication.releaseAlgorithmContext();
                                ralvazaBluetooth.BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                                EventBus.getDefault().post("SHOW_MONITOR_UNCONNECTED_FRAGMENT");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
        } else if (text.equals("设备未连接")) {
            // With no sensor connected, opens the device selection screen.
            activity.startActivity(new Intent(activity, SelectConnectMonitorActivity.class));
        }
    }

    /**
     * 事件记录入口列表
     *
     * @return 事件图标与名称
     */
    public static List<MonitorEventBean> getEventList() {
        // Positions are fixed by insertion order, and initRecycleAndAdapter routes clicks by
        // index: 5 is finger blood and 9 is the event record. Inserting or reordering entries
        // changes which screen each icon opens.
        List<MonitorEventBean> eventList = new ArrayList<>();
        eventList.add(new MonitorEventBean(R.mipmap.event_meal, "进餐记录"));
        eventList.add(new MonitorEventBean(R.mipmap.event_sport, "运动记录"));
        eventList.add(new MonitorEventBean(R.mipmap.event_medicine, "用药记录"));
        eventList.add(new MonitorEventBean(R.mipmap.event_insulin, "胰岛素"));
        eventList.add(new MonitorEventBean(R.mipmap.event_pump, "胰岛素泵"));
        eventList.add(new MonitorEventBean(R.mipmap.event_bg, "指血糖"));
        eventList.add(new MonitorEventBean(R.mipmap.event_wakeup, "起床记录"));
        eventList.add(new MonitorEventBean(R.mipmap.event_sleep, "睡觉记录"));
        eventList.add(new MonitorEventBean(R.mipmap.event_health, "身体状态"));
        eventList.add(new MonitorEventBean(R.mipmap.event_record, "事件记录"));
        return eventList;
    }

    /**
     * 初始化事件记录入口列表
     *
     * @param activity     Activity
     * @param recyclerView 列表
     */
    public static void initRecycleAndAdapter(Activity activity, RecyclerView recyclerView) {
        // Five columns lay the ten entries out as two rows. Nested scrolling is off, so the grid
        // moves with its scrolling parent instead of scrolling on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        BehaviorHomeEventAdapter eventAdapter = new BehaviorHomeEventAdapter(getEventList());
        recyclerView.setAdapter(eventAdapter);
        eventAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            // Positions 5 and 9 open full activities. Every other position opens
            // FastEventRecordDialog, which is given the position, so that dialog relies on the
            // same order as getEventList.
            if (position == 5) {
                // 指血糖
                activity.startActivity(new Intent(activity, AddFingerBloodDetailActivity.class));
            } else if (position == 9) {
                // 事件记录
                activity.startActivity(new Intent(activity, AddEventRecordDetailActivity.class));
            } else {
                new FastEventRecordDialog(activity, position).show();
            }
        });
    }

    /**
     * 事件记录数据处理
     *
     * @param message             Handler
     * @param eventRecordProgress 记录视图
     */
    public static void eventHandling(Message message, EventRecordProgressView eventRecordProgress) {
        // Expects the list posted under code 6. The raw cast passes it unchecked to the view.
        eventRecordProgress.setValues((List) message.obj);
    }

    /**
     * 预热倒计时
     *
     * @param message     Handler
     * @param tvCountdown 倒计时
     * @param tvTitle     标题
     * @param tvTrend     趋势
     */
    public static void countdown(Message message, TextView tvCountdown, TextView tvTitle, TextView tvTrend) {
        // obj is an Integer of minutes left. The trend view is reset to the "none" background at
        // the 90-degree rest position.
        tvCountdown.setText(String.valueOf(((Integer) message.obj).intValue()));
        tvTitle.setText("倒计时(min)");
        tvTrend.setBackgroundResource(R.mipmap.water_none);
        tvTrend.setRotation(90);
    }

    /**
     * 加载折线图
     *
     * @param activity       Activity
     * @param chart          LineChart
     * @param settingManager SettingManager
     */
    public static void initLineChart(Activity activity, LineChart chart, SettingManager settingManager,
                                     RadioButton tvThreeHour, RadioButton tvSixHour,
                                     RadioButton tvTwelveHour, RadioButton tvTwentyHour) {
        // Types 0 to 3 check the matching button and set the chart's time type. Types 4 and 5, and
        // any other value, leave both the buttons and the chart time type as they were.
        int th = settingManager.getRecentHourType();
        if (th == 0) {
            tvThreeHour.setChecked(true);
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_THREE_HOUR);
        } else if (th == 1) {
            tvSixHour.setChecked(true);
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SIX_HOUR);
        } else if (th == 2) {
            tvTwelveHour.setChecked(true);
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWELVE_HOUR);
        } else if(th == 3) {
            tvTwentyHour.setChecked(true);
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
        }
        //初始化折线图
        ChartUtils.initLineChartBackground(activity, chart, -1);
        //设置血糖值轴线与时间轴
        ChartUtils.initLineChartXYAxis(chart, 7, 25.0f, 0.0f, false, false);
        // The axis bounds 25.0 and 0.0 above match the 25.0 upper limit that showRealtimeData
        // treats as the top of the valid range.
        chart.setDrawColorBackground(true);
        //显示告警区域
        ChartUtils.createLimitLineChart(activity, chart);
    }

    /**
     * 重置实时数据
     *
     * @param context 上下文
     * @param tvName  传感器名
     * @param tvDate  更新时间
     * @param tvNo    Number
     * @param tvValue 血糖
     * @param tvUnit  单位
     * @param imageViewArrow 箭头
     * @param tvRange 血糖状态
     */
    public static void resetRealtime(Context context, SettingManager settingManager, TextView tvName,
                                     TextView tvDate, TextView tvNo, TextView tvValue, TextView tvUnit,
                                     TextView imageViewArrow, TextView tvRange, TextView tvRangeUnit) {
        // An invalid sensor, which setCurrentGlucose flags from index 34560, shows the expired
        // text instead of its name.
        String deviceName = settingManager.isCGMInvalid() ? "传感器已过期" : settingManager.getBleName();
        tvName.setText(deviceName);
        tvDate.setText("数据更新：--");
        tvNo.setText("No：--");
        tvValue.setText("--");
        // Text color goes back to the neutral resource, and the unit comes from the stored glucose
        // unit setting.
        tvValue.setTextColor(context.getResources().getColor(R.color.text_deep_dark));
        tvUnit.setText(settingManager.getGlucoseUnit());
        imageViewArrow.setBackgroundResource(R.mipmap.water_none);
        // Same rest state as countdown: "none" background at 90 degrees, with a -1 conclusion as
        // for out-of-range values.
        imageViewArrow.setRotation(90);
        //血糖结论
        Utils.setRealTimeConclusion(-1.0f, 0, tvRange, tvRangeUnit);
    }

    /**
     * 重置智能提醒
     *
     * @param tvCycle      闭环策略模式
     * @param tvInsulinReq 胰岛素
     * @param tvCgm2H      2小时血糖展望
     */
    public static void resetIntelligentReminder(TextView tvCycle,TextView tvInsulinReq,TextView tvCgm2H) {
        // All three reminder fields fall back to "--".
        tvCycle.setText("--");
        tvInsulinReq.setText("--");
        tvCgm2H.setText("--");
    }

    /*-----------------------------------------------------------
     * 蓝牙断开之后回调通知
     ------------------------------------------------------------*/
    public interface BleStateChangedListener {
        /**
         * 蓝牙状态回调
         *
         * @param status 10/11/12/13 4个状态
         */
        void onBleStateChanged(int status);

        /**
         * 电池电量回调
         *
         * @param status 电量信息
         */
        void onBatteryLevelChanged(String status);
    }


    /**
     * 蓝牙断开接收的监听
     */
    private static BleStateChangedListener listener;

    /**
     * One receiver instance for the whole process, registered on the application context by
     * addBluetoothStateListener. Bluetooth state changes go to bleStateChanged and battery changes
     * to batterLevelChanged. Both forward only to the single stored listener.
     */
    private static final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Actions other than the two registered ones fall to the empty default.
            switch (intent.getAction()) {
                // 蓝牙状态改变
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    bleStateChanged(intent);
                    break;
                // 电池电量
                case Intent.ACTION_BATTERY_CHANGED:
                    batterLevelChanged(intent);
                default:
            }
        }
    };

    /**
     * 判断是否后台显示
     *
     * @param context
     * @return true 在后台
     */
    @SuppressWarnings({"ConstantConditions"})
    private static boolean isAppBackground(Context context) {
        // Looks for this app's own process among the running processes. It counts as in the
        // background when its importance is neither FOREGROUND nor VISIBLE, or when the keyguard
        // restricts input. If the process is not listed, the result is false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean hasBack = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean hasLocked = keyguardManager.inKeyguardRestrictedInputMode();
                return hasBack || hasLocked;
            }
        }
        return false;
    }

    /**
     * 当前是否处于该应用前台界面
     *
     * @param context     上下文
     * @param packageName 包名
     * @param className   类名（包名+类名）
     * @return 是否前台 true在前台
     */
    private static boolean isTopActivity(Context context, String packageName, String className) {
        // Only the first task returned is checked, and both the package and the full class name
        // must match. An empty or null list, or a null task, gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
                .getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo == null) return false;
            ComponentName componentInfo = runningTaskInfo.topActivity;
            return componentInfo.getPackageName().equals(packageName)
                    && componentInfo.getClassName().equals(className);
        }
        return false;
    }

    /**
     * Активировать прослушиватель
     *
     * @param context  контекст
     * @param listener слушатель
     * @return false ошибка регистрации
     */
    public static boolean addBluetoothStateListener(Context context, BleStateChangedListener listener) {
        // A null context or listener fails without registering anything.
        if (context == null || listener == null) return false;
        try {
            //注册当前广播监听
            if (mBroadcastReceiver != null) {
                // The single listener slot is overwritten, so only the most recent caller receives
                // callbacks.
                MonitorUtil.listener = listener;
                // 设置广播信息过滤
                IntentFilter intentFilter = new IntentFilter();
                // 蓝牙状态改变时 监听
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                // 电池电量改变
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // Registering on the application context lets the registration outlive the calling
                // Activity. Battery-changed is a sticky broadcast, so the current battery state is
                // delivered right after registration.
                context.getApplicationContext().registerReceiver(mBroadcastReceiver, intentFilter);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Отключить слушатель
     *
     * @param context контекст
     * @return true
     */
    public static boolean removeBluetoothStateListener(Context context) {
        // A null context returns false and leaves the listener in place.
        if (context == null) return false;
        try {
            //取消监听
            if (mBroadcastReceiver != null) {
                // Android throws IllegalArgumentException when unregistering a receiver that is
                // not registered. That exception is caught, so the result is false and the
                // listener is not cleared.
                context.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
                listener = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 数据预处理
     *
     * @param bean            血糖数据
     * @param settingManager  SettingManager
     * @param realtime        是否在线
     * @param alarmFl         预警组
     * @param tvGlucoseXyx    预警内容
     * @param tvGlucoseValue  展示血糖值
     * @param tvTime          展示时间
     * @param tvAlarmDetermine 确定
     */
    public static void exceptionHandling(Activity activity, Handler mHandler, SettingManager settingManager, @NonNull CgmBloodGlucoseEntity bean,
                                         final float realtimeGlucose, boolean realtime, FrameLayout alarmFl,
                                         TextView tvGlucoseXyx, TextView tvGlucoseValue, TextView tvTime, TextView tvAlarmDetermine) {
        // Does nothing once the sensor is already marked must-remove or invalid. From then on no
        // alarms are raised and no error tracking runs.
        if (bean == null || settingManager == null
                || settingManager.isCGMMustRemove() || settingManager.isCGMInvalid()) {
            return;
        }
        // pmId is the raw per-minute record index. The three warning flags come from
        // getGlucoseEntity: current from codeTrend[1], temperature from codeTrend[2], and glucose
        // from the target comparison or -9.
        int plat_index = (int) bean.getPmId();
        int platformErrCode = bean.getCurrentWarning();
        int algErrTemper = bean.getTemperatureWarning();
        int algrwGlucoseAlertFlag = bean.getGlucoseWarning();
        // The realtime flag and both error codes are stored before the alarm logic runs, for every
        // record including history.
        settingManager.setIS_REALTIME(realtime);
        settingManager.setErrCurrent(platformErrCode);
        settingManager.setErrTemperature(algErrTemper);

        //初始化预警类
        if (plat_index == 1) {
            alarmLevel = -1;
            alarmDialog = null;
            alarmDialog = new AlarmDialog(activity);
        }

        //只有实时报警才播放，历史数据不用播放
        if (realtime && settingManager.getAlarmWay() > -1) {
            if (platformErrCode > 0) {
                //优先级：传感器 > 温度 > 血糖
                alarmCondition(activity, mHandler, settingManager, bean, 0, 0, platformErrCode, alarmFl, tvGlucoseXyx,
                        tvGlucoseValue, tvTime, tvAlarmDetermine);
            } else if (algErrTemper > 0) {
                //优先级：传感器 > 温度 > 血糖
                alarmCondition(activity, mHandler, settingManager, bean, 0, algErrTemper, 0, alarmFl, tvGlucoseXyx,
                        tvGlucoseValue, tvTime, tvAlarmDetermine);
            } else if (algrwGlucoseAlertFlag > 0 && plat_index >= 60
                    && plat_index % 5 == 0 && settingManager.getErrCurrentBrokenIndex() == 0) {
                // Fills a zero stored glucose with the realtime value. This changes the caller's
                // bean, so later saves of that bean carry the replacement value.
                if (bean.getGlucoseValue() == 0 && realtimeGlucose > 0) {
                    bean.setGlucoseValue(realtimeGlucose);
                }
                alarmCondition(activity, mHandler, settingManager, bean, algrwGlucoseAlertFlag, 0, 0, alarmFl, tvGlucoseXyx,
                        tvGlucoseValue, tvTime, tvAlarmDetermine);
            } else {
                // With all flags zero, alarmCondition creates the dialog if it is missing but
                // raises nothing.
                alarmCondition(activity, mHandler, settingManager, bean, 0, 0, 0, alarmFl, tvGlucoseXyx,
                        tvGlucoseValue, tvTime, tvAlarmDetermine);
            }
        }

        // 传感器异常记录
        if (plat_index <= 60) {
            if (platformErrCode > 0) {
                settingManager.setCGMMustRemove(true);
            }
        } else {
            //1.记录第一次异常点（index + 180），标记为坏掉校验点
            //2.之后正常点累计计数，遇到异常点则清零
            //3.连续30个点正常，则恢复原状，到达校验点时仍不足30个，则坏掉
            int index = settingManager.getErrCurrentBrokenIndex();
            // After index 60, the first current error sets a check index 180 records ahead. For
            // example, an error at 500 gives a check index of 680. Normal records then count up,
            // and any error resets the count to zero.
            if (index == 0) {
                if (platformErrCode > 0) {
                    settingManager.setErrCurrentBrokenIndex(plat_index + 180);
                }
            } else {
                // This is the count read before an error resets the stored value. The comparisons
                // below use the local value.
                int errCurChance = settingManager.getErrCurrentNormalIndex();
                if (platformErrCode == 0) {
                    errCurChance++;
                    settingManager.setErrCurrentNormalIndex(errCurChance);
                } else { //异常点
                    settingManager.setErrCurrentNormalIndex(0);
                }

                // At or past the check index, fewer than 30 normal records marks the sensor for
                // removal, and 30 or more clears the check. Before the check index, reaching 30
                // clears it early. Both counters are zeroed whenever the check is cleared.
                if (plat_index >= index) {
                    if (errCurChance < 30) {
                        settingManager.setCGMMustRemove(true);
                    } else {
                        settingManager.setErrCurrentBrokenIndex(0);
                        settingManager.setErrCurrentNormalIndex(0);
                    }
                } else {
                    if (errCurChance >= 30) {
                        settingManager.setErrCurrentBrokenIndex(0);
                        settingManager.setErrCurrentNormalIndex(0);
                    }
                }
            }
        }
    }

    /**
     * 判断是否需要报警
     *
     * @param bean         CgmBloodGlucoseEntity
     * @param algAlertFlag 血糖超标报警
     * @param algTemperate 温度报警
     * @param platErr      Платформа 错误 警告
     * @param alarmFl      预警组
     */
    private static void alarmCondition(Activity activity, Handler mHandler, SettingManager settingManager,
                                       @NonNull CgmBloodGlucoseEntity bean, int algAlertFlag, int algTemperate,
                                       int platErr, FrameLayout alarmFl, TextView tvGlucoseXyx, TextView tvGlucoseValue,
                                       TextView tvTime, TextView tvAlarmDetermine) {
        // A null activity or bean skips the whole alarm decision.
        if (activity == null || bean == null) {
            return;
        }

        // Creates the dialog if none exists. exceptionHandling only creates one for index 1, so
        // this covers the first alarm when that record was never seen.
        if (alarmDialog == null) {
            alarmDialog = new AlarmDialog(activity);
        }
        // Timing uses the record's processed time, not the wall clock, so gaps are measured
        // between sensor records.
        long alarmTime = bean.getProcessedTimeMills();

        float temperateValue = bean.getTemperatureValue();

        // Nothing happens unless at least one flag is positive.
        if (algAlertFlag > 0 || platErr > 0 || algTemperate > 0) {
            String strTime = DateUtil.timestampToDateHHMM(alarmTime);
            String strDateTime = DateUtil.timestampToDateYYMMDD_HHMM(alarmTime);
            String alarmTitle = "";
            String alarmValue = "";
            // The text follows the same priority as the caller: sensor (codes 1 or 2), then
            // temperature (1 low, 2 high), then glucose (1 low, 2 high). Other codes leave the
            // value empty, and the title becomes "HH:mm  " followed by that value.
            if (platErr == 1 || platErr == 2) {
                alarmValue = "传感器异常";
            } else if (algTemperate == 1) { //过低
                alarmValue = "温度值过低";
            } else if (algTemperate == 2) { //过高
                alarmValue = "温度值过高";
            } else if (algAlertFlag == 1) {
                alarmValue = "血糖值偏低";
            } else if (algAlertFlag == 2) {
                alarmValue = "血糖值偏高";
            }
            alarmTitle = strTime + "  " + alarmValue;
            //弹框超时会自动退出，同时，也有可能一直没点击，会一直响，间隔15分钟，同时需要播放声音与震动
            if (alarmLevel == -1) {
                startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                        tvGlucoseValue, tvTime, tvAlarmDetermine);
                lastAlarmTimeMills = alarmTime;
                settingManager.setLastAlarmTimeMills(alarmTime);
            } else {
                // The limit is 899,970 ms, 30 ms under 15 minutes. For example, a last alarm at
                // 10:00:00 and a record at 10:15:00 gives 900000 > 899970, so records exactly 15
                // minutes apart qualify.
                boolean fifteenMinuteLate = alarmTime - lastAlarmTimeMills > 15 * 60 * 1000 - 30;
                // An alarm that is raised but unconfirmed is repeated only when the dialog is not
                // showing and the 15-minute gap has passed.
                if (alarmLevel == 0) {
                    //传递预警信息
                    if (!alarmDialog.isShowing() && fifteenMinuteLate) {
                        startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                                tvGlucoseValue, tvTime, tvAlarmDetermine);
                        lastAlarmTimeMills = alarmTime;
                        settingManager.setLastAlarmTimeMills(alarmTime);
                    }
                } else if (alarmLevel > 0) {
                    // After a confirmation, any alarm repeats once 15 minutes have passed.
                    if (fifteenMinuteLate) {
                        startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                                tvGlucoseValue, tvTime, tvAlarmDetermine);
                        lastAlarmTimeMills = alarmTime;
                        settingManager.setLastAlarmTimeMills(alarmTime);
                    } else {
                        // Within 15 minutes only a higher-priority kind breaks through. Level 2
                        // (temperature confirmed) allows sensor errors, and level 3 (glucose
                        // confirmed) allows sensor or temperature. Level 1 (sensor confirmed)
                        // allows nothing.
                        if (alarmLevel == 2) {
                            if (platErr > 0) {
                                startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                                        tvGlucoseValue, tvTime, tvAlarmDetermine);
                                lastAlarmTimeMills = alarmTime;
                                settingManager.setLastAlarmTimeMills(alarmTime);
                            }
                        } else if (alarmLevel == 3) {
                            if (platErr > 0) {
                                startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                                        tvGlucoseValue, tvTime, tvAlarmDetermine);
                                lastAlarmTimeMills = alarmTime;
                                settingManager.setLastAlarmTimeMills(alarmTime);
                            } else if (algTemperate > 0) {
                                startAlarm(activity, mHandler, settingManager, bean, alarmTitle, alarmValue, strDateTime, alarmFl, tvGlucoseXyx,
                                        tvGlucoseValue, tvTime, tvAlarmDetermine);
                                lastAlarmTimeMills = alarmTime;
                                settingManager.setLastAlarmTimeMills(alarmTime);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 预警响应方法
     */
    private static void startAlarm(Activity activity, Handler mHandler, SettingManager settingManager,
                                   @NonNull CgmBloodGlucoseEntity bean, String alarmTitle, String alarmValue,
                                   String strTime, FrameLayout alarmFl, TextView tvGlucoseXyx, TextView tvGlucoseValue,
                                   TextView tvTime, TextView tvAlarmDetermine) {
        //血糖告警记录保存
        if (alarmTitle.contains("血糖")) {
            // 血糖告警数据存入数据库，1:低血糖，2：高血糖
            AlarmEntity alarmEntity = AlarmEntity.getInstance();
            // Only glucose alarms are saved, found by "血糖" in the title. errType is 1 when the
            // value is the low-glucose text and 2 for anything else.
            alarmEntity.setAlarmEvent(alarmValue);
            alarmEntity.setAlarmTime(strTime);
            alarmEntity.setAlarmName("血糖");
            alarmEntity.setErrType(alarmValue.equals("血糖值偏低") ? 1 : 2);
            alarmEntity.setGlucoseValue(bean.getGlucoseValue());
            DBManager.getInstance().insertAlarmEvent(alarmEntity);
        }
        // Level 0 marks this alarm as raised and unconfirmed until the confirm button sets a
        // higher level.
        alarmLevel = 0;
        BeeAndVibrateManager.playBeeAndVibrate(activity, mHandler, settingManager.getAlarmWay());

        // The inline alarm panel shows the value text and its full date-time.
        alarmFl.setVisibility(View.VISIBLE);
        tvGlucoseXyx.setText(alarmValue);
        tvTime.setText("时间:" + strTime);
        if (bean != null) {
            if (alarmValue.contains("血糖")) {
                String str = Tools.getGlucoseValueNoUnit(bean.getGlucoseValue(), SettingManager.getInstance());
                double aFlag = Float.parseFloat(str);
                int flag = aFlag < 2.2 ? -1 : (aFlag == 2.2 ? 0 : 1);
            } else if (alarmValue.contains("温度") || alarmValue.contains("电流")) {
            } else if (alarmValue.contains("传感器")) {

            }
        } else {
            tvGlucoseValue.setText("");
        }

        // Each alarm replaces the confirm listener, which captures this alarm's text. Confirming
        // hides the panel, stops the sound and sets the level to 1 for sensor, 2 for temperature
        // or 3 for glucose, as alarmCondition expects.
        tvAlarmDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmFl.setVisibility(View.GONE);
                BeeAndVibrateManager.cancelBeeAndVibrate();
                if (alarmValue.contains("传感器")) {
                    alarmLevel = 1;
                } else if (alarmValue.contains("温度")) {
                    alarmLevel = 2;
                } else if (alarmValue.contains("血糖")) {
                    alarmLevel = 3;
                }
            }
        });

        //系统通知
        MonitorUtil.showNotification(activity, settingManager, bean, alarmValue);
        // Every alarm posts another dismiss after 4.5 minutes. exitTheFragment can remove pending
        // copies when it is given this runnable.
        mHandler.postDelayed(MonitorUtil.mDismissRunnable, 270000L);
    }

    /**
     * 传感器血糖信息更新
     *
     * @param settingManager SettingManager
     * @param isRealtime         是否是在线广播
     * @param platformIndex      Index
     * @param mDeadline          数据时间
     * @param alarmFlag          血糖平台
     * @param mG                 血糖值
     */
    public static void setCurrentGlucose(SettingManager settingManager, boolean isRealtime, int platformIndex,
                                         long mDeadline, int alarmFlag, float mG) {
        // A record counts as online when its time is within 5 minutes of now, in either direction.
        boolean isOnline = Math.abs(System.currentTimeMillis() - mDeadline) < 5 * 60 * 1000;
        // The shared current glucose is set only for indices 60 to 34560, when the record is
        // online or realtime, the flag is 0 and the value is positive. Everything else publishes
        // 0. For example, index 45 always gives 0.
        if (platformIndex >= 60 && platformIndex <= 34560 && (isOnline || isRealtime) && alarmFlag == 0 && mG > 0) {
            Tools.setCurrentGlucose(mG);
        } else {
            Tools.setCurrentGlucose(0f);
        }
        // From index 34560 the sensor is marked invalid. exceptionHandling then returns early, and
        // resetRealtime shows the expired name.
        if (platformIndex >= 34560) {
            settingManager.setCGMInvalid(true);
        }
    }

    /**
     * 获取一个血糖存入数据库
     *
     * @param settingManager SettingManager
     * @param gjCGMRecord  GjCGMRecord
     * @param codeGlucose  算法值
     * @param codeTrend    趋势与报警标志
     */
    public static CgmBloodGlucoseEntity getGlucoseEntity(SettingManager settingManager, GjCGMRecord gjCGMRecord,
                                                         int[] codeTrend, double codeGlucose) {
        try {
            // Falls back to a new entity when getInstance gives null.
            CgmBloodGlucoseEntity glucoseEntity = CgmBloodGlucoseEntity.getInstance();
            if (glucoseEntity == null) {
                glucoseEntity = new CgmBloodGlucoseEntity();
            }
            //（需要把Index = 1 的时间作为传感器起始时间）
            if (gjCGMRecord.index == 1) {
                String currentTime = DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis());
                long currentTimeStamp = DateUtil.dateToTimestamp(currentTime, "yyyy-MM-dd HH:mm");
                //减去未接收的数据条数对应的分钟数，作为初始时间
                long deadline = currentTimeStamp - gjCGMRecord.numOfUnreceived * 60 * 1000;
                settingManager.setFirstTime(deadline);
            }

            //设备与传感器信息
            glucoseEntity.setUserId(settingManager.getUserID());  //设置用户id
            glucoseEntity.setDeviceId(settingManager.getDeviceID());
            glucoseEntity.setPmId(gjCGMRecord.index);//时间索引
            glucoseEntity.setCurrentValue(gjCGMRecord.value);//电流平台
            glucoseEntity.setTemperatureValue(gjCGMRecord.temp);//温度平台
            // Only every fifth index gets a display number, index / 5. For example, 300 gives
            // "60", while 301 gives "0".
            if (gjCGMRecord.index % 5 == 0) {
                glucoseEntity.setRightIndex(String.valueOf(gjCGMRecord.index / 5));//外显index
            } else {
                glucoseEntity.setRightIndex(String.valueOf(0));//外显index
            }
            // A non-positive algorithm value is stored as 0.
            glucoseEntity.setGlucoseValue((float) (codeGlucose <= 0 ? 0 : codeGlucose));//血糖值
            glucoseEntity.setGlucoseTrend(codeTrend[0]);//血糖趋势
            // Non-multiples of 5 get -9, so exceptionHandling never treats them as glucose alarms.
            // At multiples of 5 the high limit is inclusive and the low limit exclusive. For
            // example, with a high target of 10.0, a value of 10.0 gives 2.
            if (gjCGMRecord.index % 5 != 0) {
                //如果不是整5点，标志位给 -9
                glucoseEntity.setGlucoseWarning(-9);
            } else {
                if (codeGlucose >= settingManager.getAimHigh()) { //高血糖
                    glucoseEntity.setGlucoseWarning(2);
                } else if (codeGlucose < settingManager.getAimLow()) { //低血糖
                    glucoseEntity.setGlucoseWarning(1);
                } else {
                    glucoseEntity.setGlucoseWarning(0);
                }
            }
            glucoseEntity.setSensitivity(settingManager.getLinkedText());//校准力度
            glucoseEntity.setAlgorithmVersion(SibApplication.getAlgorithmVersion());//算法版本
            glucoseEntity.setMacAddress(gjCGMRecord.mDevice.getAddress());//设备mac
            glucoseEntity.setPhoneNumber(settingManager.getPhoneNumber());
            glucoseEntity.setBleName(gjCGMRecord.mDevice.getName());
            glucoseEntity.setBatteryLevel(gjCGMRecord.electric);
            glucoseEntity.setStateValue(gjCGMRecord.status);
            glucoseEntity.setGlucoseCheckValue(0.0f);//血糖校准值
            // Each index is one minute after the stored first time. Index 1 lands on the first
            // time and index 61 one hour later, so the times depend on an index-1 record having
            // set the first time.
            glucoseEntity.setProcessedTimeMills(settingManager.getFirstTime() + (gjCGMRecord.index - 1) * 60 * 1000L);//处理后毫秒时间
            glucoseEntity.setGlucoseTime(DateUtil.timestampToYMDHM(glucoseEntity.getProcessedTimeMills()));
            glucoseEntity.setUpload(-1);//是否上传1：上传，0：不上传。-1未添加
            glucoseEntity.setFingerStickFlag(-1);
            // codeTrend[0] is the trend, [1] the current warning and [2] the temperature warning.
            glucoseEntity.setTemperatureWarning(codeTrend[2]);
            glucoseEntity.setCurrentWarning(codeTrend[1]);
            glucoseEntity.setIsErrCurrent(settingManager.isCGMRecoverable());
            glucoseEntity.setGlobalVar(SibApplication.getJsonAlgorithmContext());
            return glucoseEntity;
        } catch (Exception e) {
            return null;
        }
    }

    /*-----------------------------------------------------------
     * 通知预警
     -------------------------------------------------------------*/
    private static NotificationUtils notificationUtils;

    /**
     * 智能提醒系统通知
     *
     * @param context                  上下文
     * @param bean                     血糖实体
     * @param msg 消息
     */
    public static void showNotification(Activity context, SettingManager settingManager, @NonNull CgmBloodGlucoseEntity bean, String msg) {
        // A null context, settings or bean shows nothing.
        if (context == null || settingManager == null || bean == null) {
            return;
        }

        String strContent;
        String strMsg;
        // With a message, every branch uses the record's date-time as content and the message as
        // text.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("血糖")) {
                Tools.getGlucoseValueNoUnit(bean.getGlucoseValue(), settingManager);
                strContent = DateUtil.timestampToDateYYMMDD_HHMM(bean.getProcessedTimeMills());
            } else if (msg.contains("温度")) {
                strContent = DateUtil.timestampToDateYYMMDD_HHMM(bean.getProcessedTimeMills());
            } else if (msg.contains("电流") || msg.contains("传感器")) {
                strContent = DateUtil.timestampToDateYYMMDD_HHMM(bean.getProcessedTimeMills());
            } else {
                strContent = DateUtil.timestampToDateYYMMDD_HHMM(bean.getProcessedTimeMills());
            }
            strMsg = msg;
        } else {
            // Without a message, values outside 2.2 to 25.0 show "--", and other values show the
            // value and its conclusion.
            if (bean.getGlucoseValue() > 25.0f || bean.getGlucoseValue() < 2.2) {
                strMsg = "血糖：--";
            }else {
                strMsg = "血糖：" + Tools.getGlucoseValue(bean.getGlucoseValue(), settingManager) + "  "
                        + Tools.getGlucoseConclusion(bean.getGlucoseValue(), bean.getProcessedTimeMills());
            }
            strContent = DateUtil.timestampToDateYYMMDD_HHMM(bean.getProcessedTimeMills());
        }

        // Alarm texts are not all digits, so they get the "血糖预警" title. A purely numeric message
        // gets "血糖监测".
        String contentTitle = TextUtils.isDigitsOnly(msg) ? "血糖监测" : "血糖预警";
        String ticker = TextUtils.isEmpty(msg) ? "血糖值监测通知" : "预警通知";

        // The helper and its channel are built once, from the title and ticker of the first call.
        // Later calls reuse them and only re-init with the current title and ticker.
        if (notificationUtils == null) {
            NotificationUtils.ChannelBuilder builder = new NotificationUtils.ChannelBuilder("硅基传感", contentTitle, ticker, NotificationManager.IMPORTANCE_HIGH)
                    .setChannelName(ticker)
                    .setByPassDnd(true)
                    .setLightColor(Color.GREEN)
                    .setShowBadge(true)
                    .setEnableLight(true)
                    .setEnableSound(true)
                    .setEnableVibrate(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationUtils = new NotificationUtils(context, builder);
        }
        notificationUtils.init(contentTitle, ticker, "示例应用", "您的血糖侦探");

        // A fixed id of 1 means each notification replaces the previous one.
        int id = 1;
        // Tapping opens MainActivity. FLAG_UPDATE_CURRENT lets repeated calls with request code 1
        // reuse one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0x01, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        //ContentIntent是通知的响应事件，LargeIcon是通知的大图标，SmallIcon是通知的小图标
        notificationUtils.notifyHeadUp(id, pendingIntent,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                "示例应用", "您的血糖侦探", strMsg, strContent,
                true, true, true);
    }

    /**
     * 取消所有通知
     */
    public static void cancelNotification() {
        // Cancels every notification from the shared helper. If none has been shown, the helper
        // does not exist and nothing happens.
        if (notificationUtils != null) {
            notificationUtils.cancelAll();
        }
    }

    /*-----------------------------------------------------------
     * 接收蓝牙断开广播
     ------------------------------------------------------------*/

    /**
     * 电量消息处理
     *
     * @param intent Intent
     */
    private static void batterLevelChanged(Intent intent) {
        StringBuilder sb = new StringBuilder();
        int current = intent.getIntExtra("level", -1);// 获得当前电量
        int total = intent.getIntExtra("scale", -1);// 获得总电量
        // Integer percentage. Level 57 of 100 gives 57, and level 3 of 4 gives 75. A missing level
        // or a non-positive scale gives -1.
        int percent = current >= 0 && total > 0 ? current * 100 / total : -1;// 电池未知的时候电量为-1
        int status = intent.getIntExtra("status", -1);
        int health = intent.getIntExtra("health", -1);
        String healthStr = "";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthStr = "COLD";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthStr = "DEAD";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthStr = "GOOD";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthStr = "OVERHEAT";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthStr = "OVER VOLTAGE";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthStr = "UNKNOWN";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthStr = "UNSPECIFIED FAILURE";
                break;
            default:
                healthStr = "";
        }
        // The text takes the form "电池电量:57%, 健康度:GOOD, " with the status part appended below. An
        // unknown health code leaves the health part empty.
        sb.append("电池电量:").append(percent).append("%, ").append("健康度:")
                .append(healthStr).append(", ");
        String result = "";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                result = "[正在充电]";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                result = "[放电中]";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                result = "[已经充满]";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                result = "[未充电]";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                result = "[没有安装电池]";
                break;
            default:
                // Only statuses outside the listed constants, including -1 for a missing extra,
                // fall back to the percentage. 10 or less, which includes the unknown -1, asks for
                // charging, and up to 100 reports no charger.
                if (percent <= 10) {
                    result = "[电量过低，请充电]";
                } else if (percent <= 100) {
                    result = "[未连接充电器]";
                }
                break;

        }
        sb.append(result);
        // Sent only while a listener is registered. The text is rebuilt on every battery
        // broadcast.
        if (listener != null) {
            listener.onBatteryLevelChanged(sb.toString() + "");
        }
    }

    /**
     * 蓝牙状态监听
     *
     * @param intent Intent
     */
    private static void bleStateChanged(Intent intent) {
        // These are the phone adapter's states, with 0 when the extra is missing. Only the four
        // standard states are forwarded unchanged, and anything else is dropped.
        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        switch (blueState) {
            case BluetoothAdapter.STATE_TURNING_ON://蓝牙正在打开
                if (listener != null) listener.onBleStateChanged(BluetoothAdapter.STATE_TURNING_ON);
                break;
            case BluetoothAdapter.STATE_ON://蓝牙已开
                if (listener != null) listener.onBleStateChanged(BluetoothAdapter.STATE_ON);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF://蓝牙正在关闭
                if (listener != null) listener.onBleStateChanged(BluetoothAdapter.STATE_TURNING_OFF);
                break;
            case BluetoothAdapter.STATE_OFF://蓝牙已关
                if (listener != null) listener.onBleStateChanged(BluetoothAdapter.STATE_OFF);
                break;
            default:
                break;
        }
    }
}
