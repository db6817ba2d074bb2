/*
 * Shows the user's sport records as a paged list with pull-to-refresh and load-more. init binds
 * the list and asks for the first page. loadNetWorkData fetches the page held in pageIndex: page 1
 * replaces the list, later pages append, and pageIndex then advances. A pull-down, or an
 * "UPDATE_MONITOR_EVENT" string posted on EventBus, resets pageIndex to 1 and reloads. totalPage
 * comes from each non-empty reply and lets onLoadMore stop once pageIndex has passed it.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorSportAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorSportActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
    private BehaviorSportAdapter sportAdapter;
    /**
     * Date prefix of the last record given a date header. It carries across pages, so a load-more
     * page that continues the same day shows no second header.
     */
    private String pDate;
    private String behaviorType; //记录行为类型
    /**
     * Next page to request, counted from 1; only a non-empty successful reply advances it.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 until the first non-empty reply, so load-more before then ends at once.
     */
    private int totalPage = 0;

    @Override
    protected void init() {
        behaviorType = getIntent().getStringExtra("BEHAVIOUR_EVENT");
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the bus
        // drops this activity when it is destroyed.
        EventBus.getDefault().register(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        sportAdapter = new BehaviorSportAdapter(R.layout.layout_sport_item);
        rcyBehaviour.setAdapter(sportAdapter);
        // A tap opens the edit-or-delete dialog for the record at that adapter position.
        sportAdapter.setOnItemClickListener((adapter, view, position, id) -> {
            Utils.showSportDelOrEditDialog(BehaviorSportActivity.this, promptDialog,
                    sportAdapter.get(position));
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        // The page number is captured so a reply can be matched against pageIndex, which a reload
        // may reset before the reply arrives.
        final int page = pageIndex;
        Model.cgmSearchSport(page, new Model.CgmCallback<CgmSportPageBean>() {
            @Override
            public void onResult(CgmSportPageBean model) {
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (model.getCode() == 200) {
                    List<CgmSportPageBean.DataBean.RecordsBean> records = model.getData().getRecords();
                    // An empty or null first page clears the list; a later one ends load-more.
                    // Neither changes pageIndex.
                    if (records == null || records.isEmpty()) {
                        if (pageIndex == 1) {
                            sportAdapter.refresh(records);
                            refreshLayout.finishRefresh();
                            promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                        } else {
                            // The third argument marks that there is no more data, so the layout
                            // stops offering load-more until resetNoMoreData is called.
                            refreshLayout.finishLoadMore(0, true, true);
                        }
                    } else {
                        totalPage = model.getData().getTotalPage();
                        if (pageIndex == 1) {
                            // Cleared on a reload so the first record of page 1 always gets a date
                            // header.
                            pDate = "";
                        }

                        for (int i = 0; i < records.size(); i++) {
                            // The first 11 characters of the start time form the grouping key, and
                            // a record needs at least 11 there or substring throws. Example: three
                            // records sharing that prefix get showDate true, false, false.
                            String startDate = records.get(i).getStartTime().substring(0, 11);
                            if (!startDate.equals(pDate)) {
                                pDate = startDate;
                                records.get(i).setShowDate(true);
                            } else {
                                records.get(i).setShowDate(false);
                            }
                        }
                        if (pageIndex == 1) {
                            sportAdapter.refresh(records);
                            refreshLayout.finishRefresh(0, true, false);
                            // Clears any no-more-data state left by earlier load-mores, so
                            // scrolling can fetch page 2 again after a reload.
                            refreshLayout.resetNoMoreData();
                        } else {
                            sportAdapter.loadMore(records);
                            refreshLayout.finishLoadMore(0, true, false);
                        }
                        // Runs after both replace and append. After page 3 of 3 it is 4.
                        pageIndex++;
                    }
                } else {
                    // Both indicators are closed because the reply does not say whether a refresh
                    // or a load-more started it.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(model.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(err);
            }
        });
    }

    //监听EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Other strings posted on the bus reach this method and are ignored.
        if (event.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick(value = {R.id.tv_loginBack})
    void doClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_loginBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_common;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3, pageIndex is 4 after page 3 loads, so load-more ends with
        // no-more-data and makes no request.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
