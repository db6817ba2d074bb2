package com.zallanor.sisensingcgm.http.bean.search_dev.user;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

import java.util.List;
import java.util.Map;

/**
 * 字典数据列表
 */
public class CgmDictBean extends CgmBaseBean<List<Map<String, Object>>> {
}
