/*
 * Binds the record screen's views into the activity's fields and routes taps on the back view to
 * the activity's doClick. The constructor looks up each view under a root view; unbind clears
 * those fields and detaches the click listener.
 */
package com.zallanor.sisensingcgm.activity.behaviour.event;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviourEventRecordActivity_ViewBinding implements Unbinder {
  private BehaviourEventRecordActivity target;

  /**
   * Holds the back view after binding, so unbind can detach the click listener it set.
   */
  private View view7f0903c7;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set.
   */
  public BehaviourEventRecordActivity_ViewBinding(BehaviourEventRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BehaviourEventRecordActivity_ViewBinding(final BehaviourEventRecordActivity target,
                                                  View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f0903c7 = view;
    // The debouncing listener drops taps that arrive in quick succession before passing the view
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * Can run only once: the target is nulled first, so a second call throws instead of touching
   * cleared fields.
   */
  @Override
  public void unbind() {
    BehaviourEventRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyBehaviour = null;
    target.refreshLayout = null;

    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
  }
}
