package com.algorithm.v1_1_0;

import java.util.ArrayList;

/**
 * All entry points are static JNI calls. The AlgorithmContext argument selects the algorithm state
 * each call works on.
 */
public class NativeAlgorithmLibraryV1_1_0 {
    static {
        // Runs once, when the class is first used. If either library cannot be loaded, class
        // initialization fails and no method here can be called.
        System.loadLibrary("native-algorithm-v1_1_0");
        // Loaded after the core library. Keep this order if the JNI layer links against it.
        System.loadLibrary("native-algorithm-jni-v110");
    }

    /**
     * 获取算法版本号
     */
    public static native String getAlgorithmVersion();

    /**
     * 获取灵敏度版本号
     */
    public static native String getSensitivityVersion();

    /**
     * 算法初始化配置文件
     *
     * @param config
     */
    public static native int initAlgorithmContext(AlgorithmContext contextRet, String config);

    /**
     * 设置算法配置文件
     *
     * @param config
     */
    public static native int setJsonAlgorithmContext(AlgorithmContext contextRet, String config);

    /**
     * 获取算法配置文件
     */
    public static native String getJsonAlgorithmContext(AlgorithmContext contextRet);

    /**
     * Returns a context built on the native side, not one passed in by the caller.
     */
    public static native AlgorithmContext getAlgorithmContextFromNative();

    /**
     * 获取数据包信息
     */
    public static native CGMReplyPacketContext getCGMReplyPacket();

    /**
     * 获取包数据
     */
    public static native ArrayList<CGMReplyPacketContext> getCGMReplyPacketList();

    /**
     * Processes one sample for the given context and returns the result. JTest calls it once per
     * data row, in file order.
     */
    public static native double processAlgorithmContext(AlgorithmContext contextRet, int index, double currentValue, double temperatureValue, double igData, double igTrend, double igArtificial);

    /**
     * 释放算法资源
     */
    public static native int releaseAlgorithmContext(AlgorithmContext contextRet);

    /**
     * ---------------------------------------------加密接口---------------------------------------------------------------------------------------------------
     */

    /**
     * 初始化加密算法上下文信息
     */
    public static native int initEncryptAlgorithmContext(AlgorithmContext contextRet, int algorithm, String seed);

    /**
     * 拆分原始固件包
     *
     * @param originData    原始固件包
     * @param dataLen       原始固件包的长度
     * @param cgmPacketList 填充的数据包
     * @param indexStart    数据填充的起始位置
     */
    public static native int spiltReplyData(AlgorithmContext contextRet, int algorithm, byte[] originData, int dataLen, ArrayList<CGMReplyPacketContext> cgmPacketList, int indexStart);

    /**
     * 处理算法
     *
     * @param original 数据包
     */
    public static native int processEncryptAlgorithmConvert(AlgorithmContext contextRet, int algorithm, CGMReplyPacketContext original, double base, double igData);

    /**
     * 加密命令
     */
    public static native int encryptControlCmd(AlgorithmContext contextRet, int algorithm, byte[] encryptControl, int controlLen, byte[] outRet, int outLen);

}
