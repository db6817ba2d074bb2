/*
 * Settings page for glucose display. It shows the stored unit, lets the user switch between mmol/L
 * and mg/dL, opens finger-blood calibration entry, and starts a data export. Clicks reach doClick
 * through the bound views. A unit change is saved to settingManager, shown in tvUnit, and
 * announced both to the app widget by broadcast and to the rest of the app as an EventBus string
 * event.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.utils.ExcelUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class GlucoseParamsActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glucose_params;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("血糖参数");
        // The label shows the exact string settingManager holds, which is the same string the unit
        // choices compare against.
        tvUnit.setText(settingManager.getGlucoseUnit());
    }

    @OnClick({
            R.id.tv_loginBack,
            R.id.rlUnit,
            R.id.rlCalibration,
            R.id.rlDataExport
    })
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlUnit:
                changeBloodGlucoseParam();
                break;
            case R.id.rlCalibration:
                startActivity(AddFingerBloodDetailActivity.class);
                break;
            case R.id.rlDataExport:
                ExcelUtils.excelExport(GlucoseParamsActivity.this, promptDialog);
                break;
        }
    }

    /**
     * Opens an action sheet with one item per unit. Each item acts only when the stored unit
     * differs, so picking the current unit sends no broadcast and posts no event. The setting is
     * saved before the broadcast and the event go out, so any receiver that reads settingManager
     * sees the new unit.
     */
    private void changeBloodGlucoseParam() {
        new ActionSheetDialog(this).builder()
                .setTitle(getString(R.string.selectGlucoseUnit))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("mmol/L", ActionSheetDialog.SheetItemColor.Black, (which) -> {
                    if (!settingManager.getGlucoseUnit().equals("mmol/L")) {
                        settingManager.setGlucoseUnit("mmol/L");
                        tvUnit.setText("mmol/L");
                        Utils.sendAppWidgetBroadcast(this, BLEConstant.ACTION_UNIT_SWITCH, null);
                        // The event is a plain String, so it reaches String subscribers on the
                        // default bus.
                        EventBus.getDefault().post("GLUCOSE_UNIT_SWITCH");
                    }
                })
                .addSheetItem("mg/dL", ActionSheetDialog.SheetItemColor.Black, (which) -> {
                    if (!settingManager.getGlucoseUnit().equals("mg/dL")) {
                        settingManager.setGlucoseUnit("mg/dL");
                        tvUnit.setText("mg/dL");
                        Utils.sendAppWidgetBroadcast(this, BLEConstant.ACTION_UNIT_SWITCH, null);
                        EventBus.getDefault().post("GLUCOSE_UNIT_SWITCH");
                    }
                }).show();
    }

}
