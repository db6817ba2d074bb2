/*
 * Shows diet records as a timeline: rows flagged showDate start a new day with a date label and
 * dot, and every row shows the time of day. A record with detailFlag 1 is a quick entry that shows
 * only a fixed label; other records show the food name, a nutrient line, a meal period with its
 * own background and, when they have attachments, a horizontal strip of pictures that opens an
 * image viewer when tapped. The Activity is kept only to open that viewer.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

public class BehaviorDietAdapter extends BaseRecyclerAdapter<CgmDietPageBean.DataBean.RecordsBean> {

    private final Activity mContext;

    public BehaviorDietAdapter(Activity mContext, int layoutId) {
        super(layoutId);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmDietPageBean.DataBean.RecordsBean model, int position) {
        if (model.isShowDate()) {
            // actionTime must have at least 16 characters: its first 11 become the date label and
            // characters 11 to 15 become the time.
            holder.text(R.id.tvDate, model.getActionTime().substring(0, 11));
            holder.visible(R.id.tvDate);
            holder.visible(R.id.ivDot);
        } else {
            holder.gone(R.id.tvDate);
            holder.gone(R.id.ivDot);
        }

        holder.text(R.id.tvTime, model.getActionTime().substring(11, 16));

        // Each branch sets the visibility of every optional view, because a recycled row keeps
        // whatever an earlier record left.
        if (model.getDetailFlag() == 1) {
            holder.text(R.id.tvName, "快速打卡");
            holder.gone(R.id.tvDietNum);
            holder.gone(R.id.tvPeriod);
            holder.gone(R.id.rcyPicture);
        } else {
            holder.text(R.id.tvName, model.getFoodName());
            holder.visible(R.id.tvDietNum);
            holder.visible(R.id.tvPeriod);
            //营养信息 碳水  脂肪  蛋白质
            String weightUnit = "克";
            // Falls back to the gram label when the record gives no unit; the other nutrient
            // amounts always use grams.
            if (!TextUtils.isEmpty(model.getWeightUnit())) {
                weightUnit = model.getWeightUnit();
            }
            holder.text(R.id.tvDietNum, "食物:" + model.getWeight() + weightUnit + "   " +
                    "碳水:" + model.getCarbonWaterWeight() + "克   " +
                    "脂肪:" + model.getFatWeight() + "克   " +
                    "蛋白质:" + model.getProteinWeight() + "克");
            holder.text(R.id.tvPeriod, Utils.getDietPeriod(model.getDiningType()));
            initPeriod(holder, model.getDiningType());
            // getAttachments() must be non-null here; an empty list hides the strip.
            if (model.getAttachments().isEmpty()) {
                holder.gone(R.id.rcyPicture);
            } else {
                holder.visible(R.id.rcyPicture);
                initImgItem(holder, model);
            }
        }
        // The edit icon is registered for every row, quick entries included.
        holder.click(R.id.ivEdit);
    }

    //图片适配器
    private void initImgItem(SmartViewHolder holder, CgmDietPageBean.DataBean.RecordsBean model) {
        // A new layout manager and ImageItemAdapter are created on every bind, so the strip always
        // shows this record's attachments.
        RecyclerView rcyPicture = holder.itemView.findViewById(R.id.rcyPicture);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyPicture.setLayoutManager(linearLayoutManager);
        rcyPicture.setHasFixedSize(true);
        rcyPicture.setNestedScrollingEnabled(false);
        ImageItemAdapter adapter = new ImageItemAdapter(R.layout.layout_image_item);
        rcyPicture.setAdapter(adapter);
        adapter.refresh(model.getAttachments());
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean> list = model.getAttachments();
                if (list != null || !list.isEmpty()) {
                    Utils.displayImg(mContext, list, position);
                }
            }
        });
    }

    /**
     * Types 1 to 4 select the breakfast, lunch, dinner and extra-meal backgrounds; any other value
     * leaves the background from an earlier bind.
     */
    private void initPeriod(SmartViewHolder holder, int typeId) {
        if (typeId == 1) {
            holder.back(R.id.tvPeriod, R.drawable.bg_breakfast);
        } else if (typeId == 2) {
            holder.back(R.id.tvPeriod, R.drawable.bg_lunch);
        } else if (typeId == 3) {
            holder.back(R.id.tvPeriod, R.drawable.bg_dinner);
        } else if (typeId == 4) {
            holder.back(R.id.tvPeriod, R.drawable.bg_extra_meal);
        }
    }
}
