/*
 * Binds the pump dose screen's views by ID onto AddPumpDetailActivity's fields and gives five
 * views a click listener that forwards to the activity's doClick. Those five are the back button,
 * the save button, the medicine name row, the medicine time row and the help icon; each is held in
 * its own field here so unbind can detach it later. Required lookups throw when an ID is absent
 * from the layout, so the constructor must run after the content view is set. unbind clears every
 * bound field and listener, and throws if it runs twice.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class AddPumpDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind uses it as its already-cleared flag.
     */
    private AddPumpDetailActivity target;

    /**
     * Each of these five views has a click listener set in the constructor; they are kept here
     * only so unbind can remove those listeners.
     */
    private View loginBackView;
    private View saveView;
    private View medicineNameView;
    private View medicineTimeView;
    private View helpView;


    public AddPumpDetailActivity_ViewBinding(AddPumpDetailActivity target) {
        // Searches the whole window's decor view, so this form only works once the activity's
        // layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    public AddPumpDetailActivity_ViewBinding(final AddPumpDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        // Every clickable view forwards the clicked view itself, so one doClick can tell them
        // apart by ID; the debouncing listener ignores quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Plain field bindings: each looks up one ID and checks its type, throwing if the view is
        // missing or of another class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
        target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
        target.tvMedicineTime = Utils.findRequiredViewAsType(source, R.id.tvMedicineTime, "field 'tvMedicineTime'", TextView.class);
        // The text inputs are bound as EditText, while the labels beside them are bound as
        // TextView further down.
        target.etPumpDose = Utils.findRequiredViewAsType(source, R.id.etPumpDose, "field 'etPumpDose'", EditText.class);
        target.labelsViewWay = Utils.findRequiredViewAsType(source, R.id.labelsViewWay, "field 'labelsViewWay'", LabelsView.class);
        // Bound as ConstraintLayout, so the layout must declare this ID with that class or the
        // type check fails.
        target.rlInputDirection = Utils.findRequiredViewAsType(source, R.id.rlInputDirection, "field 'rlInputDirection'", ConstraintLayout.class);
        target.etConventionalWaveDose = Utils.findRequiredViewAsType(source, R.id.etConventionalWaveDose, "field 'etConventionalWaveDose'", EditText.class);
        target.etSquareWaveDose = Utils.findRequiredViewAsType(source, R.id.etSquareWaveDose, "field 'etSquareWaveDose'", EditText.class);
        target.etSquareWaveTime = Utils.findRequiredViewAsType(source, R.id.etSquareWaveTime, "field 'etSquareWaveTime'", EditText.class);
        target.etEatTime = Utils.findRequiredViewAsType(source, R.id.etEatTime, "field 'etEatTime'", EditText.class);
        target.etDRemarks = Utils.findRequiredViewAsType(source, R.id.etDRemarks, "field 'etDRemarks'", EditText.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tvRemarkNum, "field 'tvRemarkNum'", TextView.class);
        // The save button is both a field and a click target, like the back button.
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        target.tvEatTime = Utils.findRequiredViewAsType(source, R.id.tvEatTime, "field 'tvEatTime'", TextView.class);
        target.tvConventionalWaveDose = Utils.findRequiredViewAsType(source, R.id.tvConventionalWaveDose, "field 'tvConventionalWaveDose'", TextView.class);
        target.tvSquareWaveDose = Utils.findRequiredViewAsType(source, R.id.tvSquareWaveDose, "field 'tvSquareWaveDose'", TextView.class);
        target.tvSquareWaveTime = Utils.findRequiredViewAsType(source, R.id.tvSquareWaveTime, "field 'tvSquareWaveTime'", TextView.class);
        // Click-only bindings: the medicine name and time rows set no field on the activity, only
        // a listener.
        view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
        medicineNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Routed to the same doClick as the other clickable views.
        view = Utils.findRequiredView(source, R.id.rlMedicineTime, "method 'doClick'");
        medicineTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // The help icon is click-only as well; the activity keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so this.target can be cleared before the fields are nulled.
        AddPumpDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields on an activity already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field the constructor set, including the back and save buttons, so the
        // activity holds no view references.
        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.tvTime = null;
        target.tvDose = null;
        target.tvWay = null;
        target.tvMedicineName = null;
        target.labelsView = null;
        target.tvMedicineTime = null;
        target.etPumpDose = null;
        target.labelsViewWay = null;
        target.rlInputDirection = null;
        target.etConventionalWaveDose = null;
        target.etSquareWaveDose = null;
        target.etSquareWaveTime = null;
        target.etEatTime = null;
        target.etDRemarks = null;
        target.tvRemarkNum = null;
        target.btSave = null;
        target.tvEatTime = null;
        target.tvConventionalWaveDose = null;
        target.tvSquareWaveDose = null;
        target.tvSquareWaveTime = null;
        // Each listener was set by this class, so each is removed here; the click-only rows exist
        // nowhere else and are released only through these fields.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        medicineNameView.setOnClickListener(null);
        medicineNameView = null;
        medicineTimeView.setOnClickListener(null);
        medicineTimeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
