// Stand-in for PromptDialog (com.eitte.promptdialoglibrary.PromptDialog): one prompt at a time laid
// over the activity's content: a loading spinner with its text (shown until dismissed or replaced),
// success/error/warn/info texts with a mark (closed after the stay duration), and an alert with one
// button (closed by the button). The prompt takes the touches meant for the screen below; with
// touchAble a tap beside it closes it, a loading one only with cancelAble too.
package com.eitte.promptdialoglibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Builder builder = new Builder();
    private FrameLayout shown;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    public void showLoading(String msg, boolean withAnim) {
        show(null, msg, null, withAnim);
    }

    public void showSuccess(String msg) {
        showSuccess(msg, true);
    }

    public void showSuccess(String msg, boolean withAnim) {
        show("✓", msg, null, withAnim);
    }

    public void showError(String msg) {
        showError(msg, true);
    }

    public void showError(String msg, boolean withAnim) {
        show("✕", msg, null, withAnim);
    }

    public void showWarn(String msg) {
        show("!", msg, null, true);
    }

    public void showInfo(String msg) {
        show("i", msg, null, true);
    }

    public void showWarnAlert(String msg, PromptButton button, boolean withAnim) {
        show("!", msg, button, withAnim);
    }

    public boolean isShowing() {
        return shown != null;
    }

    public void dismiss() {
        if (shown != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
        }
    }

    /** mark null shows a spinner (loading); a prompt without a button closes after the stay duration. */
    private void show(String mark, String msg, PromptButton button, boolean withAnim) {
        dismiss();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (120 * density));
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(builder.round * density);
        box.setBackground(background);
        box.addView(mark == null ? new ProgressBar(activity) : text(mark, 32));
        box.addView(text(msg, 15));
        if (button != null) {
            TextView tap = text(button.getText(), 16);
            tap.setPadding(padding, padding, padding, 0);
            tap.setOnClickListener(v -> {
                dismiss();
                if (button.getListener() != null) button.getListener().onClick(button);
            });
            box.addView(tap);
        }
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.backAlpha, 0, 0, 0));
        layer.setClickable(true);
        if (builder.touchAble && button == null && (mark != null || builder.cancelAble)) {
            layer.setOnClickListener(v -> dismiss());
        }
        box.setClickable(true);
        layer.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (builder.withAnim && withAnim) {
            box.setAlpha(0);
            box.animate().alpha(1);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer);
        shown = layer;
        if (mark != null && button == null) {
            layer.postDelayed(() -> {
                if (shown == layer) dismiss();
            }, builder.stayDuration);
        }
    }

    private TextView text(String text, int sp) {
        TextView v = new TextView(activity);
        v.setText(text);
        v.setTextSize(sp);
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        return v;
    }

    /** How the prompts look and behave. */
    public static class Builder {
        float round = 8;
        boolean withAnim = true;
        boolean cancelAble;
        boolean touchAble = true;
        long stayDuration = 1000;
        int backAlpha = 90;

        /** Corner radius in dp. */
        public Builder round(float round) {
            this.round = round;
            return this;
        }

        public Builder withAnim(boolean withAnim) {
            this.withAnim = withAnim;
            return this;
        }

        public Builder cancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /** How long success/error/warn/info stay, in ms. */
        public Builder stayDuration(long stayDuration) {
            this.stayDuration = stayDuration;
            return this;
        }

        /** Alpha (0–255) of the shade behind the prompt. */
        public Builder backAlpha(int backAlpha) {
            this.backAlpha = backAlpha;
            return this;
        }
    }
}
