/*
 * Binds the insulin picker's views by ID onto the activity's fields and routes a click on the back
 * view to the activity's doClick. The constructor must run after the layout is set, because
 * lookups throw when a required view is missing. unbind reverses this: it clears every bound field
 * and the back view's click listener, and may be called only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.insulin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class AddInsulinItemActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here means the bindings are already
     * gone.
     */
    private AddInsulinItemActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View loginBackView;

    public AddInsulinItemActivity_ViewBinding(AddInsulinItemActivity target) {
        // Uses the window's decor view as the root, so every ID is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddInsulinItemActivity_ViewBinding(final AddInsulinItemActivity target, View source) {
        this.target = target;

        View view;
        // One view serves as both a field and a click target; the text names both so a failed
        // lookup says which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        // The debouncing listener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tvHistoryName, "field 'tvHistoryName'", TextView.class);
        target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcyBehaviour'", RecyclerView.class);
        target.rcHistoryInsulin = Utils.findRequiredViewAsType(source, R.id.rcHistoryInsulin, "field 'rcHistoryInsulin'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.cetMedicineName = Utils.findRequiredViewAsType(source, R.id.cetMedicineName, "field 'cetMedicineName'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        AddInsulinItemActivity target = this.target;
        // A second call fails fast instead of clearing fields on an activity that is already
        // unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvHistoryName = null;
        target.rcyBehaviour = null;
        target.rcHistoryInsulin = null;
        target.refreshLayout = null;
        target.cetMedicineName = null;

        // Detaching the listener drops its reference to the activity.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
