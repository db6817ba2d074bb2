/*
 * Tests the home-screen widget against live sensor readings, against readings broadcast straight
 * to it, and against sign-in and logout. The `HomeScreen` shadow delivers any update addressed to
 * the widget provider to each widget id it holds, so the view taken in `placeWidget` shows what
 * the app sends. `placeWidget` must run before `tap` or `value`, because it fills the `home`, `id`
 * and `widget` fields those helpers read. `show` builds a reading with a fixed night-time
 * timestamp and sends it through the app's own widget broadcast, then idles so the receiver has
 * redrawn the view before anything is asserted.
 */
package com.zallanor.sisensingcgm.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.GlucoseParamsActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.settings.SettingsActivity;
import com.zallanor.sisensingcgm.activity.user.PwdLoginActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;
import com.zallanor.sisensingcgm.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.GregorianCalendar;
import java.util.Locale;

/** The home-screen widget. */
@Config(shadows = WidgetTest.HomeScreen.class)
public class WidgetTest extends SystemTestBase {
    /** 02:00 local time, in the night band of the conclusions. */
    private static final long NIGHT = new GregorianCalendar(2024, 0, 15, 2, 0).getTimeInMillis();

    /** The home screen's part: an update for the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        /**
         * Passes on an update addressed by provider to every widget id registered for that
         * provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private ShadowAppWidgetManager home;
    private int id;
    private View widget;

    /** The user puts the widget on the home screen. */
    private void placeWidget() {
        home = shadowOf(AppWidgetManager.getInstance(app));
        id = home.createWidget(RealtimeMonitoringBloodGlucoseAppWidget.class, R.layout.realtime_monitoring_blood_glucose_app_widget);
        widget = home.getViewFor(id);
    }

    /** The activity a tap on the widget opens. */
    private String tap() {
        // Clears the queue so the activity returned is the one this tap started, not one left over
        // from an earlier launch.
        shadowOf(app).clearNextStartedActivities();
        click(widget.findViewById(R.id.llAppWidget));
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void widgetShowsEachNewReadingFromTheWarmUpOn() {
        SensorStandIn sensor = signInWithSensor();
        placeWidget();
        // Placing the widget is enough to turn this setting on.
        assertTrue(settings.getRealtimeMonitorBloodGlucose());
        assertEquals("--", text(widget, R.id.tv_glucose_value));
        launch(MainActivity.class);
        sensor.advance(10 * MINUTE);
        // Each reading is stored and broadcast on the monitor's own thread.
        waitFor("the countdown", () -> text(widget, R.id.tv_glucose_value).equals("剩余" + (60 - sensor.index())));
        assertEquals("分钟", text(widget, R.id.tv_glucose_unit));
        // Another sixty minutes carries the index past 60, so the widget switches from the
        // countdown to a glucose value in mmol/L.
        sensor.advance(60 * MINUTE);
        waitFor("the last reading", () -> DBManager.getInstance().queryGlucoseData(NAME, sensor.index()) != null);
        CgmBloodGlucoseEntity last = DBManager.getInstance().queryGlucoseData(NAME, sensor.index());
        // Builds month/day hour:minute after the label, e.g. "01/15 02:00", from the stored
        // reading's processed time.
        String time = String.format(Locale.US, "更新时间:\n%tm/%<td %<tH:%<tM", last.getProcessedTimeMills());
        waitFor("the widget to show it", () -> text(widget, R.id.tv_time).equals(time));
        // The value is cut to one decimal, not rounded: 6.07 becomes 60.7, then 60 as an int, then
        // 6.0.
        assertEquals(String.format(Locale.US, "%.1f", (int) (last.getGlucoseValue() * 10) / 10f), text(widget, R.id.tv_glucose_value));
        assertEquals("mmol/L", text(widget, R.id.tv_glucose_unit));
        assertEquals(Utils.getGlucoseConclusion(app, last.getGlucoseValue(), last.getProcessedTimeMills()), text(widget, R.id.tv_conclusion));
        assertEquals(MainActivity.class.getName(), tap());
    }

    /**
     * Only the index, value, trend and time are set. Idling afterwards runs the broadcast receiver
     * before the caller reads the widget.
     */
    private void show(int index, float mmol, int trend) {
        CgmBloodGlucoseEntity reading = new CgmBloodGlucoseEntity();
        reading.setPmId(index);
        reading.setGlucoseValue(mmol);
        reading.setGlucoseTrend(trend);
        reading.setProcessedTimeMills(NIGHT);
        Utils.sendAppWidgetBroadcast(app, BLEConstant.ACTION_DATA_AVAILABLE, reading);
        idle(0);
    }

    private String value() {
        return text(widget, R.id.tv_glucose_value) + " " + text(widget, R.id.tv_glucose_unit) + " " + text(widget, R.id.tv_conclusion);
    }

    @Test
    public void warmUpFaultAndValueDisplay() {
        placeWidget();
        // Index 30 is still in warm-up, so the value shows 60 − 30 as a countdown and the trend
        // arrow is hidden.
        show(30, 6f, 0);
        assertEquals("剩余30", text(widget, R.id.tv_glucose_value));
        assertEquals(View.GONE, widget.findViewById(R.id.ivDownOrUp).getVisibility());
        // While the must-remove flag is set, even a countdown reading is shown as dashes with no
        // conclusion.
        settings.setCGMMustRemove(true);
        show(30, 6f, 0);
        assertEquals("-- mmol/L --", value());
        settings.setCGMMustRemove(false);
        // Index 100 is past warm-up; 6.07 is cut to 6.0, the conclusion is the one for the 02:00
        // night band, and trend 2 shows the single up arrow.
        show(100, 6.07f, 2);
        assertEquals("6.0 mmol/L 理想", value());
        assertEquals("更新时间:\n01/15 02:00", text(widget, R.id.tv_time));
        assertEquals(R.mipmap.arrow_single_up,
                shadowOf(((ImageView) widget.findViewById(R.id.ivDownOrUp)).getDrawable()).getCreatedFromResId());
        settings.setCGMInvalid(true);
        show(100, 6f, 0);
        assertEquals("-- mmol/L --", value());
        settings.setCGMInvalid(false);
        // A non-zero broken index hides the reading in the same way as the invalid flag does.
        settings.setErrCurrentBrokenIndex(90);
        show(100, 6f, 0);
        assertEquals("-- mmol/L --", value());
        settings.setErrCurrentBrokenIndex(0);
        // 2.1 is shown as LO and 25.1 as HI with their severe conclusions, and no arrow is shown
        // for LO.
        show(100, 2.1f, 0);
        assertEquals("LO mmol/L 重度低", value());
        assertEquals(View.GONE, widget.findViewById(R.id.ivDownOrUp).getVisibility());
        show(100, 25.1f, 0);
        assertEquals("HI mmol/L 重度高", value());
        // The unit switch re-shows the last reading in the new unit.
        show(100, 8f, 0);
        GlucoseParamsActivity params = start(GlucoseParamsActivity.class);
        click(params, R.id.rlUnit);
        pick("mg/dL");
        assertEquals("144.1 mg/dL 偏高", value());
        // Taken off the home screen, the widget takes no more readings.
        home.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(settings.getRealtimeMonitorBloodGlucose());
        show(100, 5f, 0);
        assertEquals("144.1 mg/dL 偏高", value());
    }

    @Test
    public void loginAndLogoutReachTheWidget() {
        String phone = signIn();
        // Clears the stored settings so the widget starts out signed out, and a tap then opens the
        // verification-code login.
        settings.clean();
        placeWidget();
        assertEquals(VerifyCodeLoginActivity.class.getName(), tap());
        PwdLoginActivity login = start(PwdLoginActivity.class);
        type(login, R.id.cetPhone, phone);
        type(login, R.id.cetPwd, PASSWORD);
        click(login, R.id.cbAgree);
        click(login, R.id.btLoginIn);
        follow(MainActivity.class);
        assertEquals(MainActivity.class.getName(), tap());
        SettingsActivity mine = start(SettingsActivity.class);
        click(mine, R.id.btExit);
        answer("确定要退出登录吗？", true);
        waitFor("the logout", mine::isFinishing);
        // Lets the widget update queued by the logout run before its text and tap target are
        // checked.
        idle(0);
        assertEquals("--", text(widget, R.id.tv_glucose_value));
        assertEquals(SettingsActivity.class.getName(), tap());
    }
}
