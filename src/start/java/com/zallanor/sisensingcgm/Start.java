package com.zallanor.sisensingcgm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zallanor.sisensingcgm.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.backend.BackendServer;

/**
 * Starts the app the way a phone would, on Robolectric (the host of this app here): the backend
 * stand-in on this machine, the application (SibApplication, from the manifest), then
 * LauncherActivity from the launcher intent. It lets the main looper run, follows each activity
 * that is started, saves a PNG of each screen (and of a dialog on it) under target/screens/ and
 * prints the names, on the screen of a common phone (robolectric.properties). It does the phone's
 * part and nothing more: no clicks.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        BackendServer.ensureStarted();
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LauncherActivity.class.getName());
        Class<? extends Activity> type = LauncherActivity.class;
        Dialog shown = null;
        for (int step = 0; step < 12 && intent != null; step++) {
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-" + dialog.getClass().getSimpleName());
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
    }

    private void save(View view, String name) throws Exception {
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + count + ": " + name + " -> " + file.getPath());
    }
}
