package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallanor.sisensingcgm.entity.db.entity.CgmDietEntityDao;
import com.zallanor.sisensingcgm.entity.db.entity.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Description: 饮食表
 */
@Entity
public class CgmDietEntity {
    @Id
    private Long id;
    private int iconId;
    @SerializedName("id")
    @Expose
    private int idX;
    @Expose
    private String foodName;//饮食名
    @Expose
    private int diningType;//饮食类型
    @Expose
    private int digestType;//消化率
    @Expose
    private String actionTime;//记录时间
    @Expose
    private String curveFeature;
    @Expose
    private float weight;//饮食总重量
    @Expose
    private String weightUnit;

    @Expose
    private int detailFlag;
    @Expose
    int weighWay;//重量类型
    @Expose
    private float carbonWaterWeight;//碳水化合物含量
    @Expose
    private float proteinWeight;//蛋白质含量
    @Expose
    private float fatWeight;//脂肪含量
    @Expose
    private String dataId;
    @ToMany(referencedJoinProperty = "cgmDietLocalId")
    @Expose
    private List<AttachmentsEntity> attachments;//附件
    private int upload = -1;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1294717580)
    private transient CgmDietEntityDao myDao;
    @Generated(hash = 168744306)
    public CgmDietEntity(Long id, int iconId, int idX, String foodName, int diningType, int digestType, String actionTime,
            String curveFeature, float weight, String weightUnit, int detailFlag, int weighWay, float carbonWaterWeight,
            float proteinWeight, float fatWeight, String dataId, int upload) {
        this.id = id;
        this.iconId = iconId;
        this.idX = idX;
        this.foodName = foodName;
        this.diningType = diningType;
        this.digestType = digestType;
        this.actionTime = actionTime;
        this.curveFeature = curveFeature;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.detailFlag = detailFlag;
        this.weighWay = weighWay;
        this.carbonWaterWeight = carbonWaterWeight;
        this.proteinWeight = proteinWeight;
        this.fatWeight = fatWeight;
        this.dataId = dataId;
        this.upload = upload;
    }
    @Generated(hash = 1148602632)
    public CgmDietEntity() {
    }
    public CgmDietEntity(String actionTime, String weightUnit, int weight, int detailFlag, int carbohydrate,
                         String foodName, int weightType, int fatWeight, int proteinWeight, int diningType) {
        this.actionTime = actionTime;
        this.weightUnit = weightUnit;
        this.weight = weight;
        this.detailFlag = detailFlag;
        this.carbonWaterWeight = carbohydrate;
        this.foodName = foodName;
        this.weighWay = weightType;
        this.fatWeight = fatWeight;
        this.proteinWeight = proteinWeight;
        this.diningType = diningType;
    }
    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getIdX() {
        return idX;
    }

    public void setIdX(int idX) {
        this.idX = idX;
    }

    public int getDiningType() {
        return diningType;
    }

    public void setDiningType(int diningType) {
        this.diningType = diningType;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public float getCarbonWaterWeight() {
        return carbonWaterWeight;
    }

    public void setCarbonWaterWeight(float carbonWaterWeight) {
        this.carbonWaterWeight = carbonWaterWeight;
    }

    public float getProteinWeight() {
        return proteinWeight;
    }

    public void setProteinWeight(float proteinWeight) {
        this.proteinWeight = proteinWeight;
    }

    public float getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(float fatWeight) {
        this.fatWeight = fatWeight;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIconId() {
        return this.iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 2123155877)
    public List<AttachmentsEntity> getAttachments() {
        if (attachments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AttachmentsEntity> attachmentsNew = daoSession.getAttachmentsEntityDao()
                    ._queryCgmDietEntity_Attachments(id);
            synchronized (this) {
                if (attachments == null) {
                    attachments = attachmentsNew;
                }
            }
        }
        return attachments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 967492529)
    public synchronized void resetAttachments() {
        attachments = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 991030919)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCgmDietEntityDao() : null;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getWeighWay() {
        return weighWay;
    }

    public void setWeighWay(int weighWay) {
        this.weighWay = weighWay;
    }

    @Override
    public String toString() {
        return "CgmDietEntity{" +
                "id=" + id +
                ", iconId=" + iconId +
                ", idX=" + idX +
                ", foodName='" + foodName + '\'' +
                ", diningType=" + diningType +
                ", actionTime='" + actionTime + '\'' +
                ", weight=" + weight +
                ", weightUnit='" + weightUnit + '\'' +
                ", detailFlag=" + detailFlag +
                ", weighWay=" + weighWay +
                ", carbonWaterWeight=" + carbonWaterWeight +
                ", proteinWeight=" + proteinWeight +
                ", fatWeight=" + fatWeight +
                ", dataId='" + dataId + '\'' +
                ", attachments=" + attachments +
                ", upload=" + upload +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    public int getDigestType() {
        return digestType;
    }

    public void setDigestType(int digestType) {
        this.digestType = digestType;
    }

    public String getCurveFeature() {
        return curveFeature;
    }

    public void setCurveFeature(String curveFeature) {
        this.curveFeature = curveFeature;
    }
}
