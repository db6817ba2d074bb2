/*
 * Tests the glucose alarm history reached through Mine, together with the alarm settings that
 * govern new alarms. The first test changes the settings, pairs the sensor, advances it and checks
 * the alarm that is raised and then listed. The other tests write alarms straight into the local
 * database with store() and check the all, high and low filters. alarms() counts adapter items and
 * firstAlarm() reads the event text of row 0.
 */
package com.zallanor.sisensingcgm.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.ReviewGlucoseAlarmActivity;
import com.zallanor.sisensingcgm.activity.settings.AlarmSetActivity;
import com.zallanor.sisensingcgm.entity.db.entity.AlarmEntity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.monitor.MonitorTestBase;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;
import com.zallanor.sisensingcgm.widget.RulerView;

import org.junit.Test;

public class AlarmHistoryTest extends MonitorTestBase {

    /**
     * The alarm settings (sound only, high limit 8.0) decide the next alarm, which the
     * history then lists. With the default limit of 10 the sensor's 8.9 at index
     * 60 would raise nothing.
     */
    @Test
    public void alarmSettingsShapeTheNextAlarmAndHistoryListsIt() {
        start("AB12CD34");
        ReviewGlucoseAlarmActivity review = openHistory();
        // A new account has no alarms, so the no-data text shows.
        assertEquals(View.VISIBLE, review.findViewById(R.id.tvNoData).getVisibility());
        click(review, R.id.ivAlarm);
        AlarmSetActivity set = follow(AlarmSetActivity.class);
        // The alarm way is chosen by radio position, so reordering those buttons would change what
        // is set here.
        click(((RadioGroup) set.findViewById(R.id.rgAlarmWay)).getChildAt(1));
        click(set, R.id.rlHighValue);
        Dialog dialog = dialog();
        ((RulerView) dialog.findViewById(R.id.rulerView)).setCurrentValue(8.0f);
        // Confirming the ruler value writes it back to the settings screen, formatted with one
        // decimal and the unit.
        click(dialog.findViewById(R.id.submit));
        assertEquals("8.0mmol/L", text(set, R.id.tvHighValue));

        click(main, R.id.rb_monitor);
        pair();
        // Advancing an hour reaches the reading named in the comment above, which is above the new
        // limit of 8.0 but below the default of 10.
        sensor.advance(60 * SensorStandIn.MINUTE);
        assertEquals(View.VISIBLE, view(connected(), R.id.flConfirmAlarm).getVisibility());
        assertEquals("血糖值偏高", text(connected(), R.id.tvAlarmName));
        // The sound-only way raises the alarm without vibrating.
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        review = openHistory();
        // Exactly the one alarm raised above is in the history.
        assertEquals(1, alarms(review));
        assertEquals("血糖值偏高", firstAlarm(review));
    }

    /** The history's filter: all, high (type 2) or low (type 1) glucose alarms. */
    @Test
    public void historyFilterSplitsHighFromLow() {
        start("AB12CD34");
        // Two high alarms and one low one, so the filters should give 3, 1 and 2 rows.
        store("血糖值偏高", 2);
        store("血糖值偏低", 1);
        store("血糖值偏高", 2);
        ReviewGlucoseAlarmActivity review = openHistory();
        assertEquals(3, alarms(review));
        click(review, R.id.rb_low);
        assertEquals(1, alarms(review));
        assertEquals("血糖值偏低", firstAlarm(review));
        click(review, R.id.rb_high);
        assertEquals(2, alarms(review));
        assertEquals("血糖值偏高", firstAlarm(review));
        click(review, R.id.rb_all);
        assertEquals(3, alarms(review));
        assertEquals("血糖值偏高", firstAlarm(review));
    }

    /** A filter with no alarms of its kind shows the no-data text over an empty list. */
    @Test
    public void filterWithoutAlarmsEmptiesTheList() {
        start("AB12CD34");
        store("血糖值偏高", 2);
        store("血糖值偏高", 2);
        ReviewGlucoseAlarmActivity review = openHistory();
        assertEquals(2, alarms(review));
        click(review, R.id.rb_low);
        // The no-data text is shown even though the list view itself is empty.
        assertEquals(View.VISIBLE, review.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(0, alarms(review));
    }

    /** Stores a glucose alarm as MonitorUtil.startAlarm does. */
    private static void store(String event, int type) {
        // Fills the fields the history lists and filters on; the error type is what the filter
        // splits by.
        AlarmEntity alarm = AlarmEntity.getInstance();
        alarm.setAlarmEvent(event);
        alarm.setAlarmTime("2026-01-01 08:00");
        alarm.setAlarmName("血糖");
        alarm.setErrType(type);
        // The glucose value matches the type, 12 for a high alarm and 3 for a low one.
        alarm.setGlucoseValue(type == 2 ? 12f : 3f);
        DBManager.getInstance().insertAlarmEvent(alarm);
    }

    private static String firstAlarm(ReviewGlucoseAlarmActivity review) {
        // The alarm event text of row 0 in the history list.
        return text(row(review.findViewById(R.id.rcView), 0), R.id.tvAlarmEvent);
    }

    private ReviewGlucoseAlarmActivity openHistory() {
        // Mine tab, then its alarm row, opens the history.
        click(main, R.id.rb_mine);
        click(main, R.id.rl_alarm);
        return follow(ReviewGlucoseAlarmActivity.class);
    }

    private static int alarms(ReviewGlucoseAlarmActivity review) {
        // Counts the adapter's items, which reflect the active filter.
        return ((RecyclerView) review.findViewById(R.id.rcView)).getAdapter().getItemCount();
    }
}
