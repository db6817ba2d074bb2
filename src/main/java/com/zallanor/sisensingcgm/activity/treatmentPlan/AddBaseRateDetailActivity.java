/*
 * Loads a basal-rate period list from the launching intent, or builds 24 hourly periods when none
 * is given, and shows it in a TreatmentBaseRateAddAdapter. Save sends the adapter's current list
 * to the server inside a TreatmentBasicSchemeRequestBean. On code 200 that request bean goes back
 * to the caller with RESULT_OK and the screen closes; on any other outcome the error is shown and
 * the screen stays open for another try.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.treatment.TreatmentBaseRateAddAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeRequestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sets the pump's basal-rate scheme: one dose (u/h) per hour of the day, typed per row or given
 * to all checked rows at once (TreatmentBaseRateAddAdapter). Edits the scheme passed in as
 * "PARAM_UPDATE_PUMP"; after the server accepts it, the scheme goes back under the same key.
 */
public class AddBaseRateDetailActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcViewBaseRate)
    RecyclerView rcViewBaseRate;

    /**
     * Assigned in init when the RecyclerView gets it; saveAndPostServer reads the edited rows back
     * from it.
     */
    private TreatmentBaseRateAddAdapter baseRateAddAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_base_rate_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("基础率方案");
        rcViewBaseRate.setLayoutManager(new LinearLayoutManager(this));
        rcViewBaseRate.setAdapter(baseRateAddAdapter = new TreatmentBaseRateAddAdapter(this, R.layout.item_base_rate_add));

        TreatmentBasicSchemeBean schemeBean = getIntent().getParcelableExtra("PARAM_UPDATE_PUMP");
        // A missing extra and a scheme without data are both treated as an empty list.
        List<TreatmentBasicSchemeBean.DataBean> periods = schemeBean == null ? null : schemeBean.getData();
        if (periods == null || periods.isEmpty()) {
            // A new scheme: the 24 hours of the day, each at dose 0.
            periods = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; i = 0 gives
                // "00:00" and "01:00", and i = 23 gives "23:00" and "24:00".
                periods.add(new TreatmentBasicSchemeBean.DataBean(String.format(Locale.ENGLISH, "%02d:00", i),
                        String.format(Locale.ENGLISH, "%02d:00", i + 1)));
            }
        }
        // refresh clears the adapter's own list, copies these entries into it and redraws all
        // rows.
        baseRateAddAdapter.refresh(periods);
    }

    @OnClick({R.id.tv_loginBack, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btSave:
                saveAndPostServer();
                break;
        }
    }

    private void saveAndPostServer() {
        TreatmentBasicSchemeRequestBean requestBean = new TreatmentBasicSchemeRequestBean();
        // getAll hands over the adapter's live list, so the rows exactly as edited at this moment
        // are what is sent.
        requestBean.setList(baseRateAddAdapter.getAll());
        Model.cgmTreatmentPumpPlanSetBasicScheme(requestBean, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                // The loading prompt stays up until a result arrives: success dismisses it, and a
                // failure replaces it with the error text.
                promptDialog.showLoading("上传中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                // Only code 200 counts as saved; any other code shows the server's message and
                // keeps the screen open.
                if (bean.getCode() == 200) {
                    promptDialog.dismiss();
                    ToastUtils.showShort("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_UPDATE_PUMP", requestBean);
                    // setResult has to come before finish so the caller receives the saved bean
                    // under the same key it passed in.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }
}
