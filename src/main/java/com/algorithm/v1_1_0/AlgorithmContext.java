package com.algorithm.v1_1_0;

/**
 * State of one algorithm run, handed to every native call. The native side keeps the whole state
 * in {@link #json} (what getJsonAlgorithmContext returns) and copies the outputs of the latest
 * processAlgorithmContext call into the int fields.
 */
public class AlgorithmContext {
    /**
     * 血糖趋势: -2 快速下降, -1 下降, 0 持平, 1 上升, 2 快速上升
     */
    public int ig_trend;
    /**
     * 电流报警: 0 正常, 1 过低, 2 过高
     */
    public int currentWarning;
    /**
     * 温度报警: 0 正常, 1 过低, 2 过高
     */
    public int temperatureWarning;
    /**
     * 血糖报警: 0 目标范围内, 1 低于目标, 2 高于目标
     */
    public int glucoseWarning;

    // Written and read by the native library only; null once the context is released.
    String json;
}
