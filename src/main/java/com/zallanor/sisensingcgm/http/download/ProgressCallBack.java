package com.zallanor.sisensingcgm.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调：saveFile writes the downloaded body to destFileDir/destFileName; DownLoadSubscriber then
 * reports onSuccess or onError on the main thread.
 */
public abstract class ProgressCallBack {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(Object o);

    /**
     * Bytes saved so far and the body length (-1 when unknown); called on the saving thread.
     */
    public abstract void progress(long current, long total);

    public abstract void onError(Throwable e);

    /**
     * Saves the body, replacing an older file of the same name. Runs on the io thread.
     */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                progress(current, total);
            }
        }
    }
}
