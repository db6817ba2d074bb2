/*
 * Connects the nineteen view fields of a LineChartAdapter view holder to views found by id in an
 * inflated card, and releases them. Each lookup casts to the field's declared type: text and image
 * views, layouts, MPAndroidChart line and pie charts, and the app's MultiProgressView widget. The
 * constructor fills every field, and unbind clears them all once.
 */
package com.zallanor.sisensingcgm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.MultiProgressView;

public class LineChartAdapter$LineChartViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private LineChartAdapter.LineChartViewHolder target;

  public LineChartAdapter$LineChartViewHolder_ViewBinding(
      LineChartAdapter.LineChartViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id in the source view with a view of the given class. The quoted
    // text names the field in the error raised when the lookup fails.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
    target.tvMage = Utils.findRequiredViewAsType(source, R.id.tvMage, "field 'tvMage'", TextView.class);
    target.tvModd = Utils.findRequiredViewAsType(source, R.id.tvModd, "field 'tvModd'", TextView.class);
    target.iv_scale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'iv_scale'", ImageView.class);
    // The layout must declare these ids with the chart classes themselves, since the result is
    // cast to LineChart and PieChart.
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The cast is to RelativeLayout and LinearLayout, so changing these containers in the layout
    // means changing the field types too.
    target.rlArrow = Utils.findRequiredViewAsType(source, R.id.rlArrow, "field 'rlArrow'", RelativeLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.tvDietName = Utils.findRequiredViewAsType(source, R.id.tvDietName, "field 'tvDietName'", TextView.class);
    // The four MultiProgressView ids must hold instances of that widget class.
    target.mpViewDiet = Utils.findRequiredViewAsType(source, R.id.mpViewDiet, "field 'mpViewDiet'", MultiProgressView.class);
    target.tvDragName = Utils.findRequiredViewAsType(source, R.id.tvDragName, "field 'tvDragName'", TextView.class);
    target.mpViewDrag = Utils.findRequiredViewAsType(source, R.id.mpViewDrag, "field 'mpViewDrag'", MultiProgressView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tvSportName, "field 'tvSportName'", TextView.class);
    target.mpViewSport = Utils.findRequiredViewAsType(source, R.id.mpViewSport, "field 'mpViewSport'", MultiProgressView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tvOtherName, "field 'tvOtherName'", TextView.class);
    target.mpViewOther = Utils.findRequiredViewAsType(source, R.id.mpViewOther, "field 'mpViewOther'", MultiProgressView.class);
  }

  @Override
  public void unbind() {
    LineChartAdapter.LineChartViewHolder target = this.target;
    // A repeated unbind fails here; the local copy keeps the holder reachable while its fields are
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the card's views once the binding is
    // released.
    target.tvDate = null;
    target.tvAvg = null;
    target.tvMage = null;
    target.tvModd = null;
    target.iv_scale = null;
    target.lineChartSingle = null;
    target.pieChart = null;
    target.tvMore = null;
    target.ivArrow = null;
    target.rlArrow = null;
    target.llMore = null;
    target.tvDietName = null;
    target.mpViewDiet = null;
    target.tvDragName = null;
    target.mpViewDrag = null;
    target.tvSportName = null;
    target.mpViewSport = null;
    target.tvOtherName = null;
    target.mpViewOther = null;
  }
}
