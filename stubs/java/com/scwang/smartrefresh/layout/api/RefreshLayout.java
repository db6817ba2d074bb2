// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout):
// the calls the screens make on their pull-to-refresh / load-more layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    /** noMoreData, when not null, also sets whether load-more has reached the end. */
    void finishRefresh(int delayed, boolean success, Boolean noMoreData);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMore(boolean success);

    /** noMoreData true stops further load-more calls until {@link #resetNoMoreData()}. */
    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void resetNoMoreData();
}
