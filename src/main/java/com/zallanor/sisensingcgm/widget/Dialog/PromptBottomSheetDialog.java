/*
 * Wraps a Material bottom sheet that shows a title and a content text. The constructor only looks
 * up the default display. builder() must be called next, because it inflates the layout, finds
 * both text views and creates the sheet, and every setter and show() use fields it sets. Each
 * setter returns this, so calls chain as new
 * PromptBottomSheetDialog(ctx).builder().setTitle(t).setContent(c).show().
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallanor.sisensingcgm.R;

/**
 * 底部弹出的提示框
 */
public class PromptBottomSheetDialog {
    /**
     * Null until builder() runs; the setters and show() dereference it.
     */
    private BottomSheetDialog dialog;

    private final Context context;
    /**
     * Read once in builder() to stretch the inflated view to the display width.
     */
    private final Display display;
    private TextView txt_title;
    private TextView tvContent;

    public PromptBottomSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PromptBottomSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_prompt_bottom_sheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // Both views come from the view inflated here, so each builder() call replaces them along
        // with the sheet.
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        tvContent = (TextView) view.findViewById(R.id.tvContent);

        // 定义Dialog布局和参数
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);

        return this;
    }

    public PromptBottomSheetDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }
    public PromptBottomSheetDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public PromptBottomSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PromptBottomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

}
