/*
 * Binds DailyTrendFragment's radio group and routes clicks on the refresh view to its doClick
 * through a debouncing listener. unbind clears the field and detaches the listener, and a second
 * unbind throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class DailyTrendFragment_ViewBinding implements Unbinder {
  private DailyTrendFragment target;

  private View tvRefreshView;

  @UiThread
  public DailyTrendFragment_ViewBinding(final DailyTrendFragment target, View source) {
    this.target = target;

    target.rg_multiDay = Utils.findRequiredViewAsType(source, R.id.rg_multiDay, "field 'rg_multiDay'", RadioGroup.class);
    View view;
    // The view is kept in tvRefreshView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'doClick'");
    tvRefreshView = view;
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
    DailyTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_multiDay = null;

    // Removing the listener stops a click arriving after unbind from calling into the released
    // fragment.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
