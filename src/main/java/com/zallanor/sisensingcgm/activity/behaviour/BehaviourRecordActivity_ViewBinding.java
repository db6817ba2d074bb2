/*
 * Connects BehaviourRecordActivity to its layout. It looks up the back text and the title, and
 * attaches a debouncing click listener to the back control and to each of the eight behaviour
 * rows, each one forwarding to target.doClick. Each clicked view is kept in its own field so that
 * unbind can detach every listener and drop every reference to the activity's views.
 */
package com.zallanor.sisensingcgm.activity.behaviour;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class BehaviourRecordActivity_ViewBinding implements Unbinder {
  private BehaviourRecordActivity target;

  /**
   * There is one field per clickable view, held only so that unbind can remove that view's
   * listener later.
   */
  private View view7f0a0155;

  private View view7f0a00a0;

  private View view7f0a0097;

  private View view7f0a008d;

  private View view7f0a0092;

  private View view7f0a0091;

  private View view7f0a00a2;

  private View view7f0a00af;

  private View view7f0a009f;

  /**
   * Searches the whole decor view, so the ids can sit anywhere in the activity's window.
   */
  public BehaviourRecordActivity_ViewBinding(BehaviourRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BehaviourRecordActivity_ViewBinding(final BehaviourRecordActivity target, View source) {
    this.target = target;

    View view;
    // tv_loginBack is both a field and a click target, so it is found once as a plain View and
    // then cast; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f0a0155 = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a second click that arrives
    // while any click is still being handled is dropped; a fast double tap on a row opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The rows only take clicks, and the activity keeps no field for them, but findRequiredView
    // still throws if any of their ids is missing.
    view = Utils.findRequiredView(source, R.id.rlDiet, "method 'doClick'");
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSport, "method 'doClick'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedication, "method 'doClick'");
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInsulin, "method 'doClick'");
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBg, "method 'doClick'");
    view7f0a0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSleep, "method 'doClick'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBodyState, "method 'doClick'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEventRecord, "method 'doClick'");
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BehaviourRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;

    view7f0a0155.setOnClickListener(null);
    view7f0a0155 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
  }
}
