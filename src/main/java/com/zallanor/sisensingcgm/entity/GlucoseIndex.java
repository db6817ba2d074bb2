/*
 * Parcelable glucose settings record. It holds a name, a unit and two range bounds as strings, a
 * value and mbg as floats, a night flag and a colour flag. It also holds eight before/after
 * strings for breakfast, lunch, dinner and sleep. A static instance serves as a shared template:
 * getInstance hands out a shallow clone that callers can edit without touching it, and
 * setGlucoseIndex swaps the template. writeToParcel and the Parcel constructor carry all sixteen
 * fields in one fixed order.
 */
package com.zallanor.sisensingcgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GlucoseIndex implements Parcelable, Cloneable {
    private String name;
    private String unit;
    private String LRange;
    private String RRange;
    private float value;
    private boolean isNight;
    private float mbg;
    /**
     * True for instances from the no-arg constructor; the Parcel constructor overwrites it with
     * the stored flag.
     */
    private boolean isColorChanged = true;

    private String breakfastBefore;
    private String breakfastAfter;
    private String lunchBefore;
    private String lunchAfter;
    private String dinnerBefore;
    private String dinnerAfter;
    private String sleepBefore;
    private String sleepAfter;

    public GlucoseIndex() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. That is four strings, a float, a flag byte,
     * a float and a flag byte, then the eight meal and sleep strings. Any byte other than 0 reads
     * as true.
     */
    protected GlucoseIndex(Parcel in) {
        this.name = in.readString();
        this.unit = in.readString();
        this.LRange = in.readString();
        this.RRange = in.readString();
        this.value = in.readFloat();
        this.isNight = in.readByte() != 0;
        this.mbg = in.readFloat();
        this.isColorChanged = in.readByte() != 0;

        this.breakfastBefore = in.readString();
        this.breakfastAfter = in.readString();
        this.lunchBefore = in.readString();
        this.lunchAfter = in.readString();
        this.dinnerBefore = in.readString();
        this.dinnerAfter = in.readString();
        this.sleepBefore = in.readString();
        this.sleepAfter = in.readString();
    }

    public boolean isColorChanged() {
        return isColorChanged;
    }

    public void setColorChanged(boolean colorChanged) {
        isColorChanged = colorChanged;
    }

    /**
     * Shared template created once at class load with default fields: null strings, 0 floats,
     * isNight false and isColorChanged true. It is static mutable state, so every getInstance call
     * copies whatever the last setGlucoseIndex or direct edit left here.
     */
    private static GlucoseIndex glucoseIndex = new GlucoseIndex();

    public static GlucoseIndex getGlucoseIndex() {
        return glucoseIndex;
    }

    /**
     * Stores the reference, not a copy, so later edits to the passed object show up in later
     * getInstance results. Passing null leaves getInstance nothing to clone, and it then throws
     * NullPointerException.
     */
    public static void setGlucoseIndex(GlucoseIndex glucoseIndex) {
        GlucoseIndex.glucoseIndex = glucoseIndex;
    }

    /**
     * Returns Object.clone of the template, a new object with the same field values and shared
     * immutable strings. For example, if the template holds value 5.6f, getInstance().setValue(7f)
     * leaves the template at 5.6f. If cloning throws, a fresh default instance is returned
     * instead.
     */
    public static GlucoseIndex getInstance() {
        try {
            return (GlucoseIndex) glucoseIndex.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new GlucoseIndex();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLRange() {
        return LRange;
    }

    public void setLRange(String LRange) {
        this.LRange = LRange;
    }

    public String getRRange() {
        return RRange;
    }

    public void setRRange(String RRange) {
        this.RRange = RRange;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public float getMbg() {
        return mbg;
    }

    public void setMbg(float mbg) {
        this.mbg = mbg;
    }

    public String getBreakfastBefore() {
        return breakfastBefore;
    }

    public void setBreakfastBefore(String breakfastBefore) {
        this.breakfastBefore = breakfastBefore;
    }

    public String getBreakfastAfter() {
        return breakfastAfter;
    }

    public void setBreakfastAfter(String breakfastAfter) {
        this.breakfastAfter = breakfastAfter;
    }

    public String getLunchBefore() {
        return lunchBefore;
    }

    public void setLunchBefore(String lunchBefore) {
        this.lunchBefore = lunchBefore;
    }

    public String getLunchAfter() {
        return lunchAfter;
    }

    public void setLunchAfter(String lunchAfter) {
        this.lunchAfter = lunchAfter;
    }

    public String getDinnerBefore() {
        return dinnerBefore;
    }

    public void setDinnerBefore(String dinnerBefore) {
        this.dinnerBefore = dinnerBefore;
    }

    public String getDinnerAfter() {
        return dinnerAfter;
    }

    public void setDinnerAfter(String dinnerAfter) {
        this.dinnerAfter = dinnerAfter;
    }

    public String getSleepBefore() {
        return sleepBefore;
    }

    public void setSleepBefore(String sleepBefore) {
        this.sleepBefore = sleepBefore;
    }

    public String getSleepAfter() {
        return sleepAfter;
    }

    public void setSleepAfter(String sleepAfter) {
        this.sleepAfter = sleepAfter;
    }

    @Override
    public String toString() {
        return "GlucoseIndex{" +
                "name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", LRange='" + LRange + '\'' +
                ", RRange='" + RRange + '\'' +
                ", value=" + value +
                ", isNight=" + isNight +
                ", mbg=" + mbg +
                ", isColorChanged=" + isColorChanged +
                ", breakfastBefore='" + breakfastBefore + '\'' +
                ", breakfastAfter='" + breakfastAfter + '\'' +
                ", lunchBefore='" + lunchBefore + '\'' +
                ", lunchAfter='" + lunchAfter + '\'' +
                ", dinnerBefore='" + dinnerBefore + '\'' +
                ", dinnerAfter='" + dinnerAfter + '\'' +
                ", sleepBefore='" + sleepBefore + '\'' +
                ", sleepAfter='" + sleepAfter + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0, and is read back with readByte() != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.LRange);
        dest.writeString(this.RRange);
        dest.writeFloat(this.value);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mbg);
        dest.writeByte(this.isColorChanged ? (byte) 1 : (byte) 0);

        dest.writeString(this.breakfastBefore);
        dest.writeString(this.breakfastAfter);
        dest.writeString(this.lunchBefore);
        dest.writeString(this.lunchAfter);
        dest.writeString(this.dinnerBefore);
        dest.writeString(this.dinnerAfter);
        dest.writeString(this.sleepBefore);
        dest.writeString(this.sleepAfter);
    }

    /**
     * Android looks CREATOR up by name when unparcelling, so it must stay public, static and named
     * exactly this.
     */
    public static final Creator<GlucoseIndex> CREATOR = new Creator<GlucoseIndex>() {
        @Override
        public GlucoseIndex createFromParcel(Parcel source) {
            return new GlucoseIndex(source);
        }

        @Override
        public GlucoseIndex[] newArray(int size) {
            return new GlucoseIndex[size];
        }
    };
}
