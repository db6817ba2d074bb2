/*
 * Parcelable holder of three strings (date, image suffix and pie name), so the value can travel in
 * an Intent or Bundle. writeToParcel and the Parcel constructor move the fields in the same fixed
 * order, which is the only format the two sides share.
 */
package com.zallanor.sisensingcgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyWaveBean implements Parcelable {
    private String date;
    private String imageSuffix;
    private String pieName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public String getPieName() {
        return pieName;
    }

    public void setPieName(String pieName) {
        this.pieName = pieName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match DailyWaveBean(Parcel): date, imageSuffix, pieName. Reordering one side
     * alone swaps values silently, without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.imageSuffix);
        dest.writeString(this.pieName);
    }

    /**
     * Leaves all three fields null; writeString and readString carry null through a Parcel
     * unchanged.
     */
    public DailyWaveBean() {
    }

    public DailyWaveBean(String date, String imageSuffix, String pieName) {
        this.date = date;
        this.imageSuffix = imageSuffix;
        this.pieName = pieName;
    }

    protected DailyWaveBean(Parcel in) {
        this.date = in.readString();
        this.imageSuffix = in.readString();
        this.pieName = in.readString();
    }

    /**
     * Android looks CREATOR up by name when unparcelling, so it must stay public, static and named
     * exactly this.
     */
    public static final Parcelable.Creator<DailyWaveBean> CREATOR = new Parcelable.Creator<DailyWaveBean>() {
        @Override
        public DailyWaveBean createFromParcel(Parcel source) {
            return new DailyWaveBean(source);
        }

        @Override
        public DailyWaveBean[] newArray(int size) {
            return new DailyWaveBean[size];
        }
    };

    @Override
    public String toString() {
        return "DailyWaveBean{" +
                "date='" + date + '\'' +
                ", imageSuffix='" + imageSuffix + '\'' +
                ", pieName='" + pieName + '\'' +
                '}';
    }
}
