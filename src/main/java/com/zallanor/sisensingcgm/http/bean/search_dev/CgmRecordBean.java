package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * Fields every behaviour record of a findPage answer carries: the server id, the client's dataId
 * and detailFlag (1 = a quick check-in, 2 = a detailed record). showDate is set by the list screens
 * on the first row of each day and is not sent by the server.
 */
public abstract class CgmRecordBean extends CgmParcelBean {
    private int id;
    private String dataId;
    private int detailFlag;
    private boolean showDate;

    public int getId() {
        return id;
    }

    public String getDataId() {
        return dataId;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }
}
