/*
 * An immutable pair of an icon resource id and a record name; BehaviorHomeEventAdapter builds one
 * from each MonitorEventBean, keeping the list order.
 */
package com.zallanor.sisensingcgm.adapter.entity;

/**
 * RecordAdapter 的一项：图标资源 id 和记录名称
 */
public class RecordEntity {
    private final int imgId;
    private final String recordName;

    public RecordEntity(int imgId, String recordName) {
        this.imgId = imgId;
        this.recordName = recordName;
    }

    public int getImgId() {
        return imgId;
    }

    public String getRecordName() {
        return recordName;
    }
}
