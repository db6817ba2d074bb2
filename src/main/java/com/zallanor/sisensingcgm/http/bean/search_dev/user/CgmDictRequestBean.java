package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 字典数据请求: status and dictionary type (e.g. "complication").
 */
public class CgmDictRequestBean {
    private int status;
    private String dictType;

    public CgmDictRequestBean(int status, String dictType) {
        this.status = status;
        this.dictType = dictType;
    }
}
