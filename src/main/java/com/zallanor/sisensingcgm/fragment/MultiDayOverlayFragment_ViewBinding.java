/*
 * Wires a MultiDayOverlayFragment to its inflated view. The constructor fills the fragment's chart
 * and list fields from the source view and attaches a debounced listener to the title view. unbind
 * undoes each step, and it may run only once, after construction.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for MultiDayOverlayFragment: assigns the chart and the day list and routes
 * the title's click to doClick.
 */
public class MultiDayOverlayFragment_ViewBinding implements Unbinder {
  private MultiDayOverlayFragment target;

  /**
   * Kept only so that unbind can detach the listener it set.
   */
  private View tvMultiDayView;

  public MultiDayOverlayFragment_ViewBinding(final MultiDayOverlayFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an error that names the
    // field, so a layout mismatch shows up at bind time.
    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.lineChartMulti, "field 'lineChartMulti'", LineChart.class);
    target.rcViewDays = Utils.findRequiredViewAsType(source, R.id.rcViewDays, "field 'rcViewDays'", RecyclerView.class);
    tvMultiDayView = Utils.findRequiredView(source, R.id.tvMultiDay, "method 'doClick'");
    tvMultiDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiDayOverlayFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartMulti = null;
    target.rcViewDays = null;

    // The anonymous listener holds the fragment, so clearing it stops the title view from reaching
    // a fragment whose view is gone.
    tvMultiDayView.setOnClickListener(null);
    tvMultiDayView = null;
  }
}
