/*
 * Screen for entering a finger-stick blood glucose reading, either as a new record or as an edit
 * of one passed in the intent. Period labels, a time picker and text watchers feed setEnable,
 * which turns the save and calibrate buttons on only when the form is complete. Saving copies the
 * form into one shared entity. A new record is inserted locally before upload and deleted again if
 * the upload fails, while an edit is written locally only after the server accepts it. Calibration
 * runs a chain of device and timing checks and confirmation dialogs, then saves through the same
 * insert-and-upload path with the check flag set to 1.
 */
package com.zallanor.sisensingcgm.activity.behaviour.figure;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.entity.UpdateModelValues;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;
import com.zallanor.sisensingcgm.widget.Dialog.CommonDialog;
import com.zallanor.sisensingcgm.widget.LabelsView;
import com.zallanor.sisensingcgm.widget.RulerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.ralvaza.android.api.RalvazaBluetooth;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 添加指血详情
 * </pre>
 */
public class AddFingerBloodDetailActivity extends BaseActivity implements RulerView.OnValueChangedListener, TextWatcher, LabelsView.OnLabelClickListener {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvGlucoseValue)
    RulerView rvGlucoseValue;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvGetTime)
    TextView tvGetTime;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvBgValue)
    TextView tvBgValue;
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.tvCheckName)
    TextView tvCheckName;
    @BindView(R.id.btCalibration)
    TextView btCalibration;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.rlGetTime)
    RelativeLayout rlGetTime;

    /**
     * Starts at 4.4 and is overwritten by the ruler or by the edited record. The glucose entity is
     * stamped with the saved record's value, which is the typed text.
     */
    private float bgValue = 4.4f;
    /**
     * Number of glucose rows stored for the current device, filled by calibration() and later
     * stored as this calibration's index.
     */
    private long count;
    /**
     * Chosen monitoring period id, 1 to 9 from the labels; 0 means none is chosen yet and keeps
     * the buttons disabled.
     */
    private int surveyTime = 0;
    /**
     * Single entity shared by the label handler, save, calibration and the upload callbacks; it is
     * only filled from the form just before saving.
     */
    private CgmFingerBloodEntity cgmFingerBloodEntity;
    /**
     * Record passed in for editing; null when adding a new reading.
     */
    private CgmFingerPageBean.DataBean.RecordsBean intentFlag;
    /**
     * True when editing, which sends save through the update path instead of the insert path.
     */
    private boolean isFromBehaviorBgActivity = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finger_blood;
    }

    @Override
    protected void init() {
        this.tvLoginBack.setVisibility(View.VISIBLE);
        this.tvTitle.setVisibility(View.VISIBLE);
        this.tvTitle.setText("添加指血糖");

        tvName.setText(UIUtils.getSpan("*指血时间"));
        tvPeriod.setText(UIUtils.getSpan("*监测时段"));
        tvCheckName.setText(UIUtils.getSpan("*是否校验"));
        tvValue.setText(UIUtils.getSpan("*指血糖值"));
        tvUnit.setText(settingManager.getGlucoseUnit());
        // The ruler, the time text, the value field and the check text all report back here so
        // button state is recomputed on every change.
        rvGlucoseValue.setOnValueChangedListener(this);
        tvGetTime.addTextChangedListener(this);
        etValue.addTextChangedListener(this);
        tvCheck.setText("否");
        tvCheck.addTextChangedListener(this);

        // Each label's id is the period code stored in surveyTime; the list position is that id
        // minus one, which initFingerDetail relies on to preselect a label.
        List<LabelBean> labelList = new ArrayList<>();
        labelList.add(new LabelBean("空腹", 1));
        labelList.add(new LabelBean("早餐后", 2));
        labelList.add(new LabelBean("午餐前", 3));
        labelList.add(new LabelBean("午餐后", 4));
        labelList.add(new LabelBean("晚餐前", 5));
        labelList.add(new LabelBean("晚餐后", 6));
        labelList.add(new LabelBean("睡前", 7));
        labelList.add(new LabelBean("夜间", 8));
        labelList.add(new LabelBean("随机", 9));
        labelsView.setLabels(labelList, (label, position, data) -> {
            LabelBean labelBean = (LabelBean) data;
            return labelBean.getName();
        });
        labelsView.setOnLabelClickListener(this);

        initFingerDetail();

        // Runs after initFingerDetail so the picker is attached to a time field that already holds
        // the edited time or the current time.
        initTimePicker(tvGetTime, 1);
    }

    private void initFingerDetail() {
        intentFlag = getIntent().getParcelableExtra("PARAM_UPDATE_FIGURE");
        if (intentFlag != null) {//修改指血
            isFromBehaviorBgActivity = true;
            // Loads the stored local row for the edited record; if none matches, a new entity is
            // created below and the update still proceeds with the form values.
            cgmFingerBloodEntity = DBManager.getInstance().queryFingerEvent(intentFlag.getDataId(), intentFlag.getSurveyTime(), intentFlag.getGlucoseTime(), intentFlag.getDetailFlag());

            bgValue = intentFlag.getGlucoseValue();
            int surveyTim = intentFlag.getSurveyTime();
            // Out-of-range periods fall back to 1, so a stored 0 or 12 preselects the first label
            // rather than indexing outside the nine labels.
            surveyTim = surveyTim >= 1 && surveyTim <= 9 ? surveyTim : 1;
            surveyTime = surveyTim;

            String glucoseTime = intentFlag.getGlucoseTime();
            if (!TextUtils.isEmpty(glucoseTime)) {
                tvGetTime.setText(glucoseTime);
            }
            // Setting this text fires afterTextChanged, so the buttons are re-evaluated with the
            // edited value already present.
            etValue.setText(String.valueOf(bgValue));
            labelsView.setSelects(new int[]{surveyTim - 1});
        } else {//添加指血
            tvGetTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));
        }
        if (cgmFingerBloodEntity == null) {
            cgmFingerBloodEntity = new CgmFingerBloodEntity();
        }
        // Both flags are set in either mode, so an edited record starts out with the check flag at
        // 2 until calibration sets it to 1.
        cgmFingerBloodEntity.setDetailFlag(2);
        cgmFingerBloodEntity.setIsCheck(2);
    }

    @OnClick({R.id.btSave, R.id.tv_loginBack, R.id.rlGetTime, R.id.btCalibration})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btCalibration:
                calibration();
                break;
            case R.id.rlGetTime:
                showPvTimeDialog(tvGetTime, 1);
                break;
            case R.id.btSave:
                // Form values are copied into the entity only at save time. parseFloat throws on
                // non-numeric text, but the button is enabled only when the text is a number.
                cgmFingerBloodEntity.setSurveyTime(surveyTime);
                cgmFingerBloodEntity.setGlucoseTime(tvGetTime.getText().toString());
                cgmFingerBloodEntity.setGlucoseValue(Float.parseFloat(etValue.getText().toString()));
                if (isFromBehaviorBgActivity) {
                    updateAndPostServer();
                } else {
                    saveAndPostServer();
                }
                break;

        }

    }

    private void selectCheck() {
        ActionSheetDialog actionSheet = new ActionSheetDialog(this).builder();
        actionSheet.setTitle("是否校验").setCancelable(true)
                .setCanceledOnTouchOutside(true);
        actionSheet.addSheetItem("是", ActionSheetDialog.SheetItemColor.Black,
                i -> {
                    tvCheck.setText("是");
                    rlGetTime.setVisibility(View.GONE);
                    cgmFingerBloodEntity.setIsCheck(1);
                });
        actionSheet.addSheetItem("否", ActionSheetDialog.SheetItemColor.Black,
                i -> {
                    tvCheck.setText("否");
                    rlGetTime.setVisibility(View.VISIBLE);
                    cgmFingerBloodEntity.setIsCheck(2);
                });
        actionSheet.show();
    }


    @Override
    public void onValueChanged(float value) {
        bgValue = value;
        tvBgValue.setText(String.format(Locale.ENGLISH, "%.1f", value));
        setEnable();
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

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        LabelBean labelBean = (LabelBean) data;
        surveyTime = labelBean.getId();
        cgmFingerBloodEntity.setSurveyTime(surveyTime);
        setEnable();
    }

    /**
     * Recomputes both buttons from the current form. It requires a non-empty time, a chosen
     * period, non-empty check text and a numeric value.
     */
    private void setEnable() {
        String glucoseTime = tvGetTime.getText().toString();
        String checkStr = tvCheck.getText().toString();
        String etBGValue = etValue.getText().toString();
        try {
            // Values above 500 are replaced with "500", so typing 650 leaves 500. The setText call
            // re-enters this method through afterTextChanged, and that second pass stops because
            // 500 is not above 500.
            if (!TextUtils.isEmpty(etBGValue) && Float.parseFloat(etBGValue) > 500) {
                etValue.setText("500");
            }
        } catch (NumberFormatException ignored) {
            // A partial entry such as "." is not a number yet, so save and calibrate stay off.
            etBGValue = "";
        }
        if (!TextUtils.isEmpty(glucoseTime) && surveyTime > 0 && !TextUtils.isEmpty(checkStr) && !TextUtils.isEmpty(etBGValue)) {
            btSave.setEnabled(true);
            btCalibration.setEnabled(true);
        } else {
            btSave.setEnabled(false);
            btCalibration.setEnabled(false);
        }
    }

    /**
     * RId ties the update to the server record being edited. Local storage is changed only after a
     * 200 response, so a failed request leaves the stored row as it was.
     */
    private void updateAndPostServer() {
        cgmFingerBloodEntity.setRId(intentFlag.getId());
        Model.cgmUpdateFinger(cgmFingerBloodEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                int code = bean.getCode();
                if (code == 200) {
                    cgmFingerBloodEntity.setUpload(1);
                    DBManager.getInstance().updateFingerEvent(cgmFingerBloodEntity);
                    // Writes the same value into the device's glucose row at this timestamp, so
                    // the CGM data shows the finger-stick reading.
                    DBManager.getInstance().updateGlucoseEntity(settingManager.getBleName(), cgmFingerBloodEntity.getGlucoseTime(), (float) cgmFingerBloodEntity.getGlucoseValue());
                    promptDialog.showSuccess("记录成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    // The delay gives the success prompt time to show before the screen closes.
                    btSave.postDelayed(() -> finish(), 1400);
                } else {
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                promptDialog.showError(error);
            }
        });
    }

    /**
     * Every call gets a fresh UUID and a new local row, including a calibration started while
     * editing a record. The row exists before the upload so its rowID can be used to delete it if
     * the upload fails.
     */
    private void saveAndPostServer() {
        cgmFingerBloodEntity.setDataId(CryptoUtils.getUUID());
        cgmFingerBloodEntity.setBleName(settingManager.getBleName());
        long rowID = DBManager.getInstance().insertFingerEvent(cgmFingerBloodEntity);
        if (rowID > 0) {
            Model.cgmAddFinger(cgmFingerBloodEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }

                @Override
                public void onResult(CgmCommonBean bean) {
                    int code = bean.getCode();
                    if (code == 200) {
                        cgmFingerBloodEntity.setUpload(1);
                        String updateModelValues = settingManager.getUpdateModelValues();
                        // Keeps a JSON list in settings with one calibration entry per device name
                        // and phone number pair. Any existing entry for this pair is removed and a
                        // new one with the current count and value is appended. The next
                        // calibration1 call reads this entry to measure the gap.
                        if (cgmFingerBloodEntity.getIsCheck() == 1) {
                            List<UpdateModelValues> updateModelValuesList;
                            int position = -1;
                            if (updateModelValues.isEmpty()) {
                                updateModelValuesList = new ArrayList<>();
                            } else {
                                updateModelValuesList = new Gson().fromJson(updateModelValues, new TypeToken<List<UpdateModelValues>>() {
                                }.getType());
                                for (int i = 0; i < updateModelValuesList.size(); i++) {
                                    UpdateModelValues updateModelValues1 = updateModelValuesList.get(i);
                                    if (updateModelValues1.bleName.equals(settingManager.getBleName())) {
                                        if (settingManager.getPhoneNumber().equals(updateModelValues1.phoneNumber)) {
                                            // Keeps the last matching index, so if duplicates
                                            // exist only the last one is removed here.
                                            position = i;
                                        }
                                    }
                                }
                                if (position != -1) {
                                    updateModelValuesList.remove(position);
                                }
                            }
                            // count is the glucose row count recorded by calibration(), which runs
                            // before calibration3 sets the check flag to 1.
                            cgmFingerBloodEntity.setCalibrationIndex((int) count);
                            updateModelValuesList.add(new UpdateModelValues(settingManager.getPhoneNumber(), settingManager.getBleName(), (int) count, Double.parseDouble(etValue.getText().toString())));
                            LogUtils.e("onResult: updateModelValuesList = " + new Gson().toJson(updateModelValuesList));
                            settingManager.setUpdateModelValues(new Gson().toJson(updateModelValuesList));
                        }
                        DBManager.getInstance().updateFingerEvent(cgmFingerBloodEntity);
                        DBManager.getInstance().updateGlucoseEntity(settingManager.getBleName(), cgmFingerBloodEntity.getGlucoseTime(), (float) cgmFingerBloodEntity.getGlucoseValue());
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        btSave.postDelayed(() -> finish(), 1400);
                    } else {
                        promptDialog.showError(bean.getMessage());
                        // A rejected upload removes the row inserted above, so no record is kept
                        // locally that the server does not have.
                        DBManager.getInstance().deleteFingerEvent(rowID);
                    }
                }

                @Override
                public void onError(String error) {
                    DBManager.getInstance().deleteFingerEvent(rowID);
                    promptDialog.showError(error);
                }
            });
        } else {
            promptDialog.showError("记录失败");
        }

    }

    /**
     * The checks run in this order and each failing one shows a toast and stops. They are:
     * connected and not scanning; fewer than 34560 stored glucose rows; real-time mode; no current
     * alarm; no temperature alarm; and more than 60 rows, which the message calls under an hour
     * since activation.
     */
    private void calibration() {
        RalvazaBluetooth instance = RalvazaBluetooth.getInstance(this);
        boolean flag = instance.getIsConnected() && !instance.isScanning();
        if (!flag) {
            ToastUtils.showShort("当前APP未连接CGM设备，不支持校准，请连接CGM设备后再进行校准操作");
            return;
        }
        count = DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
        if (count >= 34560) {
            ToastUtils.showShort("传感器已过期，请更换传感器");
            return;
        }
        if (!settingManager.isRealTime()) {
            ToastUtils.showShort("历史数据正在同步中，请稍后再校准");
            return;
        }
        if (settingManager.getErrCurrent() > 0) {
            ToastUtils.showShort("当前数据存在电流报警，请稍后再校准");
            return;
        }
        if (settingManager.getErrTemperature() > 0) {
            ToastUtils.showShort("当前数据存在温度报警，请稍后再校准");
            return;
        }
        if (count <= 60) {
            ToastUtils.showShort("CGM设备激活时间小于1小时，不支持校准，请稍后再进行校准操作");
            return;
        }
        // parseFloat is safe here because the button is enabled only when setEnable accepted the
        // text as a number.
        double glucoseValue = Float.parseFloat(etValue.getText().toString());
        double queryLastGlucoseValue = DBManager.getInstance().queryLastGlucoseValue(settingManager.getBleName());
        // The test is an absolute difference of at least 3 in either direction. For example, a
        // last CGM value of 8.0 and a finger value of 4.9 differ by 3.1, so the user must confirm
        // before continuing.
        if ((queryLastGlucoseValue - glucoseValue) >= 3 || (glucoseValue - queryLastGlucoseValue) >= 3) {
            new CommonDialog(AddFingerBloodDetailActivity.this)
                    .setTitle("温馨提示")
                    .setContent("当前指血值与CGM血糖值之间误差较大，请确认是否用于校准？")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            calibration1(count, glucoseValue);
                        }
                    }).show();
        } else {
            calibration1(count, glucoseValue);
        }
    }

    /**
     * Looks up the count stored at the last calibration for this device and phone number,
     * defaulting to 0 when none exists. It warns if fewer than 20 rows have been added since, a
     * gap the dialog text calls 20 minutes. For example, count 500 and a stored index of 490 give
     * 10, so the warning shows. With no stored entry the gap equals count, which is already above
     * 60, so the warning is skipped.
     */
    private void calibration1(long count, double glucoseValue) {
        int calibrationIndex = 0;
        String updateModelValues = settingManager.getUpdateModelValues();
        if (!updateModelValues.isEmpty()) {
            List<UpdateModelValues> updateModelValuesList = new Gson().fromJson(updateModelValues, new TypeToken<List<UpdateModelValues>>() {
            }.getType());
            for (int i = 0; i < updateModelValuesList.size(); i++) {
                UpdateModelValues updateModelValues1 = updateModelValuesList.get(i);
                if (updateModelValues1.bleName.equals(settingManager.getBleName())) {
                    if (settingManager.getPhoneNumber().equals(updateModelValues1.phoneNumber)) {
                        calibrationIndex = updateModelValues1.calibrationIndex;
                    }

                }
            }
        }
        long i = count - calibrationIndex;
        if (i < 20) {
            new CommonDialog(AddFingerBloodDetailActivity.this)
                    .setTitle("温馨提示")
                    .setContent("校准太过频繁，20分钟内建议只校准1次。是否将本次指血数据覆盖上次指血校准数据进行校准？")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            calibration3(count, glucoseValue);
                        }
                    }).show();
        } else {
            calibration3(count, glucoseValue);
        }
    }

    /**
     * Last confirmation before saving. On confirm it copies the form into the entity exactly as
     * the save button does, sets the check flag to 1, and saves through the insert path so the
     * calibration entry is recorded after a successful upload.
     */
    private void calibration3(long count, double glucoseValue) {
        new CommonDialog(AddFingerBloodDetailActivity.this)
                .setTitle("温馨提示")
                .setContent("请保证输入指血的准确性，指血校准数据不可修改不可删除，是否确认校准？")
                .setPositiveButton("确认")
                .setNegativeButton("取消")
                .setOnCloseListener((dialog, confirm) -> {
                    if (confirm) {
                        cgmFingerBloodEntity.setSurveyTime(surveyTime);
                        cgmFingerBloodEntity.setGlucoseTime(tvGetTime.getText().toString());
                        cgmFingerBloodEntity.setGlucoseValue(Float.parseFloat(etValue.getText().toString()));
                        cgmFingerBloodEntity.setIsCheck(1);
                        saveAndPostServer();
                    }
                }).show();
    }

}
