/*
 * Exercises the account screens against the stub backend: login by SMS code, login by password,
 * registration, and the forgotten-password screens. enterCode and submitRefused share the code
 * request and the refused-submit flow. Codes are read back with BackendServer.lastSmsCode. The
 * tests check where each screen leads (profile completion for a new account, the main screen for a
 * complete one), what ends up in settings, and the local checks that keep the submit button
 * disabled or stop a request.
 */
package com.zallanor.sisensingcgm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.user.PwdLoginActivity;
import com.zallanor.sisensingcgm.activity.user.PwdSetActivity;
import com.zallanor.sisensingcgm.activity.user.RegisterActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.activity.user.SetPwdActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;

import org.junit.Test;

import stub.backend.BackendServer;

/** SMS login, password login, registration, the set-password screens. */
public class LoginTest extends AppTestBase {

    /** Types the phone, taps "get code" and types the code the backend's SMS gateway sent. */
    private static void enterCode(Activity screen, String phone) {
        type(screen, R.id.cetPhone, phone);
        click(screen, R.id.btnGainVerifyCode);
        // The code request is asynchronous. Waiting for the success prompt ("发送成功！", sent
        // successfully) makes sure the backend has a code for this phone before lastSmsCode reads
        // it.
        waitFor("the code to be sent", () -> prompt(screen).equals("发送成功！"));
        type(screen, R.id.cetVerifyCode, BackendServer.lastSmsCode(phone));
    }

    /** Taps submit with the agreement unticked, then ticked, and waits for the backend's refusal. */
    private static void submitRefused(Activity screen, int submit, String unticked, String refusal) {
        click(screen, submit);
        // With the agreement unticked, the first tap only shows the prompt that ends with the
        // agreement text. The refusal can come only after the second tap, once the box is ticked.
        assertTrue(prompt(screen), prompt(screen).endsWith(unticked));
        click(screen, R.id.cbAgree);
        click(screen, submit);
        waitFor("the refusal", () -> prompt(screen).equals(refusal));
    }

    /** Opens the SMS login screen and follows one of its links. */
    private <T extends Activity> T fromSmsLogin(int link, Class<T> next) {
        // Starts a fresh SMS login screen, taps the given link and returns the activity that the
        // link started.
        click(start(VerifyCodeLoginActivity.class), link);
        return follow(next);
    }

    @Test
    public void smsLoginOfNewAccountAsksForProfile() {
        // The registered account has no profile yet, so login leads to profile completion with the
        // toast asking for personal details.
        String phone = register();
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        enterCode(login, phone);
        click(login, R.id.cbAgree);
        click(login, R.id.btLoginIn);
        follow(RepairPersonInfoActivity.class);
        assertEquals("请完善个人信息", toast());
        assertTrue(settings.getLoginStatus());
        assertEquals(phone, settings.getPhoneNumber());
        assertFalse(settings.getAccessToken().isEmpty());
    }

    @Test
    public void smsLoginOfCompleteAccountOpensMain() {
        String phone = signIn();
        // Clears local state after signIn, so the nickname checked afterwards must come back from
        // the backend with the login.
        settings.clean();
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        enterCode(login, phone);
        click(login, R.id.cbAgree);
        click(login, R.id.btLoginIn);
        follow(MainActivity.class);
        assertEquals("测试用户", settings.getNickName());
        assertTrue(settings.getLoginStatus());
    }

    @Test
    public void smsLoginChecks() {
        String phone = register();
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        // An eleven-digit number starting with 12 is rejected both by the hint shown while typing
        // and when the code is requested.
        type(login, R.id.cetPhone, "12345678901");
        assertEquals("请输入正确的手机号", text(login, R.id.tvErrHint));
        click(login, R.id.btnGainVerifyCode);
        assertEquals("请输入正确的手机号", prompt(login));
        enterCode(login, phone);
        // A three-digit code keeps login disabled and six digits enable it. 000000 overwrites the
        // real code that enterCode typed, so the backend answers 验证码错误 (wrong code).
        type(login, R.id.cetVerifyCode, "123");
        assertFalse(login.findViewById(R.id.btLoginIn).isEnabled());
        type(login, R.id.cetVerifyCode, "000000");
        assertTrue(login.findViewById(R.id.btLoginIn).isEnabled());
        submitRefused(login, R.id.btLoginIn, login.getString(R.string.agreePolicy), "验证码错误");
        // A refused login stores no login status and starts no screen.
        assertFalse(settings.getLoginStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void passwordLogin() {
        String phone = register();
        // Reached through the password link. A new account still lands on profile completion, and
        // the password typed is kept in settings.
        PwdLoginActivity login = fromSmsLogin(R.id.tvPwdLogin, PwdLoginActivity.class);
        type(login, R.id.cetPhone, phone);
        type(login, R.id.cetPwd, PASSWORD);
        click(login, R.id.cbAgree);
        click(login, R.id.btLoginIn);
        follow(RepairPersonInfoActivity.class);
        assertEquals("请完善个人信息", toast());
        assertEquals(PASSWORD, settings.getPassword());
        assertTrue(settings.getLoginStatus());
    }

    @Test
    public void passwordLoginChecks() {
        String phone = register();
        PwdLoginActivity login = start(PwdLoginActivity.class);
        type(login, R.id.cetPhone, phone);
        // abc12 has five characters, which shows the at-least-six hint and disables login. abc123
        // passes the length check but is not the account's password, so the backend refuses it.
        // Here the unticked prompt is a literal text, not the agreePolicy resource.
        type(login, R.id.cetPwd, "abc12");
        assertEquals("输入不少于6位密码", text(login, R.id.tvErrHint));
        assertFalse(login.findViewById(R.id.btLoginIn).isEnabled());
        type(login, R.id.cetPwd, "abc123");
        submitRefused(login, R.id.btLoginIn, "用户协议与隐私条款", "账号或密码错误");
        assertFalse(settings.getLoginStatus());
    }

    @Test
    public void registerThenPasswordLoginPrefilled() {
        // newPhone gives a number that is not registered yet. Registering it finishes the register
        // screen and opens password login with the phone and password filled in and login enabled.
        String phone = newPhone();
        RegisterActivity register = fromSmsLogin(R.id.tv_register, RegisterActivity.class);
        enterCode(register, phone);
        type(register, R.id.cetNewPwd, PASSWORD);
        click(register, R.id.cbAgree);
        click(register, R.id.btNextStep);
        PwdLoginActivity login = follow(PwdLoginActivity.class);
        assertTrue(register.isFinishing());
        assertEquals(phone, text(login, R.id.cetPhone));
        assertEquals(PASSWORD, text(login, R.id.cetPwd));
        assertTrue(login.findViewById(R.id.btLoginIn).isEnabled());
    }

    @Test
    public void registerChecks() {
        String taken = register();
        RegisterActivity register = start(RegisterActivity.class);
        // The seven-digit 1390000 is rejected locally. The registered number passes that check and
        // is refused by the backend as already registered.
        type(register, R.id.cetPhone, "1390000");
        click(register, R.id.btnGainVerifyCode);
        assertEquals("请输入正确的手机号", prompt(register));
        type(register, R.id.cetPhone, taken);
        click(register, R.id.btnGainVerifyCode);
        waitFor("the refusal", () -> prompt(register).equals("该手机号已注册"));
        enterCode(register, newPhone());
        // 0000 replaces the real code. The five-character password disables the button until
        // PASSWORD is typed, and the backend then rejects the code, so the register screen stays
        // open.
        type(register, R.id.cetVerifyCode, "0000");
        type(register, R.id.cetNewPwd, "abc12");
        assertFalse(register.findViewById(R.id.btNextStep).isEnabled());
        type(register, R.id.cetNewPwd, PASSWORD);
        submitRefused(register, R.id.btNextStep, register.getString(R.string.agreePolicy), "验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordScreensOnlyValidate() {
        PwdLoginActivity login = start(PwdLoginActivity.class);
        click(login, R.id.tvForgetPwd);
        SetPwdActivity reset = follow(SetPwdActivity.class);
        View complete = reset.findViewById(R.id.btComplete);
        type(reset, R.id.cetPhone, newPhone());
        type(reset, R.id.cetVerifyCode, "1234");
        type(reset, R.id.cetNewPwd, "abc12");
        assertFalse(complete.isEnabled());
        type(reset, R.id.cetNewPwd, "abc123");
        assertTrue(complete.isEnabled());
        // The complete button is enabled once all fields pass their length checks, but tapping it
        // or the code button shows no prompt and starts nothing.
        click(complete);
        click(reset, R.id.btnGainVerifyCode);
        assertEquals("", prompt(reset));
        assertNull(shadowOf(app).getNextStartedActivity());

        PwdSetActivity set = start(PwdSetActivity.class);
        // Confirming an empty new password puts the error on the field itself rather than showing
        // a prompt.
        click(set, R.id.btConfirm);
        assertEquals("请输入", ((android.widget.EditText) set.findViewById(R.id.etNewPwd)).getError().toString());
    }
}
