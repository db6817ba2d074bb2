/*
 * Shows the stored alarm mode and the high and low alarm limits from settingManager and writes
 * each change straight back to it. init checks the radio button whose child index equals the
 * stored mode, then starts listening for changes, and prints both limits. A tap on a limit row
 * opens a DefaultValueDialog; a confirmed value is stored and both limits are printed again
 * through showLimits.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.Dialog.DefaultValueDialog;

/**
 * Alarm settings: how an alarm sounds (the radio buttons in ALARM_WAY order: none, sound, sound
 * and vibration) and the high and low glucose limits (mmol/L) the monitor warns at. Every change
 * is stored at once and used by the next reading.
 */
public class AlarmSetActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rgAlarmWay)
    RadioGroup rgAlarmWay;
    @BindView(R.id.tvHighValue)
    TextView tvHighValue;
    @BindView(R.id.tvLowValue)
    TextView tvLowValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.alarmSet);
        ((RadioButton) rgAlarmWay.getChildAt(settingManager.getAlarmWay())).setChecked(true);
        // The listener is attached only after the first check, so restoring the saved mode does
        // not fire onCheckedChanged and write the same value back.
        rgAlarmWay.setOnCheckedChangeListener(this);
        showLimits();
    }

    private void showLimits() {
        // Both rows are redrawn together from settingManager, so each dialog callback only has to
        // store its value and call this.
        tvHighValue.setText(Tools.getGlucoseValue(settingManager.getAimHigh(), settingManager));
        tvLowValue.setText(Tools.getGlucoseValue(settingManager.getAimLow(), settingManager));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the checked button's position among the group's children, not its view id;
        // checking the third child, for example, stores 2.
        settingManager.setAlarmWay(group.indexOfChild(group.findViewById(checkedId)));
    }

    @OnClick({R.id.tv_loginBack, R.id.rlHighValue, R.id.rlLowValue})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlHighValue:
                new DefaultValueDialog(this, "高血糖报警值", (value, isChange) -> {
                    if (isChange) {
                        settingManager.setAimHigh(value);
                        showLimits();
                    }
                }).setValue(settingManager.getAimHigh(), 6.0F, 25.0F).show();
                break;
            case R.id.rlLowValue:
                new DefaultValueDialog(this, "低血糖报警值", (value, isChange) -> {
                    if (isChange) {
                        settingManager.setAimLow(value);
                        showLimits();
                    }
                }).setValue(settingManager.getAimLow(), 2.2F, 6.0F).show();
                break;
        }
    }
}
