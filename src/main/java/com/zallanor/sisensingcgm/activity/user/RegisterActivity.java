/*
 * Runs the phone sign-up screen. One TextWatcher over the three fields enables the next-step
 * button only for a valid mobile number, a code of at least four characters and a password of at
 * least six. The code button goes through serverValid, which checks the number and network,
 * requests an SMS code through Model, and starts the resend countdown only on a code-200 reply.
 * The next-step button goes through setCetNewPwd, which needs the agreement box and a network,
 * registers, and on code 200 opens PwdLoginActivity and closes this screen.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.utils.CountDownTimerUtils;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.widget.ClearEditText;

/**
 * @Description: 注册界面
 */
public class RegisterActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;
    @BindView(R.id.btNextStep)
    TextView btNextStep;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;

    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // The activity itself watches all three fields, so an edit in any of them re-runs
        // afterTextChanged, which reads all three values again.
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        cetNewPwd.addTextChangedListener(this);
        /**获取验证码耗时事件**/
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000L, 1000L);
    }

    @OnClick({R.id.btNextStep, R.id.btnGainVerifyCode, R.id.tv_loginBack, R.id.tvPrivacy, R.id.tvProtocol})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btnGainVerifyCode:
                serverValid(cetPhone.getText().toString());
                break;
            case R.id.btNextStep:
                setCetNewPwd(cetPhone.getText().toString(), cetVerifyCode.getText().toString(),
                        cetNewPwd.getText().toString());
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tvPrivacy:
            case R.id.tvProtocol:
                startActivity(PolicyActivity.class);
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     */
    private void serverValid(String phoneNumber) {
        // A failing number is reported twice, in the inline hint and in an error dialog, and no
        // request is sent.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            String message = "请输入正确的手机号";
            tvErrHint.setText(message);
            tvErrHint.setVisibility(View.VISIBLE);
            promptDialog.showError(message);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        }

        Model.cgmSms(phoneNumber, 1, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("发送中...", true);
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the countdown idle, so the user can ask again at once.
                if (bean.getCode() == 200) {
                    promptDialog.showSuccess("发送成功！");
                    mCountDownTimerUtils.start();
                } else {
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                promptDialog.showError(errMsg);
            }
        });
    }

    /**
     * 注册账号
     *
     * @param phoneNumber 手机号码
     * @param verifyCode  验证码
     * @param password    密码
     */
    private void setCetNewPwd(final String phoneNumber, final String verifyCode, final String password) {
        //未勾选，执行平移动画
        if (!cbAgree.isChecked()) {
            // The agreement check comes before the network check, so an unticked box is reported
            // even when offline. Shaking llPrivacy draws attention to the checkbox row.
            promptDialog.showError(getString(R.string.agreePolicy));
            UIUtils.setShakeAnimation(llPrivacy, 5);
            return;
        }

        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        }

        Model.cgmRegister(phoneNumber, verifyCode, password, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("注册中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                // On success, the phone and password go to PwdLoginActivity as extras under these
                // two keys. finish() then removes this screen, so Back does not return to the
                // filled-in form.
                if (bean.getCode() == 200) {
                    promptDialog.showSuccess("注册成功！");
                    Intent intent = new Intent(RegisterActivity.this, PwdLoginActivity.class);
                    intent.putExtra("PARAM_PHONE_NUMBER", phoneNumber);
                    intent.putExtra("PARAM_PASSWORD_NUMBER", password);
                    startIntentActivity(intent);
                    finish();
                } else {
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                promptDialog.showError(errMsg);
            }
        });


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
        String password = cetNewPwd.getText().toString();
        tvErrHint.setVisibility(View.GONE);
        // A 10-digit number disables the button and hides the hint. Eleven digits that fail
        // isMobileExact show the hint and disable the button. A valid number with code "1234" and
        // password "abc123" enables it, while a 5-character password keeps it disabled.
        if (phoneNumber.length() == 11) {
            //检验手机号正确性
            if (RegexUtils.isMobileExact(phoneNumber)) {
                if (password.length() >= 6 && verifyCode.length() >= 4) {
                    btNextStep.setEnabled(true);
                } else {
                    btNextStep.setEnabled(false);
                }
                tvErrHint.setVisibility(View.GONE);
            } else {
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btNextStep.setEnabled(false);
            }
        } else {
            tvErrHint.setVisibility(View.GONE);
            btNextStep.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating btnGainVerifyCode after the screen is gone.
        // Nulling the field makes the guard skip on any later call.
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
