/*
 * Finds the skip, watch and next-step views by id and sends their clicks through debouncing
 * listeners to GuidePage0Activity.doClick. The views are kept only so unbind can clear those
 * listeners.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class GuidePage0Activity_ViewBinding implements Unbinder {

  private GuidePage0Activity target;

  private View tvSkipView;

  private View tvWatchView;

  private View btNextStepView;

  public GuidePage0Activity_ViewBinding(GuidePage0Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePage0Activity_ViewBinding(final GuidePage0Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'doClick'");
    tvSkipView = view;
    // Each accepted click is passed on with the clicked view, and doClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatch, "method 'doClick'");
    tvWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNextStep, "method 'doClick'");
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuidePage0Activity target = this.target;
    // unbind works only once: the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is detached before its view reference is dropped.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvWatchView.setOnClickListener(null);
    tvWatchView = null;
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
  }
}
