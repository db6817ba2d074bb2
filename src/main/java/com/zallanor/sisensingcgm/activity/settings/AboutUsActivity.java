/*
 * init shows the back button and title and fills tvAppName by formatting the versionName string
 * resource with the value from Tools.getVersion. doClick either closes the screen or opens
 * PolicyActivity.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.Locale;

/**
 * About screen: the app name with the installed version, and the way to the service agreement and
 * privacy policy.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAppName)
    TextView tvAppName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.aboutUs);
        // Locale.ENGLISH makes any number placeholders in the versionName resource come out the
        // same whatever the device language.
        tvAppName.setText(String.format(Locale.ENGLISH, getString(R.string.versionName), Tools.getVersion(this)));
    }

    @OnClick({R.id.tv_loginBack, R.id.rlPolicy})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlPolicy:
                startActivity(PolicyActivity.class);
                break;
        }
    }
}
