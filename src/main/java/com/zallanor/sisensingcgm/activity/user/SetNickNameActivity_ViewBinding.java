/*
 * Looks up the views of a SetNickNameActivity by id, stores them in the activity's fields, and
 * routes clicks on the back label and the tab label to the activity's doClick. Each clickable view
 * is also kept in a field here, so unbind can detach its listener after the activity's own fields
 * have been cleared.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View tvLoginBackView;

  private View tvTabEtView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity layout
   * resolves.
   */
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which keeps a double tap from running doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et_to' and method 'doClick'");
    target.tv_tab_et_to = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et_to'", TextView.class);
    tvTabEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    SetNickNameActivity target = this.target;
    // target also serves as the bound flag: the first unbind nulls it, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et_to = null;
    target.etNickName = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    tvTabEtView.setOnClickListener(null);
    tvTabEtView = null;
  }
}
