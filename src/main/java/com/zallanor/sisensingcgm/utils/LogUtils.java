package com.zallanor.sisensingcgm.utils;

import android.util.Log;

/**
 * 日志工具，setDebug(false) 后不再输出。LogUtil 是同一个类的另一个名字。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (debug) {
            // valueOf: a null message (e.g. from Throwable.getMessage()) logs as "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
