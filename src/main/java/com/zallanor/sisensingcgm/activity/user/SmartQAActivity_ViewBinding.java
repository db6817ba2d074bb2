/*
 * Finds SmartQAActivity's back label, title, progress bar and web view by id and assigns them to
 * its fields, routing clicks on the back label to doClick. unbind nulls the four fields, detaches
 * the single listener, and throws if it is called a second time.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.WebProgressBar;

import wendu.dsbridge.DWebView;

public class SmartQAActivity_ViewBinding implements Unbinder {
  private SmartQAActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back label.
   */
  private View tvLoginBackView;

  public SmartQAActivity_ViewBinding(SmartQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartQAActivity_ViewBinding(final SmartQAActivity target, View source) {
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
    target.webPBar = Utils.findRequiredViewAsType(source, R.id.webPBar, "field 'webPBar'", WebProgressBar.class);
    // A missing id, or a view that is not a DWebView, fails here rather than surfacing later as a
    // null field.
    target.dsWebView = Utils.findRequiredViewAsType(source, R.id.dsWebView, "field 'dsWebView'", DWebView.class);
  }

  @Override
  public void unbind() {
    SmartQAActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.webPBar = null;
    target.dsWebView = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
