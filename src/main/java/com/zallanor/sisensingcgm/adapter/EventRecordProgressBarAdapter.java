/*
 * Hands each RecordEventEntity to the EventRecordProgressBar in its row and turns on the bar's
 * time display only in the first row.
 */
package com.zallanor.sisensingcgm.adapter;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.widget.EventRecordProgressBar;

/**
 * One day strip (EventRecordProgressBar) per event; the first row also carries the time axis.
 */
public class EventRecordProgressBarAdapter extends BaseRecyclerAdapter<RecordEventEntity> {

    public EventRecordProgressBarAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, RecordEventEntity model, int position) {
        // The layout given to the constructor must contain eventRecordProgressBar; the view is
        // looked up again on every bind.
        EventRecordProgressBar progressBar = holder.itemView.findViewById(R.id.eventRecordProgressBar);
        // This is set on every bind, both true and false, because a recycled holder that showed
        // row 0 may be reused for a later row.
        progressBar.setShowTime(position == 0);
        progressBar.setValues(model);
    }
}
