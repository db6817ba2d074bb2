package com.zallanor.sisensingcgm.http.bean.search_dev.insulin;

import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageRequestBean;

import java.util.List;

/**
 * 胰岛素记录分页请求, the same request as the sleep page with the insulin action types.
 */
public class CgmInsulinPageRequestBean extends CgmSleepPageRequestBean {

    public CgmInsulinPageRequestBean(String orderByClause, int pageSize, String orderBy, int pageIndex, List<Integer> actionType) {
        super(orderByClause, pageSize, orderBy, pageIndex, actionType);
    }
}
