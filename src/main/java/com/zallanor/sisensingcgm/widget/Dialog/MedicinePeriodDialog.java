/*
 * Shows a bottom-anchored dialog whose tappable rows each report a fixed text label through
 * OnCloseListener and then close it. onCreate sets the layout, binds the clicks with ButterKnife
 * and sizes the window. The bound handler maps the tapped view's id to a label, calls the listener
 * if one is set, and dismisses. The listener is read only at click time, so it can be set before
 * or after the dialog is shown.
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

public class MedicinePeriodDialog extends Dialog {
    private final Context mContext;
    /**
     * Optional: when it is null, a tap still dismisses the dialog but nothing is reported.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(String type);
    }

    public MedicinePeriodDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medicine_period);
        setCanceledOnTouchOutside(true);
        // Must come after setContentView, because binding looks up the clickable views under the
        // window's decor view, which holds them only once the layout is set.
        ButterKnife.bind(this);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.x = 0;
        lp.y = 0;
        // The window takes the full display width and 35% of its height, truncated to int; a
        // 1080x1920 display gives a 1080x672 px window.
        lp.width = (int) (d.getWidth() * 1.0);
        lp.height = (int) (d.getHeight() * 0.35);
        window.setAttributes(lp);
    }

    @OnClick({R.id.tvCloseD, R.id.rlEmptyStomach, R.id.rlAfterMeal, R.id.rlAtNight, R.id.rlBedtime})
    void onClick(View view) {
        // The close case reports des without assigning it, so the listener can tell a plain close
        // from a picked row.
        String des = "";
        switch (view.getId()) {
            case R.id.tvCloseD:
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlEmptyStomach:
                // Each row sends its own fixed label and then dismisses; the rlEmptyStomach row
                // sends "早上".
                des = "早上";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlAfterMeal:
                des = "中午";
                if (listener != null) {
                    listener.onClick(des);
                }
                dismiss();
                break;
            case R.id.rlAtNight:
                des = "晚上";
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
