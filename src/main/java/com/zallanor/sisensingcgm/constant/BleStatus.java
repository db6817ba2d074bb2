/*
 * Connection and sensor states, each carrying a Chinese display label; the RECOVERABLE label
 * contains a line break.
 */
package com.zallanor.sisensingcgm.constant;

public enum BleStatus {
    DISCONNECTED("传感器已断开连接"),
    CONNECTING("设备连接中"),
    CONNECTED("设备已连接"),
    BLE_STATE_ON("蓝牙已开启"),
    BLE_STATE_OFF("蓝牙已关闭"),
    BLE_DISCOVERED("蓝牙已激活"),
    DATA_TRANSFER("可数据交互"),
    EXPIRED("传感器已过期"),
    INVALID("传感器已失效"),
    RECOVERABLE("传感器异常，\n请最多3小时后查看是否恢复")
    ;
    private String name ;

    BleStatus(String name) {
        this.name = name;
    }

    /**
     * Enum constants are singletons, so setName changes this label everywhere for the rest of the
     * process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
