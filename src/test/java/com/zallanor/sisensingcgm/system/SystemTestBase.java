package com.zallanor.sisensingcgm.system;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

/** What the system tests share beyond the base: a signed-in user whose sensor lies next to the phone. */
abstract class SystemTestBase extends AppTestBase {
    static final String SERIAL = "AB12CD34";
    static final String NAME = "AB12";

    /**
     * Signs in with the sensor paired before: its name and code stored and the connected monitor
     * chosen, as pairing leaves them; Bluetooth, GPS and the permissions MainActivity asks for on.
     */
    SensorStandIn signInWithSensor() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorStandIn sensor = SensorStandIn.install(SERIAL);
        signIn();
        settings.setBleName(NAME);
        settings.setLinkedText(SERIAL);
        settings.setShowMonitorUnconnectedFragment(false);
        return sensor;
    }
}
