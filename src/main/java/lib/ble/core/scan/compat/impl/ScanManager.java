package lib.ble.core.scan.compat.impl;

/**
 * The scanner of app.lib.ble.scanner.support.core.ScanManager under the name RalvazaBluetooth uses.
 */
public class ScanManager {

    public static app.lib.ble.scanner.support.core.ScanManager getScanner() {
        return app.lib.ble.scanner.support.core.ScanManager.getInstance();
    }
}
