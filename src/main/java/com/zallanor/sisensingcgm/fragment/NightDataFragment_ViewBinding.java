/*
 * Connects a NightDataFragment to its inflated view. The constructor assigns the night chart and
 * gives the title view a debounced click listener that calls the fragment's doClick. unbind clears
 * both, and a second call throws.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for NightDataFragment: assigns the chart and routes the title's click to
 * doClick.
 */
public class NightDataFragment_ViewBinding implements Unbinder {
  private NightDataFragment target;

  /**
   * Held so unbind can remove the listener, which captures the fragment.
   */
  private View tvNightView;

  public NightDataFragment_ViewBinding(final NightDataFragment target, View source) {
    this.target = target;

    target.lineChartNight = Utils.findRequiredViewAsType(source, R.id.lineChartNight, "field 'lineChartNight'", LineChart.class);
    tvNightView = Utils.findRequiredView(source, R.id.tvNight, "method 'doClick'");
    // The debounced listener ignores a click that follows another too closely, so a double tap
    // opens the full-screen chart once.
    tvNightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NightDataFragment target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartNight = null;

    tvNightView.setOnClickListener(null);
    tvNightView = null;
  }
}
