/*
 * Builds a bottom sheet of tappable text rows from items collected in a list, with a cancel row
 * taken from the inflated layout. builder() inflates the layout once and keeps the title and
 * content views in fields. addSheetItem only records items; show() turns the whole list into rows
 * each time before displaying the sheet. Each row calls its item's listener and then closes the
 * sheet.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表
 * <p>
 * builder() must run before any setter or show(). Items are laid out when show() runs, so they can
 * be added in any order and builder() may be called again before show().
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Null until builder() runs, and every setter and show() dereference it, so builder() has to
     * come first.
     */
    private BottomSheetDialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Kept in the order added; the numbers reported to listeners follow this order.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the sheet on the first call; later calls keep it, its settings and its items.
     */
    public ActionSheetDialog builder() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
            txt_title = view.findViewById(R.id.txt_title);
            lLayout_content = view.findViewById(R.id.lLayout_content);
            // The lambda reads the field at click time, so it sees the dialog assigned on the next
            // line.
            view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(view);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param listener called with the item's number, counted from 1, after which the sheet closes
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Clearing first lets show() run again on the same instance without the rows doubling,
        // since each call rebuilds every row from the full list.
        lLayout_content.removeAllViews();
        // Row height of 50 dp, converted to pixels for this device.
        int height = Tools.dip2px(context, 50);
        for (int i = 0; i < sheetItemList.size(); i++) {
            SheetItem sheetItem = sheetItemList.get(i);
            // Copied into an effectively final local so each lambda captures its own row's number;
            // for example, the third item added reports 3.
            int which = i + 1;
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            // The enum holds a hex string such as "#037BFF" and parseColor turns it into an ARGB
            // int; a null color given to addSheetItem fails here at show() time with a
            // NullPointerException, not when the item was added.
            textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
            textView.setOnClickListener(v -> {
                if (sheetItem.itemClickListener != null) {
                    sheetItem.itemClickListener.onClick(which);
                }
                // Runs even when the item has no listener, so every row closes the sheet.
                dialog.dismiss();
            });
            // Each row fills the container's width at the fixed height.
            lLayout_content.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant carries the hex colour string that setSheetItems reads through getName().
         */
        Black("#333333"), Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
