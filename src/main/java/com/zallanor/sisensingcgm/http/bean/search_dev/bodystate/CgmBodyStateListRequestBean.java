/*
 * Builds the page request for body-state kinds, leaving both sort arguments null.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.bodystate;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

/**
 * 身体状态种类分页请求，unsorted
 */
public class CgmBodyStateListRequestBean extends CgmPageRequestBean {

    public CgmBodyStateListRequestBean(int pageSize, int pageIndex) {
        // Parameters arrive as (pageSize, pageIndex) and are swapped into the parent's order, so
        // (20, 1) asks for page 1 of 20.
        super(null, null, pageIndex, pageSize);
    }
}
