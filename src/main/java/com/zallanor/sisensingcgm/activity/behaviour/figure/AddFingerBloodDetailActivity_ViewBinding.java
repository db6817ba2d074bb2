/*
 * Connects an AddFingerBloodDetailActivity to the views of its layout and sends clicks on five of
 * them to its doClick method, using ButterKnife's Utils lookup helpers. The constructor finds each
 * view by id under the source view, casts it to the field's type and assigns it to the target.
 * Each view that gets a click listener is also kept in one of the view fields here, so that unbind
 * can remove the listener again. unbind clears every field it set and every listener it attached,
 * and it can succeed only once per binding.
 */
package com.zallanor.sisensingcgm.activity.behaviour.figure;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;
import com.zallanor.sisensingcgm.widget.RulerView;

public class AddFingerBloodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings are already
   * cleared.
   */
  private AddFingerBloodDetailActivity target;

  /**
   * Holds the clickable view so that unbind can detach its listener later; the other view fields
   * below do the same for their views.
   */
  private View view2131297423;

  private View view2131296373;

  private View view2131296363;

  private View view2131296915;

  private View view2131296900;

  public AddFingerBloodDetailActivity_ViewBinding(AddFingerBloodDetailActivity target) {
    // Uses the window's decor view as the source, so the id lookups search the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AddFingerBloodDetailActivity_ViewBinding(final AddFingerBloodDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view2131297423 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread turn, so a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tvGetTime, "field 'tvGetTime'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.rvGlucoseValue = Utils.findRequiredViewAsType(source, R.id.rvGlucoseValue, "field 'rvGlucoseValue'", RulerView.class);
    target.tvBgValue = Utils.findRequiredViewAsType(source, R.id.tvBgValue, "field 'tvBgValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCalibration, "field 'btCalibration' and method 'doClick'");
    target.btCalibration = Utils.castView(view, R.id.btCalibration, "field 'btCalibration'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGetTime, "field 'rlGetTime' and method 'doClick'");
    target.rlGetTime = Utils.castView(view, R.id.rlGetTime, "field 'rlGetTime'", RelativeLayout.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tvCheckName, "field 'tvCheckName'", TextView.class);
    // This view has a click listener but no field on the activity, so view2131296900 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rlCheck, "method 'doClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFingerBloodDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the activity's fields.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPeriod = null;
    target.tvValue = null;
    target.tvGetTime = null;
    target.tvCheck = null;
    target.rvGlucoseValue = null;
    target.tvBgValue = null;
    target.tvUnit = null;
    target.btSave = null;
    target.btCalibration = null;
    target.rlGetTime = null;
    target.labelsView = null;
    target.etValue = null;
    target.tvCheckName = null;

    // These fields are always set in the constructor, so they are non-null on the single
    // successful unbind.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
