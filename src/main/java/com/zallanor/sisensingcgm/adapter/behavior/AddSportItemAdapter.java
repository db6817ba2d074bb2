/*
 * Lists sport types for picking with BaseQuickAdapter, which takes the item layout and the data
 * list when it is built. Each row loads the icon path with Glide and shows the name and the energy
 * consumption as text.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportListBean;

import java.util.List;

public class AddSportItemAdapter extends BaseQuickAdapter<CgmSportListBean.DataBean, BaseViewHolder> {

    public AddSportItemAdapter(List<CgmSportListBean.DataBean> data) {
        super(R.layout.item_add_sport, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CgmSportListBean.DataBean item) {
        Glide.with(holder.itemView).load(item.getIconPath()).into((ImageView) holder.getView(R.id.ivSportImg));
        holder.setText(R.id.tvSportName, item.getName());
        holder.setText(R.id.tvSportNum, String.valueOf(item.getEnergyConsume()));
        // Sends taps on the row container to the adapter's child-click listener rather than to its
        // item-click listener.
        holder.addOnClickListener(R.id.rlItemSport);
    }
}
