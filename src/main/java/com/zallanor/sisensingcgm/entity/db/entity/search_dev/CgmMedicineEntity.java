package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description: 药物注射表
 */
@Entity
public class CgmMedicineEntity implements Parcelable {
    @Id
    private Long id;
    @Expose
    private int drugId;
    @Expose
    private String actionTime;
    @Expose
    private String drugTimeDesc;
    @Expose
    private float dose;//总量
    @Expose
    private int conventionalWaveDose;//常规波量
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
    private int squareWaveDose;//方波剂量
    @Expose
    private int eatTime;//用餐时间
    @Expose
    private int infusionMode;//输注模式
    @Expose
    private String remarks;
    @SerializedName("id")
    @Expose
    private int rId;
    private String drugName;
    private String iconPath;
    private int upload = -1;
    @Generated(hash = 611388459)
    public CgmMedicineEntity(Long id, int rId, int drugId, String actionTime,
            String drugTimeDesc, float dose, int conventionalWaveDose,
            int detailFlag, int drugUnit, int squareWaveTime, int drugTime,
            int actionType, String dataId, int squareWaveDose, int eatTime,
            int infusionMode, String remarks, String drugName, String iconPath,
            int upload) {
        this.id = id;
        this.rId = rId;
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
        this.drugName = drugName;
        this.iconPath = iconPath;
        this.upload = upload;
    }
    @Generated(hash = 27044389)
    public CgmMedicineEntity() {
    }
    public CgmMedicineEntity(int detailFlag, int actionType, String drugName, String actionTime, float dose, int drugId, int drugTime, String drugTimeDesc, int drugUnit) {
        this.drugId = drugId;
        this.actionTime = actionTime;
        this.drugTimeDesc = drugTimeDesc;
        this.dose = dose;
        this.detailFlag = detailFlag;
        this.drugUnit = drugUnit;
        this.drugTime = drugTime;
        this.actionType = actionType;
        this.drugName = drugName;
    }

    protected CgmMedicineEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        rId = in.readInt();
        drugId = in.readInt();
        actionTime = in.readString();
        drugTimeDesc = in.readString();
        dose = in.readFloat();
        conventionalWaveDose = in.readInt();
        detailFlag = in.readInt();
        drugUnit = in.readInt();
        squareWaveTime = in.readInt();
        drugTime = in.readInt();
        actionType = in.readInt();
        dataId = in.readString();
        squareWaveDose = in.readInt();
        eatTime = in.readInt();
        infusionMode = in.readInt();
        remarks = in.readString();
        drugName = in.readString();
        iconPath = in.readString();
        upload = in.readInt();
    }

    public static final Creator<CgmMedicineEntity> CREATOR = new Creator<CgmMedicineEntity>() {
        @Override
        public CgmMedicineEntity createFromParcel(Parcel in) {
            return new CgmMedicineEntity(in);
        }

        @Override
        public CgmMedicineEntity[] newArray(int size) {
            return new CgmMedicineEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getConventionalWaveDose() {
        return conventionalWaveDose;
    }

    public void setConventionalWaveDose(int conventionalWaveDose) {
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

    public int getSquareWaveDose() {
        return this.squareWaveDose;
    }

    public void setSquareWaveDose(int squareWaveDose) {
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

    public int getRId() {
        return this.rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public String getDrugName() {
        return this.drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "CgmMedicineEntity{" +
                "rId=" + rId +
                ", drugId=" + drugId +
                ", actionTime='" + actionTime + '\'' +
                ", drugTimeDesc='" + drugTimeDesc + '\'' +
                ", dose=" + dose +
                ", conventionalWaveDose=" + conventionalWaveDose +
                ", detailFlag=" + detailFlag +
                ", drugUnit=" + drugUnit +
                ", squareWaveTime=" + squareWaveTime +
                ", drugTime=" + drugTime +
                ", actionType=" + actionType +
                ", dataId='" + dataId + '\'' +
                ", squareWaveDose=" + squareWaveDose +
                ", eatTime=" + eatTime +
                ", infusionMode=" + infusionMode +
                ", remarks='" + remarks + '\'' +
                ", drugName='" + drugName + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", upload=" + upload +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(rId);
        dest.writeInt(drugId);
        dest.writeString(actionTime);
        dest.writeString(drugTimeDesc);
        dest.writeFloat(dose);
        dest.writeInt(conventionalWaveDose);
        dest.writeInt(detailFlag);
        dest.writeInt(drugUnit);
        dest.writeInt(squareWaveTime);
        dest.writeInt(drugTime);
        dest.writeInt(actionType);
        dest.writeString(dataId);
        dest.writeInt(squareWaveDose);
        dest.writeInt(eatTime);
        dest.writeInt(infusionMode);
        dest.writeString(remarks);
        dest.writeString(drugName);
        dest.writeString(iconPath);
        dest.writeInt(upload);

    }
}
