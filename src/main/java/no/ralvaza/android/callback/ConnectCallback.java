package no.ralvaza.android.callback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.IBinder;

import no.ralvaza.android.bean.CGMRecord;

/**
 * Progress of a connect started through RalvazaBluetooth/CgmConnector. States are those of
 * RalvazaBluetooth.STATE_*; scan codes those of RalvazaBluetooth.SCAN_RESULT_STATUS_*.
 */
public interface ConnectCallback {

    void onConnectLog(String log);

    void onScanFailed(int errorCode, String errorMessage);

    void onConnectionSate(BluetoothDevice device, int state);

    void onServiceBound(IBinder service);

    void onServiceConnected(ComponentName name, IBinder service);

    void onServiceDisconnected(ComponentName name);

    void onServieDiscovered();

    void onBroadcatNewCGMValue(BluetoothDevice device, CGMRecord record);

    void onBroadcastError(BluetoothDevice device, String error, int code);
}
