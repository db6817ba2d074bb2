package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * Paged query request: sort field, direction ("desc"), page index (from 1) and page size. The
 * named page requests extend it with their own argument order; null values are left out of the
 * JSON.
 */
public class CgmPageRequestBean {
    private String orderByClause;
    private String orderBy;
    private int pageIndex;
    private int pageSize;

    public CgmPageRequestBean(String orderByClause, String orderBy, int pageIndex, int pageSize) {
        this.orderByClause = orderByClause;
        this.orderBy = orderBy;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
