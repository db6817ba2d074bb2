/*
 * A mutable holder for one sleep-page query: the page size and index, two ordering strings and a
 * list of integer action types used as a filter. The constructor sets all five fields in one call,
 * and the setters can change any of them later. The class has no serialization annotations and
 * does not implement Parcelable.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.sleep;

import java.util.List;

public class CgmSleepPageRequestBean {
    private String orderByClause;
    private int pageSize;
    private String orderBy;
    private int pageIndex;
    /**
     * The list is stored and returned by reference, so a caller that changes its own list after
     * passing it in also changes this request; null is accepted.
     */
    private List<Integer> actionType;

    /**
     * Parameters alternate String, int, String, int, so passing orderBy where orderByClause is
     * expected still compiles and silently swaps the two ordering values.
     */
    public CgmSleepPageRequestBean(String orderByClause, int pageSize, String orderBy, int pageIndex, List<Integer> actionType) {
        this.orderByClause = orderByClause;
        this.pageSize = pageSize;
        this.orderBy = orderBy;
        this.pageIndex = pageIndex;
        this.actionType = actionType;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<Integer> getActionType() {
        return actionType;
    }

    public void setActionType(List<Integer> actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        // Null strings print as null, and the list prints through its own toString, for example
        // actionType=[1, 2].
        return "CgmSleepPageRequestBean{" +
                "orderByClause='" + orderByClause + '\'' +
                ", pageSize=" + pageSize +
                ", orderBy='" + orderBy + '\'' +
                ", pageIndex=" + pageIndex +
                ", actionType=" + actionType +
                '}';
    }
}
