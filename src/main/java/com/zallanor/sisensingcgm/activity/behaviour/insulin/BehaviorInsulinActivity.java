/*
 * Shows the user's insulin records from the server as a paged list: pull-to-refresh, and any
 * "UPDATE_MONITOR_EVENT" string posted on EventBus, reload from page 1, while load-more appends
 * the next page. pageIndex names the next page to request, and each request captures it so that a
 * reply for a page asked before a reload is dropped. Records whose date prefix differs from the
 * one before get showDate set, and pDate carries that prefix across pages so a day split between
 * two pages gets one header. The activity registers with EventBus in init and unregisters in
 * onDestroy.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorInsulinAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorInsulinActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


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

    private BehaviorInsulinAdapter insulinAdapter;
    /**
     * Read from the intent extra "BEHAVIOUR_EVENT" and used only to build the title text.
     */
    private String behaviorType;
    /**
     * Date prefix of the last record processed; reset when page 1 arrives so the first record of a
     * fresh list starts a new date group.
     */
    private String pDate;

    /**
     * 1-based number of the next page to request; it is advanced only after a non-empty page has
     * been shown.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last non-empty reply; it stays 0 until one arrives.
     */
    private int totalPage = 0;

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

        EventBus.getDefault().register(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        insulinAdapter = new BehaviorInsulinAdapter(R.layout.layout_insullin_item);
        rcyBehaviour.setAdapter(insulinAdapter);
        // Tapping an item opens the edit-or-delete dialog for the record at that adapter position.
        insulinAdapter.setOnItemClickListener((parent, view, position, id) ->
                Utils.showInsulinDelOrEditDialog(BehaviorInsulinActivity.this, promptDialog, insulinAdapter.get(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The first load uses pageIndex 1, so its reply takes the refresh branch.
        loadNetWorkData();

    }

    /**
     * 加载网络数据
     */
    private void loadNetWorkData() {
        // Captured so the reply can be compared with pageIndex as it stands when the reply
        // arrives.
        final int page = pageIndex;
        Model.cgmSearchPageInsulin(page, new Model.CgmCallback<CgmInsulinPageBean>() {
            @Override
            public void onResult(CgmInsulinPageBean result) {
                // Example: a load-more asks for page 3, then a pull-to-refresh sets pageIndex to
                // 1. The page 3 reply arrives with 3 != 1, so only the load-more animation ends
                // and nothing is appended.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (result.getCode() == 200) {
                    List<CgmInsulinPageBean.DataBean.RecordsBean> records = result.getData().getRecords();
                    if (records != null && !records.isEmpty()) {
                        totalPage = result.getData().getTotalPage();
                        if (pageIndex == 1) pDate = "";
                        for (int i = 0; i < records.size(); i++) {
                            // The first 11 characters of actionTime serve as the date key. Among
                            // consecutive records sharing it, only the first gets showDate true.
                            String actionTime = records.get(i).getActionTime().substring(0, 11);
                            if (!actionTime.equals(pDate)) {
                                pDate = actionTime;
                                records.get(i).setShowDate(true);
                            } else {
                                records.get(i).setShowDate(false);
                            }
                        }
                        // Page 1 replaces the adapter contents. resetNoMoreData re-enables
                        // load-more, which an earlier empty page may have marked as finished.
                        if (pageIndex == 1) {
                            insulinAdapter.refresh(records);
                            refreshLayout.finishRefresh(0, true, false);
                            refreshLayout.resetNoMoreData();
                        } else {
                            insulinAdapter.loadMore(records);
                            refreshLayout.finishLoadMore(0, true, false);
                        }
                        // Advancing only here means a failed or empty request leaves the same page
                        // to be asked again.
                        pageIndex++;
                    } else if (pageIndex == 1) {
                        // Null or empty records on page 1 replace the list, show a warning and
                        // leave pageIndex unchanged; on a later page they end load-more.
                        insulinAdapter.refresh(records);
                        refreshLayout.finishRefresh();
                        promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                    } else {
                        // An empty later page ends load-more with the no-more-data flag set.
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // Both finish calls run because this reply may answer either a refresh or a
                    // load-more; pageIndex is left unchanged.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String string) {
        // Only this exact string triggers a reload; other strings posted on the bus are ignored.
        if (string.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick(R.id.tv_loginBack)
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack) finish();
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
        // Example: with totalPage 3, pageIndex is 4 after page 3 loads, so load-more ends as
        // no-more-data without a request. Until a non-empty reply arrives, totalPage is 0 and the
        // same happens.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
