/*
 * Binds QRCodeScanActivity's views by id into its fields and routes clicks on the back view to
 * doClick through a debouncing listener. unbind clears the fields and that listener, and throws on
 * a second call.
 */
package com.zallanor.sisensingcgm.activity.connectionCode;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zallanor.sisensingcgm.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  private View loginBackView;

  @UiThread
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // The activity's window decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    // Kept so unbind can remove the listener attached next.
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType looks up the view and casts it in one step, and fails if the view is
    // not a ZBarView.
    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbar_View, "field 'mZbarView'", ZBarView.class);
    target.tvQRCodeResult = Utils.findRequiredViewAsType(source, R.id.tvQRCodeResult, "field 'tvQRCodeResult'", TextView.class);
    target.tbtLight = Utils.findRequiredViewAsType(source, R.id.tbtLight, "field 'tbtLight'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // Once cleared, target is null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.mZbarView = null;
    target.tvQRCodeResult = null;
    target.tbtLight = null;

    // Removing the listener stops the back view from holding the activity after unbind.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
