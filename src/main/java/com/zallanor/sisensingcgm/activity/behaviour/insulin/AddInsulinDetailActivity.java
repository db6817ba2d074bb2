/*
 * Records one insulin injection through a form of drug, injection period, time, dose, meal time
 * and remarks, and keeps the save button enabled only while drug name, time, dose and a period
 * label are all set. When opened with a "PARAM_UPDATE_INSULIN" record it fills the form from that
 * record and edits it; otherwise it creates a new one. On save, assignCgmInsulin copies the form
 * into the shared cgmInsulinEntity. The edit path then sends that entity to the server and updates
 * the local row. The add path inserts a local row first, uploads it, and deletes the row if the
 * upload fails. The drug is chosen in AddInsulinItemActivity and comes back through
 * onActivityResult under request code 24.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.utils.InputFilterMinMax;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the single TextWatcher for drug name, time, dose and meal-time fields, so any edit
 * re-runs setEnable; as the label listener it supplies drugTime and drugTimeDesc.
 */
public class AddInsulinDetailActivity extends BaseActivity implements TextWatcher, LabelsView.OnLabelClickListener{
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPeriod) TextView tvPeriod;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvDose) TextView tvDose;
    @BindView(R.id.labelsView) LabelsView labelsView;
    @BindView(R.id.tvMedicineName) TextView tvMedicineName; //药品名称
    @BindView(R.id.tvInsulinTime) TextView tvInsulinTime; //注射时间
    @BindView(R.id.etInsulinDose) EditText etInsulinDose; //注射剂量
    @BindView(R.id.etEatTime) EditText etEatTime; //进食时间
    @BindView(R.id.etDRemarks) EditText etDRemarks; //备注
    @BindView(R.id.tvRemarkNum) TextView tvRemarkNum; //备注字数
    @BindView(R.id.btSave) TextView btSave;

    /**
     * Filled from the local database lookup when editing, or created with detailFlag 2 and
     * actionType 2; label clicks, assignCgmInsulin and both upload callbacks all write to this
     * same object.
     */
    private CgmInsulinEntity cgmInsulinEntity; //数据库
    private CgmInsulinListBean.DataBean.RecordsBean insulinBListBean; //页面跳转
    private CgmInsulinPageBean.DataBean.RecordsBean insulinPageBean; //页面跳转
    private boolean isFromBehaviorInsulinActivity = false; //是否从宿主activity跳过来的
    /**
     * -1 means no period chosen; setEnable requires a value above 0, and label ids run from 1 to
     * 6, so the label index is drugTime - 1.
     */
    private int drugTime = -1; //药物时间
    private String drugTimeDesc; //注射时段描述
    /**
     * Stays -1 until the picker result or the edited record supplies an id.
     */
    private int drugId = -1; //药物id
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_insulin_detail;
    }
    @Override
    protected void init() {
        ButterKnife.bind(this);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText("添加胰岛素针");
        tvName.setText(UIUtils.getSpan("*药物名称"));
        tvPeriod.setText(UIUtils.getSpan("*注射时段"));
        tvTime.setText(UIUtils.getSpan("*注射时间"));
        tvDose.setText(UIUtils.getSpan("*注射剂量"));
        // Set before the watcher is attached below, so this default of the current time does not
        // run setEnable.
        tvInsulinTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));

        tvMedicineName.addTextChangedListener(this);
        tvInsulinTime.addTextChangedListener(this);
        etInsulinDose.addTextChangedListener(this);
        // Dose text passes through InputFilterMinMax with bounds 0 and 999.
        etInsulinDose.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 999.0F)});
        etEatTime.addTextChangedListener(this);

        // Each label id becomes drugTime and its name becomes drugTimeDesc; the order must match
        // the ids because initInsulinDetail selects position drugTime - 1.
        List<LabelBean> list = new ArrayList<>();
        list.add(new LabelBean("早餐", 1));
        list.add(new LabelBean("午餐",2));
        list.add(new LabelBean("晚餐", 3));
        list.add(new LabelBean("加餐/补打", 4));
        list.add(new LabelBean("校正", 5));
        list.add(new LabelBean("睡前", 6));
        labelsView.setLabels(list, (label, position, data) -> ((LabelBean)data).getName());
        labelsView.setOnLabelClickListener(this);

        etDRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Past 200 characters the counter keeps its last shown value.
                int i = s.toString().length();
                if (i <= 200) {
                    tvRemarkNum.setText(i + "/200");
                }
            }
        });
        // Prefill runs after the watchers are attached, so each setText re-checks the button; the
        // name is set while drugTime is still -1 (button off), and the later dose setText sees the
        // restored drugTime and can enable it.
        initInsulinDetail();
        initTimePicker(tvInsulinTime, 1);
    }
    private void initInsulinDetail(){
        // A non-null extra means an existing record is being edited.
        insulinPageBean = getIntent().getParcelableExtra("PARAM_UPDATE_INSULIN");
        if (insulinPageBean != null){ //宿主过来的
            isFromBehaviorInsulinActivity = true;
            // The local row is matched on dataId, action time, action type, dose and detail flag;
            // if none matches, the new entity below is used, but the screen stays in edit mode.
            cgmInsulinEntity = DBManager.getInstance().queryInsulinEvent(
                    insulinPageBean.getDataId(), insulinPageBean.getActionTime(),
                    insulinPageBean.getActionType(), insulinPageBean.getDose(),
                    insulinPageBean.getDetailFlag());
            if (!TextUtils.isEmpty(insulinPageBean.getDrugName())){
                tvMedicineName.setText(insulinPageBean.getDrugName());
            }
            if (!TextUtils.isEmpty(insulinPageBean.getActionTime())){
                tvInsulinTime.setText(insulinPageBean.getActionTime());
            }
            drugTime = insulinPageBean.getDrugTime();
            drugTimeDesc = insulinPageBean.getDrugTimeDesc();
            drugId = insulinPageBean.getDrugId();
            // For example, drugTime 3 selects the third label.
            labelsView.setSelects(new int[]{drugTime - 1});
            // English locale keeps '.' as the decimal mark; a dose of 4 shows as "4.0".
            etInsulinDose.setText(String.format(
                    Locale.ENGLISH, "%.1f", insulinPageBean.getDose()));
            etEatTime.setText(String.valueOf(insulinPageBean.getEatTime()));
            if (!TextUtils.isEmpty(insulinPageBean.getRemarks())){
                etDRemarks.setText(insulinPageBean.getRemarks());
            }
        }
        if (cgmInsulinEntity == null){
            cgmInsulinEntity = new CgmInsulinEntity();
            cgmInsulinEntity.setDetailFlag(2);
            cgmInsulinEntity.setActionType(2);
        }
    }

    @OnClick({R.id.tv_loginBack,R.id.rlMedicineName, R.id.rlMedicineTime, R.id.btSave, R.id.tv_tab_et_to})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlMedicineName: { //药品名称
                Intent intent = new Intent(AddInsulinDetailActivity.this, AddInsulinItemActivity.class);
                intent.putExtra("PARAM_DRUG_TYPE_CODE", "insulin"); //胰岛素
                // Request code 24 is the one onActivityResult accepts.
                startActivityForResult(intent, 24);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
                break;
            case R.id.rlMedicineTime: //注射时间
                showPvTimeDialog(tvInsulinTime, 1);
                break;
            case R.id.btSave: //保存
                // The form is copied into the entity first, so both the update and the add path
                // send the current values.
                assignCgmInsulin();
                if (isFromBehaviorInsulinActivity){
                    updateAndPostServer();
                }else {
                    saveAndPostServer();
                }
                break;
            case R.id.tv_tab_et_to:
                startActivity(AddPumpDetailActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
    private void assignCgmInsulin(){
        cgmInsulinEntity.setDrugId(drugId);
        cgmInsulinEntity.setDrugTime(drugTime);
        cgmInsulinEntity.setDrugTimeDesc(drugTimeDesc);
        cgmInsulinEntity.setActionTime(tvInsulinTime.getText().toString());
        // Parsing relies on setEnable keeping save disabled while the dose is empty; the value is
        // rounded to one decimal through a string, e.g. 3.46 becomes "3.5" and then 3.5.
        float dose = Float.parseFloat(etInsulinDose.getText().toString());
        cgmInsulinEntity.setDose(Float.parseFloat(
                String.format(Locale.ENGLISH, "%.1f", dose)));
        String eatTime = etEatTime.getText().toString();
        // An empty meal time or empty remarks leave whatever the entity already held, such as
        // values from the matched local row.
        if (!TextUtils.isEmpty(eatTime)){
            cgmInsulinEntity.setEatTime(Integer.parseInt(eatTime));
        }
        String remarks = etDRemarks.getText().toString();
        if (!TextUtils.isEmpty(remarks)){
            cgmInsulinEntity.setRemarks(remarks);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the drug picker is handled; name "A" with chemical name "B"
        // shows as "A (B)", and without a chemical name just "A"; this setText also re-checks the
        // button.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            insulinBListBean = data.getParcelableExtra("PARAM_UPDATE_INSULIN");
            if (insulinBListBean != null){
                String chemicalName = TextUtils.isEmpty(
                        insulinBListBean.getChemicalName()) ? "" :
                        " (" + insulinBListBean.getChemicalName() + ")";
                tvMedicineName.setText(insulinBListBean.getName() + chemicalName);
                drugId = insulinBListBean.getId();
            }
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        setEnable();
    }

    private void setEnable(){
        String drugName = tvMedicineName.getText().toString();
        String insulinTime = tvInsulinTime.getText().toString();
        String dose = etInsulinDose.getText().toString();
        // The button is enabled only when all three texts are non-empty and a period label has set
        // drugTime.
        if (!TextUtils.isEmpty(drugName) && !TextUtils.isEmpty(insulinTime)
                && !TextUtils.isEmpty(dose) && drugTime > 0){
            btSave.setEnabled(true);
        }else {
            btSave.setEnabled(false);
        }
    }
    private void updateAndPostServer(){
        // The server-side id comes from the record passed in, not from the local row.
        cgmInsulinEntity.setIdX(insulinPageBean.getId());
        Model.cgmUpdateInsulin(cgmInsulinEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }
            @Override
            public void onResult(CgmCommonBean result) {
                // Only code 200 counts as success: the entity is marked uploaded, saved locally,
                // the monitor screen is told via EventBus, and the activity closes; any other code
                // shows the server message and keeps the form open.
                if (result.getCode() == 200) {
                    cgmInsulinEntity.setUpload(1);
                    DBManager.getInstance().updateInsulinEvent(cgmInsulinEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                }else {
                    promptDialog.showError(result.getMessage());
                }
            }
            @Override
            public void onError(String message) {
                promptDialog.showError(message);
            }
        });
    }
    private void saveAndPostServer(){
        // A fresh id is assigned before insert so the local row and the upload share it.
        cgmInsulinEntity.setDataId(CryptoUtils.getUUID());
        long rowID = DBManager.getInstance().insertInsulinEvent(cgmInsulinEntity);
        // A row id above 0 means the local insert succeeded; otherwise nothing is uploaded.
        if (rowID > 0){
            Model.cgmAddInsulin(cgmInsulinEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }
                @Override
                public void onResult(CgmCommonBean result) {
                    if (result.getCode() == 200) {
                        cgmInsulinEntity.setUpload(1);
                        DBManager.getInstance().updateInsulinEvent(cgmInsulinEntity);
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        // Closing waits 1300 ms so the success prompt stays visible.
                        btSave.postDelayed(()-> finish(), 1300L);
                    }else {
                        promptDialog.showError(result.getMessage());
                        // A rejected upload removes the local row inserted above, so no local copy
                        // of it is kept.
                        DBManager.getInstance().deleteInsulinEvent(rowID);
                    }
                }
                @Override
                public void onError(String message) {
                    DBManager.getInstance().deleteInsulinEvent(rowID);
                    promptDialog.showError(message);
                }
            });
        }else {
            promptDialog.showError("记录失败");
        }
    }
    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        LabelBean labelBean = (LabelBean)data;
        drugTime = labelBean.getId();
        drugTimeDesc = labelBean.getName();
        // Written into the entity right away; assignCgmInsulin writes the same values again on
        // save.
        cgmInsulinEntity.setDrugTime(drugTime);
        cgmInsulinEntity.setDrugTimeDesc(drugTimeDesc);
        setEnable();
    }
}
