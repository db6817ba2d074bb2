/*
 * Puts the diet screen's views into BehaviourDietActivity's fields through Butterknife helpers,
 * and sends clicks on the back label to the activity's doClick. The constructor has to run after
 * the activity's layout is set, because every lookup is required and fails when its id is absent.
 * unbind later undoes each of these steps.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallanor.sisensingcgm.R;

public class BehaviourDietActivity_ViewBinding implements Unbinder {
    private BehaviourDietActivity target;

    /**
     * This view is held here as well as in the activity so that unbind can still remove its click
     * listener after the activity's field has been set to null.
     */
    private View tvLoginBackView;

    public BehaviourDietActivity_ViewBinding(BehaviourDietActivity target) {
        // When no root is given, the window's decor view is searched, so the whole activity layout
        // is in scope for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public BehaviourDietActivity_ViewBinding(final BehaviourDietActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        tvLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
        target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcViewCommon, "field 'rcyBehaviour'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        BehaviourDietActivity target = this.target;
        // The first call sets target to null, so a second call to unbind throws instead of
        // clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tv_tab_et = null;
        target.rcyBehaviour = null;
        target.refreshLayout = null;

        tvLoginBackView.setOnClickListener(null);
        tvLoginBackView = null;
    }
}
