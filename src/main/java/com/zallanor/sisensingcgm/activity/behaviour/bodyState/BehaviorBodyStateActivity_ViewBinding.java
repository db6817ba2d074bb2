/*
 * Connects BehaviorBodyStateActivity to its views. The constructor looks up each required view
 * under the given root, assigns it to the matching activity field and routes back-view clicks to
 * doClick. unbind reverses this and may run only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.bodyState;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviorBodyStateActivity_ViewBinding
        implements Unbinder
{
    private BehaviorBodyStateActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity fields are nulled.
     */
    private View loginBackView;

    public BehaviorBodyStateActivity_ViewBinding(BehaviorBodyStateActivity activity) {
        // When no root is given, lookup starts at the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public BehaviorBodyStateActivity_ViewBinding(final BehaviorBodyStateActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a required view; init then hides it.
        target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        // The layout id rcViewCommon fills rcyBehaviour. A missing required view fails binding
        // instead of leaving a null field.
        target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        BehaviorBodyStateActivity target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tv_tab_et = null;
        target.rcyBehaviour = null;
        target.refreshLayout = null;

        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
