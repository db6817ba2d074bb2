/*
 * Checks the device list of the settings area with sensors and readings seeded by the base class.
 * It checks each sensor's reading span, the log upload, the data export through SaveFileService,
 * unbinding and the add button. Uploads are matched by folder, file name and a start time taken
 * just before the action, so files from earlier steps are not counted. Each action goes through
 * the row's menu and a confirmation dialog. The file work runs off the main thread and is polled
 * for.
 */
package com.zallanor.sisensingcgm.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.SelectConnectMonitorActivity;
import com.zallanor.sisensingcgm.activity.settings.DeviceListActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.service.SaveFileService;
import com.zallanor.sisensingcgm.utils.ExcelUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The device list: reading times, data shared through the upload storage, unbind, add. */
public class DeviceListTest extends SettingsTestBase {

    /** Confirms the export of the row's sensor and runs the service that writes it. */
    private void export(DeviceListActivity list, View row) {
        // The row's body opens its menu. The confirmation starts the service, which only runs when
        // runStartedService runs it by hand.
        click(row.findViewById(R.id.constraintLayout));
        pick("导出数据");
        answer("数据导出功能，是为了导出当前传感器的血糖数据，供开发人员定位分析问题，请确认是否导出？", true);
        assertEquals("数据导出中...", prompt(list));
        runStartedService(SaveFileService.class);
    }

    @Test
    public void listsTheSensorAndUploadsItsLogAndData() throws Exception {
        // A second sensor starting 120 minutes later gives the list two rows. The assertions below
        // show the later sensor at position 0.
        mine("DL34", 70);
        useSensor("GPB2", 70, FIRST + 120 * MINUTE);
        settings.setBleName("DL34");
        settings.setSelectUploadCgm("DL34");
        String time = DateUtil.timestampToYMDHM(FIRST + 5 * MINUTE);
        // One calibration for DL34, five minutes in, comes back as the single data line of the
        // exported CSV.
        DBManager.getInstance().insertFingerEvent(new CgmFingerBloodEntity(null, "", 0, 0, 6.5f, 0, 1, time, -1, "DL34", 1));
        click(main, R.id.rl_device);
        DeviceListActivity list = follow(DeviceListActivity.class);
        View row = row(list.findViewById(R.id.rcView), 1);
        assertEquals("DL34", text(row, R.id.tvDeviceName));
        // With one reading a minute, 70 readings span FIRST to FIRST + 69 minutes. Likewise the
        // second sensor spans +120 to +189.
        assertEquals(DateUtil.timestampToYMDHM(FIRST) + " ~ " + DateUtil.timestampToYMDHM(FIRST + 69 * MINUTE), text(row, R.id.tvDeviceTime));
        assertEquals(DateUtil.timestampToYMDHM(FIRST + 120 * MINUTE) + " ~ " + DateUtil.timestampToYMDHM(FIRST + 189 * MINUTE),
                text(row(list.findViewById(R.id.rcView), 0), R.id.tvDeviceTime));

        String logName = "android_01.02.05.12_DL34.log";
        // Taken before the tap, so only an upload made by this action can match.
        long since = System.currentTimeMillis();
        click(row.findViewById(R.id.constraintLayout));
        pick("上传日志");
        answer("是否立即上传校准算法日志文件到服务器", true);
        waitFor("the log upload", () -> prompt(list).equals("文件上传成功"));
        File log = new File(app.getExternalFilesDir("log"), logName);
        assertArrayEquals(Files.readAllBytes(log.toPath()), uploaded("file/cgm/androidLog/", logName, since));

        since = System.currentTimeMillis();
        export(list, row);
        String xlsName = new File(ExcelUtils.FILE_PATH).getName();
        // The lambda below needs an effectively final copy, because since is reassigned.
        long from = since;
        // The export ends in two uploads, the workbook and a fingerBlood.csv named after it. Both
        // must arrive before their contents are compared.
        waitFor("the workbook and calibrations uploaded", () -> uploaded("file/cgm/androidExcel/", xlsName, from) != null
                && uploaded("file/cgm/androidExcel/", xlsName + "fingerBlood.csv", from) != null);
        assertArrayEquals(Files.readAllBytes(new File(ExcelUtils.FILE_PATH).toPath()), uploaded("file/cgm/androidExcel/", xlsName, since));
        assertEquals("bleName,glucoseTime,index,fingerBlood\nDL34," + time + ",1,6.5\n",
                new String(uploaded("file/cgm/androidExcel/", xlsName + "fingerBlood.csv", since), StandardCharsets.UTF_8));
    }

    /** Exporting a sensor that holds no readings still closes the export prompt and uploads the workbook. */
    @Test
    public void exportingASensorWithoutReadingsEndsTheExport() {
        // With no readings, the export must still run through to the upload message rather than
        // leave the prompt showing.
        mine("DL34", 0);
        click(main, R.id.rl_device);
        DeviceListActivity list = follow(DeviceListActivity.class);
        export(list, row(list.findViewById(R.id.rcView), 0));
        waitFor("the export to end in the upload", () -> prompt(list).equals("文件上传成功"));
    }

    @Test
    public void unbindDeletesOnlyTheLocalDeviceAndAddOpensPairing() {
        mine("DL34", 70);
        click(main, R.id.rl_device);
        DeviceListActivity list = follow(DeviceListActivity.class);
        click(row(list.findViewById(R.id.rcView), 0).findViewById(R.id.btnDel));
        answer("确定解绑设备 DL34 吗？", true);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rcView)).getAdapter().getItemCount());
        assertTrue(DBManager.getInstance().queryAllDeviceInfo().isEmpty());
        // Unbinding removes the device record, but the sensor's 70 readings stay in the database.
        assertEquals(70, DBManager.getInstance().countGlucoseByName("DL34"));

        click(list, R.id.tvAddDevice);
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectConnectMonitorActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is told it was opened to add a monitor by an extra whose value equals its
        // key.
        assertEquals("ADD_NEW_MONITOR", add.getStringExtra("ADD_NEW_MONITOR"));
    }

    @Test
    public void aSensorWithoutLogReportsTheFailedUpload() {
        mine("DL34", 70);
        // With its log file gone, the upload must report failure instead of success.
        new File(app.getExternalFilesDir("log"), "android_01.02.05.12_DL34.log").delete();
        click(main, R.id.rl_device);
        DeviceListActivity list = follow(DeviceListActivity.class);
        click(row(list.findViewById(R.id.rcView), 0).findViewById(R.id.constraintLayout));
        pick("上传日志");
        answer("是否立即上传校准算法日志文件到服务器", true);
        waitFor("the failure", () -> prompt(list).equals("文件上传失败"));
    }
}
