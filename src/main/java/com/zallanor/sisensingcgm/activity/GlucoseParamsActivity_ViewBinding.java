/*
 * Binds the page's views by id and routes clicks on the back label and on the unit, calibration
 * and export rows to the activity's doClick. The four clickable views are kept in fields so unbind
 * can remove their listeners; tvTitle, tvUnit and llRoot are only looked up. A lookup fails if a
 * required view is missing or has the wrong type.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class GlucoseParamsActivity_ViewBinding implements Unbinder {

  private GlucoseParamsActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvLoginBackView;

  private View rlUnitView;

  private View rlCalibrationView;

  private View rlDataExportView;

  public GlucoseParamsActivity_ViewBinding(GlucoseParamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlucoseParamsActivity_ViewBinding(final GlucoseParamsActivity target, View source) {
    this.target = target;

    View view;
    // The back label is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // Each click the debouncing listener accepts is passed to target.doClick with the clicked
    // view, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // Rows that have no field are found only so a listener can be attached.
    view = Utils.findRequiredView(source, R.id.rlUnit, "method 'doClick'");
    rlUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCalibration, "method 'doClick'");
    rlCalibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDataExport, "method 'doClick'");
    rlDataExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GlucoseParamsActivity target = this.target;
    // unbind works only once: the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.llRoot = null;

    // Listeners are removed before the references are dropped, so no click reaches the activity
    // after unbinding.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlUnitView.setOnClickListener(null);
    rlUnitView = null;
    rlCalibrationView.setOnClickListener(null);
    rlCalibrationView = null;
    rlDataExportView.setOnClickListener(null);
    rlDataExportView = null;
  }
}
