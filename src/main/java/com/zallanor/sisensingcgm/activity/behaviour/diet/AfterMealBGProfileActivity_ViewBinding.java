/*
 * Connects AfterMealBGProfileActivity's four fields to views in its layout and sends clicks on
 * back, save, tvReduce and tvAdd to the activity's doClick. unbind clears the fields and the
 * listeners, and it can run only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AfterMealBGProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that makes a second unbind throw.
   */
  private AfterMealBGProfileActivity target;

  private View view7f090075;

  private View view7f09048f;

  private View view7f090430;

  private View view7f090374;

  public AfterMealBGProfileActivity_ViewBinding(AfterMealBGProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing from the source view or, for the field
   * bindings, when the view has the wrong type.
   */
  public AfterMealBGProfileActivity_ViewBinding(final AfterMealBGProfileActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tvReduce and tvAdd only get listeners and have no activity fields, so the view fields here
    // are what let unbind detach them.
    view = Utils.findRequiredView(source, R.id.tvReduce, "method 'doClick'");
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'doClick'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AfterMealBGProfileActivity target = this.target;
    // target is read and cleared first, so a repeated call fails before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btSave = null;

    // Listeners are removed so these views no longer call into the activity once it has been
    // unbound.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
