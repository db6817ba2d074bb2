/*
 * Shows one bundled HTML policy page in a WebView, chosen by the PARAMS_POLICY int from the
 * launching intent. The value 0 gives the service agreement and 1 the privacy policy, each with a
 * matching Chinese title set directly in code.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class PolicyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.webView)
    WebView webView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // The WebView settings are applied before loadUrl, so the page loads with them in place.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Without the extra the value is -1, so no title text is set and no page is loaded. Any
        // value other than 0 or 1 behaves the same way.
        int showCode = getIntent().getIntExtra("PARAMS_POLICY", -1);
        if (showCode==0)
            tvTitle.setText("服务协议");
        else if (showCode==1){
            tvTitle.setText("隐私政策");
        }
        switch (showCode){
            case 0:
                webView.loadUrl("file:///android_asset/serviceAgreement.html");
                break;
            case 1:
                webView.loadUrl("file:///android_asset/privacyPolicy.html");
                break;
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view){
        switch (view.getId()){
            case R.id.tv_loginBack:
                finish();
                break;
        }

    }

}
