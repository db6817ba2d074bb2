/*
 * Lets the user fill in one bolus record for an insulin pump treatment plan and send it to the
 * server. A record holds one or more bolus types, a total dose, an infusion mode with its
 * normal-wave and square-wave parts, an eating-time offset and remarks. init wires the label
 * pickers and text watchers, then initPumpDetail either fills the form from a record passed in the
 * intent (edit) or starts a blank record (add). The fields infusionMode and pumpPlanBean carry
 * state between the pickers, the watcher and the save path, and setEnable gates the save button
 * after each change. On save, assignCgmInsulin copies the form into pumpPlanBean, which the update
 * or add call sends and then returns to the caller as the activity result.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import com.zallanor.sisensingcgm.utils.InputFilterMinMax;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.widget.Dialog.PromptBottomSheetDialog;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class AddPumpPlanDetailActivity extends BaseActivity implements TextWatcher {
    /**
     * Set only when a record arrives under PARAM_UPDATE_PUMP, and decides on save whether the
     * update call or the add call is used.
     */
    private boolean isFromBehaviorInsulinActivity = false;
    /**
     * Stays -1 until a mode is picked or loaded; setEnable keeps save disabled while it is not
     * above 0, and afterTextChanged does no syncing for -1.
     */
    private int infusionMode = -1;//输注方式 1.常规波，2.双波，3.方波，4.其他
    private int periodType = -1;//大剂量类型 1早餐 2午餐 3晚餐 4加餐/补打 5校正

    /**
     * Id of the record being edited, written back onto pumpPlanBean just before the update call;
     * on the add path it stays 0 and is not used.
     */
    private int drugId;
    /**
     * The record the form is loaded from and saved into; initPumpDetail makes sure it is non-null,
     * creating an empty one on the add path.
     */
    private TreatmentPumpPlanBean.DataBean.RecordsBean pumpPlanBean;


    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.labelsViewWay)
    LabelsView labelsViewWay;
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.etPumpDose)
    EditText etPumpDose;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvDose)
    TextView tvDose;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.etConventionalWaveDose)
    EditText etConventionalWaveDose;
    @BindView(R.id.etSquareWaveDose)
    EditText etSquareWaveDose;
    @BindView(R.id.etSquareWaveTime)
    EditText etSquareWaveTime;
    @BindView(R.id.tvConventionalWaveDose)
    TextView tvConventionalWaveDose;
    @BindView(R.id.tvSquareWaveDose)
    TextView tvSquareWaveDose;
    @BindView(R.id.tvSquareWaveTime)
    TextView tvSquareWaveTime;
    @BindView(R.id.etEatTime)
    EditText etEatTime;
    @BindView(R.id.tvEatTime)
    TextView tvEatTime;
    @BindView(R.id.tvRemarkNum)
    TextView tvRemarkNum;
    @BindView(R.id.etDRemarks)
    EditText etDRemarks;
    @BindView(R.id.rlInputDirection)
    ConstraintLayout rlInputDirection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pump_plan_detail;
    }

    @Override
    protected void init() {
        // Binding must happen before any of the view fields below are touched.
        ButterKnife.bind(this);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加大剂量详情");
        tvPeriod.setText(UIUtils.getSpan("*大剂量类型"));
        tvDose.setText(UIUtils.getSpan("*注射剂量"));
        tvWay.setText(UIUtils.getSpan("*输注方式"));
        // The three dose fields are limited by InputFilterMinMax to 0..999; square-wave time and
        // eating time get no filter here.
        etPumpDose.setFilters(new InputFilter[]{new InputFilterMinMax(0F, 999F)});
        etConventionalWaveDose.setFilters(new InputFilter[]{new InputFilterMinMax(0F, 999F)});
        etSquareWaveDose.setFilters(new InputFilter[]{new InputFilterMinMax(0F, 999F)});

        // Only the total dose is watched at first; afterTextChanged re-adds this watcher to all
        // four dose and time fields, so after the first run, edits in any of them pass through the
        // same sync and setEnable.
        etPumpDose.addTextChangedListener(this);

        // Ids 1..5 are the stored bolus type codes; initPumpDetail turns each id into a list
        // position by subtracting 1, so this list must stay in id order.
        List<LabelBean> datas = new ArrayList<>();
        //大剂量类型;1=早餐，2=午餐，3=晚餐，4=加餐/补打大剂量，5=校正大剂量
        datas.add(new LabelBean("早餐大剂量", 1));
        datas.add(new LabelBean("午餐大剂量", 2));
        datas.add(new LabelBean("晚餐大剂量", 3));
        datas.add(new LabelBean("加餐/补打大剂量", 4));
        datas.add(new LabelBean("校正大剂量", 5));
        // Each label shows the bean name while the bean itself stays attached as label data, which
        // assignCgmInsulin reads back.
        labelsView.setLabels(datas, (label, position, data) -> {
            return ((LabelBean) data).getName();
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // setEnable does not look at the bolus type, so this click only refreshes the save
                // button.
                periodType = ((LabelBean) data).getId();
                setEnable();
            }

        });

        // Ids 1..4 become infusionMode; initPumpDetail selects position infusionMode - 1, so this
        // list must also stay in id order.
        List<LabelBean> datasWays = new ArrayList<>();
        //输注方式;1=常规波，2=双波，3=方波，4=其他
        datasWays.add(new LabelBean("常规波", 1));
        datasWays.add(new LabelBean("双波", 2));
        datasWays.add(new LabelBean("方波", 3));
        datasWays.add(new LabelBean("其他", 4));
        labelsViewWay.setLabels(datasWays, (label, position, data) -> {
            return ((LabelBean) data).getName();
        });
        labelsViewWay.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                LabelBean bean = (LabelBean) data;
                // Each case sets which dose and time inputs are editable, which captions carry the
                // required asterisk, and which values are copied or cleared for that mode.
                infusionMode = bean.getId();
                switch (bean.getId()) {
                    case 1:
                        tvConventionalWaveDose.setText(UIUtils.getSpan("*注射后常规波剂量"));
                        // Normal wave delivers the whole dose as one part, so the normal-wave dose
                        // takes the total dose.
                        etConventionalWaveDose.setText(etPumpDose.getText().toString());
                        tvSquareWaveDose.setText("方波剂量");
                        tvSquareWaveTime.setText("方波持续时间");
                        tvConventionalWaveDose.setEnabled(true);
                        tvSquareWaveDose.setEnabled(false);
                        tvSquareWaveTime.setEnabled(false);
                        etSquareWaveDose.setEnabled(false);
                        etSquareWaveTime.setEnabled(false);
                        etConventionalWaveDose.setEnabled(true);
                        if (!etPumpDose.getText().toString().isEmpty())
                            etConventionalWaveDose.setText(etPumpDose.getText().toString());
                        break;
                    // Dual wave keeps both parts editable and leaves any values already typed;
                    // their sum is checked against the total only when saving.
                    case 2:
                        tvConventionalWaveDose.setText(UIUtils.getSpan("*注射后常规波剂量"));
                        tvSquareWaveDose.setText(UIUtils.getSpan("*方波剂量"));
                        tvSquareWaveTime.setText(UIUtils.getSpan("*方波持续时间"));
                        tvConventionalWaveDose.setEnabled(true);
                        tvSquareWaveDose.setEnabled(true);
                        tvSquareWaveTime.setEnabled(true);
                        etSquareWaveDose.setEnabled(true);
                        etSquareWaveTime.setEnabled(true);
                        etConventionalWaveDose.setEnabled(true);
                        break;
                    // Square wave clears the normal-wave dose; the total is copied into the
                    // square-wave dose only later, by afterTextChanged, so choosing this mode
                    // alone leaves that field as it was.
                    case 3:
                        tvConventionalWaveDose.setText("注射后常规波剂量");
                        etConventionalWaveDose.setText("");
                        tvSquareWaveDose.setText(UIUtils.getSpan("*方波剂量"));
                        tvSquareWaveTime.setText(UIUtils.getSpan("*方波持续时间"));
                        tvConventionalWaveDose.setEnabled(false);
                        tvSquareWaveDose.setEnabled(true);
                        tvSquareWaveTime.setEnabled(true);
                        etSquareWaveDose.setEnabled(true);
                        etSquareWaveTime.setEnabled(true);
                        etConventionalWaveDose.setEnabled(false);
                        break;
                    // Other mode uses none of the wave fields, so all three are disabled and
                    // emptied.
                    case 4:
                        tvConventionalWaveDose.setText("注射后常规波剂量");
                        tvSquareWaveDose.setText("方波剂量");
                        tvSquareWaveTime.setText("方波持续时间");
                        tvConventionalWaveDose.setEnabled(false);
                        tvSquareWaveDose.setEnabled(false);
                        tvSquareWaveTime.setEnabled(false);
                        etSquareWaveDose.setEnabled(false);
                        etSquareWaveTime.setEnabled(false);
                        etConventionalWaveDose.setEnabled(false);
                        etSquareWaveDose.setText("");
                        etSquareWaveTime.setText("");
                        etConventionalWaveDose.setText("");
                        break;
                }
                // The required fields differ per mode, so the save button is re-evaluated after
                // every mode change.
                setEnable();
            }
        });

        etDRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only updates while the text is at most 200 characters; longer text
                // leaves the last count shown.
                int len = s.toString().length();
                if (len <= 200) {
                    tvRemarkNum.setText(len + "/" + 200);
                }
            }
        });
        // Must run after both pickers have their labels, because it selects labels by position.
        initPumpDetail();
    }

    private void initPumpDetail() {
        // Whether this extra is present decides between edit and add mode for the whole screen.
        pumpPlanBean = getIntent().getParcelableExtra("PARAM_UPDATE_PUMP");
        if (pumpPlanBean != null) {
            isFromBehaviorInsulinActivity = true;
            drugId = pumpPlanBean.getId();
            infusionMode = pumpPlanBean.getInfusionMode();
            try {
                // largeDoseType is a JSON array of id strings, e.g. ["1","3"], which becomes
                // positions 0 and 2. A malformed value is only logged, leaving no type selected
                // while the remaining fields are still filled.
                JSONArray jsonArray = new JSONArray(pumpPlanBean.getLargeDoseType());
                int[] selects = new int[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    selects[i] = Integer.parseInt(jsonArray.get(i).toString()) - 1;
                }
                labelsView.setSelects(selects);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // infusionMode was assigned above, so this setText already fires the watcher with the
            // stored mode; from then on the watcher is on all four fields, and each setText below
            // also passes through afterTextChanged.
            etPumpDose.setText(String.format(Locale.ENGLISH, "%.1f", pumpPlanBean.getDose()));
            // Mode ids 1..4 map to picker positions 0..3.
            labelsViewWay.setSelects(infusionMode - 1);
            // Doses are formatted with one decimal under Locale.ENGLISH so the separator is a dot,
            // which Float.parseFloat in assignCgmInsulin reads back; 2.5 becomes "2.5".
            etConventionalWaveDose.setText(String.format(Locale.ENGLISH, "%.1f", pumpPlanBean.getConventionalWaveDose()));
            etSquareWaveDose.setText(String.format(Locale.ENGLISH, "%.1f", pumpPlanBean.getSquareWaveDose()));
            etSquareWaveTime.setText(String.valueOf(pumpPlanBean.getSquareWaveTime()));
            etEatTime.setText(String.valueOf(pumpPlanBean.getEatTime()));
            if (!TextUtils.isEmpty(pumpPlanBean.getRemarks()))
                etDRemarks.setText(pumpPlanBean.getRemarks());
        } else {
            // Add path: an empty record that assignCgmInsulin fills in on save.
            pumpPlanBean = new TreatmentPumpPlanBean.DataBean.RecordsBean();
        }
    }

    @OnClick({R.id.tv_loginBack, R.id.btSave, R.id.iv_help})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                PromptBottomSheetDialog promptBottomSheetDialog = new PromptBottomSheetDialog(this).builder();
                promptBottomSheetDialog.setTitle("提示");
                promptBottomSheetDialog.setContent("双波=常规波+方波\n选择双波时：\n注射总剂量=常规波剂量+方波剂量");
                promptBottomSheetDialog.show();
                break;
            case R.id.btSave:
                // Dual wave requires total = normal + square within 1e-6. For example, 6.0 against
                // 4.0 + 2.0 passes, but 6.0 against 4.0 + 1.5 shows the dialog and returns before
                // anything is sent. setEnable has already required all three texts to be
                // non-empty.
                if (infusionMode == 2) {
                    // 允许浮点误差
                    if (Math.abs(Double.parseDouble(etPumpDose.getText().toString()) - (Double.parseDouble(etConventionalWaveDose.getText().toString()) + Double.parseDouble(etSquareWaveDose.getText().toString()))) > 1e-6) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("选择双波时：\n注射总剂量=常规波剂量+方波剂量");
                        builder.setPositiveButton("知道了", (dialog, which) -> dialog.dismiss());
                        builder.show();
                        return;
                    }
                }

                // The form is copied into pumpPlanBean before either request is made.
                assignCgmInsulin();
                if (isFromBehaviorInsulinActivity) {
                    // The stored id is put back so the server changes the existing record instead
                    // of creating one.
                    pumpPlanBean.setId(drugId);
                    updateAndPostServer();
                } else {
                    saveAndPostServer();
                }
                break;
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is taken off all four fields so its own setText calls below do not re-enter
        // it; re-adding it afterwards also attaches it to fields that were not watched before.
        etConventionalWaveDose.removeTextChangedListener(this);
        etSquareWaveDose.removeTextChangedListener(this);
        etPumpDose.removeTextChangedListener(this);
        etSquareWaveTime.removeTextChangedListener(this);

        // Normal wave keeps the total and the normal-wave dose equal: whichever field changed (s)
        // is written into both, e.g. typing 3.5 in either one sets the other to 3.5. Carets move
        // to the end because setText resets the selection. Square-wave fields are cleared.
        if (infusionMode == 1) {
            if (!etConventionalWaveDose.getText().toString().equals(etPumpDose.getText().toString())) {
                etPumpDose.setText(s);
                etConventionalWaveDose.setText(s);
                etConventionalWaveDose.setSelection(etConventionalWaveDose.getText().length());
                etPumpDose.setSelection(etPumpDose.getText().length());
            }
            etSquareWaveDose.setText("");
            etSquareWaveTime.setText("");
        } else if (infusionMode == 3) {
            etConventionalWaveDose.setText("");
            if (!etSquareWaveDose.getText().toString().equals(etPumpDose.getText().toString())) {
                etPumpDose.setText(s);
                etSquareWaveDose.setText(s);
                etSquareWaveDose.setSelection(etSquareWaveDose.getText().length());
                etPumpDose.setSelection(etPumpDose.getText().length());
            }
        } else if (infusionMode == 4) {
            etSquareWaveDose.setText("");
            etSquareWaveTime.setText("");
            etConventionalWaveDose.setText("");
        }

        etConventionalWaveDose.addTextChangedListener(this);
        etPumpDose.addTextChangedListener(this);
        etSquareWaveDose.addTextChangedListener(this);
        etSquareWaveTime.addTextChangedListener(this);
        // Runs after the listeners are back, so the button reflects the values just synced.
        setEnable();
    }

    /**
     * Save needs a non-empty total and a chosen mode. Dual wave also needs both doses and the
     * time, and square wave needs its dose and time. Normal wave and other need nothing more, and
     * the bolus type selection is not checked here.
     */
    private void setEnable() {
        if (!TextUtils.isEmpty(etPumpDose.getText().toString()) && infusionMode > 0) {
            if (infusionMode == 2) {
                String conventionalDose = etConventionalWaveDose.getText().toString();
                String waveDose = etSquareWaveDose.getText().toString();
                String waveTime = etSquareWaveTime.getText().toString();
                if (!conventionalDose.isEmpty() && !waveDose.isEmpty() && !waveTime.isEmpty()) {
                    btSave.setEnabled(true);
                } else {
                    btSave.setEnabled(false);
                }
            } else if (infusionMode == 1) {
                btSave.setEnabled(true);
            } else if (infusionMode == 3) {
                String waveDose = etSquareWaveDose.getText().toString();
                String waveTime = etSquareWaveTime.getText().toString();
                if (!waveDose.isEmpty() && !waveTime.isEmpty()) {
                    btSave.setEnabled(true);
                } else {
                    btSave.setEnabled(false);
                }
            } else {
                btSave.setEnabled(true);
            }

        } else {
            btSave.setEnabled(false);
        }
    }


    /**
     * Copies the form into pumpPlanBean in the shapes the server fields use.
     */
    private void assignCgmInsulin() {
        List<Object> selectLabelDatas = labelsView.getSelectLabelData();
        // Sorting by id makes the stored order independent of click order: picking dinner then
        // breakfast still gives ["1","3"] with the names in the same order. The raw Comparator
        // cast is needed because the picker returns List<Object>.
        Collections.sort(selectLabelDatas, (Comparator) (a, b) -> ((LabelBean) a).getId() - ((LabelBean) b).getId());
        JsonArray largeDoseTypeArray = new JsonArray();
        JsonArray desArray = new JsonArray();
        for (int i = 0; i < selectLabelDatas.size(); i++) {
            LabelBean bean = (LabelBean) selectLabelDatas.get(i);
            // Ids are stored as strings, which initPumpDetail reads back with Integer.parseInt.
            largeDoseTypeArray.add(String.valueOf(bean.getId()));
            desArray.add(bean.getName());
        }
        //大剂量类型;1=早餐，2=午餐，3=晚餐，4=加餐/补打大剂量，5=校正大剂量
        pumpPlanBean.setLargeDoseType(largeDoseTypeArray.toString());
        //大剂量类型名称
        pumpPlanBean.setLargeDoseTypeDesc(desArray.toString());
        //总剂量
        pumpPlanBean.setDose(Float.parseFloat(etPumpDose.getText().toString()));
        //1常规波，2双波，3方波，4其他
        pumpPlanBean.setInfusionMode(infusionMode);

        // Empty optional fields skip their setter, so when editing, a field the user cleared keeps
        // the value pumpPlanBean was loaded with.
        String waveDose = etConventionalWaveDose.getText().toString();
        if (!TextUtils.isEmpty(waveDose)) {
            /**常规波剂量
             */
            pumpPlanBean.setConventionalWaveDose(Float.parseFloat(waveDose));
        }

        String squareWaveDose = etSquareWaveDose.getText().toString();
        if (!TextUtils.isEmpty(squareWaveDose)) {
            /**方波剂量
             */
            pumpPlanBean.setSquareWaveDose(Float.parseFloat(squareWaveDose));
        }

        String squareWaveTime = etSquareWaveTime.getText().toString();
        if (!TextUtils.isEmpty(squareWaveTime)) {
            /**方波持续时间
             */
            pumpPlanBean.setSquareWaveTime(Integer.parseInt(squareWaveTime));
        }

        String dinnerTime = etEatTime.getText().toString();
        if (!TextUtils.isEmpty(dinnerTime)) {
            /**吃饭时间距离注射时间	int
             */
            pumpPlanBean.setEatTime(Integer.parseInt(dinnerTime));
        }

        String remarks = etDRemarks.getText().toString();
        if (!TextUtils.isEmpty(remarks)) {
            /**
             * 备注
             */
            pumpPlanBean.setRemarks(remarks);
        }
    }

    /**
     * On code 200 the loading dialog is closed and the changed record is returned under
     * PARAM_UPDATE_PUMP before finishing. Any other code, or a request error, shows the message
     * and keeps the screen open so the user can retry.
     */
    private void updateAndPostServer() {
        Model.cgmTreatmentPumpPlanUpdate(pumpPlanBean, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_UPDATE_PUMP", pumpPlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else promptDialog.showError(bean.getMessage());
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    /**
     * Works like the update call, but shows a success prompt instead of dismissing and returns the
     * new record under PARAM_ADD_PUMP; failures keep the screen open with the message.
     */
    private void saveAndPostServer() {
        Model.cgmTreatmentPumpPlanAdd(pumpPlanBean, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("上传中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    promptDialog.showSuccess("记录成功");
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_ADD_PUMP", pumpPlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else promptDialog.showError(bean.getMessage());
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }


}
