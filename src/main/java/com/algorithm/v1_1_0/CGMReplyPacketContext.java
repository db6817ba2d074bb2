package com.algorithm.v1_1_0;

/**
 * 数据包信息: one reply packet of the sensor, handed between the native packet functions of
 * NativeAlgorithmLibraryV1_1_0. No Java code reads its content.
 */
public class CGMReplyPacketContext {
}
