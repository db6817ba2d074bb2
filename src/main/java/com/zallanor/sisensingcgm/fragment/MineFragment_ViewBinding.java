/*
 * Binds MineFragment's five profile views from the root view and attaches one debouncing click
 * listener per entry view, each forwarding to the fragment's single onClick, which tells the
 * entries apart by view id. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind nulls the target first, so a repeated call throws IllegalStateException.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable entry; these hold the views only for unbind, and nothing else in this
   * class reads them.
   */
  private View tvEditView;

  private View notepadView;

  private View paramView;

  private View alarmView;

  private View helpView;

  private View aboutView;

  private View deviceView;

  private View exportView;

  private View careView;

  private View setView;

  /**
   * Runs on the UI thread with the fragment's inflated root; every listed id must be present, or
   * findRequiredView throws and binding stops part way.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvUsedDay = Utils.findRequiredViewAsType(source, R.id.tvUsedDay, "field 'tvUsedDay'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    View view;
    // All ten listeners are separate DebouncingOnClickListener instances sharing one target
    // method, so adding an entry means binding its view here, detaching it in unbind and adding a
    // case to MineFragment.onClick.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding order differs from the fragment's OnClick id list, which has no effect because
    // each listener stands alone.
    view = Utils.findRequiredView(source, R.id.rl_notepad, "method 'onClick'");
    notepadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_param, "method 'onClick'");
    paramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'onClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device, "method 'onClick'");
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_export, "method 'onClick'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care, "method 'onClick'");
    careView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment's views be released while the fragment object
    // itself lives on.
    target.civHead = null;
    target.tvAccount = null;
    target.tvAge = null;
    target.tvUsedDay = null;
    target.ivSex = null;

    // Each listener is removed before its reference is dropped, so a late click on a
    // still-attached view no longer reaches the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    notepadView.setOnClickListener(null);
    notepadView = null;
    paramView.setOnClickListener(null);
    paramView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    careView.setOnClickListener(null);
    careView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
