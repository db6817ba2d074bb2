package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * Answer of the calls without a structured payload; data is a plain value (e.g. the secret key).
 */
public class CgmCommonBean extends CgmBaseBean<String> {
}
