// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.components.Legend, whether the chart lists its data sets' labels.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
