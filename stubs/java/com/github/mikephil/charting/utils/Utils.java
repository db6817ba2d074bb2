// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.utils.Utils, the number formatting the marker and labels use.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public abstract class Utils {

    /**
     * The number rounded to digitCount decimals, with a '.' decimal point and, if asked, ','
     * between the thousands: (1234.56f, 1, true) gives "1,234.6".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.US, (separateThousands ? "%,." : "%.") + digitCount + "f", number);
    }
}
