/*
 * Binds insulin pump plan records to rows, showing the dose, infusion mode, conventional and
 * square wave doses, square wave duration and meal lead time in minutes, remarks, and an edit icon
 * wired to the holder's click listener. initPeriod fills the applicable-period slots from two JSON
 * arrays whose entries match by index.
 */
package com.zallanor.sisensingcgm.adapter.treatment;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.Locale;

import org.json.JSONArray;

public class TreatmentPumpAdapter extends BaseRecyclerAdapter<TreatmentPumpPlanBean.DataBean.RecordsBean> {
    public TreatmentPumpAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TreatmentPumpPlanBean.DataBean.RecordsBean model, int position) {

        initPeriod(holder, model);

        // Doses use one decimal and Locale.ENGLISH, so "." is the separator on every device and
        // 2.5 shows as "2.5u".
        holder.text(R.id.tvPumpDoseValue, String.format(Locale.ENGLISH, "%.1f", model.getDose()) + "u");

        holder.text(R.id.tvWaveValue, Utils.getInsulinSquareWaveWay(model.getInfusionMode()));

        holder.text(R.id.tvConventionalWaveValue, String.format(Locale.ENGLISH, "%.1f", model.getConventionalWaveDose()) + "u");

        holder.text(R.id.tvSquareValue, String.format(Locale.ENGLISH, "%.1f", model.getSquareWaveDose()) + "u");

        holder.text(R.id.tvSquareDurationValue, model.getSquareWaveTime() + "分钟");

        holder.text(R.id.tvAddMealTimeValue, model.getEatTime() + "分钟");

        holder.text(R.id.tvRemarks, model.getRemarks());

        holder.click(R.id.ivEdit);

    }

    private void initPeriod(SmartViewHolder holder, TreatmentPumpPlanBean.DataBean.RecordsBean bean) {
        String period = bean.getLargeDoseType();
        String scheduleTime = bean.getLargeDoseTypeDesc();

        try {
            // largeDoseType holds integer codes and largeDoseTypeDesc holds their texts at
            // matching indexes, and Utils shows as many slots as there are codes. Malformed JSON,
            // a non-integer code or a shorter description array ends the loop in the catch, and
            // the slots already filled are kept.
            JSONArray periodJsonA = new JSONArray(period);
            JSONArray scheduleTimeJsonA = new JSONArray(scheduleTime);

            Utils.visiblePeriod(holder, periodJsonA.length());

            for (int i = 0; i < periodJsonA.length(); i++) {
                Utils.loadPeriod(holder, i,
                        Integer.parseInt(periodJsonA.get(i).toString()),
                        scheduleTimeJsonA.getString(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
