/*
 * Shared constants for the Bluetooth LE sensor link and the app around it. They cover GATT
 * service, characteristic and descriptor UUIDs, device name prefixes, broadcast action strings,
 * integer status codes, extra keys, Chinese display labels and activity class names written as
 * strings. Because it is an interface, every field is implicitly public static final. Since every
 * initializer here is a compile-time constant, the values are inlined into the classes that use
 * them.
 */
package com.zallanor.sisensingcgm.constant;

public interface BLEConstant {


   /**
    * Full 128-bit UUIDs on the Bluetooth base UUID. The ff30, ff31 and ff32 segments are the
    * 16-bit short forms that PREFIX_FF30 to PREFIX_FF32 repeat.
    */
   String UUID_SERVICE = "0000ff30-0000-1000-8000-00805f9b34fb";

   String UUID_WRITE = "0000ff32-0000-1000-8000-00805f9b34fb";
   String UUID_NOTIFY = "0000ff31-0000-1000-8000-00805f9b34fb";
   /**
    * 0x2902 is the standard Client Characteristic Configuration descriptor, written to switch
    * notifications or indications on for a characteristic.
    */
   String UUID_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";
   String CGM_PREFIX_DEVICE_CGM = "CGM";
   String CGM_PREFIX_DEVICE_LT = "LT";
   String CGM_PREFIX_DEVICE_BOUND = "SICGM";

   String DEVICE_INFO_DATA = "com.zallanor.bluetooth.le.DEVICE_INFO";
   String POWER_DATA = "com.zallanor.bluetooth.le.POWER_DATA";


   /**
    * Connection-state action strings share the com.zallanor.bluetooth.le namespace, except
    * BLE_RETRY_CONNECTING, which is a bare word.
    */
   String ACTION_GATT_CONNECTING = "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTING";
   String ACTION_GATT_CONNECTED = "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED";
   String ACTION_GATT_DISCONNECTED = "com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED";
   String BLE_RETRY_CONNECTING = "BLE_RETRY_CONNECTING";

   String ACTION_GATT_SERVICES_DISCOVERED = "com.zallanor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
   String ACTION_DATA_AVAILABLE = "com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE";
   String ACTION_LOGIN_SUCCESS = "com.zallanor.bluetooth.le.ACTION_LOGIN_SUCCESS";
   String ACTION_WRITE_DATA_SUCCESS = "com.zallanor.bluetooth.le.ACTION_WRITE_DATA_SUCCESS";
   String ACTION_WRITE_DATA_FAILURE = "com.zallanor.bluetooth.le.ACTION_WRITE_DATA_FAILURE";
   String ACTION_EXIT_SUCCESS = "com.zallanor.bluetooth.le.ACTION_EXIT_SUCCESS";
   String ACTION_EXTRA_DATA = "com.zallanor.bluetooth.le.EXTRA_DATA";

   String BLE_COUNTDOWN_ONE_HOUR = "com.zallanor.bluetooth.le.BLE_COUNTDOWN_ONE_HOUR";
   String BLE_DEVICE_INFO = "com.zallanor.bluetooth.le.BLE_DEVICE_INFO";
   String ACTION_UNIT_SWITCH = "com.zallanor.bluetooth.le.ACTION_UNIT_SWITCH";
   String BLE_MEASURE_ERROR = "com.zallanor.bluetooth.le.BLE_MEASURE_ERROR";
   String BLE_UNBIND_SUCCESS_FAIL = "com.zallanor.bluetooth.le.BLE_UNBIND_SUCCESS_FAIL";


   String TAG_BLE_DISCONNECTED = "TAG_BLE_DISCONNECTED";
   String TAG_BLE_OFF = "TAG_BLE_OFF";
   String TAG_BLE_ON = "TAG_BLE_ON";

   String APP_WIDGET_CLICK_ACTION = "com.zallanor.action.APP_WIDGET_CLICK_ACTION";
   /**
    * REAL_TIME_ACTION repeats REAL_TIME_PKG literally instead of concatenating it, so the two
    * strings must be edited together.
    */
   String REAL_TIME_PKG = "com.zallanor.sisensingcgm.receiver";
   String REAL_TIME_ACTION = "com.zallanor.sisensingcgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget";
   String ACTIVITY_PKG = "com.zallanor.sisensingcgm.activity";
   /**
    * Expands to "com.zallanor.sisensingcgm.activity.LoginActivity"; moving or renaming either
    * activity breaks these strings without a compile error.
    */
   String LOGIN_ACTIVITY_CLS = ACTIVITY_PKG + ".LoginActivity";
   String MAIN_ACTIVITY_CLS = ACTIVITY_PKG + ".MainActivity";

   /**
    * Lower case so they match the lower-case UUID strings above; for example, UUID_SERVICE
    * contains ff30.
    */
   String PREFIX_FF30 = "ff30";
   String PREFIX_FF31 = "ff31";
   String PREFIX_FF32 = "ff32";

   /**
    * Integer codes 257 to 265 and 272 to 277, all distinct and compile-time constant, so they can
    * appear side by side as case labels in one switch.
    */
   int STATUS_FOUND_DEVICE = 257;
   int STATE_CONNECTING = 258;
   int STATE_CONNECTED = 259;
   int STATE_DISCOVERED = 260;
   int STATUS_EXTRA_DATA = 261;
   int STATE_DISCONNECTED = 262;
   int STATE_DEVICE_INFO = 263;
   int STATUS_OPENED = 264;
   int STATUS_CLOSED = 265;

   int STATE_COUNT_DOWN = 272;
   int STATE_UNBIND_SUCCESS = 273;
   int STATE_UNBIND_FAIL = 274;
   int STATE_MEASURE_DATA = 275;
   int STATE_MEASURE_ERROR = 276;
   int STATE_NOTIFICATION = 277;


   int REQUEST_ENABLE_BT = 2001;
   /**
    * Evaluates to 20000; the product is computed in int and widened to long, which is exact at
    * this size.
    */
   long SCAN_PERIOD = 20 * 1000;


   /**
    * Each key's string value spells its own constant name.
    */
   String ERROR_TIME_MILLS = "ERROR_TIME_MILLS";
   String ERROR_GLUCOSE_WARNING_VALUE = "ERROR_GLUCOSE_WARNING_VALUE";
   String ERROR_CURRENT_WARNING_VALUE = "ERROR_CURRENT_WARNING_VALUE";
   String ERROR_TEMPERATURE_WARNING_VALUE = "ERROR_TEMPERATURE_WARNING_VALUE";
   String ERROR_TEMPERATURE_VALUE = "ERROR_TEMPERATURE_VALUE";
   String ERROR_STATUS_VALUE = "ERROR_STATUS_VALUE";


   /**
    * Chinese label strings, kept here so every screen uses the same text.
    */
   String BLOOD_GLUCOSE_NAME = "血糖";
   String BLOOD_FIGURE_NAME = "指血";
   String BLOOD_GLUCOSE_LOW = "低血糖";
   String BLOOD_GLUCOSE_HIGN = "高血糖";

   // native
   String ASYNC_JNI_NATIVE_CONFIG_MULTI = "ASYNC_JNI_NATIVE_CONFIG_MULTI";
   String ASYNC_JNI_NATIVE_CONFIG_SINGLE = "ASYNC_JNI_NATIVE_CONFIG_SINGLE";


}
