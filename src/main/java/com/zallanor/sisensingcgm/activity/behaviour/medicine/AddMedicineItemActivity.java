/*
 * Shows a paged, searchable list of medicines loaded from the server, and returns the tapped item
 * to the calling screen as its result. loadNetWorkData asks for page pageIndex and adds each reply
 * to recordsBeans, which holds every loaded record unfiltered. afterTextChanged fills the adapter
 * with either all of recordsBeans or the part that matches the search box, and it runs both on
 * typing and after each new page. Pull-to-refresh sets pageIndex back to 1. Load-more stops asking
 * once pageIndex passes totalPage.
 */
package com.zallanor.sisensingcgm.activity.behaviour.medicine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.zallanor.sisensingcgm.adapter.behavior.AddMedicineItemAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddMedicineItemActivity extends BaseActivity implements TextWatcher, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcView)
    RecyclerView rcyBehaviour;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.cetMedicineName)
    ClearEditText cetMedicineName;
    /**
     * Every record loaded so far, in page order; the adapter may show only a filtered subset of
     * it.
     */
    private final List<CgmMedicineListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private AddMedicineItemAdapter medicineItemAdapter;

    /**
     * Next page to request: it starts at 1, goes up by one after each successful non-empty page,
     * and a refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest non-empty reply; it stays 0 until the first such reply arrives.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_medicine;
    }

    @SuppressLint({"DefaultLocale", "NonConstantResourceId"})
    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("药物名称");
        // The activity is its own TextWatcher, so every edit of the search box refilters the list
        // through afterTextChanged.
        cetMedicineName.addTextChangedListener(this);

        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        rcyBehaviour.setAdapter(medicineItemAdapter = new AddMedicineItemAdapter(R.layout.item_add_medicine));
        medicineItemAdapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // position refers to the adapter's current list, which may be the filtered one, and
            // the cast needs the record to be Parcelable or it throws.
            intent.putExtra("PARAM_UPDATE_MEDICINE", (Parcelable) medicineItemAdapter.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        // The page number is captured so the reply can be checked against pageIndex, which a
        // refresh may have changed meanwhile.
        final int page = pageIndex;
        Model.cgmSearchListMedicine(page, new Model.CgmCallback<CgmMedicineListBean>() {
            @Override
            public void onResult(CgmMedicineListBean bean) {
                // Example: a load-more asks for page 3, then a pull-to-refresh sets pageIndex to
                // 1; when the page-3 reply arrives, 3 != 1, so its records are dropped and only
                // the pending load-more is ended.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (bean.getCode() == 200) {
                    List<CgmMedicineListBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                    // An empty or null page leaves pageIndex and totalPage untouched; on page 1 it
                    // empties the list.
                    if (records == null || records.isEmpty()) {
                        if (pageIndex == 1) {
                            recordsBeans.clear();
                            medicineItemAdapter.refresh(recordsBeans);
                            refreshLayout.finishRefresh(0);
                        } else {
                            refreshLayout.finishLoadMore(0);
                        }
                        return;
                    }
                    // totalPage is updated only from non-empty replies.
                    totalPage = bean.getData().getTotalPage();
                    if (pageIndex == 1) {
                        // On page 1 the adapter gets this reply's list, while recordsBeans is
                        // rebuilt as a separate copy of the same records.
                        medicineItemAdapter.refresh(records);
                        refreshLayout.finishRefresh(0);
                        refreshLayout.resetNoMoreData();
                        recordsBeans.clear();
                        recordsBeans.addAll(records);
                    } else {
                        medicineItemAdapter.loadMore(records);
                        refreshLayout.finishLoadMore(0);
                        recordsBeans.addAll(records);
                    }
                    // The search filter is applied again so that newly loaded records do not
                    // appear unfiltered while the box has text.
                    Editable filterText = cetMedicineName.getText();
                    if (filterText != null && filterText.length() > 0) afterTextChanged(filterText);
                    // Incremented only after a successful non-empty page, so a failed or empty
                    // reply leaves the same page to be asked again.
                    pageIndex++;
                } else {
                    // Both refresh and load-more are ended as failed, because this handler does
                    // not track which one was pending.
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

    @OnClick(R.id.tv_loginBack)
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-empty key shows only the records Utils.likeMedicineString picks from all loaded
        // pages; an empty key restores the full list.
        String key = s.toString();
        if (!key.isEmpty()) {
            List<CgmMedicineListBean.DataBean.RecordsBean> tempBean = Utils.likeMedicineString(recordsBeans, key);
            medicineItemAdapter.refresh(tempBean);
        } else {
            medicineItemAdapter.refresh(recordsBeans);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request, so replies to older pages that are still in flight are
        // recognised as stale and dropped.
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3, after pages 1 to 3 pageIndex is 4, and 4 > 3 ends load-more
        // with no more data and no request; before any non-empty reply, 1 > 0 gives the same
        // result.
        if (pageIndex > totalPage) {
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
