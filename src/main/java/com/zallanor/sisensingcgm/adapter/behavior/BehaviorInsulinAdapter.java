/*
 * Fills one RecyclerView row per insulin record: an optional date header, then either a quick
 * check-in line or a detail block with drug name, timing, total dose and meal delay, extended with
 * wave-mode fields for pump entries.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.text.TextUtils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

public class BehaviorInsulinAdapter extends BaseRecyclerAdapter<CgmInsulinPageBean.DataBean.RecordsBean> {
    public BehaviorInsulinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmInsulinPageBean.DataBean.RecordsBean data, int liveFlag) {
        boolean showDate = data.isShowDate();
        if (showDate){
            holder.text(R.id.tvDate,data.getActionTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        // detailFlag 1 hides both the icon and the whole rlDetail block, so the detail fields are
        // left untouched in that case.
        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            holder.gone(R.id.ivInsulin);
            holder.gone(R.id.rlDetail);
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
        }else {
            holder.visible(R.id.ivInsulin);
            holder.visible(R.id.rlDetail);
            holder.text(R.id.tvName,data.getDrugName());
            holder.text(R.id.tvPeriod,data.getDrugTimeDesc());
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
            holder.text(R.id.tvInsulinDoseValue,data.getDose()+"u");
            //actionType 行为类型   2注射  其他为胰岛泵
            if (data.getActionType()==2){
                holder.image(R.id.ivInsulin, R.mipmap.event_insulin);
                holder.gone(R.id.rlInsulinPump);
            }else {
                holder.image(R.id.ivInsulin,R.mipmap.event_pump);
                holder.visible(R.id.rlInsulinPump);
                holder.text(R.id.tvInsulinWayValue, Utils.getInsulinSquareWaveWay(data.getInfusionMode()));
                holder.text(R.id.tvInsulinCommonValue,data.getConventionalWaveDose()+"u");
                holder.text(R.id.tvInsulinSquareValue,data.getSquareWaveDose()+"u");
            }
            // eatTime is appended with the minutes label for both injection and pump entries.
            holder.text(R.id.tvInsulinDelayValue,data.getEatTime()+"分钟");

            // Empty or null remarks hide tvInsulinContent so a recycled row drops the previous
            // row's note.
            if (!TextUtils.isEmpty(data.getRemarks())){
                holder.visible(R.id.tvInsulinContent);
                holder.text(R.id.tvInsulinContent,data.getRemarks());
            }else {
                holder.gone(R.id.tvInsulinContent);
            }
        }
        holder.click(R.id.ivEdit);
    }
}
