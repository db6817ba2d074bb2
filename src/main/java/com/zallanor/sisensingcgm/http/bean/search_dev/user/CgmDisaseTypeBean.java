package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 糖尿病类型列表, items like the dictionary data
 */
public class CgmDisaseTypeBean extends CgmDictBean {
}
