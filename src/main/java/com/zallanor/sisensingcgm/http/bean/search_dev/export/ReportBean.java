/*
 * Holds the patient id and device address for a report download, set once by the constructor and
 * never read back here.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.export;

import com.google.gson.annotations.Expose;

/**
 * 报告下载请求：患者及设备
 */
public class ReportBean {
    @Expose
    private String patientId;
    @Expose
    private String macAddress;

    public ReportBean(String patientId, String macAddress) {
        this.patientId = patientId;
        this.macAddress = macAddress;
    }
}
