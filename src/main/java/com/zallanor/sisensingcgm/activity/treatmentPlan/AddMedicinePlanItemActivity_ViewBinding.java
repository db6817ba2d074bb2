/*
 * Connects the name picker screen's back button, title and radio group to the activity's fields
 * and routes back clicks to its doClick; unbind clears them once.
 */
package com.zallanor.sisensingcgm.activity.treatmentPlan;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddMedicinePlanItemActivity_ViewBinding implements Unbinder {
    private AddMedicinePlanItemActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View viewLoginBack;

    public AddMedicinePlanItemActivity_ViewBinding(AddMedicinePlanItemActivity target) {
        // Roots the lookups at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddMedicinePlanItemActivity_ViewBinding(final AddMedicinePlanItemActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        viewLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a field only; its checked listener is set by the activity itself in init.
        target.rgMedicine = Utils.findRequiredViewAsType(source, R.id.rgMedicine, "field 'rgMedicine'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddMedicinePlanItemActivity target = this.target;
        // A second call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.rgMedicine = null;

        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
    }
}
