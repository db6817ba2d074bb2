/*
 * Links AddSleepDetailActivity to its layout. It looks up each bound view by id, stores it in the
 * activity's fields, and gives three views click listeners that forward to the activity's doClick.
 * unbind reverses all of this and can run only once.
 */
package com.zallanor.sisensingcgm.activity.behaviour.sleep;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddSleepDetailActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run; unbind uses that to refuse a second call.
     */
    private AddSleepDetailActivity target;
    /**
     * The three clickable views are kept here so unbind can remove their listeners.
     */
    private android.view.View loginBackView;
    private android.view.View btSaveView;
    private android.view.View sleepStartTimeView;

    public AddSleepDetailActivity_ViewBinding(AddSleepDetailActivity activity) {
        // Uses the window's decor view as the root, so every id below must be found somewhere in
        // the activity's view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public AddSleepDetailActivity_ViewBinding(final AddSleepDetailActivity target, android.view.View source) {
        this.target = target;
        android.view.View view;
        // findRequiredView throws if the id is missing. The description string names the field and
        // method it was meant for in that error.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        loginBackView = view;
        // ButterKnife's debouncing listener drops a click that follows too soon after another,
        // which keeps a double tap on save from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.doClick(clickedView);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.doClick(clickedView);
            }
        });

        // The start-time row is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rlSleepStartTime, "method 'doClick'");
        sleepStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.doClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddSleepDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call fails at the null check above.
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvLabel = null;
        target.tvSleepTime = null;
        target.btSave = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the finished activity.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        sleepStartTimeView.setOnClickListener(null);
        sleepStartTimeView = null;
    }
}
