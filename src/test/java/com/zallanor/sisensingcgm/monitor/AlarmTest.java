package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.AlarmEntity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

import org.junit.Test;

import java.util.List;

/** Glucose and sensor alarms, as MonitorUtil raises and silences them. */
public class AlarmTest extends MonitorTestBase {

    @Test
    public void lowGlucoseRaisesTheAlarmCardAndSoundUntilConfirmed() {
        start("AL12AB34");
        pair();
        away(70);
        // The first argument is the glucose value and the second the temperature: the stored alarm
        // carries 2.0, and holding 45 instead of 35 raises the temperature alarm in the next test.
        sensor.hold(2.0, 35);
        minutes(5);
        assertAlarm("血糖值偏低");
        assertTrue(text(connected(), R.id.tvAlarmTime).startsWith("时间:"));
        assertTrue(vibrator().isVibrating());
        List<AlarmEntity> alarms = DBManager.getInstance().queryAllGlucoseAlarmEvent();
        assertEquals(1, alarms.size());
        // Error type 1 is how the stored row marks this low-glucose alarm.
        assertEquals(1, alarms.get(0).getErrType());
        assertEquals(2.0, alarms.get(0).getGlucoseValue(), 0.1);

        confirm();
        assertSilent();
        assertFalse(vibrator().isVibrating());
    }

    /** Sensor before temperature before glucose: after a confirm, only a more severe kind sounds within 15 minutes. */
    @Test
    public void confirmedAlarmsStaySilentForFifteenMinutesUnlessMoreSevere() {
        start("AP12AB34");
        pair();
        away(70);
        // With alarm way 1 the card still appears, but the vibrator stays still, as the check
        // below shows.
        settings.setAlarmWay(1);
        sensor.hold(12, 35);
        minutes(5);
        assertAlarm("血糖值偏高");
        assertFalse(vibrator().isVibrating());
        confirm();
        // For five minutes after the confirm, the high glucose that is still held raises no new
        // card.
        minutes(5);
        assertSilent();
        // Temperature outranks glucose, so this alarm sounds after a single minute, even inside
        // the window the glucose confirm opened.
        sensor.hold(7, 45);
        minutes(1);
        assertAlarm("温度值过高");
        confirm();
        // Glucose ranks below the confirmed temperature alarm, so it stays silent.
        sensor.hold(12, 35);
        minutes(4);
        assertSilent();
        // A held value of 0 reads as a sensor error, the most severe kind, so it sounds at once.
        sensor.hold(0, 35);
        minutes(1);
        assertAlarm("传感器异常");
        // The alarm also goes out as notification id 1.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("血糖预警", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("传感器异常", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        confirm();
        sensor.hold(7, 45);
        // Temperature now ranks below the confirmed sensor error, so it waits out 14 minutes and
        // sounds only on the 15th.
        minutes(14);
        assertSilent();
        minutes(1);
        assertAlarm("温度值过高");
        // Only the first high-glucose alarm was stored: the temperature and sensor alarms, and the
        // glucose alarm that stayed silent, add no row to this query.
        assertEquals(1, DBManager.getInstance().queryAllGlucoseAlarmEvent().size());
    }

    /** An alarm nobody confirms sounds again, and is stored again, only after 15 minutes. */
    @Test
    public void unconfirmedAlarmRepeatsAfterFifteenMinutes() {
        start("AU12AB34");
        pair();
        away(70);
        sensor.hold(2.0, 35);
        minutes(5);
        assertAlarm("血糖值偏低");
        minutes(14);
        // At 14 minutes the unconfirmed alarm has not repeated yet.
        assertEquals(1, DBManager.getInstance().queryAllGlucoseAlarmEvent().size());
        minutes(1);
        waitFor("the repeated alarm", () -> DBManager.getInstance().queryAllGlucoseAlarmEvent().size() == 2);
        assertAlarm("血糖值偏低");
    }

    /** A current error after the first hour is watched for 180 readings: 30 normal ones clear it, fewer end the sensor. */
    @Test
    public void sensorErrorsAfterTheFirstHourAreWatched() {
        start("WA12AB34");
        pair();
        away(70);
        sensor.hold(0, 35);
        minutes(5);
        // Five minutes of error leave the sensor in the recoverable state, and the glucose value
        // shows as "--".
        assertTrue(settings.isCGMRecoverable());
        assertEquals("传感器异常，\n请最多3小时后查看是否恢复", text(connected(), R.id.tvDeadline));
        assertEquals("--", text(connected(), R.id.tv_glucose_value));
        sensor.release();
        // After release, 29 normal readings still leave it recoverable, and the 30th clears it.
        minutes(29);
        assertTrue(settings.isCGMRecoverable());
        minutes(1);
        assertFalse(settings.isCGMRecoverable());
        assertFalse(settings.isCGMMustRemove());

        sensor.hold(0, 35);
        // Held at 0 again, the sensor survives 180 error readings; the 181st ends it.
        minutes(180);
        assertFalse(settings.isCGMMustRemove());
        minutes(1);
        assertTrue(settings.isCGMMustRemove());
        assertEquals("更换传感器", text(connected(), R.id.tvBleState));
        assertEquals("传感器已失效", text(connected(), R.id.tvUsedDay));
    }

    private void minutes(int n) {
        sensor.advance(n * SensorStandIn.MINUTE);
    }

    private void confirm() {
        click(view(connected(), R.id.btConfirm));
    }

    private void assertAlarm(String name) {
        assertEquals(View.VISIBLE, view(connected(), R.id.flConfirmAlarm).getVisibility());
        assertEquals(name, text(connected(), R.id.tvAlarmName));
    }

    private void assertSilent() {
        assertEquals(View.GONE, view(connected(), R.id.flConfirmAlarm).getVisibility());
    }

    /**
     * The shadow of the system vibrator lets the tests ask whether it is vibrating.
     */
    private org.robolectric.shadows.ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
