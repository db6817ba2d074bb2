/*
 * Binds each AlarmEntity to one item_alarm_list row: the event text, the glucose value as
 * Tools.getGlucoseValue formats it with the setting manager, and the alarm time.
 */
package com.zallanor.sisensingcgm.adapter;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.entity.db.entity.AlarmEntity;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.List;

/**
 * Stored glucose alarms: the alarm text, the glucose value in the chosen unit, and the time.
 */
public class AlarmListAdapter extends BaseRecyclerAdapter<AlarmEntity> {

    public AlarmListAdapter(List<AlarmEntity> list) {
        super(R.layout.item_alarm_list);
        // refresh copies the given list into the adapter, so later changes to the caller's list
        // stay hidden until refresh runs again.
        refresh(list);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, AlarmEntity model, int position) {
        // SettingManager.getInstance() is fetched on every bind rather than held by the adapter.
        holder.text(R.id.tvAlarmEvent, model.getAlarmEvent())
                .text(R.id.tvAlarmValue, Tools.getGlucoseValue(model.getGlucoseValue(), SettingManager.getInstance()))
                .text(R.id.tvAlarmTime, model.getAlarmTime());
    }
}
