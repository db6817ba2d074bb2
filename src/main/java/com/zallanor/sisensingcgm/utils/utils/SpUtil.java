/*
 * Keeps a second SharedPreferences file, SP_UTIL, holding glucose-analysis floats and a head-image
 * string. The file handle is static and is opened only by init(), which SettingManager.init()
 * calls, so any accessor used before that dereferences null. getInstance() lazily creates one
 * shared object. Each setter opens a fresh editor and applies it, and each float getter falls back
 * to 0 when the key is absent.
 */
package com.zallanor.sisensingcgm.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**存储数据信息
 */
public class SpUtil {
    private static SpUtil spUtil = null;
    private static SharedPreferences spf;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        // Replaces both static handles, so calling it again simply reopens the same file.
        spf = context.getSharedPreferences("SP_UTIL", Context.MODE_PRIVATE);
        editor = spf.edit();
    }

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        if (spUtil == null) {
            synchronized (SpUtil.class) {
                if (spUtil == null) {
                    spUtil = new SpUtil();
                }
            }
        }
        return spUtil;
    }

    //暴露量
    public void setGlucoseExposeValue(float exposeValue) {
        spf.edit().putFloat("GLUCOSE_EXPOSE_VALUE", exposeValue).apply();
    }

    public float getGlucoseExposeValue() {
        return spf.getFloat("GLUCOSE_EXPOSE_VALUE", 0);
    }

    //窗口四位小数
    public void setWaveFourDigitValue(float exposeValue) {
        spf.edit().putFloat("WAVE_FOUR_DIGIT", exposeValue).apply();
    }

    public float getWaveFourDigitValue() {
        return spf.getFloat("WAVE_FOUR_DIGIT", 0);
    }

    //窗口十位小数
    public void setWaveTenthDigitValue(float exposeValue) {
        spf.edit().putFloat("WAVE_TENTH_DIGIT", exposeValue).apply();
    }

    public float getTenthDigitValue() {
        return spf.getFloat("WAVE_TENTH_DIGIT", 0);
    }

    //稳定性CM
    public void setStabilityCM(float exposeValue) {
        spf.edit().putFloat("STABILITY_CM", exposeValue).apply();
    }

    public float getStabilityCM() {
        return spf.getFloat("STABILITY_CM", 0);
    }

    //高风险值
    public void setHighRiskValue(float highRiskValue) {
        spf.edit().putFloat("HIGH_RISK_VALUE", highRiskValue).apply();
    }

    public float getHighRiskValue() {
        return spf.getFloat("HIGH_RISK_VALUE", 0);
    }

    //低风险值
    public void setLowRiskValue(float lowRiskValue) {
        spf.edit().putFloat("LOW_RISK_VALUE", lowRiskValue).apply();
    }

    public float getLowRiskValue() {
        return spf.getFloat("LOW_RISK_VALUE", 0);
    }

    //保存主界面头像信息
    public void setHeadImgSource(String headImgSource) {
        spf.edit().putString("HEAD_IMAGE", headImgSource).apply();
    }

    public String getHeadImgSource() {
        // Returns an empty string when no head image source has been saved.
        return spf.getString("HEAD_IMAGE", "");
    }

}
