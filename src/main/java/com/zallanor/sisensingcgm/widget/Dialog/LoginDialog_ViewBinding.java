/*
 * Fills LoginDialog's annotated fields with views from its window and routes taps on four views to
 * LoginDialog.doClick. The findRequiredView calls fail if an id is missing or has the wrong type,
 * so the layout must contain all of these ids. The listeners are DebouncingOnClickListener
 * instances, which ignore rapid repeated taps. unbind clears the fields and listeners and may run
 * only once.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  /**
   * Kept so unbind can detach the listeners. tvPrivacy and tvProtocol have no field in
   * LoginDialog, so these are their only references.
   */
  private View btLoginInView;
  private View btnGainVerifyCodeView;
  private View tvPrivacyView;
  private View tvProtocolView;

  public LoginDialog_ViewBinding(LoginDialog target) {
    // Searches the dialog's decor view, so it works only after setContentView has put the layout
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    // The view found here is used twice: cast to TextView for the field, and as the holder of the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btLoginIn, "field 'btLoginIn' and method 'doClick'");
    target.btLoginIn = Utils.castView(view, R.id.btLoginIn, "field 'btLoginIn'", TextView.class);
    btLoginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    btnGainVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.btLoginIn = null;
    target.btnGainVerifyCode = null;
    target.cbAgree = null;
    target.tvErrHint = null;

    btLoginInView.setOnClickListener(null);
    btLoginInView = null;
    btnGainVerifyCodeView.setOnClickListener(null);
    btnGainVerifyCodeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
