/*
 * Shows insulin injection plans as a paged list with pull-to-refresh and load-more. onResume and
 * onRefresh reset pageIndex to 1, and onLoadMore asks for pageIndex while it does not pass
 * totalPage; every path ends in loadNetWorkData. Each reply is checked against the page it asked
 * for. Page 1 replaces the adapter's contents and later pages append, and pageIndex moves on only
 * after a non-empty reply. A tapped row goes to Utils.updateOrDeleteTreatmentInsulin, and a record
 * posted on EventBus is removed from the list by refresh.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentInsulinAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 胰岛素注射方案
 */
public class InsulinPlanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rcViewInsulin)
    RecyclerView rcViewInsulin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init and shared by the item click handler and the EventBus refresh.
     */
    private TreatmentInsulinAdapter insulinAdapter;
    /**
     * The next page to request, counting from 1; it moves up by one after each reply that holds
     * records.
     */
    private int pageIndex =1;//默认第一页
    /**
     * The page count from the last good reply; while it is still 0, onLoadMore finds pageIndex 1 >
     * 0 and ends load-more without a request.
     */
    private int totalPage =0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insulin_plan;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("胰岛素注射方案");

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Registration lets refresh receive records posted on the default bus on the main thread.
        EventBus.getDefault().register(this);

        rcViewInsulin.setLayoutManager(new LinearLayoutManager(this));
        rcViewInsulin.setAdapter(insulinAdapter = new TreatmentInsulinAdapter(R.layout.item_insulin_plan));

        insulinAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter, so the record handed on is the one shown in
                // the tapped row.
                Utils.updateOrDeleteTreatmentInsulin(InsulinPlanActivity.this, promptDialog,
                        insulinAdapter.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddInsulinPlanDetailActivity, so the
        // list reloads from page 1.
        pageIndex = 1;
        loadNetWorkData();
    }

    /**
     * 获取数据
     */
    private void loadNetWorkData(){
        // The requested page is captured so the callback can tell whether a reload reset pageIndex
        // while the request was in flight; e.g. page 3 is requested, a pull sets pageIndex to 1,
        // and the reply for 3 is dropped.
        final int page = pageIndex;
        Model.cgmTreatmentInsulinPlanList(page, new Model.CgmCallback<TreatmentInsulinPlanBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(TreatmentInsulinPlanBean plans) {
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if(plans.getCode() == 200){
                    List<TreatmentInsulinPlanBean.DataBean.RecordsBean> records = plans.getData() != null ? plans.getData().getRecords() : null;
                    // If there is no data, the total count is 0, or no records come back, page 1
                    // shows the no-data text and hides the list, and a later page ends load-more.
                    if(plans.getData()!=null && plans.getData().getTotalCount()!=0 && records.size()!=0){
                        // Updated from every non-empty reply, so onLoadMore always checks against
                        // the newest page count.
                        totalPage = plans.getData().getTotalPage();
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        if(pageIndex == 1){
                            insulinAdapter.refresh(records);
                            // Ends the pull indicator with no delay and success, without marking
                            // the list as fully loaded.
                            refreshLayout.finishRefresh(0,true,false);
                            // Re-enables load-more after an earlier page marked the list as having
                            // no more data.
                            refreshLayout.resetNoMoreData();
                        } else {
                            insulinAdapter.loadMore(records);
                            refreshLayout.finishLoadMore(0,true,false);
                        }

                        // Advanced only here, so an empty, failed or erroring reply leaves the
                        // same page to be asked for again.
                        pageIndex++;
                    } else if(pageIndex == 1){
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh(0,true,false);
                    } else {
                        // A later page with no records ends load-more and marks that there is no
                        // more data.
                        refreshLayout.finishLoadMore(0,true,true);
                    }
                }else {
                    // On a non-200 code both indicators are ended as failed and pageIndex is left
                    // unchanged.
                    promptDialog.showWarn(plans.getMessage());
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                // A transport error is handled like a non-200 code: both indicators fail and the
                // page does not advance.
                promptDialog.showError(error);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @OnClick({R.id.tv_loginBack,R.id.btAddInsulinPlan})
    void doClick(View view){
        switch (view.getId()){
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btAddInsulinPlan:
                // There is no onActivityResult here for request code 24; the list reloads through
                // onResume instead.
                startActivityForResult(new Intent(this, AddInsulinPlanDetailActivity.class),24);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreatmentInsulinPlanBean.DataBean.RecordsBean bean) {
        // A record is removed only when the adapter holds any; a null event only refreshes the
        // no-data text.
        if(bean!=null){
            if(insulinAdapter.getCount()>0)
                insulinAdapter.remove(bean);
        }

        // Shows the no-data text once the last row has been removed.
        if(insulinAdapter.getCount()>0)
            tvNoData.setVisibility(View.GONE);
        else
            tvNoData.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // E.g. with totalPage 3, loading page 3 sets pageIndex to 4, so 4 > 3 ends load-more as
        // finished without a request.
        if (pageIndex > totalPage) {
            refresh.finishLoadMore(0,true,true);
            return;
        }
        loadNetWorkData();
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // Restarts at page 1; a later page still in flight is then ignored by the page check in
        // the callback.
        pageIndex = 1;
        loadNetWorkData();
    }
}
