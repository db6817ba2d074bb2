/*
 * Finds AddBaseRateDetailActivity's three view fields under a root view and sends clicks on the
 * back button and on Save through one debouncing listener to doClick. unbind clears the fields and
 * the listeners and may run only once.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for AddBaseRateDetailActivity: assigns its fields and routes the back
 * button and Save to doClick.
 */
public class AddBaseRateDetailActivity_ViewBinding implements Unbinder {
  private AddBaseRateDetailActivity target;

  private View tvLoginBackView;

  private View btSaveView;

  public AddBaseRateDetailActivity_ViewBinding(AddBaseRateDetailActivity target) {
    // The window's decor view is the root, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddBaseRateDetailActivity_ViewBinding(final AddBaseRateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Both click targets share this listener; doClick switches on the view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    };
    // The back view is both a field and a click target, so it is found once and then cast; a
    // missing id or a view of the wrong class throws.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(listener);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcViewBaseRate = Utils.findRequiredViewAsType(source, R.id.rcViewBaseRate, "field 'rcViewBaseRate'", RecyclerView.class);
    // Save is only a click target, so its view is kept in this class for unbind and not in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btSave, "method 'doClick'");
    btSaveView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    AddBaseRateDetailActivity target = this.target;
    // target was set to null by the first call, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcViewBaseRate = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
