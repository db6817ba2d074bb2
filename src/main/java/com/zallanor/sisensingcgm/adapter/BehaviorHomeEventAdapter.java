package com.zallanor.sisensingcgm.adapter;

import com.zallanor.sisensingcgm.adapter.entity.RecordEntity;
import com.zallanor.sisensingcgm.entity.MonitorEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Event-record entries of the monitor page: the RecordAdapter grid, fed with MonitorEventBeans in
 * the same order, so a child-click position is the position in the given list.
 */
public class BehaviorHomeEventAdapter extends RecordAdapter {

    public BehaviorHomeEventAdapter(List<MonitorEventBean> data) {
        super(toRecords(data));
    }

    private static List<RecordEntity> toRecords(List<MonitorEventBean> data) {
        List<RecordEntity> records = new ArrayList<>();
        for (MonitorEventBean bean : data) {
            records.add(new RecordEntity(bean.getIconId(), bean.getEventName()));
        }
        return records;
    }
}
