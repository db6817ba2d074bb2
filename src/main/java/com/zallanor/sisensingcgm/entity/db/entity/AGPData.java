/*
 * Holds one glucose reading for AGP display, with its time in milliseconds and a date string.
 * Callers get instances from getInstance, which copies a private static prototype instead of
 * calling the private constructor, and then fill them with setters. The class also travels as a
 * Parcelable.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 用于设置显示AGP状态的数据类  实例通过克隆原型对象获取<br>
 */

public class AGPData implements Cloneable, Parcelable {
    /**
     * 原型对象
     */
    private final static AGPData agpData = new AGPData();

    /**
     * 一段时间内的 时间毫秒值
     */
    private long timeMills;

    /**
     * 时间
     */
    private String date;

    /**
     * 血糖值
     */
    private float glucoseValue;

    /**
     * 获取实例对象
     */
    public static AGPData getInstance() {
        // Object.clone copies field by field. The fields are a long, a float and an immutable
        // String, so each copy can change without affecting the prototype or any other copy.
        try {
            return (AGPData) agpData.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; this branch
            // falls back to a fresh empty instance.
            e.printStackTrace();
            return new AGPData();
        }
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    @Override
    public String toString() {
        return "AGPData{" +
                "timeMills=" + timeMills +
                ", date='" + date + '\'' +
                ", glucoseValue=" + glucoseValue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timeMills);
        dest.writeString(this.date);
        dest.writeFloat(this.glucoseValue);
    }

    private AGPData() {
    }

    /**
     * Reads a long, a string and a float in the order writeToParcel wrote them; this path bypasses
     * the prototype.
     */
    protected AGPData(Parcel in) {
        this.timeMills = in.readLong();
        this.date = in.readString();
        this.glucoseValue = in.readFloat();
    }

    public static final Creator<AGPData> CREATOR = new Creator<AGPData>() {
        @Override
        public AGPData createFromParcel(Parcel source) {
            return new AGPData(source);
        }

        @Override
        public AGPData[] newArray(int size) {
            return new AGPData[size];
        }
    };
}
