// Stand-in for WheelView (jsc.kit.wheel.dialog.ColumnWheelDialog): a bottom dialog with a title, a
// cancel and an OK button and up to five wheel columns; a column shows when it gets items. A button
// hands the selected item of each column (null for a hidden one) to its callback and closes the
// dialog unless the callback returns true.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelView;

public class ColumnWheelDialog<T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel, T5 extends IWheel> extends Dialog {
    private final WheelView[] wheels = new WheelView[5];
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;

    public ColumnWheelDialog(Context context) {
        super(context);
        cancelView = text(context);
        titleView = text(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        okView = text(context);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setVisibility(View.GONE);
            columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(columns);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context) {
        TextView v = new TextView(context);
        v.setTextSize(16);
        v.setTextColor(0xFF057DFF);
        v.setPadding(40, 30, 40, 30);
        return v;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        setButton(cancelView, text, callBack);
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        setButton(okView, text, callBack);
    }

    private void setButton(TextView button, CharSequence text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callBack == null || !callBack.callBack(v, selected(0), selected(1), selected(2), selected(3), selected(4))) {
                dismiss();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends IWheel> T selected(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? (T) wheels[column].getSelectedItem() : null;
    }

    public void setItems(T1[] items1, T2[] items2, T3[] items3, T4[] items4, T5[] items5) {
        IWheel[][] items = {items1, items2, items3, items4, items5};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(items[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setItems(items[i]);
        }
    }

    public void setSelected(int selected1, int selected2, int selected3, int selected4, int selected5) {
        int[] selected = {selected1, selected2, selected3, selected4, selected5};
        for (int i = 0; i < wheels.length; i++) wheels[i].setSelectedIndex(selected[i]);
    }

    public interface OnClickCallBack<T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel, T5 extends IWheel> {
        /** Returns true to keep the dialog open. */
        boolean callBack(View v, T1 item1, T2 item2, T3 item3, T4 item4, T5 item5);
    }
}
