/*
 * Builds the diet record page request, forwarding sort clause, direction, page index and size in
 * the parent's order.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.diet;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

public class CgmDietPageRequestBean extends CgmPageRequestBean {

    public CgmDietPageRequestBean(String orderByClause, String orderBy, int pageIndex, int pageSize) {
        super(orderByClause, orderBy, pageIndex, pageSize);
    }
}
