/*
 * Models one timed record that moves between a SQLite row, Gson JSON and an Android Parcel. Its
 * fields cover start and end times as text and milliseconds, diet, carbon, fat and protein
 * weights, an amount used with its unit, a MAC address and several int and boolean flags.
 * RecordEventEntityDao builds instances through the all-fields constructor and stores them through
 * the getters. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordEventEntity implements Parcelable {

    /**
     * Boxed so that null can mean not yet stored; the DAO leaves the key unbound in that case and
     * writes the generated row id back after insert.
     */
    private Long id;

    private String phoneNumber;  //手机号

    private float useTime;

    /**
     * New objects start at -1 rather than 0; the DAO stores whatever value this holds in the NOT
     * NULL UPLOAD column.
     */
    private int upload = -1;

    private String startTime;

    private String endTime;


    @SerializedName("glucoseLeftIndex")
    @Expose
    private int glucoseLeftIndex;

    private float dietWeight;

    private float carbonWeight;

    private float fatWeight;

    private float proteinWeight;

    private boolean showDate;

    /**
     * The JSON keys and Java names are crossed here: JSON "type" fills name, "name" fills model
     * and "image" fills brand. Renaming any of these changes how existing JSON payloads are read.
     */
    @com.google.gson.annotations.SerializedName("type")
    @Expose
    private String name;

    @com.google.gson.annotations.SerializedName("name")
    @Expose
    private String model;

    @com.google.gson.annotations.SerializedName("image")
    @Expose
    private String brand;

    @com.google.gson.annotations.SerializedName("period")
    @Expose
    private int period;

    @com.google.gson.annotations.SerializedName("isCheck")
    @Expose
    private int isCheck;

    @com.google.gson.annotations.SerializedName("startTimeMills")
    @Expose
    private long startTimeMills;

    @com.google.gson.annotations.SerializedName("endTimeMills")
    @Expose
    private long endTimeMills;

    @com.google.gson.annotations.SerializedName("unit")
    @Expose
    private String unit;

    @com.google.gson.annotations.SerializedName("usage")
    @Expose
    private float usage = 0.0f;  //消耗的量

    @com.google.gson.annotations.SerializedName("macAddress")
    @Expose
    private String macAddress;

    public RecordEventEntity() {
    }

    /**
     * Reads the values in the same order writeToParcel writes them. A Parcel carries no field
     * names, so moving or adding a field on one side only shifts every later value. The id goes
     * through readValue so that a null key survives the round trip.
     */
    protected RecordEventEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        phoneNumber = in.readString();
        useTime = in.readFloat();
        upload = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        dietWeight = in.readFloat();
        carbonWeight = in.readFloat();
        fatWeight = in.readFloat();
        proteinWeight = in.readFloat();
        showDate = in.readByte() != 0;
        glucoseLeftIndex = in.readInt();
        name = in.readString();
        model = in.readString();
        brand = in.readString();
        period = in.readInt();
        isCheck = in.readInt();
        startTimeMills = in.readLong();
        endTimeMills = in.readLong();
        usage = in.readFloat();
        unit = in.readString();
        macAddress = in.readString();
    }

    /**
     * All-fields constructor used by RecordEventEntityDao.readEntity. Its argument order follows
     * the table columns, with isCheck last. This is not the field declaration order or the Parcel
     * order.
     */
    public RecordEventEntity(Long id, String phoneNumber, float useTime, int upload,
            String startTime, String endTime, float dietWeight, float carbonWeight,
            float fatWeight, float proteinWeight, boolean showDate, int glucoseLeftIndex,
            String name, String model, String brand, int period, long startTimeMills,
            long endTimeMills, float usage, String unit, String macAddress, int isCheck) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.useTime = useTime;
        this.upload = upload;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dietWeight = dietWeight;
        this.carbonWeight = carbonWeight;
        this.fatWeight = fatWeight;
        this.proteinWeight = proteinWeight;
        this.showDate = showDate;
        this.glucoseLeftIndex = glucoseLeftIndex;
        this.name = name;
        this.model = model;
        this.brand = brand;
        this.period = period;
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
        this.usage = usage;
        this.unit = unit;
        this.macAddress = macAddress;
        this.isCheck = isCheck;
    }

    public int getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        // Falls back to startTime when endTime is null or empty, so an event with no end reads as
        // ending when it started. The DAO binds through this getter, so such a row is stored with
        // END_TIME equal to START_TIME.
        return TextUtils.isEmpty(endTime) ? startTime : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public float getUseTime() {
        return useTime;
    }

    public void setUseTime(float useTime) {
        this.useTime = useTime;
    }

    public float getUsage() {
        return usage;
    }

    public void setUsage(float usage) {
        this.usage = usage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getGlucoseLeftIndex() {
        return glucoseLeftIndex;
    }

    public void setGlucoseLeftIndex(int glucoseLeftIndex) {
        this.glucoseLeftIndex = glucoseLeftIndex;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public void setStartTimeMills(long startTimeMills) {
        this.startTimeMills = startTimeMills;
    }

    public long getEndTimeMills() {
        return endTimeMills;
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public float getDietWeight() {
        return dietWeight;
    }

    public void setDietWeight(float dietWeight) {
        this.dietWeight = dietWeight;
    }

    public float getCarbonWeight() {
        return carbonWeight;
    }

    public void setCarbonWeight(float carbonWeight) {
        this.carbonWeight = carbonWeight;
    }

    public float getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(float fatWeight) {
        this.fatWeight = fatWeight;
    }

    public float getProteinWeight() {
        return proteinWeight;
    }

    public void setProteinWeight(float proteinWeight) {
        this.proteinWeight = proteinWeight;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    @Override
    public String toString() {
        return "RecordEventEntity{" +
                "id=" + id +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", useTime=" + useTime +
                ", upload=" + upload +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", glucoseLeftIndex=" + glucoseLeftIndex +
                ", name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", startTimeMills=" + startTimeMills +
                ", endTimeMills=" + endTimeMills +
                ", unit='" + unit + '\'' +
                ", usage=" + usage +
                ", macAddress='" + macAddress + '\'' +
                ", period=" + period +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags the boxed Long with its type, so a null id is written and read back as
        // null, which writeLong could not do.
        parcel.writeValue(id);
        parcel.writeString(phoneNumber);
        parcel.writeFloat(useTime);
        parcel.writeInt(upload);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeFloat(dietWeight);
        parcel.writeFloat(carbonWeight);
        parcel.writeFloat(fatWeight);
        parcel.writeFloat(proteinWeight);
        // The boolean goes out as one byte, 1 or 0, and the Parcel constructor turns it back with
        // readByte() != 0.
        parcel.writeByte((byte) (showDate ? 1 : 0));
        parcel.writeInt(glucoseLeftIndex);
        parcel.writeString(name);
        parcel.writeString(model);
        parcel.writeString(brand);
        parcel.writeInt(period);
        // isCheck is written between period and startTimeMills, the same place the Parcel
        // constructor reads it, even though it comes last in the all-fields constructor.
        parcel.writeInt(isCheck);
        parcel.writeLong(startTimeMills);
        parcel.writeLong(endTimeMills);
        parcel.writeFloat(usage);
        parcel.writeString(unit);
        parcel.writeString(macAddress);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<RecordEventEntity> CREATOR = new Creator<RecordEventEntity>() {
        @Override
        public RecordEventEntity createFromParcel(Parcel in) {
            return new RecordEventEntity(in);
        }

        @Override
        public RecordEventEntity[] newArray(int size) {
            return new RecordEventEntity[size];
        }
    };

    /**
     * Returns the same value as isShowDate; RecordEventEntityDao calls this form when binding the
     * SHOW_DATE column.
     */
    public boolean getShowDate() {
        return this.showDate;
    }


}
