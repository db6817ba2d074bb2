/*
 * Fills one RecyclerView row per finger-blood glucose record: an optional date header, a badge
 * telling calibration from plain check-in, either a quick check-in layout or the monitoring period
 * with a glucose value formatted through the shared SettingManager instance, and an edit icon
 * shown only for recent uncalibrated entries.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.widget.TextView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

public class BehaviorFingerAdapter extends BaseRecyclerAdapter<CgmFingerPageBean.DataBean.RecordsBean> {
    public BehaviorFingerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmFingerPageBean.DataBean.RecordsBean data, int liveFlag) {
        boolean showDate = data.isShowDate();
        if (showDate){
            // getGlucoseTime is read as "yyyy-MM-dd HH:mm…": characters 0–10 give the date plus a
            // trailing space, and 11–16 below give "HH:mm"; a shorter or null string throws.
            holder.text(R.id.tvDate,data.getGlucoseTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        int isCheck= data.getIsCheck();
        TextView tv = holder.itemView.findViewById(R.id.tvIsCheck);//是否校准为1  否
        // Only isCheck 1 counts as calibration; 0 or any other value falls to the check-in text
        // and background.
        boolean ischeck = isCheck == 1;
        tv.setText(ischeck?"校准":"打卡");
        tv.setBackgroundResource(ischeck? R.drawable.bg_fingerblood_ischeck_1:R.drawable.bg_fingerblood_ischeck_2);

        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            holder.text(R.id.tvNumber,"");
            holder.gone(R.id.ivDiet);
            holder.visible(R.id.tvTime);
            holder.text(R.id.tvTime,data.getGlucoseTime().substring(11,16));
        }else {
            holder.text(R.id.tvName, Utils.getMonitorPeriod(data.getSurveyTime()));
            holder.text(R.id.tvNumber, Tools.getGlucoseValue(data.getGlucoseValue(), SettingManager.getInstance()));
            holder.visible(R.id.ivDiet);
            holder.visible(R.id.tvTime);
            holder.text(R.id.tvTime,data.getGlucoseTime().substring(11,16));
        }
        // The edit window is 7*24*60*60*1000 = 604,800,000 ms, which still fits in int; a record
        // from 8 days ago, or any calibration record, hides ivEdit.
        long dateStamp = DateUtil.dateToTimestamp0(data.getGlucoseTime());
        //未校准且不超过7天的才展示可以编辑
        if (!ischeck&&((System.currentTimeMillis()-dateStamp)<7*24*60*60*1000)){
            holder.visible(R.id.ivEdit);
        }else {
            holder.gone(R.id.ivEdit);
        }
        holder.click(R.id.ivEdit);
    }
}
