/*
 * Binds AddInsulinPlanDetailActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the back, save, pump-tab and drug-picker views to the activity's doClick, which
 * tells them apart by view id. Each clickable view is kept in a field so that unbind can detach
 * its listener. unbind clears every field it set and may run only once.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class AddInsulinPlanDetailActivity_ViewBinding implements Unbinder {
    private AddInsulinPlanDetailActivity target;
    private View view7f09048f;
    private View view7f090075;
    private View view7f09049c;
    private View view7f0902a7;

    public AddInsulinPlanDetailActivity_ViewBinding(AddInsulinPlanDetailActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddInsulinPlanDetailActivity_ViewBinding(AddInsulinPlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent and names the field or method in its
        // message, so a layout that drops one of these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        view7f09048f = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap on save does not post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
        target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
        target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
        target.etInsulinDose = Utils.findRequiredViewAsType(source, R.id.etInsulinDose, "field 'etInsulinDose'", EditText.class);
        target.etEatTime = Utils.findRequiredViewAsType(source, R.id.etEatTime, "field 'etEatTime'", EditText.class);
        target.etDRemarks = Utils.findRequiredViewAsType(source, R.id.etDRemarks, "field 'etDRemarks'", EditText.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tvRemarkNum, "field 'tvRemarkNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The pump tab and the drug row are bound only for clicks, so the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "method 'doClick'");
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
        view7f0902a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddInsulinPlanDetailActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.tvDose = null;
        target.labelsView = null;
        target.tvMedicineName = null;
        target.etInsulinDose = null;
        target.etEatTime = null;
        target.etDRemarks = null;
        target.tvRemarkNum = null;
        target.btSave = null;

        // Removing the listeners stops the views from keeping references back to the activity
        // after unbinding.
        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
    }
}
