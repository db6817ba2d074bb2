/*
 * Binds the insulin activity's view fields by resource id, searching the given root view or, by
 * default, the window's decor view. It routes clicks on the back view to the activity's doClick
 * through a debouncing listener. unbind nulls the fields, detaches that listener and may run only
 * once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviorInsulinActivity_ViewBinding implements Unbinder {
  private BehaviorInsulinActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvLoginBackView;

  public BehaviorInsulinActivity_ViewBinding(BehaviorInsulinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BehaviorInsulinActivity_ViewBinding(final BehaviorInsulinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that needed it.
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
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BehaviorInsulinActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyBehaviour = null;
    target.refreshLayout = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
