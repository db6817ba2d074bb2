package no.ralvaza.android.callback;

import android.os.IBinder;

import java.util.ArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.bean.GjCGMRecord;

/**
 * The listener set with RalvazaBluetooth.setOnSibListener. Besides the connect progress it gets
 * the matched scan result and, from CGMService, every packet and every reading of the sensor.
 */
public interface ConnectListener extends ConnectCallback {

    void onScanMatchDevice(ScanResult result);

    void onServiceBound(CGMService.CGMSBinder binder);

    /**
     * CgmConnector hands on the IBinder it was bound with, which is CGMService's CGMSBinder.
     */
    @Override
    default void onServiceBound(IBinder service) {
        onServiceBound((CGMService.CGMSBinder) service);
    }

    /** One reading, history or realtime. */
    void onDataRecive(GjCGMRecord record);

    /** The history readings of one request, after each was handed on one by one. */
    void onDataRecive(ArrayList<GjCGMRecord> records);

    /** Every packet the sensor notifies, as received. */
    void onDataRecive(byte[] data);
}
