/*
 * Binds oral medication plan entries to rows. Each row shows the drug name, the dose followed by
 * the unit text that Utils maps from the unit code, the daily count as "每日N次", and the timing text
 * that Utils maps from the drug time. An edit icon sends taps to the holder's click listener.
 */
package com.zallanor.sisensingcgm.adapter.treatment;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

public class TreatmentMedicineAdapter extends BaseRecyclerAdapter<TreatmentMedicinePlanBean.DataBean> {
    public TreatmentMedicineAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TreatmentMedicinePlanBean.DataBean model, int position) {
        holder.text(R.id.tvMedicineName, model.getDrugName());

        holder.text(R.id.tvNumber, model.getDose() + Utils.getDrugUnit(model.getDrugUnit()));

        holder.text(R.id.tvMethod, "每日" + model.getFrequency() + "次");

        holder.text(R.id.tvPeriod, Utils.getDrugPeriod(model.getDrugTime()));

        holder.click(R.id.ivEdit);

    }
}
