/*
 * Starts and stops the alarm ringtone and vibration through static state shared by both methods:
 * play first cancels any running alarm, then starts the sound and, for way 2, a looping vibration,
 * and schedules STOP on the given handler; cancel stops whatever is set and removes the pending
 * STOP.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;

/**
 * 预警铃声与震动。报警方式见 SettingManager 的 ALARM_WAY：0-无，1-铃声，2-铃声加震动。
 */
public class BeeAndVibrateManager {

    // 震动节奏：停 0.5 秒、震 1 秒，循环
    private static final long[] VIBRATE_PATTERN = {500, 1000};
    /**
     * Sound and vibration end on their own after 270000 ms, when MonitorUtil's alarm box also
     * closes itself; confirming the alarm ends them earlier.
     */
    private static final long ALARM_DURATION = 270000L;

    private static Ringtone ringtone;
    private static Vibrator vibrator;
    private static Handler handler;
    /**
     * A single fixed Runnable, so removeCallbacks in cancel finds the exact callback that play
     * posted.
     */
    private static final Runnable STOP = BeeAndVibrateManager::cancelBeeAndVibrate;

    public static void playBeeAndVibrate(Activity activity, Handler mHandler, int alarmWay) {
        // A new alarm replaces the one still sounding.
        cancelBeeAndVibrate();
        if (alarmWay <= 0) {
            return;
        }
        ringtone = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            // setLooping exists only from API 28, so older versions keep the ringtone's own
            // playback behaviour.
            if (Build.VERSION.SDK_INT >= 28) {
                ringtone.setLooping(true);
            }
            ringtone.play();
        }
        if (alarmWay == 2) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Repeat index 0 loops the whole pattern until cancel is called.
                vibrator.vibrate(VIBRATE_PATTERN, 0);
            }
        }
        handler = mHandler;
        // With a null handler nothing is scheduled, so the alarm runs until cancelBeeAndVibrate is
        // called.
        if (handler != null) {
            handler.postDelayed(STOP, ALARM_DURATION);
        }
    }

    public static void cancelBeeAndVibrate() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (handler != null) {
            handler.removeCallbacks(STOP);
            handler = null;
        }
    }
}
