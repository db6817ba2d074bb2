/*
 * Binds the fragment's two view fields to views in its inflated layout and clears them on release.
 * The constructor finds each view by id with ButterKnife's findRequiredViewAsType, which throws
 * straight away when a view is absent or of the wrong type.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class TreatmentMedicinePlanFragment_ViewBinding implements Unbinder {
  private TreatmentMedicinePlanFragment target;

  public TreatmentMedicinePlanFragment_ViewBinding(TreatmentMedicinePlanFragment target,
      View source) {
    this.target = target;

    target.cetMedicineName = Utils.findRequiredViewAsType(source, R.id.cetMedicineName, "field 'cetMedicineName'", ClearEditText.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TreatmentMedicinePlanFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetMedicineName = null;
    target.rcView = null;
  }
}
