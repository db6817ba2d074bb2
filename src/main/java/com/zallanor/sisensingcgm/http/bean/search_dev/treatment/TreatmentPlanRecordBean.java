package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmParcelBean;

/**
 * Fields of both the insulin injection and the pump plan records: server id, minutes before the
 * meal (eatTime) and remarks.
 */
public abstract class TreatmentPlanRecordBean extends CgmParcelBean {
    private int id;
    private int eatTime;
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEatTime() {
        return eatTime;
    }

    public void setEatTime(int eatTime) {
        this.eatTime = eatTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
