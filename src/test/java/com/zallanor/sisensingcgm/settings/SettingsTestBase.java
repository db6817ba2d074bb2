package com.zallanor.sisensingcgm.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.text.format.DateFormat;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import stub.backend.BackendServer;

/**
 * What the Mine-tab tests share: a sensor that has been in use (as pairing and the monitor store
 * it), the signed-in Mine tab, the phone's part for started services, and what the app uploaded.
 */
public abstract class SettingsTestBase extends AppTestBase {
    /** Local midnight yesterday: the sensor's first reading, so its last day is fixed whatever the hour. */
    protected static final long FIRST = dayStart(1);

    protected MainActivity main;

    /** Signs in, stores a used sensor when {@code sensor} is set, launches the app and opens the Mine tab. */
    protected MainActivity mine(String sensor, int readings) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn();
        if (sensor != null) {
            useSensor(sensor, readings, FIRST);
        }
        main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        return main;
    }

    /**
     * The device row pairing stores, {@code count} readings of 5.5 mmol/L a minute apart from
     * {@code first} as the monitor stores them, and one line of its calibration log.
     */
    protected void useSensor(String name, int count, long first) {
        settings.setBleName(name);
        settings.setSelectUploadCgm(name);
        CgmDeviceEntity device = new CgmDeviceEntity();
        device.setName(name);
        device.setMac("C0:FF:EE:00:00:01");
        device.setPhone(settings.getPhoneNumber());
        device.setPassword("123456");
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        for (int index = 1; index <= count; index++) {
            CgmBloodGlucoseEntity e = new CgmBloodGlucoseEntity();
            e.setBleName(name);
            e.setPhoneNumber(settings.getPhoneNumber());
            e.setMacAddress(device.getMac());
            e.setPmId(index);
            e.setRightIndex(String.valueOf(index % 5 == 0 ? index / 5 : 0));
            e.setGlucoseValue(5.5f);
            e.setGlucoseValue0(6.1f);
            e.setCmgParameters("10.000000,0.500000,1.000000");
            e.setGlucoseWarning(index % 5 == 0 ? 0 : -9);
            e.setProcessedTimeMills(first + (index - 1) * MINUTE);
            e.setGlucoseTime(DateUtil.timestampToYMDHM(e.getProcessedTimeMills()));
            e.setUpload(-1);
            e.setFingerStickFlag(-1);
            DBManager.getInstance().insertGlucose(e);
        }
        LogUtils.e("initCalibration 校准参数 = 10.000000,0.500000,1.000000");
    }

    /** Runs the service the app started last, as the phone would. */
    protected <T extends Service> void runStartedService(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /**
     * The file the app uploaded since {@code since} under {@code folder}: the storage names objects
     * "folder + phone_yyyyMMddHHmmss + file name", read back from its public URL; null if none yet.
     */
    protected byte[] uploaded(String folder, String fileName, long since) {
        for (long t = since - since % 1000; t <= System.currentTimeMillis(); t += 1000) {
            String key = folder + settings.getPhoneNumber() + "_" + DateFormat.format("yyyyMMddHHmmss", new Date(t)) + fileName;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + BackendServer.PORT + "/" + key).openConnection();
                if (c.getResponseCode() == 200) {
                    try (InputStream in = c.getInputStream()) {
                        return in.readAllBytes();
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return null;
    }
}
