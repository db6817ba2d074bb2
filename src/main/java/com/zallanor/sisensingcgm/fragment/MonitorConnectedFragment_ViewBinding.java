/*
 * Connects a MonitorConnectedFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It also attaches debounced
 * click listeners to five views, and all of them forward to target.doClick. unbind reverses this
 * by nulling the fragment's view fields and detaching those listeners. It may run once per
 * binding.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

/**
 * Holds the bound fragment and each click-target view, so unbind can detach exactly the listeners
 * the constructor attached. Once unbind sets target to null, that null marks the binding as
 * already cleared.
 */
public class MonitorConnectedFragment_ViewBinding implements Unbinder {
  private MonitorConnectedFragment target;

  private View civHeadView;

  private View llBleStateView;

  private View ivHelpRealtimeGlucoseView;

  private View ivHelpCurveView;

  private View ivScaleView;

  public MonitorConnectedFragment_ViewBinding(final MonitorConnectedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field in the quoted description if the id is
    // missing from source or the view has another type. A layout change therefore fails here at
    // bind time rather than later as a null.
    target.tvGlucoseValue = Utils.findRequiredViewAsType(source, R.id.tv_glucose_value, "field 'tvGlucoseValue'", TextView.class);
    target.tvGlucoseUnit = Utils.findRequiredViewAsType(source, R.id.tv_glucose_unit, "field 'tvGlucoseUnit'", TextView.class);
    target.ivBleState = Utils.findRequiredViewAsType(source, R.id.ivBleState, "field 'ivBleState'", ImageView.class);
    target.tvBleState = Utils.findRequiredViewAsType(source, R.id.tvBleState, "field 'tvBleState'", TextView.class);
    // The chart field and its layout id have different names (mChart and char_view), so renaming
    // either one means editing this line.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.char_view, "field 'mChart'", LineChart.class);
    target.tvDownOrUp = Utils.findRequiredViewAsType(source, R.id.tvDownOrUp, "field 'tvDownOrUp'", TextView.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tvConclusion, "field 'tvConclusion'", TextView.class);
    target.tvMedicalAdvice = Utils.findRequiredViewAsType(source, R.id.tvMedicalAdvice, "field 'tvMedicalAdvice'", TextView.class);
    target.tvBgMax = Utils.findRequiredViewAsType(source, R.id.tvBgMax, "field 'tvBgMax'", TextView.class);
    target.tvBgMin = Utils.findRequiredViewAsType(source, R.id.tvBgMin, "field 'tvBgMin'", TextView.class);
    target.tvMaxWave = Utils.findRequiredViewAsType(source, R.id.tvBgMaxWave, "field 'tvMaxWave'", TextView.class);
    target.eventRecordPv = Utils.findRequiredViewAsType(source, R.id.eventRecordPv, "field 'eventRecordPv'", EventRecordProgressView.class);
    target.tvUsedDay = Utils.findRequiredViewAsType(source, R.id.tvUsedDay, "field 'tvUsedDay'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tvDeadline, "field 'tvDeadline'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    // civ_head is both a field and a click target. The raw view is found once, then cast for the
    // field and kept as civHeadView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'doClick'");
    target.civ_head = Utils.castView(view, R.id.civ_head, "field 'civ_head'", ImageView.class);
    civHeadView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // handled the first one, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tvUnit3, "field 'tvUnit3'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvUpdateNum = Utils.findRequiredViewAsType(source, R.id.tvUpdateNum, "field 'tvUpdateNum'", TextView.class);
    target.tvRecentTime = Utils.findRequiredViewAsType(source, R.id.tvRecentTime, "field 'tvRecentTime'", TextView.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rgTime, "field 'rgTime'", RadioGroup.class);
    target.rb3Hour = Utils.findRequiredViewAsType(source, R.id.rb3Hour, "field 'rb3Hour'", RadioButton.class);
    target.rb6Hour = Utils.findRequiredViewAsType(source, R.id.rb6Hour, "field 'rb6Hour'", RadioButton.class);
    target.rb12Hour = Utils.findRequiredViewAsType(source, R.id.rb12Hour, "field 'rb12Hour'", RadioButton.class);
    target.rb24Hour = Utils.findRequiredViewAsType(source, R.id.rb24Hour, "field 'rb24Hour'", RadioButton.class);
    target.flConfirmAlarm = Utils.findRequiredViewAsType(source, R.id.flConfirmAlarm, "field 'flConfirmAlarm'", FrameLayout.class);
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'tvAlarmName'", TextView.class);
    target.tvAlarmBgValue = Utils.findRequiredViewAsType(source, R.id.tvAlarmBgValue, "field 'tvAlarmBgValue'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tvAlarmTime, "field 'tvAlarmTime'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.btConfirm, "field 'btConfirm'", TextView.class);
    // The remaining four click targets have no field on the fragment and are kept here only so
    // unbind can remove their listeners. Like civ_head, they all call the same doClick, which has
    // to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.llBleState, "method 'doClick'");
    llBleStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelpRealtimeGlucose, "method 'doClick'");
    ivHelpRealtimeGlucoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelpCurve, "method 'doClick'");
    ivHelpCurveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScale, "method 'doClick'");
    ivScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before doing anything else. A second unbind
    // call then sees null and throws instead of running twice.
    MonitorConnectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from touching views of a destroyed layout and
    // lets those views be collected.
    target.tvGlucoseValue = null;
    target.tvGlucoseUnit = null;
    target.ivBleState = null;
    target.tvBleState = null;
    target.mChart = null;
    target.tvDownOrUp = null;
    target.tvConclusion = null;
    target.tvMedicalAdvice = null;
    target.tvBgMax = null;
    target.tvBgMin = null;
    target.tvMaxWave = null;
    target.eventRecordPv = null;
    target.tvUsedDay = null;
    target.tvDeadline = null;
    target.tvUpdateTime = null;
    target.rcView = null;
    target.civ_head = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.tvUnit3 = null;
    target.rlContent = null;
    target.tvUpdateNum = null;
    target.tvRecentTime = null;
    target.rgTime = null;
    target.rb3Hour = null;
    target.rb6Hour = null;
    target.rb12Hour = null;
    target.rb24Hour = null;
    target.flConfirmAlarm = null;
    target.tvAlarmName = null;
    target.tvAlarmBgValue = null;
    target.tvAlarmTime = null;
    target.btConfirm = null;

    // Detaching the listeners removes, from views that may outlive the fragment, the anonymous
    // classes that still hold a reference to it.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    llBleStateView.setOnClickListener(null);
    llBleStateView = null;
    ivHelpRealtimeGlucoseView.setOnClickListener(null);
    ivHelpRealtimeGlucoseView = null;
    ivHelpCurveView.setOnClickListener(null);
    ivHelpCurveView = null;
    ivScaleView.setOnClickListener(null);
    ivScaleView = null;
  }
}
