/*
 * Hosts the name picker as two tabs, medicines and insulin, switched by a radio group. init
 * collects any fragments the fragment manager kept across recreation, creates whichever is
 * missing, and shows the medicine tab. showFragment then adds a fragment on first use, hides every
 * other fragment in the list, and shows the chosen one.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.fragment.TreatmentInsulinPlanFragment;
import com.zallanor.sisensingcgm.fragment.TreatmentMedicinePlanFragment;

import java.util.ArrayList;

public class AddMedicinePlanItemActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rgMedicine)
    RadioGroup rgMedicine;

    /**
     * Holds only fragments already added to the container, in the order they were restored or
     * first shown.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    // 药品
    protected TreatmentMedicinePlanFragment treatmentMedicinePlanFragment;
    // 胰岛素
    protected TreatmentInsulinPlanFragment treatmentInsulinPlanFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_medicine_plan_item;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("药物名称");
        // Set before any fragment work, so checked changes from the radio group reach showFragment
        // through the ids handled below.
        rgMedicine.setOnCheckedChangeListener(this);
        // Both fragments are created once, or taken back from the container when the activity is
        // recreated, so switching tabs reuses the same instances and keeps their state.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof TreatmentMedicinePlanFragment) {
                treatmentMedicinePlanFragment = (TreatmentMedicinePlanFragment) restored;
            } else if (restored instanceof TreatmentInsulinPlanFragment) {
                treatmentInsulinPlanFragment = (TreatmentInsulinPlanFragment) restored;
            } else {
                // Fragments of any other type are skipped and never enter the list.
                continue;
            }
            fragments.add(restored);
        }
        if (treatmentMedicinePlanFragment == null) treatmentMedicinePlanFragment = new TreatmentMedicinePlanFragment();
        // Only missing fragments are created, so a restored one is never put into the container
        // twice.
        if (treatmentInsulinPlanFragment == null) treatmentInsulinPlanFragment = new TreatmentInsulinPlanFragment();
        // 去显示
        showFragment(treatmentMedicinePlanFragment);
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

    // 去显示
    private void showFragment(Fragment fragment) {
        // A fragment is added only the first time. The list holds only added or restored
        // fragments, so the hide loop never touches one that was never added.
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets this run even after state has been saved, at the cost
            // that the transaction may be lost if the activity is then recreated.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_medicine, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
        for (Fragment f : fragments) {
            if (f != fragment) {
                // Each hide is its own transaction; with two tabs there is at most one hide before
                // the show.
                getSupportFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            // Ids other than the two tabs change nothing.
            case R.id.rb_medicine:
                showFragment(treatmentMedicinePlanFragment);
                break;
            case R.id.rb_insulin:
                showFragment(treatmentInsulinPlanFragment);
                break;
        }
    }
}
