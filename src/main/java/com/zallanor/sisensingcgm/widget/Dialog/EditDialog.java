/*
 * Shows a text entry with a title, a hint and submit and cancel buttons, using findViewById
 * lookups. Setters store the title, hint and labels until onCreate inflates the layout and
 * initView applies them. setTextContent only takes effect after that. The listener gets the
 * entered text and true on submit, or an empty string and false on cancel.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

public class EditDialog extends Dialog implements View.OnClickListener {


    private final Context mContext;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private EditText etContent;
    private String title;
    /**
     * The empty default gives setHint a non-null string when no hint was set.
     */
    private String hintContent = "";
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;

    public EditDialog(Context context) {
        super(context, R.style.comDialog);
        this.mContext = context;
    }

    /**
     * 设置弹窗标题
     */
    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置提示语
     */
    public EditDialog setHintContent(String hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    /**
     * 设置输入框文字
     */
    public void setTextContent(String content) {
        // Before onCreate the view does not exist yet, and the text is dropped, not stored for
        // later.
        if (etContent != null) {
            etContent.setText(content);
        }
    }


    /**
     * 设置积极按钮文字
     */
    public EditDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public EditDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // Outside touches don't close it; back still cancels, without calling the listener.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        etContent = (EditText) findViewById(R.id.etContent);
        titleTxt = (TextView) findViewById(R.id.title);

        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);

        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        etContent.setHint(hintContent);

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

    }

    @Override
    public void onClick(View view) {
        int res = view.getId();
        if (res == R.id.submit) {
            if (listener != null) {
                // Submit does not dismiss here; the listener receives the dialog so it can close
                // it, for example after checking the text.
                listener.onClick(this,etContent.getText().toString(),true);
            }
        } else if (res == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this,"",false);
            }
            // Cancel dismisses whether or not a listener is set.
            dismiss();
        }
    }
    /**
     * Returns void, unlike the other setters, so it cannot be chained and is called as a separate
     * statement.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClick(EditDialog dialog,String content,boolean isOk);
    }
}
