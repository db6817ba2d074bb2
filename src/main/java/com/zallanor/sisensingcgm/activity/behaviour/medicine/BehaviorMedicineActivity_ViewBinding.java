/*
 * Connects BehaviorMedicineActivity to its layout. The constructor finds five required views by id
 * under a root view and stores them in the activity's fields. It also sends back-view clicks,
 * through a debounced listener, to doClick. unbind clears the fields and that listener, and it
 * throws if called a second time.
 */
package com.zallanor.sisensingcgm.activity.behaviour.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviorMedicineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  private BehaviorMedicineActivity target;

  /**
   * Held only so unbind can detach the back view's click listener.
   */
  private View tvLoginBackView;

  @UiThread
  public BehaviorMedicineActivity_ViewBinding(BehaviorMedicineActivity target) {
    // Searches from the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BehaviorMedicineActivity_ViewBinding(final BehaviorMedicineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the string only describes the binding in that error message.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each required lookup also checks the view's class and throws on a mismatch.
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BehaviorMedicineActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the listener views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyBehaviour = null;
    target.refreshLayout = null;

    // Detaching the listener releases the activity that the anonymous class captured.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
