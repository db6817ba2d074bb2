/*
 * Connects a MedicinePlanActivity to the views of its layout. The constructor looks up each
 * required id, stores the view in the activity's field, and routes clicks on the back text and the
 * add button through debouncing listeners to doClick. unbind clears the fields and listeners, and
 * a second call throws.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class MedicinePlanActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  private MedicinePlanActivity target;

  private View tvLoginBackView;

  /**
   * The add button has no field in the activity and is held only so unbind can detach its
   * listener.
   */
  private View btAddMedicinePlanView;

  public MedicinePlanActivity_ViewBinding(MedicinePlanActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicinePlanActivity_ViewBinding(final MedicinePlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rcViewMedicine = Utils.findRequiredViewAsType(source, R.id.rcViewMedicine, "field 'rcViewMedicine'", RecyclerView.class);
    // Looked up only for its click, so a missing id fails with a message that names just doClick.
    view = Utils.findRequiredView(source, R.id.btAddMedicinePlan, "method 'doClick'");
    btAddMedicinePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicinePlanActivity target = this.target;
    // Throws when the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.rcViewMedicine = null;

    // The anonymous listeners capture the activity, so they are removed as well as the field
    // references.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btAddMedicinePlanView.setOnClickListener(null);
    btAddMedicinePlanView = null;
  }
}
