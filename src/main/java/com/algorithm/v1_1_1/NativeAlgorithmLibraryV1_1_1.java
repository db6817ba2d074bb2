package com.algorithm.v1_1_1;

/**
 * All entry points are static JNI calls. The AlgorithmContext argument selects the algorithm state
 * each call works on. Besides the algorithm it computes the AGP analysis indexes.
 */
public class NativeAlgorithmLibraryV1_1_1 {
    static {
        System.loadLibrary("native-algorithm-v1_1_1");
    }

    /**
     * 获取算法版本号
     */
    public static native String getAlgorithmVersion();

    /**
     * Returns a context built on the native side, not one passed in by the caller.
     */
    public static native AlgorithmContext getAlgorithmContextFromNative();

    /**
     * 算法初始化, 校验产品序列号
     *
     * @return 0 when the serial is refused
     */
    public static native int initAlgorithmContext(AlgorithmContext contextRet, int mode, String config);

    /**
     * 设置算法配置文件
     */
    public static native int setJsonAlgorithmContext(AlgorithmContext contextRet, String config);

    /**
     * 获取算法配置文件
     */
    public static native String getJsonAlgorithmContext(AlgorithmContext contextRet);

    /**
     * Processes one sample and returns the glucose, or 0 when the context is not initialised.
     */
    public static native double processAlgorithmContext(AlgorithmContext contextRet, int index, double currentValue, double temperatureValue, double igData, double aimLow, double aimHigh);

    /**
     * 释放算法资源
     */
    public static native int releaseAlgorithmContext(AlgorithmContext contextRet);

    /**
     * AGP曲线平滑: one value per five-minute slot of the day, 0 for a slot without data
     */
    public static native float[] getAGPFunction(float[] percentile);

    /**
     * 血糖暴露量, from the median curve
     */
    public static native float getGEFunction(float[] median);

    /**
     * 波动十分位距, from the 10% and 90% curves
     */
    public static native float getIDRFunction(float[] p10, float[] p90);

    /**
     * 波动四分位距, from the 25% and 75% curves
     */
    public static native float getIQRFunction(float[] p25, float[] p75);

    /**
     * 低血糖风险 (fraction of the day), from the 10% curve
     */
    public static native float getLBGRFunction(float[] p10, float low);

    /**
     * 高血糖风险 (fraction of the day), from the 90% curve
     */
    public static native float getHBGRFunction(float[] p90, float high);

    /**
     * 稳定性, from the median curve
     */
    public static native float getCMFunction(float[] median);
}
