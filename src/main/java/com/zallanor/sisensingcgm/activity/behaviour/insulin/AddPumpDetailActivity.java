/*
 * Collects and saves one insulin-pump dose record, either as a new record or as an edit of one
 * passed in through the intent. init binds the views and builds two label groups: injection
 * period, ids 1–6, and infusion mode, ids 1–4. It then calls initPumpDetail, which either loads
 * the edited record or creates a fresh entity. The activity is itself the TextWatcher for the dose
 * fields: afterTextChanged keeps the wave fields consistent with the chosen mode, and setEnable
 * decides whether saving is allowed. On save, assignCgmInsulin copies the form into the shared
 * entity. Edit mode then uploads and updates the local row. Add mode inserts locally first,
 * uploads, and deletes the local row again if the upload fails.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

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
import com.zallanor.sisensingcgm.widget.Dialog.PromptBottomSheetDialog;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddPumpDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tvRemarkNum)
    TextView tvRemarkNum;
    @BindView(R.id.tvMedicineName)
    TextView tvMedicineName;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvEatTime)
    TextView tvEatTime;

    /**
     * 饭后 编辑
     */
    @BindView(R.id.etEatTime)
    EditText etEatTime;

    /**
     * 常规波剂量
     */
    @BindView(R.id.etConventionalWaveDose)
    EditText etConventionalWaveDose;

    /**
     * 方波剂量
     */
    @BindView(R.id.etSquareWaveDose)
    EditText etSquareWaveDose;
    /**
     * 方波持续时间
     */
    @BindView(R.id.etSquareWaveTime)
    EditText etSquareWaveTime;

    /**
     * 提交按钮
     */
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.etDRemarks)
    EditText etDRemarks;
    @BindView(R.id.tvDose)
    TextView tvDose;

    @BindView(R.id.tvMedicineTime)
    TextView tvMedicineTime;

    @BindView(R.id.rlInputDirection)
    ConstraintLayout rlInputDirection;
    /**
     * 标签控件
     */
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    /**
     * 标签控件
     */
    @BindView(R.id.labelsViewWay)
    LabelsView labelsViewWay;

    @BindView(R.id.etPumpDose)
    EditText etPumpDose;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvPeriod)
    TextView tvPeriod;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvConventionalWaveDose)
    TextView tvConventionalWaveDose;

    @BindView(R.id.tvSquareWaveDose)
    TextView tvSquareWaveDose;
    @BindView(R.id.tvSquareWaveTime)
    TextView tvSquareWaveTime;

    @BindView(R.id.tvWay)
    TextView tvWay;


    /**
     * Shared record built by this screen. initPumpDetail creates it or loads it, the label
     * listeners write period and mode into it, and assignCgmInsulin fills in everything else
     * before upload.
     */
    private CgmInsulinEntity cgmInsulinEntity;
    /**
     * Set only when the intent carries PARAM_UPDATE_INSULIN; doClick uses it to choose between
     * updateAndPostServer and saveAndPostServer.
     */
    private boolean isFromBehaviorInsulinActivity = false;
    /**
     * Record being edited; updateAndPostServer sends its id as the entity's IdX.
     */
    private CgmInsulinPageBean.DataBean.RecordsBean insulinPageBean;
    /**
     * Result of the drug picker; only its id, name and chemical name are read.
     */
    private CgmInsulinListBean.DataBean.RecordsBean insulinBListBean;

    /**
     * -1 means no mode chosen yet; setEnable treats any value of 0 or below as missing.
     */
    private int infusionMode = -1; //输注方式 1常规波 2双波 3方波 4其他

    /**
     * Holds a period label id from 1 to 6, or -1 until one is chosen; setEnable requires a value
     * above 0.
     */
    private int drugTime = -1; //服药时间

    /**
     * Stays -1 until a drug is picked or an edited record supplies one.
     */
    private int drugId = -1; //药物ID
    /**
     * Set only by a period label click, so in edit mode it stays null unless the user picks again,
     * and assignCgmInsulin then keeps the entity's stored description.
     */
    private String drugTimeDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pump_detail;
    }

    @Override
    protected void init() {
        // Binding must happen first, because every statement below uses the bound views.
        ButterKnife.bind(this);

        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加胰岛素泵");
        // The labels starting with an asterisk are exactly the fields setEnable requires: drug
        // name, time, total dose, period and mode.
        tvName.setText(UIUtils.getSpan("*药物名称"));
        tvPeriod.setText(UIUtils.getSpan("*注射时段"));
        tvTime.setText(UIUtils.getSpan("*注射时间"));
        tvDose.setText(UIUtils.getSpan("*注射总剂量"));
        tvWay.setText(UIUtils.getSpan("*输注方式"));
        // Defaults the injection time to now; initPumpDetail overwrites it with the stored time in
        // edit mode.
        tvMedicineTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));

        // The name and time views also report to this watcher, so setEnable runs again when they
        // change from code, such as the picker result or the time dialog.
        tvMedicineName.addTextChangedListener(this);
        tvMedicineTime.addTextChangedListener(this);
        etPumpDose.addTextChangedListener(this);
        etConventionalWaveDose.addTextChangedListener(this);
        etSquareWaveDose.addTextChangedListener(this);

        // Each dose field is limited by InputFilterMinMax with bounds 0 and 999; the square-wave
        // time and eat time fields get no such filter.
        etPumpDose.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 999.0f)});
        etConventionalWaveDose.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 999.0f)});
        etSquareWaveDose.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 999.0f)});

        // The time fields are watched only so that setEnable runs again after they change.
        etSquareWaveTime.addTextChangedListener(this);
        etEatTime.addTextChangedListener(this);

        // 创建标签列表数据
        List<LabelBean> labelDrugTimes = new ArrayList<>();
        // Label ids are what gets stored as drugTime, and initPumpDetail selects label index id-1,
        // so this order must match the ids.
        labelDrugTimes.add(new LabelBean("早餐", 1));
        labelDrugTimes.add(new LabelBean("午餐", 2));
        labelDrugTimes.add(new LabelBean("晚餐", 3));
        labelDrugTimes.add(new LabelBean("加餐/补打", 4));
        labelDrugTimes.add(new LabelBean("校正", 5));
        labelDrugTimes.add(new LabelBean("睡前", 6));

        // 设置标签
        labelsView.setLabels(labelDrugTimes, (label, position, data) -> ((LabelBean) data).getName());

        // Writes straight into cgmInsulinEntity, which already exists by the time a user can click
        // because initPumpDetail runs at the end of init.
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                // 点击标签后获取标签的ID和名字
                LabelBean labelObj = (LabelBean) data;
                drugTime = labelObj.getId();
                drugTimeDesc = labelObj.getName();
                cgmInsulinEntity.setDrugTime(drugTime);
                cgmInsulinEntity.setDrugTimeDesc(drugTimeDesc);
                setEnable();
            }
        });


        // 创建标签列表数据
        List<LabelBean> labelInfusionModes = new ArrayList<>();
        // Same id/index rule as the period labels: mode id n sits at index n-1, and initPumpDetail
        // relies on that.
        labelInfusionModes.add(new LabelBean("常规波", 1));
        labelInfusionModes.add(new LabelBean("双波", 2));
        labelInfusionModes.add(new LabelBean("方波", 3));
        labelInfusionModes.add(new LabelBean("其他", 4));


        // 设置标签
        labelsViewWay.setLabels(labelInfusionModes, (label, position, data) -> ((LabelBean) data).getName());

        labelsViewWay.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                // 点击标签后获取标签的ID和名字
                LabelBean labelObj = (LabelBean) data;
                //1常规波 2双波 3方波 4其他
                infusionMode = labelObj.getId();
                cgmInsulinEntity.setInfusionMode(infusionMode);
                // Each case sets which wave fields are marked required and enabled. Mode 1 ties
                // the conventional dose to the total, mode 2 needs all three wave fields, mode 3
                // needs only the square fields, and mode 4 clears and disables them all.
                switch (labelObj.getId()) {
                    case 1:
                        tvConventionalWaveDose.setText(UIUtils.getSpan("*注射后常规波剂量"));
                        // This setText fires afterTextChanged, which under mode 1 keeps both
                        // fields equal and clears the square fields.
                        etConventionalWaveDose.setText(etPumpDose.getText().toString());
                        tvSquareWaveDose.setText("方波剂量");
                        tvSquareWaveTime.setText("方波持续时间");
                        tvConventionalWaveDose.setEnabled(true);
                        tvSquareWaveDose.setEnabled(false);
                        tvSquareWaveTime.setEnabled(false);
                        etSquareWaveTime.setEnabled(false);
                        etSquareWaveDose.setEnabled(false);
                        etConventionalWaveDose.setEnabled(true);

                        if (!etPumpDose.getText().toString().isEmpty())
                            etConventionalWaveDose.setText(etPumpDose.getText().toString());

                        break;
                    case 2:
                        tvConventionalWaveDose.setText(UIUtils.getSpan("*注射后常规波剂量"));
                        tvSquareWaveDose.setText(UIUtils.getSpan("*方波剂量"));
                        tvSquareWaveTime.setText(UIUtils.getSpan("*方波持续时间"));
                        tvConventionalWaveDose.setEnabled(true);
                        tvSquareWaveDose.setEnabled(true);
                        tvSquareWaveTime.setEnabled(true);
                        etSquareWaveTime.setEnabled(true);
                        etSquareWaveDose.setEnabled(true);
                        etConventionalWaveDose.setEnabled(true);
                        break;
                    case 3:
                        tvConventionalWaveDose.setText("注射后常规波剂量");
                        // Square wave alone carries the dose, so the conventional field is emptied
                        // and disabled.
                        etConventionalWaveDose.setText("");
                        tvSquareWaveDose.setText(UIUtils.getSpan("*方波剂量"));
                        tvSquareWaveTime.setText(UIUtils.getSpan("*方波持续时间"));
                        tvConventionalWaveDose.setEnabled(false);
                        tvSquareWaveDose.setEnabled(true);
                        tvSquareWaveTime.setEnabled(true);
                        etSquareWaveTime.setEnabled(true);
                        etConventionalWaveDose.setEnabled(false);
                        etSquareWaveDose.setEnabled(true);
                        break;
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
                        // Clearing these means assignCgmInsulin stores 0 for each wave value in
                        // mode 4.
                        etSquareWaveDose.setText("");
                        etSquareWaveTime.setText("");
                        etConventionalWaveDose.setText("");
                        break;
                }
                // Runs after the mode change because the set of required fields depends on the
                // mode.
                setEnable();

            }
        });

        // Separate watcher for the remarks, so typing there never runs the dose syncing. The
        // counter updates only up to 200 characters: 150 shows "150/200", while a longer text
        // leaves the last shown value in place.
        etDRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String obj = s.toString();
                int length = obj.length();
                int maxCounter = 200;
                if (length <= maxCounter) {
                    tvRemarkNum.setText(length + "/" + maxCounter);
                }
            }
        });

        // Runs after the listeners are attached. Because infusionMode is set inside before the
        // dose fields are filled, each setText there runs afterTextChanged under the stored mode,
        // the same as typed input would.
        initPumpDetail();

        initTimePicker(tvMedicineTime, 1);
    }

    private void initPumpDetail() {
        //是否属于更新模式
        insulinPageBean = getIntent().getParcelableExtra("PARAM_UPDATE_INSULIN");
        if (insulinPageBean != null) {
            isFromBehaviorInsulinActivity = true;
            // Finds the local copy by several of the record's fields; if none matches, the null
            // check below creates a fresh entity even in edit mode.
            cgmInsulinEntity = DBManager.getInstance().queryInsulinEvent(insulinPageBean.getDataId(), insulinPageBean.getActionTime(),
                    insulinPageBean.getActionType(), insulinPageBean.getDose(), insulinPageBean.getDetailFlag());
            if (!TextUtils.isEmpty(insulinPageBean.getDrugName())) {
                tvMedicineName.setText(insulinPageBean.getDrugName());
            }
            if (!TextUtils.isEmpty(insulinPageBean.getActionTime()))
                tvMedicineTime.setText(insulinPageBean.getActionTime());
            drugTime = insulinPageBean.getDrugTime();
            infusionMode = insulinPageBean.getInfusionMode();
            drugId = insulinPageBean.getDrugId();
            // Ids start at 1 and label indexes at 0, so a stored period of 3 selects index 2.
            labelsView.setSelects(drugTime - 1);
            labelsViewWay.setSelects(infusionMode - 1);
            // Locale.ENGLISH keeps a dot as the decimal separator, matching Float.parseFloat in
            // assignCgmInsulin; a dose of 12 becomes "12.0".
            etPumpDose.setText(String.format(Locale.ENGLISH, "%.1f", insulinPageBean.getDose()));

            etConventionalWaveDose.setText(String.format(Locale.ENGLISH, "%.1f", insulinPageBean.getConventionalWaveDose()));
            etSquareWaveDose.setText(String.format(Locale.ENGLISH, "%.1f", insulinPageBean.getSquareWaveDose()));
            etSquareWaveTime.setText(String.valueOf(insulinPageBean.getSquareWaveTime()));
            etEatTime.setText(String.valueOf(insulinPageBean.getEatTime()));
            if (!TextUtils.isEmpty(insulinPageBean.getRemarks()))
                etDRemarks.setText(insulinPageBean.getRemarks());
        }
        // Add mode, or edit mode with no local match, starts from a blank entity with these detail
        // and action flags.
        if (cgmInsulinEntity == null) {
            cgmInsulinEntity = new CgmInsulinEntity();
            cgmInsulinEntity.setDetailFlag(2);
            cgmInsulinEntity.setActionType(3);//操作类型：胰岛素泵
        }

    }

    @OnClick({R.id.tv_loginBack, R.id.rlMedicineName, R.id.rlMedicineTime, R.id.btSave, R.id.iv_help})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlMedicineName:
                // Request code 24 must match the check in onActivityResult, and the "pump" type
                // code is passed through to the picker.
                Intent data1 = new Intent(this, AddInsulinItemActivity.class);
                data1.putExtra("PARAM_DRUG_TYPE_CODE", "pump");
                startActivityForResult(data1, 24);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rlMedicineTime:
                showPvTimeDialog(tvMedicineTime, 1);
                break;
            // In mode 2 the total must equal conventional plus square within 0.001. For example,
            // 6.0 = 4.0 + 2.0 passes, but 6.0 against 4.0 + 1.5 shows the dialog and returns
            // without saving. setEnable keeps save disabled in mode 2 until all three fields are
            // non-empty, since parseDouble throws on empty text.
            case R.id.btSave:
                //输注方式 1常规波 2双波 3方波 4其他
                // 比较时允许浮点误差
                if (infusionMode == 2 && Math.abs(Double.parseDouble(etPumpDose.getText().toString())
                        - (Double.parseDouble(etConventionalWaveDose.getText().toString()) + Double.parseDouble(etSquareWaveDose.getText().toString()))) > 0.001) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("选择双波时：\n注射总剂量=常规波剂量+方波剂量");
                    builder.setPositiveButton("知道了", (dialog, which) -> dialog.dismiss());
                    builder.show();
                    return;
                }
                // The form is copied into the entity before branching, so both upload paths send
                // the same data.
                assignCgmInsulin();
                if (isFromBehaviorInsulinActivity)
                    updateAndPostServer();
                else
                    saveAndPostServer();

                break;
            case R.id.iv_help:

                PromptBottomSheetDialog promptDialog = new PromptBottomSheetDialog(this).builder();
                promptDialog.setTitle("提示");
                promptDialog.setContent("双波=常规波+方波\n选择双波时：\n注射总剂量=常规波剂量+方波剂量");
                promptDialog.show();
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The wave fields, which a change of mode empties, are stored as 0 when empty. The other
     * optional fields are copied only when non-empty, so an empty one leaves whatever value the
     * entity already had, which in edit mode is the locally stored one.
     */
    private void assignCgmInsulin() {
        cgmInsulinEntity.setDrugId(drugId);
        cgmInsulinEntity.setDrugTime(drugTime);
        if (drugTimeDesc != null)
            cgmInsulinEntity.setDrugTimeDesc(drugTimeDesc);
        // The time is stored as the displayed text, in whatever format DateUtil or the time dialog
        // produced.
        cgmInsulinEntity.setActionTime(tvMedicineTime.getText().toString());
        // Parsed without an empty check; the save button is only enabled once the dose is
        // non-empty.
        cgmInsulinEntity.setDose(Float.parseFloat(etPumpDose.getText().toString()));
        cgmInsulinEntity.setInfusionMode(infusionMode);
        String etConventional = etConventionalWaveDose.getText().toString();
        cgmInsulinEntity.setConventionalWaveDose(TextUtils.isEmpty(etConventional) ? 0 : Float.parseFloat(etConventional));

        String etSquare = etSquareWaveDose.getText().toString();
        cgmInsulinEntity.setSquareWaveDose(TextUtils.isEmpty(etSquare) ? 0 : Float.parseFloat(etSquare));

        String etSquareTime = etSquareWaveTime.getText().toString();
        cgmInsulinEntity.setSquareWaveTime(TextUtils.isEmpty(etSquareTime) ? 0 : Integer.parseInt(etSquareTime));

        String etEatT = etEatTime.getText().toString();
        if (!TextUtils.isEmpty(etEatT))
            cgmInsulinEntity.setEatTime(Integer.parseInt(etEatT));

        String etDesc = etDRemarks.getText().toString();
        if (!TextUtils.isEmpty(etDesc))
            cgmInsulinEntity.setRemarks(etDesc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the drug picker started in doClick are handled; a cancelled picker
        // leaves the current name and drugId.
        if (requestCode == 24) {
            if (resultCode == RESULT_OK) {
                insulinBListBean = data != null ? data.getParcelableExtra("PARAM_UPDATE_INSULIN") : null;
                if (insulinBListBean != null) {
                    // Shows "Name (chemical)" when a chemical name exists, otherwise just the
                    // name. Setting the text fires afterTextChanged, which runs setEnable.
                    String chemicalNameE = TextUtils.isEmpty(insulinBListBean.getChemicalName()) ? "" : " (" + insulinBListBean.getChemicalName() + ")";
                    tvMedicineName.setText(insulinBListBean.getName() + chemicalNameE);
                    drugId = insulinBListBean.getId();
                }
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
        // The watcher detaches from the four fields it writes below, so its own setText calls do
        // not re-enter it; it re-attaches them at the end. The name, time and eat-time fields keep
        // the listener but are never written here.
        etConventionalWaveDose.removeTextChangedListener(this);
        etSquareWaveDose.removeTextChangedListener(this);
        etPumpDose.removeTextChangedListener(this);
        etSquareWaveTime.removeTextChangedListener(this);
        // Mode 1 copies the edited text s into both total and conventional whenever they differ.
        // For example, typing "5" into total while conventional is "" sets both to "5". Cursors
        // move to the end because setText resets them.
        if (infusionMode == 1) {
            String etConventional = etConventionalWaveDose.getText().toString();
            String etDose = etPumpDose.getText().toString();

            if (!etConventional.equals(etDose)) {
                etPumpDose.setText(s);
                etConventionalWaveDose.setText(s);
                etConventionalWaveDose.setSelection(etConventionalWaveDose.getText().length());
                etPumpDose.setSelection(etPumpDose.getText().length());
            }
            // Square fields are always emptied in mode 1, so they store as 0.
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
        // Runs after every watched edit, so the button state follows the latest text.
        setEnable();
    }

    /**
     * Base rule: name, time, dose, period and mode must all be set. On top of that, mode 2 needs
     * all three wave fields and mode 3 needs square dose and time. Modes 1 and 4 need nothing
     * more. Eat time and remarks are never required.
     */
    private void setEnable() {
        // Locals deliberately share the field names and shadow them, holding each field's current
        // text.
        String tvMedicineName = this.tvMedicineName.getText().toString();
        String tvMedicineTime = this.tvMedicineTime.getText().toString();
        String etPumpDose = this.etPumpDose.getText().toString();
        if (TextUtils.isEmpty(tvMedicineName) || TextUtils.isEmpty(tvMedicineTime)
                || TextUtils.isEmpty(etPumpDose) || drugTime <= 0 || infusionMode <= 0) {
            btSave.setEnabled(false);
        } else if (infusionMode == 2) {
            String etConventionalWaveDose = this.etConventionalWaveDose.getText().toString();
            String etSquareWaveDose = this.etSquareWaveDose.getText().toString();
            String etSquareWaveTime = this.etSquareWaveTime.getText().toString();
            if (etConventionalWaveDose.isEmpty() || etSquareWaveDose.isEmpty() || etSquareWaveTime.isEmpty())
                btSave.setEnabled(false);
            else
                btSave.setEnabled(true);
        } else if (infusionMode == 1) {
            btSave.setEnabled(true);
        } else if (infusionMode == 3) {
            String etSquareWaveDose = this.etSquareWaveDose.getText().toString();
            String etSquareWaveTime = this.etSquareWaveTime.getText().toString();
            if (etSquareWaveDose.isEmpty() || etSquareWaveTime.isEmpty())
                btSave.setEnabled(false);
            else
                btSave.setEnabled(true);
        } else {
            btSave.setEnabled(true);
        }
    }

    private void updateAndPostServer() {

        // The server identifies the record by the edited record's id, not by the local dataId.
        cgmInsulinEntity.setIdX(insulinPageBean.getId());
        //修改完成后上传服务器，成功后更新本地记录为已上传
        Model.cgmUpdateInsulin(cgmInsulinEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                // promptDialog comes from BaseActivity; the same dialog shows loading, then
                // success or error.
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean cgmCommonBean) {
                // Only code 200 counts as success. The local row is written, with upload flag 1,
                // only after the server accepts; on failure the dialog shows the message and the
                // screen stays open.
                if (cgmCommonBean.getCode() == 200) {
                    cgmInsulinEntity.setUpload(1);
                    DBManager.getInstance().updateInsulinEvent(cgmInsulinEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    // Subscribers listening for this string event refresh their data.
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                } else {
                    promptDialog.showError(cgmCommonBean.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                promptDialog.showError(error);
            }
        });

    }


    private void saveAndPostServer() {
        // 生成事件唯一ID
        cgmInsulinEntity.setDataId(CryptoUtils.getUUID());
        // The local insert happens before the upload; a rowId above 0 means the insert succeeded
        // and gives the key used for deletion below.
        long rowId = DBManager.getInstance().insertInsulinEvent(cgmInsulinEntity);
        if (rowId > 0) {
            Model.cgmAddInsulin(cgmInsulinEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }

                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        // After the server accepts, the upload flag is set to 1 and the local row
                        // is rewritten.
                        cgmInsulinEntity.setUpload(1);
                        DBManager.getInstance().updateInsulinEvent(cgmInsulinEntity);
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        // The 1300 ms delay leaves the success message visible before the screen
                        // closes.
                        btSave.postDelayed(() -> finish(), 1300L);
                    } else {
                        promptDialog.showError(cgmCommonBean.getMessage());
                        // A rejected upload deletes the local row, so no local copy remains of a
                        // record the server refused.
                        DBManager.getInstance().deleteInsulinEvent(rowId);
                    }
                }

                @Override
                public void onError(String error) {
                    // A network error also deletes the local row before the error is shown.
                    DBManager.getInstance().deleteInsulinEvent(rowId);
                    promptDialog.showError(error);
                }
            });
        } else
            promptDialog.showError("记录失败");
    }
}
