/*
 * Broadcast receiver whose onReceive only compares the incoming action with the time-zone-changed
 * action and acts on neither outcome.
 */
package com.zallanor.sisensingcgm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DateTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction());
    }
}
