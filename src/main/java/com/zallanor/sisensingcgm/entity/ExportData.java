/*
 * Parcelable pair of strings, a tag and a description, that can be passed between components in a
 * Bundle or Intent. It has the usual accessors and a debug toString.
 */
package com.zallanor.sisensingcgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExportData implements Parcelable {
    private String tag;
    private String des;

    public ExportData(String tag, String des) {
        this.tag = tag;
        this.des = des;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        return "ExportData{" +
                "tag='" + tag + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tag then des; ExportData(Parcel) reads them back in the same order, so both sides
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.des);
    }

    /**
     * Protected, so outside code rebuilds instances from a Parcel through CREATOR.
     */
    protected ExportData(Parcel in) {
        this.tag = in.readString();
        this.des = in.readString();
    }

    public static final Parcelable.Creator<ExportData> CREATOR = new Parcelable.Creator<ExportData>() {
        @Override
        public ExportData createFromParcel(Parcel source) {
            return new ExportData(source);
        }

        @Override
        public ExportData[] newArray(int size) {
            return new ExportData[size];
        }
    };
}
