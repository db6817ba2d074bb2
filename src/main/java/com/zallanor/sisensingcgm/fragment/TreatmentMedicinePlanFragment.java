/*
 * Shows a searchable list of medicine records for the user to pick one. init connects the search
 * box, the list and the tap handler, then requests the records once through
 * Model.cgmSearchListMedicine. A successful non-empty reply fills both the adapter and the
 * recordsBeans cache, and afterTextChanged rebuilds the visible list from that cache, either whole
 * or filtered. Tapping a row posts that record on the default EventBus and finishes the host
 * activity, so the chosen record leaves this screen only as an event.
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
import com.zallanor.sisensingcgm.adapter.behavior.AddMedicineItemAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TreatmentMedicinePlanFragment extends BaseFragment implements TextWatcher {
    /**
     * Holds the complete list from the last successful non-empty reply; filtering always starts
     * here, so until the request returns it is empty and any search filters an empty list.
     */
    private final List<CgmMedicineListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @BindView(R.id.cetMedicineName)
    ClearEditText cetMedicineName;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    private AddMedicineItemAdapter medicineItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treatment_medicine_plan;
    }

    @Override
    protected void init() {
        // Registering the watcher does not trigger it, and init finishes without yielding, so
        // medicineItemAdapter is set before afterTextChanged can run.
        cetMedicineName.addTextChangedListener(this);

        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcView.setAdapter(medicineItemAdapter = new AddMedicineItemAdapter(R.layout.item_add_medicine));

        medicineItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(medicineItemAdapter.get(i));
                // Fails with NullPointerException if the fragment has no activity when the tap is
                // delivered.
                Objects.requireNonNull(getActivity()).finish();
            }
        });

        loadNetWorkData();
    }

    private void loadNetWorkData() {
        Model.cgmSearchListMedicine(1, 500, new Model.CgmCallback<CgmMedicineListBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onResult(CgmMedicineListBean cgmMedicineListBean) {
                // Any code other than 200 is treated as a failure: the server message is shown and
                // the list keeps its current contents.
                if (cgmMedicineListBean.getCode() == 200) {
                    promptDialog.showSuccess("加载成功");
                    List<CgmMedicineListBean.DataBean.RecordsBean> list = cgmMedicineListBean.getData().getRecords();
                    // A null or empty record list changes neither adapter nor cache, so an earlier
                    // full list survives an empty reply.
                    if (list != null && !list.isEmpty()) {
                        medicineItemAdapter.refresh(list);

                        // The cache field is final, so its contents are replaced in place with
                        // clear and addAll, and the filter always reads the latest records.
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
        String medicineName = editable.toString();
        // With the box emptied the full cache is shown again; with any text, even a single
        // character, only the records Utils.likeMedicineString returns for it are shown.
        if (!medicineName.isEmpty()) {
            List<CgmMedicineListBean.DataBean.RecordsBean> recordsBeanList = Utils.likeMedicineString(recordsBeans, medicineName);
            medicineItemAdapter.refresh(recordsBeanList);
        } else {
            medicineItemAdapter.refresh(recordsBeans);
        }
    }
}
