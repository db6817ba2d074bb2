/*
 * Request body for adding or editing an event. Callers fill it through setters only, and Gson
 * reads the private fields by reflection, so it needs no getters.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 事件记录（新增/修改事件接口的请求体）
 */
public class CgmEventEntity {
    //接口返回id
    @SerializedName("id")
    @Expose
    private int rId;
    @Expose
    private String dataId;
    @Expose
    private String eventName;//事件名称
    @Expose
    private String startTime;//开始时间
    @Expose
    private String endTime;//结束时间
    @Expose
    private String remarks;//备注

    /**
     * rId is a primitive int, so an event whose setRId was never called is still sent with "id" as
     * 0 rather than leaving the key out.
     */
    public void setRId(int rId) {
        this.rId = rId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
