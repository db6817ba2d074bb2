/*
 * Wires the eight TextView fields of a GlucoseIndexAdapter view holder to the views with matching
 * ids in an inflated row, and later releases them. The constructor looks up each view in the
 * source view and stores it in the holder. unbind nulls each field and drops the holder, so it can
 * run only once per binding.
 */
package com.zallanor.sisensingcgm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class GlucoseIndexAdapter$GlucoseIndexViewHolder_ViewBinding implements Unbinder {
  private GlucoseIndexAdapter.GlucoseIndexViewHolder target;

  public GlucoseIndexAdapter$GlucoseIndexViewHolder_ViewBinding(
      GlucoseIndexAdapter.GlucoseIndexViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source view as a TextView; the quoted field name is
    // used in the error raised when it does not.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMbg = Utils.findRequiredViewAsType(source, R.id.tvMbg, "field 'tvMbg'", TextView.class);
    target.tvBreakfastBefore = Utils.findRequiredViewAsType(source, R.id.tvBreakfastBefore, "field 'tvBreakfastBefore'", TextView.class);
    target.tvBreakfastAfter = Utils.findRequiredViewAsType(source, R.id.tvBreakfastAfter, "field 'tvBreakfastAfter'", TextView.class);
    target.tvLunchBefore = Utils.findRequiredViewAsType(source, R.id.tvLunchBefore, "field 'tvLunchBefore'", TextView.class);
    target.tvLunchAfter = Utils.findRequiredViewAsType(source, R.id.tvLunchAfter, "field 'tvLunchAfter'", TextView.class);
    target.tvDinnerBefore = Utils.findRequiredViewAsType(source, R.id.tvDinnerBefore, "field 'tvDinnerBefore'", TextView.class);
    target.tvDinnerAfter = Utils.findRequiredViewAsType(source, R.id.tvDinnerAfter, "field 'tvDinnerAfter'", TextView.class);
  }

  @Override
  public void unbind() {
    GlucoseIndexAdapter.GlucoseIndexViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null. The local copy lets
    // the fields be cleared after that reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMbg = null;
    target.tvBreakfastBefore = null;
    target.tvBreakfastAfter = null;
    target.tvLunchBefore = null;
    target.tvLunchAfter = null;
    target.tvDinnerBefore = null;
    target.tvDinnerAfter = null;
  }
}
