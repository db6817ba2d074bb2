/*
 * Binds insulin injection plan records to rows: drug name, dose in units with one decimal, meal
 * lead time in minutes, remarks, and an edit icon whose taps reach the holder's item-click
 * listener. initPeriod decodes two JSON arrays describing when the injection applies and fills the
 * period slots through Utils.
 */
package com.zallanor.sisensingcgm.adapter.treatment;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.Locale;

import org.json.JSONArray;

public class TreatmentInsulinAdapter extends BaseRecyclerAdapter<TreatmentInsulinPlanBean.DataBean.RecordsBean> {
    public TreatmentInsulinAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TreatmentInsulinPlanBean.DataBean.RecordsBean model, int position) {

        holder.text(R.id.tvName, model.getDrugName());

        // Locale.ENGLISH keeps "." as the decimal separator whatever the device locale, so a dose
        // of 4 shows as "4.0u".
        holder.text(R.id.tvInsulinDoseValue, String.format(Locale.ENGLISH, "%.1f", model.getInjectionDose()) + "u");

        //注射方案适用时间
        initPeriod(holder, model);

        holder.text(R.id.tvInsulinDoseValueT, model.getEatTime() + "分钟");

        holder.text(R.id.tvRemarks, model.getRemarks());

        holder.click(R.id.ivEdit);

    }

    private void initPeriod(SmartViewHolder holder, TreatmentInsulinPlanBean.DataBean.RecordsBean bean) {
        String period = bean.getInjectionPeriod();
        String scheduleTime = bean.getInjectionPeriodDesc();

        try {
            // Codes and descriptions are read at matching indexes, so the description array needs
            // at least as many entries; any parse or index error is caught and printed, and slots
            // already loaded stay as they are.
            JSONArray periodJsonA = new JSONArray(period);
            JSONArray scheduleTimeJsonA = new JSONArray(scheduleTime);

            Utils.visiblePeriod(holder, periodJsonA.length());

            for (int i = 0; i < periodJsonA.length(); i++) {
                Utils.loadPeriod(holder, i,
                        Integer.parseInt(periodJsonA.get(i).toString()),
                        scheduleTimeJsonA.getString(i)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
