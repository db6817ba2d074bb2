/*
 * Lists stored glucose alarm events in a RecyclerView, and a RadioGroup switches between all
 * events and events of type 2 or type 1, tied to the high and low buttons. init loads all events
 * once, toggles tvNoData and attaches an adapter. Each later radio change runs a fresh database
 * query and attaches a new adapter instead of updating the old one. The back view finishes the
 * screen, and the alarm icon or text starts AlarmSetActivity.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.settings.AlarmSetActivity;
import com.zallanor.sisensingcgm.adapter.AlarmListAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.AlarmEntity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;

import java.util.ArrayList;
import java.util.List;

public class ReviewGlucoseAlarmActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * The list currently shown; each filter change replaces it whole and never edits it in place.
     */
    private List<AlarmEntity> alarmEntityList = new ArrayList<>();
    private AlarmListAdapter alarmListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_glucose_alarm;
    }

    @Override
    protected void init() {
        // The layout manager and the radio listener are set before any data is attached, and the
        // adapter is built even when the query returns null or an empty list.
        rcView.setLayoutManager(new LinearLayoutManager(ReviewGlucoseAlarmActivity.this));
        rg_alarm.setOnCheckedChangeListener(this);
        alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEvent();
        if (alarmEntityList == null || alarmEntityList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        alarmListAdapter = new AlarmListAdapter(alarmEntityList);
        rcView.setAdapter(alarmListAdapter);
    }

    /**
     * Called through the generated binding's debounced listeners; ivAlarm and tvAlarm share one
     * action.
     */
    @OnClick({R.id.tv_loginBack,R.id.ivAlarm,R.id.tvAlarm})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.ivAlarm:
            case R.id.tvAlarm:
                startActivity(AlarmSetActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each filter re-queries the database. On an empty or null result tvNoData is shown; for
        // the all filter the previously attached adapter stays in place, while high and low attach
        // the empty result.
        switch (checkedId) {
            case R.id.rb_all:
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEvent();
                if (alarmEntityList == null || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    alarmListAdapter = null;
                    alarmListAdapter = new AlarmListAdapter(alarmEntityList);
                    rcView.setAdapter(alarmListAdapter);
                }
                break;
            case R.id.rb_high:
                // rb_high queries event type 2 and rb_low queries type 1.
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEventByType(2);
                if (alarmEntityList == null || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                    alarmListAdapter = new AlarmListAdapter(alarmEntityList);
                    rcView.setAdapter(alarmListAdapter);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    alarmListAdapter = null;
                    alarmListAdapter = new AlarmListAdapter(alarmEntityList);
                    rcView.setAdapter(alarmListAdapter);
                }
                break;
            case R.id.rb_low:
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEventByType(1);
                if (alarmEntityList == null || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                    alarmListAdapter = new AlarmListAdapter(alarmEntityList);
                    rcView.setAdapter(alarmListAdapter);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    alarmListAdapter = null;
                    alarmListAdapter = new AlarmListAdapter(alarmEntityList);
                    rcView.setAdapter(alarmListAdapter);
                }
                break;
        }
    }
}
