package com.zallanor.sisensingcgm.http.bean.search_dev.device;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;

/**
 * 设备分页
 */
public class CgmDeviceResultBean extends CgmBaseBean<CgmPageDataBean<CgmDeviceBean.DataBean>> {
}
