/*
 * Checks the settings screen: the notification switch, clearing the cache, changing the password
 * and logging out. Each change is checked in the app and also against the backend, by logging in
 * with the new password or by calling logout with the old token. Logout wipes the session and
 * device data on a thread of its own. waitForLauncher idles the looper until the launcher is
 * requested, then follows it.
 */
package com.zallanor.sisensingcgm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.activity.settings.SettingsActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPwdActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;

import org.junit.Test;

import stub.backend.BackendServer;

/** Settings: notification switch, clear cache, password change, logout with the wipe. */
public class SettingsTest extends SettingsTestBase {

    @Test
    public void notificationsCacheAndPasswordChange() {
        mine(null, 0);
        click(main, R.id.rl_set);
        SettingsActivity set = follow(SettingsActivity.class);
        Switch notify = set.findViewById(R.id.swt_notify);
        // The switch starts checked; a tap opens the system's notification settings for the app
        // instead of toggling anything in the app.
        assertTrue(notify.isChecked());
        click(notify);
        Intent system = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(app.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The switch is read again in onResume, so turning notifications off in the system
        // unchecks it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(set);
        assertFalse(notify.isChecked());

        click(set, R.id.rlCleanCache);
        assertEquals("清除成功", prompt(set));

        click(set, R.id.rlRepairPwd);
        RepairPwdActivity repair = follow(RepairPwdActivity.class);
        type(repair, R.id.cetOriginPwd, PASSWORD);
        type(repair, R.id.cetNewPwd, "xyz98765");
        click(repair, R.id.btComplete);
        waitFor("the change", repair::isFinishing);
        assertEquals("xyz98765", settings.getPassword());
        String phone = settings.getPhoneNumber();
        // A login with the new password that is accepted by the backend shows the change reached
        // the server, not just the saved settings.
        assertEquals(200, SettingsTest.<CgmTokenResultBean>call(cb -> Model.cgmLoginPwd(phone, "xyz98765", cb)).getCode());
    }

    @Test
    public void logoutTellsTheBackendThenWipesTheDeviceData() {
        mine("ST35", 70);
        // Kept because logout clears the saved token, and the token is needed afterwards to ask
        // the backend about the old session.
        String token = settings.getAccessToken();
        click(main, R.id.rl_set);
        SettingsActivity set = follow(SettingsActivity.class);
        click(set, R.id.btExit);
        answer("确定要退出登录吗？", true);
        waitForLauncher();
        assertTrue(set.isFinishing());
        assertEquals("", settings.getAccessToken());
        assertEquals("", settings.getBleName());
        assertTrue(DBManager.getInstance().queryAllDeviceInfo().isEmpty());
        assertEquals(0, DBManager.getInstance().countGlucoseByName("ST35"));
        // The login screen follows the launcher after a delay, so the clock is moved on first.
        idle(1000);
        follow(VerifyCodeLoginActivity.class);
        // The session is gone on the backend too.
        settings.setAccessToken(token);
        // The old token is put back only so the call carries it; the answer must be 906, not a
        // success.
        assertEquals(906, SettingsTest.<CgmCommonBean>call(Model::cgmLogout).getCode());
    }

    @Test
    public void refusalsKeepTheUserInformed() {
        mine("ST35", 70);
        click(main, R.id.rl_set);
        SettingsActivity set = follow(SettingsActivity.class);
        click(set, R.id.rlRepairPwd);
        RepairPwdActivity repair = follow(RepairPwdActivity.class);
        // An identical new password is refused as soon as it is typed, before anything is sent.
        type(repair, R.id.cetOriginPwd, "abc123");
        type(repair, R.id.cetNewPwd, "abc123");
        assertEquals("新密码不能与旧密码相同", text(repair, R.id.tvErrHint));
        assertFalse(repair.findViewById(R.id.btComplete).isEnabled());
        type(repair, R.id.cetNewPwd, "xyz98765");
        click(repair, R.id.btComplete);
        // The original password here is wrong, so the backend refuses the change. The hint is
        // polled for and the saved password stays as it was.
        waitFor("the refusal", () -> text(repair, R.id.tvErrHint).equals("原密码错误"));
        assertFalse(repair.isFinishing());
        assertEquals(PASSWORD, settings.getPassword());

        // A refused logout still logs out here.
        BackendServer.failNext("/cgmdc-auth/logout");
        click(set, R.id.btExit);
        answer("确定要退出登录吗？", true);
        waitForLauncher();
        assertFalse(settings.getLoginStatus());
        assertEquals(0, DBManager.getInstance().countGlucoseByName("ST35"));
    }

    /** The wipe runs on its own thread and finishes every screen; the launcher starts 300 ms later. */
    private void waitForLauncher() {
        // Each poll moves the clock 100 ms so the 300 ms launcher delay can pass.
        waitFor("the wipe", () -> {
            idle(100);
            // Requests to the system (no component) before it are passed over, as follow does.
            Intent next;
            while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            // On leaving the loop, next is either null or the first started activity that names a
            // component.
            return main.isFinishing() && next != null;
        });
        follow(LauncherActivity.class);
    }
}
