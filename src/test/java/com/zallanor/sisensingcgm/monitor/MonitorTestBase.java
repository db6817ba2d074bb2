package com.zallanor.sisensingcgm.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.SelectConnectMonitorActivity;
import com.zallanor.sisensingcgm.activity.connectionCode.InputDeviceInfoActivity;
import com.zallanor.sisensingcgm.fragment.MonitorConnectedFragment;
import com.zallanor.sisensingcgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

/**
 * What the monitor tests share: a phone ready for BLE (location permission, location and GPS on), a
 * signed-in start on MainActivity with a sensor stand-in beside it, pairing it through the serial
 * screens, and the sensor coming back after a while away (its history fills the gap).
 */
public abstract class MonitorTestBase extends AppTestBase {
    protected SensorStandIn sensor;
    protected MainActivity main;
    protected SelectConnectMonitorActivity select;

    /** Signs in, puts a sensor with this serial next to a ready phone and opens the main screen. */
    protected MainActivity start(String serial) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensor = SensorStandIn.install(serial);
        signIn();
        main = launch(MainActivity.class);
        return main;
    }

    /** Taps the monitor's state row ("设备未连接") and opens the connect screen. */
    protected SelectConnectMonitorActivity openConnect() {
        click(view(unconnected(), R.id.llBleState));
        return select = follow(SelectConnectMonitorActivity.class);
    }

    /** Pairs the sensor by its serial and runs until the connected monitor has asked for data. */
    protected void pair() {
        click(openConnect(), R.id.btConnectionCode);
        InputDeviceInfoActivity input = follow(InputDeviceInfoActivity.class);
        type(input, R.id.vcvDeviceInfo, sensor.serial);
        click(input, R.id.btConfirm);
        returnTo(select, input);
        connecting();
    }

    /** Runs a connection: the link, and the connected monitor's 1 s RxJava timer (on real time). */
    protected void connecting() {
        sensor.advance(2000);
        realTime(1200);
        sensor.advance(1000);
    }

    /** The sensor is out of range for this many minutes, then back: the app reconnects and reads its history. */
    protected void away(int minutes) {
        sensor.drop();
        sensor.advance(minutes * SensorStandIn.MINUTE);
        sensor.resume();
        sensor.advance(2000 + minutes * 20L);
        connecting();
    }

    protected MonitorUnconnectedFragment unconnected() {
        return fragment(main, MonitorUnconnectedFragment.class);
    }

    protected MonitorConnectedFragment connected() {
        return fragment(main, MonitorConnectedFragment.class);
    }

    protected static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /** Lets real time pass for the app's RxJava and java.util timers (they don't follow the looper's clock). */
    protected static void realTime(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(ms + " ms", () -> System.currentTimeMillis() >= end);
    }
}
