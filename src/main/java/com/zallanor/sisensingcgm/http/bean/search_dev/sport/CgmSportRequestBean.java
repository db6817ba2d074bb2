/*
 * Builds the sport record page request, forwarding sort clause, direction, page index and size.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.sport;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

public class CgmSportRequestBean extends CgmPageRequestBean {

    /**
     * Index comes before size here, unlike the diet and finger requests, which take the sort
     * arguments first.
     */
    public CgmSportRequestBean(int pageIndex, int pageSize, String orderByClause, String orderBy) {
        super(orderByClause, orderBy, pageIndex, pageSize);
    }
}
