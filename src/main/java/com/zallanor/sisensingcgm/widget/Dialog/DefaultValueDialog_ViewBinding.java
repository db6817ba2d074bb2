/*
 * Wires DefaultValueDialog's title, value, unit and ruler fields to views in the dialog layout.
 * Both the cancel and submit buttons go to the same onClick, which tells them apart by id. unbind
 * clears every field and detaches both click listeners, and a second call throws.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.widget.RulerView;

public class DefaultValueDialog_ViewBinding implements Unbinder {
    private DefaultValueDialog target;

    private View view7f090089;
    private View view7f090329;

    public DefaultValueDialog_ViewBinding(DefaultValueDialog target) {
        // The decor view contains the layout only after setContentView, which
        // DefaultValueDialog.onCreate calls before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public DefaultValueDialog_ViewBinding(final DefaultValueDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvDefaultVale = Utils.findRequiredViewAsType(source, R.id.tvDefaultVale, "field 'tvDefaultVale'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        // The layout's view under this id must be a RulerView, or binding throws.
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view7f090089 = view;
        // Both listeners debounce, so rapid repeated taps are dropped instead of telling the
        // dialog's listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view is reused for the second button; each field keeps its own button
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view7f090329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DefaultValueDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind hit the exception above.
        this.target = null;

        target.tvTitle = null;
        target.tvDefaultVale = null;
        target.tvUnit = null;
        target.rulerView = null;

        // Detaching the listeners stops the buttons from holding anonymous classes that reference
        // the dialog.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f090329.setOnClickListener(null);
        view7f090329 = null;
    }
}
