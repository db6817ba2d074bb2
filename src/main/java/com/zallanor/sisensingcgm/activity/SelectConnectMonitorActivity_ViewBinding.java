/*
 * Binds views and click handlers for SelectConnectMonitorActivity with ButterKnife. The
 * constructor looks up required views in the decor view, or in the given source, and writes them
 * into the activity's fields. It routes clicks on the back text and both connect buttons to the
 * activity's onClick through debouncing listeners. Those three views are kept here only so unbind
 * can detach their listeners.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class SelectConnectMonitorActivity_ViewBinding implements Unbinder {
  private SelectConnectMonitorActivity target;

  private View tvLoginBackView;
  private View btScanQrCodeView;
  private View btConnectionCodeView;

  @UiThread
  public SelectConnectMonitorActivity_ViewBinding(SelectConnectMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectConnectMonitorActivity_ViewBinding(final SelectConnectMonitorActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view serves as both the tvLoginBack field and a click source, so it is found once and
    // then cast. Its description string names both uses in the lookup error.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btScanQrCode, "method 'onClick'");
    btScanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConnectionCode, "method 'onClick'");
    btConnectionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and detaches all three listeners. A second call throws, because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectConnectMonitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLoginBack = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btScanQrCodeView.setOnClickListener(null);
    btScanQrCodeView = null;
    btConnectionCodeView.setOnClickListener(null);
    btConnectionCodeView = null;
  }
}
