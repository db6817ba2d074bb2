/*
 * Lets the user pick a body state: it pages a body-state list from the server into a
 * pull-to-refresh list, narrows the shown rows by the text in the search field, and returns the
 * tapped entry to the calling screen as the activity result under "PARAM_UPDATE_BODY_STATE". The
 * load callback, the refresh and load-more handlers and the text watcher all share pageIndex,
 * totalPage and the unfiltered cache bodyStateBeans. Each successful page reply updates the cache
 * first and then reruns any active filter, so rows from a new page obey the typed text.
 */
package com.zallanor.sisensingcgm.activity.behaviour.bodyState;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.AddBodyStateItemAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.ClearEditText;
import com.zallanor.sisensingcgm.widget.Dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

public class AddBodyStateItemActivity
        extends BaseActivity
        implements TextWatcher, OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.rcView)
    RecyclerView rcyBehaviour;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.cetBodyStateName)
    ClearEditText cetBodyStateName;

    private AddBodyStateItemAdapter adapter;
    /**
     * Every record loaded since the last page-1 reply, in server order and unfiltered;
     * afterTextChanged filters from here, never from the adapter.
     */
    private final List<CgmBodyStateListBean.DataBean.RecordsBean> bodyStateBeans = new ArrayList<>();
    /**
     * Next page to request; starts at 1, is reset to 1 by a pull-to-refresh and goes up by one
     * only after a non-empty successful reply.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last non-empty reply. With totalPage 2, init loads page 1 and the first
     * load-more loads page 2, so the second load-more finds pageIndex 3 and reports no more data.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_body_state;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("身体状态");
        cetBodyStateName.addTextChangedListener(this);

        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddBodyStateItemAdapter(R.layout.item_add_body_state);
        rcyBehaviour.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first row can open the custom-name dialog, and only when its name
                // equals the "自定义" label; every other tap returns the tapped record as it is.
                if (position == 0 && adapter.get(position).getName().equals("自定义"))
                {
                    EditDialog dialog = new EditDialog(AddBodyStateItemActivity.this).setTitle("身体状态").setHintContent("输入身体状态");
                    dialog.setOnCloseListener(new EditDialog.OnCloseListener()
                    {
                        @Override
                        public void onClick(EditDialog dialog, String content, boolean confirm) {
                            if (confirm)
                            {
                                // A confirmed empty entry only shows a toast; the dialog is still
                                // dismissed below and the screen stays open.
                                if (TextUtils.isEmpty(content)) {
                                    Toast.makeText(AddBodyStateItemActivity.this, "输入身体状态不能为空", Toast.LENGTH_SHORT).show();
                                } else
                                {
                                    CgmBodyStateListBean.DataBean.RecordsBean bean = new CgmBodyStateListBean.DataBean.RecordsBean();
                                    bean.setName(content);
                                    // The returned record carries the typed name and id 0, and
                                    // goes back under the same extra key as a picked record.
                                    bean.setId(0);
                                    Intent intent = new Intent();
                                    intent.putExtra("PARAM_UPDATE_BODY_STATE", bean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                } else
                {
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_UPDATE_BODY_STATE", (Parcelable) adapter.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loadNetWorkData();
    }

    /**
     * 获取网络数据
     */
    private void loadNetWorkData() {
        // The page number is captured so the reply can be checked against pageIndex, which a
        // refresh may reset while the request is in flight.
        final int page = pageIndex;
        Model.cgmSearchListBodyState(page, new Model.CgmCallback<CgmBodyStateListBean>()
        {
            @Override
            public void onResult(CgmBodyStateListBean bean) {
                // Example: a load-more asks for page 3, then a pull-to-refresh sets pageIndex to
                // 1; when the page-3 reply arrives, 3 != 1, so it is dropped without touching the
                // list.
                if (page != pageIndex) {
                    // A reply to a page asked before a reload only ends its load-more.
                    if (page > 1)
                        refreshLayout.finishLoadMore(0, false, false);
                    return;
                }
                if (bean.getCode() == 200)
                {
                    List<CgmBodyStateListBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                    // An empty or missing page closes both indicators and returns before
                    // pageIndex, totalPage, the cache or the adapter change.
                    if (records == null || records.isEmpty())
                    {
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                        return;
                    }
                    totalPage = bean.getData().getTotalPage();
                    // Page 1 replaces both the adapter rows and the cache and clears the
                    // no-more-data state left by an earlier load-more; later pages append to both.
                    if (pageIndex == 1)
                    {
                        adapter.refresh(records);
                        refreshLayout.finishRefresh(0);
                        refreshLayout.resetNoMoreData();
                        bodyStateBeans.clear();
                        bodyStateBeans.addAll(records);
                    } else
                    {
                        adapter.loadMore(records);
                        refreshLayout.finishLoadMore(0);
                        bodyStateBeans.addAll(records);
                    }
                    // The cache is already updated here, so a non-empty filter runs over all
                    // loaded records and hides new rows that do not match.
                    Editable filterText = cetBodyStateName.getText();
                    if (filterText != null && filterText.length() > 0) afterTextChanged(filterText);
                    // Because pageIndex advances only here, a failed or empty reply leaves the
                    // same page to be requested next time.
                    pageIndex++;
                } else
                {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                promptDialog.showError(msg);
            }
        });
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        if (view.getId() == R.id.tv_loginBack)
        {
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
        String str = s.toString();
        // With text, the rows become the part of the cache that Utils.likeBodyString matches;
        // clearing the field shows the whole cache again.
        if (!str.isEmpty())
        {
            List<CgmBodyStateListBean.DataBean.RecordsBean> beans = Utils.likeBodyString(bodyStateBeans, str);
            adapter.refresh(beans);
        } else
        {
            adapter.refresh(bodyStateBeans);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list, and any reply still pending for a later
        // page becomes stale.
        pageIndex = 1;
        loadNetWorkData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Past the last known page no request is sent; load-more finishes at once as successful
        // with no more data.
        if (pageIndex > totalPage)
        {
            refreshLayout.finishLoadMore(0, true, true);
        } else
        {
            loadNetWorkData();
        }
    }
}
