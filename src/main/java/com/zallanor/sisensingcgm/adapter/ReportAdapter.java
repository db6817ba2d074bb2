/*
 * Shows report entries as a single-choice list: each row shows a device's Bluetooth value, its
 * start and end times and a check icon, and tapping a row makes it the only selected entry. The
 * selection is kept in each bean's select flag, so getSelectBean reads it back from the same data
 * the rows render.
 */
package com.zallanor.sisensingcgm.adapter;

import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportResultBean;

import java.util.List;

public class ReportAdapter extends BaseRecyclerAdapter<ReportResultBean.DataBean> {

    public ReportAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ReportResultBean.DataBean model, int position) {
        holder.text(R.id.tvDeviceName,model.getBluetooth());
        holder.text(R.id.tvStartTime,model.getStartTime());
        holder.text(R.id.tvEndTime,model.getEndTime());
        // Clears every flag before setting this row's, so at most one entry is selected;
        // notifyDataSetChanged then rebinds all rows so the previous check icon turns off.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ReportResultBean.DataBean> list=getAll();
                for (ReportResultBean.DataBean bean:list){
                    bean.setSelect(false);
                }
                model.setSelect(true);
                notifyDataSetChanged();
            }
        });
        if (model.isSelect()){
            holder.image(R.id.ivCheck,R.mipmap.icon_select_cricle_s);
        }else {
            holder.image(R.id.ivCheck,R.mipmap.icon_select_cricle_n);
        }
    }


    /**
     * Returns the first bean whose flag is set, or null when no row has been tapped or the list is
     * empty.
     */
    public ReportResultBean.DataBean getSelectBean(){
        List<ReportResultBean.DataBean> list=getAll();
        for (ReportResultBean.DataBean bean:list){
            if (bean.isSelect()){
                return bean;
            }
        }
        return null;
    }
}
