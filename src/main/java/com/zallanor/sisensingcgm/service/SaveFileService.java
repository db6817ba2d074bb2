/*
 * Handles each queued intent on the IntentService worker thread by passing the TAB_NAME string
 * array, as a list, to ExcelUtils.saveTxtXls2File.
 */
package com.zallanor.sisensingcgm.service;

import android.app.IntentService;
import android.content.Intent;

import com.zallanor.sisensingcgm.utils.ExcelUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 将数据保存到本地文件
 */
public class SaveFileService extends IntentService {
    public SaveFileService() {
        super("SaveFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<String> list = null;
        try {
            String[] devInfo = intent.getStringArrayExtra("TAB_NAME");
            // A missing extra makes Arrays.asList throw NullPointerException, which the catch logs
            // like any save failure.
            list = Arrays.asList(devInfo);
            ExcelUtils.saveTxtXls2File(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
