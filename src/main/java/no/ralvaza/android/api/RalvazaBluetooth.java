/*
 * Gives callers one entry point, through a lazily created singleton, for scanning for a CGM
 * Bluetooth device, connecting to it, disconnecting and reading its records, all by working on a
 * shared static CgmConnector. Scan requests build a ScanConfig, start ScanManager's scanner and
 * then set the connector's scanning flag, which later start requests check so that a second scan
 * is not started. Connect and disconnect calls store the caller's action as the connector's
 * reconnectPolicy and then delegate to the connector. Progress text goes to the static
 * CgmConnector.callback and to the connector's listener, whichever is set. The class also holds
 * the connection-state, scan-result and broadcast constants used with these calls.
 */
package no.ralvaza.android.api;

import lib.ble.core.util.Utils;
import lib.ble.core.scan.compat.impl.ScanConfig;
import lib.ble.core.scan.compat.impl.ScanManager;
import app.cgm.bluetooth.CgmConnector;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.ralvaza.android.callback.ConnectCallback;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.util.Loggj;

public class RalvazaBluetooth {
    public static final String TAG = "RalvazaBluetooth";

    /**
     * Only getInstance assigns this field. Objects made directly with the constructor stay
     * separate from it, though they still share the static connector.
     */
    public static RalvazaBluetooth instance;
    /**
     * Holds whatever context the constructor received, which is the application context when the
     * object comes from getInstance.
     */
    public Context context;
    /**
     * This is static, so every RalvazaBluetooth instance shares one connector. It is replaced each
     * time the constructor runs.
     */
    public static  CgmConnector mBleBluetoothTool;

    /**
     * Each construction reassigns the static connector from CgmConnector.getInstance(context), so
     * the most recently built object decides which connector every instance uses.
     */
    public RalvazaBluetooth(Context context) {
        RalvazaBluetooth.this.context = context;
        mBleBluetoothTool=CgmConnector.getInstance(context);
    }

    /**
     * Creates the instance on the first call only and passes the application context, so an
     * Activity given here is not kept. Later calls ignore their argument and return the existing
     * object.
     */
    public static RalvazaBluetooth getInstance(Context context) {
        if (instance == null) {
            instance = new RalvazaBluetooth(context.getApplicationContext());
        }
        return instance;
    }





    public void startBluthToothConnect(Context mActivity, BluetoothDevice bluetoothDevice, String mSugarBoxDevice, ServiceConnection flsamConnect) {
        // No-op.
    }

    /**
     * Hands the device, the device string and the service connection straight to the connector's
     * connectDevice, without checking scan or connection state here.
     */
    public void startBluthTooth( BluetoothDevice bluetoothDevice, String mSugarBoxDevice,ServiceConnection flsamConnect){
        mBleBluetoothTool.connectDevice( bluetoothDevice, mSugarBoxDevice,flsamConnect);
    }



    /**
     * Starts an unfiltered scan (null filter list) only when Bluetooth is on and the connector's
     * scanning flag is false. In any other case it returns without starting anything and without
     * telling the caller.
     */
    public void startScan(ScanCallback stateChangedListener){
        Log.d(TAG, "#@@@  Utils.isLocationPermissionsGranted = true @@@#");
        if (Utils.isBleEnabled()) {
            Log.d(TAG, "#@@@  startScan() start @@@#");
            Log.d(TAG, "---\u5f53\u524d\u662f\u5426\u6b63\u5728\u626b\u63cf\u4e2disScanning()=" + mBleBluetoothTool.scanning);
            if (mBleBluetoothTool.scanning) {
                Log.d(TAG, "#@@@  startScan() scannerStateLiveData.isScanning() end  @@@#");
            } else {
                Log.d(TAG, "#@@@  startScan() 1 @@@#");
                // Uses scan mode 2 and a fixed 500 ms report delay. Hardware batching is switched
                // off on the builder before build() is called.
                ScanConfig.Builder builder = new ScanConfig.Builder().setScanMode(2).setReportDelay(500L);
                builder.useHardwareBatching = false;
                ScanConfig settings = builder.build();
                Log.d(TAG, "#@@@  startScan() 2s @@@#");
                ScanManager.getScanner().startScan(null, settings, stateChangedListener);
                // The flag is set only after startScan returns, so if that call throws, the flag
                // stays false and a later call can try again.
                mBleBluetoothTool.scanning = true;
                Log.d(TAG, "#@@@  startScan() end @@@#");
            }
        }
    }

    /**
     * Unlike the start methods, this one does not touch the scanning flag itself; the callback is
     * handed on to the connector's stopScan.
     */
    public void stopScan(ScanCallback stateChangedListener){
        mBleBluetoothTool.stopScan(stateChangedListener);
    }

    public String getSdkVersionName(){
        return "CGMBLE";
    }

    /**
     * Both version strings are fixed literals and are not read from any build configuration.
     */
    public String getSdkVersionCode(){
        return "CGMBLE_V1.0.2.6";
    }



    /**
     * The new value is echoed to the static callback and to the current listener, whichever
     * of them is set.
     */
    public void setAutoConnectFlag(boolean autoConnectFlag){
        // Only this assignment changes state; the rest of the method just reports the new value.
        mBleBluetoothTool.autoConnect = autoConnectFlag;
        Loggj.d(CgmConnector.appContext, "CGMGUIJI",
                "--BleBluthtoothDisConnect-\u8bbe\u7f6e\u662f\u5426\u81ea\u52a8\u8fde\u63a5--mAuntoCnect="
                + mBleBluetoothTool.autoConnect);
        // The static callback is read into a local so that the null check and the call use the
        // same reference.
        ConnectCallback connectCallback = CgmConnector.callback;
        if (connectCallback != null) {
            connectCallback.onConnectLog("---\u8bbe\u7f6e\u81ea\u52a8\u8fde\u63a5\u72b6\u6001--mAuntoCnect=" + mBleBluetoothTool.autoConnect);
        }
        ConnectListener listener = mBleBluetoothTool.listener;
        if (listener != null) {
            listener.onConnectLog("---\u8bbe\u7f6e\u81ea\u52a8\u8fde\u63a5\u72b6\u6001--mAuntoCnect=" + mBleBluetoothTool.autoConnect);
        }
    }

    /**
     * The connector holds a single listener, so setting one replaces any earlier listener.
     * Removing it sets the field to null, which makes the listener null checks elsewhere skip it.
     */
    public void setOnSibListener(ConnectListener listener){
        mBleBluetoothTool.listener = listener;
    }

    public void removeSibListener(){
        mBleBluetoothTool.listener = null;
    }




    /**
     * Returns true when the link is up, a connection attempt is in progress or a scan is running,
     * so it reports busy rather than strictly connected. For example, scanning true with no binder
     * still gives true. Without a binder the link part counts as false.
     */
    public boolean getIsConnected(){
        boolean islink = false;
        if(mBleBluetoothTool.cgmsBinder != null){
            islink = mBleBluetoothTool.cgmsBinder.isConnected();
        }
        boolean isScanning = mBleBluetoothTool.scanning;
        boolean isConneting = mBleBluetoothTool.connecting;
        return (islink||isConneting||isScanning);
    }

    public boolean isScanning(){
       return mBleBluetoothTool.scanning;
    }

    public void delLoggjFile(){
        Loggj.delFile();
    }

    /**
     * Asks the binder for the record at the given index. With no binder bound, the request is
     * dropped and nothing is reported back to the caller.
     */
    public void getDataSugar(int numberRecords){
        if(mBleBluetoothTool.cgmsBinder!=null){
            mBleBluetoothTool.cgmsBinder.getRecordOfIndex(numberRecords);
        }
    }

    /**
     * Both steps use the connector's static appContext. Android's unbindService throws
     * IllegalArgumentException for a connection that was never bound, so the argument must be the
     * connection used when binding.
     */
    public void stopBluthToothConnect(ServiceConnection flsamConnect){
        CgmConnector.appContext.unbindService(flsamConnect);
        Intent intent = new Intent(CgmConnector.appContext, CGMService.class);
        CgmConnector.appContext.stopService(intent);
    }

    //蓝牙开始重新连接
    public static int USER_CONNECT_STATUS_CONNECT = 2;
    //用户停止重新连接
    public static int USER_CONNECT_STATUS_DISECONNECT = 1;
    //蓝牙必须重新连接
    public static int USER_CONNECT_STATUS_RECONNECT = 3;

    /**
     * Unlike the overload with an action, this one leaves retryCount, the queued
     * reconnectRunnable and reconnectPolicy unchanged; it clears connecting only when it stops a scan.
     */
    public int BleBluthtoothDisConnect(){
       return mBleBluetoothTool.disconnect();
    }

    /**
     * Stops any retry before disconnecting. retryCount goes to 0, connecting goes to false and a
     * queued reconnectRunnable is removed from reconnectHandler, so a pending retry cannot fire
     * after this call. The action is stored as reconnectPolicy before disconnect() is called.
     */
    public int BleBluthtoothDisConnect(int action){
        Loggj.d(CgmConnector.appContext, "CGMGUIJI",
                "--BleBluthtoothDisConnect-\u7528\u6237\u505c\u6b62\u84dd\u7259--action=" + String.valueOf(action));
        ConnectCallback connectCallback = CgmConnector.callback;
        if (connectCallback != null) {
            connectCallback.onConnectLog("--user to disconnect and clear flag--");
        }
        ConnectListener listener = mBleBluetoothTool.listener;
        if (listener != null) {
            listener.onConnectLog("--STATE_DISCONNECTING--");
        }
        // Resetting the count here means the next connection attempt starts counting retries from
        // zero.
        CgmConnector.retryCount = 0;
        mBleBluetoothTool.connecting = false;
        Runnable reconnectRunnable = mBleBluetoothTool.reconnectRunnable;
        if (reconnectRunnable != null) {
            mBleBluetoothTool.reconnectHandler.removeCallbacks(reconnectRunnable);
        }
        mBleBluetoothTool.reconnectPolicy = action;
        return mBleBluetoothTool.disconnect();
    }

    /**
     * The checks run in a fixed order and the first one that fails sets the code: no permission
     * gives 1, location off 2, Bluetooth off 3, already scanning 4, and a started scan 5. For
     * example, with permission granted but location off, the result keeps its initial value 2.
     * Unlike the overload that takes an Activity, this one never requests permission.
     */
    public int startScan(Context context, List<ScanFilter> filters, long period, ScanCallback callback) {
        // Starting from the location-off code means the location-disabled branch needs no
        // assignment of its own.
        int result = SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR;
        if (!Utils.isLocationPermissionsGranted(context)) {
            Log.d(TAG, "--gj-scan-result=1");
            result = SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR;
        } else if (!Utils.isLocationEnabled(context)) {
            Log.d(TAG, "--gj-scan-result=2");
        } else if (!Utils.isBleEnabled()) {
            Log.d(TAG, "--gj-scan-result=3");
            result = SCAN_RESULT_STATUS_BLUETOOTH_ERROR;
        } else if (mBleBluetoothTool.scanning) {
            Log.d(TAG, "--gj-scan-result=4");
            result = SCAN_RESULT_STATUS_RUNNING_ERROR;
        } else {
            // The caller's period is used as the report delay in place of the fixed 500 ms of the
            // other scan overloads.
            ScanConfig.Builder builder = new ScanConfig.Builder().setScanMode(2).setReportDelay(period);
            builder.useHardwareBatching = false;
            ScanConfig settings = builder.build();
            Log.d(TAG, "#@@@  startScan() 2s @@@#");
            ScanManager.getScanner().startScan(filters, settings, callback);
            mBleBluetoothTool.scanning = true;
            result = SCAN_RESULT_STATUS_RUNNING_SUCESS;
        }
        return result;
    }

    /**
     * Delegates to the connector's startScan2 and returns its boolean result unchanged.
     */
    public boolean startScan(Context context,Activity activity, List<ScanFilter> filters, long period,ScanCallback callback) {
        return mBleBluetoothTool.startScan2(context,activity,filters,period,callback);
    }

    /**
     * Runs the same scan as the no-filter overload, but with filters. When location permission is
     * missing, it only asks for it through the activity and returns, so the caller must call again
     * after the grant.
     */
    public void startScan(Context context,Activity activity, List<ScanFilter> filters, ScanCallback callback) {
        if (Utils.isLocationPermissionsGranted(context)) {
            Log.d(TAG, "#@@@  Utils.isLocationPermissionsGranted = true @@@#");
            if (Utils.isBleEnabled()) {
                Log.d(TAG, "#@@@  startScan() start @@@#");
                if (mBleBluetoothTool.scanning) {
                    Log.d(TAG, "#@@@  startScan() scannerStateLiveData.isScanning() end  @@@#");
                } else {
                    Log.d(TAG, "#@@@  startScan() 1 @@@#");
                    ScanConfig.Builder builder = new ScanConfig.Builder().setScanMode(2).setReportDelay(500L);
                    builder.useHardwareBatching = false;
                    ScanConfig settings = builder.build();
                    Log.d(TAG, "#@@@  startScan() 2s @@@#");
                    ScanManager.getScanner().startScan(filters, settings, callback);
                    mBleBluetoothTool.scanning = true;
                    Log.d(TAG, "#@@@  startScan() end @@@#");
                }
            }
        } else {
            Utils.requestLocationPermissions(activity);
        }

    }

    //用户正在连接
    final static  public  int STATE_CONNECTING = 2;
    final static  public  int STATE_CONNECTED = 1;
    //用户正在断开连接连接
    final static public int STATE_DISCONNECTING = 3;
    final static public int STATE_DISCONNECTED = 0;
    //丢失连接
    final static public int STATE_LINK_LOSS = -1;

    /**
     * These are the codes returned by the startScan overload that takes a period. No method in
     * this class assigns 6 to 8 directly.
     */
    final public static int SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR = 1;
    final public static int SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR = 2;
    final public static int SCAN_RESULT_STATUS_BLUETOOTH_ERROR = 3;
    final public static int SCAN_RESULT_STATUS_RUNNING_ERROR = 4;
    final public static int SCAN_RESULT_STATUS_RUNNING_SUCESS = 5;
    final public static   int SCAN_RESULT_STATUS_RUNNING_TIMEOUT = 6;
    final public static  int SCAN_RESULT_STATUS_RUNNING_CONNECT_OUT = 7;
    final public static  int SCAN_RESULT_STATUS_RUNNING_CANCLE = 8;

    /**蓝牙连接异常上下文 */
    public static final  String EXTRA_ERROR_MESSAGE = "no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_MESSAGE";
    /**
     * Intent action and extra keys. This class only defines them and does not send or read any
     * broadcast itself.
     */
    public static final  String EXTRA_CONNECTION_STATE = "no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE";

        /** A broadcast message identifier that informs about connection state of a SENSOR device. */
    public static final String BROADCAST_CONNECTION_STATE = "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE";




    @Deprecated
    public static final String BROADCAST_BATTERY_LEVEL = "no.nordicsemi.android.nrftoolbox.BROADCAST_BATTERY_LEVEL";
    @Deprecated
    public static final String EXTRA_BATTERY_LEVEL     = "no.nordicsemi.android.nrftoolbox.EXTRA_BATTERY_LEVEL";

    /** A broadcast message identifier that informs about bond state of a SENSOR device. */
    public static final String BROADCAST_BOND_STATE = "no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE";
    /** Extra field with bond state. See {@link BluetoothDevice} for bond state constants. */
    public static final String EXTRA_BOND_STATE     = "no.nordicsemi.android.nrftoolbox.EXTRA_BOND_STATE";

    public static final String EXTRA_SERVICE_PRIMARY = "no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_PRIMARY";
    public static final String EXTRA_SERVICE_SECONDARY = "no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_SECONDARY";

    public static final String BROADCAST_DEVICE_READY = "no.nordicsemi.android.nrftoolbox.DEVICE_READY";

    /** A broadcast message identifier that informs about services discovered on the sensor device. */
    public static final String BROADCAST_SERVICES_DISCOVERED = "no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED";

    /** A broadcast message identifier that informs about errors. */
    public static final String BROADCAST_ERROR = "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR";

    public static final String EXTRA_DEVICE_NAME     = "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME";
    public static final String EXTRA_ERROR_CODE      = "no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_CODE";

    public static final String EXTRA_DEVICE          = "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE";
    public static final String EXTRA_LOG_URI         = "no.nordicsemi.android.nrftoolbox.EXTRA_LOG_URI";



    /**
     * Starts a connection to the device identified by the last four characters of deviceName. It
     * returns 9 for a null name and 10 for a name shorter than four characters. Otherwise it
     * returns whatever connect() returns. Every step is also echoed to both the static
     * callback and the connector's listener.
     */
    public  int BleBluthtoothConnectStart(String deviceName, long connectTimeOut,ConnectCallback callback ,int action){
        //开始连接蓝牙
        ConnectCallback connectCallback = CgmConnector.callback;
        // This message is sent before the name is validated, so a null or too-short name still
        // produces a start message.
        if (connectCallback != null) {
            connectCallback.onConnectLog("--start connect device-->" + deviceName);
        }
        ConnectListener listener = mBleBluetoothTool.listener;
        if (listener != null) {
            listener.onConnectLog("--start connect device-->" + deviceName);
        }
        int result;
        // The name checks come before reconnectPolicy is assigned, so a rejected name leaves the
        // previous policy in place.
        if (deviceName == null) {
            if (CgmConnector.callback != null) {
                CgmConnector.callback.onConnectLog("--the deviceName is null--");
            }
            if (mBleBluetoothTool.listener != null) {
                mBleBluetoothTool.listener.onConnectLog("--the deviceName is null--");
            }
            result = 9;
        } else if (deviceName.length() < 4) {
            if (CgmConnector.callback != null) {
                CgmConnector.callback.onConnectLog("--the deviceName not match rule-->" + deviceName);
            }
            if (mBleBluetoothTool.listener != null) {
                mBleBluetoothTool.listener.onConnectLog("--the deviceName not match rule-->" + deviceName);
            }
            result = 10;
        } else {
            Loggj.d(CgmConnector.appContext, "CGMGUIJI",
                    "--aBleBluthtoothConnectStart-\u5f00\u59cb\u8fde\u63a5\u84dd\u7259--action=" + String.valueOf(action));
            // The policy is stored before the cached device is examined or connect() runs.
            mBleBluetoothTool.reconnectPolicy = action;
            // A cached connectedDevice is kept only when its name ends in the same four characters
            // as the requested name; a cached device whose name is null is dropped. For example, a
            // cached name ending in AB12 with a request ending in CD34 clears the cache, while a
            // request ending in AB12 keeps it.
            if (mBleBluetoothTool.connectedDevice != null) {
                if (CgmConnector.callback != null) {
                    CgmConnector.callback.onConnectLog("--start connect bluetoothDevice.getName()-->" + mBleBluetoothTool.connectedDevice.getName());
                }
                if (mBleBluetoothTool.listener != null) {
                    mBleBluetoothTool.listener.onConnectLog("--start connect bluetoothDevice.getName()-->" + mBleBluetoothTool.connectedDevice.getName());
                }
                String name = mBleBluetoothTool.connectedDevice.getName();
                if (name == null) {
                    mBleBluetoothTool.connectedDevice = null;
                } else {
                    // Forget the cached device when its last four name characters differ from the requested ones.
                    int nameLength = name.length();
                    String deviceSuffix;
                    if (nameLength >= 4) {
                        deviceSuffix = name.substring(nameLength - 4, nameLength);
                    } else {
                        deviceSuffix = "";
                    }
                    int requestedLength = deviceName.length();
                    String requestedSuffix;
                    if (requestedLength >= 4) {
                        requestedSuffix = deviceName.substring(requestedLength - 4, requestedLength);
                    } else {
                        requestedSuffix = null;
                    }
                    if (deviceSuffix != null && requestedSuffix != null && !deviceSuffix.equals(requestedSuffix)) {
                        mBleBluetoothTool.connectedDevice = null;
                    }
                }
            }
            int length = deviceName.length();
            // Only the last four characters of the name are passed on. For example, a
            // ten-character name sends substring(6, 10) to connect() along with the timeout and
            // callback.
            result = mBleBluetoothTool.connect(length >= 4 ? deviceName.substring(length - 4, length) : deviceName, connectTimeOut, callback);
        }
        return result;
    }


}
