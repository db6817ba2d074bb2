/*
 * Relays connectivity broadcasts to one listener: onReceive keeps only CONNECTIVITY_ACTION, asks
 * NetUtil for the current state and passes that int on.
 */
package com.zallanor.sisensingcgm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zallanor.sisensingcgm.utils.NetUtil;

/**
 * 网络变化广播：每次连接变化把 NetUtil.getNetWorkState 的结果交给监听者。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held; setting another replaces it, and null stops forwarding.
     */
    private NetChangeListener listener;

    public void setOnNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a missing listener are ignored, so the receiver may be registered
        // before a listener is set.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && listener != null) {
            listener.onChangeListener(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetChangeListener {
        /**
         * @param status NetUtil.NETWORK_NONE、NETWORK_MOBILE 或 NETWORK_WIFI
         */
        void onChangeListener(int status);
    }
}
