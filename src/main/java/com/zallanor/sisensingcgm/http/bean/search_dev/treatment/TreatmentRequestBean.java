/*
 * Builds a page request from an index and size, passing null for the other two CgmPageRequestBean
 * constructor arguments.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.treatment;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

/**
 * 治疗方案分页请求, unsorted
 */
public class TreatmentRequestBean extends CgmPageRequestBean {

    public TreatmentRequestBean(int pageIndex, int pageSize) {
        super(null, null, pageIndex, pageSize);
    }
}
