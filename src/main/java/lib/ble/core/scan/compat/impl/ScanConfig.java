/*
 * Re-types the support library's scan settings for this package: each Builder setter calls the
 * parent's and returns this subclass, so chained calls keep the local type, and build() wraps the
 * parent's settings() in the local ScanConfig.
 */
package lib.ble.core.scan.compat.impl;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * The scan settings of app.lib.ble.scanner.support.core.ScanConfig under the name RalvazaBluetooth
 * uses.
 */
public class ScanConfig extends app.lib.ble.scanner.support.core.ScanConfig {

    /**
     * Package-private: code outside this package gets instances through Builder.build().
     */
    ScanConfig(ScanSettings settings) {
        super(settings);
    }

    public static class Builder extends app.lib.ble.scanner.support.core.ScanConfig.Builder {
        @Override
        public Builder setScanMode(int scanMode) {
            super.setScanMode(scanMode);
            return this;
        }

        @Override
        public Builder setReportDelay(long reportDelay) {
            super.setReportDelay(reportDelay);
            return this;
        }

        @Override
        public ScanConfig build() {
            return new ScanConfig(settings());
        }
    }
}
