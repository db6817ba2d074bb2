/*
 * Wires PwdLoginActivity's seven annotated fields and its doClick handler to views found under the
 * activity's decor view. Five views get a click listener that forwards to doClick. tvForgetPwd and
 * btLoginIn are stored both as activity fields and here; the back, privacy and protocol views are
 * held only here. unbind nulls the activity fields, removes every listener, and throws if called a
 * second time.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private PwdLoginActivity target;

  /**
   * Each View field below keeps one clicked view so unbind can remove its listener.
   */
  private View view7f0903cd;

  private View view7f090072;

  private View view7f09048f;

  private View view7f090422;

  private View view7f090424;

  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time instead of leaving a null field.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cetPwd, "field 'cetPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'doClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    view7f0903cd = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that comes too soon
    // after another, so a fast double tap on login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLoginIn, "field 'btLoginIn' and method 'doClick'");
    target.btLoginIn = Utils.castView(view, R.id.btLoginIn, "field 'btLoginIn'", TextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdLoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetPwd = null;
    target.tvForgetPwd = null;
    target.tvErrHint = null;
    target.btLoginIn = null;
    target.cbAgree = null;
    target.llPrivacy = null;

    // Listeners are removed so the views stop calling into the released activity.
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
  }
}
