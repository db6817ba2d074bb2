package com.zallanor.sisensingcgm.http.bean.search_dev;

import java.util.List;

/**
 * Page payload {"records", "totalPage", "totalCount"} of the findPage/findList answers. Pages are
 * counted from 1.
 */
public class CgmPageDataBean<T> {
    private List<T> records;
    private int totalPage;
    private int totalCount;

    public List<T> getRecords() {
        return records;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
