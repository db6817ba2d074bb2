package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description: 胰岛素表
 */
@Entity
public class CgmInsulinEntity {
    @Id
    private Long id;
    @SerializedName("id")
    @Expose
    private int idX;
    @Expose
    private int drugId;
    @Expose
    private String actionTime;
    @Expose
    private String drugTimeDesc;
    @Expose
    private float dose;//总量
    @Expose
    private float conventionalWaveDose;//常规波量
    @Expose
    private int detailFlag;
    @Expose
    private int drugUnit;//药物单位
    @Expose
    private int squareWaveTime;//方波时间
    @Expose
    private int drugTime;
    @Expose
    private int actionType;//注射记录方式
    @Expose
    private String dataId;
    @Expose
    private float squareWaveDose;//方波剂量
    @Expose
    private int eatTime;//用餐时间
    @Expose
    private int infusionMode;//输注模式
    @Expose
    private String remarks;
    private int upload = -1;
    @Generated(hash = 18653042)
    public CgmInsulinEntity(Long id, int idX, int drugId, String actionTime,
            String drugTimeDesc, float dose, float conventionalWaveDose,
            int detailFlag, int drugUnit, int squareWaveTime, int drugTime,
            int actionType, String dataId, float squareWaveDose, int eatTime,
            int infusionMode, String remarks, int upload) {
        this.id = id;
        this.idX = idX;
        this.drugId = drugId;
        this.actionTime = actionTime;
        this.drugTimeDesc = drugTimeDesc;
        this.dose = dose;
        this.conventionalWaveDose = conventionalWaveDose;
        this.detailFlag = detailFlag;
        this.drugUnit = drugUnit;
        this.squareWaveTime = squareWaveTime;
        this.drugTime = drugTime;
        this.actionType = actionType;
        this.dataId = dataId;
        this.squareWaveDose = squareWaveDose;
        this.eatTime = eatTime;
        this.infusionMode = infusionMode;
        this.remarks = remarks;
        this.upload = upload;
    }

    @Generated(hash = 407033859)
    public CgmInsulinEntity() {
    }
    public CgmInsulinEntity(int drugId, String actionTime, String drugTimeDesc, float dose, float conventionalWaveDose, int detailFlag, int drugUnit, int squareWaveTime, int drugTime, int actionType, float squareWaveDose, int eatTime, int infusionMode, String remarks) {
        this.drugId = drugId;
        this.actionTime = actionTime;
        this.drugTimeDesc = drugTimeDesc;
        this.dose = dose;
        this.conventionalWaveDose = conventionalWaveDose;
        this.detailFlag = detailFlag;
        this.drugUnit = drugUnit;
        this.squareWaveTime = squareWaveTime;
        this.drugTime = drugTime;
        this.actionType = actionType;
        this.squareWaveDose = squareWaveDose;
        this.eatTime = eatTime;
        this.infusionMode = infusionMode;
        this.remarks = remarks;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIdX() {
        return idX;
    }

    public void setIdX(int idX) {
        this.idX = idX;
    }

    public int getDrugId() {
        return drugId;
    }

    public void setDrugId(int drugId) {
        this.drugId = drugId;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getDrugTimeDesc() {
        return drugTimeDesc;
    }

    public void setDrugTimeDesc(String drugTimeDesc) {
        this.drugTimeDesc = drugTimeDesc;
    }

    public float getDose() {
        return dose;
    }

    public void setDose(float dose) {
        this.dose = dose;
    }

    public float getConventionalWaveDose() {
        return conventionalWaveDose;
    }

    public void setConventionalWaveDose(float conventionalWaveDose) {
        this.conventionalWaveDose = conventionalWaveDose;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public int getDrugUnit() {
        return this.drugUnit;
    }

    public void setDrugUnit(int drugUnit) {
        this.drugUnit = drugUnit;
    }

    public int getSquareWaveTime() {
        return this.squareWaveTime;
    }

    public void setSquareWaveTime(int squareWaveTime) {
        this.squareWaveTime = squareWaveTime;
    }

    public int getDrugTime() {
        return this.drugTime;
    }

    public void setDrugTime(int drugTime) {
        this.drugTime = drugTime;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public float getSquareWaveDose() {
        return this.squareWaveDose;
    }

    public void setSquareWaveDose(float squareWaveDose) {
        this.squareWaveDose = squareWaveDose;
    }

    public int getEatTime() {
        return this.eatTime;
    }

    public void setEatTime(int eatTime) {
        this.eatTime = eatTime;
    }

    public int getInfusionMode() {
        return this.infusionMode;
    }

    public void setInfusionMode(int infusionMode) {
        this.infusionMode = infusionMode;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

}
