/*
 * Connects PumpPlanActivity's annotated fields and doClick handler to views in its layout. The
 * constructor looks up each required view, assigns the four fields, and routes clicks on the back
 * text and the drug row to doClick. unbind nulls those fields, removes both listeners, and may run
 * only once.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class PumpPlanActivity_ViewBinding implements Unbinder {
  private PumpPlanActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view7f09048f;

  /**
   * Same, for the drug-row view, which has a listener but no activity field.
   */
  private View view7f0902a7;

  public PumpPlanActivity_ViewBinding(PumpPlanActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PumpPlanActivity_ViewBinding(final PumpPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09048f = view;
    // The debouncing listener skips a click that follows another too quickly, so a double tap does
    // not run doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgPump = Utils.findRequiredViewAsType(source, R.id.rgPump, "field 'rgPump'", RadioGroup.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PumpPlanActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rgPump = null;
    target.tvMedicineName = null;

    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
  }
}
