/*
 * An immutable pair of an int flag and a float value; both are fixed at construction and only read
 * afterwards.
 */
package com.zallanor.sisensingcgm.entity;

/**
 * 曲线上的一个波峰或波谷：flag 标明是哪一种，value 为该点血糖值
 */
public class WaveBean {
    private final int flag;
    private final float value;

    public WaveBean(int flag, float value) {
        this.flag = flag;
        this.value = value;
    }

    public int getFlag() {
        return flag;
    }

    public float getValue() {
        return value;
    }
}
