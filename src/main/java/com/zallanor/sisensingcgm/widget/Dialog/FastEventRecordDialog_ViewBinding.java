/*
 * Connects FastEventRecordDialog's five annotated view fields and its onClick method to views in
 * the dialog's layout, and undoes that on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content view must already be set. Each required lookup fails if its
 * id is absent from the layout. Each of the three buttons gets a debouncing listener that forwards
 * to target.onClick, and the button views are kept in fields so unbind can detach them.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class FastEventRecordDialog_ViewBinding implements Unbinder {
  private FastEventRecordDialog target;

  private View btCompleteView;

  private View btDetailRecordView;

  private View ivCloseView;

  public FastEventRecordDialog_ViewBinding(FastEventRecordDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, which is why bind must
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FastEventRecordDialog_ViewBinding(final FastEventRecordDialog target, View source) {
    this.target = target;

    View view;
    target.ivRecordEvent = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent, "field 'ivRecordEvent'", ImageView.class);
    target.ivRecordEvent1 = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent1, "field 'ivRecordEvent1'", ImageView.class);
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tvRecordName, "field 'tvRecordName'", TextView.class);
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tvRecordDate, "field 'tvRecordDate'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    // The description string only appears in the exception raised when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.btComplete, "method 'onClick'");
    btCompleteView = view;
    // A debouncing listener lets a quick double tap reach onClick once, so Complete does not
    // insert and upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btDetailRecord, "method 'onClick'");
    btDetailRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FastEventRecordDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordEvent = null;
    target.ivRecordEvent1 = null;
    target.tvRecordName = null;
    target.tvRecordDate = null;
    target.tvRecordTime = null;

    // Removing the listeners drops the views' references to the dialog; the fields are then
    // nulled.
    btCompleteView.setOnClickListener(null);
    btCompleteView = null;
    btDetailRecordView.setOnClickListener(null);
    btDetailRecordView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
