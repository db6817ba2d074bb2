/*
 * Binds the two views of a TwoDayEventViewHolder by id and releases them again; unbind clears the
 * holder's fields so the row's views are no longer held through it.
 */
package com.zallanor.sisensingcgm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.TwoDayEventRecordProgressView;

public class TwoDayEventAdapter$TwoDayEventViewHolder_ViewBinding implements Unbinder {
  private TwoDayEventAdapter.TwoDayEventViewHolder target;

  @UiThread
  public TwoDayEventAdapter$TwoDayEventViewHolder_ViewBinding(final TwoDayEventAdapter.TwoDayEventViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no view with this id or the view
    // has another type.
    target.ivRecordEvent = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent, "field 'ivRecordEvent'", ImageView.class);
    target.twoDayRP = Utils.findRequiredViewAsType(source, R.id.twoDayRP, "field 'twoDayRP'", TwoDayEventRecordProgressView.class);
  }

  @Override
  public void unbind() {
    TwoDayEventAdapter.TwoDayEventViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordEvent = null;
    target.twoDayRP = null;
  }
}
