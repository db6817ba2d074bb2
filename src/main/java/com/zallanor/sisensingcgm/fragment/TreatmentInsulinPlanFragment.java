/*
 * Shows a searchable list of insulin records from which the user picks one. init wires the search
 * box, the list and the tap handler, then fetches the records once through
 * Model.cgmSearchListInsulin. A successful non-empty response fills both the adapter and the
 * recordsBeans cache, and afterTextChanged redraws the list from that cache, either whole or
 * filtered. Tapping a row posts that record on the default EventBus and closes the host activity,
 * so the choice leaves this screen only as an event.
 */
package com.zallanor.sisensingcgm.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.AddInsulinItemAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TreatmentInsulinPlanFragment extends BaseFragment implements TextWatcher {
    /**
     * Full record list from the last successful non-empty response; every search starts from it,
     * so it stays empty until the request returns, and typing before then filters an empty list.
     */
    private final List<CgmInsulinListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @BindView(R.id.cetInsulinName)
    ClearEditText cetInsulinName;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    private AddInsulinItemAdapter insulinItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treatment_insulin_plan;
    }

    @Override
    protected void init() {
        // Adding the watcher does not fire it, and init runs to the end in one go, so the adapter
        // assigned below exists before afterTextChanged can be called.
        cetInsulinName.addTextChangedListener(this);

        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcView.setAdapter(insulinItemAdapter = new AddInsulinItemAdapter(R.layout.item_add_insulin));

        insulinItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(insulinItemAdapter.get(i));
                // Needs a host activity; requireNonNull throws NullPointerException if the
                // fragment is detached when the tap arrives.
                Objects.requireNonNull(getActivity()).finish();
            }
        });

        loadNetWorkData();
    }

    private void loadNetWorkData() {
        Model.cgmSearchListInsulin(1, 500,"insulin", new Model.CgmCallback<CgmInsulinListBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onResult(CgmInsulinListBean cgmMedicineListBean) {
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the list untouched.
                if (cgmMedicineListBean.getCode() == 200) {
                    promptDialog.showSuccess("加载完成");
                    List<CgmInsulinListBean.DataBean.RecordsBean> list = cgmMedicineListBean.getData().getRecords();
                    // A null or empty record list leaves both the adapter and the cache as they
                    // were, so an earlier full list is never wiped by an empty reply.
                    if (list != null && !list.isEmpty()) {
                        insulinItemAdapter.refresh(list);

                        // The final field keeps one list object; clear then addAll swaps its
                        // contents, so the filter below always reads the newest records.
                        recordsBeans.clear();
                        recordsBeans.addAll(list);
                    }
                } else {
                    promptDialog.showError(cgmMedicineListBean.getMessage());
                }

            }

            @Override
            public void onError(String message) {
                promptDialog.showError(message);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String insulinName = editable.toString();

        // Empty text, as after clearing the box, shows the whole cache again; any other text, even
        // one character, shows only what Utils.likeInsulinString returns for it.
        if (!insulinName.isEmpty()) {
            List<CgmInsulinListBean.DataBean.RecordsBean> recordsBeanList = Utils.likeInsulinString(recordsBeans, insulinName);
            insulinItemAdapter.refresh(recordsBeanList);
        } else {
            insulinItemAdapter.refresh(recordsBeans);
        }
    }
}
