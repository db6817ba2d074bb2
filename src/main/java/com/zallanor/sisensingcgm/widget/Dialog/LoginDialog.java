/*
 * A bottom sheet for logging in with a phone number and an SMS code. The login button is enabled
 * only when the phone has 11 characters, passes a mobile-number check, and the code has at least 4
 * characters. Requesting a code checks the number and the network, calls Model.cgmSms, and starts
 * a 60-second countdown on success. Logging in needs the agreement box ticked and a network. On
 * reply code 200 it saves the result through UIUtils and dismisses; any other outcome shows the
 * message in tvErrHint and a toast.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.utils.CountDownTimerUtils;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.widget.ClearEditText;

/**
 * 验证码登陆
 */
public class LoginDialog extends Dialog implements TextWatcher {
    private final Context mContext;
    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.btLoginIn)
    TextView btLoginIn;

    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;

    /**
     * Created in onCreate and started only after the server accepts an SMS request; it drives
     * btnGainVerifyCode.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;//勾选条款

    @BindView(R.id.tvErrHint)
    TextView tvErrHint;

    /**
     * Both policy links open the same PolicyActivity.
     */
    @OnClick({R.id.btLoginIn, R.id.btnGainVerifyCode, R.id.tvProtocol, R.id.tvPrivacy})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btLoginIn://登陆
                // Reads both fields at tap time; only the button's enabled state, set in
                // afterTextChanged, gates their format before this call.
                loginVerifyCode(cetPhone.getText().toString(), cetVerifyCode.getText().toString());
                break;
            case R.id.btnGainVerifyCode://获取验证码
                gainVerifyCode(cetPhone.getText().toString());
                break;
            case R.id.tvProtocol: //查看协议
            case R.id.tvPrivacy: //查看隐私协议
                mContext.startActivity(new Intent(mContext, PolicyActivity.class));
                break;
        }
    }


    public LoginDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        setCanceledOnTouchOutside(false);
        // Views must be bound before the listeners and the countdown below use them.
        ButterKnife.bind(this);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        // Anchored bottom-left with zero offsets and full display width, so the sheet sits along
        // the bottom edge. Its height is 35% of the display, so a 2000 px tall display gives 700
        // px.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (d.getWidth() * 1.0);    // 宽度为屏幕宽度
        lp.height = (int) (d.getHeight() * 0.35); // 高度为屏幕高度的 35 %
        dialogWindow.setAttributes(lp);

        // One watcher serves both fields, because afterTextChanged rereads both fields instead of
        // using its argument.
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        // 60000 ms in total with 1000 ms ticks, which gives sixty ticks.
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000, 1000);

        //加载上次输入手机号
        cetPhone.setText(SettingManager.getInstance().getPhoneNumber());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = cetPhone.getText().toString();
        String verifyCode = cetVerifyCode.getText().toString();

        // The mobile-number check runs only at exactly 11 characters. Shorter or longer input
        // hides the hint and keeps login disabled, so a 10-digit number never shows the error.
        if (phone.length() == 11) {
            if (!RegexUtils.isMobileExact(phone)) {//手机号正则验证
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btLoginIn.setEnabled(false);
            } else {
                // Four or more characters of code enable login; no upper limit or digit check is
                // applied here.
                if (verifyCode.length() >= 4) {
                    btLoginIn.setEnabled(true);
                } else {
                    btLoginIn.setEnabled(false);
                }
                tvErrHint.setVisibility(View.GONE);
            }
        } else {
            tvErrHint.setVisibility(View.GONE);
            btLoginIn.setEnabled(false);
        }
    }

    /**
     * 获取验证码
     */
    private void gainVerifyCode(final String phone) {

        // Unlike afterTextChanged, this checks at any length, so any number that fails the check
        // shows the error.
        if (!RegexUtils.isMobileExact(phone)) {//手机号正则验证
            tvErrHint.setText("请输入正确的手机号");
            tvErrHint.setVisibility(View.VISIBLE);
            return;
        }

        if (!NetworkUtils.isConnected()) {
            tvErrHint.setText("当前网络不可用，请检查你的网络设置");
            tvErrHint.setVisibility(View.VISIBLE);
            return;
        }

        tvErrHint.setVisibility(View.GONE);
        // The countdown starts only when the reply code is 200.
        Model.cgmSms(phone, 2, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onResult(CgmCommonBean message) {
                if (message.getCode() == 200) {
                    mCountDownTimerUtils.start();
                    Toast.makeText(getContext(), "发送成功！", Toast.LENGTH_LONG).show();
                } else {
                    // A non-200 reply shows the server's message both in the hint and in a toast.
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText(message.getMessage());
                    Toast.makeText(getContext(), message.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String msg) {
                tvErrHint.setVisibility(View.VISIBLE);
                // On a request failure the hint shows fixed text, while the toast shows the
                // callback's message.
                tvErrHint.setText("发送失败,请重试!");
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 短信验证码登录
     */
    private void loginVerifyCode(String phone, String verifyCode) {

        //判断是否同意条款
        if (!cbAgree.isChecked()) {
            // Checked before the network, so a missing agreement is reported even when offline.
            Toast.makeText(mContext, mContext.getString(R.string.agreePolicy), Toast.LENGTH_SHORT).show();
            return;
        }

        //判断网络是否有信号
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mContext, "当前网络不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // The callback uses the phone value captured at the tap, not the field's current text.
        Model.cgmLoginSms(phone, verifyCode, new Model.CgmCallback<CgmTokenResultBean>() {
            @Override
            public void onResult(CgmTokenResultBean loginResultBean) {

                // On 200 the login info is stored before the dialog closes; the second argument is
                // always empty here.
                if (loginResultBean.getCode() == 200) {
                    // 保存当前登录信息
                    UIUtils.saveLoginInfo(phone, "", loginResultBean);
                    dismiss();
                    Toast.makeText(getContext(), "登录成功！", Toast.LENGTH_LONG).show();

                } else {
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText(loginResultBean.getMessage());
                    Toast.makeText(getContext(), loginResultBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String msg) {
                tvErrHint.setVisibility(View.VISIBLE);
                tvErrHint.setText(msg);
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });

    }

}
