package com.zallanor.sisensingcgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.backend.BackendServer;

/**
 * What the job tests share: the backend stand-in on this machine, a fresh app per test (Robolectric
 * builds SibApplication from the manifest), and the phone's part: running the main looper while the
 * app's HTTP calls answer on their own threads, following started activities and handing their
 * results back, clicking and typing, and reading what a screen, list or dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final long MINUTE = 60_000L;
    protected static final String PASSWORD = "abc12345";
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    protected Application app;
    protected SettingManager settings;

    @Before
    public void startApp() {
        BackendServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        settings = SettingManager.getInstance();
        // Statics outlive a test in the same sandbox (the process a phone would have ended): the
        // subscribers, local broadcasts and BLE singletons of the previous test's activities must not
        // receive this test's events; the screen stack, the main screen's fetched permissions and the
        // native calibrator start empty as in a new process.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(no.ralvaza.android.api.RalvazaBluetooth.class, "instance", null);
        ReflectionHelpers.setStaticField(app.cgm.bluetooth.CgmConnector.class, "instance", null);
        ReflectionHelpers.setStaticField(MonitorUtil.class, "notificationUtils", null);
        screens().clear();
        MainActivity.PERMISSIONDATA = "";
        SibApplication.setBleConnected(false);
        JniBayesianCalibrator.getInstance().bayesianCalibratorReset();
    }

    /** The main screen's upload timer would run on in later tests (the process it would die with lives on). */
    @After
    public void stopUploads() {
        for (Activity screen : screens()) {
            Timer timer = screen instanceof MainActivity ? ReflectionHelpers.getField(screen, "timer") : null;
            if (timer != null) timer.cancel();
        }
    }

    private static Stack<Activity> screens() {
        return ReflectionHelpers.getField(ActivityManager.getInstance(), "activityStack");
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

    /** Starts the app from its launcher intent, as the home screen does. */
    protected static LauncherActivity startLauncher() {
        return start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The message of the PromptDialog laid over the screen, or "" when none is up. */
    protected static String prompt(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() < 2) {
            return "";
        }
        ViewGroup box = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The shown view under {@code root} whose text is {@code text}, or null. */
    protected static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().orElse(null);
    }

    /** Clicks what {@code root} shows as {@code text} (a label of a labels view). */
    protected static void pick(View root, String text) {
        click(find(root, text));
    }

    /** Clicks what the latest dialog shows as {@code text} (a sheet item, 确定 of a time picker). */
    protected static void pick(String text) {
        pick(dialog().getWindow().getDecorView(), text);
    }

    /** Answers the latest CommonDialog after checking it asks {@code question}. */
    protected static void answer(String question, boolean confirm) {
        Dialog dialog = dialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(confirm ? R.id.tvConfirm : R.id.tvCancel));
    }

    /** Row {@code position} of the list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        idle(100);
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        return row.itemView;
    }

    /** The fragment of {@code type} the activity holds (its tabs share their view ids). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Brings {@code caller} back once {@code done} has finished, handing on its result as Android does. */
    protected static void returnTo(Activity caller, Activity done) {
        waitFor("the screen to finish", done::isFinishing);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(caller);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        instrumentation.callActivityOnResume(caller);
        idle(0);
    }

    /** Local midnight {@code daysAgo} days before today. */
    protected static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    /** A phone number no other test has used against this backend run. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Registers a new account through the app's own calls; its profile is still incomplete. */
    protected static String register() {
        String phone = newPhone();
        AppTestBase.<CgmCommonBean>call(Model::cgmSecretKey);
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmSms(phone, 1, cb));
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmRegister(phone, BackendServer.lastSmsCode(phone), PASSWORD, cb));
        return phone;
    }

    /** Logs a new account in with the calls the password login screen makes; its profile is empty. */
    protected String logInNewAccount() {
        String phone = register();
        UIUtils.saveLoginInfo(phone, PASSWORD, AppTestBase.<CgmTokenResultBean>call(cb -> Model.cgmLoginPwd(phone, PASSWORD, cb)));
        settings.setLoginStatus(true);
        return phone;
    }

    /**
     * Registers a new account and signs in with the calls and stores that the app's own register and
     * password-login screens use, then completes the profile, so a launch goes to MainActivity.
     */
    protected String signIn() {
        settings.setAgreePrivacy(true);
        settings.setAgreeSelfTest(true);
        settings.setNewVersion(true);
        String phone = logInNewAccount();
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
        startLauncher();
        idle(1000);
        return follow(routedTo);
    }
}
