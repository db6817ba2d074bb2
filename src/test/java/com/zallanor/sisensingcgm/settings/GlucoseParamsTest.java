/*
 * Checks the glucose parameters screen: the unit choice, the way to the calibration entry and the
 * password-protected Excel export. The unit test reads the first point of the daily chart on the
 * main screen while the unit changes on the parameters screen, so the charts must follow the saved
 * setting. The export test tries an empty, a wrong and the right password. It then runs
 * SaveFileService by hand and reads the workbook back with jxl, cell by cell.
 */
package com.zallanor.sisensingcgm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.GlucoseParamsActivity;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.service.SaveFileService;
import com.zallanor.sisensingcgm.utils.ExcelUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.junit.Test;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/** The glucose parameters screen: unit, calibration entry, password-protected Excel export. */
public class GlucoseParamsTest extends SettingsTestBase {

    @Test
    public void unitSwitchIsFollowedByTheCharts() {
        // 400 readings give the daily chart a curve. Its first point reads 5.5 in mmol/L.
        mine("GP33", 400);
        click(main, R.id.rb_dailyGlucose);
        LineChart chart = main.findViewById(R.id.lineChartSingle);
        waitFor("the day's curve", () -> chart.getLineData() != null && !chart.getLineData().getDataSets().isEmpty());
        assertEquals(5.5f, firstValue(chart), 0);

        click(main, R.id.rb_mine);
        click(main, R.id.rl_param);
        GlucoseParamsActivity params = follow(GlucoseParamsActivity.class);
        assertEquals("mmol/L", text(params, R.id.tvUnit));
        click(params, R.id.rlUnit);
        pick("mg/dL");
        assertEquals("mg/dL", text(params, R.id.tvUnit));
        assertEquals("mg/dL", settings.getGlucoseUnit());
        // The chart redraws asynchronously after the unit change, so the value is polled for.
        waitFor("the curve in mg/dL", () -> firstValue(chart) == 99.1f);

        // Back to mmol/L the values come back unrounded; picking the unit in use changes nothing.
        click(params, R.id.rlUnit);
        pick("mmol/L");
        waitFor("the curve in mmol/L", () -> firstValue(chart) == 5.5f);
        click(params, R.id.rlUnit);
        // Picking the unit already in use is checked to leave the saved unit as it is.
        pick("mmol/L");
        assertEquals("mmol/L", settings.getGlucoseUnit());

        click(params, R.id.rlCalibration);
        follow(AddFingerBloodDetailActivity.class);
    }

    @Test
    public void exportNeedsThePasswordAndWritesEveryReading() throws Exception {
        mine("GP33", 70);
        click(main, R.id.rl_param);
        GlucoseParamsActivity params = follow(GlucoseParamsActivity.class);
        click(params, R.id.rlDataExport);
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.submit));
        assertEquals("请输入导出密码!", toast());
        type(dialog, "dccgmsj1");
        click(dialog.findViewById(R.id.submit));
        assertEquals("密码错误!", toast());
        assertTrue(dialog.isShowing());
        // A refused password keeps the dialog open and starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());

        type(dialog, "dccgmsj0");
        click(dialog.findViewById(R.id.submit));
        assertFalse(dialog.isShowing());
        assertEquals("数据导出中...", prompt(params));
        File xls = new File(ExcelUtils.FILE_PATH);
        // A workbook left from an earlier run would pass the length check at once, so it is
        // removed before the service writes a new one.
        xls.delete();
        runStartedService(SaveFileService.class);
        waitFor("the workbook", () -> xls.length() > 0 && readable(xls));

        Sheet sheet = Workbook.getWorkbook(xls).getSheets()[0];
        assertEquals("GP33-232-01.02.05.12", sheet.getName());
        // One header row plus one row per reading: 1 + 70 = 71.
        assertEquals(71, sheet.getRows());
        assertEquals("索引值|手机号码|蓝牙名称|设备MAC地址|电流值|校准前血糖值|血糖值|指血值|用于校准|tau|invsens|bias|温度值|电量值|状态值|时间戳|连接码|电流预警|温度预警|血糖预警|箭头趋势",
                row(sheet, 0));
        // Row r holds reading index r, taken r − 1 minutes after FIRST; row 5 is therefore stamped
        // FIRST + 4 minutes.
        assertEquals("5|" + settings.getPhoneNumber() + "|GP33|C0:FF:EE:00:00:01|0.0|6.1|5.5|0.0|0|10.000000|0.500000|1.000000|0.0|0.0|0|"
                + DateUtil.timestampToDateYYMMDD_HHMM(FIRST + 4 * MINUTE) + "|null|0|0|0|0", row(sheet, 5));
        // Column 19, under the 血糖预警 header, is empty in row 6, whereas row 5 shows 0 there.
        assertEquals("", sheet.getCell(19, 6).getContents());
    }

    private static float firstValue(LineChart chart) {
        // Reads the first entry of the first data set; this throws if the chart has no data yet.
        return chart.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY();
    }

    private static void type(Dialog dialog, String text) {
        ((android.widget.TextView) dialog.findViewById(R.id.etContent)).setText(text);
    }

    /** Whether the export has written its data rows (the header pass writes the file first). */
    private static boolean readable(File xls) {
        try {
            // More than one row means data follows the header; a workbook that is still being
            // written may not parse, which also counts as not ready.
            return Workbook.getWorkbook(xls).getSheet(0).getRows() > 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static String row(Sheet sheet, int r) {
        StringBuilder s = new StringBuilder();
        // Joins every column of row r with "|"; cells a, b, c give "a|b|c".
        for (int c = 0; c < sheet.getColumns(); c++) s.append(c == 0 ? "" : "|").append(sheet.getCell(c, r).getContents());
        return s.toString();
    }
}
