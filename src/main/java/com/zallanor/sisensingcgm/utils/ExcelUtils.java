/*
 * Exports stored glucose records to an .xls workbook with one sheet per Bluetooth device name, and
 * starts that export from an activity. saveTxtXls2File deletes any old file, then initExcel writes
 * a header-only workbook. For each name in turn, getRecordData pulls the rows from DBManager and
 * writeObjListToExcel reopens the file and fills that name's sheet. The static cell formats are
 * built by format() inside initExcel and reused when rows are written, so initExcel must run
 * before any rows are added. Progress and outcome reach listeners only as ExportData events on
 * EventBus. excelExport asks for a password, and dataExport then requests storage permissions and
 * hands the device names to SaveFileService.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sisensingcgm.entity.ExportData;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.permission.CheckCallback;
import com.zallanor.sisensingcgm.permission.PermissionManager;
import com.zallanor.sisensingcgm.service.SaveFileService;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.FileUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.widget.Dialog.EditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.greenrobot.eventbus.EventBus;

public class ExcelUtils {
    //EXCEL文件名
    public static final String EXCEL_NAME = "glucose_01.02.05.12_" + SettingManager.getInstance().getSelectUploadCgm() + ".xls";
    //记录路径
    public static final String FILE_PATH = FileUtils.ROOT_PATH + File.separator + EXCEL_NAME;
    // 字体
    private static WritableFont arial14font = null;
    // 字体
    private static WritableFont arial10font = null;
    // 样式
    private static WritableCellFormat arial14format = null;
    // 样式
    private static WritableCellFormat arial10format = null;
    // 字体
    private static WritableFont arial12font = null;
    // 样式
    private static WritableCellFormat arial12format = null;
    // 创建的EXCEL文件编码
    private static final String UTF8_ENCODING = "UTF-8";
    /** GBK 的文件编码 **/
    @SuppressWarnings("unused")
    private static final String GBK_ENCODING = "GBK";

    /**
     * Fills the shared static formats: a bold 14-pt title style, a bold 10-pt grey header style,
     * and a plain 10-pt data style held in the fields named for 12. If a WriteException is thrown,
     * it is only printed, and the formats from that point on stay unset.
     */
    private static void format() {
        try {
            // 标题 字体：Arial 14
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);
            // 列名 字体：Arial 10 加粗
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);
            // 数据 字体：Arial 10 不加粗
            arial12font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setAlignment(Alignment.CENTRE);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 导出Excel
     */
    public static void saveTxtXls2File(List<String> bleNames) {
        // A null or empty list returns before any file work, and no EventBus event is posted.
        if (bleNames == null || bleNames.isEmpty()) return;
        String path = FILE_PATH;
        File f = new File(path);
        // 如果文件已存在，则删除文件
        if (f.exists()) f.delete();
        File rootDir = new File(FileUtils.ROOT_PATH);
        FileUtils.makeDir(rootDir);
        // Creates the file with every sheet and its header row; the loop below reopens this file,
        // so this call must come first.
        initExcel(bleNames);
        try {
            // Blocks the calling thread for 500 ms before the first sheet is read back.
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int sheet_size = bleNames.size();
        for (int i = 0; i < sheet_size; i++) {
            //获取数据集合
            String bleName = bleNames.get(i);
            List<ArrayList<String>> list = getRecordData(bleName);
            // Each call copies and rewrites the whole file, so sheets are filled one at a time in
            // list order. Index i matches the sheet position used in initExcel.
            writeObjListToExcel(list, sheet_size, i, path);
        }
    }

    /**
     * 在excel中添加表格sheet
     *
     * @param bleNames 蓝牙名称
     */
    private static void initExcel(List<String> bleNames) {
        // The header labels below use arial14format and arial10format, which must already be
        // built.
        format();
        WritableWorkbook workbook = null;
        // There are 21 headers, one for each value getRecordData adds to a row, in the same order.
        String[] title = {"索引值", "手机号码", "蓝牙名称", "设备MAC地址",
                "电流值", "校准前血糖值", "血糖值", "指血值", "用于校准",
                "tau","invsens","bias", "温度值", "电量值", "状态值",
                "时间戳", "连接码", "电流预警", "温度预警", "血糖预警", "箭头趋势"};
        try {
            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.createNewFile();
                file.setWritable(true, false);
            }
            // 创建Excel工作簿
            workbook = Workbook.createWorkbook(file);
            workbook.setProtected(false);
            // 需要导出的sheet名称集合
            for (int i = 0; i < bleNames.size(); i++) {
                // 创建sheet
                String sheetName = bleNames.get(i);
                //sheet名称: 蓝牙名称加固定后缀
                WritableSheet sheet = workbook.createSheet(sheetName + "-232-01.02.05.12", i);
                Label sheet_name = new Label(0, 0, sheetName, arial14format);
                // 请在指定的单元格中加入这个对象
                sheet.addCell(sheet_name);
                // 创建列标题
                for (int j = 0; j < title.length; j++) {
                    Label text = new Label(j, 0, title[j], arial10format);
                    sheet.addCell(text);
                    // Column width is the header's character count plus 3; for example, a
                    // three-character header gets width 6. Data rows may widen it later.
                    sheet.setColumnView(j, (title[j].length() + 3));
                }
                sheet.setRowView(0, 340);
            }
            // Nothing reaches the file until write(); close() in the finally block runs whether or
            // not this succeeds.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null)
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 将数据写入Excel表格
     *
     * @param list       数据行集合
     * @param sheetSize  工作薄数量
     * @param sheetIndex 第i个工作薄
     * @param path       存储地址
     **/
    private static <T> void writeObjListToExcel(List<T> list, int sheetSize, int sheetIndex, String path) {
        // An empty or null sheet writes nothing. It still posts the completion event and, if it is
        // the last sheet, the success event.
        if (list == null || list.size() <= 0) {
            // The success event goes out only for the last sheet index, so an empty final sheet
            // still reports success. The completion event is posted for every sheet.
            if (sheetIndex == sheetSize - 1)
                EventBus.getDefault().post(new ExportData("EXPORT_SUCCESS", "导出到手机存储中文件夹Record成功"));
            EventBus.getDefault().post(new ExportData("EXPORT_COMPLETE", "已完成"));
            return;
        }
        File file = new File(path);
        WritableWorkbook workbook = null;
        Workbook workbook_src = null;
        try {
            WorkbookSettings s = new WorkbookSettings();
            s.setEncoding(UTF8_ENCODING);
            // jxl cannot edit a workbook in place. The current file is read first, and then a
            // writable copy aimed at the same file is made from it.
            workbook_src = Workbook.getWorkbook(file);
            workbook = Workbook.createWorkbook(file, workbook_src, s);
            WritableSheet sheet = workbook.getSheet(sheetIndex);
            List<ArrayList<String>> content = (List<ArrayList<String>>) list;
            for (int j = 0; j < content.size(); j++) {
                ArrayList<String> realList = content.get(j);
                // 为单元格写入内容
                for (int i = 0; i < realList.size(); i++) {
                    // Data starts on row 1 under the header, so list row j goes to sheet row j + 1
                    // and value i to column i.
                    Label temp = new Label(i, j + 1, realList.get(i), arial12format);
                    sheet.addCell(temp);
                    // Short values get extra room: "12.3" (4 characters) sets width 12, while an
                    // 8-character value sets 13. Width is reset for every cell, so the last row
                    // written decides each column's final width.
                    if (realList.get(i).length() <= 5) {
                        sheet.setColumnView(i, (realList.get(i).length() + 8));
                    } else {
                        sheet.setColumnView(i, (realList.get(i).length() + 5));
                    }
                }
                sheet.setRowView(j + 1, 350);
            }
            workbook.write();
            // Success is reported only after the last sheet is written; a failure on any sheet
            // posts EXPORT_FAIL with the exception message.
            if (sheetIndex == sheetSize - 1)
                EventBus.getDefault().post(new ExportData("EXPORT_SUCCESS", "导出到手机存储中文件夹Record成功"));
        } catch (Exception e) {
            EventBus.getDefault().post(new ExportData("EXPORT_FAIL", e.getMessage()));
            e.printStackTrace();
        } finally {
            // Posted once per sheet on every path, including after a failure, so listeners receive
            // one EXPORT_COMPLETE for each device name.
            EventBus.getDefault().post(new ExportData("EXPORT_COMPLETE", "已完成"));
            if (workbook != null)
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // The source workbook is closed after the writable copy.
            if (workbook_src != null) workbook_src.close();
        }
    }

    /**
     * 获取转换后的数据
     *
     * @param bleName 蓝牙名称
     * @return 转换后数据
     **/
    private static ArrayList<ArrayList<String>> getRecordData(String bleName) {
        // The value returned by updateFingerAndBlood is used as a delay in milliseconds, plus 30.
        // For example, a return of 200 makes the thread sleep 230 ms before the query below runs.
        long runTimeMills = DBManager.getInstance().updateFingerAndBlood(bleName) + 30L;
        try {
            Thread.sleep(runTimeMills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        List<CgmBloodGlucoseEntity> list = DBManager.getInstance().queryAllGlucoseData(bleName);
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CgmBloodGlucoseEntity data = list.get(i);
            // Null entries are skipped, so the row count can be lower than the query result's
            // size.
            if (data != null) {
                ArrayList<String> content = new ArrayList<>();
                content.add(data.getPmId() + "");
                content.add(data.getPhoneNumber());
                content.add(data.getBleName());
                content.add(data.getMacAddress());
                content.add(String.valueOf(data.getCurrentValue()));
                content.add(String.valueOf(data.getGlucoseValue0()));
                content.add(String.valueOf(data.getGlucoseValue()));
                content.add(String.valueOf(data.getGlucoseCheckValue()));
                content.add(String.valueOf(data.getUseCalibration()));
                // The comma-separated parameter string supplies the tau, invsens and bias columns
                // from its first three fields, in that order.
                String[] params = data.getCmgParameters().split(",");
                content.add(params[0]);
                content.add(params[1]);
                content.add(params[2]);
                content.add(String.valueOf(data.getTemperatureValue()));
                content.add(String.valueOf(data.getBatteryLevel()));
                content.add(String.valueOf(data.getStateValue()));
                content.add(DateUtil.timestampToDateYYMMDD_HHMM(data.getProcessedTimeMills()));
                content.add(String.valueOf(data.getSensitivity()));
                content.add(String.valueOf(data.getCurrentWarning()));
                content.add(String.valueOf(data.getTemperatureWarning()));
                int glucoseWarning = data.getGlucoseWarning();
                // A glucose warning of -9 is written as an empty cell; any other value is written
                // as its number.
                content.add(glucoseWarning == -9 ? "" : String.valueOf(glucoseWarning));
                content.add(String.valueOf(data.getGlucoseTrend()));
                result.add(content);
            }
        }
        return result;
    }

    @SuppressWarnings("unused")
    private static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    @SuppressWarnings("unused")
    private static void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }


    /**
     * 数据导出
     */
    public static void excelExport(Activity activity, PromptDialog promptDialog) {
        // Shows a password dialog. A correct entry runs dataExport and closes the dialog; Cancel
        // closes it without exporting.
        EditDialog editDialog = new EditDialog(activity);
        editDialog.setTitle("请输入数据导出密码").setHintContent("输入密码");
        editDialog.setOnCloseListener((dialog, content, confirm) -> {
            if (confirm) {
                // A wrong or empty password shows a toast and returns before dismiss(), so the
                // dialog stays open for another attempt.
                if (!content.equals("dccgmsj0")) {
                    Toast.makeText(activity, content.isEmpty() ? "请输入导出密码!" : "密码错误!", Toast.LENGTH_LONG).show();
                    return;
                }
                dataExport(activity, promptDialog);
            }
            dialog.dismiss();
        });
        editDialog.show();
    }

    /**
     * Nothing is exported unless both storage permissions are granted, because the work happens
     * only in onAllGranted.
     */
    public static void dataExport(Activity activity, PromptDialog promptDialog) {
        PermissionManager.with(activity).permissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
                .request(new CheckCallback() {
                    @Override
                    public void onAllGranted() {
                        List<String> tabName = DBManager.getInstance().queryBleName();
                        // With no recorded device names, a toast is shown and no loading dialog or
                        // service is started.
                        if (tabName == null || tabName.isEmpty()) {
                            Toast.makeText(activity, "当前暂无数据可导出，请先连接传感器使用一段时间!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        promptDialog.showLoading("数据导出中...");
                        //启动导出服务
                        Intent intent = new Intent(activity, SaveFileService.class);
                        // The names are passed to SaveFileService as a String array under the
                        // "TAB_NAME" extra.
                        String[] name = new String[tabName.size()];
                        tabName.toArray(name);
                        intent.putExtra("TAB_NAME", name);
                        activity.startService(intent);
                    }
                });
    }
}
