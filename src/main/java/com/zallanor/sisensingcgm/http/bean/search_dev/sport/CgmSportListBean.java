/*
 * Parses a response whose data is the sport kind list itself, each kind with id, name, icon path
 * and an energy figure.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.sport;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

import java.util.List;

/**
 * 运动种类列表
 */
public class CgmSportListBean extends CgmBaseBean<List<CgmSportListBean.DataBean>> {

    /**
     * DataBean is not a parcel type and has no setters.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String iconPath;
        /**
         * energyConsume is an int, and no unit or basis is given in this class.
         */
        private int energyConsume;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getEnergyConsume() {
            return energyConsume;
        }
    }
}
