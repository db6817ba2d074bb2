/*
 * Binds DailyFragment's rgDaily radio group by id and throws if it is missing; unbind clears the
 * field and throws if called again.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.rgDaily = Utils.findRequiredViewAsType(source, R.id.rgDaily, "field 'rgDaily'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DailyFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgDaily = null;
  }
}
