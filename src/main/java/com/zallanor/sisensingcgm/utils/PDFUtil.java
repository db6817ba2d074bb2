/*
 * Formats report table cells, showing "--" for a null or empty value.
 */
package com.zallanor.sisensingcgm.utils;

import android.text.TextUtils;

/**
 * 报告表格取值
 */
public class PDFUtil {

    /**
     * 空值显示为 "--"
     */
    public static String getString(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
