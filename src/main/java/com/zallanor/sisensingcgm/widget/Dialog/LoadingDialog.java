/*
 * Builds a full-screen loading dialog from a layout and keeps its tip text view in a static field,
 * so a later call can change the message. Each createLoadingDialog call replaces that static
 * reference, so setTipTextView only updates the most recently created dialog.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

/**
 * 加载动画转圈dialog
 */
public class LoadingDialog {

    private static TextView tipTextView;

    public static Dialog createLoadingDialog(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mdroid_load_dialog, null);// 得到加载view

        tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

        // The text and visibility are set only for a non-empty message; a null or empty message
        // leaves the layout's defaults in place.
        if (!TextUtils.isEmpty(message)) {
            tipTextView.setText(message);// 设置加载信息
            tipTextView.setVisibility(View.VISIBLE);
        }

        Dialog loadingDialog = new Dialog(context, R.style.dialogStyle);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);// 点击空白区域不能取消动画
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;

    }

    /**
     * Does nothing until createLoadingDialog has run at least once.
     */
    public static void setTipTextView(String msg) {
        if (tipTextView != null){
            tipTextView.setText(msg);
        }
    }


}
