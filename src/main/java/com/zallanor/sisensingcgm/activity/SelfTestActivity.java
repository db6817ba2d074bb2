/*
 * Shows a self-test notice that can only be left by confirming, which opens verification-code
 * login and records agreement through settingManager.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.utils.PhoneUtils;

public class SelfTestActivity extends BaseActivity {


    @BindView(R.id.btConfirm)
    Button btConfirm;

    @Override
    protected void init() {
        PhoneUtils.compatibleShotEdgesScreen(this);
        btConfirm.setOnClickListener(v->{
            startActivity(VerifyCodeLoginActivity.class);
            settingManager.setAgreeSelfTest(true);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_test;
    }

    /**
     * Consumes the back key by returning true, so the confirm button is the only way forward;
     * every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
