/*
 * Carries one monitoring session's summary between screens as a Parcelable: the most recent use
 * time, the maximum and minimum glucose, and three alarm-period figures (mean, target rate and
 * CV). Values go in through the setters, out through writeToParcel in field order, and back
 * through the Parcel constructor that CREATOR calls.
 */
package com.zallanor.sisensingcgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable接口实现的<br>实时数据实体类，用来跳转界面时传递过去
 * 实体类存储的了几个关键字段
 * 近一号使用时间
 * 本次监测的最大血糖值
 * 本次监测的最小血糖值
 * 可用告警时段血糖均值
 * 可用告警时段平均血糖达标率
 * 可用告警时段血糖变异系数CV
 */
public class RealtimeInfo implements Parcelable {

    //记录近一号的使用时间

    private String recentUseTime;//第一个字段

    private float bgMaxValue;//本次监测的最大血糖值,第二个字段

    private float bgMinValue;//本次监测的最小血糖值,第三个字段

    /**
     * Set through setBgLage and read through getBgLarge; both touch this one field.
     */
    private float bgLage;//可用告警时段血糖均值,第四个字段

    private float bgReachRate;//可用告警时段平均血糖达标率,第五个字段

    private float bgRoc;//可用告警时段血糖变异系数CV,第六个字段


    public String getRecentUseTime() {
        return recentUseTime;
    }

    public void setRecentUseTime(String recentUseTime) {
        this.recentUseTime = recentUseTime;
    }

    public float getBgMaxValue() {
        return bgMaxValue;
    }

    public void setBgMaxValue(float bgMaxValue) {
        this.bgMaxValue = bgMaxValue;
    }

    public float getBgMinValue() {
        return bgMinValue;
    }

    public void setBgMinValue(float bgMinValue) {
        this.bgMinValue = bgMinValue;
    }

    public void setBgLage(float bgLage) {
        this.bgLage = bgLage;
    }

    public float getBgLarge() {
        return bgLage;
    }

    public float getBgReachRate() {
        return bgReachRate;
    }

    public void setBgReachRate(float bgReachRate) {
        this.bgReachRate = bgReachRate;
    }

    public float getBgRoc() {
        return bgRoc;
    }

    public void setBgRoc(float bgRoc) {
        this.bgRoc = bgRoc;
    }

    @Override
    public String toString() {
        return "RealtimeInfo{" +
                "recentUseTime='" + recentUseTime + '\'' +
                ", bgMaxValue=" + bgMaxValue +
                ", bgMinValue=" + bgMinValue +
                ", bgLage=" + bgLage +
                ", bgReachRate=" + bgReachRate +
                ", bgRoc=" + bgRoc +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: one string, then five floats. The Parcel constructor must
        // read the same six values in the same sequence, or later fields receive earlier values.
        dest.writeString(this.recentUseTime);
        dest.writeFloat(this.bgMaxValue);
        dest.writeFloat(this.bgMinValue);
        dest.writeFloat(this.bgLage);
        dest.writeFloat(this.bgReachRate);
        dest.writeFloat(this.bgRoc);
    }

    /**
     * Leaves the string null and every float at 0, so an unset figure reads as 0 rather than as
     * missing.
     */
    public RealtimeInfo() {
    }

    /**
     * Mirrors writeToParcel step for step; a null recentUseTime survives the round trip as null.
     */
    protected RealtimeInfo(Parcel in) {
        this.recentUseTime = in.readString();
        this.bgMaxValue = in.readFloat();
        this.bgMinValue = in.readFloat();
        this.bgLage = in.readFloat();
        this.bgReachRate = in.readFloat();
        this.bgRoc = in.readFloat();
    }

    public static final Creator<RealtimeInfo> CREATOR = new Creator<RealtimeInfo>() {
        @Override
        public RealtimeInfo createFromParcel(Parcel source) {
            return new RealtimeInfo(source);
        }

        @Override
        public RealtimeInfo[] newArray(int size) {
            return new RealtimeInfo[size];
        }
    };
}
