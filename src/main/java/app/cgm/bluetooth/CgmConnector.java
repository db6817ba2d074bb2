/*
 * Drives one connection to a CGM sensor over Bluetooth LE through a shared instance. connect()
 * checks location permission, location services, Bluetooth and its busy flags. It then either
 * reattaches to a remembered device or starts a batched scan with a timeout. onBatchScanResults
 * matches names by their last four characters and passes a hit to connectDevice, which starts and
 * binds CGMService. CGMSServiceConnection keeps the binder and device, and statusReceiver turns
 * the service's local broadcasts into calls on the static callback and on listener. The flags
 * connecting and scanning and the static retryCount tie these paths together, and a disconnect can
 * loop back into connect() through reconnectAfterTimeout.
 */
package app.cgm.bluetooth;

import app.cgm.core.manager.ConnectionManager;
import app.lib.ble.scanner.support.core.ScanConfig;
import app.lib.ble.scanner.support.core.ScanManager;
import app.lib.ble.util.BleUtils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.callback.ConnectCallback;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.util.Loggj;

/**
 * Becomes ConnectionManager's connectionListener only when onServiceConnected registers it, so it
 * receives nothing from that manager before the first bind.
 */
public class CgmConnector  implements ConnectionManager.ConnectionListener  {
    private static final String TAG = "RalvazaBluetooth";
    /**
     * Static, so every CgmConnector shares it. getInstance stores the application context here,
     * and the service start, bind, wake lock and ConnectionManager lookups all use it.
     */
    public static Context appContext;
    public String deviceName;
    /**
     * Scan timeout passed to connect(). It is kept so that reconnectAfterTimeout can pass the same
     * value again.
     */
    public long timeoutMillis;
    /**
     * Static, so a callback given to connect() is shared by all instances and stays set until the
     * next connect() replaces it. Every event is sent to it and to listener alike.
     */
    public static ConnectCallback callback;
    /**
     * True while the 5 s attempt on errorDevice is outstanding. A CONNECTED, DISCONNECTED or ERROR
     * broadcast clears it, and onRetryTimeout disconnects only if it is still set.
     */
    public boolean retryPending = false;
    /**
     * Static attempt counter across connect() calls that picks which path connect() takes. A scan
     * timeout, the retry limit and a connection to the device whose name matches each reset it to
     * 0.
     */
    public static int retryCount;
    /**
     * Together with reconnectPolicy, decides whether a DISCONNECTED broadcast schedules a
     * reconnect.
     */
    public boolean autoConnect = true;
    /**
     * Set once connect() gets past its busy check. It is cleared by each early return, the scan
     * timeout, disconnect() during a scan, and the CONNECTED and DISCONNECTED broadcasts; while it
     * is true, connect() returns 5 at once.
     */
    public boolean connecting = false;
    public static CgmConnector instance;
    /**
     * Partial wake lock created lazily and acquired when connect() starts a scan. stopScan
     * releases it and sets this to null, so the next scan builds a fresh one.
     */
    public PowerManager.WakeLock wakeLock;
    public ConnectListener listener;

    /**
     * Device reported by the bound service's binder. When it is set and retryCount is 0, connect()
     * reconnects to it directly without scanning.
     */
    public BluetoothDevice connectedDevice;
    /**
     * Device kept from a scan batch as a fallback target; connect() connects to it directly when
     * retryCount reaches 2.
     */
    public BluetoothDevice errorDevice;

    /**
     * True between a scanner start and stopScan. It refuses a second scan and tells onScanTimeout,
     * disconnect and stopScan whether a scan has to be stopped.
     */
    public boolean scanning;
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * connector, so the timeout, retry and reconnect tasks all run on that thread.
     */
    public final Handler scanHandler = new Handler();
    /**
     * The retry task is posted without keeping a reference, so nothing removes it; onRetryTimeout
     * relies on retryPending to decide whether to act.
     */
    public final Handler retryHandler = new Handler();
    public CGMService.CGMSBinder cgmsBinder;
    public Handler reconnectHandler = new Handler();
    /**
     * With the default value 1, equal to RECONNECT_TIMEOUT, a DISCONNECTED broadcast schedules no
     * reconnect. Any other value, together with autoConnect, lets it reconnect after 1 s.
     */
    public int reconnectPolicy = 1;
    private static final int RECONNECT_TIMEOUT = 1;
    public Runnable reconnectRunnable;
    public Runnable scanTimeoutRunnable;


    /**
     * Registers statusReceiver with LocalBroadcastManager at once, so service broadcasts are
     * handled as soon as an instance exists. Because appContext is static, any construction
     * replaces the context used by all instances.
     */
    public CgmConnector(Context context) {
        appContext = context;
        LocalBroadcastManager.getInstance(appContext).registerReceiver(statusReceiver, createIntentFilter());
    }

    /**
     * Lazily creates the shared instance from the caller's application context. Later calls return
     * that instance and ignore their own context.
     */
    public static CgmConnector getInstance(Context context) {
        if (instance == null) {
            instance = new CgmConnector(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Lower-level scan entry that uses the caller's filters, report delay and callback instead of
     * scanCallback, so its results skip the name matching and connectDevice. It returns false
     * after requesting permission, after opening the location or Bluetooth settings screen, or
     * when a scan is running. It sets scanning but posts no timeout and leaves connecting alone,
     * so the caller ends it with stopScan and the same callback.
     */
    public boolean startScan2(Context context, Activity activity, List<ScanFilter> filters, long scanDelay, ScanCallback scanCallback) {
        // 检查是否授予位置权限
        if (!BleUtils.hasLocationPermission(appContext)) {
            Log.d(TAG, "--gj-scan-result=1");
            //if you are locatePermission = false. Request the locatePermission
            if (!BleUtils.requestLocationPermission(activity)) {
                return false;
            }
        }
        // 检查位置服务是否开启
        if (!BleUtils.isLocationEnabled(appContext)) {
            //if you are locationProvide = false. Request open the locationProvide
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is needed because appContext is not an Activity context when
            // built by getInstance. The method returns false right away rather than waiting for
            // the user.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return false;
        }
        // 检查蓝牙是否开启
        if (!BleUtils.isBluetoothEnabled()) {
            //if you are bluAvailable = false. Request open Bluetooth
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(enableBtIntent);
            return false;

        }
        // Checked only after all prerequisites hold, so a busy scanner is reported only when the
        // scan could otherwise start.
        if (scanning) {
            // a scan is already running
            Log.d(TAG, "--gj-scan-result=4");
            return false;
        }
        //Launch Scan...
        ScanConfig.Builder configBuilder = new ScanConfig.Builder()
                .setScanMode(2)
                .setReportDelay(scanDelay);
        configBuilder.useHardwareBatching = false;
        ScanConfig config = configBuilder.build();
        Log.d(TAG,"#@@@  startScan() 2s @@@#");
        ScanManager.getInstance().startScan(filters, config, scanCallback);
        // Set only after startScan returns, so the flag stays false if starting the scan throws.
        scanning = true;
        return true;
    }

    //当前连接
    public void connectDevice(final BluetoothDevice bluetoothDevice,
                               final String deviceName,
                               final ServiceConnection serviceConnection) {
        // Starts CGMService with the device address and name as intent extras, then binds to it.
        // The deviceName parameter shadows the field and only goes into the intent. Nothing here
        // changes scanning, connecting or retryCount; the outcome arrives later through broadcasts
        // and serviceConnection.
        Loggj.d(appContext,"CGMguiji","--扫描结束-开始连接蓝牙--");
        if (callback != null) {
            callback.onConnectLog("--connecg begin "+bluetoothDevice.getAddress() + ", mAuntoCnect=" + autoConnect);
        }
        if (listener != null) {
            listener.onConnectLog("--connecg begin name->"+bluetoothDevice.getName()+"  ,address->"+bluetoothDevice.getAddress() + ", mAuntoCnect=" + autoConnect);
        }

        Intent intent = new Intent(appContext, CGMService.class);
        intent.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS", bluetoothDevice.getAddress());
        intent.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME", deviceName);
        // From API 26 a background app starts the service with startForegroundService. The service
        // is then obliged to call startForeground shortly afterwards, which is up to CGMService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
        // Flags of 0 mean bindService does not create the service itself. The bind attaches to the
        // instance started just above, and onServiceConnected fires when the service is up.
        appContext.bindService(intent, serviceConnection, 0);

    }

    // 返回值 0: 无  1: 成功
    public int disconnect() {
        if (scanning) {
            if (callback != null){
                callback.onScanFailed(8, "cancle connect and scanning " + deviceName);
                callback.onConnectionSate(null, 0);
            }

            if (listener!= null){
                listener.onScanFailed(8, "cancle connect and scanning " + deviceName);
                listener.onConnectionSate(null, 0);
            }

            // stopScan also cancels the scan timeout and releases the wake lock.
            stopScan(scanCallback);
            connecting = false;
        }

        int result = 0;
        // Returns 1 only if a service binding exists to disconnect. Otherwise it returns 0.
        // retryCount is left as it is.
        if (cgmsBinder != null) {
            cgmsBinder.disconnect();
            result = 1;
        }


        ConnectionManager cm = ConnectionManager.getInstance(appContext.getApplicationContext());
        // Runs on every call, whether or not a binder existed.
        if (cm.devices.size()>0)cm.devices.clear();
        return result;
    }


    //连接入口
    public int connect(String deviceName, long timeoutMillis, ConnectCallback callback) {
        // Entry point for a connection attempt. It returns 1, 2, 3, 4 or 7 after reporting a
        // missing prerequisite, a running scan or too many retries. It returns 5 when already
        // connecting, when reconnecting to a remembered device or errorDevice, or after starting a
        // scan, so 5 only means the result will follow through callbacks. The stored callback,
        // deviceName and timeoutMillis are replaced before the busy check, even when the call is
        // then refused.
        this.timeoutMillis = timeoutMillis;
        this.appContext = appContext;
        this.callback = callback;

        this.deviceName = deviceName;

        // State 2 is reported before any check. Most failure paths follow it with state 0, but the
        // busy and scan-running paths do not.
        if (callback != null) {
            callback.onConnectionSate(null, 2);
        }
        if (listener != null) {
            listener.onConnectionSate(null, 2);
        }
        boolean ifStarting = connecting;

        if (callback != null) {
            callback.onConnectLog("--current flag ifStarting-->"+ifStarting+ "   ,--deviceName->"+deviceName);

        }
        if (listener != null){
            listener.onConnectLog("--current flag ifStarting-->"+ifStarting+ "   ,--deviceName->"+deviceName);
        }
        // A second call while an attempt is in flight is refused with 5, and the flags and
        // counters of the running attempt are left untouched.
        if (ifStarting) {
            if (callback != null) {
                callback.onConnectLog("--shutdown this connect because connecting--");

            }
            if (listener != null){
                listener.onConnectLog("--shutdown this connect because connecting--");
            }
            return 5;
        }

        // Set before the prerequisite checks, so every early return below has to clear it again.
        connecting = true;
        Loggj.d(appContext,"CGMGUIJI","--开始扫描蓝牙BLE设备--");
        if (callback != null) {
            callback.onConnectLog("--scan begin 0---");
        }

        if (listener != null){
            listener.onConnectLog("--scan begin 0---");
        }

        //顺序：先判断是否有权限
        if (!BleUtils.hasLocationPermission(appContext)) {
            //I don't have the location permission
            Log.d(TAG, "--gj-scan-result=1");
            if (callback != null) {
                callback.onConnectionSate(null, 0);
                callback.onScanFailed(1, "no locationPermission");
                callback.onConnectLog("--app no locationPermission---");
            }
            if (listener != null) {
                listener.onScanFailed(1, "no locationPermission");
                listener.onConnectLog("--app no locationPermission---");
                listener.onConnectionSate(null, 0);
            }
            connecting = false;
            return 1;
        }

        if (!BleUtils.isLocationEnabled(appContext)) {
            //locate service is not open
            Log.d(TAG, "--gj-scan-result=2");
            if (callback != null) {
                //locate service is not open
                callback.onScanFailed(2, "location services if no open");
                callback.onConnectLog("--location services if no open---");
                callback.onConnectionSate(null, 0);
            }
            if (listener != null) {
                //locate service is not open
                listener.onScanFailed(2, "location services if no open");
                listener.onConnectLog("--location services if no open---");
                listener.onConnectionSate(null, 0);
            }
            connecting = false;
            return 2;
        }

        if (!BleUtils.isBluetoothEnabled()) {
            //bluetooth not enabled
            Log.d(TAG, "--gj-scan-result=3");
            if (callback != null) {
                callback.onScanFailed(3, "Bluetooth is disabled");
                callback.onConnectLog("--Bluetooth is disabled---");
                callback.onConnectionSate(null, 0);
            }
            if (listener != null) {
                listener.onScanFailed(3, "Bluetooth is disabled");
                listener.onConnectLog("--Bluetooth is disabled---");
                listener.onConnectionSate(null, 0);
            }
            connecting = false;
            return 3;
        }

        if (scanning) {
            //is already scanning...
            Log.d(TAG, "--gj-scan-result=4");
            if (callback != null) {
                callback.onConnectLog("--scan running---");
               //scan running
                callback.onScanFailed(4, "scan running");
            }
            if (listener != null){
                listener.onConnectLog("--scan running---");
                //scan running
                listener.onScanFailed(4, "scan running");

            }
            // Like the other early returns, this path clears connecting.
            connecting = false;
            return 4;
        }

        // The limit check runs before the retry paths. Starting from 0 with no remembered device,
        // scans raise retryCount to 1 and then 2. The call at 2 with an errorDevice raises it to
        // 3, and further scans take it to 4, 5 and 6. The next call sees 6 > 5, resets it to 0 and
        // returns 7.
        if (retryCount > 5) {
            retryCount = 0;
            Log.d(TAG, "--gj-scan-result=7, 尝试超过:" + retryCount);
            if (callback != null) {

                callback.onScanFailed(7, " retry connect > 5");
                callback.onConnectLog("--retry connect > 5---");
                callback.onConnectionSate(null, 0);
            }
            if (listener != null) {
                listener.onConnectLog("--retry connect > 5---");
                listener.onScanFailed(7, " retry connect > 5");
                listener.onConnectionSate(null, 0);
            }
            connecting = false;
            return 7;
        }

        // On the second retry, connect() goes straight to the device kept from the last scan,
        // without scanning. If no broadcast clears retryPending within 5000 ms, onRetryTimeout
        // ends the attempt with disconnect().
        if (retryCount == 2 && errorDevice != null) {
            if (callback != null) {
                callback.onConnectLog("--retry Retry = 2---mErrorDeviceTest.getName()->" + errorDevice.getName() + "  mErrorDeviceTest.getAddress->" + errorDevice.getAddress());
            }
            if (listener != null){
                listener.onConnectLog("--retry Retry = 2---mErrorDeviceTest.getName()->" + errorDevice.getName() + "  mErrorDeviceTest.getAddress->" + errorDevice.getAddress());
            }
            retryCount = retryCount + 1;

            connectDevice(errorDevice, errorDevice.getName(), serviceConnection);
            retryHandler.postDelayed(() -> {
                onRetryTimeout();
            }, 5000);
            retryPending = true;
            return 5;
        }


        // Fast path for the first attempt. When the service has already reported a device and
        // retryCount is 0, that device is reconnected directly and retryCount becomes 1, so a
        // later call scans instead.
        if (connectedDevice != null && retryCount < 1) {
            retryCount = retryCount + 1;
            if (callback != null) {
                callback.onConnectLog("--bluetoothDevice != null, connect bluetoothDevice.getName()" + connectedDevice.getName() + " start Retry=--" + retryCount);
            }

            if (listener != null){
                listener.onConnectLog("--bluetoothDevice != null, connect bluetoothDevice.getName()" + connectedDevice.getName() + " start Retry=--" + retryCount);
            }

            connectDevice(connectedDevice, connectedDevice.getName(), serviceConnection);
            return 5;
        }

        // Counts this scan as an attempt before it starts.
        retryCount = retryCount + 1;
        if (callback != null) {
            callback.onConnectLog("--Retry ++=--" + retryCount);
        }
        if (listener != null){
            listener.onConnectLog("--Retry ++=--" + retryCount);
        }

        // Keeps the CPU awake while scanning. acquire() is given no timeout, so the lock is held
        // until stopScan releases it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    CgmConnector.class.getName()
            );
        }
        wakeLock.acquire();
        //扫描参数
        ScanConfig.Builder scanConfigBuilder = new ScanConfig.Builder()
                .setScanMode(2)
                .setReportDelay(500L);
        // A report delay of 500 ms makes the scanner deliver results in batches. For that reason
        // the matching is done in onBatchScanResults, and onScanResult only logs.
        scanConfigBuilder.useHardwareBatching = false;
        ScanConfig scanConfig = scanConfigBuilder.build();

        Log.d(TAG,"#@@@  startScan() 2s @@@#");
        if (callback != null) {
            callback.onConnectLog("--scan begin 1---");
        }
        if (listener != null){
            listener.onConnectLog("--scan begin 1---");
        }

        // scanCallback reads this field, not the argument, to pick its target name.
        this.deviceName = deviceName;
        ScanManager scanManager = ScanManager.getInstance();

        if (callback != null) {
            callback.onConnectLog("---scan start....");
            // Code 5 on the scan-failure channel is not an error here; it tells receivers that the
            // scan has begun.
            callback.onScanFailed(5, "scanning ....");
        }
        if (listener != null){
            listener.onConnectLog("---scan start....");
            listener.onScanFailed(5, "scanning ....");
        }

        // No filters are passed, so every advertising device is reported and scanCallback alone
        // decides by name.
        scanManager.startScan(null, scanConfig, scanCallback);
        scanning = true;

        //扫描超时定时器
        scanTimeoutRunnable = () -> {
            onScanTimeout();
        };
        // The runnable is kept in scanTimeoutRunnable so that a match or stopScan can remove it.
        // With a timeoutMillis of 0 or less, it runs on the next pass of the looper.
        scanHandler.postDelayed(scanTimeoutRunnable, timeoutMillis);

        return 5;
    }

    /**
     * Ends a scan that found no match. retryCount returns to 0 even if the scan has already
     * stopped, while code 6 and state 0 are reported, and the scan stopped, only if scanning is
     * still true.
     */
    private void onScanTimeout() {
        scanHandler.removeCallbacks(scanTimeoutRunnable);
        scanTimeoutRunnable = null;
        retryCount = 0;
        if (scanning) {
            connecting = false;
            if (callback != null) {
                callback.onConnectLog("---scann 60s not find....");
                callback.onScanFailed(6, " scann 60s not find " + deviceName);
                callback.onConnectionSate(null, 0);
            }

            if (listener != null){
                listener.onConnectLog("---scann 60s not find....");
                listener.onScanFailed(6, " scann 60s not find " + deviceName);
                listener.onConnectionSate(null, 0);
            }

            stopScan(scanCallback);
        }
    }

    /**
     * Runs 5 s after the errorDevice attempt. It always logs, but calls disconnect() only when no
     * CONNECTED, DISCONNECTED or ERROR broadcast has cleared retryPending in the meantime.
     */
    private void onRetryTimeout() {
        if (callback != null) {
            callback.onConnectLog("--retry Retry delayed 5s time out--");
        }
        if (listener != null){
            listener.onConnectLog("--retry Retry delayed 5s time out--");
        }

        if (retryPending) {
            disconnect();
        }
    }

    /**
     * Scanner callback used by connect(). Because connect() scans with a report delay, matching
     * happens in onBatchScanResults.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.d("dev0508", "掃描結果:" + "result=" + result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // devices are matched by the last four characters of their names
            String targetTail = "";
            // A null deviceName leaves the target as "", which matches only results whose name is
            // null or empty. A name shorter than four characters is compared whole, and "ABC12345"
            // gives "2345".
            if (deviceName != null) {
                if (deviceName.length() >= 4) {
                    targetTail = deviceName.substring(deviceName.length() - 4, deviceName.length());
                } else {
                    targetTail = deviceName;
                }
            }
            List<ScanResult> mList = new ArrayList<ScanResult>();
            for (int i = 0; i < results.size(); i++) {
                String name = results.get(i).getDevice().getName();
                String resultTail = "";
                // Same tail rule as the target: a null name gives "", and a short name is used
                // whole.
                if (name != null) {
                    if (name.length() >= 4) {
                        resultTail = name.substring(name.length() - 4, name.length());
                    } else {
                        resultTail = name;
                    }
                }

                Log.d("dev050801", "--name=" + name);

                // Both tails are always non-null here, so these checks pass every time. A miss at
                // index 0 stores that result; a miss at a later index stores the previous result.
                // For a batch A(miss), B(match), C(miss), errorDevice ends up as B.
                if (i == 0 && resultTail != null && targetTail != null) {
                    if (!resultTail.equals(targetTail))
                        errorDevice = results.get(0).getDevice();
                } else if (resultTail != null && targetTail != null) {
                    if (!resultTail.equals(targetTail))
                        errorDevice = results.get(i - 1).getDevice();
                }

                try {
                    // The loop does not break after a match, so each matching result in the batch
                    // goes through connectDevice in turn, although the first match already stopped
                    // the scan.
                    if (resultTail != null && targetTail != null) {
                        if (resultTail.equals(targetTail)) {
                            //匹配到后，停止扫描并连接
                            if (callback != null) {
                                callback.onConnectLog("--scan end  1 name->" + results.get(i).getDevice().getName() + "   ,address->" + results.get(i).getDevice().getAddress()+" ,nameL4st=>"+resultTail+" ,deviceNameL4st->"+targetTail);
                            }
                            if (listener != null){
                                listener.onConnectLog("--scan end  1-name->" + results.get(i).getDevice().getName() + "   ,address->" + results.get(i).getDevice().getAddress()+" ,nameL4st=>"+resultTail+" ,deviceNameL4st->"+targetTail);
                                listener.onScanMatchDevice(results.get(i));
                            }
                            // The timeout is removed here and again inside stopScan. connecting
                            // stays true until a connection-state broadcast clears it.
                            scanHandler.removeCallbacks(scanTimeoutRunnable);
                            stopScan(scanCallback);
                            results.get(i).getDevice();
                            connectDevice(results.get(i).getDevice(), results.get(i).getDevice().getName(), serviceConnection);
                        }
                    }
                } catch (Exception e) {
                    //scan bluetooth exception:
                    if (callback != null) {
                        // Any exception from a receiver or from connectDevice is only logged, and
                        // the loop moves on to the next result.
                        callback.onConnectLog("---onBatchScanResults->Exception--");
                    }

                    if (listener != null){
                        listener.onConnectLog("---onBatchScanResults->Exception--");
                    }
                }

            }

        }

        // Passes a scanner error on with its code and state 0, but leaves scanning, connecting,
        // the timeout and the wake lock unchanged. The pending timeout later runs stopScan and
        // clears connecting.
        @Override
        public void onScanFailed(int errorCode) {
            Log.d("dev0508", "掃描錯誤:" + "errorCode=" + errorCode);
            if (callback != null) {
                callback.onScanFailed(errorCode, "----scanCallback---");
                callback.onConnectionSate(null, 0);
            }

            if (listener != null){
                listener.onScanFailed(errorCode, "----scanCallback---");
                listener.onConnectionSate(null, 0);
            }

        }
    };


    /**
     * Releases the wake lock even when no scan is running, and cancels the timeout and stops the
     * scanner only if scanning is true. It always leaves scanning false. The callback must be the
     * one the scan was started with, which is how startScan2 callers stop their own scans.
     */
    public void stopScan(ScanCallback scanCallback) {

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        if (scanning) {
            scanHandler.removeCallbacks(scanTimeoutRunnable);
            //stop scan--
            ScanManager.getInstance().stopScan(scanCallback);
            Loggj.d(appContext,"CMGGUIJI","--stopScan-停止扫描蓝牙BLE--");
            Log.d(TAG, "#@@@ ---- startScan() 1 -----@@@#");
        }

        scanning = false;
        Log.d(TAG,"#@@@ ---- startScan() end -----@@@#");
    }

     /**
      * One ServiceConnection shared by every bind made here. The IBinder cast assumes the bound
      * service runs in this process and returns a CGMService.CGMSBinder.
      */
     class CGMSServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            cgmsBinder = (CGMService.CGMSBinder) service;
            ConnectionManager cm = ConnectionManager.getInstance(appContext.getApplicationContext());
            cm.connectionListener = CgmConnector.this;
            // Remembering the device enables the direct reconnect path in connect().
            connectedDevice = cgmsBinder.getBluetoothDevice();
            if (callback != null) {
                callback.onServiceBound(service);
                callback.onServiceConnected(componentName, service);
            }

            if (listener != null){
                listener.onServiceBound(service);
                listener.onServiceConnected(componentName, service);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes a later disconnect() return 0 and skip the service call.
            cgmsBinder = null;
            if (callback != null) {
                callback.onServiceDisconnected(componentName);
            }
            if (listener != null){
                listener.onServiceDisconnected(componentName);
            }
        }
    }

    /**
     * Passed to every bindService call made by connectDevice.
     */
    public ServiceConnection serviceConnection = new CGMSServiceConnection();


    /**
     * Builds the action list for statusReceiver. DEVICE_READY and BROADCAST_BOND_STATE have no
     * case in onReceive and fall to its empty default.
     */
    public static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.DEVICE_READY");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR");
        // The receiver is registered with LocalBroadcastManager. These two system actions
        // therefore arrive only if something in the process sends them through it, and either way
        // they are only logged.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        return intentFilter;
    }

    /**
     * Most cases log to both receivers, read the EXTRA_DEVICE sender and forward the event when
     * the sender and its name are non-null. The test whether the name contains deviceName chooses
     * between two branches that make the same call, so deviceName filters nothing there. Only
     * STATE_CONNECTED compares names and acts on a mismatch.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE":
                    // The callback gets its log line before Loggj, and the listener gets its line
                    // afterwards. cgmRecord is null when the extra is absent and is forwarded as
                    // it is.
                    if (callback != null) {
                        callback.onConnectLog("--BROADCAST_NEW_CGMS_VALUE--deviceName->" + deviceName);
                    }
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_NEW_CGMS_VALUE");
                    BluetoothDevice valueSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                    CGMRecord cgmRecord = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.cgms.EXTRA_CGMS_RECORD");

                    if (callback != null) {
                        if (valueSender != null && valueSender.getName() != null && deviceName != null && valueSender.getName().contains(deviceName)) {
                            callback.onBroadcatNewCGMValue(valueSender, cgmRecord);
                        } else {
                            if (valueSender != null && valueSender.getName() != null) callback.onBroadcatNewCGMValue(valueSender, cgmRecord);
                        }
                    }

                    if (listener != null){
                        listener.onConnectLog("--BROADCAST_NEW_CGMS_VALUE--deviceName->" + deviceName);
                        if (valueSender != null && valueSender.getName() != null && deviceName != null && valueSender.getName().contains(deviceName)) {
                            listener.onBroadcatNewCGMValue(valueSender, cgmRecord);
                        } else {
                            if (valueSender != null && valueSender.getName() != null) listener.onBroadcatNewCGMValue(valueSender, cgmRecord);
                        }

                    }
                    break;
                case "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE":
                    // A missing state extra is read as 0.
                    final int state = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE", 0);
                    switch (state) {
                        case RalvazaBluetooth.STATE_CONNECTING:
                            // If forwarding throws, the state is reported again with a null
                            // device.
                            try {
                                if (callback != null) {
                                    callback.onConnectLog("--STATE_CONNECTING--deviceName->" + deviceName);
                                }

                                if (listener != null){
                                    listener.onConnectLog("--STATE_CONNECTING--deviceName->" + deviceName);
                                }

                                Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_STATE_CONNECTING");
                                BluetoothDevice connectingSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                                if (callback != null) {
                                    if (connectingSender != null && connectingSender.getName() != null && deviceName != null && connectingSender.getName().contains(deviceName)) {
                                        callback.onConnectionSate(connectingSender, state);
                                    } else {
                                        if (connectingSender != null && connectingSender.getName() != null)
                                            callback.onConnectionSate(connectingSender, state);
                                    }
                                }

                                if (listener != null){
                                    if (connectingSender != null && connectingSender.getName() != null && deviceName != null && connectingSender.getName().contains(deviceName)) {
                                        listener.onConnectionSate(connectingSender, state);
                                    } else {
                                        if (connectingSender != null && connectingSender.getName() != null)
                                            listener.onConnectionSate(connectingSender, state);
                                    }
                                }
                                Log.d("dev0512", "---STATE_CONNECTING--");
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onConnectionSate(null, state);
                                }

                                if (listener != null){
                                    listener.onConnectionSate(null, state);
                                }
                            }

                            break;
                        case RalvazaBluetooth.STATE_CONNECTED:
                            // Clears the busy flag used by connect(), whichever device connected.
                            connecting = false;

                            if (callback != null) {
                                callback.onConnectLog("--STATE_CONNECTED--deviceName->" + deviceName);
                            }

                            if (listener != null){
                                listener.onConnectLog("--STATE_CONNECTED--deviceName->" + deviceName);
                            }

                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_CONNECTED");
                            BluetoothDevice connectedSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");

                            // A missing sender or name gives "", which matches only a target that
                            // is also "".
                            String connectedTail;
                            if (connectedSender != null) {
                                //connect device: current name
                                String connectedName = connectedSender.getName();
                                if (connectedName != null) {
                                    if (connectedName.length() >= 4) {
                                        connectedTail = connectedName.substring(connectedName.length() - 4, connectedName.length());
                                    } else {
                                        connectedTail = connectedName;
                                    }
                                } else {
                                    connectedTail = "";
                                }
                            } else {
                                connectedTail = "";
                            }

                            String targetTail;
                            if (deviceName != null) {
                                if (deviceName.length() >= 4) {
                                    targetTail = deviceName.substring(deviceName.length() - 4, deviceName.length());
                                } else {
                                    targetTail = deviceName;
                                }
                            } else {
                                targetTail = deviceName  ;
                            }

                            // The last four characters of the connected device's name are compared
                            // with the target deviceName field. For example, target "ABC12345"
                            // gives "2345", and a device named "XY2345" matches. If the target
                            // name is null, targetTail is null and every connection is dropped.
                            if (targetTail != null && connectedTail != null &&  targetTail.equals(connectedTail)) {
                                // connected to the expected device
                                retryCount = 0;
                                if (callback != null) {
                                    callback.onConnectionSate(connectedSender, state);
                                }

                                if (listener != null){
                                    listener.onConnectionSate(connectedSender, state);
                                }

                            } else {
                                // connected to another device: drop it
                                disconnect();
                            }

                            Log.d("dev0512", "---STATE_CONNECTED--deviceName->" + deviceName);

                            // Cleared after either branch, so the pending onRetryTimeout does not
                            // disconnect a connection that has come up.
                            if (retryPending) {
                                retryPending = false;
                            }
                            break;
                        case RalvazaBluetooth.STATE_DISCONNECTING:
                            if (callback != null) {
                                callback.onConnectLog("--STATE_DISCONNECTING--deviceName->" + deviceName);
                            }
                            if (listener != null){
                                listener.onConnectLog("--STATE_DISCONNECTING--deviceName->" + deviceName);
                            }

                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_DISCONNECTING");
                            BluetoothDevice disconnectingSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null) {
                                if (disconnectingSender != null && disconnectingSender.getName() != null && deviceName != null && disconnectingSender.getName().contains(deviceName)) {
                                    callback.onConnectionSate(disconnectingSender, state);
                                } else {
                                    if (disconnectingSender != null && disconnectingSender.getName() != null)
                                        callback.onConnectionSate(disconnectingSender, state);
                                }

                            }


                            if (listener != null){

                                if (disconnectingSender != null && disconnectingSender.getName() != null && deviceName != null && disconnectingSender.getName().contains(deviceName)) {
                                    listener.onConnectionSate(disconnectingSender, state);
                                } else {
                                    if (disconnectingSender != null && disconnectingSender.getName() != null)
                                        listener.onConnectionSate(disconnectingSender, state);
                                }

                            }
                            Log.d("dev0512", "---STATE_DISCONNECTING--");
                            break;
                        case RalvazaBluetooth.STATE_DISCONNECTED:
                            // Clearing connecting lets the scheduled reconnect's connect() pass
                            // its busy check.
                            connecting = false;
                            final BluetoothDevice disconnectedSender;

                            if (callback != null) {
                                callback.onConnectLog("--STATE_DISCONNECTED--deviceName->" + deviceName);
                            }

                            if (listener != null){
                                listener.onConnectLog("--STATE_DISCONNECTED--deviceName->" + deviceName);
                            }

                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_DISCONNECTED");
                            disconnectedSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null) {
                                if (disconnectedSender != null && disconnectedSender.getName() != null && deviceName != null && disconnectedSender.getName().contains(deviceName)) {
                                    callback.onConnectionSate(disconnectedSender, state);
                                } else {
                                    if (disconnectedSender != null && disconnectedSender.getName() != null)
                                        callback.onConnectionSate(disconnectedSender, state);
                                }

                            }
                            if (listener != null){
                                if (disconnectedSender != null && disconnectedSender.getName() != null && deviceName != null && disconnectedSender.getName().contains(deviceName)) {
                                    listener.onConnectionSate(disconnectedSender, state);
                                } else {
                                    if (disconnectedSender != null && disconnectedSender.getName() != null)
                                        listener.onConnectionSate(disconnectedSender, state);
                                }

                            }

                            // Reconnecting needs a reconnectPolicy other than 1, autoConnect set
                            // and at least one receiver. The runnable is stored so that
                            // reconnectAfterTimeout can remove it.
                            if (reconnectPolicy!=RECONNECT_TIMEOUT && autoConnect) {
                                if (callback != null || listener != null) {
                                    if (callback != null){
                                        callback.onConnectLog("--start Reconnect after 1s--");
                                    }
                                    if (listener != null){
                                        listener.onConnectLog("--start Reconnect after 1s--");
                                    }
                                    reconnectRunnable = CgmConnector.this::reconnectAfterTimeout;
                                    reconnectHandler.postDelayed(reconnectRunnable, 1000);
                                }
                            }

                            Log.d("dev0512", "---STATE_DISCONNECTED--");

                            // Clears retryPending so onRetryTimeout takes no action on an attempt
                            // that has already ended.
                            if (retryPending) {
                                retryPending = false;
                            }
                            break;
                        // Link loss is only forwarded; connecting, retryPending and reconnection
                        // are not touched.
                        case RalvazaBluetooth.STATE_LINK_LOSS:
                            if (callback != null) {
                                callback.onConnectLog("--STATE_LINK_LOSS--deviceName->" + deviceName);
                            }
                            if (listener != null){
                                listener.onConnectLog("--STATE_LINK_LOSS--deviceName->" + deviceName);
                            }

                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_LINK_LOSS");
                            BluetoothDevice linkLossSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null) {
                                if (linkLossSender != null && linkLossSender.getName() != null && deviceName != null && linkLossSender.getName().contains(deviceName)) {
                                    callback.onConnectionSate(linkLossSender, state);
                                } else {
                                    if (linkLossSender != null && linkLossSender.getName() != null)
                                        callback.onConnectionSate(linkLossSender, state);
                                }

                            }
                            if (listener != null){
                                if (linkLossSender != null && linkLossSender.getName() != null && deviceName != null && linkLossSender.getName().contains(deviceName)) {
                                    listener.onConnectionSate(linkLossSender, state);
                                } else {
                                    if (linkLossSender != null && linkLossSender.getName() != null)
                                        listener.onConnectionSate(linkLossSender, state);
                                }

                            }
                            Log.d("dev0512", "---STATE_LINK_LOSS--");
                            break;
                        default:
                            if (callback != null) {
                                callback.onConnectLog("--default--");
                            }
                            if (listener != null){
                                listener.onConnectLog("--default--");
                            }

                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_default");
                            break;
                    }
                    break;


                // Called with no device argument, so a receiver learns about the discovery but not
                // which device it refers to.
                case "no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED":
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_SERVICES_DISCOVERED");
                    final BluetoothDevice discoveredSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");

                    if (callback != null) {
                        callback.onConnectLog("--BROADCAST_SERVICES_DISCOVERED--deviceName->" + deviceName);

                        if (discoveredSender != null && discoveredSender.getName() != null && deviceName != null && discoveredSender.getName().contains(deviceName)) {
                            callback.onServieDiscovered();
                        } else {
                            if (discoveredSender != null && discoveredSender.getName() != null)
                                callback.onServieDiscovered();
                        }

                    }

                    if (listener != null){
                        listener.onConnectLog("--BROADCAST_SERVICES_DISCOVERED--deviceName->" + deviceName);
                        if (discoveredSender != null && discoveredSender.getName() != null && deviceName != null && discoveredSender.getName().contains(deviceName)) {
                            listener.onServieDiscovered();
                        } else {
                            if (discoveredSender != null && discoveredSender.getName() != null)
                                listener.onServieDiscovered();
                        }

                    }
                    break;

                case "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR":
                    if (callback != null) {
                        callback.onConnectLog("--BROADCAST_ERROR--deviceName->" + deviceName);
                    }
                    if (listener != null){
                        listener.onConnectLog("--BROADCAST_ERROR--deviceName->" + deviceName);
                    }
                    Log.d("dev0512", "---BROADCAST_ERROR--");
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_ERROR");

                    // Cleared before the error is forwarded, so an error during the errorDevice
                    // attempt keeps onRetryTimeout from disconnecting.
                    if (retryPending) {
                        retryPending = false;
                    }
                    BluetoothDevice errorSender = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                    String message = intent.getStringExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_MESSAGE");
                    // A missing error code is read as 0, and a missing message as null.
                    int errorCode = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_CODE", 0);

                    if (callback != null) {
                        if (errorSender != null && errorSender.getName() != null && deviceName != null && errorSender.getName().contains(deviceName)) {
                            callback.onBroadcastError(errorSender, message, errorCode);
                        } else {
                            if (errorSender != null && errorSender.getName() != null)
                                callback.onBroadcastError(errorSender, message, errorCode);
                        }

                    }
                    if (listener != null){
                        listener.onConnectLog("--BROADCAST_ERROR--");
                        if (errorSender != null && errorSender.getName() != null && deviceName != null && errorSender.getName().contains(deviceName)) {
                            listener.onBroadcastError(errorSender, message, errorCode);
                        } else {
                            if (errorSender != null && errorSender.getName() != null)
                                listener.onBroadcastError(errorSender, message, errorCode);
                        }

                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    if (callback != null) {
                        callback.onConnectLog("--ACTION_STATE_CHANGED--");
                    }
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-ACTION_STATE_CHANGED");
                    if (listener != null){
                        listener.onConnectLog("--ACTION_STATE_CHANGED--");
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-ACTION_BOND_STATE_CHANGED");
                    if (callback != null) {
                        callback.onConnectLog("--ACTION_BOND_STATE_CHANGED--");
                    }
                    if (listener != null){
                        listener.onConnectLog("--ACTION_BOND_STATE_CHANGED--");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs 1 s after a DISCONNECTED broadcast and first removes its own runnable. It then calls
     * connect() with the stored name, timeout and callback, so the attempt goes through every
     * check and retryCount path and ends with code 7 once retryCount passes 5.
     */
    private void reconnectAfterTimeout() {
        if (callback != null) {
            callback.onConnectLog("--start Reconnect after 1s timeout--");
        }
        if (listener != null){
            listener.onConnectLog("--start Reconnect after 1s timeout--");
        }

        reconnectHandler.removeCallbacks(reconnectRunnable);
        reconnectRunnable = null;

        connect(deviceName, timeoutMillis, callback);
    }

}
