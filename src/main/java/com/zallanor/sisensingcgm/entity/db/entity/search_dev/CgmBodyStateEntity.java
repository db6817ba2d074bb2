/*
 * Holds one body-condition entry the user logs, with a local Long id, the server-side id, a
 * condition code and label, an action time, a detail flag, and an upload status kept only locally.
 * Gson sees just the @Expose fields, and the JSON key id maps to rId, not to the local id.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//用户在使用CGM，会出现一些征状，比如：饥饿、发烧、过敏、疼痛等。
public class CgmBodyStateEntity {
    private Long id;
    @Expose
    private String dataId;
    @Expose
    @SerializedName("id")
    private int rId; //用于与服务器同步，对应服务器表结构里的id，
    @Expose
    private int conditionId; //记录的身体状态，0代表无，1代表发烧，2代表过敏，3代表疼痛
    @Expose
    private String actionTime; //操作时间
    @Expose
    private String conditionName; //身体状态标签
    @Expose
    private int detailFlag; //是否包含详细内容，无，1表示有。
    /**
     * Not exposed, so JSON reads never change it. The short constructor and the no-arg constructor
     * leave it at -1.
     */
    private int upload = -1;//回传到平台的状态，1代表需要上传，0代表被自动处理了，不用上传平台

    public CgmBodyStateEntity() {
    }

    /**
     * Fills only the server-side fields. id and dataId stay null, and upload stays -1.
     */
    public CgmBodyStateEntity(int rId, int conditionId, String actionTime, String conditionName, int detailFlag) {
        this.rId = rId;
        this.conditionId = conditionId;
        this.actionTime = actionTime;
        this.conditionName = conditionName;
        this.detailFlag = detailFlag;
    }

    /**
     * Sets every field. Note that dataId and upload come last, after detailFlag.
     */
    public CgmBodyStateEntity(Long id, int rId, int conditionId, String actionTime,
            String conditionName, int detailFlag, String dataId, int upload) {
        this.id = id;
        this.rId = rId;
        this.conditionId = conditionId;
        this.actionTime = actionTime;
        this.conditionName = conditionName;
        this.detailFlag = detailFlag;
        this.dataId = dataId;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {

        // Lists every field, the local id and rId separately, with the string values in single
        // quotes.
        return "CgmBodyStateEntity{" +
                "id=" + id +
                ", rId=" + rId +
                ", conditionId=" + conditionId +
                ", actionTime='" + actionTime + '\'' +
                ", conditionName='" + conditionName + '\'' +
                ", detailFlag=" + detailFlag +
                ", dataId='" + dataId + '\'' +
                ", upload=" + upload +
                '}';
    }


}
