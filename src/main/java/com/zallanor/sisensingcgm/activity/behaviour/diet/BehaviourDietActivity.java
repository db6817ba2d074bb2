/*
 * Shows the user's diet records one page at a time, using pull-to-refresh and load-more on a
 * SmartRefresh layout. loadNetWorkData requests page pageIndex through Model.cgmSearchPageDiet. A
 * successful, non-empty page either replaces the adapter's rows (page 1) or is appended to them,
 * and pageIndex then moves on by one. Refresh, and an EventBus string "UPDATE_MONITOR_EVENT", both
 * reset pageIndex to 1 and reload. Each record is flagged to show a date header when its day key
 * differs from the record before it, across page boundaries too.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorDietAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviourDietActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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

    private BehaviorDietAdapter dietAdapter;
    /**
     * The next page to request; reset to 1 by refresh and by the event, and increased only after a
     * successful non-empty page.
     */
    private int pageIndex = 1; // 首页
    /**
     * Total page count reported by the server; it stays 0 until the first non-empty page arrives.
     */
    private int totalPage = 0; // 总页数
    private String behaviorType;
    /**
     * Day key of the last record placed in the list; it carries across pages, so a page that
     * starts on the same day as the previous page ended does not repeat the header.
     */
    private String pDate;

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
        // 注册 eventBus
        EventBus.getDefault().register(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText(behaviorType + "记录");
        dietAdapter = new BehaviorDietAdapter(this,R.layout.layout_diet_item);
        rcyBehaviour.setAdapter(dietAdapter);
        // Only taps on the edit icon are handled, and they open the delete-or-edit dialog for that
        // row's record.
        dietAdapter.setOnItemClickListener((adapter, view, position, i) -> {
            switch (view.getId()) {
                case R.id.ivEdit:
                    Utils.showDietDelOrEditDialog(this,promptDialog,dietAdapter.get(position));
                    break;
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData(){
        // The requested page is captured so a reply can be checked against pageIndex when it
        // arrives.
        final int page = pageIndex;
        Model.cgmSearchPageDiet(page, new Model.CgmCallback<CgmDietPageBean>() {
            @Override
            public void onResult(CgmDietPageBean res) {
                // For example, load-more asks for page 3 and a refresh then sets pageIndex to 1;
                // the page-3 reply fails this check and is discarded.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (res.getCode() == 200) {
                    List<CgmDietPageBean.DataBean.RecordsBean> list = res.getData().getRecords();
                    // An empty or missing page ends the refresh or load-more and shows a warning,
                    // without advancing pageIndex or updating totalPage.
                    if (list==null||list.isEmpty()){
                        if (pageIndex == 1) {
                            dietAdapter.refresh(list);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore(0,true,true);
                        }
                        promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                        return;
                    }
                    // totalPage is only updated from a non-empty page.
                    totalPage = res.getData().getTotalPage();
                    int size = list.size();
                    if (pageIndex == 1) {
                       // Clearing pDate on page 1 makes the first record always show its date.
                       pDate = "";
                    }
                    for(int i=0;i<size;i++){
                        // The first 11 characters of actionTime serve as the day key, so the
                        // action time must be at least that long. Three records sharing a key get
                        // true, false, false.
                        String c = list.get(i).getActionTime().substring(0,11);
                        if (!c.equals(pDate)){
                            pDate = c;
                            list.get(i).setShowDate(true);
                        }else {
                            list.get(i).setShowDate(false);
                        }
                    }
                    if (pageIndex == 1) {
                        dietAdapter.refresh(list);
                        // resetNoMoreData re-enables load-more after an earlier page had marked
                        // the end of the data.
                        refreshLayout.finishRefresh(0,true,false);
                        refreshLayout.resetNoMoreData();
                    } else {
                        dietAdapter.loadMore(list);
                        refreshLayout.finishLoadMore(0,true,false);
                    }
                    // pageIndex advances only here, after the rows have reached the adapter.
                    pageIndex++;
                }else {
                    // Both finish calls are made because a failed reply can belong to either a
                    // refresh or a load-more.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(res.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String eventBus) {
        // Any other string is ignored, and a reload always starts again from page 1.
        if (eventBus.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in init, so events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with totalPage 3 and pages 1 to 3 loaded, pageIndex is 4 and load-more ends
        // with no more data instead of sending a request. Before the first data arrives, totalPage
        // is 0, so load-more ends at once.
        if (pageIndex > totalPage){
            refreshLayout.finishLoadMore(0, true, true);
        }else {
            loadNetWorkData();
        }
    }

}
