/*
 * Assigns VerifyCodeLoginActivity's seven view fields from a root view and gives nine views a
 * debouncing click listener, each of which forwards to doClick. A view that is both a field and a
 * click target is found once and cast. A view that is only a click target is kept in this class's
 * own field so unbind can detach it. Two click targets are looked up by a literal numeric id
 * rather than an R.id constant. unbind clears the fields, detaches all nine listeners and throws
 * if called again.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

/**
 * Binds VerifyCodeLoginActivity views and routes clicks on iv_loginBack, tv_register, the phone
 * field, btnGainVerifyCode, btLoginIn, tvPwdLogin, the privacy row, tvPrivacy and tvProtocol to
 * doClick.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call throws.
   */
  private VerifyCodeLoginActivity target;

  private View btnGainVerifyCodeView;

  private View btLoginInView;

  private View ivLoginBackView;

  private View tvRegisterView;

  /**
   * Holds the view found by the literal id 2131296602; unbind uses this field to detach its
   * listener.
   */
  private View view7f09015a;

  private View tvPwdLoginView;

  /**
   * Holds the view found by the literal id 2131296615, kept for the same reason.
   */
  private View view7f090167;

  private View tvPrivacyView;

  private View tvProtocolView;

  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    // The window's decor view is the root, so the layout must already be set, or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views get no listener; findRequiredViewAsType throws when the id is missing or
    // the view is of another class.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    // btnGainVerifyCode is both a field and a click target, so it is found once, cast to Button
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    btnGainVerifyCodeView = view;
    // Here each view gets its own listener instance rather than sharing one, but every instance
    // calls the same doClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btLoginIn, "field 'btLoginIn' and method 'doClick'");
    // btLoginIn is cast to TextView, so the layout view only has to be a TextView or a subclass of
    // it.
    target.btLoginIn = Utils.castView(view, R.id.btLoginIn, "field 'btLoginIn'", TextView.class);
    btLoginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    // From here on the views are click-only: they get no activity field, only a field in this
    // class for unbind.
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'doClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The activity names these two ids by value: 2131296602 is R.id.cetPhone and 2131296615 is
    // R.id.llPrivacy (build/stable-ids.txt keeps both values). doClick has no case for them.
    view = Utils.findRequiredView(source, 2131296602, "method 'doClick'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The password-login link is wired the same way as the other click-only views.
    view = Utils.findRequiredView(source, R.id.tvPwdLogin, "method 'doClick'");
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The second literal-id lookup follows the same rules as the first.
    view = Utils.findRequiredView(source, 2131296615, "method 'doClick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeLoginActivity target = this.target;
    // A second unbind finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity holds no views from
    // this binding afterwards.
    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.tvErrHint = null;
    target.btnGainVerifyCode = null;
    target.cbAgree = null;
    target.btLoginIn = null;
    target.llPrivacy = null;

    // Every view kept above must be detached here; a view that was skipped would keep the activity
    // alive through its listener.
    btnGainVerifyCodeView.setOnClickListener(null);
    btnGainVerifyCodeView = null;
    btLoginInView.setOnClickListener(null);
    btLoginInView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    // The two views found by literal id are detached like the rest.
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
