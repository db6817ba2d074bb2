// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.formatter.ValueFormatter, turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

public abstract class ValueFormatter {

    /**
     * Whole numbers without decimals, others with one: 90 gives "90", 3.9 gives "3.9".
     */
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, value == (int) value ? 0 : 1, false);
    }
}
