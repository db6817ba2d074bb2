/*
 * Connects a BehaviorFingerBloodActivity to its back button, title, tab text, RecyclerView and
 * refresh layout through ButterKnife's lookup helpers, and sends back-button clicks to its doClick
 * method. unbind clears those fields and the listener, and it can succeed only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.figure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviorFingerBloodActivity_ViewBinding implements Unbinder {
  private BehaviorFingerBloodActivity target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener.
   */
  private View view2131297423;

  public BehaviorFingerBloodActivity_ViewBinding(BehaviorFingerBloodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BehaviorFingerBloodActivity_ViewBinding(final BehaviorFingerBloodActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
    // A missing id or a view of the wrong type makes these lookups throw, so the layout must
    // contain each view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BehaviorFingerBloodActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyBehaviour = null;
    target.refreshLayout = null;

    // The listener is detached before the last reference to the view is dropped.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
  }
}
