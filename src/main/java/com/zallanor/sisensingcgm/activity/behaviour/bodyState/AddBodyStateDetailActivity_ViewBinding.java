/*
 * Binds AddBodyStateDetailActivity's eight view fields from its layout and attaches debouncing
 * click listeners to the back text, the save button, the time row and the state row, each
 * forwarding to target.doClick. unbind clears those fields and listeners and may be called only
 * once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.bodyState;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddBodyStateDetailActivity_ViewBinding implements Unbinder {
  private AddBodyStateDetailActivity target;

  private View view7f0a0155;

  private View view7f0a0087;

  private View view7f0a0097;

  private View view7f0a0094;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  public AddBodyStateDetailActivity_ViewBinding(AddBodyStateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBodyStateDetailActivity_ViewBinding(final AddBodyStateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once and then cast with castView,
    // which throws if the type differs; btSave below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f0a0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Display-only views are looked up with findRequiredViewAsType, which throws with the quoted
    // description if the id is missing or the type is wrong.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBodyState = Utils.findRequiredViewAsType(source, R.id.tvBodyState, "field 'tvBodyState'", TextView.class);
    target.tvBodyTime = Utils.findRequiredViewAsType(source, R.id.tvBodyTime, "field 'tvBodyTime'", TextView.class);
    target.ivBodyImg = Utils.findRequiredViewAsType(source, R.id.ivBodyImg, "field 'ivBodyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // rlBodyTime and rlBodyState have no field in the activity; only the listener and the
    // reference kept here tie them to this binding.
    view = Utils.findRequiredView(source, R.id.rlBodyTime, "method 'doClick'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBodyState, "method 'doClick'");
    view7f0a0094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBodyStateDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvBodyState = null;
    target.tvBodyTime = null;
    target.ivBodyImg = null;
    target.btSave = null;

    // Removing each listener drops the views' references to this binding and to the activity it
    // points to.
    view7f0a0155.setOnClickListener(null);
    view7f0a0155 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
  }
}
