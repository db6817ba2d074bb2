/*
 * Holds two text values for one curve feature, a peak time and a relative strength. Both are kept
 * as strings with no parsing or checks.
 */
package com.zallanor.sisensingcgm.entity;

/**
 * 曲线特征
 */
public class CurveFeatureBean {

    //达峰时间
    private String arrivePeakTime;
    //相对-强度
    private String relativeStrength;

    /**
     * Either argument may be null; nothing is validated.
     */
    public CurveFeatureBean(String arrivePeakTime, String relativeStrength) {
        this.arrivePeakTime = arrivePeakTime;
        this.relativeStrength = relativeStrength;
    }

    public String getRelativeStrength() {
        return relativeStrength;
    }

    public void setRelativeStrength(String relativeStrength) {
        this.relativeStrength = relativeStrength;
    }

    public String getArrivePeakTime() {
        return arrivePeakTime;
    }

    public void setArrivePeakTime(String arrivePeakTime) {
        this.arrivePeakTime = arrivePeakTime;
    }

}
