/*
 * Binds PwdSetActivity's five annotated views from its decor view and sends clicks on the back
 * text and the confirm button to doClick. unbind clears the fields and both listeners, and may run
 * only once.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class PwdSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a repeat call.
   */
  private PwdSetActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view7f09048f;

  /**
   * Holds the confirm view so its listener can be removed in unbind.
   */
  private View view7f09006d;

  public PwdSetActivity_ViewBinding(PwdSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the back and confirm views must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'doClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", TextView.class);
    view7f09006d = view;
    // The debounced listener forwards the click to doClick and skips a tap that follows too
    // quickly, so one double tap cannot run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etNewPwd = null;
    target.etPwd = null;
    target.btConfirm = null;

    // Both listeners are cleared so neither view keeps calling into the released activity.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
