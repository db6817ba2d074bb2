/*
 * Connects GuidePage2Activity's two buttons to its doClick handler. The constructor looks up each
 * button in the source view and installs a debouncing click listener that forwards the clicked
 * view. unbind removes those listeners and drops every reference.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class GuidePage2Activity_ViewBinding implements Unbinder {
  private GuidePage2Activity target;

  private View btScanQrCodeView;

  private View btConnectionCodeView;

  public GuidePage2Activity_ViewBinding(GuidePage2Activity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePage2Activity_ViewBinding(final GuidePage2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btScanQrCode, "method 'doClick'");
    btScanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConnectionCode, "method 'doClick'");
    btConnectionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind call fails instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btScanQrCodeView.setOnClickListener(null);
    btScanQrCodeView = null;
    btConnectionCodeView.setOnClickListener(null);
    btConnectionCodeView = null;
  }
}
