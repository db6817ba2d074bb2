/*
 * Callback that reports an exported file on success, or a failure message.
 */
package com.zallanor.sisensingcgm.utils.easy_csv;

import java.io.File;

public interface FileCallback {
    void onSuccess(File file);
    void onFail(String msg);
}
