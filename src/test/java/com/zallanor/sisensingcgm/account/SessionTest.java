/*
 * Checks how the app keeps a session going when the backend, through the BackendServer expire
 * methods, stops accepting its access tokens, refresh tokens or session secret keys, or when the
 * stored expiration time is long past. loginDialogs counts LoginDialogs that are still showing,
 * which lets a test see that several failing requests open only one. Requests are made by
 * launching MainActivity or by calling Model directly through AppTestBase.call.
 */
package com.zallanor.sisensingcgm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.widget.Dialog.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** The session kept alive by the token refresh, and the login again in place. */
public class SessionTest extends AppTestBase {

    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static long loginDialogs() {
        // Counts every dialog shown so far that is a LoginDialog and is still open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoginDialog && d.isShowing()).count();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndRequestReplayed() {
        signIn();
        String before = settings.getAccessToken();
        BackendServer.expireAccessTokens();
        launch(MainActivity.class);
        // The stored token must change, the next call must still return the nickname, and no login
        // dialog may appear.
        waitFor("the refreshed token", () -> !settings.getAccessToken().equals(before));
        assertEquals("测试用户", AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData().getNickname());
        assertEquals(0, loginDialogs());
    }

    @Test
    public void expiredRefreshTokenLogsInAgainInPlace() {
        String phone = signIn();
        BackendServer.expireAccessTokens();
        BackendServer.expireRefreshTokens();
        String before = settings.getAccessToken();
        MainActivity main = launch(MainActivity.class);
        waitFor("the login dialog", () -> loginDialogs() > 0);
        // After a further 100 ms there must still be exactly one dialog, however many requests
        // failed.
        idle(100);
        assertEquals(1, loginDialogs());
        assertEquals("token已失效，请重新登录!", toast());
        Dialog dialog = dialog();
        assertEquals(phone, ((TextView) dialog.findViewById(R.id.cetPhone)).getText().toString());
        click(dialog.findViewById(R.id.btnGainVerifyCode));
        // The dialog comes up with the signed-in phone filled in. Logging in from it closes the
        // dialog and stores a new token, while the main screen stays open.
        waitFor("the code to be sent", () -> toast().equals("发送成功！"));
        ((TextView) dialog.findViewById(R.id.cetVerifyCode)).setText(BackendServer.lastSmsCode(phone));
        click(dialog.findViewById(R.id.cbAgree));
        click(dialog.findViewById(R.id.btLoginIn));
        waitFor("the login", () -> toast().equals("登录成功！"));
        assertFalse(dialog.isShowing());
        assertNotEquals(before, settings.getAccessToken());
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredSessionKeyIsFetchedAgain() {
        signIn();
        String key = settings.getSecretKey();
        BackendServer.expireSecretKeys();
        // Even with the key expired the call returns 200, and afterwards a different key is
        // stored.
        assertEquals(200, AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getCode());
        assertNotEquals(key, settings.getSecretKey());
    }

    @Test
    public void tokensRenewedFifteenDaysAfterExpiry() {
        signIn();
        String before = settings.getAccessToken();
        // Sets the stored expiry to 15 days and one minute ago. Launching main renews the tokens
        // and stores an expiry later than now.
        settings.setExpirationTime(String.valueOf(System.currentTimeMillis() - 15 * DAY - 60000));
        MainActivity main = launch(MainActivity.class);
        waitFor("the renewed token", () -> !settings.getAccessToken().equals(before));
        assertTrue(Long.parseLong(settings.getExpirationTime()) > System.currentTimeMillis());

        // A refused renewal logs out and opens the SMS login.
        BackendServer.expireRefreshTokens();
        settings.setExpirationTime(String.valueOf(System.currentTimeMillis() - 15 * DAY - 60000));
        // The refresh is called directly with refresh tokens refused. It logs out, clears the
        // nickname and opens the SMS login.
        Model.cgmRefreshToken(main);
        follow(VerifyCodeLoginActivity.class);
        assertFalse(settings.getLoginStatus());
        assertEquals("", settings.getNickName());
    }
}
