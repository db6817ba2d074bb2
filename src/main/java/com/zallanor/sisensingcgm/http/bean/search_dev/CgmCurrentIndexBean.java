/*
 * Mutable holder of a patient id, a device MAC address and an integer data-source flag, set
 * together by the constructor and changed one at a time through setters. toString prints all three
 * values. No field is checked, so nulls and any flag value are accepted.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev;

public class CgmCurrentIndexBean {

    private String patientId;
    private String macAddress;
    private int dataSourceSysFlag;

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

    /**
     * Every field must be supplied at construction, since no no-argument constructor exists.
     */
    public CgmCurrentIndexBean(String patientId, String macAddress, int dataSourceSysFlag) {
        this.patientId = patientId;
        this.macAddress = macAddress;
        this.dataSourceSysFlag = dataSourceSysFlag;
    }

    @Override
    public String toString() {
        return "CgmCurrentIndexBean{" +
                "patientId='" + patientId + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", dataSourceSysFlag=" + dataSourceSysFlag +
                '}';
    }
}
