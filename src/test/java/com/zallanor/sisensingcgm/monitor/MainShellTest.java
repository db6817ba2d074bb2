/*
 * Exercises the main activity around the monitor. The first test switches tabs, lets a failed
 * activation be repaired by the timed upload, then exits with two Back presses. The second sets
 * GPS, the Bluetooth LE feature and the Bluetooth adapter before launch, then taps the
 * connection-code button again and again, satisfying one prompt at a time until the device-info
 * screen opens. The third turns notifications off before start and checks that their prompt at
 * start does not stop a later GPS check from asking for GPS. assertShown checks which fragment is
 * visible, judged by each fragment's hidden flag.
 */
package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.connectionCode.InputDeviceInfoActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.fragment.DailyFragment;
import com.zallanor.sisensingcgm.fragment.DailyTrendFragment;
import com.zallanor.sisensingcgm.fragment.MineFragment;
import com.zallanor.sisensingcgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The main screen's tabs, its timed glucose upload, its prompts and the double Back exit. */
public class MainShellTest extends MonitorTestBase {

    @Test
    public void tabsSwitchReadingsUploadOnTheTimerAndBackTwiceExits() {
        start("MS12AB34");
        // Before pairing, the monitor tab shows the unconnected fragment.
        assertShown(MonitorUnconnectedFragment.class);
        click(main, R.id.rb_dailyGlucose);
        assertShown(DailyFragment.class);
        click(main, R.id.rb_report);
        assertShown(DailyTrendFragment.class);
        click(main, R.id.rb_mine);
        assertShown(MineFragment.class);
        click(main, R.id.rb_monitor);
        assertShown(MonitorUnconnectedFragment.class);

        // The backend misses the activation at pairing; the first batch upload is told so (10300101) and activates.
        BackendServer.failNext("/cgmdc-profile-service/v1/device/activate");
        pair();
        sensor.advance(5 * SensorStandIn.MINUTE);
        // Five minutes after pairing, the id is still -1, because the activation call failed.
        assertEquals(-1, settings.getDeviceID());
        waitFor("the activation the upload asks for", () -> settings.getDeviceID() > 0);
        // Once activation succeeds, the queued readings upload, leaving none unposted; all 5
        // readings keep their rows.
        waitFor("the next upload", () -> DBManager.getInstance().queryUnPostGlucoseData("MS12").isEmpty());
        assertEquals(5, DBManager.getInstance().countGlucoseByName("MS12"));

        main.onBackPressed();
        // The first Back press only shows the exit toast; the second one finishes the activity.
        assertEquals(app.getString(R.string.exitApp), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        sensor.advance(1000);
        // After the activity has finished, the monitor's Bluetooth state reads "点击连接".
        assertEquals("点击连接", text(connected(), R.id.tvBleState));
    }

    /** Main asks for GPS at start; connecting asks for Bluetooth, then GPS, then the permissions, stopping at the first missing. */
    @Test
    public void connectingPromptsForBluetoothGpsAndPermissionsInTurn() {
        // Everything below is set before MainActivity launches, because Main checks GPS at start.
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Installs the sensor directly, without start, so the Bluetooth adapter can be switched
        // off before sign-in and launch.
        sensor = SensorStandIn.install("PR12AB34");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        signIn();
        main = launch(MainActivity.class);
        assertNotNull(find(dialog().getWindow().getDecorView(), "开启GPS"));
        pick("我知道了");
        // Dismissing the GPS dialog opens the system location settings for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        click(openConnect(), R.id.btConnectionCode);
        // With Bluetooth off, the first tap stops at a toast and a request to enable Bluetooth.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "请先打开蓝牙"));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(select).getNextStartedActivityForResult().intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the recorded dialogs, so dialog() finds the new GPS prompt and not the one from
        // start.
        ShadowDialog.reset();
        click(select, R.id.btConnectionCode);
        assertNotNull(find(dialog().getWindow().getDecorView(), "开启GPS"));
        // GPS is now on, so the next tap gets past it and stops at the runtime permission request.
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(select, R.id.btConnectionCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(select).getNextStartedActivityForResult().intent.getAction());
        // Once these four permissions are granted, no check remains, and the tap opens the
        // device-info screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(select, R.id.btConnectionCode);
        follow(InputDeviceInfoActivity.class);
    }

    /** With notifications off at start, main shows their prompt on two lines and a later GPS check still asks for GPS. */
    @Test
    public void notificationPromptAtStartLeavesTheGpsPromptToGpsChecks() {
        // Notifications are turned off before start, so Main's first prompt is the notification
        // one.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        start("NP12AB34");
        assertNotNull(find(dialog().getWindow().getDecorView(), "您未开启通知权限 \n否则将无法收到消息推送"));
        pick("我知道了");
        ShadowDialog.reset();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // checkAll returns false while GPS is off, and it shows its own GPS dialog.
        assertFalse(main.checkAll(main));
        assertNotNull(find(dialog().getWindow().getDecorView(), "蓝牙连接需要使用GPS，请打开..."));
    }

    /**
     * For each fragment outside the com.algorithm packages, asserts that it is hidden exactly when
     * it is not of the given type; the failure message names the fragment's simple class name.
     */
    private void assertShown(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.getClass().getName().startsWith("com.algorithm")) assertEquals(f.getClass().getSimpleName(), !type.isInstance(f), f.isHidden());
        }
    }
}
