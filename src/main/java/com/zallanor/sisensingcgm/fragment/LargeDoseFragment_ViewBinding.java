/*
 * Binds LargeDoseFragment's empty text, refresh layout and plan list from the root view, and sends
 * clicks on the add button to its doClick through a debouncing listener. unbind clears those
 * fields and the button's listener once; a second call throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallanor.sisensingcgm.R;

public class LargeDoseFragment_ViewBinding implements Unbinder {
  private LargeDoseFragment target;

  private View btAddPumpPlanView;

  @UiThread
  public LargeDoseFragment_ViewBinding(final LargeDoseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another type, so init can use
    // these fields without null checks.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcViewPump = Utils.findRequiredViewAsType(source, R.id.rcViewPump, "field 'rcViewPump'", RecyclerView.class);
    View view;
    // The button view is held in a field only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btAddPumpPlan, "method 'doClick'");
    btAddPumpPlanView = view;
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
    LargeDoseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.refreshLayout = null;
    target.rcViewPump = null;

    // Detaching the listener first keeps a late click from reaching the released fragment.
    btAddPumpPlanView.setOnClickListener(null);
    btAddPumpPlanView = null;
  }
}
