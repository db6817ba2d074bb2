/*
 * Shows a photo grid in which the string EMPTY_IMG marks an add-photo slot and any other string is
 * an image source loaded with Glide.
 */
package com.zallanor.sisensingcgm.adapter.behavior;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;

public class AddImageItemAdapter extends BaseRecyclerAdapter<String> {

    public AddImageItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        if (!model.equals("EMPTY_IMG")) {
            holder.visible(R.id.ivDelete);
            // Glide center-crops the image and then rounds its corners with a 12-pixel radius; the
            // container of a real image gets clickNull instead of a click.
            Glide.with(holder.itemView).load(model).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(12)))
                    .into(holder.image(R.id.ivDiet));
            holder.clickNull(R.id.rlDiet);
        } else {
            holder.gone(R.id.ivDelete);
            holder.image(R.id.ivDiet, R.mipmap.photo_select);
            holder.click(R.id.rlDiet);
        }
        // The delete icon is registered for both kinds of row, though on the add slot it is gone.
        holder.click(R.id.ivDelete);
    }
}
