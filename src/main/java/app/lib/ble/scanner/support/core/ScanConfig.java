/*
 * Holds one finished Nordic ScanSettings, which ScanManager.startScan reads straight from the
 * settings field. Builder collects the scan mode, report delay and batching switch, and build()
 * turns them into a ScanSettings through settings() and wraps it. The constructor is protected, so
 * instances come from build() or a subclass.
 */
package app.lib.ble.scanner.support.core;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Scan settings for ScanManager, built on the Nordic scanner's ScanSettings.
 */
public class ScanConfig {
    public final ScanSettings settings;

    protected ScanConfig(ScanSettings settings) {
        this.settings = settings;
    }

    public static class Builder {
        private int scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
        /**
         * Stays 0 unless set, which the Nordic scanner treats as reporting each result at once
         * instead of in batches.
         */
        private long reportDelay;
        /** Off: the scanner batches results itself and reports them every reportDelay ms. */
        public boolean useHardwareBatching = true;

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setReportDelay(long reportDelay) {
            this.reportDelay = reportDelay;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(settings());
        }

        /**
         * Builds a new ScanSettings on every call, so changing a Builder after build() does not
         * affect configs already built.
         */
        protected ScanSettings settings() {
            return new ScanSettings.Builder()
                    .setScanMode(scanMode)
                    .setReportDelay(reportDelay)
                    .setUseHardwareBatchingIfSupported(useHardwareBatching)
                    .build();
        }
    }
}
