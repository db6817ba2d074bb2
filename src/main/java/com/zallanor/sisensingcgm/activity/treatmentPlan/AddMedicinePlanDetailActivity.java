/*
 * Collects one medication entry for a treatment plan (name, frequency, period, unit and dose) and
 * sends it to the server. Picker rows write into the single shared treatmentPlanBean. The name row
 * opens AddMedicinePlanItemActivity, and drug name and id arrive through EventBus events handled
 * by onEvent. Every displayed value feeds afterTextChanged, which keeps save disabled until all
 * five hold text. On save the dose is parsed and the bean is sent through Model; on a 200 reply
 * the same bean is returned to the caller as a result extra and the screen closes.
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
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPlanBean;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 添加药物计划详情
 */
public class AddMedicinePlanDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvDose)
    TextView tvDose;
    @BindView(R.id.tvMedicineName)
    TextView tvMedicineName;
    @BindView(R.id.tvMedicineFrequency)
    TextView tvMedicineFrequency;
    @BindView(R.id.tvMedicinePeriod)
    TextView tvMedicinePeriod;
    @BindView(R.id.tvMedicineUnit)
    TextView tvMedicineUnit;
    @BindView(R.id.etMedicineDose)
    EditText etMedicineDose;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * Accumulates the plan across pickers, events and save. One instance lives for the whole
     * screen, so a later pick overwrites an earlier one, and the object sent to the server is the
     * one placed in the result intent.
     */
    private final TreatmentPlanBean treatmentPlanBean = new TreatmentPlanBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_medicine_plan_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加药物详情");
        // Registered here and unregistered in onDestroy, so events posted while the name picker
        // screen is on top still reach onEvent for as long as this activity exists.
        EventBus.getDefault().register(this);  // 订阅此事件
        tvName.setText(UIUtils.getSpan("*药物名称"));
        tvFrequency.setText(UIUtils.getSpan("*用药频次"));
        tvPeriod.setText(UIUtils.getSpan("*用药时段"));
        tvUnit.setText(UIUtils.getSpan("*药品单位"));
        tvDose.setText(UIUtils.getSpan("*每次剂量"));
        // The five value views share this watcher. Calling setText on the labels also fires it,
        // which is how picker results can enable save.
        tvMedicineName.addTextChangedListener(this);
        tvMedicineFrequency.addTextChangedListener(this);
        tvMedicinePeriod.addTextChangedListener(this);
        tvMedicineUnit.addTextChangedListener(this);
        etMedicineDose.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlMedicineName, R.id.rlMedicineFrequency, R.id.rlMedicinePeriod, R.id.rlMedicineUnit,
            R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlMedicineName:
                // Opens the name picker without waiting for a result; the choice comes back
                // through onEvent instead.
                startActivity(AddMedicinePlanItemActivity.class);
                break;
            case R.id.rlMedicineFrequency:
                // The chosen frequency is stored in the bean and shown as its decimal text, so 3
                // becomes "3".
                Utils.drugFrequency(this, frequency -> {
                    treatmentPlanBean.setFrequency(frequency);
                    tvMedicineFrequency.setText(String.valueOf(frequency));
                });
                break;
            case R.id.rlMedicinePeriod:
                // There is no callback here: the current drug time, the bean and the period label
                // are handed to the helper, so any update to them happens inside it.
                Utils.selectDrugPeriod(this, treatmentPlanBean.getDrugTime(), treatmentPlanBean, tvMedicinePeriod);
                break;
            case R.id.rlMedicineUnit:
                Utils.selectMedicineUnit(this, unit -> {
                    // Label and stored code are set together so the shown unit matches drugUnit; a
                    // value outside 1 to 4 leaves both unchanged.
                    switch (unit) {
                        case 1:  //粒
                            tvMedicineUnit.setText("粒");
                            treatmentPlanBean.setDrugUnit(1);
                            break;
                        case 2:
                            tvMedicineUnit.setText("片");
                            treatmentPlanBean.setDrugUnit(2);
                            break;
                        case 3:
                            tvMedicineUnit.setText("克");
                            treatmentPlanBean.setDrugUnit(3);
                            break;
                        case 4:
                            tvMedicineUnit.setText("毫克");
                            treatmentPlanBean.setDrugUnit(4);
                            break;
                    }
                });
                break;
            case R.id.btSave:
                // The name is read from the label, so it includes any chemical name suffix added
                // in onEvent.
                treatmentPlanBean.setDrugName(tvMedicineName.getText().toString());
                treatmentPlanBean.setUserId(settingManager.getUserID());
                // Save is enabled only when the dose text is non-empty. Text that does not parse
                // as a float shows an error and nothing is sent.
                float dose;
                try {
                    dose = Float.parseFloat(etMedicineDose.getText().toString());
                } catch (NumberFormatException e) {
                    promptDialog.showError("请输入正确的剂量");
                    break;
                }
                treatmentPlanBean.setDose(dose);
                // Model reports progress through onStart, onResult and onError. Only a result with
                // code 200 closes the screen; any other code, or an error, keeps it open with the
                // message shown.
                Model.cgmTreatmentMedicinePlanAdd(treatmentPlanBean, new Model.CgmCallback<CgmCommonBean>() {
                    @Override
                    public void onStart() {
                        promptDialog.showLoading("添加中...");
                    }

                    @Override
                    public void onResult(CgmCommonBean bean) {
                        if (bean.getCode() == 200) {
                            promptDialog.showSuccess("添加成功");
                            Intent intent = new Intent();
                            // The caller receives the same bean that was sent, with its drug type,
                            // id, frequency, unit, dose and user id.
                            intent.putExtra("PARAM_UPDATE_MEDICINE", treatmentPlanBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            promptDialog.showError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        promptDialog.showError(msg);
                    }
                });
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
        // Only emptiness is checked, so dose text that is not a number still enables save and is
        // rejected later at parse time. Example: with dose "2" but no unit picked, tvMedicineUnit
        // is empty and save stays disabled.
        String medicineName = tvMedicineName.getText().toString();
        String frequency = tvMedicineFrequency.getText().toString();
        String period = tvMedicinePeriod.getText().toString();
        String unit = tvMedicineUnit.getText().toString();
        String dose = etMedicineDose.getText().toString();
        if (TextUtils.isEmpty(medicineName) || TextUtils.isEmpty(frequency) || TextUtils.isEmpty(period) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(dose)) {
            btSave.setEnabled(false);
        } else {
            btSave.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEvent(Object object) {
        if (object instanceof CgmMedicineListBean.DataBean.RecordsBean) {
            CgmMedicineListBean.DataBean.RecordsBean bean = (CgmMedicineListBean.DataBean.RecordsBean) object;
            treatmentPlanBean.setDrugType(1);
            treatmentPlanBean.setDrugId(String.valueOf(bean.getId()));
            // A null or empty chemical name adds nothing; otherwise it is appended in parentheses,
            // so name "A" with chemical name "B" shows "A (B)".
            String chemicalName = TextUtils.isEmpty(bean.getChemicalName()) ? "" : " (" + bean.getChemicalName() + ")";
            tvMedicineName.setText(bean.getName() + chemicalName);
        } else if (object instanceof CgmInsulinListBean.DataBean.RecordsBean) {
            CgmInsulinListBean.DataBean.RecordsBean bean = (CgmInsulinListBean.DataBean.RecordsBean) object;
            treatmentPlanBean.setDrugType(2);
            treatmentPlanBean.setDrugId(String.valueOf(bean.getId()));
            String chemicalName = TextUtils.isEmpty(bean.getChemicalName()) ? "" : " (" + bean.getChemicalName() + ")";
            tvMedicineName.setText(bean.getName() + chemicalName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this); // 反注册EventBus
    }
}
