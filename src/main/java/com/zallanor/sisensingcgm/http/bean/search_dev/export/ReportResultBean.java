/*
 * Parses a response whose data is the device list itself, not a page; each device has patient id,
 * MAC address, bluetooth text, start and end time, plus a select flag.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.export;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

import java.util.List;

/**
 * 设备列表（可导出报告的设备）. select marks the row picked on the screen and is not sent by the
 * server.
 */
public class ReportResultBean extends CgmBaseBean<List<ReportResultBean.DataBean>> {

    public static class DataBean {
        private String patientId;
        private String macAddress;
        private String bluetooth;
        private String startTime;
        private String endTime;
        /**
         * select starts false on every parsed device and changes only through setSelect; nothing
         * here stops several devices being selected at once.
         */
        private boolean select;

        public String getPatientId() {
            return patientId;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getBluetooth() {
            return bluetooth;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
