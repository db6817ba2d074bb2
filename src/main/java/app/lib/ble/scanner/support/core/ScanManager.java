package app.lib.ble.scanner.support.core;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;

/**
 * Starts and stops BLE scans through the Nordic scanner. A scan is identified by its callback.
 */
public class ScanManager {
    private static final ScanManager instance = new ScanManager();

    public static ScanManager getInstance() {
        return instance;
    }

    /**
     * filters may be null to report every device. Results arrive on the main thread.
     */
    public void startScan(List<ScanFilter> filters, ScanConfig config, ScanCallback callback) {
        BluetoothLeScannerCompat.getScanner().startScan(filters, config.settings, callback);
    }

    public void stopScan(ScanCallback callback) {
        BluetoothLeScannerCompat.getScanner().stopScan(callback);
    }
}
