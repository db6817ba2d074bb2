/*
 * Connects AlarmDialog's three text fields and its confirm button to views in the dialog layout,
 * and undoes that wiring on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set, as AlarmDialog.onCreate does before binding.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;

public class AlarmDialog_ViewBinding implements Unbinder {
    private AlarmDialog target;

    private View view7f09006d;

    public AlarmDialog_ViewBinding(AlarmDialog target) {
        // The decor view holds the inflated layout only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmDialog_ViewBinding(final AlarmDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the layout and fields must match.
        target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'tvAlarmName'", TextView.class);
        target.tvAlarmBgValue = Utils.findRequiredViewAsType(source, R.id.tvAlarmBgValue, "field 'tvAlarmBgValue'", TextView.class);
        target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tvAlarmTime, "field 'tvAlarmTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btConfirm, "method 'onClick'");
        view7f09006d = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmDialog target = this.target;
        // A second unbind fails fast instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlarmName = null;
        target.tvAlarmBgValue = null;
        target.tvAlarmTime = null;

        // Detaching the listener stops the button from holding the anonymous listener that
        // references the dialog.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
    }
}
