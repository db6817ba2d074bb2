/*
 * Lets the user record a body state with a time, either as a new record or as an edit of one
 * passed in under "PARAM_UPDATE_BODY_STATE". The state is chosen in AddBodyStateItemActivity and
 * comes back through onActivityResult; the time comes from the base class's picker. The save
 * button is enabled only while both texts are non-empty. A new record is inserted locally before
 * upload and deleted again if the upload fails, while an edit is uploaded first and written
 * locally only on success. After a successful save the screen posts "UPDATE_MONITOR_EVENT" on
 * EventBus and closes.
 */
package com.zallanor.sisensingcgm.activity.behaviour.bodyState;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class AddBodyStateDetailActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBodyState)
    TextView tvBodyState;
    @BindView(R.id.tvBodyTime)
    TextView tvBodyTime;
    @BindView(R.id.ivBodyImg)
    ImageView ivBodyImg;
    @BindView(R.id.btSave)
    TextView btSave;

    private int imgId = R.mipmap.body_happy;

    /**
     * True only when an existing record was passed in; it decides whether btSave updates or
     * inserts.
     */
    private boolean isFromBehaviorHealthActivity = false;

    /**
     * Holds the last state chosen in the item screen; its name and id are copied into
     * cgmBodyStateEntity.
     */
    private CgmBodyStateListBean.DataBean.RecordsBean bodyStateBean;
    /**
     * The entity that every save sends. For an edit it is loaded from the database, otherwise it
     * is created empty, and the same instance is kept across repeated saves.
     */
    private CgmBodyStateEntity cgmBodyStateEntity;
    /**
     * Holds the record being edited, or null for a new one; on update its id becomes the entity's
     * RId.
     */
    private CgmBodyStatePageBean.DataBean.RecordsBean recordsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_state;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.bodyState);

        tvTime.setText(UIUtils.getSpan("*记录时间"));
        tvName.setText(UIUtils.getSpan("*身体状态"));
        // Defaults the time to now. This runs before the listeners are added, so it does not
        // change btSave, which keeps the state set in the layout until one of the two texts
        // changes.
        tvBodyTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));

        tvBodyState.addTextChangedListener(this);
        tvBodyTime.addTextChangedListener(this);

        // Runs after the listeners are attached, so filling in an edited record's texts also
        // re-evaluates btSave.
        initBodyStateDetail();
        initTimePicker(tvBodyTime, 1);
    }

    private void initBodyStateDetail() {
        recordsBean = getIntent().getParcelableExtra("PARAM_UPDATE_BODY_STATE");
        if (recordsBean != null) {
            isFromBehaviorHealthActivity = true;
            // Looks up the local copy by the record's data id, id, action time and detail flag;
            // when nothing matches, a new empty entity is used instead, below.
            cgmBodyStateEntity = DBManager.getInstance().queryBodyStateEvent(recordsBean.getDataId(), recordsBean.getId(), recordsBean.getActionTime(), recordsBean.getDetailFlag());
            if (!TextUtils.isEmpty(recordsBean.getConditionName())) tvBodyState.setText(recordsBean.getConditionName());
            if (!TextUtils.isEmpty(recordsBean.getActionTime())) tvBodyTime.setText(recordsBean.getActionTime());
        }
        if (cgmBodyStateEntity == null) cgmBodyStateEntity = new CgmBodyStateEntity();
        // The detail flag is set to 2 for both new and edited records.
        cgmBodyStateEntity.setDetailFlag(2);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlBodyTime, R.id.rlBodyState, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btSave:
                // The text values are copied at save time, so the entity carries whatever the two
                // views show at that moment.
                cgmBodyStateEntity.setConditionName(tvBodyState.getText().toString());
                cgmBodyStateEntity.setActionTime(tvBodyTime.getText().toString());
                if (isFromBehaviorHealthActivity) updateAndPostServer();
                else saveAndPostServer();
                break;
            case R.id.rlBodyTime:
                // Uses the same picker type, 1, that init passed to initTimePicker.
                showPvTimeDialog(tvBodyTime, 1);
                break;
            case R.id.rlBodyState:
                Intent intent = new Intent(this, AddBodyStateItemActivity.class);
                // Request code 22 must match the check in onActivityResult; the slide animation is
                // applied right after the start.
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22: body state picked in AddBodyStateItemActivity
        if (requestCode == 22 && resultCode == RESULT_OK) {
            // Any other request code, a cancelled result or a null extra leaves the form
            // unchanged.
            bodyStateBean = data.getParcelableExtra("PARAM_UPDATE_BODY_STATE");
            if (bodyStateBean != null) {
                tvBodyState.setText(bodyStateBean.getName());
                cgmBodyStateEntity.setConditionName(bodyStateBean.getName());
                cgmBodyStateEntity.setConditionId(bodyStateBean.getId());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String time = tvBodyTime.getText().toString();
        String state = tvBodyState.getText().toString();
        // For example, with a time set but no state chosen yet, state is empty and the button
        // stays disabled.
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(state)) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);
        }
    }

    private void updateAndPostServer() {
        // The server update is keyed by the original record's id; nothing is written locally until
        // the server answers with code 200.
        cgmBodyStateEntity.setRId(recordsBean.getId());
        Model.cgmUpdateBodyState(cgmBodyStateEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    // Setting the upload flag to 1 marks the local row as matching the server.
                    cgmBodyStateEntity.setUpload(1);
                    DBManager.getInstance().updateBodyStateEvent(cgmBodyStateEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    AddBodyStateDetailActivity.this.finish();
                } else {
                    // On a non-200 code or an error, only the message is shown and the activity
                    // stays open, so the user can press save again.
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    private void saveAndPostServer() {
        // Each call assigns a fresh UUID before the insert, so a retry after a failed upload
        // inserts again under a new data id.
        cgmBodyStateEntity.setDataId(CryptoUtils.getUUID());
        final long rowID = DBManager.getInstance().insertBodyStateEvent(cgmBodyStateEntity);
        // A rowID of 0 or less means the local insert failed, and nothing is sent to the server.
        if (rowID > 0) {
            Model.cgmAddBodyState(cgmBodyStateEntity, new Model.CgmCallback<CgmCommonBean>() {
                @Override
                public void onStart() {
                    promptDialog.showLoading("上传中...");
                }

                @Override
                public void onResult(CgmCommonBean bean) {
                    if (bean.getCode() == 200) {
                        cgmBodyStateEntity.setUpload(1);
                        DBManager.getInstance().updateBodyStateEvent(cgmBodyStateEntity);
                        promptDialog.showSuccess("记录成功");
                        EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        // Finishing is delayed by 1300 ms so the success message stays visible
                        // before the screen closes.
                        btSave.postDelayed(() -> AddBodyStateDetailActivity.this.finish(), 1300);
                    } else {
                        promptDialog.showError(bean.getMessage());
                        // Deleting the row on rejection means a failed upload leaves no local copy
                        // behind; onError below does the same.
                        DBManager.getInstance().deleteBodyStateEvent(rowID);
                    }
                }

                @Override
                public void onError(String msg) {
                    DBManager.getInstance().deleteBodyStateEvent(rowID);
                    promptDialog.showError(msg);
                }
            });
        }else {
            promptDialog.showError("记录失败");
        }
    }

    /**
     * Only afterTextChanged drives the button; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
