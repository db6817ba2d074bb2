// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.data.CandleEntry, an entry with a high value (the marker shows it).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public float getHigh() {
        return getY();
    }
}
