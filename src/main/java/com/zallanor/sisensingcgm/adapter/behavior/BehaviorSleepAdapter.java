/*
 * Fills one RecyclerView row per sleep record: an optional date header, then either a quick
 * check-in line or a bedtime or wake-up entry whose label and icon depend on actionType.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;

public class BehaviorSleepAdapter extends BaseRecyclerAdapter<CgmSleepPageBean.DataBean.RecordsBean> {
    public BehaviorSleepAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmSleepPageBean.DataBean.RecordsBean data, int liveFlag) {

        if (data.isShowDate()){
            holder.text(R.id.tvDate,data.getActionTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        // The quick layout only hides ivDiet without resetting its image; the detail branch always
        // sets one before showing it.
        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            holder.text(R.id.tvNumber,"");
            holder.gone(R.id.ivDiet);
            holder.visible(R.id.tvTime);
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
        }else {
            // actionType 1 gets the bedtime label and icon; every other value gets the wake-up
            // ones.
            if (data.getActionType()==1){
                holder.text(R.id.tvName,"睡觉时间");
                holder.image(R.id.ivDiet, R.mipmap.event_sleep);
            }else {
                holder.text(R.id.tvName,"起床时间");
                holder.image(R.id.ivDiet,R.mipmap.event_wakeup);
            }
            // In the detail layout the "HH:mm" part of actionTime goes into tvNumber and tvTime is
            // hidden, the reverse of the quick layout.
            holder.text(R.id.tvNumber,data.getActionTime().substring(11,16));
            holder.visible(R.id.ivDiet);
            holder.gone(R.id.tvTime);
        }
        holder.click(R.id.ivEdit);

    }
}
