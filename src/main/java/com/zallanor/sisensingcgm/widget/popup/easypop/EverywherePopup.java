package com.zallanor.sisensingcgm.widget.popup.easypop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.utils.utils.Tools;

/**
 * Popup shown at any screen point with the details of one recorded event. Create it with
 * create(context).apply(), then showEverywhere(...).setData(event). A touch outside closes it.
 */
public class EverywherePopup extends PopupWindow {

    private final TextView mContent;

    private EverywherePopup(Context context) {
        super(context);
        mContent = new TextView(context);
    }

    public static EverywherePopup create(Context context) {
        return new EverywherePopup(context);
    }

    public EverywherePopup apply() {
        Context context = mContent.getContext();
        int padding = Tools.dip2px(context, 10);
        mContent.setPadding(padding, padding, padding, padding);
        mContent.setTextColor(Color.parseColor("#333333"));
        mContent.setTextSize(14);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Tools.dip2px(context, 6));
        setBackgroundDrawable(background);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        return this;
    }

    /**
     * Shows the popup with its top-left corner at the screen point (x, y).
     */
    public EverywherePopup showEverywhere(View parent, int x, int y) {
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        return this;
    }

    /**
     * Lists the event's type and name, its start time and, when it has a unit, the amount.
     */
    public void setData(RecordEventEntity entity) {
        StringBuilder text = new StringBuilder(entity.getName());
        if (!TextUtils.isEmpty(entity.getModel())) {
            text.append(' ').append(entity.getModel());
        }
        text.append('\n').append(entity.getStartTime());
        if (!TextUtils.isEmpty(entity.getUnit())) {
            text.append('\n').append(entity.getUsage()).append(' ').append(entity.getUnit());
        }
        mContent.setText(text);
    }
}
