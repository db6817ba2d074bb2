/*
 * Signs a user in with a phone number and an SMS code. Edits to either field re-validate them and
 * toggle the login button. The get-code button first requests a secret key and, only if that
 * succeeds with code 200, an SMS for the number, starting a 60-second countdown once it is sent.
 * Login needs the agreement box ticked and a network; a 200 reply records the login and token,
 * then fetches the profile, which decides between the profile-completion screen and the main
 * screen.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.utils.CountDownTimerUtils;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.widget.ClearEditText;

/**
 * 验证码登录
 */
public class VerifyCodeLoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;
    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.btLoginIn)
    TextView btLoginIn;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    /**
     * Started by gainVerifyCode after the SMS request succeeds and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code_login;
    }

    @Override
    protected void init() {
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000, 1000);

        // Deletes stored CGM blood device records on a background thread, so the database work
        // does not run on the UI thread. The try only covers creating and starting the thread, not
        // errors raised inside it.
        try {
            new Thread(() -> {
                DBManager.getInstance().deleteCgmBloodDevice();
            }).start();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_loginBack, R.id.tv_register, 2131296602, R.id.btnGainVerifyCode, R.id.btLoginIn,
            R.id.tvPwdLogin, 2131296615, R.id.tvPrivacy, R.id.tvProtocol})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_loginBack:
                finish();
                break;
            case R.id.btnGainVerifyCode:
                gainVerifyCode(cetPhone.getText().toString());
                break;
            case R.id.btLoginIn:
                KeyboardUtils.hideSoftInput(this);
                // Agreement is checked at click time, not in afterTextChanged, so the button can
                // be enabled with the box unticked; in that case an error is shown and the privacy
                // row shakes.
                if (!cbAgree.isChecked()) {
                    promptDialog.showError(getString(R.string.agreePolicy));
                    UIUtils.setShakeAnimation(llPrivacy, 5);
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
                    return;
                }
                loginVerifyCode(cetPhone.getText().toString(), cetVerifyCode.getText().toString());
                break;
            case R.id.tvPrivacy:
            // The privacy and protocol links both open the same PolicyActivity.
            case R.id.tvProtocol:
                startActivity(PolicyActivity.class);
                break;
            case R.id.tvPwdLogin:
                startActivity(PwdLoginActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    private void gainVerifyCode(String phoneNumber) {
        // The number is validated again here because afterTextChanged gates only the login button,
        // not this one. An invalid number shows the hint both inline and in a dialog, and no
        // request is sent.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            tvErrHint.setText("请输入正确的手机号");
            tvErrHint.setVisibility(View.VISIBLE);
            promptDialog.showError("请输入正确的手机号");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        } else {
            tvErrHint.setVisibility(View.GONE);
        }

        // Two requests run in sequence: the SMS is requested only after cgmSecretKey returns code
        // 200, and any other code shows the server message and stops.
        Model.cgmSecretKey(new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("发送中...");
            }

            @Override
            public void onResult(CgmCommonBean cgmCommonBean) {
                if (cgmCommonBean.getCode() == 200) {
                    Model.cgmSms(phoneNumber, 2, new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onResult(CgmCommonBean cgmCommonBean) {
                            if (cgmCommonBean.getCode() == 200) {
                                // The countdown starts only after the SMS request itself replies
                                // 200, never after the key step alone.
                                mCountDownTimerUtils.start();
                                promptDialog.showSuccess("发送成功！");
                            } else {
                                promptDialog.showError(cgmCommonBean.getMessage());
                                tvErrHint.setVisibility(View.VISIBLE);
                                tvErrHint.setText(cgmCommonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            promptDialog.showError(message);
                            tvErrHint.setVisibility(View.VISIBLE);
                            // A transport failure shows its message in the dialog but a fixed
                            // retry hint inline.
                            tvErrHint.setText("发送失败,请重试!");
                        }
                    });
                } else {
                    promptDialog.showError(cgmCommonBean.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                promptDialog.showError(message);
            }
        });
    }

    private void loginVerifyCode(String phoneNumber, String verifyCode) {
        Model.cgmLoginSms(phoneNumber, verifyCode, new Model.CgmCallback<CgmTokenResultBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("登录中...");
            }

            @Override
            public void onResult(CgmTokenResultBean cgmTokenResultBean) {
                if (cgmTokenResultBean.getCode() == 200) {
                    // Local data is deleted whenever the number differs from the one saved in
                    // settings, so a returning user keeps cached records. If no number is saved,
                    // equals returns false and the data is deleted as well.
                    if (!phoneNumber.equals(settingManager.getPhoneNumber()))
                        DBManager.getInstance().deleteAll();
                    // Login status, the widget broadcast and the saved token are all set before
                    // the profile fetch, so the user already counts as logged in even if
                    // cgmSyncUserInfo fails.
                    settingManager.setLoginStatus(true);
                    Utils.sendAppWidgetBroadcast(VerifyCodeLoginActivity.this, BLEConstant.ACTION_LOGIN_SUCCESS, null);
                    UIUtils.saveLoginInfo(phoneNumber, "", cgmTokenResultBean);

                    Model.cgmSyncUserInfo(new Model.CgmCallback<CgmUserInfoBean>() {
                        @Override
                        public void onResult(CgmUserInfoBean cgmUserInfoBean) {
                            CgmUserEntity userInfo = cgmUserInfoBean.getData();
                            // Both a 200 code and non-null data are required; a 200 reply with no
                            // data takes the error branch and shows the server message.
                            if (cgmUserInfoBean.getCode() == 200 && userInfo != null) {
                                promptDialog.showSuccess("登录成功！");
                                // Incomplete profile (no nickname or sex) must be filled in first
                                if (TextUtils.isEmpty(userInfo.getNickname()) || userInfo.getSex() == 0) {
                                    startActivity(RepairPersonInfoActivity.class);
                                    Toast.makeText(VerifyCodeLoginActivity.this, "请完善个人信息", Toast.LENGTH_LONG).show();
                                } else {
                                    // The profile is saved locally only on this path; an
                                    // incomplete profile goes to the repair screen without being
                                    // saved.
                                    UIUtils.savePersonInfo(userInfo);
                                    startActivity(MainActivity.class);
                                }
                            } else {
                                promptDialog.showError(cgmUserInfoBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            promptDialog.showError(message);
                        }
                    });

                } else {
                    promptDialog.showError(cgmTokenResultBean.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                promptDialog.showError(message);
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
        // Checks start only at exactly 11 characters. For example, "1380013" just disables the
        // button with no hint, while an 11-character string that fails isMobileExact shows the
        // invalid-phone hint.
        if (phoneNumber.length() == 11) {
            if (RegexUtils.isMobileExact(phoneNumber)) {
                // Four or more code characters enable login; agreement and network are checked
                // later, in doClick.
                if (verifyCode.length() >= 4) {
                    btLoginIn.setEnabled(true);
                } else {
                    btLoginIn.setEnabled(false);
                }
                tvErrHint.setVisibility(View.GONE);
            } else {
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btLoginIn.setEnabled(false);
            }
        } else {
            tvErrHint.setVisibility(View.GONE);
            btLoginIn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown from updating the get-code button after the screen
        // is destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
