/*
 * Keeps a home-screen widget showing the latest glucose reading with its unit, trend arrow,
 * conclusion text and update time, or placeholders when there is no reading or the sensor state
 * rules one out. Three static fields are shared by the system callbacks, onReceive and the public
 * updateWidget: one RemoteViews, the last entity shown and the provider's ComponentName. Each
 * render calls checkNotNull first to build a fresh RemoteViews, then fills it, attaches the click
 * PendingIntent and pushes it to every instance of this provider. onEnabled and onDisabled toggle
 * a setting that onReceive checks before it handles any custom broadcast.
 */
package com.zallanor.sisensingcgm.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

/**
 * Implementation of App Widget functionality.
 * 桌面小组件
 */
public class RealtimeMonitoringBloodGlucoseAppWidget extends AppWidgetProvider {
    /**
     * Replaced on every render by checkNotNull, so actions queued during an earlier render are not
     * carried into the next update.
     */
    private static RemoteViews mRemoteViews;
    /**
     * Last non-null entity given to updateWidget; the unit-switch broadcast redraws it, and it
     * stays null until a reading has been shown in this process.
     */
    private static CgmBloodGlucoseEntity mBloodGlucoseEntity;
    /**
     * Created once and used in every updateAppWidget call, so all instances of this provider get
     * the same views and the appWidgetIds passed to onUpdate are not used.
     */
    private static ComponentName mComponentName;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Re-reads the newest stored reading from the database instead of relying on the static
        // entity.
        initAppWidgets(context, appWidgetManager);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs when the first instance is placed and onDisabled when the last one is
        // removed; onReceive ignores custom broadcasts while this flag is false.
        SettingManager.getInstance().setRealtimeMonitorBloodGlucose(true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SettingManager.getInstance().setRealtimeMonitorBloodGlucose(false);
    }

    private void initAppWidgets(Context context, AppWidgetManager appWidgetManager) {
        // Must run before defaultView or any other use of mRemoteViews, because it creates the
        // views those calls write into.
        checkNotNull(context);

        //当前最新值
        //app 小部件单击回调
        String bleName = SettingManager.getInstance().getBleName();
        // With no saved device name, or with no stored reading for that device, the placeholder
        // layout is pushed instead.
        if (!TextUtils.isEmpty(bleName)) {
            CgmBloodGlucoseEntity entity = DBManager.getInstance().queryLastGlucoseData(bleName);
            if (entity == null) {
                defaultView();
                mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));
                appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
            } else {
                updateWidget(context, entity);
            }
        } else {
            defaultView();
            mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));
            appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
        }
    }

    /**
     * Needs a RemoteViews from checkNotNull; shows "--" for value and conclusion, the current
     * unit, and the flat arrow from getArrowIcon(0).
     */
    private static void defaultView() {
        mRemoteViews.setTextViewText(R.id.tv_glucose_value, "--");
        mRemoteViews.setTextViewText(R.id.tv_glucose_unit, SettingManager.getInstance().getGlucoseUnit());
        mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);
        mRemoteViews.setImageViewResource(R.id.ivDownOrUp, getArrowIcon(0));
        mRemoteViews.setTextViewText(R.id.tv_conclusion, "--");
        mRemoteViews.setTextViewText(R.id.tv_time, "更新时间");
    }

    /**
     * @param context 上下文
     */
    private static PendingIntent getActivityPendingIntent(Context context) {
        // Picks MainActivity when logged in, otherwise the current activity from ActivityManager
        // if there is one, otherwise VerifyCodeLoginActivity; for example, logged out with no
        // tracked activity, a tap opens the verification-code login screen.
        Intent intent = new Intent();
        boolean isLogin = SettingManager.getInstance().getLoginStatus();
        Activity activity = ActivityManager.getInstance().currentActivity();
        String className = "com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity";
        if (isLogin) {
            className = "com.zallanor.sisensingcgm.activity.MainActivity";
        } else if (null != activity) {
            className = activity.getComponentName().getClassName();
        }
        Class<?> clazz = VerifyCodeLoginActivity.class;
        if (isLogin) {
            clazz = MainActivity.class;
        } else if (null != activity) {
            clazz = activity.getClass();
        }
        // From API 26 the target is set by class name, on older versions by class object; both
        // come from the same three-way choice above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(context, className));
        } else {
            intent.setClass(context, clazz);
        }
        // Fixed request code 505 with FLAG_UPDATE_CURRENT means a matching PendingIntent is
        // updated rather than created again.
        return PendingIntent.getActivity(context, 505, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // AppWidgetProvider's own onReceive dispatches the standard widget broadcasts to onUpdate,
        // onEnabled and onDisabled, so those still run even when the flag check below returns
        // early.
        super.onReceive(context, intent);

        if (!SettingManager.getInstance().getRealtimeMonitorBloodGlucose()) {
            return;
        }
        String action = intent.getAction();
        switch (action) {

            case "com.zallanor.action.APP_WIDGET_CLICK_ACTION":
                break;

            // Login and logout change both the click target and possibly the device, so the whole
            // widget is rebuilt from the database.
            case "com.zallanor.bluetooth.le.ACTION_LOGIN_SUCCESS":
            case "com.zallanor.bluetooth.le.ACTION_EXIT_SUCCESS":
                initAppWidgets(context, AppWidgetManager.getInstance(context));
                break;

            case "com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE":
                // The reading is read from an extra whose key is the action string itself;
                // updateWidget returns at once if it is missing.
                CgmBloodGlucoseEntity data = intent.getParcelableExtra("com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE");
                updateWidget(context, data);
                break;
            case "com.zallanor.bluetooth.le.ACTION_UNIT_SWITCH":
                // Redraws the last shown reading in the newly chosen unit; does nothing if no
                // reading has been shown yet.
                updateWidget(context, mBloodGlucoseEntity);
                break;
            // Connection changes are accepted but leave the widget unchanged.
            case "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED":
            case "com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED":
                break;
        }
    }

    public static void updateWidget(Context context, CgmBloodGlucoseEntity bloodGlucoseEntity) {
        if (bloodGlucoseEntity == null) {
            return;
        }
        // Stored before rendering so a later unit switch can redraw this reading.
        mBloodGlucoseEntity = bloodGlucoseEntity;


        SettingManager settingManager = SettingManager.getInstance();
        checkNotNull(context);

        String unit = settingManager.getGlucoseUnit();

        float glucoseValue = bloodGlucoseEntity.getGlucoseValue();
        // pmId below 60 is treated as warm-up: for pmId 45 the value reads "剩余15" with unit "分钟"
        // and the arrow is hidden, unless the sensor must be removed.
        if (bloodGlucoseEntity.getPmId() < 60) {
            //先保温状态
            if (settingManager.isCGMMustRemove()) {
                //传感器需移除时显示:-- 和 血糖单位
                defaultView();
            } else {
                //倒计时
                mRemoteViews.setTextViewText(R.id.tv_glucose_value, "剩余" + (60 - bloodGlucoseEntity.getPmId()));
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, "分钟");
                mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                mRemoteViews.setTextViewText(R.id.tv_time, "更新时间:\n" + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills()));
            }

        } else {
            //短暂性，无效 和持续性待确认 和 修复状态下，直接显示:-- 和 血糖单位(mmol/L)
            boolean isSensorInvalid = settingManager.isCGMMustRemove() || settingManager.isCGMInvalid() || settingManager.isCGMRecoverable();
            // Any one of the three sensor-state flags is enough to show the placeholder instead of
            // the reading.
            if (isSensorInvalid) {
                defaultView();
            } else {
                //血糖值
                if (glucoseValue < 2.2) {
                    // Thresholds are compared in mmol/L before any unit conversion; below 2.2
                    // shows the low label and above 25.0 the high label, both without an arrow,
                    // while exactly 2.2 or 25.0 still shows a number.
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, context.getString(R.string.digital_low));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else if (glucoseValue > 25.0F) {
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, context.getString(R.string.digital_high));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else {
                    //血糖值
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, unit.equals("mmol/L") ? Tools.get1point(glucoseValue)
                            : Tools.get1point(Tools.mmol2mg(glucoseValue)));
                    // Only a numeric reading shows the arrow; for a mg/dL unit the mmol/L value
                    // goes through Tools.mmol2mg before being rounded by get1point.
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);
                    //血糖趋势
                    mRemoteViews.setImageViewResource(R.id.ivDownOrUp, getArrowIcon(bloodGlucoseEntity.getGlucoseTrend()));
                }

                //单位
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, unit);
                //血糖结论
                mRemoteViews.setTextViewText(R.id.tv_conclusion, Tools.getGlucoseConclusion(glucoseValue, bloodGlucoseEntity.getProcessedTimeMills()));
                //血糖时间
                mRemoteViews.setTextViewText(R.id.tv_time, "更新时间:\n" + DateUtil.timestampToDate(bloodGlucoseEntity.getProcessedTimeMills(), "MM/dd HH:mm"));
            }
        }

        //app 小部件单击回调
        mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));

        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
        // Pushes the finished views to every instance of this provider through the shared
        // ComponentName.
        mAppWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
    }

    /**
     * Always builds a new RemoteViews from the widget layout, discarding the previous one; the
     * ComponentName is created only on the first call.
     */
    private static void checkNotNull(Context context) {
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.realtime_monitoring_blood_glucose_app_widget);
        if (null == mComponentName) {
            mComponentName = new ComponentName(context, RealtimeMonitoringBloodGlucoseAppWidget.class);
        }
    }

    /**
     * 血糖趋势
     *
     * @param glucoseTrend int
     * @return int R.mipmap
     */
    private static int getArrowIcon(int glucoseTrend) {
        // Trend values outside -2 to 2 keep this default, so for example a trend of 3 shows the
        // single up arrow, the same as 2.
        int icon = R.mipmap.arrow_single_up;
        switch (glucoseTrend) {
            case -2:
                //快速下降
                icon = R.mipmap.arrow_single_down;
                break;
            case -1:
                //下降
                icon = R.mipmap.arrow_single_downright;
                break;
            case 0:
                //持平
                icon = R.mipmap.arrow_single_right;
                break;
            case 1:
                //上升
                icon = R.mipmap.arrow_single_upright;
                break;
            case 2:
                //快速上升
                icon = R.mipmap.arrow_single_up;
                break;
        }

        return icon;
    }
}
