/*
 * Runs an insulin-pump plan screen whose radio group switches one container between a
 * BaseRateFragment and a LargeDoseFragment, and shows and changes the pump drug. init reuses any
 * of these fragments the FragmentManager restored, shows the base-rate one, then asks Model for
 * the current drug name. Tapping the drug row opens AddInsulinItemActivity with request code 24.
 * onActivityResult displays the picked record and sends its id to
 * Model.cgmTreatmentPumpPlanSetDrug. The shared fragments list is what showFragment hides, so each
 * switch leaves one tracked fragment visible.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.fragment.BaseRateFragment;
import com.zallanor.sisensingcgm.fragment.LargeDoseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpDrug;

import java.util.ArrayList;

public class PumpPlanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_loginBack) TextView tvLoginBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rgPump) RadioGroup rgPump;
    @BindView(R.id.tvMedicineName) TextView tvMedicineName;

    protected BaseRateFragment baseRateFragment;
    protected LargeDoseFragment largeDoseFragment;
    /**
     * Tracks the fragments placed in the container. Each one enters once: restored ones in init,
     * new ones in showFragment only while they are not yet added.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Id of the last picked insulin record. It is written in onActivityResult just before being
     * sent to the server, and stays 0 until a pick arrives.
     */
    private int drugId;

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("胰岛素泵方案");

        rgPump.setOnCheckedChangeListener(this);

        // After a restore, the FragmentManager already holds the old fragments. Reusing them
        // instead of creating new ones keeps a second copy from being added into the same
        // container.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BaseRateFragment) {
                baseRateFragment = (BaseRateFragment) restored;
            } else if (restored instanceof LargeDoseFragment) {
                largeDoseFragment = (LargeDoseFragment) restored;
            } else {
                // Fragments of any other type are not tracked, so showFragment never hides them.
                continue;
            }
            fragments.add(restored);
        }
        if (baseRateFragment == null) baseRateFragment = new BaseRateFragment();
        if (largeDoseFragment == null) largeDoseFragment = new LargeDoseFragment();
        showFragment(baseRateFragment);

        Model.cgmTreatmentPumpPlanFindDrug(new Model.CgmCallback<TreatmentPumpDrug>() {

            @Override
            public void onResult(TreatmentPumpDrug result) {
                // The name is shown only for a non-null result with code 200 and data; otherwise
                // the label keeps its current text.
                if (result != null && result.getCode() == 200 && result.getData() != null)
                    tvMedicineName.setText(result.getData().getDrugName());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pump_plan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24: request code used when picking an insulin
        if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen record as a Parcelable under PARAM_UPDATE_INSULIN.
            CgmInsulinListBean.DataBean.RecordsBean record = data.getParcelableExtra("PARAM_UPDATE_INSULIN");
            if (record != null) {
                // The chemical name is added in parentheses only when it is non-empty. For
                // example, name "A" with chemical name "B" shows "A (B)", and with none it shows
                // just "A".
                String chemicalName = "";
                if (!TextUtils.isEmpty(record.getChemicalName())) {
                    chemicalName = " (" + record.getChemicalName() + ")";
                }
                tvMedicineName.setText(record.getName() + chemicalName);

                drugId = record.getId();
                // The label is updated before the server replies; the callback only picks a
                // success or error prompt from the result code.
                Model.cgmTreatmentPumpPlanSetDrug(drugId, new Model.CgmCallback<CgmCommonBean>() {

                    @Override
                    public void onResult(CgmCommonBean result) {
                        if (result.getCode() == 200)
                            promptDialog.showSuccess("药物更新成功");
                        else promptDialog.showError("药物更新失败");
                    }
                });
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than the two radio buttons are ignored.
        switch (checkedId) {
            case R.id.rbBaseRate:
                showFragment(baseRateFragment);
                break;
            case R.id.rbLargeDose:
                showFragment(largeDoseFragment);
                break;
        }
    }

    @OnClick({R.id.tv_loginBack,R.id.rlMedicineName})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlMedicineName:
                Intent intent = new Intent(PumpPlanActivity.this, AddInsulinItemActivity.class);
                // The picker receives "pump" as PARAM_DRUG_TYPE_CODE. The request code 24 here
                // must equal the one checked in onActivityResult, or the picked drug is dropped.
                intent.putExtra("PARAM_DRUG_TYPE_CODE", "pump");
                startActivityForResult(intent, 24);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Adds the fragment to the fragmentPump container the first time. It then hides every other
     * tracked fragment and shows this one, each step in its own transaction.
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, at the risk of that change not being restored.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentPump, fragment).commitAllowingStateLoss();
            // The list holds only fragments added here or restored into the container, so hide()
            // only ever runs on fragments in the container.
            fragments.add(fragment);
        }

        for (Fragment other : fragments) {
            if (fragment != other) {
                getSupportFragmentManager().beginTransaction().hide(other).commitAllowingStateLoss();
            }
        }
        // show runs even right after add, so a fragment hidden by an earlier switch becomes
        // visible again.
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }
}
