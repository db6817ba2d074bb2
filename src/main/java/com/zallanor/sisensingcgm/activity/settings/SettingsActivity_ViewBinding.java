/*
 * Connects SettingsActivity's back text, title and notification switch to views in a root view.
 * Clicks on the back text, cache row, password row and exit button go to the activity's doClick
 * through debouncing listeners that drop rapid repeat taps. The switch gets no listener here; the
 * activity sets its own in init. unbind is valid once: it clears the three fields and detaches
 * every listener, and a second call throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View tvLoginBackView;
  /**
   * The cache, password and exit rows have no field in the activity; these references exist only
   * so unbind can detach their listeners.
   */
  private View rlCleanCacheView;
  private View rlRepairPwdView;
  private View btExitView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the decor view as root so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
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
    target.swt_notify = Utils.findRequiredViewAsType(source, R.id.swt_notify, "field 'swt_notify'", Switch.class);
    // Only the click method is bound to this id, so the view is looked up without a cast to a
    // field type.
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "method 'doClick'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRepairPwd, "method 'doClick'");
    rlRepairPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btExit, "method 'doClick'");
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.swt_notify = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    rlRepairPwdView.setOnClickListener(null);
    rlRepairPwdView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
  }
}
