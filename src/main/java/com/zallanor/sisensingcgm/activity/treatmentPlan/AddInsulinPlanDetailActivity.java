/*
 * Lets the user enter or edit one insulin injection entry of a treatment plan: the drug, one or
 * more injection periods picked from six labels, the dose, the meal time and remarks. When the
 * launching intent carries an existing plan under "PARAM_UPDATE_INSULIN", the form is prefilled
 * and saving sends an update; otherwise a new empty plan bean is created and saving sends an add.
 * On save, assignCgmInsulin copies the form into insulinPlanBean, then the matching Model call
 * posts it and, on code 200, hands the bean back to the caller in the result intent. The save
 * button stays enabled only while a name, a dose and at least one period are present.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddPumpDetailActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 添加胰岛素界面
 */

public class AddInsulinPlanDetailActivity extends BaseActivity implements
        TextWatcher, LabelsView.OnLabelClickListener {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvDose)
    TextView tvDose;

    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.tvMedicineName)
    TextView tvMedicineName;

    @BindView(R.id.etInsulinDose)
    EditText etInsulinDose;

    @BindView(R.id.etEatTime)
    EditText etEatTime;


    @BindView(R.id.etDRemarks)
    EditText etDRemarks;
    @BindView(R.id.tvRemarkNum)
    TextView tvRemarkNum;

    @BindView(R.id.btSave)
    TextView btSave;
    /**
     * True only when an existing plan was passed in; on save it selects the update request instead
     * of the add request.
     */
    private boolean isFromBehaviorInsulinActivity = false;


    /**
     * Holds the bean that is prefilled, overwritten from the form on every save attempt and sent
     * to the server; it is never null once init has run.
     */
    private TreatmentInsulinPlanBean.DataBean.RecordsBean insulinPlanBean;
    private CgmInsulinListBean.DataBean.RecordsBean insulinBListBean;
    /**
     * Rebuilt on each save as a JSON array of label ids held as strings, for example ["1","3"].
     */
    private String injectionPeriod = "";//注射时段id 序列化数组
    private String injectionPeriodDesc = "";//注射时段汉语描述 序列化数组
    /**
     * Stays -1 until a drug is picked or loaded from an existing plan, and is written to the bean
     * on every save either way.
     */
    private int drugId = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_insulin_plan_detail;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加胰岛素针");
        tvName.setText(UIUtils.getSpan("*药物名称"));
        tvPeriod.setText(UIUtils.getSpan("*注射时段"));
        tvDose.setText(UIUtils.getSpan("*每次剂量"));
        // These watchers re-run setEnable on every edit, and they are added before
        // initInsulinDetail fills the fields, so prefilling also updates the save button.
        tvMedicineName.addTextChangedListener(this);
        etInsulinDose.addTextChangedListener(this);
        etEatTime.addTextChangedListener(this);
        //注射时段
        List<LabelBean> labels = new ArrayList<>();
        // Label ids run from 1 to 6 while LabelsView positions run from 0 to 5; initInsulinDetail
        // relies on this offset of one when it restores selections.
        labels.add(new LabelBean("早餐胰岛素",1));
        labels.add(new LabelBean("午餐胰岛素",2));
        labels.add(new LabelBean("晚餐胰岛素",3));
        labels.add(new LabelBean("加餐/补打胰岛素",4));
        labels.add(new LabelBean("校正胰岛素",5));
        labels.add(new LabelBean("睡前胰岛素",6));
        // The provider uses each LabelBean's name as its label text, and the same beans come back
        // from getSelectLabelData on save.
        labelsView.setLabels(labels, (label, position, data) -> ((LabelBean) data).getName());
        labelsView.setOnLabelClickListener(this);
        // Remarks have their own watcher that only updates the character counter, so they play no
        // part in enabling save.
        etDRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int size = s.toString().length();
                // Past 200 characters the counter keeps the last value it showed.
                if (size <= 200) {
                    tvRemarkNum.setText(size + "/200");
                }
            }
        });
        initInsulinDetail();
    }

    /**
     * 初始化胰岛素详情
     */
    private void initInsulinDetail() {
        insulinPlanBean = getIntent().getParcelableExtra("PARAM_UPDATE_INSULIN");
        if (insulinPlanBean != null) {
            isFromBehaviorInsulinActivity = true;
            //药物名称
            if (!TextUtils.isEmpty(insulinPlanBean.getDrugName())) {
                tvMedicineName.setText(insulinPlanBean.getDrugName());
            }
            injectionPeriod = insulinPlanBean.getInjectionPeriod();
            injectionPeriodDesc = insulinPlanBean.getInjectionPeriodDesc();
            drugId = insulinPlanBean.getDrugId();

            // Turns the stored period array, for example ["1","3"], into label positions {0, 2}
            // and selects them; if the value fails to parse, the exception is only logged and no
            // label is selected.
            try {
                String injectionPeriod = insulinPlanBean.getInjectionPeriod();
                JSONArray jsonArray = new JSONArray(injectionPeriod);
                int[] selectPosition = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    String s = jsonArray.get(i).toString();
                    selectPosition[i] = Integer.parseInt(s) - 1;
                }
                labelsView.setSelects(selectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //注射剂量
            etInsulinDose.setText(String.valueOf(insulinPlanBean.getInjectionDose()));
            //进餐时间
            etEatTime.setText(String.valueOf(insulinPlanBean.getEatTime()));
            //用药备注
            if (!TextUtils.isEmpty(insulinPlanBean.getRemarks())) {
                etDRemarks.setText(insulinPlanBean.getRemarks());
            }
        }else {
            // A fresh bean lets assignCgmInsulin and the add request work on the same object
            // without null checks.
            insulinPlanBean = new TreatmentInsulinPlanBean.DataBean.RecordsBean();
        }
    }

    @OnClick({R.id.btSave, R.id.rlMedicineName, R.id.tv_loginBack,R.id.tv_tab_et_to})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                // assignCgmInsulin throws NumberFormatException for an empty or non-numeric dose
                // or a non-numeric meal time; the toast is then shown and no request is sent, but
                // fields set before the failure stay on the bean.
                try {
                    assignCgmInsulin();
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入正确的数字");
                    break;
                }
                if (isFromBehaviorInsulinActivity) {
                    updateAndPostServer();
                } else {
                    saveAndPostServer();
                }
                break;
            case R.id.rlMedicineName://选择药物
                Intent intent = new Intent(AddInsulinPlanDetailActivity.this, AddInsulinItemActivity.class);
                intent.putExtra("PARAM_DRUG_TYPE_CODE", "insulin");
                // This request code must match the check in onActivityResult.
                startActivityForResult(intent, 0x18);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tv_tab_et_to:
                //切换到泵
                startActivity(AddPumpDetailActivity.class);
                finish();
                break;
        }
    }

    /**
     * 赋值胰岛素基本信息
     */
    private void assignCgmInsulin() {
        //药物id
        insulinPlanBean.setDrugId(drugId);
        //药物名称
        String medicineName = tvMedicineName.getText().toString();
        // If the name is empty, the bean keeps whatever name it already held.
        if (!TextUtils.isEmpty(medicineName)) {
            insulinPlanBean.setDrugName(medicineName);
        }
        //注射时段
        List<LabelBean> selectLabels = labelsView.getSelectLabelData();
        // Both arrays are rebuilt from scratch on each save, in the order getSelectLabelData
        // returns, so they stay index-aligned; picking the first and third labels gives ids
        // ["1","3"] and their two names in the same order.
        injectionPeriod = "";
        injectionPeriodDesc = "";
        JsonArray periodJA = new JsonArray();
        JsonArray periodDesJA = new JsonArray();
        for (int i = 0; i < selectLabels.size(); i++) {
            LabelBean labelBean = selectLabels.get(i);
            periodJA.add(String.valueOf(labelBean.getId()));
            periodDesJA.add(labelBean.getName());
        }
        injectionPeriod = periodJA.toString();
        injectionPeriodDesc = periodDesJA.toString();
        insulinPlanBean.setInjectionPeriod(injectionPeriod);
        insulinPlanBean.setInjectionPeriodDesc(injectionPeriodDesc);

        //注射剂量
        float injectionDose = Float.parseFloat(etInsulinDose.getText().toString());
        insulinPlanBean.setInjectionDose(injectionDose);
        //进餐时间
        String eatTime = etEatTime.getText().toString();
        // An empty meal time leaves the bean's earlier value in place rather than clearing it.
        if (!TextUtils.isEmpty(eatTime)) {
            insulinPlanBean.setEatTime(Integer.parseInt(eatTime));
        }
        //用药备注
        String drugRemark = etDRemarks.getText().toString();
        if (!TextUtils.isEmpty(drugRemark)) {
            insulinPlanBean.setRemarks(drugRemark);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick started with 0x18 is handled; a cancelled pick leaves the name
        // and drugId as they were.
        if (requestCode == 0x18 && resultCode == RESULT_OK) {
            insulinBListBean = data.getParcelableExtra("PARAM_UPDATE_INSULIN");
            if (insulinBListBean != null) {
                String medicineName = insulinBListBean.getName();
                String chemicalName = insulinBListBean.getChemicalName();
                // The shown name becomes "name (chemicalName)", or just the name when the chemical
                // name is empty.
                medicineName += TextUtils.isEmpty(chemicalName) ? "" : " (" + insulinBListBean.getChemicalName() + ")";
                tvMedicineName.setText(medicineName);
                drugId = insulinBListBean.getId();
            }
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
        setEnable();
    }

    /**
     * 设置是否可用
     */
    private void setEnable() {
        //药物名称
        String medicineName = tvMedicineName.getText().toString();
        //药物用量
        String insulinDose = etInsulinDose.getText().toString();
        // Save is enabled only when the name and dose are non-empty and at least one period is
        // selected; the meal time and remarks are optional.
        if (!TextUtils.isEmpty(medicineName) && !TextUtils.isEmpty(insulinDose)
                && !labelsView.getSelectLabels().isEmpty()) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);
        }
    }

    /**
     * 修改数据
     */
    private void updateAndPostServer() {
        Model.cgmTreatmentInsulinPlanUpdate(insulinPlanBean, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean cgmCommonBean) {
                // Any code other than 200 keeps the screen open and shows the server's message, so
                // the user can retry.
                if (cgmCommonBean.getCode() == 200) {
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    Intent intent = new Intent();
                    // The caller gets the updated bean back under the same key it used to pass the
                    // plan in.
                    intent.putExtra("PARAM_UPDATE_INSULIN", insulinPlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    promptDialog.showError(cgmCommonBean.getMessage());
                }
            }

            @Override
            public void onError(String errStr) {
                promptDialog.showError(errStr);
            }
        });

    }

    /**
     * 添加胰岛素针数据
     */
    private void saveAndPostServer() {
        Model.cgmTreatmentInsulinPlanAdd(insulinPlanBean,new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("上传中...");
            }

            @Override
            public void onResult(CgmCommonBean cgmCommonBean) {
                if (cgmCommonBean.getCode() == 200) {
                    promptDialog.showSuccess("记录成功");
                    Intent intent = new Intent();
                    // New entries come back under "PARAM_ADD_INSULIN", which lets the caller tell
                    // an add from an update.
                    intent.putExtra("PARAM_ADD_INSULIN", insulinPlanBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    promptDialog.showError(cgmCommonBean.getMessage());
                }
            }

            @Override
            public void onError(String errStr) {
                promptDialog.showError(errStr);
            }
        });

    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // Label clicks change no watched text, so they must re-check the period rule themselves.
        setEnable();
    }

}
