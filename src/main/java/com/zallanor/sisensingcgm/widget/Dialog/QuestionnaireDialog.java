/*
 * Shows a web page in a dialog and counts how often the user closes it, in one of two counters
 * kept by SettingManager. Chained setters store the configuration; url must be set before the
 * dialog is first created, because initView reads it once and loads it with the patient ID from
 * SettingManager appended. The close icon is the only view given a listener here. Tapping it picks
 * a counter by comparing url, adds one to that counter and dismisses.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

public class QuestionnaireDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private String title;
    /**
     * Empty by default so the concatenation in initView and the equals check in onClick always
     * have a non-null string.
     */
    private String url = "";
    private String positiveName;
    private String negativeName;
    private QuestionnaireDialog.OnCloseListener listener;
    private WebView webView;
    private TextView submitTxt;
    private TextView cancelTxt;
    private ImageView ivClose;

    public QuestionnaireDialog(Context context) {
        super(context, R.style.comDialog);
        mContext = context;
    }

    public QuestionnaireDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public QuestionnaireDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public QuestionnaireDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public QuestionnaireDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.wv);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and the database store are turned on for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //关闭混合模式(https页面不加载http资源)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Software layer rendering is set for this WebView.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The patient ID is appended directly, so url must already end where the ID belongs, such
        // as after a query parameter's equals sign.
        webView.loadUrl(url + SettingManager.getInstance().getPatientID());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Exact match against one fixed address, without the appended ID; any other url,
                // including the empty default, goes to the second counter.
                if (url.equals("https://www.xmplus.cn/lite/2243748548827136?externalUserId=")) {
                    // Read, add one, write back: a stored 2 becomes 3.
                    int count = SettingManager.getInstance().getIS_SHOW_QUESTIONNAIRE1() + 1;
                    SettingManager.getInstance().setIS_SHOW_QUESTIONNAIRE1(count);
                } else {
                    int count = SettingManager.getInstance().getIS_SHOW_QUESTIONNAIRE2() + 1;
                    SettingManager.getInstance().setIS_SHOW_QUESTIONNAIRE2(count);
                }
                // Dismissed only after the counter is saved.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnCloseListener(QuestionnaireDialog.OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClick(QuestionnaireDialog dialog, String url, boolean confirm);
    }


}
