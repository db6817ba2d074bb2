/*
 * Binds a DailyGlucosePreFragment's pager field to the ViewPager with id pager in the given root
 * view, and clears that field again on unbind; each binding may be unbound only once.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class DailyGlucosePreFragment_ViewBinding implements Unbinder {
  private DailyGlucosePreFragment target;

  @UiThread
  public DailyGlucosePreFragment_ViewBinding(DailyGlucosePreFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGlucosePreFragment target = this.target;
    // Nulling target before clearing the field makes a second unbind fail fast with
    // IllegalStateException instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
