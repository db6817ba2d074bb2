/*
 * Binds RepairPwdActivity's six view fields from a root view and routes the back text and the
 * complete button to the activity's doClick. Only those two clickable views are kept in private
 * fields, so unbind can detach their listeners after nulling the activity's fields. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class RepairPwdActivity_ViewBinding implements Unbinder {
  private RepairPwdActivity target;

  private View view2131297423;

  private View view2131296364;

  /**
   * Looks up every view under the activity's window decor view, so the layout must already be set.
   */
  public RepairPwdActivity_ViewBinding(RepairPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairPwdActivity_ViewBinding(final RepairPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cetOriginPwd = Utils.findRequiredViewAsType(source, R.id.cetOriginPwd, "field 'cetOriginPwd'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cetNewPwd, "field 'cetNewPwd'", ClearEditText.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    // btComplete is declared as TextView, so castView accepts any view of that class or a
    // subclass, such as a Button.
    view = Utils.findRequiredView(source, R.id.btComplete, "field 'btComplete' and method 'doClick'");
    target.btComplete = Utils.castView(view, R.id.btComplete, "field 'btComplete'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * The listeners capture the constructor's final target. Removing them is what stops clicks from
   * reaching the activity after this call.
   */
  @Override
  public void unbind() {
    RepairPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.cetOriginPwd = null;
    target.cetNewPwd = null;
    target.tvErrHint = null;
    target.btComplete = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
