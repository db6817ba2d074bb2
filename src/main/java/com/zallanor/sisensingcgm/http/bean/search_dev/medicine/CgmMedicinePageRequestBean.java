package com.zallanor.sisensingcgm.http.bean.search_dev.medicine;

import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageRequestBean;

import java.util.List;

/**
 * 用药记录分页请求, the same request as the sleep page with the medicine action types.
 */
public class CgmMedicinePageRequestBean extends CgmSleepPageRequestBean {

    public CgmMedicinePageRequestBean(String orderByClause, int pageSize, String orderBy, int pageIndex, List<Integer> actionType) {
        super(orderByClause, pageSize, orderBy, pageIndex, actionType);
    }
}
