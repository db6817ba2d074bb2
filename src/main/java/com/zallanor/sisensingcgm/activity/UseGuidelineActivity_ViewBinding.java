/*
 * Binds UseGuidelineActivity's back text, title, PDF view and page counter with ButterKnife, and
 * routes back-text clicks to doClick. The back text is both a field and a click source, so it is
 * found once and then cast. Only that view is kept, so unbind can detach its listener.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zallanor.sisensingcgm.R;

public class UseGuidelineActivity_ViewBinding implements Unbinder {
  private UseGuidelineActivity target;

  private View tvLoginBackView;

  @UiThread
  public UseGuidelineActivity_ViewBinding(UseGuidelineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseGuidelineActivity_ViewBinding(final UseGuidelineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops rapid repeat taps before it forwards the click to the
    // activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
  }

  /**
   * Clears all four activity fields and the back listener. A second call throws, because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UseGuidelineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.pdfView = null;
    target.tv_tab_et = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
