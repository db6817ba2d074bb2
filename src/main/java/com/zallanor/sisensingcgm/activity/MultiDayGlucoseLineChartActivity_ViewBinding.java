/*
 * Binds the three views that MultiDayGlucoseLineChartActivity reads to its fields, looking them up
 * in the decor view unless another root is given. findRequiredViewAsType throws if an id is
 * missing or has another type. unbind clears the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;

public class MultiDayGlucoseLineChartActivity_ViewBinding implements Unbinder {
  private MultiDayGlucoseLineChartActivity target;

  public MultiDayGlucoseLineChartActivity_ViewBinding(MultiDayGlucoseLineChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiDayGlucoseLineChartActivity_ViewBinding(MultiDayGlucoseLineChartActivity target,
      View source) {
    this.target = target;

    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.char_multi_day, "field 'lineChartMulti'", LineChart.class);
    target.tv_loginBack = Utils.findRequiredViewAsType(source, R.id.tv_loginBack, "field 'tv_loginBack'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiDayGlucoseLineChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartMulti = null;
    target.tv_loginBack = null;
    target.tv_title = null;
  }
}
