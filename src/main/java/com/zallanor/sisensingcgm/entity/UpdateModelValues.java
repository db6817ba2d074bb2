/*
 * Groups the four inputs of a calibration model update into one plain object with public, mutable
 * fields and no validation.
 */
package com.zallanor.sisensingcgm.entity;

public class UpdateModelValues {


    /**
     * 用户ID
     */
    public String phoneNumber;
    /**
     * cgm蓝牙名称
     */
    public String bleName;
    /**
     * 校准模型索引
     */
    public int calibrationIndex;
    /**
     * 指尖血糖值
     */
    public double fingerBloodValues;


    /**
     * 参数初始化
     */
    public UpdateModelValues(String phoneNumber, String bleName, int calibrationIndex, double fingerBloodValues) {
        // Stores the arguments as given; nulls and any index value are accepted.
        this.phoneNumber = phoneNumber;
        this.bleName = bleName;
        this.calibrationIndex = calibrationIndex;
        this.fingerBloodValues = fingerBloodValues;
    }


}
