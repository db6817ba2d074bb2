/*
 * Attaches the views of an inflated layout to a DailyGlucoseFragment and sends clicks on the
 * date-select and curve-help views to its doClick method, then undoes this in unbind. The
 * constructor looks up each required view by id, casts it to its declared type and stores it in
 * the fragment's field. The two clickable views are also held here so unbind can remove their
 * listeners. unbind clears target before anything else, so calling it twice throws.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.MultiEventRecordProgressView;

public class DailyGlucoseFragment_ViewBinding implements Unbinder {
  private DailyGlucoseFragment target;

  /**
   * Kept only for unbind to clear its click listener. The same applies to the field below.
   */
  private View view7f09028b;

  private View view7f0903d8;

  public DailyGlucoseFragment_ViewBinding(final DailyGlucoseFragment target, View source) {
    this.target = target;

    View view;
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    // DailyGlucoseFragment1 binds multiEvent too; DailyGlucoseFragment2 has no such field.
    target.multiEvent = Utils.findRequiredViewAsType(source, R.id.multiEvent, "field 'multiEvent'", MultiEventRecordProgressView.class);
    target.rcViewEventRecord = Utils.findRequiredViewAsType(source, R.id.rcViewEventRecord, "field 'rcViewEventRecord'", RecyclerView.class);
    target.cViewEventRecord = Utils.findRequiredViewAsType(source, R.id.cViewEventRecord, "field 'cViewEventRecord'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlDateSelect, "method 'doClick'");
    view7f09028b = view;
    // The listener captures target, so the view refers to the fragment until unbind clears the
    // listener. Rapid repeat taps reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelpCurve, "method 'doClick'");
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyGlucoseFragment target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartSingle = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvMonth = null;
    // Cleared here because the constructor binds it.
    target.multiEvent = null;
    target.rcViewEventRecord = null;
    target.cViewEventRecord = null;

    // Clearing the listeners releases the views' references to the fragment held by the anonymous
    // listeners.
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
