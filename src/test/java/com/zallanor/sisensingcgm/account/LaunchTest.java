/*
 * Drives the launcher and the screens around it through the AppTestBase helpers: the privacy
 * consent dialog on a fresh install, routing once consent is given, the wipe on the first start
 * after an install, the bundled policy pages, and the self-test notice. Each test acts on the
 * screen it started, then uses follow to check which activity was started next. Settings are
 * written before a launch to pick the route under test.
 */
package com.zallanor.sisensingcgm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.SelfTestActivity;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.activity.settings.PolicyDetailActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.widget.Dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/** Launch routing, the policy pages, the self-test notice. */
public class LaunchTest extends AppTestBase {

    /**
     * Looks the dialog up again on every call, so each step checks that the privacy dialog is
     * still the one showing, and not just the first one that appeared.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = dialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void freshInstallAsksForConsentThenSelfTest() {
        LauncherActivity launcher = startLauncher();
        assertTrue(text(launcher, R.id.tvAppName).startsWith("动态血糖"));
        // Accepting stores consent and finishes the launcher. With the default build manufacturer
        // the next screen is the self-test notice, not the login.
        click(privacyDialog().findViewById(R.id.submit));
        assertTrue(settings.isAgreePrivacy());
        assertTrue(launcher.isFinishing());
        follow(SelfTestActivity.class);
    }

    @Test
    public void privacyDialogChoices() {
        LauncherActivity launcher = startLauncher();
        // The privacy link opens the policy page but leaves the launcher open, and the dialog is
        // still showing for the cancel tap that follows.
        click(privacyDialog().findViewById(R.id.tvPrivacy));
        follow(PolicyActivity.class);
        assertFalse(launcher.isFinishing());
        // Declining finishes the launcher, stores no consent and starts nothing.
        click(privacyDialog().findViewById(R.id.cancel));
        assertTrue(launcher.isFinishing());
        assertFalse(settings.isAgreePrivacy());
        assertNull(shadowOf(app).getNextStartedActivity());

        // On a phone model the app has been tested on, consent leads straight to the login.
        ShadowBuild.setManufacturer("HUAWEI");
        startLauncher();
        click(privacyDialog().findViewById(R.id.submit));
        follow(VerifyCodeLoginActivity.class);
    }

    @Test
    public void consentedStartRoutes() {
        // Consent is already stored and nobody is signed in, so no dialog appears and the route
        // goes straight to the self-test notice.
        settings.setAgreePrivacy(true);
        startLauncher();
        follow(SelfTestActivity.class);

        signIn();
        startLauncher();
        // After 900 ms nothing has started yet, and after another 100 ms the main screen has. This
        // pins the signed-in delay to between 900 and 1000 ms.
        idle(900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        follow(MainActivity.class);

        settings.setLoginStatus(false);
        launch(VerifyCodeLoginActivity.class);
    }

    @Test
    public void firstStartAfterInstallWipes() {
        signIn();
        // The new-version flag is set to false, and a device and a reading are stored under the
        // name AB12. After one second the launcher must have logged out, set the flag again,
        // cleared the bluetooth name and deleted both records.
        settings.setNewVersion(false);
        settings.setBleName("AB12");
        CgmDeviceEntity device = new CgmDeviceEntity();
        device.setName("AB12");
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        CgmBloodGlucoseEntity reading = new CgmBloodGlucoseEntity();
        reading.setBleName("AB12");
        DBManager.getInstance().insertGlucose(reading);
        startLauncher();
        idle(1000);
        assertFalse(settings.getLoginStatus());
        assertTrue(settings.isNewVersion());
        assertEquals("", settings.getBleName());
        assertTrue(DBManager.getInstance().queryAllDeviceInfo().isEmpty());
        assertEquals(0, DBManager.getInstance().countGlucoseByName("AB12"));
        follow(VerifyCodeLoginActivity.class);
    }

    @Test
    public void policyPagesShowTheBundledTexts() throws Exception {
        PolicyActivity policy = start(PolicyActivity.class);
        // Each row opens the same detail activity, with its own title and bundled asset loaded in
        // the WebView.
        click(policy, R.id.rlService);
        PolicyDetailActivity service = follow(PolicyDetailActivity.class);
        assertEquals("服务协议", text(service, R.id.tv_title));
        assertEquals("file:///android_asset/serviceAgreement.html", shadowOf((WebView) service.findViewById(R.id.webView)).getLastLoadedUrl());
        click(policy, R.id.rlPrivacy);
        PolicyDetailActivity privacy = follow(PolicyDetailActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        // Also reads the bundled files themselves, so the check covers both the URL and that each
        // asset holds its heading. Both streams are closed by the try block.
        try (java.io.InputStream serviceText = app.getAssets().open("serviceAgreement.html");
             java.io.InputStream privacyText = app.getAssets().open("privacyPolicy.html")) {
            assertTrue(new String(serviceText.readAllBytes(), "UTF-8").contains("<h2>服务协议</h2>"));
            assertTrue(new String(privacyText.readAllBytes(), "UTF-8").contains("<h2>隐私政策</h2>"));
        }
    }

    @Test
    public void selfTestNoticeLeadsToLogin() {
        SelfTestActivity selfTest = start(SelfTestActivity.class);
        // Back returns true, so the key is consumed and the notice cannot be left without
        // confirming.
        assertTrue(selfTest.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        click(selfTest, R.id.btConfirm);
        assertTrue(settings.isAgreeSelfTest());
        follow(VerifyCodeLoginActivity.class);
        // Confirming stores the agreement and opens the login, but the notice is not finished and
        // stays on the back stack.
        assertFalse(selfTest.isFinishing());
    }
}
