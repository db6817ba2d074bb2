/*
 * Finds AlarmSetActivity's five view fields under a root view and sends clicks on the back button
 * and the two limit rows through one debouncing listener to doClick. unbind undoes all of this and
 * may run only once.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

/**
 * Butter Knife binding for AlarmSetActivity: assigns its fields and routes the back button and the
 * two limit rows to doClick.
 */
public class AlarmSetActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private AlarmSetActivity target;

  private View tvLoginBackView;

  /**
   * The two limit rows have no field in the activity; they are kept here only so unbind can detach
   * their listener.
   */
  private View rlHighValueView;

  private View rlLowValueView;

  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    // The window's decor view is the root, so the layout must already be set; otherwise each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // All three views share this one listener instance; doClick tells them apart by view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    };
    // The back view is both a field and a click target, so it is found once and then cast. A
    // missing id or a view of the wrong class throws, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(listener);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgAlarmWay = Utils.findRequiredViewAsType(source, R.id.rgAlarmWay, "field 'rgAlarmWay'", RadioGroup.class);
    target.tvHighValue = Utils.findRequiredViewAsType(source, R.id.tvHighValue, "field 'tvHighValue'", TextView.class);
    target.tvLowValue = Utils.findRequiredViewAsType(source, R.id.tvLowValue, "field 'tvLowValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHighValue, "method 'doClick'");
    rlHighValueView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rlLowValue, "method 'doClick'");
    rlLowValueView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    AlarmSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This field is cleared first, and that is what makes a second call throw.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rgAlarmWay = null;
    target.tvHighValue = null;
    target.tvLowValue = null;

    // The listeners capture the final target, so detaching them drops their last reference to the
    // activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlHighValueView.setOnClickListener(null);
    rlHighValueView = null;
    rlLowValueView.setOnClickListener(null);
    rlLowValueView = null;
  }
}
