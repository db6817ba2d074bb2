package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

import org.junit.Test;

/** Replacing, dropping and reconnecting the sensor. */
public class ReplaceSensorTest extends MonitorTestBase {

    /** A sensor failing in its first hour must be removed; the new one is monitored from its own start. */
    @Test
    public void aFailedSensorIsReplacedByANewOne() {
        start("RA11BB22");
        sensor.hold(0, 35);
        pair();
        sensor.advance(3 * SensorStandIn.MINUTE);
        assertTrue(settings.isCGMMustRemove());
        assertEquals("更换传感器", text(connected(), R.id.tvBleState));

        click(view(connected(), R.id.llBleState));
        answer("更换传感器后,当前页面信息将以新传感器为准,是否继续更换?", true);
        assertFalse(unconnected().isHidden());
        assertFalse(settings.isCGMMustRemove());

        sensor = SensorStandIn.install("RB33CC44");
        pair();
        sensor.advance(3 * SensorStandIn.MINUTE);
        assertFalse(connected().isHidden());
        assertEquals("RB33", settings.getBleName());
        assertEquals("57", text(connected(), R.id.tv_glucose_value));
        waitFor("the new sensor's rows", () -> DBManager.getInstance().countGlucoseByName("RB33") == 3);
        assertEquals(3, DBManager.getInstance().countGlucoseByName("RA11"));
    }

    /**
     * Out of range the link drops; back in range the app reconnects by itself and asks for the
     * readings after the ones it stored. Indices only go up: a gap (readings the sensor lost) is
     * taken as it is, and older readings sent again are not stored twice.
     */
    @Test
    public void aDroppedSensorReconnectsAndReadsOnFromItsLastIndex() {
        start("RC11BB22");
        pair();
        sensor.advance(3 * SensorStandIn.MINUTE);
        sensor.drop();
        sensor.advance(10 * SensorStandIn.MINUTE);
        assertEquals("设备连接中", text(connected(), R.id.tvBleState));
        sensor.resume();
        connecting();
        assertEquals("设备已连接", text(connected(), R.id.tvBleState));
        assertRows(13, 13);

        sensor.age(50);
        sensor.advance(SensorStandIn.MINUTE);
        assertRows(14, 64);
        away(2);
        assertRows(16, 66);
        assertNull(DBManager.getInstance().queryGlucoseData("RC11", 40));
    }

    private void assertRows(int count, int lastIndex) {
        waitFor(count + " rows", () -> DBManager.getInstance().countGlucoseByName("RC11") >= count);
        assertEquals(count, DBManager.getInstance().countGlucoseByName("RC11"));
        assertNotNull(DBManager.getInstance().queryGlucoseData("RC11", lastIndex));
    }
}
