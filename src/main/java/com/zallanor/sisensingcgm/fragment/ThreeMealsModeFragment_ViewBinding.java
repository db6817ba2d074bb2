/*
 * Binds a ThreeMealsModeFragment to its inflated view. The constructor assigns the three meal
 * charts, then looks up the three title views and gives them one shared debounced listener. unbind
 * nulls the charts and detaches and drops every title view.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for ThreeMealsModeFragment: assigns the three meal charts and routes their
 * titles' clicks to doClick.
 */
public class ThreeMealsModeFragment_ViewBinding implements Unbinder {
  private ThreeMealsModeFragment target;

  /**
   * Slot i holds the view for ids[i] in the constructor: breakfast, lunch, dinner.
   */
  private final View[] titleViews = new View[3];

  public ThreeMealsModeFragment_ViewBinding(final ThreeMealsModeFragment target, View source) {
    this.target = target;

    target.lineChartBreakfast = Utils.findRequiredViewAsType(source, R.id.lineChartBreakfast, "field 'lineChartBreakfast'", LineChart.class);
    target.lineChartLunch = Utils.findRequiredViewAsType(source, R.id.lineChartLunch, "field 'lineChartLunch'", LineChart.class);
    target.lineChartDinner = Utils.findRequiredViewAsType(source, R.id.lineChartDinner, "field 'lineChartDinner'", LineChart.class);
    // One listener serves all three titles. The fragment's doClick tells them apart by view id, so
    // the order of the ids does not change which chart opens.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    };
    // Every id must be present in the layout, or findRequiredView fails naming doClick.
    int[] ids = {R.id.tvBreakfast, R.id.tvLunch, R.id.tvDinner};
    for (int i = 0; i < ids.length; i++) {
      titleViews[i] = Utils.findRequiredView(source, ids[i], "method 'doClick'");
      titleViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    ThreeMealsModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartBreakfast = null;
    target.lineChartLunch = null;
    target.lineChartDinner = null;

    // Walks every slot filled in the constructor, so no title view keeps a listener that captures
    // the fragment.
    for (int i = 0; i < titleViews.length; i++) {
      titleViews[i].setOnClickListener(null);
      titleViews[i] = null;
    }
  }
}
