/*
 * Onboarding guide screen that offers two ways to pair a sensor: the scan button opens the QR code
 * scanner, and the connection-code button opens the first guide page. Its click handler is wired
 * up by the matching ViewBinding class.
 */
package com.zallanor.sisensingcgm.activity;

import android.view.View;

import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.connectionCode.QRCodeScanActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;

public class GuidePage2Activity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page2;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.btScanQrCode,R.id.btConnectionCode})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btScanQrCode:
                startActivity(QRCodeScanActivity.class);
                break;
            case R.id.btConnectionCode:
                startActivity(GuidePage1Activity.class);
                break;
            // Only the two bound ids reach this method, so the default branch does nothing.
            default:
                break;
        }
    }
}
