/*
 * Shows a toast with a custom layout, placing the message in its toast_tv view and pinning it
 * top-centre 180 px below the top; showShort and showLong differ only in duration.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallanor.sisensingcgm.R;

public class IToast {

    public static void showShort(Context ctx, String msg) {

        show(ctx, msg, Toast.LENGTH_SHORT);

    }

    public static void showLong(Context ctx, String msg) {

        show(ctx, msg, Toast.LENGTH_LONG);

    }

    private static void show(Context ctx, String msg, int duration) {
        // Inflating with a null parent means the layout root's own layout parameters are ignored.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_toast, null);
        TextView tv = view.findViewById(R.id.toast_tv);
        tv.setText(msg);
        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 180);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();

    }

}
