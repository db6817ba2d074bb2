/*
 * Shows a confirm and cancel dialog with a title and message that the back key does not close.
 * onCreate sets the layout, finds the views and routes both buttons to onClick. setMessage and
 * setTitle write straight to those views, so they work only after onCreate has run. Each button
 * reports a boolean to the optional listener and then dismisses.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {

    /**
     * Protected so subclasses can reach the creating context.
     */
    protected final Context mContext;
    private OnCloseListener listener;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView dialog_title;
    private TextView dialog_message;

    public SimpleDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        mContext = context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back skips the base Dialog handling, so the dialog stays open; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*按物理返回键时dialog不消失*/
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_clock);
        dialog_title=findViewById(R.id.dialog_title);
        dialog_message=findViewById(R.id.dialog_content);
        tvConfirm= findViewById(R.id.tvSubmit);
        tvConfirm.setOnClickListener(this);
        tvCancel= findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    public SimpleDialog setOnCloseListener(OnCloseListener onCloseListener) {
        listener = onCloseListener;
        return this;
    }

    public SimpleDialog setMessage(String s) {
        // dialog_message is null until onCreate, so calling this before the dialog is created
        // throws.
        dialog_message.setText(s);
        return this;
    }

    public SimpleDialog setTitle(String s) {
        dialog_title.setText(s);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                if (listener != null) {
                    // true for confirm, false for cancel below; the listener runs before dismiss.
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
