/*
 * Writes debug and error messages to Logcat under one tag. While settings hold a sensor name, it
 * also appends each message to that sensor's log file under the app's external files, prefixed D
 * or E and time-stamped by FileUtils.appendLine. One static flag switches both outputs off
 * together.
 */
package com.zallanor.sisensingcgm.utils;

import android.content.Context;
import android.util.Log;

import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.utils.utils.FileUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import java.io.File;

/**
 * 日志工具，setDebug(false) 后不再输出。LogUtil 是同一个类的另一个名字。
 * 连着传感器时每条日志也记进该传感器的日志文件 externalFiles/log/android_01.02.05.12_<蓝牙名>.log（设备列表上传的就是它）。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Starts true, so messages are written until setDebug(false) is called.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
            toFile("D " + msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            // valueOf: a null message (e.g. from Throwable.getMessage()) logs as "null".
            Log.e(TAG, String.valueOf(msg));
            toFile("E " + msg);
        }
    }

    private static void toFile(String line) {
        Context context = SibApplication.getAppContext();
        // A missing application context gives an empty name, so the check below skips the file
        // write and the context is never used while null.
        String bleName = context == null ? "" : SettingManager.getInstance().getBleName();
        if (!bleName.isEmpty()) {
            FileUtils.appendLine(new File(context.getExternalFilesDir("log"), "android_01.02.05.12_" + bleName + ".log"), line);
        }
    }
}
