/*
 * Connects an InsulinPlanActivity to the views of its layout. The constructor looks up each
 * required id, stores the view in the activity's field, and routes clicks on the back text and the
 * add button through debouncing listeners to doClick. unbind clears the fields and listeners, and
 * it may run only once.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallanor.sisensingcgm.R;

public class InsulinPlanActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private InsulinPlanActivity target;

  private View tvLoginBackView;

  /**
   * The add button has no field in the activity and is kept only so unbind can remove its
   * listener.
   */
  private View btAddInsulinPlanView;

  public InsulinPlanActivity_ViewBinding(InsulinPlanActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InsulinPlanActivity_ViewBinding(final InsulinPlanActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rcViewInsulin = Utils.findRequiredViewAsType(source, R.id.rcViewInsulin, "field 'rcViewInsulin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up only for its click, so a missing id fails with a message that names just doClick.
    view = Utils.findRequiredView(source, R.id.btAddInsulinPlan, "method 'doClick'");
    btAddInsulinPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsulinPlanActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.rcViewInsulin = null;
    target.refreshLayout = null;

    // The listeners capture the activity, so they are removed together with the field references.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btAddInsulinPlanView.setOnClickListener(null);
    btAddInsulinPlanView = null;
  }
}
