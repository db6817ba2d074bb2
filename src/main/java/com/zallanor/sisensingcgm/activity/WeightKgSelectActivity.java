/*
 * Lets the user choose a body weight on a ruler. The ruler starts at 60, and each value change is
 * echoed into tvWeightKg through the listener registered in init.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.widget.RulerView;

public class WeightKgSelectActivity extends BaseActivity implements RulerView.OnValueChangedListener {


    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.rulerViewKg)
    RulerView rulerViewKg;
    @BindView(R.id.tvWeightKg)
    TextView tvWeightKg;
    @Override
    protected void init() {
        // The listener is registered after the initial value is set.
        rulerViewKg.setCurrentValue(60);
        rulerViewKg.setOnValueChangedListener(this);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_kg_select;
    }
    /**
     * Only the back icon has a case here, and tapping it closes the screen.
     */
    @OnClick({R.id.iv_loginBack,R.id.btConfirm})
    void doClick(View view){
        switch (view.getId()) {
            case R.id.iv_loginBack:
                finish();
                break;
        }
    }

    /**
     * String.valueOf on a float always shows a decimal part, so 60 is displayed as "60.0".
     */
    @Override
    public void onValueChanged(float value) {
        tvWeightKg.setText(String.valueOf(value));
    }
}
