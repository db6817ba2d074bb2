/*
 * Shows the user's finger-blood records as a paged list, fetched from Model.cgmSearchPageFinger
 * one page at a time, with pull-to-refresh and load-more. The fields pageIndex, totalPage and
 * pDate carry paging state across calls. onRefresh, the UPDATE_MONITOR_EVENT subscriber and init
 * start again from page 1, and onLoadMore asks for the next page. loadNetWorkData marks each
 * record that starts a new date so its date header is shown. The activity registers with EventBus
 * in init and unregisters in onDestroy.
 */
package com.zallanor.sisensingcgm.activity.behaviour.figure;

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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorFingerAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorFingerBloodActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcViewCommon)
    RecyclerView rcyBehaviour;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private BehaviorFingerAdapter fingerAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful page
     * that has records.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last non-empty response, and 0 before any arrives.
     */
    private int totalPage = 0;
    /**
     * Date key of the last record marked so far. It carries over between pages, so a day split
     * across two pages gets only one header.
     */
    private String pDate;
    private String behaviorType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_common;
    }

    @Override
    protected void init() {
        behaviorType = getIntent().getStringExtra("BEHAVIOUR_EVENT");

        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        // Registering here lets refresh(String) receive posted messages, and onDestroy undoes it.
        EventBus.getDefault().register(this);

        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        fingerAdapter = new BehaviorFingerAdapter(R.layout.layout_finger_item);
        rcyBehaviour.setAdapter(fingerAdapter);
        fingerAdapter.setOnItemClickListener((parent, view, position, id) -> Utils.showFingerDelOrEditDialog(BehaviorFingerBloodActivity.this, promptDialog,
                fingerAdapter.get(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        // The requested page is captured so the callback can tell whether a refresh reset
        // pageIndex while this request was running.
        final int page = pageIndex;
        Model.cgmSearchPageFinger(page, new Model.CgmCallback<CgmFingerPageBean>() {
            @Override
            public void onResult(CgmFingerPageBean response) {
                // Example: page 3 is in flight when the user pulls to refresh, so pageIndex
                // becomes 1. The page-3 reply then differs from pageIndex and is dropped.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (response.getCode() == 200) {
                    List<CgmFingerPageBean.DataBean.RecordsBean> records = response.getData().getRecords();
                    if (records != null && !records.isEmpty()) {
                        totalPage = response.getData().getTotalPage();
                        // Clearing the key on page 1 makes the first record of a fresh list always
                        // show its date.
                        if (pageIndex == 1)
                            pDate = "";
                        for (int i = 0; i < records.size(); i++) {
                            // The date key is the first 11 characters of glucoseTime, so
                            // glucoseTime must be at least that long. Records that share the key
                            // one after another show a header only on the first of them.
                            String glucoseTime = records.get(i).getGlucoseTime().substring(0, 11);
                            if (!glucoseTime.equals(pDate)) {
                                pDate = glucoseTime;
                                records.get(i).setShowDate(true);
                            } else {
                                records.get(i).setShowDate(false);
                            }
                        }
                        if (pageIndex == 1) {
                            fingerAdapter.refresh(records);
                            // The arguments are a delay of 0, success, and not no-more-data.
                            // resetNoMoreData then lets load-more work again after an earlier
                            // end-of-list state.
                            refreshLayout.finishRefresh(0, true, false);
                            refreshLayout.resetNoMoreData();
                        } else {
                            fingerAdapter.loadMore(records);
                            refreshLayout.finishLoadMore(0, true, false);
                        }
                        // The index moves on only here, so a failed or empty load asks for the
                        // same page again next time.
                        pageIndex += 1;
                    } else if (page == 1) {
                        fingerAdapter.refresh(records);
                        refreshLayout.finishRefresh();
                        promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                    } else {
                        // An empty later page ends load-more with the no-more-data flag set.
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    if (page == 1)
                        refreshLayout.finishRefresh(0, false, false);
                    else
                        refreshLayout.finishLoadMore(0, false, false);
                    promptDialog.showError(response.getMessage());
                }
            }

            @Override
            public void onError(String mistake) {
                // Errors are reported against the captured page. Unlike onResult, stale replies
                // are not filtered here.
                if (page == 1)
                    refreshLayout.finishRefresh(0, false, false);
                else
                    refreshLayout.finishLoadMore(0, false, false);
                promptDialog.showError(mistake);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Only this exact message triggers a reload. MAIN thread mode delivers it on the UI
        // thread, where the views may be touched.
        if (msg.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3, pageIndex is 4 after three pages have loaded, so the list
        // ends without another request.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else
            loadNetWorkData();
    }
}
