/*
 * Brings a sensor to the point where the backend lists it for a report: it is stored, activated,
 * and has 40 readings uploaded, and then the report list is opened from Mine. Tapping export
 * either leaves a PDF that is offered through a share chooser, or, when the backend's report call
 * fails, leaves no file and starts no chooser. startedChooser reads the activities the app started
 * from Robolectric's queue and consumes them as it reads.
 */
package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.settings.ReportListActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendServer;

/** The user's sensors listed by the backend, one exported as a PDF and offered for sharing. */
public class ReportTest extends AnalysisTestBase {

    @Test
    public void exportsTheSelectedSensorsReportAndOffersItToShare() throws Exception {
        ReportListActivity reports = reportsOfAnUploadedSensor("REP32");
        assertEquals("REP32", text(reports, R.id.tvDeviceName));
        click(reports, R.id.btReport);

        AtomicReference<Intent> chooser = new AtomicReference<>();
        // startedChooser removes every started intent it reads, so updateAndGet keeps the first
        // chooser found instead of losing it on the next poll.
        waitFor("the share sheet", () -> chooser.updateAndGet(c -> c != null ? c : startedChooser()) != null);
        Intent share = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zallanor.sisensingcgm.fileprovider", pdf.getAuthority());
        assertTrue(pdf.getLastPathSegment().startsWith("REP32_"));
        try (InputStream in = app.getContentResolver().openInputStream(pdf)) {
            // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without error and
            // its ASCII text can be searched.
            String report = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(report.startsWith("%PDF-"));
            assertTrue(report.contains("Sensor: REP32"));
            // The count of 40 covers every uploaded reading, not just the 8 whose index is a
            // multiple of 5.
            assertTrue(report.contains("Readings: 40"));
        }
    }

    @Test
    public void aRefusedExportSavesAndSharesNothing() {
        ReportListActivity reports = reportsOfAnUploadedSensor("REP32X");
        BackendServer.failNext("/cgm_report");
        click(reports, R.id.btReport);
        // The loading dialog is already up when the click returns, and its closing marks the end
        // of the refused export.
        assertTrue(reports.promptDialog.isShowing());
        waitFor("the export to end", () -> !reports.promptDialog.isShowing());
        assertEquals(null, startedChooser());
        assertEquals(0, reports.getFilesDir().list((dir, name) -> name.startsWith("REP32X_")).length);
    }

    /**
     * A sensor paired and activated as MonitorUnconnectedFragment does, with 40 readings uploaded, and
     * the report list opened from Mine.
     */
    private ReportListActivity reportsOfAnUploadedSensor(String sn) {
        signIn();
        settings.setBleName(sn);
        CgmDeviceEntity device = new CgmDeviceEntity();
        device.setName(sn);
        device.setMac("C0:FF:EE:00:00:32");
        device.setUpload(-1);
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        Model.cgmActivateDevice(device);
        // Activation sets the upload flag of this same entity to 1. The readings are stored and
        // uploaded only after that.
        waitFor("the activation", () -> device.getUpload() == 1);
        // Stores 40 readings at 6.0, from 23:05 to 23:44 on the day before yesterday.
        store(sn, dayStart(1), 1, 40, (day, i) -> 6.0);
        Model.cgmAddBatchGlucose();
        waitFor("the upload", () -> DBManager.getInstance().queryUnPostGlucoseData(sn).isEmpty());

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.rl_export);
        ReportListActivity reports = follow(ReportListActivity.class);
        RecyclerView list = reports.findViewById(R.id.rcViewReport);
        waitFor("the sensor list", () -> list.getChildCount() == 1);
        return reports;
    }

    /** The share sheet among the activities started since the last look, if any. */
    private Intent startedChooser() {
        // Drains the queue of started activities and drops each intent that is not a chooser. A
        // later call sees only activities started after this one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) return next;
        }
        return null;
    }
}
