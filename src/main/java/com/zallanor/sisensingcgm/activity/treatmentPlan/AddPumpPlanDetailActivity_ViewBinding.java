/*
 * Connects an AddPumpPlanDetailActivity to the views of its layout. The constructor looks up each
 * required id under the source view, casts it to the expected widget type and stores it in the
 * activity's field. The back text, the save button and the help icon get debouncing click
 * listeners, and all three send the click to the activity's doClick. unbind reverses this by
 * dropping the field references and the listeners, and it may run only once per binding.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class AddPumpPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; a null value marks the binding as already cleared.
   */
  private AddPumpPlanDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View tvLoginBackView;

  private View btSaveView;

  /**
   * The help icon has no matching field in the activity, so this is the binding's only reference
   * to it.
   */
  private View ivHelpView;

  /**
   * Searches the activity's whole decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public AddPumpPlanDetailActivity_ViewBinding(AddPumpPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPumpPlanDetailActivity_ViewBinding(final AddPumpPlanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // is posted, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvDose = Utils.findRequiredViewAsType(source, R.id.tvDose, "field 'tvDose'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.etPumpDose = Utils.findRequiredViewAsType(source, R.id.etPumpDose, "field 'etPumpDose'", EditText.class);
    target.labelsViewWay = Utils.findRequiredViewAsType(source, R.id.labelsViewWay, "field 'labelsViewWay'", LabelsView.class);
    target.rlInputDirection = Utils.findRequiredViewAsType(source, R.id.rlInputDirection, "field 'rlInputDirection'", ConstraintLayout.class);
    target.etConventionalWaveDose = Utils.findRequiredViewAsType(source, R.id.etConventionalWaveDose, "field 'etConventionalWaveDose'", EditText.class);
    target.etSquareWaveDose = Utils.findRequiredViewAsType(source, R.id.etSquareWaveDose, "field 'etSquareWaveDose'", EditText.class);
    target.etSquareWaveTime = Utils.findRequiredViewAsType(source, R.id.etSquareWaveTime, "field 'etSquareWaveTime'", EditText.class);
    target.etEatTime = Utils.findRequiredViewAsType(source, R.id.etEatTime, "field 'etEatTime'", EditText.class);
    target.etDRemarks = Utils.findRequiredViewAsType(source, R.id.etDRemarks, "field 'etDRemarks'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tvRemarkNum, "field 'tvRemarkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvEatTime = Utils.findRequiredViewAsType(source, R.id.tvEatTime, "field 'tvEatTime'", TextView.class);
    target.tvConventionalWaveDose = Utils.findRequiredViewAsType(source, R.id.tvConventionalWaveDose, "field 'tvConventionalWaveDose'", TextView.class);
    target.tvSquareWaveDose = Utils.findRequiredViewAsType(source, R.id.tvSquareWaveDose, "field 'tvSquareWaveDose'", TextView.class);
    target.tvSquareWaveTime = Utils.findRequiredViewAsType(source, R.id.tvSquareWaveTime, "field 'tvSquareWaveTime'", TextView.class);
    // The help icon is looked up only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPumpPlanDetailActivity target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind is caught by the check above.
    this.target = null;

    // Drops the activity's references to every bound view.
    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvPeriod = null;
    target.tvDose = null;
    target.tvWay = null;
    target.labelsView = null;
    target.etPumpDose = null;
    target.labelsViewWay = null;
    target.rlInputDirection = null;
    target.etConventionalWaveDose = null;
    target.etSquareWaveDose = null;
    target.etSquareWaveTime = null;
    target.etEatTime = null;
    target.etDRemarks = null;
    target.tvRemarkNum = null;
    target.btSave = null;
    target.tvEatTime = null;
    target.tvConventionalWaveDose = null;
    target.tvSquareWaveDose = null;
    target.tvSquareWaveTime = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
