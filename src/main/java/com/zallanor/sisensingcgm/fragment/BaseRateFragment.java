/*
 * Shows the pump basal-rate plan as a vertical list, or a no-data state with an add button. init
 * registers with EventBus, sets up the list and fetches the plan through Model. The result is kept
 * in basicSchemeBean, and a reduced copy of its entries, built by getMergeList, goes to the
 * adapter. Results for requests 32 and 33 replace the held entries from the returned extra. A
 * TreatmentBasicSchemeBean event empties them. The edit button hands the held bean to
 * Utils.updateOrDeleteTreatmentBaseRate.
 */
package com.zallanor.sisensingcgm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddBaseRateDetailActivity;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentBaseRateAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeRequestBean;
import com.zallanor.sisensingcgm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseRateFragment extends BaseFragment {

    @BindView(R.id.llBackground)
    LinearLayout llBackground;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.btAddPumpPlan)
    TextView btAddPumpPlan;
    @BindView(R.id.rcViewPump)
    RecyclerView rcViewPump;

    //定义适配器
    private TreatmentBaseRateAdapter baseRateAdapter;
    /**
     * Starts non-null so that onActivityResult and the edit button have a bean before the network
     * result arrives; onResult replaces it with whatever the server returns, even a non-200 reply.
     */
    private TreatmentBasicSchemeBean basicSchemeBean = new TreatmentBasicSchemeBean();

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without this call the refresh subscriber never
        // receives events.
        EventBus.getDefault().register(this);

        rcViewPump.setHasFixedSize(true);
        rcViewPump.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcViewPump.setLayoutManager(layoutManager);
        rcViewPump.setAdapter(baseRateAdapter = new TreatmentBaseRateAdapter(R.layout.item_base_rate));

        loadNetWorkData();
    }

    /**
     * 加载网络数据
     */
    private void loadNetWorkData() {
        Model.cgmTreatmentPumpPlanFindBasicScheme(new Model.CgmCallback<TreatmentBasicSchemeBean>() {
            @Override
            public void onResult(TreatmentBasicSchemeBean result) {
                basicSchemeBean = result;

                // Only a 200 code with at least one entry shows the list; any other code, or an
                // empty list, shows the no-data state.
                if ((result.getCode() == 200) && !result.getData().isEmpty()) {
                    baseRateAdapter.refresh(getMergeList(result.getData()));
                    setVisible(true);
                } else {
                    setVisible(false);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s) {
                // A failure only shows the message; the list and the visibility stay as they were.
                promptDialog.showError(s);
            }
        });
    }

    // Keeps only the entries where the dose changes from the previous one
    private List<TreatmentBasicSchemeBean.DataBean> getMergeList(List<TreatmentBasicSchemeBean.DataBean> data){
        // Builds a new list, so the adapter never holds the list that was passed in; null or empty
        // input yields an empty list.
        List<TreatmentBasicSchemeBean.DataBean> list = new ArrayList<>();

        if (data != null && data.size() > 0){
            float standard = 0;
            for (int i=0;i<data.size();i++){
                if (i==0){
                    standard = data.get(i).getDose();
                    list.add(data.get(i));
                }

                // standard is the dose of the last kept entry. With doses 1.0, 1.0, 0.5, 0.5, 1.0,
                // entries 0, 2 and 4 are kept. At i == 0 this test is false, so the first entry is
                // added only once. Doses are compared as exact floats.
                if (standard != data.get(i).getDose()){
                    standard = data.get(i).getDose();
                    list.add(data.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Passing true shows llBackground and hides tvNoData and btAddPumpPlan; passing false shows
     * the no-data text and the add button instead.
     */
    private void setVisible(boolean isEmpty) {
        if (isEmpty) {
            llBackground.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            btAddPumpPlan.setVisibility(View.GONE);
        } else {
            llBackground.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            btAddPumpPlan.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btAddPumpPlan, R.id.btEdit})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btAddPumpPlan:
                // onActivityResult matches request code 32 to take in the new plan.
                startActivityForResult(new Intent(getContext(), AddBaseRateDetailActivity.class), 32);
                break;
            case R.id.btEdit:
                Utils.updateOrDeleteTreatmentBaseRate(this, promptDialog, basicSchemeBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TreatmentBasicSchemeRequestBean requestBean = null;

        // Both branches read the same PARAM_UPDATE_PUMP extra and store its list in the held bean,
        // so a later edit sees the new entries; only code 32 also switches to the list view.
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                requestBean = data.getParcelableExtra("PARAM_UPDATE_PUMP");
            }

            if (requestBean != null && basicSchemeBean != null) {
                basicSchemeBean.setData(requestBean.getList());
                baseRateAdapter.refresh(getMergeList(requestBean.getList()));
                setVisible(true);
            }
        } else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                requestBean = data.getParcelableExtra("PARAM_UPDATE_PUMP");
            }

            if (requestBean != null && basicSchemeBean != null) {
                basicSchemeBean.setData(requestBean.getList());
                baseRateAdapter.refresh(getMergeList(requestBean.getList()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreatmentBasicSchemeBean requestBean) {
        // The event's contents are not read. Any non-null bean clears the held entries in place,
        // and the adapter receives the resulting empty list.
        if (requestBean != null && baseRateAdapter != null && basicSchemeBean != null) {
            List<TreatmentBasicSchemeBean.DataBean> data = basicSchemeBean.getData();
            data.clear();
            baseRateAdapter.refresh(getMergeList(data));
            setVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering refresh to this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rate;
    }
}
