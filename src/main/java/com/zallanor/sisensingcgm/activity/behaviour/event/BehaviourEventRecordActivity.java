/*
 * Shows the user's event records as a paged list with date headers, loaded through
 * Model.cgmSearchPageEvent, with pull-to-refresh and load-more. pageIndex is the next page to
 * fetch, and totalPage is the count from the last non-empty reply. A pull-to-refresh or an
 * "UPDATE_MONITOR_EVENT" EventBus message resets pageIndex to 1 and reloads. Each reply is checked
 * against the page it asked for. Tapping a row passes its record to a shared edit-or-delete
 * dialog. The activity registers with EventBus in init and unregisters in onDestroy.
 */
package com.zallanor.sisensingcgm.activity.behaviour.event;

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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorEventRecordAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviourEventRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;

    private BehaviorEventRecordAdapter sleepAdapter;

    @BindView(R.id.rcViewCommon)
    RecyclerView rcyBehaviour;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * The next page to request, counting from 1. It moves forward only after a successful,
     * non-empty page.
     */
    private int pageIndex = 1;
    /**
     * totalPage stays at 0 until a non-empty reply arrives. Until then, onLoadMore sees 1 > 0 and
     * reports that there is no more data.
     */
    private int totalPage = 0;

    /**
     * Holds the date prefix of the last row that got a header. It carries over between pages, so a
     * day split across two pages gets only one header.
     */
    private String pDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_common;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);

        EventBus.getDefault().register(this);

        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("事件记录");

        sleepAdapter = new BehaviorEventRecordAdapter(R.layout.layout_event_item);
        rcyBehaviour.setAdapter(sleepAdapter);
        // Only the tapped record is passed to the dialog. Any later change is expected to come
        // back through the "UPDATE_MONITOR_EVENT" message.
        sleepAdapter.setOnItemClickListener((adapter, view, position, id) -> {
            //点击修改 --
            Utils.showEventDelOrEditDialog(this, promptDialog, sleepAdapter.get(position));
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loadNetWorkData();
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Only this exact message triggers a reload. Any other String event posted on the bus is
        // ignored here.
        if (msg.equals("UPDATE_MONITOR_EVENT")) {//事件新增或修改
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void loadNetWorkData() {
        // The page is captured so the reply can tell whether a reload happened while its request
        // was in flight.
        final int page = pageIndex;
        Model.cgmSearchPageEvent(page, new Model.CgmCallback<CgmEventPageBean>() {
            @Override
            public void onResult(CgmEventPageBean response) {
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (response.getCode() == 200 && response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                    List<CgmEventPageBean.DataBean.RecordsBean> listItems = response.getData().getRecords();

                    totalPage = response.getData().getTotalPage();
                    // A first-page reply starts date grouping again, so the top row always gets a
                    // header.
                    if (pageIndex == 1) {
                        pDate = "";
                    }
                    String time;
                    for (int i = 0; i < listItems.size(); i++) {
                        // The first 11 characters of the start time are compared, so the text must
                        // be at least that long. If a day's rows end page 1 and start page 2, the
                        // first row of page 2 matches pDate and gets no header.
                        time = listItems.get(i).getStartTimeOrigin().substring(0, 11);
                        if (!time.equals(pDate)) {
                            pDate = time;
                            listItems.get(i).setShowDate(true);
                        } else {
                            listItems.get(i).setShowDate(false);
                        }
                    }
                    if (pageIndex == 1) {
                        sleepAdapter.refresh(listItems);
                        // The refresh ends as a success with no-more-data false. resetNoMoreData
                        // then re-enables load-more after an earlier end of list.
                        refreshLayout.finishRefresh(0, true, Boolean.valueOf(false));
                        refreshLayout.resetNoMoreData();
                    } else {
                        sleepAdapter.loadMore(listItems);
                        refreshLayout.finishLoadMore(0, true, false);
                    }

                    // For example, with totalPage 3, pageIndex becomes 4 after page 3 loads, and
                    // the next load-more stops there.
                    pageIndex++;
                } else {
                    // A successful empty reply with a page above 1 only ends the load-more.
                    // pageIndex stays the same, so the next load-more asks for that page again.
                    if(response.getCode() == 200 && pageIndex == 1){
                        // A successful empty first page replaces the list contents and shows a hint.
                        sleepAdapter.refresh(response.getData().getRecords());
                        refreshLayout.finishRefresh();
                        promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                    }else if(response.getCode() == 200){
                        refreshLayout.finishLoadMore();
                    }else{
                        // A non-200 code ends both the refresh and the load-more as failures,
                        // since it may answer either one.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        promptDialog.showError(response.getMessage());
                    }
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


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The end is reported without a request once pageIndex has passed totalPage. With
        // totalPage 3 and pageIndex 4, the list is marked as having no more data.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
