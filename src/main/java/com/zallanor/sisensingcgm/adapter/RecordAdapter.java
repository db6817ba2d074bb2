/*
 * Shows RecordEntity items in item_record rows through BaseQuickAdapter: each row gets the item's
 * image resource and name. Clicks on rlItem are reported through the adapter's child-click
 * listener.
 */
package com.zallanor.sisensingcgm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.entity.RecordEntity;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {
    public RecordAdapter(List<RecordEntity> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        // The setters return the helper, so they chain. addOnClickListener registers rlItem so
        // that taps on it reach OnItemChildClickListener rather than the whole-row click.
        helper.setImageResource(R.id.ivItem,item.getImgId())
                .setText(R.id.tvItem,item.getRecordName())
                .addOnClickListener(R.id.rlItem);
    }
}
