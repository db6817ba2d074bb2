// Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode.core.QRCodeView). The view shows the
// scan box and its tip; startCamera opens the back camera (an open error when the device has none) and,
// while spotting, decodes each preview frame (NV21, see ZBarView) and hands a found code to the
// Delegate; the ambient light sensor stands in for the preview's brightness check, and the flashlight
// is the camera torch. decodeQRCode really decodes a picture file off the main thread and hands the
// text to the Delegate on the main thread; a picture without a code is reported as an empty result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements SensorEventListener {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotting;
    private Boolean dark;
    private Camera camera;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes the picture; returns the text, or "" when it holds no code. */
    protected abstract String decode(Bitmap bitmap);

    /** Decodes an NV21 preview frame; returns the text, or "" when it holds no code. */
    protected abstract String decode(byte[] frame, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        if (camera == null) {
            camera = Camera.open();
            camera.setPreviewCallback((frame, c) -> {
                Camera.Size size = c.getParameters().getPreviewSize();
                String result = spotting && delegate != null ? decode(frame, size.width, size.height) : "";
                if (!result.isEmpty()) delegate.onScanQRCodeSuccess(result);
            });
        }
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) sensors.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void startSpot() {
        spotting = true;
        if (camera != null) camera.startPreview();
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
        torch(true);
    }

    public void closeFlashlight() {
        torch(false);
    }

    private void torch(boolean on) {
        CameraManager cameras = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameras.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameras.setTorchMode(id, on);
                    return;
                }
            }
        } catch (Exception e) {
            // No torch to switch: the toggle has no effect.
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) camera.release();
        camera = null;
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            // Large photos are scaled down to about 1024 px before decoding.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            String result = bitmap == null ? "" : decode(bitmap);
            post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    /** The light sensor's reading decides whether the surroundings are too dark to scan (below 10 lux). */
    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean isDark = event.values[0] < 10;
        if (delegate != null && spotting && !Boolean.valueOf(isDark).equals(dark)) {
            dark = isDark;
            delegate.onCameraAmbientBrightnessChanged(isDark);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
