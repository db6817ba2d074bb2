/*
 * Holds one sleep or wake-up record that serves both as a local row and as a Gson payload. Only
 * the @Expose fields are written when Gson is built to honour that annotation. rId takes the JSON
 * "id" key, so the local database id stays a separate field. The three-argument constructor routes
 * the action time into sleepTime or getUpTime according to the action type.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CgmSleepEntity {
    //数据库id
    private Long id;
    //数据id
    @Expose
    private String dataId;
    //睡觉（1）起床（其他）
    @Expose
    private int actionType = 1;
    //接口返回id
    @SerializedName("id")
    @Expose
    private int rId;
    @Expose
    private String sleepTime;
    @Expose
    private int detailFlag;
    @Expose
    private String getUpTime;
    @Expose
    private String actionTime;
    /**
     * Not exposed, so it stays local under exposure-filtered Gson. It starts at -1 for the
     * no-argument and three-argument constructors, and only the full constructor or setUpload
     * changes it.
     */
    private int upload = -1;


    public CgmSleepEntity() {
    }

    /**
     * actionTime is always stored, and is also copied into exactly one of the two time fields,
     * leaving the other null. For example, (1, 0, t) sets sleepTime = t, while (2, 0, t) or any
     * other non-1 type sets getUpTime = t.
     */
    public CgmSleepEntity(int actionType, int detailFlag, String actionTime) {
        this.actionType = actionType;
        this.detailFlag = detailFlag;
        this.actionTime = actionTime;
        if (actionType == 1) {
            this.sleepTime = actionTime;
        } else {
            this.getUpTime = actionTime;
        }
    }

    /**
     * Assigns every field verbatim without the sleep/wake routing of the shorter constructor, so
     * the caller must keep sleepTime, getUpTime and actionType consistent itself.
     */
    public CgmSleepEntity(Long id, String dataId, int actionType, int rId, String sleepTime, int detailFlag, String getUpTime, String actionTime, int upload) {
        this.id = id;
        this.dataId = dataId;
        this.actionType = actionType;
        this.rId = rId;
        this.sleepTime = sleepTime;
        this.detailFlag = detailFlag;
        this.getUpTime = getUpTime;
        this.actionTime = actionTime;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public String getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(String getUpTime) {
        this.getUpTime = getUpTime;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * getRId/setRId and getrId/setrId read and write the same rId field, so either pair may be
     * used interchangeably.
     */
    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    @Override
    public String toString() {
        return "CgmSleepEntity{" +
                "id=" + id +
                ", dataId='" + dataId + '\'' +
                ", actionType=" + actionType +
                ", rId=" + rId +
                ", sleepTime='" + sleepTime + '\'' +
                ", detailFlag=" + detailFlag +
                ", getUpTime='" + getUpTime + '\'' +
                ", actionTime='" + actionTime + '\'' +
                ", upload=" + upload +
                '}';
    }
}
