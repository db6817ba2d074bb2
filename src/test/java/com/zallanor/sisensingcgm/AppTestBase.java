package com.zallanor.sisensingcgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.backend.BackendServer;

/**
 * What the job tests share: the backend stand-in on this machine, a fresh app per test (Robolectric
 * builds SibApplication from the manifest), and the phone's part: running the main looper while the
 * app's HTTP calls answer on their own threads, following started activities, clicking and typing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    protected Application app;
    protected SettingManager settings;

    @Before
    public void startApp() throws Exception {
        BackendServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        settings = SettingManager.getInstance();
        // Statics outlive a test in the same sandbox (the process a phone would have ended): the
        // subscribers, local broadcasts and BLE singletons of the previous test's activities must not
        // receive this test's events, and the native calibrator starts empty as in a new process.
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
        clearStatic(no.ralvaza.android.api.RalvazaBluetooth.class, "instance");
        clearStatic(app.cgm.bluetooth.CgmConnector.class, "instance");
        clearStatic(MonitorUtil.class, "notificationUtils");
        SibApplication.setBleConnected(false);
        JniBayesianCalibrator.getInstance().bayesianCalibratorReset();
    }

    protected static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs what is due on the main looper, then moves its clock on by {@code ms}. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until {@code done} holds, letting the app's background threads answer. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls one of the app's {@link Model} requests and waits for its answer on the main thread. */
    protected static <T> T call(Consumer<Model.CgmCallback<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Model.CgmCallback<T>() {
            @Override
            public void onResult(T t) {
                answer.set(t);
            }

            @Override
            public void onError(String message) {
                answer.set(new AssertionError("request failed: " + message));
            }
        });
        waitFor("the backend's answer", () -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        @SuppressWarnings("unchecked") T t = (T) answer.get();
        return t;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity of {@code type} and brings it up as Android would. */
    protected <T extends Activity> T follow(Class<T> type) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("an activity to start", () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next.set(intent);
            }
            return next.get() != null;
        });
        assertEquals(type.getName(), next.get().getComponent().getClassName());
        return Robolectric.buildActivity(type, next.get()).setup().get();
    }

    protected static void click(View view) {
        assertNotNull(view);
        // ButterKnife's DebouncingOnClickListener takes one click per looper pass.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A phone number no other test has used against this backend run. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /**
     * Registers a new account and signs in with the calls and stores that the app's own register and
     * password-login screens use, then completes the profile, so a launch goes to MainActivity.
     */
    protected String signIn() {
        String phone = newPhone();
        String password = "abc12345";
        settings.setAgreePrivacy(true);
        settings.setAgreeSelfTest(true);
        settings.setNewVersion(true);
        AppTestBase.<CgmCommonBean>call(Model::cgmSecretKey);
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmSms(phone, 1, cb));
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmRegister(phone, BackendServer.lastSmsCode(phone), password, cb));
        UIUtils.saveLoginInfo(phone, password, AppTestBase.<CgmTokenResultBean>call(cb -> Model.cgmLoginPwd(phone, password, cb)));
        settings.setLoginStatus(true);
        CgmUserEntity user = AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData();
        user.setNickname("测试用户");
        user.setSex(1);
        user.setBirthday("1980-01-01");
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmUpdateUserInfo(user, cb));
        UIUtils.savePersonInfo(AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData());
        return phone;
    }

    /** Launches the app from its launcher intent and follows it to the screen it routes to. */
    protected <T extends Activity> T launch(Class<T> routedTo) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(LauncherActivity.class, intent);
        idle(1000);
        return follow(routedTo);
    }
}
