/*
 * Parses one page of glucose meter brands whose entries feed straight into a wheel picker through
 * IWheel.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.meterBrand;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

import jsc.kit.wheel.base.IWheel;

/**
 * 血糖仪品牌分页; the brands are shown in a wheel by name.
 */
public class MeterBrandPageBean extends CgmBaseBean<MeterBrandPageBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * Unlike the other page records this is not a parcel type; it keeps only brandName, which
         * getShowText returns as is, null when missing.
         */
        public static class RecordsBean implements IWheel {
            private String brandName;

            @Override
            public String getShowText() {
                return brandName;
            }
        }
    }
}
