/*
 * Binds WeightKgSelectActivity's weight text, sex image and ruler view from its layout, and routes
 * clicks on the back icon and the confirm button to its doClick; unbind undoes all of this.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.RulerView;

public class WeightKgSelectActivity_ViewBinding implements Unbinder {
  private WeightKgSelectActivity target;

  private View view7f0a0155;

  /**
   * view7f0a0155 and view7f0a0085 are kept only so that unbind can later detach the back icon's
   * and the confirm button's listeners.
   */
  private View view7f0a0085;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window.
   */
  public WeightKgSelectActivity_ViewBinding(WeightKgSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightKgSelectActivity_ViewBinding(final WeightKgSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or the view has a different
    // type, so a layout change that drops or retypes one of these views fails here, at bind time.
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tvWeightKg, "field 'tvWeightKg'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.rulerViewKg = Utils.findRequiredViewAsType(source, R.id.rulerViewKg, "field 'rulerViewKg'", RulerView.class);
    // Back and confirm both go to target.doClick, which tells them apart by view id. The
    // debouncing listener drops a repeated click that arrives before the previous one has
    // finished.
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    view7f0a0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConfirm, "method 'doClick'");
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightKgSelectActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeightKg = null;
    target.ivSex = null;
    target.rulerViewKg = null;

    view7f0a0155.setOnClickListener(null);
    view7f0a0155 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
  }
}
