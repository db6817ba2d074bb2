/*
 * Holds one drug entry of a treatment plan: drug id, type, frequency, user id, time, dose, unit
 * and a display name. Gson output can use the @Expose-marked fields, and Parcel transport copies
 * all eight fields. writeToParcel and the parcel constructor must keep one fixed field order,
 * because a Parcel stores values by position, not by name.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class TreatmentPlanBean implements Parcelable {
    @Expose
    private String drugId;
    @Expose
    private int drugType;
    @Expose
    private int frequency;
    @Expose
    private int userId;

    @Expose
    private String drugTime;

    private String drugName;
    /**
     * The dose is a float, so fractional amounts such as 0.5 are kept, while drugUnit is a
     * separate int code.
     */
    @Expose
    private float dose;

    @Expose
    private int drugUnit;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public int getDrugType() {
        return drugType;
    }

    public void setDrugType(int drugType) {
        this.drugType = drugType;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getDrugTime() {
        return drugTime;
    }

    public void setDrugTime(String drugTime) {
        this.drugTime = drugTime;
    }

    public float getDose() {
        return dose;
    }

    public void setDose(float dose) {
        this.dose = dose;
    }

    public int getDrugUnit() {
        return drugUnit;
    }

    public void setDrugUnit(int drugUnit) {
        this.drugUnit = drugUnit;
    }



    /**
     * Fields print in the same order that writeToParcel uses, not in declaration order.
     */
    @Override
    public String toString() {
        return "TreatmentPlanBean{" +
                "drugName='" + drugName + '\'' +
                ", userId=" + userId +
                ", drugId='" + drugId + '\'' +
                ", drugType=" + drugType +
                ", frequency=" + frequency +
                ", drugTime='" + drugTime + '\'' +
                ", dose=" + dose +
                ", drugUnit=" + drugUnit +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the parcel constructor exactly: name,
        // user, id, type, frequency, time, dose, unit. Adding a field means adding it at the same
        // position in both places.
        dest.writeString(this.drugName);
        dest.writeInt(this.userId);
        dest.writeString(this.drugId);
        dest.writeInt(this.drugType);
        dest.writeInt(this.frequency);
        dest.writeString(this.drugTime);
        dest.writeFloat(this.dose);
        dest.writeInt(this.drugUnit);
    }

    public TreatmentPlanBean() {
    }

    /**
     * Reads back in the order written; if one read is moved, every later field takes the next
     * field's bytes, for example userId would receive the value written for drugId.
     */
    protected TreatmentPlanBean(Parcel in) {
        this.drugName = in.readString();
        this.userId = in.readInt();
        this.drugId = in.readString();
        this.drugType = in.readInt();
        this.frequency = in.readInt();
        this.drugTime = in.readString();
        this.dose = in.readFloat();
        this.drugUnit = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single plans and arrays of plans from a Parcel.
     */
    public static final Creator<TreatmentPlanBean> CREATOR = new Creator<TreatmentPlanBean>() {
        @Override
        public TreatmentPlanBean createFromParcel(Parcel source) {
            return new TreatmentPlanBean(source);
        }

        @Override
        public TreatmentPlanBean[] newArray(int size) {
            return new TreatmentPlanBean[size];
        }
    };
}
