/*
 * Runs a paired sensor up to the last readings of its life and checks where its data stops.
 * Reading 34559 leaves the sensor valid and connected. Reading 34560 is stored and marks it
 * invalid. Reading 34561 is never stored, the monitor asks for a new sensor, and reading 34560
 * stays in the database.
 */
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

/** The sensor's life ends at reading 34560 (24 days): that reading still counts, later ones don't. */
public class ExpiryTest extends MonitorTestBase {

    @Test
    public void readingsEndAt34560() {
        start("EX12AB34");
        pair();
        // Ages the sensor to reading 34558, so the next minute produces 34559.
        sensor.age(34558);
        sensor.advance(SensorStandIn.MINUTE);
        waitFor("reading 34559", () -> DBManager.getInstance().queryGlucoseData("EX12", 34559) != null);
        assertFalse(settings.isCGMInvalid());
        assertEquals("设备已连接", text(connected(), R.id.tvBleState));

        sensor.advance(SensorStandIn.MINUTE);
        waitFor("reading 34560", () -> DBManager.getInstance().queryGlucoseData("EX12", 34560) != null);
        assertTrue(settings.isCGMInvalid());
        sensor.advance(SensorStandIn.MINUTE);
        // One minute later nothing is stored for 34561, even though the sensor clock has moved on.
        assertNull(DBManager.getInstance().queryGlucoseData("EX12", 34561));
        assertEquals("更换传感器", text(connected(), R.id.tvBleState));
        assertEquals("传感器已过期", text(connected(), R.id.tvUsedDay));
        assertNotNull(DBManager.getInstance().queryGlucoseData("EX12", 34560));
    }
}
