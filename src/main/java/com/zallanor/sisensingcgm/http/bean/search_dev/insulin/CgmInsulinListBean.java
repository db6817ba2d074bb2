/*
 * Parses one page of insulin drugs, each entry a CgmDrugBean with nothing added but its own
 * CREATOR.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.insulin;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmDrugBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

/**
 * 胰岛素分页
 */
public class CgmInsulinListBean extends CgmBaseBean<CgmInsulinListBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * Same empty-subclass pattern as the medicine list; the two record types share fields but
         * stay distinct classes.
         */
        public static class RecordsBean extends CgmDrugBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);
        }
    }
}
