/*
 * Holds one exercise record that works as a local row, as a Gson payload and as an Android
 * Parcelable for passing between components. With exposure-filtered Gson, the @Expose fields are
 * serialized, and rId maps to the JSON "id" key. writeToParcel and the Parcel constructor handle
 * the same ten fields in the same order. CREATOR connects that constructor to the framework, so a
 * record written into a Parcel comes back with identical values.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 运动数据
 */

public class CgmSportEntity implements Parcelable {
    //数据库id
    private Long id;
    //接口返回id
    @SerializedName("id")
    @Expose
    private int rId;

    @Expose
    private int sportId;
    @Expose
    private String startTime;
    @Expose
    private int duration;
    @Expose
    private int detailFlag;
    @Expose
    private String dataId;
    @Expose
    private String sportName;
    private String iconPath;
    /**
     * Starts at -1 unless the full constructor, the parcel constructor or setUpload replaces it.
     */
    private int upload = -1;

    public CgmSportEntity() {
    }

    /**
     * Leaves id null, rId 0, upload -1, and dataId, sportName and iconPath null. Only the four
     * user-entered values are set.
     */
    public CgmSportEntity(int sportId, String startTime, int duration, int detailFlag) {
        this.sportId = sportId;
        this.startTime = startTime;
        this.duration = duration;
        this.detailFlag = detailFlag;
    }

    /**
     * A Parcel stores no field names, so values must be read in exactly the order writeToParcel
     * wrote them. Moving or inserting a field on one side only would shift every later value into
     * the wrong field.
     */
    protected CgmSportEntity(Parcel in) {
        // readValue pairs with writeValue, so a null id (a record not yet stored locally) comes
        // back as null instead of failing.
        id = (Long) in.readValue(Long.class.getClassLoader());
        rId = in.readInt();
        sportId = in.readInt();
        startTime = in.readString();
        duration = in.readInt();
        detailFlag = in.readInt();
        dataId = in.readString();
        sportName = in.readString();
        iconPath = in.readString();
        upload = in.readInt();
    }

    /**
     * Assigns all ten fields as given, including the local id and upload state.
     */
    public CgmSportEntity(Long id, int rId, int sportId, String startTime, int duration,
                          int detailFlag, String dataId, String sportName,
                          String iconPath, int upload) {
        this.id = id;
        this.rId = rId;
        this.sportId = sportId;
        this.startTime = startTime;
        this.duration = duration;
        this.detailFlag = detailFlag;
        this.dataId = dataId;
        this.sportName = sportName;
        this.iconPath = iconPath;
        this.upload = upload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores the boxed Long with a type tag, which lets a null id be written,
        // something a primitive writeLong could not do.
        dest.writeValue(id);
        dest.writeInt(rId);
        dest.writeInt(sportId);
        dest.writeString(startTime);
        dest.writeInt(duration);
        dest.writeInt(detailFlag);
        dest.writeString(dataId);
        dest.writeString(sportName);
        dest.writeString(iconPath);
        dest.writeInt(upload);
    }

    /**
     * Android locates this through the field name CREATOR, which must stay public, static and
     * final for unparcelling to work.
     */
    public static final Parcelable.Creator<CgmSportEntity> CREATOR = new Parcelable.Creator<CgmSportEntity>() {
        @Override
        public CgmSportEntity createFromParcel(Parcel in) {
            return new CgmSportEntity(in);
        }

        @Override
        public CgmSportEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new CgmSportEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CgmSportEntity{" +
                "id=" + id +
                ", rId=" + rId +
                ", sportId=" + sportId +
                ", startTime='" + startTime + '\'' +
                ", duration=" + duration +
                ", detailFlag=" + detailFlag +
                ", dataId='" + dataId + '\'' +
                ", sportName='" + sportName + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", upload=" + upload +
                '}';
    }
}
