/*
 * Attaches the views of an inflated layout to a DailyGlucoseFragment2 and sends clicks on three of
 * them to its doClick method, then undoes all of this in unbind. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's field. The date-select, curve-help
 * and help-icon views are kept in this object's own fields so unbind can detach their listeners.
 * unbind clears target first, so a second call throws instead of running twice.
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

public class DailyGlucoseFragment2_ViewBinding implements Unbinder {
  private DailyGlucoseFragment2 target;

  /**
   * Each of the three view fields below exists only so unbind can remove that view's click
   * listener.
   */
  private View view7f09028b;

  private View view7f0903d8;

  /**
   * The help icon, whose click opens the explanatory bottom sheet in the fragment's doClick.
   */
  private View view7f090174;

  public DailyGlucoseFragment2_ViewBinding(final DailyGlucoseFragment2 target, View source) {
    this.target = target;

    View view;
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.rcViewEventRecord = Utils.findRequiredViewAsType(source, R.id.rcViewEventRecord, "field 'rcViewEventRecord'", RecyclerView.class);
    target.cViewEventRecord = Utils.findRequiredViewAsType(source, R.id.cViewEventRecord, "field 'cViewEventRecord'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rlDateSelect, "method 'doClick'");
    view7f09028b = view;
    // The anonymous listener captures target. The debouncing base class lets rapid repeat taps
    // reach doClick only once.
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
    // Unlike the other two binding classes here, this one also wires iv_help, matching the three
    // ids in the fragment's @OnClick.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyGlucoseFragment2 target = this.target;
    // Once target has been cleared, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartSingle = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.rcViewEventRecord = null;
    target.cViewEventRecord = null;

    // Detaching the listeners removes the views' references to the fragment captured by the
    // anonymous listeners.
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
  }
}
