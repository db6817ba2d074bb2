/*
 * Presents a bottom dialog of selectable labels built from a LabelBean list and returns the
 * selected beans when the close view is tapped. Optional preselection comes from setIds and is
 * applied in onCreate, along with the label click listener. Each label click runs onLabelClick,
 * which checks the selected positions and, when position 0 and any of positions 2 to 4 are
 * selected together, deselects one side. Closing reads the selection from labelsView, hands it to
 * the listener if one is set, and dismisses.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.widget.LabelsView;

import java.util.List;

public class MultiChoiceDialog extends Dialog implements LabelsView.OnLabelClickListener {
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    private final List<LabelBean> labelBeans;
    private OnCloseListener listener;
    /**
     * Positions to preselect; null means none. They are read only in onCreate, so setIds must be
     * called before the dialog is first shown to take effect.
     */
    private int[] ids;

    public interface OnCloseListener {
        void onClick(List<LabelBean> list);
    }

    public MultiChoiceDialog(Context context, List<LabelBean> labelBeans) {
        super(context, R.style.ActionSheetDialogStyle);
        this.labelBeans = labelBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_choice);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (d.getWidth() * 1.0);
        // The height here is 40% of the display, e.g. 768 px on a 1920 px tall display.
        lp.height = (int) (d.getHeight() * 0.4);
        window.setAttributes(lp);
        // Each label's text comes from its bean's getName().
        labelsView.setLabels(labelBeans, (label, position, data) -> data.getName());
        if (ids != null)
            labelsView.setSelects(ids);
        labelsView.setOnLabelClickListener(this);
    }

    @OnClick(R.id.tvCloseD)
    void onClick(View view) {
        if (view.getId() == R.id.tvCloseD) {
            // The selection is read at close time, so it includes every click and every adjustment
            // onLabelClick made.
            List<LabelBean> data = labelsView.getSelectLabelData();
            if (listener != null) {
                listener.onClick(data);
            }
            dismiss();
        }
    }

    public MultiChoiceDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public MultiChoiceDialog setIds(int... ids) {
        this.ids = ids;
        return this;
    }


    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        LabelBean labelBean = (LabelBean) data;
        // These are the positions of the currently selected labels.
        List<Integer> selectLabels = labelsView.getSelectLabels();
        boolean moHashCF = false;
        boolean hashCFM = false;

        for (int i = 0; i < selectLabels.size(); i++) {
            Integer integer = selectLabels.get(i);
            if (integer == 0) {
                moHashCF = true;
            } else if (integer == 2 || integer == 3 || integer == 4) {
                hashCFM = true;
            }
        }
        // Label 0 and labels 2-4 exclude each other; keep the one just clicked
        if (moHashCF && hashCFM) {
            // Example: with positions {0, 3} selected and the clicked bean having id 1 and now
            // selected, positions 2, 3 and 4 are removed, leaving {0}.
            if (labelBean.getId() == 1 && label.isSelected()) {
                // Integer.valueOf makes this call remove(Object), which removes the matching
                // value; an int argument would call remove(int) and remove by index instead.
                selectLabels.remove(Integer.valueOf(2));
                selectLabels.remove(Integer.valueOf(3));
                selectLabels.remove(Integer.valueOf(4));
            } else if ((labelBean.getId() == 3 || labelBean.getId() == 4 || labelBean.getId() == 6) && label.isSelected()) {
                selectLabels.remove(Integer.valueOf(0));
            }
            // Reapplies the adjusted list; when neither branch matched, the same selection is
            // simply set again.
            labelsView.setSelects(selectLabels);
        }
    }
}
