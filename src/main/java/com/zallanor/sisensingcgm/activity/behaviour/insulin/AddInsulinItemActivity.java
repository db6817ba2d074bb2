/*
 * Lets the user pick an insulin product from a paged server list or from a short history saved in
 * settings, and returns the pick to the calling screen as a result. init reads the drug type code
 * from the intent, shows the saved history when there is one, wires both lists' item clicks and
 * loads page 1. Pull-to-refresh and load-more both go through loadNetWorkData, which shares
 * pageIndex and totalPage with them. Every loaded record is also kept in recordsBeans, so text
 * typed in the name box filters locally through afterTextChanged. A click on either list moves the
 * item to the front of the saved history, capped at five, then finishes with RESULT_OK.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.AddInsulinItemAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddInsulinItemActivity extends BaseActivity implements TextWatcher, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvHistoryName)
    TextView tvHistoryName;
    @BindView(R.id.rcView)
    RecyclerView rcyBehaviour;
    @BindView(R.id.rcHistoryInsulin)
    RecyclerView rcHistoryInsulin;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.cetMedicineName)
    ClearEditText cetMedicineName;

    //搜索使用
    private final List<CgmInsulinListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private AddInsulinItemAdapter insulinItemAdapter;
    private AddInsulinItemAdapter historyInsulinItemAdapter;
    //历史
    private List<CgmInsulinListBean.DataBean.RecordsBean> historyRecordsBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances after a page that returns records.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last non-empty reply; stays 0 until one arrives.
     */
    private int totalPage = 0;
    private String drugTypeCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_insulin;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // The same code is passed to the search request, so it picks both the wording here and
        // which list the server returns.
        drugTypeCode = getIntent().getStringExtra("PARAM_DRUG_TYPE_CODE");
        // Only the exact code "insulin" gets the injection title and hint; any other value gets
        // the pump wording.
        if (drugTypeCode.equals("insulin")){
            tvTitle.setText("胰岛素(针)名称");
            cetMedicineName.setHint("请输入胰岛素(针)名称");
        }else {
            tvTitle.setText("胰岛素(泵)名称");
            cetMedicineName.setHint("请输入胰岛素(泵)名称");
        }
        // The activity is its own watcher, so each edit of the name box re-filters the search
        // list.
        cetMedicineName.addTextChangedListener(this);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        rcyBehaviour.setNestedScrollingEnabled(false);
        rcyBehaviour.setAdapter(insulinItemAdapter = new AddInsulinItemAdapter(R.layout.item_add_insulin));
        // Saved history as a JSON array of records; when empty, the history list and its heading
        // are never made visible here.
        String insulin = settingManager.getInsulinList();

        if (!TextUtils.isEmpty(insulin)) {
            List<CgmInsulinListBean.DataBean.RecordsBean> list = new Gson().fromJson(insulin, new TypeToken<List<CgmInsulinListBean.DataBean.RecordsBean>>() {
            }.getType());
            historyRecordsBeans = list;

            rcHistoryInsulin.setVisibility(View.VISIBLE);
            rcHistoryInsulin.setNestedScrollingEnabled(false);
            tvHistoryName.setVisibility(View.VISIBLE);
            rcHistoryInsulin.setLayoutManager(new LinearLayoutManager(this));
            // A separate adapter so the history list and the search list keep their own contents.
            rcHistoryInsulin.setAdapter(historyInsulinItemAdapter = new AddInsulinItemAdapter(R.layout.item_add_insulin));
            historyInsulinItemAdapter.refresh(list);
            historyInsulinItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Move-to-front with a cap: with history [A,B,C,D,E], tapping C gives
                    // [C,A,B,D,E]; matching uses the record's equals.
                    if (historyRecordsBeans.contains(historyInsulinItemAdapter.get(position))) {
                        historyRecordsBeans.remove(historyInsulinItemAdapter.get(position));
                    }
                    historyRecordsBeans.add(0, historyInsulinItemAdapter.get(position));
                    // Only one item is added per click, so removing the single last entry is
                    // enough to keep at most five.
                    if (historyRecordsBeans.size() > 5) {
                        historyRecordsBeans.remove(historyRecordsBeans.size() - 1);
                    }
                    settingManager.setInsulinList(new Gson().toJson(historyRecordsBeans));

                    Intent intent = new Intent();
                    // The caller reads the chosen record back under this key; finish follows at
                    // once, so no second pick happens on this screen.
                    intent.putExtra("PARAM_UPDATE_INSULIN", (Parcelable) historyInsulinItemAdapter.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        insulinItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tests the history string read once in init: with no saved history the pick is
                // saved as a one-item list.
                if (TextUtils.isEmpty(insulin)) {
                    List<CgmInsulinListBean.DataBean.RecordsBean> list = new ArrayList<>();
                    list.add(insulinItemAdapter.get(position));
                    settingManager.setInsulinList(new Gson().toJson(list));
                } else {
                    // Same move-to-front as the history list: with [A,B,C,D,E], tapping a new F
                    // gives [F,A,B,C,D], since the list hits six and the last entry is dropped.
                    if (historyRecordsBeans.contains(insulinItemAdapter.get(position))) {
                        historyRecordsBeans.remove(insulinItemAdapter.get(position));
                    }
                    historyRecordsBeans.add(0, insulinItemAdapter.get(position));
                    if (historyRecordsBeans.size() > 5) {
                        historyRecordsBeans.remove(historyRecordsBeans.size() - 1);
                    }
                    settingManager.setInsulinList(new Gson().toJson(historyRecordsBeans));
                }
                Intent intent = new Intent();
                intent.putExtra("PARAM_UPDATE_INSULIN", (Parcelable) insulinItemAdapter.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Both gestures call back into this activity, which resets or advances pageIndex before
        // loading.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadNetWorkData();
    }

    /**
     * Requests the page held in pageIndex; the reply either replaces the list (page 1) or appends
     * to it.
     */
    private void loadNetWorkData() {
        // Captured so a reply can tell whether pageIndex moved while the request was in flight.
        final int page = pageIndex;
        Model.cgmSearchListInsulin(page,drugTypeCode, new Model.CgmCallback<CgmInsulinListBean>() {
            @Override
            public void onResult(CgmInsulinListBean cgmInsulinListBean) {
                // Example: a load-more asks page 3, a refresh resets pageIndex to 1, and the late
                // page-3 reply is dropped here.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                // Any code other than 200 shows the server message. An empty records list leaves
                // the page state; on page 1 it empties the list.
                if (cgmInsulinListBean.getCode() == 200) {
                    List<CgmInsulinListBean.DataBean.RecordsBean> beans = cgmInsulinListBean.getData().getRecords();
                    if (beans != null && !beans.isEmpty()) {
                        // Read from each non-empty reply; onLoadMore compares pageIndex against
                        // it.
                        totalPage = cgmInsulinListBean.getData().getTotalPage();
                        if (pageIndex == 1) {
                            insulinItemAdapter.refresh(beans);
                            refreshLayout.finishRefresh(0);
                            refreshLayout.resetNoMoreData();
                            // Cleared before the addAll below, so after page 1 recordsBeans holds
                            // exactly that page.
                            recordsBeans.clear();
                        } else {
                            insulinItemAdapter.loadMore(beans);
                            refreshLayout.finishLoadMore(0);
                        }
                        recordsBeans.addAll(beans);
                        Editable filterText = cetMedicineName.getText();
                        // The adapter was just given the unfiltered page, so a typed filter is
                        // applied again to keep the shown list matching the box.
                        if (filterText != null && filterText.length() > 0) afterTextChanged(filterText);
                        // Example: page 1 returns totalPage 3, so pageIndex becomes 2; after page
                        // 3 it is 4, and onLoadMore then reports no more data.
                        pageIndex++;
                    } else if (pageIndex == 1) {
                        // An empty first page clears the local copy too, so typing cannot bring
                        // back old records.
                        recordsBeans.clear();
                        insulinItemAdapter.refresh(recordsBeans);
                        refreshLayout.finishRefresh(0);
                    } else {
                        refreshLayout.finishLoadMore(0);
                    }
                } else {
                    // Both are ended because the failing request may have come from either
                    // gesture.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    promptDialog.showError(cgmInsulinListBean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Network failure: same handling as a non-200 code, with the callback's message
                // shown instead.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                promptDialog.showError(msg);
            }
        });
    }

    @OnClick(R.id.tv_loginBack)
    void doClick(View view) {
        // Only the back view is routed here; it closes the screen with no result set.
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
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
        // Filters the loaded records only; it never sends a new request.
        String content = s.toString();
        if (!content.isEmpty()) {
            // The match itself is done by Utils.likeInsulinString over recordsBeans with the typed
            // text.
            List<CgmInsulinListBean.DataBean.RecordsBean> beans = Utils.likeInsulinString(recordsBeans, content);
            insulinItemAdapter.refresh(beans);
        } else {
            // Clearing the box shows every record loaded so far.
            insulinItemAdapter.refresh(recordsBeans);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the reply replace the list and clear recordsBeans.
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already points past the last page once it exceeds totalPage; with totalPage
        // still 0, even page 1 counts as past the end.
        if (pageIndex > totalPage) {
            // Ends the load-more as successful and marks that no more data exists, so no request
            // is sent.
            refreshLayout.finishLoadMore(0, true, true);
        } else {
            loadNetWorkData();
        }
    }
}
