/*
 * Shows a paged history of medicine records, with a date header on the first record of each day.
 * Tapping a record opens a dialog to edit or delete it. loadNetWorkData fetches page pageIndex and
 * marks the headers, carrying the last seen day in pDate across pages. It reloads from page 1 on
 * pull-to-refresh, or when the string "UPDATE_MONITOR_EVENT" is posted on the default EventBus.
 * The activity registers with the bus in init and unregisters in onDestroy.
 */
package com.zallanor.sisensingcgm.activity.behaviour.medicine;

import android.annotation.SuppressLint;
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
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorMedicineAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BehaviorMedicineActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
     * Taken from the intent extra "BEHAVIOUR_EVENT" and used only to build the title.
     */
    private String behaviorType;
    private BehaviorMedicineAdapter medicineAdapter;

    /**
     * Next page to request; it starts at 1 and goes up by one only after a successful non-empty
     * page.
     */
    private int pageIndex = 1;
    private int totalPage = 0;
    /**
     * Day key of the last record that got a header, kept across pages so that a day split over two
     * pages gets only one header.
     */
    private String pDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_common;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        // Registration is needed for refresh(String) to receive events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        behaviorType = getIntent().getStringExtra("BEHAVIOUR_EVENT");
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        tvTitle.setText(behaviorType + "记录");
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        rcyBehaviour.setAdapter(medicineAdapter = new BehaviorMedicineAdapter(R.layout.layout_medicine_item));
        medicineAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // The record at position in the adapter's current list is passed to the shared
            // edit/delete dialog along with this activity's promptDialog.
            Utils.showMedicineDelOrEditDialog(this, promptDialog, medicineAdapter.get(position));
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        final int page = pageIndex;
        Model.cgmSearchPageMedicine(page, new Model.CgmCallback<CgmMedicinePageBean>() {
            @Override
            public void onResult(CgmMedicinePageBean bean) {
                // Same stale-reply check as the other list: if a refresh reset pageIndex while
                // this request was pending, the reply is dropped.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (bean.getCode() == 200) {
                    List<CgmMedicinePageBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                    // On page 1 an empty reply replaces the list and warns the user; on a later
                    // page it ends load-more with no more data.
                    if (records == null || records.isEmpty()) {
                        if (pageIndex == 1) {
                            medicineAdapter.refresh(records);
                            refreshLayout.finishRefresh();
                            promptDialog.showWarn("暂无数据，请先去血糖监测页面打卡！");
                        } else {
                            refreshLayout.finishLoadMore(0, true, true);
                        }
                        return;
                    }
                    totalPage = bean.getData().getTotalPage();
                    if (pageIndex == 1) {
                        // Clearing pDate on page 1 makes sure the first record always gets a
                        // header, whatever the last page loaded before held.
                        pDate = "";
                    }
                    for (int i = 0; i < records.size(); i++) {
                        // The first 11 characters of actionTime serve as the grouping key; this
                        // throws if actionTime is shorter than 11 characters.
                        String tempDate = records.get(i).getActionTime().substring(0, 11);
                        // Example: three records whose keys read A, A, B get showDate true, false,
                        // true; a fourth record on the next page with key B gets false.
                        if (!tempDate.equals(pDate)) {
                            pDate = tempDate;
                            records.get(i).setShowDate(true);
                        } else {
                            records.get(i).setShowDate(false);
                        }
                    }
                    if (pageIndex == 1) {
                        medicineAdapter.refresh(records);
                        // Finished with success and no "no more data" flag; resetNoMoreData then
                        // allows load-more again after an earlier end.
                        refreshLayout.finishRefresh(0, true, false);
                        refreshLayout.resetNoMoreData();
                    } else {
                        medicineAdapter.loadMore(records);
                        refreshLayout.finishLoadMore(0, true, false);
                    }
                    // Advanced only here, so a failed request retries the same page.
                    pageIndex++;
                } else {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(s);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String type) {
        // Any other string posted on the bus is ignored.
        if (type.equals("UPDATE_MONITOR_EVENT")) {
            pageIndex = 1;
            loadNetWorkData();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_loginBack)
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later bus posts from reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 2, after pages 1 and 2 pageIndex is 3, and 3 > 2 ends load-more
        // with no more data and sends no request.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
