/*
 * Connects AddMedicineItemActivity to its layout. The constructor finds five required views by id
 * under a root view and stores them in the activity's fields. It also sends back-view clicks,
 * through a debounced listener, to the activity's doClick. unbind clears those fields and that
 * listener, and it throws if called twice.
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
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class AddMedicineItemActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private AddMedicineItemActivity target;

  /**
   * Held only so unbind can detach the back view's click listener.
   */
  private View tvLoginBackView;

  @UiThread
  public AddMedicineItemActivity_ViewBinding(AddMedicineItemActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicineItemActivity_ViewBinding(final AddMedicineItemActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string only describes the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debounced listener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Each of these lookups throws if the view is missing or is not of the requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcyBehaviour'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.cetMedicineName = Utils.findRequiredViewAsType(source, R.id.cetMedicineName, "field 'cetMedicineName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicineItemActivity target = this.target;
    // A second unbind throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcyBehaviour = null;
    target.refreshLayout = null;
    target.cetMedicineName = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
