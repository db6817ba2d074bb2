/*
 * Creates directories and appends time-stamped lines to text files, with the error log kept under
 * ROOT_PATH. saveErrLogFile makes the directory before appending. appendLine does not create
 * missing directories, so its caller has to make the parent first, or the write fails and is only
 * printed.
 */
package com.zallanor.sisensingcgm.utils.utils;

import com.algorithm.v1_1_0.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用在外部存储上的目录：导出的 Excel、CSV 和错误日志都在这里。
     */
    public static final String ROOT_PATH = FileHelper.M_ROOT_PATH;

    private static final String ERR_LOG_NAME = "errLog.txt";

    /**
     * 建目录，缺的上级目录一并建好
     */
    public static void makeDir(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so a failure shows up only when a later write into
            // the directory fails.
            dir.mkdirs();
        }
    }

    /**
     * 把一条错误信息加上时间追加到 ROOT_PATH/errLog.txt
     */
    public static void saveErrLogFile(String msg) {
        File dir = new File(ROOT_PATH);
        makeDir(dir);
        appendLine(new File(dir, ERR_LOG_NAME), msg);
    }

    /**
     * 把一行文字加上时间追加到文件末尾
     */
    public static void appendLine(File file, String msg) {
        // Append mode keeps earlier lines; each call opens, writes one line and closes the file.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(DateUtil.timestampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + " " + msg + "\n");
        } catch (IOException e) {
            // Write errors are printed and swallowed, so the caller gets no sign of failure.
            e.printStackTrace();
        }
    }
}
