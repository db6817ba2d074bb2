/*
 * Parses one page of oral drugs, each entry a CgmDrugBean with nothing added but its own CREATOR.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.medicine;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmDrugBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

/**
 * 口服药分页
 */
public class CgmMedicineListBean extends CgmBaseBean<CgmMedicineListBean.DataBean> {

    public static class DataBean extends CgmPageDataBean<DataBean.RecordsBean> {

        /**
         * Matches the insulin list record field for field, yet is a separate class.
         */
        public static class RecordsBean extends CgmDrugBean {
            public static final Creator<RecordsBean> CREATOR = creator(RecordsBean.class);
        }
    }
}
