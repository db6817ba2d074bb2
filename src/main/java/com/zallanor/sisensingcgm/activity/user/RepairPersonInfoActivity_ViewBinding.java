/*
 * Connects a RepairPersonInfoActivity layout to the activity's fields and sends clicks from
 * twenty-two views to the activity's doClick. The constructor looks up each view by id under a
 * root view and casts it to the field's declared type. It also keeps a private reference to every
 * view that gets a click listener, so unbind can later detach that listener. unbind nulls the
 * activity's view fields and then detaches and drops the stored listeners. A second unbind call
 * throws, because the target reference is already cleared.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

/**
 * Keeps the activity and the click-source views between construction and unbind. A null target
 * means the bindings were already cleared.
 */
public class RepairPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind sets it to null. unbind's null check on it is what makes
   * a repeated unbind throw IllegalStateException instead of clearing the fields again.
   */
  private RepairPersonInfoActivity target;

  /**
   * Each View field in this group holds one view that got a click listener, so unbind can reset
   * its listener to null. Views that are only bound as fields have no entry here; the activity's
   * own field is their only reference.
   */
  private View view2131297423;

  private View view2131297435;

  private View view2131296905;

  private View view2131296966;

  private View view2131296937;

  private View view2131296922;

  private View view2131296952;

  private View view2131296903;

  private View view2131296947;

  private View view2131296917;

  private View view2131296969;

  private View view2131296957;

  private View view2131296893;

  private View view2131296918;

  private View view2131296972;

  private View view2131296970;

  private View view2131296898;

  private View view2131296931;

  private View view2131296910;

  private View view2131296885;

  private View view2131296945;

  private View view2131296944;

  /**
   * Uses the activity's window decor view as the root for every id lookup. The content view must
   * already be set, or the required lookups below fail.
   */
  public RepairPersonInfoActivity_ViewBinding(RepairPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and the message uses the given
   * description. castView and findRequiredViewAsType also throw if the view is not of the
   * requested class. So the layout must contain every id below with a compatible type, or
   * construction stops at the first mismatch.
   */
  public RepairPersonInfoActivity_ViewBinding(final RepairPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // tvLoginBack is both a field and a click source. It is found once, cast to TextView, written
    // to the activity, kept in a private field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches doClick once. Each listener in this class passes the clicked view on, so
    // doClick can switch on its id to tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target. Setting this.target to null in unbind therefore does not by itself stop
        // clicks.
        target.doClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no stored reference. unbind only
    // nulls the activity's field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et' and method 'doClick'");
    target.tv_tab_et = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvHeightCm = Utils.findRequiredViewAsType(source, R.id.tvHeightCm, "field 'tvHeightCm'", TextView.class);
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tvWeightKg, "field 'tvWeightKg'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvCourseOfDisease = Utils.findRequiredViewAsType(source, R.id.tvCourseOfDisease, "field 'tvCourseOfDisease'", TextView.class);
    target.tvTreatmentMethods = Utils.findRequiredViewAsType(source, R.id.tvTreatmentMethods, "field 'tvTreatmentMethods'", TextView.class);
    target.tvComplication = Utils.findRequiredViewAsType(source, R.id.tvComplication, "field 'tvComplication'", TextView.class);
    // etOtherDisease is the only EditText bound in this class. The other plain fields in this run
    // are TextView, apart from civ_head, which is an ImageView.
    target.etOtherDisease = Utils.findRequiredViewAsType(source, R.id.etOtherDisease, "field 'etOtherDisease'", EditText.class);
    target.tvBreakfastTime = Utils.findRequiredViewAsType(source, R.id.tvBreakfastTime, "field 'tvBreakfastTime'", TextView.class);
    target.tvLunchTime = Utils.findRequiredViewAsType(source, R.id.tvLunchTime, "field 'tvLunchTime'", TextView.class);
    target.tvDinnerTime = Utils.findRequiredViewAsType(source, R.id.tvDinnerTime, "field 'tvDinnerTime'", TextView.class);
    target.tvAddMealTime = Utils.findRequiredViewAsType(source, R.id.tvAddMealTime, "field 'tvAddMealTime'", TextView.class);
    target.tvNormalWakeupTime = Utils.findRequiredViewAsType(source, R.id.tvNormalWakeupTime, "field 'tvNormalWakeupTime'", TextView.class);
    target.tvNormalSleepTime = Utils.findRequiredViewAsType(source, R.id.tvNormalSleepTime, "field 'tvNormalSleepTime'", TextView.class);
    // The rows from rlCourse to rlOther are both RelativeLayout fields on the activity and click
    // sources. The activity can therefore reach them directly as well as receive their clicks.
    view = Utils.findRequiredView(source, R.id.rlCourse, "field 'rlCourse' and method 'doClick'");
    target.rlCourse = Utils.castView(view, R.id.rlCourse, "field 'rlCourse'", RelativeLayout.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTreatmentMethods, "field 'rlTreatmentMethods' and method 'doClick'");
    target.rlTreatmentMethods = Utils.castView(view, R.id.rlTreatmentMethods, "field 'rlTreatmentMethods'", RelativeLayout.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicinePlan, "field 'rlMedicinePlan' and method 'doClick'");
    target.rlMedicinePlan = Utils.castView(view, R.id.rlMedicinePlan, "field 'rlMedicinePlan'", RelativeLayout.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInsulinPlan, "field 'rlInsulinPlan' and method 'doClick'");
    target.rlInsulinPlan = Utils.castView(view, R.id.rlInsulinPlan, "field 'rlInsulinPlan'", RelativeLayout.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPumpPlan, "field 'rlPumpPlan' and method 'doClick'");
    target.rlPumpPlan = Utils.castView(view, R.id.rlPumpPlan, "field 'rlPumpPlan'", RelativeLayout.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComplication, "field 'rlComplication' and method 'doClick'");
    target.rlComplication = Utils.castView(view, R.id.rlComplication, "field 'rlComplication'", RelativeLayout.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOther, "field 'rlOther' and method 'doClick'");
    target.rlOther = Utils.castView(view, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tvNike and tvS are bound as plain TextView fields with no listener.
    target.tvNike = Utils.findRequiredViewAsType(source, R.id.tvNike, "field 'tvNike'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tvS, "field 'tvS'", TextView.class);
    // From rlHeadIcon onward the views are click-only. The description names just the method,
    // nothing is written to the activity, and the private View field is the only reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rlHeadIcon, "method 'doClick'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserName, "method 'doClick'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSex, "method 'doClick'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthday, "method 'doClick'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeightCm, "method 'doClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeightKg, "method 'doClick'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserType, "method 'doClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBreakfastTime, "method 'doClick'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLunchTime, "method 'doClick'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDinnerTime, "method 'doClick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddMealTime, "method 'doClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNormalWakeupTime, "method 'doClick'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNormalSleepTime, "method 'doClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Reads the target into a local and clears this.target before doing anything else. A second call
   * then sees null and throws instead of touching the activity again.
   */
  @Override
  public void unbind() {
    RepairPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-nine view fields this class wrote into the activity. After this, any
    // activity code that reads them sees null.
    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.civ_head = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvHeightCm = null;
    target.tvWeightKg = null;
    target.tvUserType = null;
    target.tvCourseOfDisease = null;
    target.tvTreatmentMethods = null;
    target.tvComplication = null;
    target.etOtherDisease = null;
    target.tvBreakfastTime = null;
    target.tvLunchTime = null;
    target.tvDinnerTime = null;
    target.tvAddMealTime = null;
    target.tvNormalWakeupTime = null;
    target.tvNormalSleepTime = null;
    target.rlCourse = null;
    target.rlTreatmentMethods = null;
    target.rlMedicinePlan = null;
    target.rlInsulinPlan = null;
    target.rlPumpPlan = null;
    target.rlComplication = null;
    target.rlOther = null;
    target.tvNike = null;
    target.tvS = null;

    // Each stored view has its listener set to null before the reference is dropped. The listener
    // holds the captured activity, so detaching it stops clicks reaching doClick and releases that
    // reference.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
  }
}
