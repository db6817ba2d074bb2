/*
 * Builds the finger blood page request, forwarding sort clause, direction, page index and size
 * unchanged.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.finger;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

public class CgmFingerPageRequestBean extends CgmPageRequestBean {

    public CgmFingerPageRequestBean(String orderByClause, String orderBy, int pageIndex, int pageSize) {
        super(orderByClause, orderBy, pageIndex, pageSize);
    }
}
