/*
 * Looks up each view of AddInsulinDetailActivity by id in a source view, stores it in the matching
 * field, and attaches debouncing click listeners that send taps on five views to target.doClick.
 * The constructor does all the binding; unbind clears the fields and listeners and may run only
 * once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class AddInsulinDetailActivity_ViewBinding implements Unbinder {
  private AddInsulinDetailActivity target;

  /**
   * Kept only so unbind can remove each click listener.
   */
  private View view2131297423;

  private View view2131296373;

  private View view2131297436;

  private View view2131296935;

  private View view2131296938;

  public AddInsulinDetailActivity_ViewBinding(AddInsulinDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddInsulinDetailActivity_ViewBinding(final AddInsulinDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so one press of
    // save does not trigger two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    target.tvInsulinTime = Utils.findRequiredViewAsType(source, R.id.tvInsulinTime, "field 'tvInsulinTime'", TextView.class);
    target.etInsulinDose = Utils.findRequiredViewAsType(source, R.id.etInsulinDose, "field 'etInsulinDose'", EditText.class);
    target.etEatTime = Utils.findRequiredViewAsType(source, R.id.etEatTime, "field 'etEatTime'", EditText.class);
    target.etDRemarks = Utils.findRequiredViewAsType(source, R.id.etDRemarks, "field 'etDRemarks'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tvRemarkNum, "field 'tvRemarkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This view gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "method 'doClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineTime, "method 'doClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddInsulinDetailActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPeriod = null;
    target.tvTime = null;
    target.tvDose = null;
    target.labelsView = null;
    target.tvMedicineName = null;
    target.tvInsulinTime = null;
    target.etInsulinDose = null;
    target.etEatTime = null;
    target.etDRemarks = null;
    target.tvRemarkNum = null;
    target.btSave = null;

    // Clearing the listeners drops their references to the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
