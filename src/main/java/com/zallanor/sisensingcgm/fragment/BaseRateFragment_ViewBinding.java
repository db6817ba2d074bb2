/*
 * Binds BaseRateFragment's background layout, no-data text, add button and list to its layout by
 * id. Clicks on both the add button and the edit button go to the fragment's doClick. unbind
 * clears those fields and listeners; a second call throws.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class BaseRateFragment_ViewBinding implements Unbinder {
  private BaseRateFragment target;

  /**
   * One field is kept for each clickable view so that unbind can remove its listener.
   */
  private View view7f09006a;

  private View view7f090070;

  public BaseRateFragment_ViewBinding(final BaseRateFragment target, View source) {
    this.target = target;

    View view;
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btAddPumpPlan, "field 'btAddPumpPlan' and method 'doClick'");
    // The add button is fetched once as a plain View for the listener and cast for the field;
    // castView throws if the view is not a TextView.
    target.btAddPumpPlan = Utils.castView(view, R.id.btAddPumpPlan, "field 'btAddPumpPlan'", TextView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rcViewPump = Utils.findRequiredViewAsType(source, R.id.rcViewPump, "field 'rcViewPump'", RecyclerView.class);
    // The edit button has no field in the fragment; only its listener is kept.
    view = Utils.findRequiredView(source, R.id.btEdit, "method 'doClick'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseRateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.tvNoData = null;
    target.btAddPumpPlan = null;
    target.rcViewPump = null;

    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
