/*
 * Scans a QR code with the camera, limited to the QR format, and validates it. The text must have
 * the expected 36-character layout and its embedded serial must pass initAlgorithmContext. It then
 * returns a QRCode and a device entity with result code 502. The camera starts only after both
 * requested permissions are granted; it restarts on resume and stops on stop. A rejected scan
 * shows an alert and pauses recognition until the user dismisses it.
 */
package com.zallanor.sisensingcgm.activity.connectionCode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.BarcodeFormat;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.eitte.promptdialoglibrary.PromptButton;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.QRCode;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.permission.CheckCallback;
import com.zallanor.sisensingcgm.permission.PermissionManager;

import java.util.Collections;
import java.util.Locale;

/**
 * 扫描cgm二维码
 */
public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.zbar_View)
    ZBarView mZbarView;
    @BindView(R.id.tvQRCodeResult)
    TextView tvQRCodeResult;
    @BindView(R.id.tbtLight)
    ToggleButton tbtLight;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;//读取本地二维码
    /**
     * Set only when every permission is granted; it keeps onResume from starting the camera
     * without permission.
     */
    private boolean mCameraGranted;
    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.qrCode);

        mZbarView.setDelegate(this);
        // Restricts recognition to QR codes only.
        mZbarView.setType(BarcodeType.ONLY_QR_CODE, Collections.singletonList(BarcodeFormat.QRCODE));
        PermissionManager.with(this).permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new CheckCallback() {
                    @Override
                    public void onAllGranted() {
                        mCameraGranted = true;
                        mZbarView.startCamera();
                        mZbarView.startSpotAndShowRect();
                    }
                });
        tbtLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mZbarView.openFlashlight();
            } else {
                mZbarView.closeFlashlight();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraGranted) {
            mZbarView.startCamera();
            mZbarView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop so the camera is released whenever the screen is hidden.
        mZbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZbarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms an accepted scan.
        vibrator.vibrate(200);
    }
    
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Any other length is rejected before substring is used, so the fixed offsets below stay
        // in range.
        if (result.length() != 36) {
            showWarnAlert("这不是硅基传感的二维码!");
            return;
        }

        // Any exception while parsing or validating is reported as the same invalid-code warning.
        try {
            // Characters 24 to 27 must equal the literal "(SI)".
            if (!result.substring(24, 28).equals("(SI)")) {
                showWarnAlert("这不是硅基传感的二维码!");
                return;
            }

            // Example: in a 36-character text, substring(28) yields the last 8 characters, the
            // same length the manual-entry screen requires. The name is their first 4.
            String sensorName = result.substring(28, 32);
            String sensorSN = result.substring(28).toUpperCase(Locale.ENGLISH);

            int length = SibApplication.initAlgorithmContext(sensorSN);
            if (length == 0) {
                showWarnAlert("这不是硅基传感的二维码!");
            } else {
                vibrate();
                // The QRCode carries the name and the nonzero value returned by the check.
                QRCode qr = new QRCode(sensorName, length);

                CgmDeviceEntity device = new CgmDeviceEntity();
                device.setPhone(settingManager.getPhoneNumber());
                device.setName(qr.getCgmName());
                device.setUpload(-1);

                settingManager.setLinkedText(sensorSN);
                Intent intent = new Intent();
                intent.putExtra("QRCODE_EXTRA", qr);
                intent.putExtra("DEVICE_EXTRA", device);
                setResult(502, intent);
                finish();
            }

        } catch (Exception e) {
            showWarnAlert("这不是硅基传感的二维码!");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When the scene is dark, the brightness tip is appended once. When it is bright, the tip
        // is cut from its first occurrence. Example: "Align code" plus the tip goes back to "Align
        // code".
        String tipText = mZbarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = getString(R.string.ambientBrightnessTip);
        if (isDark){
            if (!tipText.contains(ambientBrightnessTip)){
                mZbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        }else {
            if (tipText.contains(ambientBrightnessTip)){
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZbarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @OnClick(value = {R.id.tv_loginBack})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts on every return to this screen, whatever the result.
        mZbarView.startSpotAndShowRect();// 显示扫描框，并开始识别

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // Only a successful result for the gallery request code is decoded, using the first
            // selected photo's path.
            String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            mZbarView.decodeQRCode(picturePath);
        }
    }

    private void showWarnAlert(String message) {
        // Recognition stops while the alert is up and restarts through the button, so one bad code
        // raises one alert instead of a new one on every frame.
        promptDialog.showWarnAlert(message, new PromptButton("我知道了", button -> mZbarView.startSpot()), false);
        mZbarView.stopSpot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

}
