/*
 * Fills one RecyclerView row per exercise record: an optional date header, then either a quick
 * check-in line or the sport name, duration in minutes, an icon loaded with Glide, and a
 * start-to-end time range.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

public class BehaviorSportAdapter extends BaseRecyclerAdapter<CgmSportPageBean.DataBean.RecordsBean> {
    public BehaviorSportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmSportPageBean.DataBean.RecordsBean data, int position) {
        boolean showDate = data.isShowDate();
        if (showDate){
            holder.text(R.id.tvDate,data.getStartTime().substring(0,11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        }else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }
        if (data.getDetailFlag()==1){
            holder.text(R.id.tvName,"快速打卡");
            holder.text(R.id.tvNumber,"");
            holder.gone(R.id.ivDiet);
            holder.text(R.id.tvTime,data.getStartTime().substring(11,16));
        }else {
            holder.text(R.id.tvName,data.getSportName());
            holder.text(R.id.tvNumber,data.getDuration()+"分钟");
            holder.visible(R.id.ivDiet);
            // A non-empty iconPath is loaded by Glide; otherwise any pending Glide load on the
            // view is cleared first so a recycled row's late image cannot replace the local sport
            // icon.
            if (!TextUtils.isEmpty(data.getIconPath())){
                Glide.with(holder.itemView).load(data.getIconPath()).into(holder.image(R.id.ivDiet));
            } else {
                Glide.with(holder.itemView).clear(holder.image(R.id.ivDiet));
                holder.image(R.id.ivDiet, R.mipmap.event_sport);
            }
            // The end time is startTime parsed as "yyyy-MM-dd HH:mm" plus the duration in
            // milliseconds: a start of 08:30 with duration 45 adds 2,700,000 ms and shows
            // "08:30~09:15".
            long dateTimeStamp = DateUtil.date2TimeStamp(data.getStartTime(),"yyyy-MM-dd HH:mm");
            holder.text(R.id.tvTime,data.getStartTime().substring(11,16)+"~"+ DateUtil.timestampToDateHHMM(dateTimeStamp+data.getDuration()*60*1000L));
        }
        holder.click(R.id.ivEdit);
    }
}
