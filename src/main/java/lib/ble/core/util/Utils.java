/*
 * Each method passes its argument straight to one BleUtils call and returns that result unchanged,
 * so what counts as enabled or granted is decided wholly inside BleUtils.
 */
package lib.ble.core.util;

import android.app.Activity;
import android.content.Context;

import app.lib.ble.util.BleUtils;

/**
 * The checks of app.lib.ble.util.BleUtils under the names RalvazaBluetooth uses.
 */
public class Utils {

    public static boolean isBleEnabled() {
        return BleUtils.isBluetoothEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        return BleUtils.isLocationEnabled(context);
    }

    public static boolean isLocationPermissionsGranted(Context context) {
        return BleUtils.hasLocationPermission(context);
    }

    public static void requestLocationPermissions(Activity activity) {
        BleUtils.requestLocationPermission(activity);
    }
}
