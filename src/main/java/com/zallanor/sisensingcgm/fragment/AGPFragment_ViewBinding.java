/*
 * Wires AGPFragment's views to its layout. The constructor looks up the chart, the health-index
 * radio group, its six radio buttons and the two HbA1c text views by id and stores them in the
 * fragment's fields. It also sends clicks on the help icon to the fragment's doClick. unbind
 * undoes all of this and may run only once.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;

public class AGPFragment_ViewBinding implements Unbinder {
  private AGPFragment target;

  /**
   * Holds the help icon so that unbind can detach its click listener later.
   */
  private View view7f090174;

  public AGPFragment_ViewBinding(final AGPFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if source has no view with that id or the view is not of the
    // given class; the quoted string names the field in that error.
    target.lineChartAgp = Utils.findRequiredViewAsType(source, R.id.lineChartAgp, "field 'lineChartAgp'", LineChart.class);
    target.rg_healthIndex = Utils.findRequiredViewAsType(source, R.id.rg_healthIndex, "field 'rg_healthIndex'", RadioGroup.class);
    target.rbGE = Utils.findRequiredViewAsType(source, R.id.rb_ge, "field 'rbGE'", RadioButton.class);
    target.rbIDR = Utils.findRequiredViewAsType(source, R.id.rb_idr, "field 'rbIDR'", RadioButton.class);
    target.rbIQR = Utils.findRequiredViewAsType(source, R.id.rb_iqr, "field 'rbIQR'", RadioButton.class);
    target.rbCM = Utils.findRequiredViewAsType(source, R.id.rb_cm, "field 'rbCM'", RadioButton.class);
    target.rbLBGR = Utils.findRequiredViewAsType(source, R.id.rb_lbgr, "field 'rbLBGR'", RadioButton.class);
    target.rbHBGR = Utils.findRequiredViewAsType(source, R.id.rb_hbgr, "field 'rbHBGR'", RadioButton.class);
    target.tvHbA1cReason = Utils.findRequiredViewAsType(source, R.id.tvHbA1cReason, "field 'tvHbA1cReason'", TextView.class);
    target.tvHbA1cAdvice = Utils.findRequiredViewAsType(source, R.id.tvHbA1cAdvice, "field 'tvHbA1cAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    view7f090174 = view;
    // The debouncing listener ignores a click that follows another too closely, so doClick does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AGPFragment target = this.target;
    // A null target marks bindings that were already released, so a second unbind fails at once
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartAgp = null;
    target.rg_healthIndex = null;
    target.rbGE = null;
    target.rbIDR = null;
    target.rbIQR = null;
    target.rbCM = null;
    target.rbLBGR = null;
    target.rbHBGR = null;
    target.tvHbA1cReason = null;
    target.tvHbA1cAdvice = null;

    // Removing the listener drops the view's reference back to the fragment through the anonymous
    // class.
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
  }
}
