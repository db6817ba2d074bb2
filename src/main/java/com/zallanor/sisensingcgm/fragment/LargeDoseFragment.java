/*
 * Shows the pump plan list page by page in a pull-to-refresh list, with an empty view when the
 * server reports no records. loadNetWorkData fetches page pageIndex. A successful reply either
 * replaces the adapter content (page 1) or appends to it, then advances pageIndex, and totalPage
 * from the reply decides when load-more ends. Pull-to-refresh and returns from the add or update
 * screens reset pageIndex to 1 and reload. A plan posted on the EventBus is removed from the
 * adapter locally.
 */
package com.zallanor.sisensingcgm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddPumpPlanDetailActivity;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentPumpAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargeDoseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rcViewPump)
    RecyclerView rcViewPump;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private TreatmentPumpAdapter pumpAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a successful non-empty reply, so
     * it equals the number of loaded pages plus one.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last non-empty reply; 0 until one arrives.
     */
    private int totalPage = 0;
    private int drugId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_large_dose;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rcViewPump.setLayoutManager(new LinearLayoutManager(getContext()));
        pumpAdapter = new TreatmentPumpAdapter(R.layout.item_pump_plan);
        rcViewPump.setAdapter(pumpAdapter);
        // A tap hands the tapped plan, this fragment and its dialog to a shared update-or-delete
        // helper.
        pumpAdapter.setOnItemClickListener((parent, view, position, id) -> {
            Utils.updateOrDeleteTreatmentPump(this, promptDialog, pumpAdapter.get(position));
        });
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        // Captures the requested page so onResult can tell whether pageIndex changed while the
        // request was in flight, e.g. a refresh reset it to 1 after page 3 was asked for.
        final int page = pageIndex;
        Model.cgmTreatmentPumpPlanList(page, new Model.CgmCallback<TreatmentPumpPlanBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String e) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(e);
            }

            @Override
            public void onResult(TreatmentPumpPlanBean treatmentPumpPlanBean) {
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (treatmentPumpPlanBean.getCode() == 200) {
                    // A missing data block or a total count of 0 hides the whole list, including
                    // its refresh header, and leaves pageIndex unchanged.
                    if (treatmentPumpPlanBean.getData()==null||treatmentPumpPlanBean.getData().getTotalCount()==0){
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }else{
                        totalPage = treatmentPumpPlanBean.getData().getTotalPage();
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Page 1 replaces the adapter content and re-enables load-more; any later
                        // page is appended. Example: with totalPage 3, replies for pages 1, 2 and
                        // 3 leave pageIndex at 4, and the next onLoadMore reports no more data.
                        if (pageIndex == 1) {
                            pumpAdapter.refresh(treatmentPumpPlanBean.getData().getRecords());
                            refreshLayout.finishRefresh(0, true, false);
                            refreshLayout.resetNoMoreData();
                        } else {
                            pumpAdapter.loadMore(treatmentPumpPlanBean.getData().getRecords());
                            refreshLayout.finishLoadMore(0, true, false);
                        }
                        pageIndex++;
                    }
                } else {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showWarn(treatmentPumpPlanBean.getMessage());
                }
            }

        });
    }

    @OnClick(R.id.btAddPumpPlan)
    void doClick(View v) {
        if (v.getId() == R.id.btAddPumpPlan) {
            // Request code 32 is matched in onActivityResult to reload after a plan is added.
            startActivityForResult(new Intent(getContext(), AddPumpPlanDetailActivity.class), 32);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each reload branch needs RESULT_OK and its matching extra; a result without the extra
        // leaves the list as it is.
        if (requestCode == 32 && resultCode == Activity.RESULT_OK){
            TreatmentPumpPlanBean.DataBean.RecordsBean recordsBean = data == null ? null : data.getParcelableExtra("PARAM_ADD_PUMP");
            if (recordsBean != null){
                pageIndex = 1;
                loadNetWorkData();
            }
        }else if (requestCode == 33 && resultCode == Activity.RESULT_OK){
            TreatmentPumpPlanBean.DataBean.RecordsBean updateRecordsPlanBean = data == null ? null : data.getParcelableExtra("PARAM_UPDATE_PUMP");
            if (updateRecordsPlanBean != null){
                pageIndex = 1;
                loadNetWorkData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreatmentPumpPlanBean.DataBean.RecordsBean plan) {
        // A posted plan is removed from the adapter. A null plan or a list left empty shows the
        // empty view.
        if (plan != null) {
            pumpAdapter.remove(plan);
        }
        // Only the empty text is toggled here; refreshLayout keeps the visibility the last load
        // gave it.
        if (plan != null && pumpAdapter.getCount()>0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once pageIndex has passed totalPage, load-more ends in the no-more-data state instead of
        // sending a request.
        if (pageIndex>totalPage){
            refreshLayout.finishLoadMore(0,true, true);
        }else{
            loadNetWorkData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next reply replace the list, and the page check in onResult
        // drops any reply still pending for an older page.
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in init so plan events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
