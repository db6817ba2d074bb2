/*
 * Attaches click handling for MonitorPeriodDialog's five clickable views and detaches it on
 * unbind. Each view is looked up by id in the source view, remembered in a field and given a click
 * listener that calls target.onClick. unbind nulls the target, strips the listeners and forgets
 * the views, and it throws if called a second time.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class MonitorPeriodDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog only while bound; unbind treats null as already unbound.
     */
    private MonitorPeriodDialog target;

    private View tvCloseDView;
    private View rlEmptyStomachView;
    private View rlAfterMealView;
    private View rlAtNightView;
    private View rlBedtimeView;

    public MonitorPeriodDialog_ViewBinding(MonitorPeriodDialog target) {
        // The decor view only contains the dialog's views after setContentView has run, so this
        // constructor needs the content view set first.
        this(target, target.getWindow().getDecorView());
    }

    public MonitorPeriodDialog_ViewBinding(final MonitorPeriodDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing under source, and the description string appears
        // in the error message.
        view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
        tvCloseDView = view;
        // The debouncing wrapper drops clicks that arrive before the previous one finishes, so one
        // quick double tap cannot fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEmptyStomach, "method 'onClick'");
        rlEmptyStomachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAfterMeal, "method 'onClick'");
        rlAfterMealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAtNight, "method 'onClick'");
        rlAtNightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBedtime, "method 'onClick'");
        rlBedtimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a repeat call, which would otherwise hit view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener breaks the link from the views back to the dialog once unbound.
        tvCloseDView.setOnClickListener(null);
        tvCloseDView = null;
        rlEmptyStomachView.setOnClickListener(null);
        rlEmptyStomachView = null;
        rlAfterMealView.setOnClickListener(null);
        rlAfterMealView = null;
        rlAtNightView.setOnClickListener(null);
        rlAtNightView = null;
        rlBedtimeView.setOnClickListener(null);
        rlBedtimeView = null;
    }
}
