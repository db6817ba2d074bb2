/*
 * Takes an 8-character product serial typed by the user and checks it with
 * SibApplication.initAlgorithmContext. If the check passes, it stores the serial in settings and
 * returns a new device entity to the caller with result code 502. A result of 0 from the check
 * leaves the user on the screen with an error.
 */
package com.zallanor.sisensingcgm.activity.connectionCode;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.widget.inputVerifyCode.VerificationCodeView;

import java.util.Locale;

public class InputDeviceInfoActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vcvDeviceInfo)
    VerificationCodeView vcvDeviceInfo;
    @BindView(R.id.btConfirm)
    TextView btConfirm;

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("产品序列号");
        vcvDeviceInfo.setOnTextChangedListener(text -> {
            // Confirm is enabled only at exactly 8 characters, so deviceHandle always gets a
            // full-length serial and the 4-character substring below cannot throw.
            if (text.length() == 8) {
                btConfirm.setEnabled(true);
            } else {
                btConfirm.setEnabled(false);
            }
        });
    }

    @OnClick(value = {R.id.tv_loginBack, R.id.btConfirm})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btConfirm:
                deviceHandle();
                break;
        }
    }

    private void deviceHandle() {
        // An explicit English locale keeps the uppercasing from depending on the device's language
        // setting.
        String sensorSN = vcvDeviceInfo.getContent().toUpperCase(Locale.ENGLISH);
        // The first 4 characters of the serial become the device name.
        String sensorName = sensorSN.substring(0, 4);
        DBManager.getInstance().isExistBleDevice(sensorName);
        // 校验产品序列号
        int length = SibApplication.initAlgorithmContext(sensorSN);
        // A result of 0 means the serial was rejected; nothing is stored and the screen stays
        // open.
        if (length == 0) {
            promptDialog.showError("请输入正确的产品序列号");
            return;
        }

        CgmDeviceEntity device = new CgmDeviceEntity();
        device.setPhone(settingManager.getPhoneNumber());
        device.setName(sensorName);
        device.setUpload(-1);

        // The full serial is saved before the result is set; only the name goes into the entity.
        settingManager.setLinkedText(sensorSN);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_EXTRA", device);
        // The caller reads the entity from the "DEVICE_EXTRA" key under result code 502.
        setResult(502, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_device_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the code input may have left open.
        KeyboardUtils.hideSoftInput(this);
    }
}
