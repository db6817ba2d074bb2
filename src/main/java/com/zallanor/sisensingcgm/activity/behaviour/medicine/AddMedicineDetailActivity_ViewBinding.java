/*
 * Connects AddMedicineDetailActivity to its layout and sends clicks on five of its views to the
 * activity's doClick. The constructor looks up each view by id under a root view, stores most of
 * them in the activity's fields, and attaches a debounced click listener where one is needed.
 * Views that only take clicks are kept here, so unbind can detach their listeners later. unbind
 * must follow the constructor once. It clears the activity's fields and listeners, and a second
 * call throws.
 */
package com.zallanor.sisensingcgm.activity.behaviour.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class AddMedicineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddMedicineDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, because the view is bound for a
   * click as well as a field.
   */
  private View tvLoginBackView;

  private View btSaveView;

  /**
   * The three row views below are bound only for clicks and have no matching field on the
   * activity, so this class is the only place that holds them.
   */
  private View rlMedicineNameView;

  private View rlMedicineTimeView;

  private View rlMedicineUnitView;

  @UiThread
  public AddMedicineDetailActivity_ViewBinding(AddMedicineDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicineDetailActivity_ViewBinding(final AddMedicineDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string is only used
    // to build that error message.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // Butterknife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap does not call doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same doClick, which has to tell the views apart by
        // their id.
        target.doClick(p0);
      }
    });
    // findRequiredViewAsType both finds the view and checks its class, throwing if the view in the
    // layout is not of the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    target.tvMedicineTime = Utils.findRequiredViewAsType(source, R.id.tvMedicineTime, "field 'tvMedicineTime'", TextView.class);
    target.tvMedicineType = Utils.findRequiredViewAsType(source, R.id.tvMedicineType, "field 'tvMedicineType'", TextView.class);
    target.etMedicineDose = Utils.findRequiredViewAsType(source, R.id.etMedicineDose, "field 'etMedicineDose'", EditText.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
    rlMedicineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineTime, "method 'doClick'");
    rlMedicineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineUnit, "method 'doClick'");
    rlMedicineUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicineDetailActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so the check above catches any later call even though
    // the fields are cleared afterwards.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPeriod = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.tvDose = null;
    target.tvMedicineName = null;
    target.tvMedicineTime = null;
    target.tvMedicineType = null;
    target.etMedicineDose = null;
    target.labelsView = null;
    target.btSave = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes, which capture target.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    rlMedicineNameView.setOnClickListener(null);
    rlMedicineNameView = null;
    rlMedicineTimeView.setOnClickListener(null);
    rlMedicineTimeView = null;
    rlMedicineUnitView.setOnClickListener(null);
    rlMedicineUnitView = null;
  }
}
