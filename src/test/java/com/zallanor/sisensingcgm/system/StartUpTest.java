/*
 * Tests that the calibrator's state, kept in a per-sensor file under the app's files directory, is
 * written when the main screen stops and read back when the application starts again.
 * `restartProcess` stands in for a new process: it clears the shared native calibrator, then
 * attaches a fresh `SibApplication` to the existing base context and runs its `onCreate`, so any
 * calibrator length seen afterwards must have come from that file. The second test empties the
 * stored sensor name, as logout leaves it, and checks that stopping an activity then writes
 * nothing new and that a restart restores nothing.
 */
package com.zallanor.sisensingcgm.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;
import com.zallanor.sisensingcgm.activity.GlucoseParamsActivity;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.sensor.SensorStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

/** The application's start-up and what it keeps across process starts. */
public class StartUpTest extends SystemTestBase {
    /**
     * A single instance shared with the application under test, so resetting it here drops
     * whatever the running app had built up.
     */
    private final JniBayesianCalibrator calibrator = JniBayesianCalibrator.getInstance();

    /**
     * With `NAME` "AB12" this is `calibrator_tmp_AB12.dat`, the name the app must use when it
     * saves.
     */
    private File saved() {
        return new File(app.getFilesDir(), "calibrator_tmp_" + NAME + ".dat");
    }

    /** The process ends (the native calibrator goes with it) and Android starts the app again. */
    private void restartProcess() {
        // Cleared first, so the later length checks can only pass if start-up reloaded the saved
        // file.
        calibrator.bayesianCalibratorReset();
        Application next = new SibApplication();
        // `attach` has to come before `onCreate`; without the base context the new application
        // could not reach its settings or its files directory.
        ReflectionHelpers.callInstanceMethod(Application.class, next, "attach", ClassParameter.from(Context.class, app.getBaseContext()));
        next.onCreate();
    }

    @Test
    public void calibratorSavedInTheBackgroundIsRestoredAtTheNextStart() {
        SensorStandIn sensor = signInWithSensor();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LauncherActivity.class);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // Gives the launcher time to start its next activity, which is then taken from the
        // started-activities queue and built.
        idle(1000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        launcher.pause().stop().destroy();
        // Seventy minutes of sensor readings give the calibrator at least 60 entries, as the next
        // assert checks.
        sensor.advance(70 * MINUTE);
        int length = calibrator.bayesianCalibratorLength();
        String parameters = calibrator.cgmParameters();
        assertTrue(length >= 60);
        // Nothing is saved while the app is in the foreground; the save is expected only once the
        // main screen stops.
        assertFalse(saved().exists());
        main.pause().stop();
        assertTrue(saved().exists());
        restartProcess();
        assertEquals(length, calibrator.bayesianCalibratorLength());
        assertEquals(parameters, calibrator.cgmParameters());
    }

    @Test
    public void withoutAStoredSensorNothingIsSavedOrRestored() {
        settings.setBleName(NAME);
        SibApplication.initCalibration();
        calibrator.bayesianCalibratorCalibrate(7.0);
        SibApplication.serialization(); // as the monitor saves after a calibration
        // The size written by a sensor that was stored, used below to show the file is not
        // rewritten once the name is empty.
        long size = saved().length();
        settings.setBleName(""); // as logout leaves it
        calibrator.bayesianCalibratorCalibrate(7.5);
        // Stopping an activity is the point where a save would happen, so this checks that none
        // takes place without a sensor name.
        Robolectric.buildActivity(GlucoseParamsActivity.class).setup().pause().stop();
        assertEquals(size, saved().length());
        restartProcess();
        // The reset in `restartProcess` cleared the calibrator, and with no name nothing was
        // loaded back, so its length stays at zero.
        assertEquals(0, calibrator.bayesianCalibratorLength());
    }
}
