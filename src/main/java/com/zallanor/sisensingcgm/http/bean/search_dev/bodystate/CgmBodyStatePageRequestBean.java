/*
 * Builds the body-state record page request, passing sort clause, direction, page index and size
 * to the parent.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.bodystate;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageRequestBean;

public class CgmBodyStatePageRequestBean extends CgmPageRequestBean {

    /**
     * Index comes before size here, the reverse of the kinds request, so callers must not swap
     * them.
     */
    public CgmBodyStatePageRequestBean(int pageIndex, int pageSize, String orderByClause, String orderBy) {
        super(orderByClause, orderBy, pageIndex, pageSize);
    }
}
