/*
 * Binds ReviewGlucoseAlarmActivity's RadioGroup, no-data text and RecyclerView to its fields, and
 * routes clicks on the back view, alarm icon and alarm text to its doClick. Each clickable view is
 * kept in a field so that unbind can remove its listener. unbind nulls the target's bound fields
 * and its own references, and a second call throws IllegalStateException because the target is
 * already cleared.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class ReviewGlucoseAlarmActivity_ViewBinding implements Unbinder {
  private ReviewGlucoseAlarmActivity target;

  private View viewLoginBack;

  private View viewAlarmIcon;

  private View viewAlarmText;

  public ReviewGlucoseAlarmActivity_ViewBinding(ReviewGlucoseAlarmActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewGlucoseAlarmActivity_ViewBinding(ReviewGlucoseAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    viewLoginBack = view;
    // DebouncingOnClickListener ignores clicks that come in before its re-enable task runs on the
    // main thread, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarm, "method 'doClick'");
    viewAlarmIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlarm, "method 'doClick'");
    viewAlarmText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewGlucoseAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_alarm = null;
    target.tvNoData = null;
    target.rcView = null;

    // Removing each listener drops its reference to the cleared target before the view field is
    // nulled.
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewAlarmIcon.setOnClickListener(null);
    viewAlarmIcon = null;
    viewAlarmText.setOnClickListener(null);
    viewAlarmText = null;
  }
}
