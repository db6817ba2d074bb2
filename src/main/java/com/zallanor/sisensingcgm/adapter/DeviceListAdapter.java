package com.zallanor.sisensingcgm.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;

import java.util.List;

/**
 * Bound sensors with their first and last reading times. A tap on the row (constraintLayout) or
 * on its unbind button (btnDel) goes to the child-click listener.
 */
public class DeviceListAdapter extends BaseQuickAdapter<CgmDeviceEntity, BaseViewHolder> {

    /**
     * @param activity the hosting screen; rows take their context from the list itself
     */
    public DeviceListAdapter(List<CgmDeviceEntity> data, Activity activity) {
        super(R.layout.item_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CgmDeviceEntity item) {
        String start = TextUtils.isEmpty(item.getDeviceStartTime()) ? "--" : item.getDeviceStartTime();
        String end = TextUtils.isEmpty(item.getDeviceEndTime()) ? "--" : item.getDeviceEndTime();
        helper.setText(R.id.tvDeviceName, item.getName())
                .setText(R.id.tvDeviceTime, start + " ~ " + end)
                .addOnClickListener(R.id.constraintLayout)
                .addOnClickListener(R.id.btnDel);
    }
}
