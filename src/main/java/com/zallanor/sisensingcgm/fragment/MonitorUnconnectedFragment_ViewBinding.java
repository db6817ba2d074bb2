/*
 * Binds MonitorUnconnectedFragment to its layout. The constructor looks up three required views by
 * id into the fragment's fields and attaches debounced click listeners to llBleState and ivScale,
 * both of which call target.onClick. unbind, allowed once, clears the fields and detaches both
 * listeners.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class MonitorUnconnectedFragment_ViewBinding implements Unbinder {
  private MonitorUnconnectedFragment target;

  private View llBleStateView;

  private View ivScaleView;

  public MonitorUnconnectedFragment_ViewBinding(final MonitorUnconnectedFragment target,
      View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.tvBleState = Utils.findRequiredViewAsType(source, R.id.tvBleState, "field 'tvBleState'", TextView.class);
    View view;
    // The two click views have no fragment field and are kept only so unbind can remove their
    // listeners. A missing id throws at bind time.
    view = Utils.findRequiredView(source, R.id.llBleState, "method 'onClick'");
    llBleStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScale, "method 'onClick'");
    ivScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorUnconnectedFragment target = this.target;
    // Clearing target before the rest makes a second unbind fail with this message instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.rcView = null;
    target.tvBleState = null;

    llBleStateView.setOnClickListener(null);
    llBleStateView = null;
    ivScaleView.setOnClickListener(null);
    ivScaleView = null;
  }
}
