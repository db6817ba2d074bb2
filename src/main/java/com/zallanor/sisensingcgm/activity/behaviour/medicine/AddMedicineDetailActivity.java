/*
 * Form for adding a medicine record, or editing one passed in as the "PARAM_UPDATE_MEDICINE"
 * extra. The name comes from AddMedicineItemActivity (request 23), the time from a picker, the
 * unit from a dialog, the dose from text input and the period from labels. Text watchers and label
 * clicks call setEnable, which enables Save only when every field is filled. Save copies the form
 * into cgmMedicineEntity; an edit is sent to the server and then written to the local database,
 * while a new record is inserted locally first and removed again if the upload fails. Both paths
 * post "UPDATE_MONITOR_EVENT" on EventBus when they succeed.
 */
package com.zallanor.sisensingcgm.activity.behaviour.medicine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.utils.InputFilterMinMax;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMedicineDetailActivity extends BaseActivity implements TextWatcher, LabelsView.OnLabelClickListener {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvDose)
    TextView tvDose;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.tvMedicineName)
    TextView tvMedicineName;
    @BindView(R.id.tvMedicineTime)
    TextView tvMedicineTime;
    @BindView(R.id.tvMedicineType)
    TextView tvMedicineType;
    @BindView(R.id.etMedicineDose)
    EditText etMedicineDose;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * Entity that is both sent to the server and stored locally. In edit mode it is taken from the
     * local database when a match exists, otherwise a new one is built.
     */
    private CgmMedicineEntity cgmMedicineEntity;
    /**
     * Set when the intent carries a record to edit; it decides between update and add on save.
     */
    private boolean isFromBehaviorMedicineActivity = false;
    private int drugUnit = -1; //药物单位（1：粒 2：片 3：克 4：毫克）
    private int drugTime = -1; // drugTime 用药时间（1：早餐 2：午餐  3：晚餐 6:睡前）
    /**
     * Server id of the chosen drug, taken from the edited record or the picker result; -1 until
     * one is set.
     */
    private int drugId = -1;
    /**
     * Record passed in for editing; null when adding.
     */
    private CgmMedicinePageBean.DataBean.RecordsBean medicinePageBean;
    private CgmMedicineListBean.DataBean.RecordsBean medicineListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_medicine_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加药物记录");
        tvName.setText(UIUtils.getSpan("*药物名称"));
        tvPeriod.setText(UIUtils.getSpan("*用药时段"));
        tvTime.setText(UIUtils.getSpan("*用药时间"));
        tvUnit.setText(UIUtils.getSpan("*药品单位"));
        tvDose.setText(UIUtils.getSpan("*用药剂量"));

        // The time defaults to now. The watchers are added after this, so this setText does not
        // run setEnable.
        tvMedicineTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));
        tvMedicineName.addTextChangedListener(this);
        tvMedicineTime.addTextChangedListener(this);
        tvMedicineType.addTextChangedListener(this);
        etMedicineDose.addTextChangedListener(this);
        // Dose input is limited by InputFilterMinMax to the range 0 to 9999.
        etMedicineDose.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 9999.0F)});
        // Label ids equal the drugTime codes; positions run 0 to 3.
        List<LabelBean> list = new ArrayList<>();
        list.add(new LabelBean("早餐", 1));
        list.add(new LabelBean("午餐", 2));
        list.add(new LabelBean("晚餐", 3));
        list.add(new LabelBean("睡前", 6));
        labelsView.setLabels(list, (label, position, data) -> data.getName());
        labelsView.setOnLabelClickListener(this);
        // Runs after the labels are set, so setSelects can mark one of them.
        initMedicineDetail();
        initTimePicker(tvMedicineTime, 1);
    }

    /**
     * In edit mode this fills the form from the passed record and looks up the local entity
     * matching its dataId, drugId, actionTime, actionType, dose and detailFlag. If no record was
     * passed or no match is found, a new entity with detailFlag 2 and actionType 1 is made. When
     * editing, it also copies the record's dataId and period.
     */
    private void initMedicineDetail() {
        medicinePageBean = getIntent().getParcelableExtra("PARAM_UPDATE_MEDICINE");
        if (medicinePageBean != null) {
            isFromBehaviorMedicineActivity = true;
            cgmMedicineEntity = DBManager.getInstance().queryMedicineEvent(medicinePageBean.getDataId(),
                    medicinePageBean.getDrugId(), medicinePageBean.getActionTime(), medicinePageBean.getActionType(),
                    medicinePageBean.getDose(), medicinePageBean.getDetailFlag());
            if (!TextUtils.isEmpty(medicinePageBean.getDrugName())) {
                tvMedicineName.setText(medicinePageBean.getDrugName());
            }
            if (!TextUtils.isEmpty(medicinePageBean.getActionTime())) {
                tvMedicineTime.setText(medicinePageBean.getActionTime());
            }
            drugUnit = medicinePageBean.getDrugUnit();
            drugTime = medicinePageBean.getDrugTime();
            drugId = medicinePageBean.getDrugId();
            // label index: 睡前 (6) sits at position 3, the others at drugTime - 1
            labelsView.setSelects(new int[]{drugTime == 6 ? 3 : drugTime - 1});
            // Turns the unit code into display text through Utils.getDrugUnit.
            tvMedicineType.setText(Utils.getDrugUnit(drugUnit));
            etMedicineDose.setText(String.valueOf(medicinePageBean.getDose()));
        }
        if (cgmMedicineEntity == null) {
            cgmMedicineEntity = new CgmMedicineEntity();
            cgmMedicineEntity.setDetailFlag(2);
            cgmMedicineEntity.setActionType(1);
            if (medicinePageBean != null) {
                cgmMedicineEntity.setDataId(medicinePageBean.getDataId());
                cgmMedicineEntity.setDrugTime(drugTime);
                // Maps period codes 1, 2, 3 and 6 to the label names; any other code gives null.
                cgmMedicineEntity.setDrugTimeDesc(drugTime == 1 ? "早餐" : drugTime == 2 ? "午餐"
                        : drugTime == 3 ? "晚餐" : drugTime == 6 ? "睡前" : null);
            }
        }


    }

    @OnClick({R.id.tv_loginBack, R.id.rlMedicineTime, R.id.rlMedicineUnit, R.id.rlMedicineName, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                // The form is copied into the entity before either path, so the request carries
                // the values currently on screen.
                assignCgmMedicine();
                if (isFromBehaviorMedicineActivity) {
                    updateAndPostServer();
                } else {
                    saveAndPostServer();
                }
                break;

            case R.id.rlMedicineName:
                Intent intent = new Intent(this, AddMedicineItemActivity.class);
                // Request code 23 is matched in onActivityResult to read the picked drug.
                startActivityForResult(intent, 23);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.rlMedicineTime:
                showPvTimeDialog(tvMedicineTime, 1);
                break;
            case R.id.rlMedicineUnit:
                // The callback sets both the shown unit text and drugUnit; a code outside 1–4
                // changes neither.
                Utils.selectMedicineUnit(this, unit -> {
                    switch (unit) {
                        case 1:
                            tvMedicineType.setText("粒");
                            drugUnit = 1;
                            break;
                        case 2:
                            tvMedicineType.setText("片");
                            drugUnit = 2;
                            break;
                        case 3:
                            tvMedicineType.setText("克");
                            drugUnit = 3;
                            break;
                        case 4:
                            tvMedicineType.setText("毫克");
                            drugUnit = 4;
                            break;
                    }
                });
                break;

            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

    /**
     * drugTime is not copied here because onLabelClick writes it to the entity directly.
     * parseFloat needs a non-empty dose, which setEnable requires before Save is enabled.
     */
    private void assignCgmMedicine() {
        cgmMedicineEntity.setDrugName(tvMedicineName.getText().toString());
        cgmMedicineEntity.setActionTime(tvMedicineTime.getText().toString());
        cgmMedicineEntity.setDose(Float.parseFloat(etMedicineDose.getText().toString()));
        cgmMedicineEntity.setDrugId(drugId);
        cgmMedicineEntity.setDrugUnit(drugUnit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode == 23 && resultCode == -1) {
            medicineListBean = data != null ? data.getParcelableExtra("PARAM_UPDATE_MEDICINE") : null;
            if (medicineListBean != null) {
                // Example: name A with chemical name B shows as "A (B)"; an empty chemical name
                // shows just "A".
                String chemicalName = TextUtils.isEmpty(medicineListBean.getChemicalName())
                        ? "" : " (" + medicineListBean.getChemicalName() + ")";
                tvMedicineName.setText(medicineListBean.getName() + chemicalName);
                drugId = medicineListBean.getId();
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
     * drugTime > 0 means a period label has been chosen. Its initial -1 keeps Save disabled in add
     * mode until a label is tapped.
     */
    private void setEnable() {
        String medicineName = tvMedicineName.getText().toString();
        String medicineTime = tvMedicineTime.getText().toString();
        String medicineType = tvMedicineType.getText().toString();
        String medicineDose = etMedicineDose.getText().toString();
        if (!TextUtils.isEmpty(medicineName)
                && !TextUtils.isEmpty(medicineTime)
                && !TextUtils.isEmpty(medicineType)
                && !TextUtils.isEmpty(medicineDose) && drugTime > 0) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);

        }
    }

    private void updateAndPostServer() {
        // The server row to update is identified by the edited record's id.
        cgmMedicineEntity.setRId(medicinePageBean.getId());
        Model.cgmUpdateMedicine(cgmMedicineEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean result) {
                if (result.getCode() == 200) {
                    // The upload flag is set to 1 only after the server accepts, and the local row
                    // is then updated to match.
                    cgmMedicineEntity.setUpload(1);
                    DBManager.getInstance().updateMedicineEvent(cgmMedicineEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                } else {
                    promptDialog.showError(result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    private void saveAndPostServer() {
        // Each new record gets a fresh UUID as its dataId before the local insert.
        cgmMedicineEntity.setDataId(CryptoUtils.getUUID());
        long insertId = DBManager.getInstance().insertMedicineEvent(cgmMedicineEntity);
        // A positive insertId means the local insert succeeded; otherwise no request is sent.
        if (insertId > 0) {
            Model.cgmAddMedicine(cgmMedicineEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }

                @Override
                public void onResult(CgmCommonBean result) {
                    if (result.getCode() == 200) {
                        cgmMedicineEntity.setUpload(1);
                        DBManager.getInstance().updateMedicineEvent(cgmMedicineEntity);
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        // Finishing after 1300 ms leaves time for the success prompt to show.
                        btSave.postDelayed(AddMedicineDetailActivity.this::finish, 1300);
                    } else {
                        promptDialog.showError(result.getMessage());
                        // The local row is removed on rejection, so the table does not keep a
                        // record the server refused.
                        DBManager.getInstance().deleteMedicineEvent(insertId);
                    }
                }

                @Override
                public void onError(String msg) {
                    DBManager.getInstance().deleteMedicineEvent(insertId);
                    promptDialog.showError(msg);
                }
            });
        } else {
            promptDialog.showError("记录失败");
        }

    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        LabelBean labelBean = (LabelBean) data;
        // The label's id is the drugTime code. It goes straight into the entity, then Save is
        // re-checked.
        drugTime = labelBean.getId();
        cgmMedicineEntity.setDrugTime(drugTime);
        cgmMedicineEntity.setDrugTimeDesc(labelBean.getName());
        setEnable();
    }
}
