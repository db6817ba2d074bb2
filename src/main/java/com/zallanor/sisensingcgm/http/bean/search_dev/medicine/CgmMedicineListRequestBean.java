/*
 * Builds a drug page request with both sort arguments null, adding a status number and a drug
 * category.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.medicine;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

/**
 * 药物分页请求: status and the drug category ("non_insulin", "insulin", "pump").
 */
public class CgmMedicineListRequestBean extends CgmPageRequestBean {
    /**
     * status and drugCategory have no getters; they are set only in the constructor, which
     * CgmInsulinListRequestBean calls unchanged.
     */
    private int status;
    private String drugCategory;

    public CgmMedicineListRequestBean(int status, int pageIndex, int pageSize, String drugCategory) {
        super(null, null, pageIndex, pageSize);
        this.status = status;
        this.drugCategory = drugCategory;
    }
}
