/*
 * Shows the user's oral medicine plans in a single unpaged list. init sets up the list, registers
 * for EventBus and loads once, and loadNetWorkData asks for the plans of
 * settingManager.getUserID() and replaces the adapter's contents when the reply is not empty. A
 * return from AddMedicinePlanDetailActivity with RESULT_OK and a plan extra reloads the list. A
 * tapped row goes to Utils.deleteTreatmentMedicineById, and a record posted on the bus is removed
 * by refresh.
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

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentMedicineAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPlanBean;
import com.zallanor.sisensingcgm.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 口服药方案
 */
public class MedicinePlanActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rcViewMedicine)
    RecyclerView rcViewMedicine;

    /**
     * Created in init and used by the item click handler and the EventBus refresh.
     */
    private TreatmentMedicineAdapter medicineAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_plan;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("口服药方案");

        // Lets refresh receive removed records on the main thread.
        EventBus.getDefault().register(this);

        rcViewMedicine.setLayoutManager(new LinearLayoutManager(this));
        rcViewMedicine.setAdapter(medicineAdapter = new TreatmentMedicineAdapter(R.layout.item_medicine_plan));

        medicineAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter, so the record handed on matches the tapped
                // row.
                Utils.deleteTreatmentMedicineById(MedicinePlanActivity.this, promptDialog,
                        medicineAdapter.get(position));
            }
        });

        // Loaded only here and in onActivityResult; resuming the activity does not reload.
        loadNetWorkData();

    }

    private void loadNetWorkData(){
        Model.cgmTreatmentMedicinePlanList(settingManager.getUserID(), new Model.CgmCallback<TreatmentMedicinePlanBean>() {
            @Override
            public void onStart() {
                // The loading dialog is replaced by the success, warning or error dialog that each
                // outcome shows.
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onResult(TreatmentMedicinePlanBean medicinePlanBean) {
                if(medicinePlanBean.getCode() == 200){
                    // On an empty reply only a message is shown, and the list and no-data
                    // visibility stay as they were.
                    if(medicinePlanBean.getData()!=null && medicinePlanBean.getData().size()!=0){
                        promptDialog.showSuccess("加载成功");
                        tvNoData.setVisibility(View.GONE);
                        rcViewMedicine.setVisibility(View.VISIBLE);
                        // Replaces the adapter's contents with the whole reply; no paging is
                        // involved.
                        medicineAdapter.refresh(medicinePlanBean.getData());
                    } else
                        promptDialog.showSuccess("暂无数据，请先添加");
                }else
                    promptDialog.showWarn(medicinePlanBean.getMessage());
            }

            @Override
            public void onError(String error) {
                promptDialog.showError(error);
            }
        });
    }

    @OnClick({R.id.tv_loginBack,R.id.btAddMedicinePlan})
    void doClick(View view){
        switch (view.getId()){
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btAddMedicinePlan:
                // Request code 23 is what onActivityResult checks before reloading.
                startActivityForResult(new Intent(this, AddMedicinePlanDetailActivity.class),23);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code skips the reload.
        if(requestCode == 23 && resultCode == RESULT_OK){
            // The reload needs a TreatmentPlanBean under PARAM_UPDATE_MEDICINE; missing data or a
            // missing extra leaves the list as it is.
            TreatmentPlanBean plan =  data!=null ? (TreatmentPlanBean) data.getParcelableExtra("PARAM_UPDATE_MEDICINE") : null;
            if(plan!=null){
                loadNetWorkData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreatmentMedicinePlanBean.DataBean bean) {
        // A record is removed only when the adapter holds any, and a null event does nothing.
        if(bean!=null){
            if(medicineAdapter.getCount()>0)
                medicineAdapter.remove(bean);
        }
    }
}
