/*
 * Holds a patient id, a device MAC address and an integer data-source flag, set together by the
 * constructor and changed one at a time by setters. toString renders all three.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev;

public class CgmSearchTBean {

    private String patientId;
    private String macAddress;  //设备的macAddress
    private int dataSourceSysFlag;

    /**
     * Arguments run patientId, macAddress, then the flag, matching CgmCurrentIndexBean rather than
     * CgmExistGlucoseBean. Neither String is null-checked.
     */
    public CgmSearchTBean(String patientId, String macAddress, int dataSourceSysFlag) {
        this.patientId = patientId;
        this.macAddress = macAddress;
        this.dataSourceSysFlag = dataSourceSysFlag;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getDataSourceSysFlag() {
        return dataSourceSysFlag;
    }

    public void setDataSourceSysFlag(int dataSourceSysFlag) {
        this.dataSourceSysFlag = dataSourceSysFlag;
    }

    @Override
    public String toString() {
        return "CgmSearchTBean{" +
                "patientId='" + patientId + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", dataSourceSysFlag=" + dataSourceSysFlag +
                '}';
    }
}
