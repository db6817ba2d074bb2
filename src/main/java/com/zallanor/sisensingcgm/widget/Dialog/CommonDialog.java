/*
 * A themed confirm dialog that keeps its four texts in fields and copies them onto its views once
 * those views exist. Each setter stores its text and calls initText, which does nothing until
 * onCreate has found the views. onCreate then calls initText itself, so texts set earlier are
 * applied. Either button reports to the close listener whether it was the confirm button, then
 * dismisses the dialog.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

/**
 * Two-button confirm dialog. The texts may be set before or after show(), and one instance may be
 * shown again with new texts; an empty text keeps the one shown before.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private OnCloseListener listener;

    public CommonDialog(Context context) {
        // Uses the app's comDialog style as the theme.
        this(context, R.style.comDialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        initText();
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        initText();
        return this;
    }

    public CommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        initText();
        return this;
    }

    public CommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        initText();
        return this;
    }

    public CommonDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A touch outside does nothing; the back key keeps the default Dialog behaviour and
        // cancels without reaching onClick, so the close listener is not called.
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.title);
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.tvConfirm);
        cancelTxt = findViewById(R.id.tvCancel);
        // Both buttons share this class's onClick, which tells them apart by view id.
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        initText();
    }

    /**
     * The views exist only after onCreate, which runs on the first show().
     */
    private void initText() {
        // titleTxt stands for all four views, because onCreate finds them together before it calls
        // initText.
        if (titleTxt == null) return;
        setText(titleTxt, title);
        setText(contentTxt, content);
        setText(submitTxt, positiveName);
        setText(cancelTxt, negativeName);
    }

    private static void setText(TextView view, String text) {
        // Null and "" both leave the view's current text, so the layout's default or an earlier
        // text remains; a setter cannot blank a view.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener, if any, runs before dismiss() with true for the positive button.
        if (listener != null) {
            // Any view id other than tvConfirm, which here is only tvCancel, gives false.
            listener.onClick(this, v.getId() == R.id.tvConfirm);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
