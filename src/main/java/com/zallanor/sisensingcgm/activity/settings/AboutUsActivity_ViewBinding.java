/*
 * The constructor finds the three bound views in source, assigns them to the activity's fields,
 * and gives the back button and policy row one shared listener that forwards to doClick. Those two
 * views are also kept here. unbind nulls the activity's fields, removes the two listeners and
 * clears its own references. It may run only once, since target is cleared first.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for AboutUsActivity: assigns its fields and routes the back button and the
 * policy row to doClick.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View tvLoginBackView;

  private View rlPolicyView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Uses the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // Shared by both clickable views; Butter Knife's debouncing ignores a quick repeat click, so
    // one tap on the policy row opens one screen.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(listener);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    // The policy row has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rlPolicy, "method 'doClick'");
    rlPolicyView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvAppName = null;

    // Removing the listeners drops the views' references to the activity through the listener.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlPolicyView.setOnClickListener(null);
    rlPolicyView = null;
  }
}
