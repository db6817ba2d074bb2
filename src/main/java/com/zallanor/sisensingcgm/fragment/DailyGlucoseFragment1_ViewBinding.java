/*
 * Attaches the views of an inflated layout to a DailyGlucoseFragment1 and sends clicks on two of
 * them to its doClick method, then undoes all of this in unbind. The constructor looks up each
 * required view by id, casts it to the declared type and stores it in the matching fragment field.
 * The two clickable views are also kept in this object's own fields, because unbind needs them to
 * detach their listeners. unbind may run only once: it clears target first, so a second call
 * throws.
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

public class DailyGlucoseFragment1_ViewBinding implements Unbinder {
  private DailyGlucoseFragment1 target;

  /**
   * Kept only so unbind can remove the listener from the date-select view.
   */
  private View view7f09028b;

  private View view7f0903d8;

  public DailyGlucoseFragment1_ViewBinding(final DailyGlucoseFragment1 target, View source) {
    this.target = target;

    View view;
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.rcViewEventRecord = Utils.findRequiredViewAsType(source, R.id.rcViewEventRecord, "field 'rcViewEventRecord'", RecyclerView.class);
    target.cViewEventRecord = Utils.findRequiredViewAsType(source, R.id.cViewEventRecord, "field 'cViewEventRecord'", CardView.class);
    target.multiEvent = Utils.findRequiredViewAsType(source, R.id.multiEvent, "field 'multiEvent'", MultiEventRecordProgressView.class);
    view = Utils.findRequiredView(source, R.id.rlDateSelect, "method 'doClick'");
    view7f09028b = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears the listener. The debouncing base class lets rapid repeat taps reach doClick
    // only once.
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
    DailyGlucoseFragment1 target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartSingle = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.rcViewEventRecord = null;
    target.cViewEventRecord = null;
    target.multiEvent = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners hold.
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
