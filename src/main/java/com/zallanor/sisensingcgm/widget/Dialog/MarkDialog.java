/*
 * Shows a blood glucose reading in a transparent dialog pinned to the top of the screen that
 * closes itself after 15 seconds. builder must run before any other method, since it creates the
 * dialog and the text views that setEntity, setCancelable and setCanceledOnTouchOutside use
 * directly. show cancels any pending auto-close, shows the dialog again, and posts a new close on
 * a main-thread handler. dismiss removes that pending close as well.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

public class MarkDialog {
    private final Context mContext;
    private TextView tvGlucoseValue;
    private TextView tvUnit;
    private TextView tvDate;
    private Dialog dialog;
    private final Display display;
    /**
     * Bound to the main looper, so the auto-close runs on the UI thread whichever thread called
     * show.
     */
    private final Handler handler;

    public MarkDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        handler = new Handler(Looper.getMainLooper());
    }


    @SuppressWarnings("deprecation")
    public MarkDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_top_mark_view, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        tvGlucoseValue = view.findViewById(R.id.tvGlucoseValue);
        tvUnit = view.findViewById(R.id.tvUnit);
        tvDate = view.findViewById(R.id.tvDate);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.dialogStyleMark);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Pinned to the top-left at full display width and 30% of the height, so a 2400 px tall
        // display gives a 720 px dialog.
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (display.getWidth() * 1.0);    // 宽度为屏幕宽度
        lp.height = (int) (display.getHeight() * 0.3); // 高度为屏幕高度的 30 %

        dialogWindow.setAttributes(lp);

        // 设置状态栏颜色
        configureWindow();
        // Outside taps close the dialog by default; callers can change this after builder returns.
        setCanceledOnTouchOutside(true);
        return this;
    }

    private void configureWindow() {
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // From Lollipop on, the layout flags let content draw under a transparent status bar. On
        // API 28 and above it may also extend into the display cutout on the short edges. Older
        // versions use the translucent status bar flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public MarkDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MarkDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MarkDialog setEntity(CgmBloodGlucoseEntity entity) {
        SettingManager instance = SettingManager.getInstance();
        // The value is formatted without a unit using the current settings; the unit comes
        // separately from SettingManager.
        tvGlucoseValue.setText(Tools.getGlucoseValueNoUnit(entity.getGlucoseValue(), instance));
        tvUnit.setText(instance.getGlucoseUnit());
        tvDate.setText(DateUtil.timestampToDateYYMMDDHHMM(entity.getProcessedTimeMills()));
        return this;
    }

    public boolean isShowing(){
        if (dialog !=null){
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss(){
        // Cancels the pending auto-close and closes the dialog window.
        if (handler !=null && mRunnable !=null){
            handler.removeCallbacks(mRunnable);
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Removing the old callback first keeps at most one close pending. A second show 10 s after
     * the first resets the timer, so the dialog stays open 15 s from the second call. A dialog
     * that is already showing is dismissed and shown again.
     */
    public void show() {
        try {
            if (handler != null && mRunnable !=null){
                handler.removeCallbacks(mRunnable);
            }
            if (dialog != null) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                dialog.show();
            }
            if (handler !=null ){
                // 15 * 1000 ms is 15 seconds.
                handler.postDelayed(mRunnable,15 * 1000);
            }
        } catch (Exception e) {
            // Any exception from dismissing, showing or posting is printed and swallowed, so show
            // never throws.
            e.printStackTrace();
        }
    }

    /**
     * Declared after the methods but set up when the object is built, so it is already in place
     * when builder, show or dismiss first run.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (dialog !=null){
                dialog.dismiss();
            }
        }
    };
}
