/*
 * Handles phone-and-password sign-in. afterTextChanged runs for edits in either field and enables
 * the login button only for an 11-digit valid mobile number with a password of at least six
 * characters. On click, pwdLogin checks the agreement box and the network, then chains
 * cgmSecretKey, cgmLoginPwd and cgmSyncUserInfo, starting each only after the previous one returns
 * code 200. The last step opens MainActivity when the profile has a nickname and sex, otherwise
 * RepairPersonInfoActivity.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.widget.ClearEditText;

public class PwdLoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.cetPhone) ClearEditText cetPhone;
    @BindView(R.id.cetPwd) ClearEditText cetPwd;
    @BindView(R.id.tvForgetPwd) TextView tvForgetPwd;
    @BindView(R.id.tvErrHint) TextView tvErrHint;
    @BindView(R.id.btLoginIn) TextView btLoginIn;
    @BindView(R.id.cbAgree) CheckBox cbAgree;
    @BindView(R.id.llPrivacy) LinearLayout llPrivacy;

    @Override
    protected void init() {
        // Both fields share this one watcher, so whichever field changes, the button state is
        // worked out from both.
        cetPhone.addTextChangedListener(this);
        cetPwd.addTextChangedListener(this);
        Intent intent = getIntent();
        String phoneNum = intent.getStringExtra("PARAM_PHONE_NUMBER");
        String pwd = intent.getStringExtra("PARAM_PASSWORD_NUMBER");
        // Prefilled intent values go through setText, which fires the watcher, so the button state
        // already matches them.
        if (!TextUtils.isEmpty(phoneNum)) cetPhone.setText(phoneNum);
        if (!TextUtils.isEmpty(pwd)) cetPwd.setText(pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_loginBack, R.id.btLoginIn, R.id.tvProtocol, R.id.tvPrivacy, R.id.tvForgetPwd})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btLoginIn:
                pwdLogin();
                break;
            case R.id.tvProtocol:
            case R.id.tvPrivacy:
                startActivity(PolicyActivity.class);
                break;
            case R.id.tvForgetPwd:
                startActivity(SetPwdActivity.class);
                break;
        }
    }

    private void pwdLogin() {
        KeyboardUtils.hideSoftInput(this);
        // Nothing is sent unless the agreement box is checked. Otherwise a warning shows and the
        // privacy row shakes.
        if (cbAgree.isChecked()) {
            if (!NetworkUtils.isConnected()) {
                promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            } else {
                // The secret-key request must return code 200 before any credentials are sent. Its
                // onStart shows the loading dialog for the whole chain.
                Model.cgmSecretKey(new Model.CgmCallback<CgmCommonBean>() {
                    @Override
                    public void onStart() {
                        promptDialog.showLoading(getString(R.string.loginIng), true);
                    }

                    @Override
                    public void onResult(CgmCommonBean result) {
                        if (result.getCode() == 200) {
                            // The fields are read when the key call returns, so text edited while
                            // it was running is what gets sent.
                            loginIn(cetPhone.getText().toString(), cetPwd.getText().toString());
                        } else promptDialog.showError(result.getMessage());
                    }

                    @Override
                    public void onError(String err) {
                        promptDialog.showError(err);
                    }
                });
            }
        } else {
            promptDialog.showWarn("请勾选并同意硅基科研用户协议与隐私条款");
            UIUtils.setShakeAnimation(llPrivacy, 5);
        }
    }

    private void loginIn(String phone, String pwd) {
        Model.cgmLoginPwd(phone, pwd, new Model.CgmCallback<CgmTokenResultBean>() {
            @Override
            public void onResult(CgmTokenResultBean result) {
                if (result.getCode() == 200) {
                    // Local database rows are deleted only when the phone differs from the stored
                    // number, so the same user signing in again keeps cached data.
                    if (!phone.equals(settingManager.getPhoneNumber())) {
                        DBManager.getInstance().deleteAll();
                    }
                    // The login flag, widget broadcast and saved credentials are set before the
                    // profile sync, so they stay set even if that sync fails.
                    settingManager.setLoginStatus(true);
                    Utils.sendAppWidgetBroadcast(PwdLoginActivity.this, BLEConstant.ACTION_LOGIN_SUCCESS, null);
                    UIUtils.saveLoginInfo(phone, pwd, result);
                    Model.cgmSyncUserInfo(new Model.CgmCallback<CgmUserInfoBean>() {
                        @Override
                        public void onResult(CgmUserInfoBean result) {
                            // This result is the user-info response and shadows the outer token
                            // result.
                            CgmUserEntity entity = result.getData();
                            if (result.getCode() == 200 && entity != null) {
                                promptDialog.showSuccess("登录成功！");
                                // A profile counts as complete only with a non-empty nickname and
                                // a sex value other than 0. Only then is it saved locally and
                                // MainActivity opened.
                                if (!TextUtils.isEmpty(entity.getNickname()) && entity.getSex() != 0) {
                                    UIUtils.savePersonInfo(entity);
                                    startActivity(MainActivity.class);
                                } else {
                                    startActivity(RepairPersonInfoActivity.class);
                                    Toast.makeText(PwdLoginActivity.this, "请完善个人信息", Toast.LENGTH_LONG).show();
                                }
                            } else promptDialog.showError(result.getMessage());
                        }

                        @Override
                        public void onError(String err) {
                            promptDialog.showError(err);
                        }
                    });
                } else promptDialog.showError(result.getMessage());
            }

            @Override
            public void onError(String err) {
                promptDialog.showError(err);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Example: an 11-digit phone passing isMobileExact with password "12345" disables the button
     * and shows the six-character hint; a sixth character enables it and hides the hint. Any other
     * phone length hides the hint and disables the button, so no error appears while the number is
     * still being typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phone = cetPhone.getText().toString();
        String pwd = cetPwd.getText().toString();
        if (phone.length() == 11) {
            if (RegexUtils.isMobileExact(phone)) {
                if (pwd.length() >= 6) {
                    btLoginIn.setEnabled(true);
                    tvErrHint.setVisibility(View.GONE);
                } else {
                    btLoginIn.setEnabled(false);
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText("输入不少于6位密码");
                }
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
}
