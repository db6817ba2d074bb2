/*
 * Lets the user pick how to connect a monitor: scan a QR code, or type the device code in by hand.
 * Both choices first run checkAll, which checks that Bluetooth is on, GPS is on and the location
 * and storage permissions are held, and goes on only if all three already hold. Otherwise a prompt
 * is shown and the user must tap again. The child screen is started with request code 506 when the
 * launching intent's ADD_NEW_MONITOR extra equals "ADD_NEW_MONITOR", and with 501 otherwise.
 * onActivityResult acts only on result code 502, posting or saving the returned CgmDeviceEntity
 * and then closing this screen.
 */
package com.zallanor.sisensingcgm.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.activity.connectionCode.InputDeviceInfoActivity;
import com.zallanor.sisensingcgm.activity.connectionCode.QRCodeScanActivity;
import com.zallanor.sisensingcgm.activity.settings.DeviceListActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.QRCode;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.permission.CheckCallback;
import com.zallanor.sisensingcgm.permission.PermissionManager;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.IToast;

import java.util.List;

import no.ralvaza.android.api.RalvazaBluetooth;

import org.greenrobot.eventbus.EventBus;

public class SelectConnectMonitorActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;


    /**
     * 1扫描二维码
     * 2输入设备编号
     */
    public int connectMethod=0;

    /**
     * Hides the title and turns tvLoginBack into a visible back control with empty text; tapping
     * it reaches the tv_loginBack case in onClick and finishes.
     */
    @Override
    protected void init() {
        tvTitle.setVisibility(View.INVISIBLE);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvLoginBack.setText("");
    }

    /**
     * connectMethod is set before the checks run, so it records the latest choice even when
     * checkAll returns false and nothing is opened.
     */
    @OnClick({R.id.btScanQrCode, R.id.btConnectionCode, R.id.tv_loginBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btScanQrCode:
                connectMethod=1;
                if (checkAll(this))
                    openQRCodeActivity();
                break;
            case R.id.btConnectionCode:
                connectMethod=2;
                if (checkAll(this)) {
                    // The null test must come first, because getStringExtra returns null when the
                    // extra is absent. This test matches the one in enterQRCodeScanActivity, so
                    // both entry paths send the same request code to onActivityResult.
                    if (getIntent().getStringExtra("ADD_NEW_MONITOR")!=null&&getIntent().getStringExtra("ADD_NEW_MONITOR").equals("ADD_NEW_MONITOR")) {
                        startActivityForResult(new Intent(this, InputDeviceInfoActivity.class), 506);
                    }else {
                        startActivityForResult(new Intent(this, InputDeviceInfoActivity.class), 501);
                    }
                }
                break;
            case R.id.tv_loginBack:
                finish();
                break;

        }
    }

    /**
     * On API 23 and above (SDK_INT > 22) it checks camera, location and storage permissions, since
     * checkAll does not cover the camera. If any is missing, a dialog that cannot be cancelled
     * explains why before requesting them. Older versions go straight to the scanner.
     */
    public void openQRCodeActivity() {
        if (Build.VERSION.SDK_INT > 22) {
            PermissionManager permissionManager = PermissionManager
                    .with(SelectConnectMonitorActivity.this)
                    .permissions(Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permissionManager.check()) {
                new android.app.AlertDialog.Builder(SelectConnectMonitorActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("扫码连接传感器需要使用相机权限及位置,存储权限")
                        .setPositiveButton("好的,马上授权", (dialog, which) -> {
                            // Only onAllGranted goes on to the scanner. onDenied is empty, so a
                            // denial leaves the user on this screen to tap again.
                            permissionManager.request(
                                    new CheckCallback() {
                                        @Override
                                        public void onAllGranted() {
                                            enterQRCodeScanActivity();
                                        }
                                        @Override
                                        public void onDenied(List<String> grantedList, List<String> deniedList) {
                                        }
                                    });
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                enterQRCodeScanActivity();
            }
        } else {
            enterQRCodeScanActivity();
        }
    }

    /**
     * Uses the same ADD_NEW_MONITOR test as the manual-entry path, picking 506 or 501, and applies
     * a slide-left transition right after starting the scanner.
     */
    final void enterQRCodeScanActivity() {
        if (getIntent().getStringExtra("ADD_NEW_MONITOR")!=null&&getIntent().getStringExtra("ADD_NEW_MONITOR").equals("ADD_NEW_MONITOR")){
            startActivityForResult(new Intent(this, QRCodeScanActivity.class), 506);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }else {
            startActivityForResult(new Intent(this, QRCodeScanActivity.class), 501);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * The two request codes share result code 502 and read the same extras. In the 501 case the
     * device entity is posted on EventBus as an object; the qrCode values are read but not used in
     * either branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 501) {
            if (resultCode == 502) {
                QRCode qrCode = data.getParcelableExtra("QRCODE_EXTRA");
                CgmDeviceEntity cgmDeviceEntity = data.getParcelableExtra("DEVICE_EXTRA");
                EventBus.getDefault().post(cgmDeviceEntity);
                finish();
            }
        }else  if (requestCode == 506) {
            if (resultCode == 502) {
                QRCode qrCode = data.getParcelableExtra("QRCODE_EXTRA");
                // Order in this branch: DeviceListActivity is closed, the new device is stored as
                // JSON, the glucose value and the algorithm context are reset, the current
                // Bluetooth link is dropped, and the string event "ADD_NEW_MONITOR" is posted
                // last, after all of that state has changed.
                ActivityManager.getInstance().finishActivity(DeviceListActivity.class);
                CgmDeviceEntity cgmDeviceEntity = data.getParcelableExtra("DEVICE_EXTRA");
                SettingManager.getInstance().setNewMonitor(new Gson().toJson(cgmDeviceEntity));
                Tools.setCurrentGlucose(0);
                SibApplication.releaseAlgorithmContext();
                RalvazaBluetooth.getInstance(this).BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                EventBus.getDefault().post("ADD_NEW_MONITOR");
                finish();
            }
        }
        // super runs for every request code. Codes 504 (location settings) and
        // BLEConstant.REQUEST_ENABLE_BT have no branch here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Returns true only when a default adapter exists and is enabled. When it is off or missing,
     * it shows a toast and, on devices with the BLE feature, asks the system to enable Bluetooth.
     * It still returns false, so the user must tap again once Bluetooth is on.
     */
    public boolean openBle(Activity context){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean enable=true;
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            enable=false;
        }
        if (!enable) {
            IToast.showShort(context,"请先打开蓝牙");
            BluetoothAdapter mBluetoothAdapter1 = BluetoothAdapter.getDefaultAdapter();
            if (isBluetoothLeSupported(context)) {
                if (mBluetoothAdapter1 == null || !mBluetoothAdapter1.isEnabled()) {
                    Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivityForResult(btIntent, BLEConstant.REQUEST_ENABLE_BT);
                }
            }
        }
        return enable;
    }
    private boolean isBluetoothLeSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
    /**
     * Returns whether all four permissions were already held at the moment of the call. request is
     * still called every time, and its result only reaches the callback later, so a grant made now
     * counts only on the next tap.
     */
    private boolean openPermission(Activity activity){
        boolean isAll=false;
        PermissionManager permissionManager = PermissionManager
                .with(activity)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        isAll=permissionManager.check();
        permissionManager.request(new CheckCallback() {
            @Override
            public void onAllGranted() {}
            @Override
            public void onDenied(List<String> grantedList, List<String> deniedList) {
                // Denied names are matched by substring: "STORAGE" matches both the read and the
                // write storage permissions, and a denied coarse location alone sets no flag. For
                // example, denied [ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE] gives type 0,
                // fine location alone gives 3, storage alone gives 4, and neither gives -1.
                int type=-1;
                boolean fineLoation=false,wroite=false;
                for(int i=0;i<deniedList.size();i++)
                {
                    String name = deniedList.get(i);
                    if (name.contains("ACCESS_FINE_LOCATION")) {
                        fineLoation=true;
                    }
                    if (name.contains("STORAGE")) {
                        wroite=true;
                    }
                }
                if (!fineLoation&&!wroite) type=-1;
                if (fineLoation&&wroite) type=0;
                if (fineLoation&&!wroite) type=3;
                if (!fineLoation&&wroite) type=4;

                showDeniedWithNoAsk(type);
            }
        });
        return isAll;
    }
    /**
     * Runs the GPS and permission checks without the Bluetooth check, with the same short-circuit
     * order as checkAll.
     */
    public boolean checkGPSAndPermission(Activity activity){
        if (!openGPSSetting(activity))return false;
        if (!openPermission(activity))return false;
        return true;
    }
    /**
     * The checks short-circuit in order Bluetooth, GPS, permissions, so only the first one that
     * fails shows its prompt on a given tap.
     */
    public boolean checkAll(Activity context){
        if (!openBle(context))return false;
        if (!openGPSSetting(context))return false;
        if (!openPermission(context))return false;
        return true;
    }
    /**
     * Built lazily on the first GPS check and reused, so repeated taps never create more than one
     * GPS dialog.
     */
    private AlertDialog alertDialog = null;
    private boolean openGPSSetting(Activity activity) {
        if (null == alertDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("开启GPS")
                    .setMessage("蓝牙连接需要使用GPS，请打开...")
                    .setPositiveButton("我知道了", (dialog, which) -> {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 504);
                    }).setCancelable(false);
            alertDialog = builder.create();
        }
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The isShowing test stops a second show call while the dialog is already up. The positive
        // button opens the system location settings under request code 504.
        if (!gps && !alertDialog.isShowing()) {
            alertDialog.show();
        }
        return gps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_connect_monitor;
    }

}
