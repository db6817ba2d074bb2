/*
 * Lists body-state records by name for picking; each row shows the record's name and passes its
 * container rlItemBodyState to holder.click, so what a tap does is set outside this adapter.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;

public class AddBodyStateItemAdapter extends BaseRecyclerAdapter<CgmBodyStateListBean.DataBean.RecordsBean> {

    public AddBodyStateItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmBodyStateListBean.DataBean.RecordsBean model, int position) {
        holder.text(R.id.tvBodyStateName, model.getName());
        holder.click(R.id.rlItemBodyState);
    }
}
