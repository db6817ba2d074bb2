/*
 * Binds a PeriodDialog's four check box fields and its close view from a layout, and later
 * releases them. The one-argument constructor searches the dialog window's decor view. The
 * two-argument constructor fills the dialog's check box fields and sends taps on the close view
 * through a debouncing listener to the dialog's onClick. unbind clears everything and may run only
 * once per binding.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class PeriodDialog_ViewBinding implements Unbinder {
    private PeriodDialog target;

    private View tvCloseDView;

    public PeriodDialog_ViewBinding(PeriodDialog target) {
        // Searches the whole dialog window, so the dialog's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public PeriodDialog_ViewBinding(final PeriodDialog target, final View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a CheckBox; the quoted text
        // names the field in that error.
        target.cbBreakfast = Utils.findRequiredViewAsType(source, R.id.cbBreakfast, "field 'cbBreakfast'", CheckBox.class);
        target.cbLunch = Utils.findRequiredViewAsType(source, R.id.cbLunch, "field 'cbLunch'", CheckBox.class);
        target.cbDinner = Utils.findRequiredViewAsType(source, R.id.cbDinner, "field 'cbDinner'",
                CheckBox.class);
        target.cbBeforeSleep = Utils.findRequiredViewAsType(source, R.id.cbBeforeSleep, "field 'cbBeforeSleep'", CheckBox.class);
        View view;
        // The close view is only given a listener, not stored on the dialog, so the binding keeps
        // its own reference.
        view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
        // Kept so that unbind can detach the listener it installs here.
        tvCloseDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PeriodDialog target = this.target;
        // The target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cbBreakfast = null;
        target.cbLunch = null;
        target.cbDinner = null;
        target.cbBeforeSleep = null;

        tvCloseDView.setOnClickListener(null);
        tvCloseDView = null;
    }
}
