/*
 * Limits an input field to numbers between the two bounds with at most one decimal digit. filter
 * builds the text the edit would produce and accepts it by returning null, or rejects it by
 * returning "", including when the text does not parse as a number.
 */
package com.zallanor.sisensingcgm.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Float.valueOf(min);
        this.max = Float.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A lone "." typed into an empty field is replaced with "0.".
            if (source.equals(".") && dest.toString().length() == 0) return "0.";
            // 只允许一位小数
            String text = dest.toString().substring(0, dstart) + source.subSequence(start, end)
                    + dest.toString().substring(dend);
            if (text.contains(".")) {
                int len = text.indexOf(".");
                // The part from the dot onward may have at most 2 characters: "12.3" gives ".3"
                // and passes, but "12.34" gives ".34" and is rejected.
                if (text.substring(len).length() > 2) return "";
            }
            float input = Float.valueOf(text);
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (Exception nfe) {
            // 非数字输入被拒绝
        }
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        // The bounds may come in either order: a filter built as (10, 2) accepts 5 and rejects 11.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
