/*
 * Shows a bottom-anchored dialog with title, summary, reason and advice texts, tinting the summary
 * by a risk level. Text may be given before or after creation: the setters store values in fields,
 * and initView copies them to views only when those views exist. onCreate finds the views, sizes
 * the window to the full display width and 40% of its height at the bottom left, and then calls
 * initView so that values stored earlier appear. Tapping the close view dismisses, and a tap
 * outside also closes it.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

public class WordExplainDialog extends Dialog {
    private final Context mContext;
    private TextView tvTitle;
    private TextView tvSummary;
    private TextView tvReason;
    private TextView tvAdvice;
    private String title, summary, reason, advice;
    private OnCloseListener listener;
    private TextView tvCloseD;

    public WordExplainDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
    }

    public WordExplainDialog setTitle(String title) {
        this.title = title;

        // tvTitle is null before onCreate; the stored title is then applied when onCreate calls
        // initView.
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public WordExplainDialog setAllInfo(String title, String summary, String reason, String advice) {
        this.title = title;
        this.summary = summary;
        this.reason = reason;
        this.advice = advice;
        // Before onCreate the views are null, so this call only stores the values and initView
        // writes nothing.
        initView();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_explain);
        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.tvTitle);
        tvSummary = findViewById(R.id.tvSummary);
        tvReason = findViewById(R.id.tvReason);
        tvAdvice = findViewById(R.id.tvAdvice);
        tvCloseD=findViewById(R.id.tvCloseD);
        tvCloseD.setOnClickListener(view ->{
            dismiss();
        });

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Window window = this.getWindow();
        // Together with x and y of 0 this pins the window to the bottom-left corner.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full width and 40% of height: a 1080×2340 display gives a 1080 by 936 window.
        lp.width = (int) (display.getWidth() * 1.0);
        lp.height = (int) (display.getHeight() * 0.4);

        // The changed attributes take effect only when set back on the window.
        window.setAttributes(lp);

        initView();
    }

    private void initView() {
        // tvTitle stands in as the created-yet check, since all the views are found together in
        // onCreate.
        if (tvTitle != null && summary != null) {
            // Compared against localized strings: low is green, medium is amber, and any other
            // summary, unknown ones included, is red.
            if (summary.equals(getContext().getString(R.string.analysisLowRisk))) {
                tvSummary.setTextColor(Color.parseColor("#5DB74B"));
            } else if (summary.equals(getContext().getString(R.string.analysisMediumRisk))) {
                tvSummary.setTextColor(Color.parseColor("#F1B90E"));
            } else {
                tvSummary.setTextColor(Color.parseColor("#D71A20"));
            }
        }

        // Null or empty values leave the view's current text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(summary) && tvSummary != null) {
            tvSummary.setText(summary);
        }
        if (!TextUtils.isEmpty(reason) && tvReason != null) {
            tvReason.setText(reason);
        }
        if (!TextUtils.isEmpty(advice) && tvAdvice != null) {
            tvAdvice.setText(advice);
        }

    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        listener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClick();
    }
}
