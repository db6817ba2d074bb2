package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 治疗方式列表, items like the dictionary data
 */
public class CgmTreatmentTypeBean extends CgmDictBean {
}
