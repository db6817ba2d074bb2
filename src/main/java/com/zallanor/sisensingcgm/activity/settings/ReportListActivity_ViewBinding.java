/*
 * Connects ReportListActivity's fields to views found by id in a root view and sends clicks on the
 * back text and the export button to the activity's doClick. Both click handlers use ButterKnife's
 * debouncing listener, which drops rapid repeat taps. unbind may run once: it clears the fields
 * and removes both listeners, and a second call throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class ReportListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private ReportListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View tvLoginBackView;
  private View btReportView;

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target) {
    // Uses the window's decor view as root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the layout lacks the id, so a renamed
    // id shows up as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcViewReport = Utils.findRequiredViewAsType(source, R.id.rcViewReport, "field 'rcViewReport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btReport, "field 'btReport' and method 'doClick'");
    target.btReport = Utils.castView(view, R.id.btReport, "field 'btReport'", TextView.class);
    btReportView = view;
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
    ReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcViewReport = null;
    target.btReport = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btReportView.setOnClickListener(null);
    btReportView = null;
  }
}
