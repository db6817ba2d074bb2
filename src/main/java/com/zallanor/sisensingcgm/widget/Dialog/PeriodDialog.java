/*
 * Lets the user tick any of four checkboxes in a bottom dialog and reports the choice as a
 * four-slot int array. onCreate creates drugTime, prefills it and the checkboxes from the periods
 * string, and onCheckedChanged then keeps the array in step with the boxes. Tapping the close view
 * passes the dialog itself and drugTime to the listener without dismissing, so the listener
 * decides whether to close.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;

public class PeriodDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cbLunch)
    CheckBox cbLunch;
    @BindView(R.id.cbBreakfast)
    CheckBox cbBreakfast;
    @BindView(R.id.cbDinner)
    CheckBox cbDinner;
    @BindView(R.id.cbBeforeSleep)
    CheckBox cbBeforeSleep;
    /**
     * Period numbers joined by '、', e.g. "1、3"; null or empty leaves every box unchecked.
     */
    private final String periods;
    private OnCloseListener listener;
    /**
     * Slot i holds i+1 when its box is checked and -1 otherwise, with the slots in the order
     * cbBreakfast, cbLunch, cbDinner, cbBeforeSleep.
     */
    private int[] drugTime;

    public interface OnCloseListener {
        void onClick(Dialog dialog, int[] drugTime);
    }

    public PeriodDialog(Context context, String periods) {
        super(context, R.style.ActionSheetDialogStyle);
        this.periods = periods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_period);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (d.getWidth() * 1.0);
        lp.height = (int) (d.getHeight() * 0.35);
        window.setAttributes(lp);
        // The listeners are attached before initDrugTime, so its setChecked calls also fire
        // onCheckedChanged, which writes the same values again.
        cbBreakfast.setOnCheckedChangeListener(this);
        cbLunch.setOnCheckedChangeListener(this);
        cbDinner.setOnCheckedChangeListener(this);
        cbBeforeSleep.setOnCheckedChangeListener(this);

        // Must exist before initDrugTime and before any box changes, because both write into it;
        // every slot starts at -1 (unchecked).
        drugTime = new int[]{-1, -1, -1, -1};
        initDrugTime();
    }

    private void initDrugTime() {
        if (!TextUtils.isEmpty(periods)) {
            String[] split = periods.split("、");
            for (int i = 0; i < split.length; i++) {
                // Throws NumberFormatException for a part that is not a number, and numbers
                // outside 1 to 4 match no case and are ignored. Example: "1、3" yields {1, -1, 3,
                // -1} with cbBreakfast and cbDinner checked.
                int i1 = Integer.parseInt(split[i]);
                switch (i1) {
                    case 1:
                        drugTime[0] = 1;
                        cbBreakfast.setChecked(true);
                        break;
                    case 2:
                        drugTime[1] = 2;
                        cbLunch.setChecked(true);
                        break;
                    case 3:
                        drugTime[2] = 3;
                        cbDinner.setChecked(true);
                        break;
                    case 4:
                        drugTime[3] = 4;
                        cbBeforeSleep.setChecked(true);
                        break;
                }
            }
        }
    }


    @OnClick(R.id.tvCloseD)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCloseD:
                if (listener != null) {
                    // Passes the dialog's own array, so ticks made after this call still change
                    // what the listener holds.
                    listener.onClick(this, drugTime);
                }
                break;
        }
    }

    public PeriodDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking resets the slot to -1, so the array always mirrors the current state of the
        // boxes.
        switch (buttonView.getId()) {
            case R.id.cbBreakfast:
                if (isChecked) {
                    drugTime[0] = 1;
                } else {
                    drugTime[0] = -1;
                }
                break;
            case R.id.cbLunch:
                if (isChecked) {
                    drugTime[1] = 2;
                } else {
                    drugTime[1] = -1;
                }
                break;
            case R.id.cbDinner:
                if (isChecked) {
                    drugTime[2] = 3;
                } else {
                    drugTime[2] = -1;
                }
                break;
            case R.id.cbBeforeSleep:
                if (isChecked) {
                    drugTime[3] = 4;
                } else {
                    drugTime[3] = -1;
                }
                break;
            default:
                break;
        }
    }
}
