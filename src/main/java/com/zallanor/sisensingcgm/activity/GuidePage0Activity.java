/*
 * First guide page. Skip opens MainActivity and next opens GuidePage1Activity, and both close this
 * page; the watch link only shows a warning that the feature is still in development.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;

import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class GuidePage0Activity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page0;
    }

    @Override
    protected void init() {

    }

    @OnClick({
            R.id.tvSkip,
            R.id.tvWatch,
            R.id.btNextStep
    })
    void doClick(View v) {
        // Both navigating cases call finish, so this page does not stay on the back stack.
        switch (v.getId()) {
            case R.id.tvSkip:
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.tvWatch:
                promptDialog.showWarn("该功能开发中");
                break;
            case R.id.btNextStep:
                startActivity(GuidePage1Activity.class);
                finish();
                break;
        }
    }
}
