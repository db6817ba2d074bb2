/*
 * Connects the five clickable views of MedicinePeriodDialog to its onClick handler and undoes that
 * on unbind. The constructor finds each view by id under the source view, keeps a reference to it
 * and sets a click listener that forwards to target.onClick. unbind clears the target, removes
 * every listener and drops the view references. It may run only once.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class MedicinePeriodDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private MedicinePeriodDialog target;

    private View tvCloseDView;
    private View rlEmptyStomachView;
    private View rlAfterMealView;
    private View rlAtNightView;
    private View rlBedtimeView;

    public MedicinePeriodDialog_ViewBinding(MedicinePeriodDialog target) {
        // Uses the dialog window's decor view, so the dialog's content view must already be set or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MedicinePeriodDialog_ViewBinding(final MedicinePeriodDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists under source, and the exception
        // message includes the description string.
        view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
        tvCloseDView = view;
        // The debouncing listener ignores further clicks until the previous one has been
        // processed, so a rapid double tap reaches onClick only once.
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
        // A second call throws here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops the views from holding references back to the dialog after
        // unbinding.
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
