/*
 * Lets the user pick a glucose value on a RulerView in the unit chosen in settings, while the
 * value itself is held in mmol/L. setValue must be called before show, since onCreate reads the
 * stored current, min and max to set up the ruler. Each ruler change updates currentValue and the
 * text field. Submit or cancel report currentValue to the listener with a flag, then dismiss.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.RulerView;

public class DefaultValueDialog extends Dialog implements RulerView.OnValueChangedListener {

    private final SettingManager settingManager = SettingManager.getInstance();
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tvDefaultVale)
    TextView tvDefaultVale;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rulerView)
    RulerView rulerView;

    private final OnCloseListener listener;
    private final String title;
    private float currentValue;
    private float maxValue;
    private float minValue;
    /**
     * Read once in the constructor, so a unit change made while this dialog exists is not picked
     * up.
     */
    private final String unit;

    public DefaultValueDialog(Context context, String title, OnCloseListener listener) {
        super(context, R.style.comDialog);
        this.listener = listener;
        this.title = title;
        unit = settingManager.getGlucoseUnit();
    }

    /**
     * All three values are taken in mmol/L; onCreate converts them when the unit is mg/dL.
     */
    public Dialog setValue(float value, float min, float max){
        currentValue = value;
        minValue = min;
        maxValue = max;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_value);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        rulerView.setOnValueChangedListener(this);
        tvUnit.setText(unit);
        tvTitle.setText(title);
        // Any unit string other than "mg/dL" is treated as mmol/L.
        if (unit.equals("mg/dL")){
            tvDefaultVale.setText(String.valueOf(Tools.mmol2mg(currentValue)));
            rulerView.setValue(Tools.mmol2mg(minValue),Tools.mmol2mg(maxValue),Tools.mmol2mg(currentValue),0.1f,10);
            rulerView.setCurrentValue(Tools.mmol2mg(currentValue));
        }else{
            tvDefaultVale.setText(String.valueOf(currentValue));
            rulerView.setValue(minValue,maxValue,currentValue,0.1f,10);
            rulerView.setCurrentValue(currentValue);
        }


    }

    @OnClick({R.id.submit, R.id.cancel})
    public void onClick(View view) {
        int res = view.getId();

        if (res == R.id.submit) {
            if (listener != null) {
                // The flag tells the listener whether to apply the value. On cancel, currentValue
                // still includes any ruler movement made before cancelling.
                listener.onClick(currentValue,true);
            }
            dismiss();
        } else if (res == R.id.cancel) {
            if (listener != null) {
                listener.onClick(currentValue,false);
            }
            dismiss();
        }

    }

    @Override
    public void onValueChanged(float value) {
        // The ruler runs in the shown unit; currentValue stays in mmol/L like setValue's.
        this.currentValue = unit.equals("mg/dL") ? Tools.mg2mmol(value) : value;
        // The text is rebuilt from the stored mmol/L value, converted back to mg/dL when that unit
        // is shown.
        if (unit.equals("mg/dL")){
            tvDefaultVale.setText(String.valueOf(Tools.mmol2mg(currentValue)));
        }else{
            tvDefaultVale.setText(String.valueOf(currentValue));

        }
    }

    public interface OnCloseListener {
        void onClick(float value, boolean isChange);
    }
}
