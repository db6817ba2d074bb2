/*
 * Fills one RecyclerView row per medication record, showing a date header only when showDate is
 * set and either a quick check-in line or the timing label, drug name and dose with unit.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.utils.Utils;

public class BehaviorMedicineAdapter extends BaseRecyclerAdapter<CgmMedicinePageBean.DataBean.RecordsBean> {
    public BehaviorMedicineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmMedicinePageBean.DataBean.RecordsBean data, int position) {
        boolean showDate = data.isShowDate();
        if (showDate){
            holder.text(R.id.tvDate,data.getActionTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            // The quick layout hides tvNumber, ivDiet and tvDrugName; the detail branch makes all
            // three visible again, which a recycled holder needs.
            holder.gone(R.id.tvNumber);
            holder.gone(R.id.ivDiet);
            holder.gone(R.id.tvDrugName);
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
        }else {
            holder.text(R.id.tvName,data.getDrugTimeDesc());
            holder.text(R.id.tvDrugName,data.getDrugName());
            // The unit text comes from Utils.getDrugUnit mapping the record's drugUnit and is
            // appended directly to the dose with no space.
            holder.text(R.id.tvNumber,data.getDose()+ Utils.getDrugUnit(data.getDrugUnit()));
            holder.visible(R.id.ivDiet);
            holder.visible(R.id.tvDrugName);
            holder.visible(R.id.tvNumber);
            holder.text(R.id.tvTime,data.getActionTime().substring(11,16));
        }
        holder.click(R.id.ivEdit);
    }
}
