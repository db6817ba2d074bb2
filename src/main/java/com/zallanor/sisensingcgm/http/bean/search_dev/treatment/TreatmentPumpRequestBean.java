/*
 * A plain mutable holder for one insulin pump treatment request. It records the infusion mode, a
 * bolus type with its description, a conventional dose and a square-wave dose with its time, an
 * eating time and free-text remarks. It has no annotations and does not implement Parcelable, and
 * until a setter runs its numeric fields read 0 and its strings read null. toString prints every
 * field and quotes the four strings.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

public class TreatmentPumpRequestBean {

    private int squareWaveTime;
    private String largeDoseTypeDesc;
    /**
     * Only the square-wave dose is a double; dose and conventionalWaveDose are ints, so a
     * fractional value can be stored for the square-wave part only.
     */
    private double squareWaveDose;
    private int dose;
    private String remarks;
    private int conventionalWaveDose;
    private int eatTime;
    private String largeDoseType;
    /**
     * infusionMode is a bare int code whose meaning is not defined in this class.
     */
    private int infusionMode;

    public int getSquareWaveTime() {
        return squareWaveTime;
    }

    public void setSquareWaveTime(int squareWaveTime) {
        this.squareWaveTime = squareWaveTime;
    }

    public String getLargeDoseTypeDesc() {
        return largeDoseTypeDesc;
    }

    public void setLargeDoseTypeDesc(String largeDoseTypeDesc) {
        this.largeDoseTypeDesc = largeDoseTypeDesc;
    }

    public double getSquareWaveDose() {
        return squareWaveDose;
    }

    public void setSquareWaveDose(double squareWaveDose) {
        this.squareWaveDose = squareWaveDose;
    }

    public int getDose() {
        return dose;
    }

    public void setDose(int dose) {
        this.dose = dose;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getConventionalWaveDose() {
        return conventionalWaveDose;
    }

    public void setConventionalWaveDose(int conventionalWaveDose) {
        this.conventionalWaveDose = conventionalWaveDose;
    }

    public int getEatTime() {
        return eatTime;
    }

    public void setEatTime(int eatTime) {
        this.eatTime = eatTime;
    }

    public String getLargeDoseType() {
        return largeDoseType;
    }

    public void setLargeDoseType(String largeDoseType) {
        this.largeDoseType = largeDoseType;
    }

    public int getInfusionMode() {
        return infusionMode;
    }

    public void setInfusionMode(int infusionMode) {
        this.infusionMode = infusionMode;
    }

    @Override
    public String toString() {
        return "TreatmentPumpRequestBean{" +
                "squareWaveTime=" + squareWaveTime +
                ", largeDoseTypeDesc='" + largeDoseTypeDesc + '\'' +
                ", squareWaveDose=" + squareWaveDose +
                ", dose=" + dose +
                ", remarks='" + remarks + '\'' +
                ", conventionalWaveDose=" + conventionalWaveDose +
                ", eatTime=" + eatTime +
                ", largeDoseType='" + largeDoseType + '\'' +
                ", infusionMode=" + infusionMode +
                '}';
    }
}
