/*
 * The constructor looks up each bound view in source, casts it into the activity's field and gives
 * the four clickable views one shared listener that forwards to doClick. It keeps those four views
 * so unbind can detach their listeners. unbind then clears the activity's fields and the
 * listeners; it may run only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for AddSportDetailActivity: assigns its fields and routes the back button,
 * the two time rows and Save to doClick.
 */
public class AddSportDetailActivity_ViewBinding implements Unbinder {
  private AddSportDetailActivity target;

  private View tvLoginBackView;

  private View rlStartTimeView;

  private View rlEndTimeView;

  private View btSaveView;

  public AddSportDetailActivity_ViewBinding(AddSportDetailActivity target) {
    // Uses the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddSportDetailActivity_ViewBinding(final AddSportDetailActivity target, View source) {
    this.target = target;

    View view;
    // Shared by all four views. Butter Knife's debouncing ignores a quick repeat click, so a
    // double tap on Save is handled once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    };
    // findRequiredView throws when the id is missing, using this description in the error message.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(listener);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tvSportName, "field 'tvSportName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.rcViewSport = Utils.findRequiredViewAsType(source, R.id.rcViewSport, "field 'rcViewSport'", RecyclerView.class);
    // The time rows have no field in the activity; they are kept here only so unbind can remove
    // their listener.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'doClick'");
    rlStartTimeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'doClick'");
    rlEndTimeView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    AddSportDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvSportName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rcViewSport = null;
    target.btSave = null;

    // Removing the listeners drops the views' references to the activity through the listener.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
