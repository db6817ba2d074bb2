/*
 * Links BehaviorSleepActivity to its layout. It finds and casts the title, tab, list and refresh
 * views into the activity's fields and forwards clicks on the back view to doClick. unbind clears
 * every field and the listener and can run only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sleep;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviorSleepActivity_ViewBinding implements Unbinder {

    private BehaviorSleepActivity target;
    /**
     * The back view is the only one with a listener, so it is the only view kept for unbind.
     */
    private android.view.View loginBackView;

    public BehaviorSleepActivity_ViewBinding(BehaviorSleepActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong type throws here, before the activity's init runs.
     */
    public BehaviorSleepActivity_ViewBinding(BehaviorSleepActivity target, android.view.View source) {
        this.target = target;
        android.view.View view;
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.doClick(clickedView);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
        // The view found for this id is cast to the RefreshLayout interface, so the layout's view
        // must implement it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        BehaviorSleepActivity target = this.target;
        // A second call fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tv_tab_et = null;
        target.rcyBehaviour = null;
        target.refreshLayout = null;
        // Removing the listener stops later clicks from reaching the activity once it is unbound.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
