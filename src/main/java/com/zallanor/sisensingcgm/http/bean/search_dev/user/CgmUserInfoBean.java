package com.zallanor.sisensingcgm.http.bean.search_dev.user;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * 当前用户信息
 */
public class CgmUserInfoBean extends CgmBaseBean<CgmUserEntity> {
}
