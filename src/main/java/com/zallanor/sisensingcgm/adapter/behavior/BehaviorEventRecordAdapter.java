/*
 * Shows event records as a timeline: rows flagged showDate show a date label and dot, and every
 * row shows the event name, the start and end times, the remarks and an edit icon registered
 * through holder.click.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;

public class BehaviorEventRecordAdapter extends BaseRecyclerAdapter<CgmEventPageBean.DataBean.RecordsBean> {

    public BehaviorEventRecordAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmEventPageBean.DataBean.RecordsBean model, int position) {
        if (model.isShowDate()) {
            // The date label is the first 11 characters of startTimeOrigin, so that string needs
            // at least 11 characters; the start and end times shown come from separate fields.
            holder.text(R.id.tvDate, model.getStartTimeOrigin().substring(0, 11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        } else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        holder.text(R.id.tvName, model.getEventName());
        holder.text(R.id.tvStartTime, model.getStartTime());
        holder.text(R.id.tvEndTime, model.getEndTime());
        holder.text(R.id.tvRemark, model.getRemarks());
        holder.click(R.id.ivEdit);
    }

}
