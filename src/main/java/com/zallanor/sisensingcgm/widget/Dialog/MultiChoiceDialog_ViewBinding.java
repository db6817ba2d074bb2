/*
 * Binds MultiChoiceDialog's labelsView field and the close view's click to the dialog, and clears
 * both on unbind, which may run only once.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.LabelsView;

public class MultiChoiceDialog_ViewBinding implements Unbinder {
    private MultiChoiceDialog target;

    private View tvCloseDView;

    public MultiChoiceDialog_ViewBinding(MultiChoiceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiChoiceDialog_ViewBinding(final MultiChoiceDialog target, View source) {
        this.target = target;

        View view;
        // Fails if the view with this id is missing or is not a LabelsView; the dialog's onCreate
        // uses labelsView right after binding.
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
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
        // Kept in a local so the dialog's field can still be nulled after this.target is cleared.
        MultiChoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelsView = null;

        tvCloseDView.setOnClickListener(null);
        tvCloseDView = null;
    }
}
