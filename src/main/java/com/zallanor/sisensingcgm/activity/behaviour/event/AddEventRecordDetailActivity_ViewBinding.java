/*
 * Finds the event-record screen's views, assigns them to the activity's fields, and wires four
 * clickable ids to the activity's single doClick, which tells them apart by view id. Two rows,
 * rlStartTime and rlEndTime, get click listeners but no fields, so their views are held here only
 * so that unbind can reach them. unbind must be called only once. It sets the activity's view
 * fields to null and removes all four listeners.
 */
package com.zallanor.sisensingcgm.activity.behaviour.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AddEventRecordDetailActivity_ViewBinding implements Unbinder {
    private AddEventRecordDetailActivity target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener even after the
     * matching activity field has been set to null.
     */
    private View tvLoginBackView;
    private View btSaveView;
    private View rlStartTimeView;
    private View rlEndTimeView;

    public AddEventRecordDetailActivity_ViewBinding(AddEventRecordDetailActivity target) {
        // When no root is given, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddEventRecordDetailActivity_ViewBinding(final AddEventRecordDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the failure message if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        tvLoginBackView = view;
        // The debouncing listener drops clicks that arrive before its re-enabling main-thread post
        // has run, so very fast repeat taps reach doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEventRecordStartTimeName = Utils.findRequiredViewAsType(source, R.id.tvEventRecordStartTimeName, "field 'tvEventRecordStartTimeName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvEventRecordStartTime = Utils.findRequiredViewAsType(source, R.id.tvEventRecordStartTime, "field 'tvEventRecordStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etDRemarks = Utils.findRequiredViewAsType(source, R.id.etDRemarks, "field 'etDRemarks'", TextView.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tvRemarkNum, "field 'tvRemarkNum'", TextView.class);
        // This row only needs a click listener, so its view is not cast or stored in the activity.
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'doClick'");
        rlStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'doClick'");
        rlEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddEventRecordDetailActivity target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvEventRecordStartTimeName = null;
        target.etName = null;
        target.btSave = null;
        target.tvEventRecordStartTime = null;
        target.tvEndTime = null;
        target.etDRemarks = null;
        target.tvRemarkNum = null;

        // Listeners are removed through the views held here, because the activity fields were set
        // to null above.
        tvLoginBackView.setOnClickListener(null);
        tvLoginBackView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        rlStartTimeView.setOnClickListener(null);
        rlStartTimeView = null;
        rlEndTimeView.setOnClickListener(null);
        rlEndTimeView = null;
    }
}
