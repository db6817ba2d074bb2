/*
 * Lists medicine records for picking, showing each name with its chemical name in parentheses when
 * one is given; the row container is passed to holder.click.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.text.TextUtils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;

public class AddMedicineItemAdapter extends BaseRecyclerAdapter<CgmMedicineListBean.DataBean.RecordsBean> {

    public AddMedicineItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmMedicineListBean.DataBean.RecordsBean model, int position) {
        // An empty or null chemical name adds nothing; otherwise name A and chemical B show as "A
        // (B)".
        String chemicalName = TextUtils.isEmpty(model.getChemicalName()) ? "" : " (" + model.getChemicalName() + ")";
        holder.text(R.id.tvMedicineName, model.getName() + chemicalName);
        holder.click(R.id.rlItemMedicine);
    }
}
