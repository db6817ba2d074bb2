/*
 * Shows a titled page that loads the robot URL in a DWebView, with a progress bar that follows the
 * loading and hides when it completes. A JsApi object registered on the web view lets page script
 * request an app-info JSON string, either as a direct return value or through a completion
 * callback. onDestroy releases the web view after the base class has run.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.constant.CommonConstant;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.widget.WebProgressBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class SmartQAActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webPBar)
    WebProgressBar webPBar;
    @BindView(R.id.dsWebView)
    DWebView dsWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_qa;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("糖尿病智能问答机器人");
        webPBar.setColor(getResources().getColor(R.color.colorAccent));
        webPBar.show();
        loadDsWebView();
    }

    private void loadDsWebView() {
        dsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Guarded because the bar field can be nulled, as the binding's unbind does, while
                // the web view may still report progress.
                if (webPBar != null) {
                    webPBar.setProgress(newProgress);
                    // Only a report of exactly 100 hides the bar; any lower value just moves it.
                    if (newProgress == 100) {
                        webPBar.hide();
                    }
                }
            }
        });
        dsWebView.loadUrl(CommonConstant.BASE_URL_ROBOT);
        dsWebView.addJavascriptObject(new JsApi(), null);
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed and then nulled, so no later code can reach a released web view.
        if (dsWebView != null) {
            dsWebView.destroy();
            dsWebView = null;
        }
    }

    public class JsApi {
        /**
         * The JSON is built once, from settingManager, when JsApi is constructed, so both
         * getAppInfo forms return the same snapshot for the life of the page.
         */
        private final String json = Utils.getAppInfoJson(settingManager);

        @JavascriptInterface
        public String getAppInfo(Object msg) {
            return json;
        }

        @JavascriptInterface
        public void getAppInfo(Object msg, CompletionHandler<String> handler) {
            handler.complete(json);
        }

    }

}
