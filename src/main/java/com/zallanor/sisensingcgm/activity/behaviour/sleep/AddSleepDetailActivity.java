/*
 * Lets the user record one sleep time (action type 1) or wake-up time (any other type) and save
 * it. It does this either as a new record or as an edit of a record passed in through the intent.
 * Whenever tvSleepTime changes, afterTextChanged copies the time into sleepEntity and turns the
 * save button on or off. Save takes one of two paths. A new record is inserted locally, then sent
 * to the server, and the local row is removed if the upload fails. An edit goes to the server
 * first and updates the local row only on success. Both paths post "UPDATE_MONITOR_EVENT" on
 * EventBus after success.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sleep;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;
import com.zallanor.sisensingcgm.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own TextWatcher on tvSleepTime, so every change to the picked time goes through
 * afterTextChanged.
 */
public class AddSleepDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvSleepTime)
    TextView tvSleepTime;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * The record being built or edited. It is non-null from initSleepDetail onward, and
     * afterTextChanged fills in its time fields.
     */
    private CgmSleepEntity sleepEntity;
    /**
     * Set only when a PARAM_UPDATE_SLEEP record arrives, and it picks update over insert on save.
     * So whenever updateAndPostServer runs, recordsBean is non-null.
     */
    private boolean isFromBehaviorSleepActivity = false;
    private CgmSleepPageBean.DataBean.RecordsBean recordsBean;
    /**
     * 1 selects the sleep wording and sleepTime field. Any other value selects the wake-up wording
     * and getUpTime.
     */
    private int actionType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        //获取传过来的类型
        actionType = getIntent().getIntExtra("PARAM_ACTION_TYPE", 1);
        tvTitle.setText(1 == actionType ? R.string.sleepRecord : R.string.wakeupRecord);
        tvLabel.setText(UIUtils.getSpan(1 == actionType ? "*睡眠时间" : "*起床时间"));
        // Added before initSleepDetail, so filling in an existing record's time already runs
        // afterTextChanged, which copies that time into sleepEntity and enables save.
        tvSleepTime.addTextChangedListener(this);
        initSleepDetail();
        initTimePicker(tvSleepTime, 1);
    }

    /**
     * 初始化睡眠详情
     */
    private void initSleepDetail() {
        recordsBean = getIntent().getParcelableExtra("PARAM_UPDATE_SLEEP");
        if (recordsBean != null) {
            isFromBehaviorSleepActivity = true;
            // Looks for a local copy matching the passed record's dataId, type, time and detail
            // flag. If none is found, a blank entity is used instead, and that blank entity
            // carries no dataId.
            sleepEntity = DBManager.getInstance().querySleepEvent(recordsBean.getDataId(), recordsBean.getActionType(), recordsBean.getActionTime(), recordsBean.getDetailFlag());
            if (null == sleepEntity)
                sleepEntity = new CgmSleepEntity();
            if (!TextUtils.isEmpty(recordsBean.getActionTime()))
                tvSleepTime.setText(recordsBean.getActionTime());
        }
        if (null == sleepEntity)
            sleepEntity = new CgmSleepEntity();
        // Applied after the lookup on both paths, so the record's own detail flag only affects the
        // lookup key.
        sleepEntity.setDetailFlag(2);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String time = tvSleepTime.getText().toString();
        // An empty time disables save, so neither server path can run without a time.
        if (!TextUtils.isEmpty(time) && sleepEntity != null) {
            sleepEntity.setActionTime(time);
            sleepEntity.setActionType(actionType);
            // Only the field that matches actionType is written; the other time field keeps
            // whatever the entity already had.
            if (1 == actionType)
                sleepEntity.setSleepTime(time);
            else
                sleepEntity.setGetUpTime(time);
            btSave.setEnabled(true);
        } else
            btSave.setEnabled(false);
    }

    /**
     * The server update runs before any local write. On a non-200 code or an error, the local row
     * is left unchanged and the screen stays open so the user can try again.
     */
    private void updateAndPostServer() {
        sleepEntity.setActionType(actionType);
        // Links the local entity to the server record id taken from the passed record.
        sleepEntity.setRId(recordsBean.getId());
        Model.cgmUpdateSleep(sleepEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean cgmCommonBean) {
                // Code 200 is the only success case. The upload flag is set to 1 before the local
                // update so the stored row shows it has been synced.
                if (cgmCommonBean.getCode() == 200) {
                    sleepEntity.setUpload(1);
                    DBManager.getInstance().updateSleepEvent(sleepEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                } else
                    promptDialog.showError(cgmCommonBean.getMessage());
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    /**
     * Each call gives the entity a new UUID dataId and inserts it locally before uploading. rowID
     * lets a failed upload delete exactly that row.
     */
    private void saveAndPostServer() {
        sleepEntity.setActionType(actionType);
        sleepEntity.setDataId(CryptoUtils.getUUID());
        long rowID = DBManager.getInstance().insertSleepEvent(sleepEntity);
        if (rowID > 0) {
            Model.cgmAddSleep(sleepEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }

                @Override
                public void onResult(CgmCommonBean cgmCommonBean) {
                    if (cgmCommonBean.getCode() == 200) {
                        sleepEntity.setUpload(1);
                        DBManager.getInstance().updateSleepEvent(sleepEntity);
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        // Finishing is delayed 1300 ms so the success prompt stays visible before
                        // the screen closes.
                        btSave.postDelayed(() -> finish(), 1300);
                    } else {
                        promptDialog.showError(cgmCommonBean.getMessage());
                        // A non-200 reply removes the row inserted just before, so no local record
                        // remains for an upload the server rejected.
                        DBManager.getInstance().deleteSleepEvent(rowID);
                    }
                }

                @Override
                public void onError(String msg) {
                    DBManager.getInstance().deleteSleepEvent(rowID);
                    promptDialog.showError(msg);
                }
            });
        } else
            promptDialog.showError("记录失败");
    }


    @OnClick({R.id.tv_loginBack, R.id.btSave, R.id.rlSleepStartTime})
    void doClick(View v) {
        // The back view closes the screen, the time row opens the picker for tvSleepTime, and save
        // picks update or insert.
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlSleepStartTime:
                showPvTimeDialog(tvSleepTime, 1);
                break;
            case R.id.btSave:
                if (isFromBehaviorSleepActivity)
                    updateAndPostServer();
                else
                    saveAndPostServer();
                break;
        }
    }
}
