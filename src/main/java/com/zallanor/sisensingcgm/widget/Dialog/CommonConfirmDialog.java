/*
 * Shows a confirmation message with an optional title and one confirm button, using plain
 * findViewById lookups. Constructors or chained setters store the content, title, button label and
 * listener. onCreate inflates the layout, and initView copies those values into the views. After
 * creation, setContent and setTextContent can update the message directly. The confirm button
 * calls the listener, if any, then dismisses.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

public class CommonConfirmDialog extends Dialog implements View.OnClickListener {


    private final Context mContext;
    /**
     * Starts empty rather than null, so initView shows blank text when no content was given.
     */
    private String content = "";
    private String title;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView titleTxt;
    private OnCloseListener listener;
    private String positiveName;

    public CommonConfirmDialog(Context context) {
        super(context, R.style.comDialog);
        this.mContext = context;
    }

    public CommonConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public CommonConfirmDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommonConfirmDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommonConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Always stores the text. It reaches the view only after onCreate has created contentTxt, and
     * only when non-empty, so an empty string leaves the old text on screen.
     */
    public CommonConfirmDialog setContent(String content) {
        this.content = content;
        if (contentTxt != null && !TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        return this;
    }


    public String getContent() {
        return content;
    }

    /**
     * Unlike setContent, this leaves the stored field as it was, so getContent keeps returning the
     * previous value.
     */
    public void setTextContent(String content) {
        if (contentTxt != null && !TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
    }

    public CommonConfirmDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommonConfirmDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_common);
        // Outside touches don't close it; back still can, since setCancelable is not changed here.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);

        submitTxt = (TextView) findViewById(R.id.tvConfirm);
        submitTxt.setOnClickListener(this);

        // The content is always written, while the label and title below keep the layout's own
        // text when their fields are null or empty.
        contentTxt.setText(content);

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

    }

    @Override
    public void onClick(View view) {
        // The id check lets this handler ignore clicks from any other view it is attached to.
        if (view.getId() == R.id.tvConfirm) {
            if (listener != null) {
                listener.onClick(this);
            }
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }
}
