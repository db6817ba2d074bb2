/*
 * Connects AddDietDetailActivity's fields to views from its layout and sends clicks on seven of
 * those views to the activity's doClick, then undoes both in unbind. The constructor looks up each
 * view under the source view and assigns it to a field on the target. Each view that gets a click
 * listener is also kept in one of the view fields here, so unbind can detach its listener. unbind
 * works once per binding: it clears the target reference first, and a second call throws.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddDietDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private AddDietDetailActivity target;

  /**
   * This and the other view fields keep the clickable views, so unbind can remove their listeners
   * after the target's fields are already null.
   */
  private View view7f090075;

  private View view7f090174;

  private View view7f09019d;

  private View view7f0903b4;

  private View view7f0903cb;

  private View view7f0903cc;

  private View view7f09048f;

  public AddDietDetailActivity_ViewBinding(AddDietDetailActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found; the layout must already be set on the activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddDietDetailActivity_ViewBinding(final AddDietDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id, and the description string names the field
    // and the method so the error says which binding failed; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09048f = view;
    // Butterknife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a double tap calls doClick only once; doClick then tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Views that need no listener are found and cast in a single call and are not kept in this
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etDietName = Utils.findRequiredViewAsType(source, R.id.etDietName, "field 'etDietName'", EditText.class);
    target.rg_meal_type = Utils.findRequiredViewAsType(source, R.id.rg_meal_type, "field 'rg_meal_type'", RadioGroup.class);
    target.rgWeighWay = Utils.findRequiredViewAsType(source, R.id.rgWeighWay, "field 'rgWeighWay'", RadioGroup.class);
    target.rgDigestionType = Utils.findRequiredViewAsType(source, R.id.rgDigestionType, "field 'rgDigestionType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvDietTime, "field 'tvDietTime' and method 'doClick'");
    target.tvDietTime = Utils.castView(view, R.id.tvDietTime, "field 'tvDietTime'", TextView.class);
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFoodWeight = Utils.findRequiredViewAsType(source, R.id.tvFoodWeight, "field 'tvFoodWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFoodWeightUnit, "field 'tvFoodWeightUnit' and method 'doClick'");
    target.tvFoodWeightUnit = Utils.castView(view, R.id.tvFoodWeightUnit, "field 'tvFoodWeightUnit'", TextView.class);
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvCarbonWeight = Utils.findRequiredViewAsType(source, R.id.tvCarbonWeight, "field 'tvCarbonWeight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etDietWeight = Utils.findRequiredViewAsType(source, R.id.etDietWeight, "field 'etDietWeight'", EditText.class);
    target.etCarbonWeight = Utils.findRequiredViewAsType(source, R.id.etCarbonWeight, "field 'etCarbonWeight'", EditText.class);
    target.etFatWeight = Utils.findRequiredViewAsType(source, R.id.etFatWeight, "field 'etFatWeight'", EditText.class);
    target.etProteinWeight = Utils.findRequiredViewAsType(source, R.id.etProteinWeight, "field 'etProteinWeight'", EditText.class);
    target.rcyPicture = Utils.findRequiredViewAsType(source, R.id.rcyPicture, "field 'rcyPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rb_breakfast = Utils.findRequiredViewAsType(source, R.id.rb_breakfast, "field 'rb_breakfast'", RadioButton.class);
    target.rb_lunch = Utils.findRequiredViewAsType(source, R.id.rb_lunch, "field 'rb_lunch'", RadioButton.class);
    target.rb_dinner = Utils.findRequiredViewAsType(source, R.id.rb_dinner, "field 'rb_dinner'", RadioButton.class);
    target.rb_meal = Utils.findRequiredViewAsType(source, R.id.rb_meal, "field 'rb_meal'", RadioButton.class);
    target.rb_gross_estimate = Utils.findRequiredViewAsType(source, R.id.rb_gross_estimate, "field 'rb_gross_estimate'", RadioButton.class);
    target.rbWeigh = Utils.findRequiredViewAsType(source, R.id.rbWeigh, "field 'rbWeigh'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'doClick'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvCurveFeatureSize = Utils.findRequiredViewAsType(source, R.id.tvCurveFeatureSize, "field 'tvCurveFeatureSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCurveFeature, "field 'llCurveFeature' and method 'doClick'");
    target.llCurveFeature = Utils.castView(view, R.id.llCurveFeature, "field 'llCurveFeature'", LinearLayout.class);
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llDigestionType = Utils.findRequiredViewAsType(source, R.id.llDigestionType, "field 'llDigestionType'", LinearLayout.class);
    // This view has a listener but no field on the activity, so the view field here is its only
    // reference and the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvFoodWeightUnit1, "method 'doClick'");
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDietDetailActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw at once instead
    // of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to views of a layout
    // that has been torn down; code in the activity that runs after unbind will see null here.
    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etDietName = null;
    target.rg_meal_type = null;
    target.rgWeighWay = null;
    target.rgDigestionType = null;
    target.tvDietTime = null;
    target.tvName = null;
    target.tvFoodWeight = null;
    target.tvFoodWeightUnit = null;
    target.tvCarbonWeight = null;
    target.tvType = null;
    target.tvTime = null;
    target.etDietWeight = null;
    target.etCarbonWeight = null;
    target.etFatWeight = null;
    target.etProteinWeight = null;
    target.rcyPicture = null;
    target.btSave = null;
    target.rb_breakfast = null;
    target.rb_lunch = null;
    target.rb_dinner = null;
    target.rb_meal = null;
    target.rb_gross_estimate = null;
    target.rbWeigh = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.iv_help = null;
    target.tvCurveFeatureSize = null;
    target.llCurveFeature = null;
    target.llDigestionType = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // doClick on the activity after unbinding.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
  }
}
