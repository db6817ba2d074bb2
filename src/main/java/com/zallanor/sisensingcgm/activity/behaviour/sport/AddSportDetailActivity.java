/*
 * sportEntity is the state every step writes into: initSportDetail seeds it, a catalogue tap sets
 * its sport, and Save copies the shown start time and duration into it. afterTextChanged runs on
 * every change of the three texts and gates Save. doClick then sends the record to the server: an
 * update when recordsBean is set, otherwise a new record that is first inserted locally. On
 * success the local row is marked uploaded and "UPDATE_MONITOR_EVENT" goes out on EventBus.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.AddSportItemAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a new sport, or edits the one passed in as "PARAM_UPDATE_SPORT". The sport is picked
 * from the server's catalogue; start and end time give the duration in minutes. Save is enabled
 * only with a sport picked and an end after the start.
 */
public class AddSportDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvSportName)
    TextView tvSportName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rcViewSport)
    RecyclerView rcViewSport;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * Never null once initSportDetail has run; catalogue taps and both server callbacks read or
     * change it in place.
     */
    private CgmSportEntity sportEntity;
    /**
     * The record being edited, or null for a new one; doClick uses this to choose between an
     * update and a new record.
     */
    private CgmSportPageBean.DataBean.RecordsBean recordsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加运动");
        rcViewSport.setLayoutManager(new LinearLayoutManager(this));

        // Without extras the window is the current minute, so an end time must be picked.
        long startTime = getIntent().getLongExtra("PARAMS_START_TIME", System.currentTimeMillis());
        // getDuration parses these texts back to timestamps, so the displayed text is the only
        // place the chosen times are kept.
        tvStartTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(startTime));
        tvEndTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(getIntent().getLongExtra("PARAMS_END_TIME", startTime)));

        // Attached before initSportDetail, so the prefilled texts of an edit re-evaluate Save.
        tvSportName.addTextChangedListener(this);
        tvStartTime.addTextChangedListener(this);
        tvEndTime.addTextChangedListener(this);
        // initSportDetail runs synchronously before the catalogue request, so sportEntity already
        // exists when the list arrives and a row can be tapped.
        initSportDetail();
        loadSportList();
    }

    private void initSportDetail() {
        // Null when the extra is absent, which takes the new-record branch.
        recordsBean = getIntent().getParcelableExtra("PARAM_UPDATE_SPORT");
        if (recordsBean != null) {
            // The local row of the record, if this phone has it; its sport comes from the record.
            sportEntity = DBManager.getInstance().querySportEvent(recordsBean.getDataId(), recordsBean.getSportId(),
                    recordsBean.getStartTime(), recordsBean.getDuration(), recordsBean.getDetailFlag());
            if (sportEntity == null) sportEntity = new CgmSportEntity();
            sportEntity.setSportId(recordsBean.getSportId());
            sportEntity.setSportName(recordsBean.getSportName());
            sportEntity.setIconPath(recordsBean.getIconPath());
            long start = DateUtil.dateToTimestamp0(recordsBean.getStartTime());
            tvStartTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(start));
            // Example: a record starting at 10:00 with a duration of 45 adds 45 * 60 * 1000 =
            // 2,700,000 ms, so the end shows 10:45.
            tvEndTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(start + recordsBean.getDuration() * 60 * 1000L));
            // Set last, so the check it triggers sees both edited times and enables Save when the
            // end is after the start.
            tvSportName.setText(recordsBean.getSportName());
        } else {
            sportEntity = new CgmSportEntity();
        }
        // Records saved from this screen are detailed ones (flag 2), which the list lets edit.
        sportEntity.setDetailFlag(2);
    }

    /**
     * The sport catalogue; tapping a row picks that sport.
     */
    private void loadSportList() {
        Model.cgmSearchSport(new Model.CgmCallback<CgmSportListBean>() {
            @Override
            public void onResult(CgmSportListBean bean) {
                // On a non-200 code or missing data the list stays empty. A sport can then only
                // come from an edited record.
                if (bean.getCode() != 200 || bean.getData() == null) {
                    promptDialog.showError(bean.getMessage());
                    return;
                }
                List<CgmSportListBean.DataBean> sports = bean.getData();
                AddSportItemAdapter adapter = new AddSportItemAdapter(sports);
                // position indexes the same list handed to the adapter. Setting tvSportName
                // afterwards runs afterTextChanged again.
                adapter.setOnItemChildClickListener((a, view, position) -> {
                    CgmSportListBean.DataBean sport = sports.get(position);
                    sportEntity.setSportId(sport.getId());
                    sportEntity.setSportName(sport.getName());
                    sportEntity.setIconPath(sport.getIconPath());
                    tvSportName.setText(sport.getName());
                });
                rcViewSport.setAdapter(adapter);
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    /** Minutes from the start to the end text; 0 or less when the end is not after the start. */
    private int getDuration() {
        long start = DateUtil.dateToTimestamp0(tvStartTime.getText().toString());
        long end = DateUtil.dateToTimestamp0(tvEndTime.getText().toString());
        // Example: start 10:00 and end 10:45 give 2,700,000 ms / 60000 = 45. Integer division
        // drops leftover seconds, and an end before the start gives a negative value.
        return (int) ((end - start) / 60000);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlStartTime, R.id.rlEndTime, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlStartTime:
                showTimeDialog(tvStartTime, 1);
                break;
            case R.id.rlEndTime:
                showTimeDialog(tvEndTime, 1);
                break;
            case R.id.btSave:
                // The times are read from the texts only here, so any change made with the time
                // dialogs before Save is included.
                sportEntity.setStartTime(tvStartTime.getText().toString());
                sportEntity.setDuration(getDuration());
                if (recordsBean != null) updateAndPostServer();
                else saveAndPostServer();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both conditions are needed: a sport name and at least one whole minute between start and
        // end.
        btSave.setEnabled(!TextUtils.isEmpty(tvSportName.getText()) && getDuration() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void updateAndPostServer() {
        // The local row is written and marked uploaded only once the server has accepted the
        // change.
        sportEntity.setRId(recordsBean.getId());
        Model.cgmUpdateSport(sportEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    // The local row is written only here, after a 200 reply; on an error the
                    // screen stays open with the local data unchanged.
                    sportEntity.setUpload(1);
                    DBManager.getInstance().updateSportEvent(sportEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    // Other screens listening on EventBus for this string refresh their data.
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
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
    }

    private void saveAndPostServer() {
        // The row is inserted before the upload and deleted again if the upload fails, so a
        // failed save leaves no local copy.
        sportEntity.setDataId(CryptoUtils.getUUID());
        final long rowID = DBManager.getInstance().insertSportEvent(sportEntity);
        // An insert result of 0 or less is treated as failure, and nothing is sent to the server.
        if (rowID <= 0) {
            promptDialog.showError("记录失败");
            return;
        }
        Model.cgmAddSport(sportEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("上传中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    // The row inserted above is updated in place to show it has been uploaded.
                    sportEntity.setUpload(1);
                    DBManager.getInstance().updateSportEvent(sportEntity);
                    promptDialog.showSuccess("记录成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    // Finishing 1300 ms later leaves the success prompt visible.
                    btSave.postDelayed(AddSportDetailActivity.this::finish, 1300);
                } else {
                    promptDialog.showError(bean.getMessage());
                    // rowID was captured at insert, so the same local row is removed when the
                    // server refuses the record.
                    DBManager.getInstance().deleteSportEvent(rowID);
                }
            }

            @Override
            public void onError(String msg) {
                DBManager.getInstance().deleteSportEvent(rowID);
                promptDialog.showError(msg);
            }
        });
    }
}
