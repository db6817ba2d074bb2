/*
 * Shows the server's sleep records one page at a time, with pull-to-refresh and load-more.
 * pageIndex holds the next page to ask for and is shared by the request, its callbacks and both
 * gestures. A refresh, or an "UPDATE_MONITOR_EVENT" from EventBus, resets it to 1 and reloads.
 * Rows are marked to show a date header when their date differs from the row above, across page
 * boundaries too. Tapping a row hands that record to a delete-or-edit dialog.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sleep;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorSleepAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorSleepActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.rcViewCommon)
    RecyclerView rcyBehaviour;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Moves forward only after a page with rows loads successfully. Failed or empty pages leave it
     * unchanged, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last page that had rows and stays 0 until then. For example, with pageIndex 1
     * and totalPage 0, onLoadMore reports no more data without sending a request.
     */
    private int totalPage = 0;
    private String behaviorType;
    /**
     * The date key of the last row marked so far. It carries across load-more calls so the first
     * row of a new page shows a header only if its date differs.
     */
    private String pDate;
    private BehaviorSleepAdapter sleepAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_common;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        behaviorType = intent.getStringExtra("BEHAVIOUR_EVENT");
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy, so refresh receives events only while the
        // screen exists.
        EventBus.getDefault().register(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        rcyBehaviour.setAdapter(sleepAdapter = new BehaviorSleepAdapter(R.layout.layout_sleep_item));
        sleepAdapter.setOnItemClickListener((parent, view, position, id) ->
                Utils.showSleepDelOrEditDialog(BehaviorSleepActivity.this, promptDialog, sleepAdapter.get(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        // The page number is captured when the request is sent so the reply can tell whether a
        // refresh has reset pageIndex since then.
        final int page = pageIndex;
        Model.cgmSearchPageSleep(page, new Model.CgmCallback<CgmSleepPageBean>() {
            @Override
            public void onResult(CgmSleepPageBean sleepPageBean) {
                // For example, a load-more for page 3 is still pending when a refresh sets
                // pageIndex to 1. The page-3 reply then has 3 ≠ 1, so its rows are dropped.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (sleepPageBean.getCode() == 200) {
                    List<CgmSleepPageBean.DataBean.RecordsBean> list = sleepPageBean.getData().getRecords();
                    // An empty or null first page replaces the adapter contents; a later empty
                    // page ends load-more. Neither advances pageIndex or updates totalPage.
                    if (list == null || list.isEmpty()) {
                        if (pageIndex == 1) {
                            sleepAdapter.refresh(list);
                            refreshLayout.finishRefresh();
                            promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                        } else
                            refreshLayout.finishLoadMore(0, true, true);
                        return;
                    }
                    totalPage = sleepPageBean.getData().getTotalPage();
                    if (pageIndex == 1)
                        pDate = "";
                    for (int i = 0; i < list.size(); i++) {
                        // The first 11 characters of actionTime serve as the date key. For
                        // example, two rows that share those characters give true then false, and
                        // only the first gets a header.
                        String date = list.get(i).getActionTime().substring(0, 11);
                        if (!date.equals(pDate)) {
                            pDate = date;
                            list.get(i).setShowDate(true);
                        } else
                            list.get(i).setShowDate(false);
                    }
                    if (pageIndex == 1) {
                        sleepAdapter.refresh(list);
                        // resetNoMoreData makes load-more work again after an earlier load-more
                        // ended with no more data.
                        refreshLayout.finishRefresh(0, true, false);
                        refreshLayout.resetNoMoreData();
                    } else {
                        sleepAdapter.loadMore(list);
                        refreshLayout.finishLoadMore(0, true, false);
                    }
                    pageIndex++;
                } else {
                    // A non-200 reply closes whichever indicator matches the current page and
                    // leaves the list and pageIndex as they were.
                    if (pageIndex == 1)
                        refreshLayout.finishRefresh(false);
                    else
                        refreshLayout.finishLoadMore(false);
                    promptDialog.showError(sleepPageBean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Unlike onResult, this callback does not compare page with pageIndex. It closes
                // the indicator that matches the current pageIndex.
                if (pageIndex == 1)
                    refreshLayout.finishRefresh(false);
                else
                    refreshLayout.finishLoadMore(false);
                promptDialog.showError(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Any other String event posted on the bus is ignored.
        if (event.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View v) {
        if (v.getId() == R.id.tv_loginBack)
            finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list rather than add to it.
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3, after pages 1 to 3 have loaded pageIndex is 4. Since 4 > 3, no request
        // is made and no more data is shown.
        if (pageIndex > totalPage)
            refreshLayout.finishLoadMore(0, true, true);
        else
            loadNetWorkData();
    }
}
