/*
 * Fills one RecyclerView row per body-state record, showing a date header only when showDate is
 * set and choosing between a quick check-in layout and a detailed one by detailFlag.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;

public class BehaviorHealthAdapter extends BaseRecyclerAdapter<CgmBodyStatePageBean.DataBean.RecordsBean> {
    public BehaviorHealthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmBodyStatePageBean.DataBean.RecordsBean data, int position) {
        boolean showDate = data.isShowDate();
        if (showDate){
            holder.text(R.id.tvDate,data.getActionTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        // Quick entries put the "HH:mm" part of actionTime in tvTime; detailed ones put it in
        // tvNumber beside the condition name and hide tvTime, so each branch sets both views for
        // recycled holders.
        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            holder.text(R.id.tvNumber,"");
            holder.gone(R.id.ivDiet);
            holder.visible(R.id.tvTime);
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
        }else {
            holder.text(R.id.tvName,data.getConditionName());
            holder.text(R.id.tvNumber,data.getActionTime().substring(11,16));// 是具体时间
            holder.visible(R.id.ivDiet);
            holder.gone(R.id.tvTime);
        }
        // ivEdit is registered for clicks in both layouts.
        holder.click(R.id.ivEdit);
    }
}
