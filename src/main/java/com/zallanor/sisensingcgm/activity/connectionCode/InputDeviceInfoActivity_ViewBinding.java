/*
 * Binds InputDeviceInfoActivity's back view, title, code input and confirm button by id into its
 * fields. The back view and the confirm button each get a debouncing listener that calls the same
 * doClick, which tells them apart by view id. unbind clears the fields and both listeners, and
 * throws if called twice.
 */
package com.zallanor.sisensingcgm.activity.connectionCode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.inputVerifyCode.VerificationCodeView;

public class InputDeviceInfoActivity_ViewBinding implements Unbinder {
  private InputDeviceInfoActivity target;

  private View loginBackView;

  private View confirmView;

  @UiThread
  public InputDeviceInfoActivity_ViewBinding(InputDeviceInfoActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDeviceInfoActivity_ViewBinding(final InputDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vcvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.vcvDeviceInfo, "field 'vcvDeviceInfo'", VerificationCodeView.class);
    // The shared local is reused, so each clickable view is first saved in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'doClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", TextView.class);
    confirmView = view;
    // Debouncing drops rapid repeat taps, which keeps a double tap from running deviceHandle
    // twice.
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
    InputDeviceInfoActivity target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.vcvDeviceInfo = null;
    target.btConfirm = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
