/*
 * Connects the detail screen's fields to the views of its layout and routes clicks to its doClick.
 * The constructor looks up each required view by id and stores thirteen of them in the activity's
 * fields. It puts a debouncing click listener on six clickable views, four of which are rows with
 * no field, kept here only so their listeners can be removed. unbind clears the fields and
 * listeners and may be called only once per binding.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddMedicinePlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks a binding that has already
     * been unbound.
     */
    private AddMedicinePlanDetailActivity target;

    /**
     * Kept so unbind can detach each click listener. The row views have no field in the activity,
     * so these are the only references to them.
     */
    private View viewLoginBack;
    private View viewSave;
    private View viewRlMedicineName;
    private View viewRlMedicineFrequency;
    private View viewRlMedicinePeriod;
    private View viewRlMedicineUnit;

    public AddMedicinePlanDetailActivity_ViewBinding(AddMedicinePlanDetailActivity target) {
        // Uses the window's decor view as the root, so it works only after the activity's content
        // view is in place; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddMedicinePlanDetailActivity_ViewBinding(final AddMedicinePlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and ButterKnife puts it in the
        // exception it throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        viewLoginBack = view;
        // The debouncing listener drops clicks that follow another too closely and forwards the
        // rest to the activity's doClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Views that are only read or written, not clicked, are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
        target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
        target.tvMedicineFrequency = Utils.findRequiredViewAsType(source, R.id.tvMedicineFrequency, "field 'tvMedicineFrequency'", TextView.class);
        target.tvMedicinePeriod = Utils.findRequiredViewAsType(source, R.id.tvMedicinePeriod, "field 'tvMedicinePeriod'", TextView.class);
        target.tvMedicineUnit = Utils.findRequiredViewAsType(source, R.id.tvMedicineUnit, "field 'tvMedicineUnit'", TextView.class);
        target.etMedicineDose = Utils.findRequiredViewAsType(source, R.id.etMedicineDose, "field 'etMedicineDose'", EditText.class);
        // btSave is both a field and a click target, so it is found once and used for both.
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Each row passes its own view to doClick, whose switch on the id decides which picker
        // opens.
        view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
        viewRlMedicineName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMedicineFrequency, "method 'doClick'");
        viewRlMedicineFrequency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMedicinePeriod, "method 'doClick'");
        viewRlMedicinePeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMedicineUnit, "method 'doClick'");
        viewRlMedicineUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMedicinePlanDetailActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvFrequency = null;
        target.tvPeriod = null;
        target.tvUnit = null;
        target.tvDose = null;
        target.tvMedicineName = null;
        target.tvMedicineFrequency = null;
        target.tvMedicinePeriod = null;
        target.tvMedicineUnit = null;
        target.etMedicineDose = null;
        target.btSave = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to the activity through the anonymous listeners.
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewRlMedicineName.setOnClickListener(null);
        viewRlMedicineName = null;
        viewRlMedicineFrequency.setOnClickListener(null);
        viewRlMedicineFrequency = null;
        viewRlMedicinePeriod.setOnClickListener(null);
        viewRlMedicinePeriod = null;
        viewRlMedicineUnit.setOnClickListener(null);
        viewRlMedicineUnit = null;
    }
}
