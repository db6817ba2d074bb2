/*
 * Follows one paired sensor from activation to live display. Pairing shows a 60-minute countdown.
 * After 75 minutes away, every reading has a row, and the monitor shows the last value with its
 * unit, trend arrow, conclusion, deadline and chart. A further real-time reading goes out as a
 * notification. A separate test calls Utils.setRealTimeConclusion directly and checks how the 3.9
 * mmol/L boundary is labelled.
 */
package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The sensor's readings become the warm-up countdown, then the current value, chart and notification. */
public class LiveGlucoseTest extends MonitorTestBase {

    @Test
    public void readingsShowAsCountdownThenValueChartAndNotification() {
        start("LV12AB34");
        pair();
        // Pairing shows the activation toast at once, and the value field holds the countdown in
        // minutes.
        assertTrue(ShadowToast.showedToast("传感器激活成功!"));
        assertEquals("60", text(connected(), R.id.tv_glucose_value));
        assertEquals("倒计时(min)", text(connected(), R.id.tv_glucose_unit));

        // Back after 75 minutes: the history ends at the current minute, so the chart's clock-hour windows hold it.
        away(75);
        // Waits until all 75 readings have rows before the display is checked.
        waitFor("the rows of all readings", () -> DBManager.getInstance().countGlucoseByName("LV12") == 75);
        CgmBloodGlucoseEntity last = DBManager.getInstance().queryLastGlucoseData("LV12");
        assertEquals(75, last.getPmId());
        assertEquals(Tools.getGlucoseValueNoUnit(last.getGlucoseValue(), settings), text(connected(), R.id.tv_glucose_value));
        assertEquals("mmol/L", text(connected(), R.id.tv_glucose_unit));
        assertEquals("No：15", text(connected(), R.id.tvUpdateNum));
        // The arrow's rotation comes from the trend: a trend of 0 gives 90 degrees, 1 gives 45 and
        // 2 gives 0.
        assertEquals(90 - 45 * last.getGlucoseTrend(), view(connected(), R.id.tvDownOrUp).getRotation(), 0);
        assertTrue(text(connected(), R.id.tvConclusion).length() > 2);
        // Seventy-five minutes into the sensor's life, the deadline still reads 23 whole days
        // left.
        assertTrue(text(connected(), R.id.tvDeadline).startsWith("距离失效时间:23天"));
        assertEquals("设备已连接", text(connected(), R.id.tvBleState));

        // Readings 60, 65, 70 and 75 are plotted; the 24-hour button switches the chart's window.
        LineChart chart = (LineChart) view(connected(), R.id.char_view);
        assertEquals(4, chart.getLineData().getDataSetByIndex(0).getEntryCount());
        click(view(connected(), R.id.rb24Hour));
        // Advances the sensor clock so that the switch can take effect before the window type is
        // read.
        sensor.advance(1000);
        // Recent-hour type 3 is the 24-hour choice.
        assertEquals(3, settings.getRecentHourType());
        assertEquals(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR, chart.getViewPortHandler().getTimeType());
        // All four plotted readings fall inside both windows, so the count does not change.
        assertEquals(4, chart.getLineData().getDataSetByIndex(0).getEntryCount());

        // The next real-time reading on the display goes out as a heads-up notification.
        sensor.advance(5 * SensorStandIn.MINUTE);
        // The live reading takes notification id 1, the same id the alarm notifications use.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("血糖监测", note.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(note.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("血糖：" + text(connected(), R.id.tv_glucose_value)));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A reading of exactly 3.9 mmol/L gets the conclusion of the low-risk band it belongs to. */
    @Test
    public void readingOfThreePointNineIsLowRisk() {
        TextView conclusion = new TextView(app);
        TextView advice = new TextView(app);
        // Fills both text views, but only the conclusion is checked.
        Utils.setRealTimeConclusion(3.9f, 1, conclusion, advice);
        assertEquals("低风险低血糖", conclusion.getText().toString());
    }
}
