/*
 * Connects SetPwdActivity's fields to views found by id under a root view. It wires clicks on the
 * get-code button, the complete button and the back arrow to the activity's doClick. The back
 * arrow is bound for clicks only and is stored in no activity field. unbind clears every field,
 * detaches the three listeners and refuses to run a second time.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * These three fields keep each clickable view so unbind can remove its listener, even for the
   * back arrow, which the activity never holds.
   */
  private View btnGainVerifyCodeView;

  private View btCompleteView;

  private View ivLoginBackView;

  /**
   * Searches the window's decor view, so ids anywhere in the activity layout resolve.
   */
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails here at bind time rather than later as a null or a cast error.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cetNewPwd, "field 'cetNewPwd'", ClearEditText.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    // When a view also needs a listener, findRequiredView and castView are used in two steps, so
    // the untyped view can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    btnGainVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btComplete, "field 'btComplete' and method 'doClick'");
    target.btComplete = Utils.castView(view, R.id.btComplete, "field 'btComplete'", TextView.class);
    btCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Bound for its click only, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.cetNewPwd = null;
    target.tvErrHint = null;
    target.btnGainVerifyCode = null;
    target.btComplete = null;

    btnGainVerifyCodeView.setOnClickListener(null);
    btnGainVerifyCodeView = null;
    btCompleteView.setOnClickListener(null);
    btCompleteView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
  }
}
