/*
 * Shows a dialog with a tinted line of text and submit and cancel buttons, and reports each tap to
 * one optional listener by a number. onCreate sets the layout, blocks closing on an outside touch
 * and calls initView, which routes all three views to this class's onClick. The text line reports
 * 0 and leaves the dialog open; cancel reports 1 and submit reports 2, and both then dismiss. The
 * listener is read at tap time, so it may be set before or after the dialog is shown.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private OnClickListener listener;
    private TextView privacyTxt;
    private TextView cancelTxt;
    private TextView submitTxt;

    public PrivacyDialog(Context context) {
        super(context, R.style.comDialog);
        mContext = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        privacyTxt = findViewById(R.id.tvPrivacy);
        privacyTxt.setOnClickListener(this);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // The span offsets below are character indices into this exact string, so changing the
        // text means updating them too.
        String str = "您可以阅读完整版服务条款与隐私协议";
        SpannableString stringSpan = new SpannableString(str);

        // Colours run grey over 0–8, blue over 8–12, grey over 12–13 and blue from 13 to the end;
        // the ranges are end-exclusive and cover every character.
        stringSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#515151")), 0, 8, 0);
        stringSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#0EA8EA")), 8, 12, 0);
        stringSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#515151")), 12, 13, 0);
        stringSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#0EA8EA")), 13, str.length(), 0);
        privacyTxt.setText(stringSpan);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrivacy:
                if(listener!=null){
                    // Reports 0 without dismissing, so the dialog stays up while the caller
                    // reacts.
                    listener.onClick(this,0);
                }
                break;
            case R.id.submit:
                if(listener!=null){
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    listener.onClick(this,2);
                }
                dismiss();
                break;
            case R.id.cancel:
                if(listener!=null){
                    listener.onClick(this,1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The which value is 0 for the text line, 1 for cancel and 2 for submit.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, int which);
    }
}
