/*
 * Carries a patient id, an integer data-source flag, a query time window given as start and end
 * strings, and a device MAC address. All are set by one constructor and exposed through getters
 * and setters. The times are kept as raw strings, so their format and their order (start not after
 * end) are never checked here. toString lists every field.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev;

public class CgmExistGlucoseBean {

    private String patientId;
    private int dataSourceSysFlag;
    private String queryTimeStart;   //查询data开始时间
    private String queryTimeEnd;     //查询data截至时间
    private String macAddress;       //设备的macAddress

    /**
     * Argument order differs from the other beans: the flag comes second and the MAC address last.
     * Swapping the positional String arguments still compiles, so the order must be checked by
     * eye.
     */
    public CgmExistGlucoseBean(String patientId, int dataSourceSysFlag, String queryTimeStart, String queryTimeEnd, String macAddress) {
        this.patientId = patientId;
        this.dataSourceSysFlag = dataSourceSysFlag;
        this.queryTimeStart = queryTimeStart;
        this.queryTimeEnd = queryTimeEnd;
        this.macAddress = macAddress;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getDataSourceSysFlag() {
        return dataSourceSysFlag;
    }

    public void setDataSourceSysFlag(int dataSourceSysFlag) {
        this.dataSourceSysFlag = dataSourceSysFlag;
    }

    public String getQueryTimeStart() {
        return queryTimeStart;
    }

    public void setQueryTimeStart(String queryTimeStart) {
        this.queryTimeStart = queryTimeStart;
    }

    public String getQueryTimeEnd() {
        return queryTimeEnd;
    }

    public void setQueryTimeEnd(String queryTimeEnd) {
        this.queryTimeEnd = queryTimeEnd;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "CgmExistGlucoseBean{" +
                "patientId='" + patientId + '\'' +
                ", dataSourceSysFlag=" + dataSourceSysFlag +
                ", queryTimeStart='" + queryTimeStart + '\'' +
                ", queryTimeEnd='" + queryTimeEnd + '\'' +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
