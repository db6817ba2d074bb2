package no.ralvaza.android.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The connection log: each line goes to logcat and to a file in the app's files dir, which
 * delFile removes.
 */
public class Loggj {
    private static File file;

    public static void d(Context context, String tag, String msg) {
        Log.d(tag, msg);
        if (context == null) return;
        file = new File(context.getFilesDir(), "Loggj.log");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(tag, "Loggj write failed", e);
        }
    }

    public static void delFile() {
        if (file != null) file.delete();
    }
}
