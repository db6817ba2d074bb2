package com.zallanor.sisensingcgm.http.bean.search_dev.sport;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * 运动记录详情
 */
public class CgmSportDetailBean extends CgmBaseBean<CgmSportPageBean.DataBean> {
}
