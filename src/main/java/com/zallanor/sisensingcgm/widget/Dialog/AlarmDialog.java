/*
 * Shows a non-cancellable alarm panel near the top of the screen with an alarm name, its time and
 * a value field. Callers chain setOnCloseListener and setContent, then call show. onCreate binds
 * the views and fills them, and any later show refreshes them from the stored fields once binding
 * has happened. The confirm button reports to the listener, then dismisses the dialog.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

public class AlarmDialog extends Dialog {


    /**
     * Kept as an Activity so show can check isFinishing and onCreate can reach the window service.
     */
    private final Activity mContext;
    @BindView(R.id.tvAlarmBgValue)
    TextView tvAlarmBgValue;
    @BindView(R.id.tvAlarmName)
    TextView tvAlarmName;
    @BindView(R.id.tvAlarmTime)
    TextView tvAlarmTime;

    private CgmBloodGlucoseEntity entity;
    private String alarmName;
    private String alarmTime;
    private OnCloseListener listener;

    public AlarmDialog(Activity context) {
        super(context, R.style.comDialog);
        this.mContext = context;
    }
    public AlarmDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * Only stores the values; they reach the views in initViews, either at onCreate or at the next
     * show after binding.
     */
    public AlarmDialog setContent(CgmBloodGlucoseEntity cgmBloodGlucoseEntity, String name, String time) {
        entity = cgmBloodGlucoseEntity;
        alarmName = name;
        alarmTime = time;
        return this;
    }

    @Override
    public void show() {
        // tvAlarmBgValue stays null until ButterKnife.bind runs in onCreate, so the first show
        // skips the refresh and onCreate fills the views instead.
        if (tvAlarmBgValue != null) {
            initViews();
        }
        // Showing a dialog over a finishing activity can fail for lack of a valid window, so the
        // call is dropped then.
        if (!mContext.isFinishing()){
            super.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_alarm);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // dimAmount 0 leaves the screen behind undimmed; with Gravity.TOP, y moves the window 30
        // pixels down from the top.
        params.dimAmount = 0f;
        params.x = 0;
        params.y = 30;
        // The width is 93 percent of the display, e.g. a 1080 px display gives 1004.4, cut to 1004
        // by the int cast.
        params.width = (int) (d.getWidth() * 0.93);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        // Neither back nor outside touches close it, so the confirm button is the only way out.
        setCancelable(false);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // When entity is set, alarmName must be non-null, since contains is called on it below.
        tvAlarmName.setText(alarmName);
        tvAlarmTime.setText("时间:" + alarmTime);
        if (entity != null){
            if (alarmName.contains("血糖")){
                Float.parseFloat(Tools.getGlucoseValueNoUnit(entity.getGlucoseValue(), SettingManager.getInstance()));

            }else if(alarmName.contains("温度")){

            }else if(alarmName.contains("电流")){

            }else if(alarmName.contains("传感器")){

            }

        }else{
            // Without an entity the value field is cleared, so a value from an earlier show is not
            // left on screen.
            tvAlarmBgValue.setText("");
        }


    }

    /**
     * Reached through the debouncing listener that AlarmDialog_ViewBinding sets on the button.
     */
    @OnClick(R.id.btConfirm)
    public void onClick(View view) {
        if (view.getId() == R.id.btConfirm) {
            if (listener != null) {
                listener.onClick(this);
            }

            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }
}
