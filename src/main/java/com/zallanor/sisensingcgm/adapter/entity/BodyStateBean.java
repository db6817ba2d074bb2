/*
 * A body-state entry pairing an icon value with a display name, passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order, int
 * first then string, and CREATOR rebuilds instances through that constructor.
 */
package com.zallanor.sisensingcgm.adapter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyStateBean implements Cloneable, Parcelable {
    private int img;//身体状态图标
    private String name;//身体状态名称

    public BodyStateBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BodyStateBean{" +
                "img=" + img +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them; reordering either side
        // would mix up the fields of the rebuilt object.
        dest.writeInt(this.img);
        dest.writeString(this.name);
    }

    protected BodyStateBean(Parcel in) {
        this.img = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<BodyStateBean> CREATOR = new Creator<BodyStateBean>() {
        @Override
        public BodyStateBean createFromParcel(Parcel source) {
            return new BodyStateBean(source);
        }

        @Override
        public BodyStateBean[] newArray(int size) {
            return new BodyStateBean[size];
        }
    };
}
