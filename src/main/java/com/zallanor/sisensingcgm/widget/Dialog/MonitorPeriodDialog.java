/*
 * Presents a bottom dialog of period rows; tapping one hands its fixed text label to
 * OnCloseListener and closes the dialog. onCreate inflates the layout, binds the five clickable
 * views through ButterKnife and sizes the window. onClick translates the view id into a label and
 * notifies the listener if present, then dismisses. The listener can be attached at any time
 * before a tap, since only onClick reads it.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;

public class MonitorPeriodDialog extends Dialog {
    private final Context mContext;
    /**
     * May stay null; the dialog then still closes on a tap but reports nothing.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(String type);
    }

    public MonitorPeriodDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_monitor_period);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because the clickable views are looked up under the
        // window's decor view, which is empty until the layout is set.
        ButterKnife.bind(this);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (d.getWidth() * 1.0);
        // The window size is derived from the display: full width and 35% of its height,
        // truncated, e.g. 1080x672 px on a 1080x1920 display.
        lp.height = (int) (d.getHeight() * 0.35);
        window.setAttributes(lp);
    }

    @OnClick({R.id.tvCloseD, R.id.rlEmptyStomach, R.id.rlAfterMeal, R.id.rlAtNight, R.id.rlBedtime})
    void onClick(View view) {
        // The close case passes des without assigning it, unlike every row case, which assigns its
        // own label first.
        String des = "";
        switch (view.getId()) {
            case R.id.tvCloseD:
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlEmptyStomach:
                // Rows send fixed labels: rlEmptyStomach gives "空腹" and rlAfterMeal gives "餐后",
                // and each then dismisses.
                des = "空腹";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlAfterMeal:
                des = "餐后";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlAtNight:
                des = "夜间";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlBedtime:
                des = "睡前";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            default:
                break;
        }


    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }
}
