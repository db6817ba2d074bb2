/*
 * Connects AddBodyStateItemActivity to its views. The constructor finds each required view under
 * the given root, stores it in the matching activity field and routes clicks on the back view to
 * the activity's doClick. unbind reverses this and may run only once.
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
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class AddBodyStateItemActivity_ViewBinding
        implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private AddBodyStateItemActivity target;
    private View loginBackView;

    public AddBodyStateItemActivity_ViewBinding(AddBodyStateItemActivity activity) {
        // When no root is given, the activity window's decor view is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    public AddBodyStateItemActivity_ViewBinding(final AddBodyStateItemActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        // The debouncing listener forwards a click to the activity's doClick, which acts only on
        // the back view's id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The layout id rcView fills the field rcyBehaviour. Each lookup here is required, so a
        // missing view fails binding rather than leaving the field null.
        target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcyBehaviour'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.cetBodyStateName = Utils.findRequiredViewAsType(source, R.id.cetBodyStateName, "field 'cetBodyStateName'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        AddBodyStateItemActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.rcyBehaviour = null;
        target.refreshLayout = null;
        target.cetBodyStateName = null;

        // The back view is kept in its own field so its listener can be removed here after the
        // activity fields are nulled.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
