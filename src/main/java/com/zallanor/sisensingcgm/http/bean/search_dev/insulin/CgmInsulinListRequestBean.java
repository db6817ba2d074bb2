package com.zallanor.sisensingcgm.http.bean.search_dev.insulin;

import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListRequestBean;

/**
 * 胰岛素分页请求, the drug page request with category "insulin" or "pump".
 */
public class CgmInsulinListRequestBean extends CgmMedicineListRequestBean {

    public CgmInsulinListRequestBean(int status, int pageIndex, int pageSize, String drugCategory) {
        super(status, pageIndex, pageSize, drugCategory);
    }
}
