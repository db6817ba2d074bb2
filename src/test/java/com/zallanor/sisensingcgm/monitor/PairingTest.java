package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.GuidePage2Activity;
import com.zallanor.sisensingcgm.activity.connectionCode.InputDeviceInfoActivity;
import com.zallanor.sisensingcgm.activity.connectionCode.QRCodeScanActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Pairing a new sensor by its QR code or its typed serial. */
public class PairingTest extends MonitorTestBase {
    @Test
    public void qrCodeInFrontOfTheCameraConnectsTheSensor() throws Exception {
        // The camera feature is set before start opens the main screen, so the scan screen opens
        // with a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        start("QR34AB56");
        click(openConnect(), R.id.btScanQrCode);
        QRCodeScanActivity scan = follow(QRCodeScanActivity.class);
        // The accepted form is a 24-character prefix, the tag (SI), then the serial; below, the
        // whole serial is saved as the linked text and its first four characters as the BLE name.
        film(scan, "0123456789ABCDEFGHIJKLMN(SI)QR34AB56");
        // The scan screen sets result 502 before it finishes; returnTo then hands that result to
        // the connect screen.
        assertEquals(502, shadowOf(scan).getResultCode());
        returnTo(select, scan);
        connecting();

        assertTrue(ShadowToast.showedToast(app.getString(R.string.connectSuccess)));
        assertTrue(unconnected().isHidden());
        assertFalse(connected().isHidden());
        assertEquals("设备已连接", text(connected(), R.id.tvBleState));
        assertEquals("QR34AB56", settings.getLinkedText());
        assertEquals("QR34", settings.getBleName());
        assertEquals(sensor.device.getAddress(), settings.getBleMac());
        // The device row is written after the connection and not on the test thread, so it is
        // polled for.
        waitFor("the device activation", () -> DBManager.getInstance().queryDevice("QR34", 1) != null);
        CgmDeviceEntity device = DBManager.getInstance().queryDevice("QR34", 1);
        assertEquals("123456", device.getPassword());
        assertEquals(settings.getDeviceID(), device.getDeviceId());
        assertTrue(settings.getDeviceID() > 0);
    }

    @Test
    public void serialsTheAlgorithmRefusesAreNotConnected() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        start("SE12AB34");
        click(openConnect(), R.id.btConnectionCode);
        InputDeviceInfoActivity input = follow(InputDeviceInfoActivity.class);
        // Seven characters keep confirm disabled; the next serial has eight, which enables it, but
        // its hyphen gets it refused with a hint on the input screen.
        type(input, R.id.vcvDeviceInfo, "SE12AB3");
        assertFalse(input.findViewById(R.id.btConfirm).isEnabled());
        type(input, R.id.vcvDeviceInfo, "SE12-B34");
        click(input, R.id.btConfirm);
        assertNotNull(find(input.getWindow().getDecorView(), "请输入正确的产品序列号"));
        assertFalse(input.isFinishing());

        click(select, R.id.btScanQrCode);
        QRCodeScanActivity scan = follow(QRCodeScanActivity.class);
        // Each code breaks the accepted form in one part: no prefix, another bracketed tag, a
        // hyphen in the serial.
        for (String code : new String[]{"(SI)SE12AB34", "0123456789ABCDEFGHIJKLMN(XX)SE12AB34", "0123456789ABCDEFGHIJKLMN(SI)SE12-B34"}) {
            film(scan, code);
            // The screen's warning that this is not one of the maker's codes, with its one button.
            View warning = find(scan.getWindow().getDecorView(), "我知道了");
            assertNotNull(code, warning);
            click(warning);
        }
        assertFalse(scan.isFinishing());
        assertEquals("", settings.getLinkedText());
    }

    /** The guide page's scan button opens the scanner. */
    @Test
    public void guidePageScanButtonOpensTheScanner() {
        click(start(GuidePage2Activity.class), R.id.btScanQrCode);
        follow(QRCodeScanActivity.class);
    }

    /** Holds a picture of this QR code in front of the scan screen's camera: one NV21 preview frame. */
    private static void film(QRCodeScanActivity scan, String text) throws Exception {
        // The 300 by 300 matrix sits centred in the 640 by 480 frame, at x 170 to 469 and y 90 to
        // 389, since (640 − 300) / 2 = 170 and (480 − 300) / 2 = 90.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int width = 640, height = 480;
        // NV21 is a full luminance plane plus half as much interleaved chroma: 640 × 480 × 3 / 2 =
        // 460800 bytes. The value 128 leaves the chroma neutral.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - 170, cy = y - 90;
                boolean dark = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                // Only luminance is written: dark modules 0, everything else, margin included,
                // 255.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The scan view keeps its Camera in a private field named camera. The Robolectric shadow
        // of that camera passes the frame to the preview callback the view registered.
        shadowOf(ReflectionHelpers.<Camera>getField(scan.findViewById(R.id.zbar_View), "camera")).invokePreviewCallback(frame);
    }
}
