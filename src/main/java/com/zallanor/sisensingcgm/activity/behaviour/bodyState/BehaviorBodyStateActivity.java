/*
 * Shows the user's body-state records for one behaviour type as a paged, pull-to-refresh list
 * grouped under date headers. The title comes from the "BEHAVIOUR_EVENT" intent extra, tapping a
 * row opens an edit-or-delete dialog from Utils, and an "UPDATE_MONITOR_EVENT" string on EventBus
 * reloads from page 1. The load callback and the refresh, load-more and event handlers share
 * pageIndex, totalPage and pDate. The bus registration made in init is undone in onDestroy.
 */
package com.zallanor.sisensingcgm.activity.behaviour.bodyState;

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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorHealthAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorBodyStateActivity
        extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.rcViewCommon)
    RecyclerView rcyBehaviour;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Next page to request; goes up by one only after a non-empty successful reply and is reset to
     * 1 by a refresh or the update event.
     */
    private int pageIndex = 1;
    /**
     * First 11 characters of actionTime for the last record that got a header. It is carried
     * across pages, so a page that continues the same day shows no second header.
     */
    private String pDate;
    private int totalPage = 0;
    private BehaviorHealthAdapter healthAdapter;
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
        // Registered here and unregistered in onDestroy, so refresh(String) receives posted
        // strings only while the screen exists.
        EventBus.getDefault().register(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        healthAdapter = new BehaviorHealthAdapter(R.layout.layout_health_item);
        rcyBehaviour.setAdapter(healthAdapter);
        healthAdapter.setOnItemClickListener((parent, view, position, id) -> {
            Utils.showHealthDelOrEditDialog(this, promptDialog, healthAdapter.get(position));
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loadNetWorkData();
    }

    /**
     * 获取网络数据
     */
    private void loadNetWorkData() {
        // Captured so a reply can be recognised as stale when a refresh or update event has reset
        // pageIndex while the request was pending.
        final int page = pageIndex;
        Model.cgmSearchPageBodyState(page, new Model.CgmCallback<CgmBodyStatePageBean>()
        {
            @Override
            public void onResult(CgmBodyStatePageBean bean) {
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (bean.getCode() == 200)
                {
                    List<CgmBodyStatePageBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                    if (records != null && !records.isEmpty())
                    {
                        totalPage = bean.getData().getTotalPage();
                        if (pageIndex == 1)
                        {
                            // Page 1 restarts grouping; an 11-character prefix never equals the
                            // empty string, so its first record always gets a header.
                            pDate = "";
                        }
                        for (int i = 0; i < records.size(); i++)
                        {
                            // Requires actionTime to have at least 11 characters. Example: for
                            // three records whose prefixes are A, A, B, the flags become true,
                            // false, true; if the next page starts with B, its first record gets
                            // false.
                            String date = records.get(i).getActionTime().substring(0, 11);
                            if (!date.equals(pDate))
                            {
                                pDate = date;
                                records.get(i).setShowDate(true);
                            } else
                            {
                                records.get(i).setShowDate(false);
                            }
                        }
                        // Page 1 replaces the rows and clears any no-more-data state; later pages
                        // are appended.
                        if (pageIndex == 1)
                        {
                            healthAdapter.refresh(records);
                            refreshLayout.finishRefresh(0, true, false);
                            refreshLayout.resetNoMoreData();
                        } else
                        {
                            healthAdapter.loadMore(records);
                            refreshLayout.finishLoadMore(0, true, false);
                        }
                        pageIndex++;
                    } else if (pageIndex == 1)
                    {
                        healthAdapter.refresh(records);
                        refreshLayout.finishRefresh();
                        promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                    } else
                    {
                        // An empty later page ends load-more with no more data and leaves
                        // pageIndex unchanged.
                        refreshLayout.finishLoadMore(0, true, true);
                    }
                } else
                {
                    // A non-200 code closes both indicators as failed and shows the server
                    // message; paging state stays as it was.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(bean.getMessage());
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
    public void refresh(String event)
    {
        // Any other string posted on the bus also reaches this method but is ignored.
        if (event.equals("UPDATE_MONITOR_EVENT"))
        {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack)
        {
            finish();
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
        // Once pageIndex passes totalPage, no request is sent. Example: with totalPage 1, loading
        // page 1 leaves pageIndex at 2, so the next load-more finishes with no more data.
        if (pageIndex > totalPage)
        {
            refreshLayout.finishLoadMore(0, true, true);
        } else
        {
            loadNetWorkData();
        }
    }
}
