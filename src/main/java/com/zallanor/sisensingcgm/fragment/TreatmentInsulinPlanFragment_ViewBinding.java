/*
 * Links the fragment's two view fields to views in its inflated layout and later releases them.
 * The constructor looks up each view by id through ButterKnife's findRequiredViewAsType, which
 * fails at once if a view is missing or has the wrong type.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class TreatmentInsulinPlanFragment_ViewBinding implements Unbinder {
  private TreatmentInsulinPlanFragment target;

  public TreatmentInsulinPlanFragment_ViewBinding(TreatmentInsulinPlanFragment target, View source) {
    this.target = target;

    target.cetInsulinName = Utils.findRequiredViewAsType(source, R.id.cetInsulinName, "field 'cetInsulinName'", ClearEditText.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TreatmentInsulinPlanFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetInsulinName = null;
    target.rcView = null;
  }
}
