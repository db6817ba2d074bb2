/*
 * Shows each diet-record attachment as an image thumbnail loaded from its file URL, with ivDiet
 * registered for clicks.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;

public class ImageItemAdapter extends BaseRecyclerAdapter<CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean> {
    public ImageItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean data,  int position) {
        // CenterCrop runs before RoundedCorners(12), so the 12-pixel corner radius is applied to
        // the cropped result rather than to the source image.
        Glide.with(holder.itemView).load(data.getFileUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(12)))
                .into(holder.image(R.id.ivDiet));
        holder.click(R.id.ivDiet);
    }
}
