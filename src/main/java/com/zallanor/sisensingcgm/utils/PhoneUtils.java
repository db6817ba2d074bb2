package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 手机相关工具
 */
public class PhoneUtils {

    /**
     * Makers whose phones the app has been tested on (lower case, as in Build.MANUFACTURER). Other
     * phones see the self-test notice before login.
     */
    private static final List<String> TESTED_MANUFACTURERS = Arrays.asList(
            "huawei", "honor", "xiaomi", "oppo", "vivo", "samsung");

    /**
     * 当前手机是否为已测试机型
     */
    public static boolean hasBeenTested() {
        return TESTED_MANUFACTURERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ENGLISH));
    }

    /**
     * 刘海屏适配：允许内容延伸到短边的刘海区域（Android 9.0 起）
     */
    public static void compatibleShotEdgesScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 系统字体缩放比例
     */
    public static float getFontSize(Activity activity) {
        return activity.getResources().getConfiguration().fontScale;
    }
}
