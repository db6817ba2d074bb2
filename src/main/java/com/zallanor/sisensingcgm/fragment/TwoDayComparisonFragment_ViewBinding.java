/*
 * Connects the fragment's annotated view fields to the views in its inflated layout. The
 * constructor finds each view by id, checks it against the declared type and stores it in the
 * fragment's field. unbind releases those references when the fragment's views go away.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zallanor.sisensingcgm.R;

public class TwoDayComparisonFragment_ViewBinding implements Unbinder {
  private TwoDayComparisonFragment target;

  /**
   * The views must all be present in source with matching types: Utils.findRequiredViewAsType
   * fails on a missing or wrongly typed view, and the field name in the message identifies which
   * one.
   */
  public TwoDayComparisonFragment_ViewBinding(TwoDayComparisonFragment target, View source) {
    this.target = target;

    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", TextView.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tvUnit3, "field 'tvUnit3'", TextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", TextView.class);
    target.tvUnit4 = Utils.findRequiredViewAsType(source, R.id.tvUnit4, "field 'tvUnit4'", TextView.class);
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tvValue5, "field 'tvValue5'", TextView.class);
    target.tvUnit5 = Utils.findRequiredViewAsType(source, R.id.tvUnit5, "field 'tvUnit5'", TextView.class);
    target.tvValue6 = Utils.findRequiredViewAsType(source, R.id.tvValue6, "field 'tvValue6'", TextView.class);
    target.tvUnit6 = Utils.findRequiredViewAsType(source, R.id.tvUnit6, "field 'tvUnit6'", TextView.class);
    target.tvDayPre = Utils.findRequiredViewAsType(source, R.id.tvDayPre, "field 'tvDayPre'", TextView.class);
    target.tvDayPre1 = Utils.findRequiredViewAsType(source, R.id.tvDayPre1, "field 'tvDayPre1'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.pieChart1 = Utils.findRequiredViewAsType(source, R.id.pieChart1, "field 'pieChart1'", PieChart.class);
    target.lineChartTwo = Utils.findRequiredViewAsType(source, R.id.lineChartTwo, "field 'lineChartTwo'", LineChart.class);
    target.rcvEvent = Utils.findRequiredViewAsType(source, R.id.rcvEvent, "field 'rcvEvent'", RecyclerView.class);
  }

  /**
   * Works only once per binding. target is cleared first, so a second call finds null and throws
   * IllegalStateException. Setting each view field to null drops the fragment's references to the
   * old views.
   */
  @Override
  public void unbind() {
    TwoDayComparisonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue1 = null;
    target.tvUnit1 = null;
    target.tvValue2 = null;
    target.tvUnit2 = null;
    target.tvValue3 = null;
    target.tvUnit3 = null;
    target.tvValue4 = null;
    target.tvUnit4 = null;
    target.tvValue5 = null;
    target.tvUnit5 = null;
    target.tvValue6 = null;
    target.tvUnit6 = null;
    target.tvDayPre = null;
    target.tvDayPre1 = null;
    target.pieChart = null;
    target.pieChart1 = null;
    target.lineChartTwo = null;
    target.rcvEvent = null;
  }
}
