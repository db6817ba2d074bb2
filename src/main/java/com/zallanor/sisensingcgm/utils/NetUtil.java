/*
 * Sorts the active network connection into three codes: none, mobile, or any other connected type,
 * which is reported as Wi-Fi. Each call reads ConnectivityManager afresh and keeps no state.
 */
package com.zallanor.sisensingcgm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;   // 无网络
    public static final int NETWORK_MOBILE = 0;  // 移动网络
    public static final int NETWORK_WIFI = 1;    // WIFI

    /**
     * 当前网络状态：NETWORK_NONE、NETWORK_MOBILE 或 NETWORK_WIFI（以太网等其它连接也记为 WIFI）
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both end in NETWORK_NONE below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }
}
