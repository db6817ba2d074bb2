/*
 * Password-setting screen where the phone, verification-code and new-password inputs share this
 * activity as their TextWatcher. Each edit re-checks all three fields to enable or disable the
 * complete button. A 60-second countdown helper is tied to the get-code button and cancelled in
 * onDestroy, and the back arrow closes the screen.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.utils.CountDownTimerUtils;
import com.zallanor.sisensingcgm.utils.StatusBarUtil;
import com.zallanor.sisensingcgm.widget.ClearEditText;

/**
 * 设置密码
 */
public class SetPwdActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;
    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;
    @BindView(R.id.btComplete)
    TextView btComplete;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void init() {
        // The same watcher is registered on all three inputs, so afterTextChanged reads every
        // field itself rather than using its Editable argument.
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        cetNewPwd.addTextChangedListener(this);
        // Created once here and shared with onDestroy, which cancels it.
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000, 1000);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, rlRoot);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @OnClick({R.id.iv_loginBack, R.id.btnGainVerifyCode, R.id.btComplete})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_loginBack:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNumber = cetPhone.getText().toString();
        String verifyCode = cetVerifyCode.getText().toString();
        String pwd = cetNewPwd.getText().toString();
        // Any edit hides an earlier error hint before the fields are checked again.
        tvErrHint.setVisibility(View.GONE);
        // The button is enabled only when all three checks pass: an exact mobile match, a code of
        // at least 4 characters and a password of at least 6. For example, a valid number with the
        // code "123" keeps it disabled.
        if (RegexUtils.isMobileExact(phoneNumber)) {
            if (verifyCode.length() >= 4 && pwd.length() >= 6) {
                btComplete.setEnabled(true);
            } else {
                btComplete.setEnabled(false);
            }
        } else {
            btComplete.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from updating the button after the screen is gone;
        // the null check covers the case where init never ran.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
