/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id, stores eight
 * of them in the activity's fields, and routes taps on five views to the activity's doClick. Each
 * view that gets a click listener is also kept in a field of its own. This lets unbind detach
 * those listeners and release the views along with the activity's fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296371;

  private View view2131296381;

  private View view2131297314;

  private View view2131297316;

  private View view2131297423;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw when an id is missing from source. The description strings only
   * feed that error message.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cetNewPwd, "field 'cetNewPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    view2131296381 = view;
    // Each listener is a DebouncingOnClickListener that hands the tapped view to doClick, so one
    // switch in the activity serves all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btNextStep, "field 'btNextStep' and method 'doClick'");
    target.btNextStep = Utils.castView(view, R.id.btNextStep, "field 'btNextStep'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    // tv_loginBack, tvPrivacy and tvProtocol have no activity field, so only the stored view is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.cetNewPwd = null;
    target.btnGainVerifyCode = null;
    target.cbAgree = null;
    target.tvErrHint = null;
    target.btNextStep = null;
    target.llPrivacy = null;

    // Clearing each listener drops the anonymous class that captures target, so the views no
    // longer hold the activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
  }
}
