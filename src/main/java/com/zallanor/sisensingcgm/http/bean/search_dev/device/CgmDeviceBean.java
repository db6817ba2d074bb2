/*
 * Wraps a single device DataBean, the same type CgmDeviceResultBean uses as the entry of a device
 * page.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.device;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * 设备：服务器id及所属患者
 */
public class CgmDeviceBean extends CgmBaseBean<CgmDeviceBean.DataBean> {

    /**
     * DataBean extends nothing and has no CREATOR or setters.
     */
    public static class DataBean {
        private int id;
        private String patientId;

        public int getId() {
            return id;
        }

        public String getPatientId() {
            return patientId;
        }
    }
}
