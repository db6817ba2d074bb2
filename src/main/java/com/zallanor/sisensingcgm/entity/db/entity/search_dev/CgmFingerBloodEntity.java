package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description: 近期指血表
 */
@Entity
public class CgmFingerBloodEntity {
    @Id
    private Long id;
    @Expose
    private String dataId;
    @Expose
    private int surveyTime;
    @SerializedName("id")
    @Expose
    private int rId;//测量指血的ID
    @Expose
    private float glucoseValue;//血糖值
    @Expose
    private int detailFlag;
    @Expose
    private int isCheck = 2;
    @Expose
    private String glucoseTime;
    @Expose
    private String bleName;//蓝牙名称
    private int calibrationIndex;//校准索引
    private int upload = -1;
    @Generated(hash = 898364599)
    public CgmFingerBloodEntity(Long id, String dataId, int surveyTime, int rId,
            float glucoseValue, int detailFlag, int isCheck, String glucoseTime,
            int upload, String bleName, int calibrationIndex) {
        this.id = id;
        this.dataId = dataId;
        this.surveyTime = surveyTime;
        this.rId = rId;
        this.glucoseValue = glucoseValue;
        this.detailFlag = detailFlag;
        this.isCheck = isCheck;
        this.glucoseTime = glucoseTime;
        this.upload = upload;
        this.bleName = bleName;
        this.calibrationIndex = calibrationIndex;
    }
    @Generated(hash = 1953577105)
    public CgmFingerBloodEntity() {
    }
    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getSurveyTime() {
        return surveyTime;
    }

    public void setSurveyTime(int surveyTime) {
        this.surveyTime = surveyTime;
    }

    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getGlucoseTime() {
        return glucoseTime;
    }

    public void setGlucoseTime(String glucoseTime) {
        this.glucoseTime = glucoseTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "CgmFingerBloodEntity{" +
                "id=" + id +
                ", dataId='" + dataId + '\'' +
                ", surveyTime=" + surveyTime +
                ", rId=" + rId +
                ", glucoseValue=" + glucoseValue +
                ", detailFlag=" + detailFlag +
                ", isCheck=" + isCheck +
                ", glucoseTime='" + glucoseTime + '\'' +
                ", upload=" + upload +
                '}';
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public int getCalibrationIndex() {
        return this.calibrationIndex;
    }

    public void setCalibrationIndex(int calibrationIndex) {
        this.calibrationIndex = calibrationIndex;
    }
}
