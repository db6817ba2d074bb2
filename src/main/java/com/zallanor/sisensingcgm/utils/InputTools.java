/*
 * Hides the soft keyboard of the window that holds the given view, through utilcode's
 * KeyboardUtils.
 */
package com.zallanor.sisensingcgm.utils;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 软键盘工具
 */
public class InputTools {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void HideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
