package com.zallanor.sisensingcgm.utils.easy_csv;

import android.Manifest;
import android.app.Activity;

import com.zallanor.sisensingcgm.utils.easy_csv.Utility.PermissionUtility;
import com.zallanor.sisensingcgm.utils.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes a CSV file into FileUtils.ROOT_PATH. Header and data items are strings in which the
 * column separator marks the end of a cell and the line separator the end of a row; in the file
 * they become "," and a line break.
 */
public class EasyCsv {

    private final Activity activity;
    private String separatorColumn = ",";
    private String separatorLine = "\n";

    public EasyCsv(Activity activity) {
        this.activity = activity;
    }

    public void setSeparatorColumn(String separatorColumn) {
        this.separatorColumn = separatorColumn;
    }

    public void setSeperatorLine(String separatorLine) {
        this.separatorLine = separatorLine;
    }

    /**
     * Writes ROOT_PATH/fileName.csv: headers, then data, in list order. Without the storage
     * permission it asks for it under permissionRequestCode and reports onFail.
     */
    public void createCsvFile(String fileName, List<String> headerList, List<String> dataList,
                              int permissionRequestCode, FileCallback callback) {
        if (!PermissionUtility.askPermissionForActivity(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionRequestCode)) {
            callback.onFail("没有存储权限");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String header : headerList) {
            text.append(header);
        }
        for (String data : dataList) {
            text.append(data);
        }
        File dir = new File(FileUtils.ROOT_PATH);
        FileUtils.makeDir(dir);
        File file = new File(dir, fileName + ".csv");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text.toString().replace(separatorLine, "\n").replace(separatorColumn, ","));
        } catch (IOException e) {
            callback.onFail(e.getMessage());
            return;
        }
        callback.onSuccess(file);
    }
}
