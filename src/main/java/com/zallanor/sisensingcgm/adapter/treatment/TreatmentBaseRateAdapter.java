/*
 * Shows a basal-rate schedule as one row per segment, with the dose in units per hour and a period
 * running from the segment's start to the next segment's start.
 */
package com.zallanor.sisensingcgm.adapter.treatment;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;

public class TreatmentBaseRateAdapter extends BaseRecyclerAdapter<TreatmentBasicSchemeBean.DataBean> {
    public TreatmentBaseRateAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TreatmentBasicSchemeBean.DataBean model, int position) {
        holder.text(R.id.tvDose, model.getDose() + " u/h");
        //末尾单独处理
        if (position + 1 < getCount()) {
            // The end time is taken from the following row, so rows are expected in start-time
            // order; rows starting at 00:00 and 08:00 show "00:00~08:00" and "08:00~23:59".
            String endTime = getAll().get(position + 1).getStartTime();
            holder.text(R.id.tvPeriod, model.getStartTime() + "~" + endTime);
        } else if (position == (getCount() - 1)) {
            holder.text(R.id.tvPeriod, model.getStartTime() + "~23:59");
        } else {
            holder.text(R.id.tvPeriod, model.getStartTime() + "~" + model.getEndTime());
        }
    }
}
