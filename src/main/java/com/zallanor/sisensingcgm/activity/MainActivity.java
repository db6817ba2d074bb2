/*
 * Runs the app's main tabbed screen, where a radio group chooses among the monitor, daily, trend
 * report and mine fragments. Each fragment is added to one container on first use and then hidden
 * or shown. The monitor tab shows either the unconnected or the connected fragment, depending on a
 * stored setting. String events posted on the default EventBus change that setting, reset
 * fragments and open a login dialog. At start it checks GPS and permissions, starts a periodic
 * batch glucose upload and syncs the token and user info.
 */
package com.zallanor.sisensingcgm.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.fragment.DailyFragment;
import com.zallanor.sisensingcgm.fragment.DailyTrendFragment;
import com.zallanor.sisensingcgm.fragment.MineFragment;
import com.zallanor.sisensingcgm.fragment.MonitorConnectedFragment;
import com.zallanor.sisensingcgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.permission.CheckCallback;
import com.zallanor.sisensingcgm.permission.PermissionManager;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.NotificationUtils;
import com.zallanor.sisensingcgm.utils.PhoneUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.widget.Dialog.LoginDialog;
import com.zallanor.sisensingcgm.widget.IToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.ralvaza.android.api.RalvazaBluetooth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static String PERMISSIONDATA = "";

    @BindView(R.id.rb_monitor)
    RadioButton rbMonitor;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rg_bt)
    RadioGroup rgBt;

    /**
     * Holds every fragment that showFragment has added, so the others can be hidden; the timer
     * task also checks it to see whether the connected fragment has been shown.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always toasts.
     */
    private long firstTime;
    private MonitorUnconnectedFragment unconnectedFragment;
    private MonitorConnectedFragment connectedFragment;
    private DailyFragment dailyFragment;
    /**
     * Static, so each new MainActivity's init replaces the instance that an earlier one held.
     */
    private static DailyTrendFragment multiplyDaysFragment;
    private MineFragment mineFragment;
    private AlertDialog alertDialog;
    /**
     * Last font scale seen; onConfigurationChanged compares each new configuration with it.
     */
    private float fontScale = 1.0f;

    /**
     * A Timer cannot be scheduled again once cancelled, so stopTask sets both fields to null and
     * startTask skips scheduling when either is null.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread, and uploads only after connectedFragment has been
            // shown at least once; the catch stops a thrown exception from ending the Timer thread
            // and every later run.
            if (connectedFragment != null && fragments.contains(connectedFragment)) {
                try {
                    Model.cgmAddBatchGlucose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void init() {
        // Registers this activity for the String events handled in switchFragment; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        settingManager.setNewVersion(true);
        // All five fragments are created up front, but showFragment adds each one to the container
        // only the first time it is shown.
        unconnectedFragment = new MonitorUnconnectedFragment();
        connectedFragment = new MonitorConnectedFragment();
        dailyFragment = new DailyFragment();
        multiplyDaysFragment = new DailyTrendFragment();
        mineFragment = new MineFragment();
        settingManager.setActivelyDisconnect(false);
        fontScale = PhoneUtils.getFontSize(this);
        // The listener is attached after the first monitor fragment is shown, so that first
        // display does not go through onCheckedChanged.
        showMonitorFragment();
        rgBt.setOnCheckedChangeListener(this);

        // The result is ignored; because of the short-circuit, permissions are requested only when
        // GPS is already on.
        checkGPSAndPermission(this);

        // The first upload attempt runs after 10 seconds, then one runs every 11 seconds.
        startTask();
        syncClientInfo();


        // The dialog cannot be cancelled, and its only button opens the system details page for
        // the app package.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            LogUtils.e("isNotificationEnabled = false");
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("开启通知权限").
                    setMessage("您未开启通知权限 \n否则将无法收到消息推送")
                    .setPositiveButton("我知道了", (dialog, which) -> {
                        Uri packageURI = Uri.parse("package:" + "com.zallanor.sisensingcgm");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }).setCancelable(false);
            builder1.create().show();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //非默认值
        if (newConfig.fontScale != fontScale) {
            fontScale = newConfig.fontScale;
            ActivityManager.getInstance().finishAllActivity();
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checking the monitor button calls onCheckedChanged only if it was not already checked.
        rbMonitor.setChecked(true);
    }

    private void showMonitorFragment() {
        // switchFragment updates this stored choice, so the monitor tab follows the last connect
        // or disconnect event.
        if (settingManager.isShowMonitorUnconnectedFragment()) {
            showFragment(unconnectedFragment);
        } else {
            showFragment(connectedFragment);
        }
    }

    /**
     * Adds the fragment if it is not yet added and tracks it, hides every other tracked fragment,
     * then shows the target; each step commits separately with state loss allowed, so calls made
     * after state is saved do not throw.
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }

        for (Fragment curFragment : fragments) {
            if (curFragment != fragment)
                getSupportFragmentManager().beginTransaction().hide(curFragment).commitAllowingStateLoss();
        }

        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_monitor:
                // Goes through showMonitorFragment so the tab shows whichever monitor fragment the
                // stored setting picks.
                showMonitorFragment();
                break;
            case R.id.rb_dailyGlucose:
                showFragment(dailyFragment);
                break;
            case R.id.rb_report:
                showFragment(multiplyDaysFragment);
                break;
            case R.id.rb_mine:
                showFragment(mineFragment);
                break;
            default:
                break;
        }
    }

    //打开GPS
    private boolean openGPSSetting(final Activity mActivity) {
        // The dialog is built once and reused, and it is shown only when not already showing, so
        // repeated checks do not stack dialogs.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("开启GPS").
                    setMessage("蓝牙连接需要使用GPS，请打开...")
                    .setPositiveButton("我知道了", (dialog, which) -> {
                        Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent1, 504);
                    }).setCancelable(false);
            alertDialog = builder.create();
        }

        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Returns true only when the GPS provider is enabled; otherwise the dialog is shown and
        // the method returns false.
        boolean isSuccess = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isSuccess) {  // 判断，没开启提示 开启
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
        return isSuccess;
    }

    /**
     * Returns whether an adapter exists and is enabled; when it is off, a toast is shown and the
     * system enable request is launched, but the method still returns false because the user's
     * answer arrives later as an activity result.
     */
    public boolean openBle(Activity mActivity) {

        BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = (mBTAdapter != null) && mBTAdapter.isEnabled();

        if (!enabled) {
            IToast.showShort(mActivity, "请先打开蓝牙");
            final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The adapter is read a second time; no request is sent if the device lacks BLE or if
            // Bluetooth came on in between, and the earlier false value is returned.
            if (!isBluetoothLeSupported(mActivity)
                    || (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())) {
                return enabled;
            }
            Intent bluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mActivity.startActivityForResult(bluetoothOn, BLEConstant.REQUEST_ENABLE_BT);
        }
        return enabled;
    }

    private boolean isBluetoothLeSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * The grant state is taken before the request runs, and the callback fires later, so the
     * return value shows the state before this request.
     */
    private boolean openPermission(Activity mActivity) {
        PermissionManager policy = PermissionManager.with(mActivity)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean permissionAllGranted = policy.check();
        policy.request(new CheckCallback() {
            @Override
            public void onAllGranted() {
            }

            @Override
            public void onDenied(List<String> deniedPermission, List<String> permissionNoAsk) {
                boolean isNoAskFineLocation = false;
                boolean isNoAskStorage = false;
                // Matches names by substring: "ACCESS_FINE_LOCATION" picks out fine location,
                // while "STORAGE" matches either storage permission.
                for (int i = 0; i < permissionNoAsk.size(); i++) {
                    String s = permissionNoAsk.get(i);
                    if (s.contains("ACCESS_FINE_LOCATION")) {
                        isNoAskFineLocation = true;
                    }

                    if (s.contains("STORAGE")) {
                        isNoAskStorage = true;
                    }
                }

                // Both kinds denied with no-ask gives 0, fine location alone gives 3, storage
                // alone gives 4, neither gives -1; for example, [ACCESS_FINE_LOCATION,
                // WRITE_EXTERNAL_STORAGE] gives 0.
                int type = -1;
                if (isNoAskFineLocation && isNoAskStorage)
                    type = 0;
                else if (isNoAskFineLocation && !isNoAskStorage)
                    type = 3;
                else if (!isNoAskFineLocation && isNoAskStorage)
                    type = 4;

                showDeniedWithNoAsk(type);
            }
        });

        return permissionAllGranted;
    }

    public boolean checkGPSAndPermission(Activity activity) {
        return openGPSSetting(activity) && openPermission(activity);
    }

    /**
     * Checks run in the order Bluetooth, GPS, permissions, and each later check runs only if the
     * earlier ones returned true.
     */
    public boolean checkAll(Activity activity) {
        return openBle(activity) && openGPSSetting(activity) && openPermission(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MonitorUtil.cancelNotification();
        // The Bluetooth process is woken only while the connected fragment is on screen.
        if (connectedFragment != null && connectedFragment.isVisible()) {
            connectedFragment.wakeupBluetoothProcess();
        }
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10000 ms shows the toast; a press at 11500 ms
        // exits, while one at 12500 ms would show the toast again.
        if (secondTime - firstTime > 2_000) {
            Toast.makeText(this, R.string.exitApp, Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            // Disconnects Bluetooth with the user-disconnect status before every activity is
            // finished.
            RalvazaBluetooth.getInstance(this).BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
            ActivityManager.getInstance().finishAllActivity();
            finishAffinity();
            super.onBackPressed();
        }
    }

    /**
     * Takes the old instance out of the tracking list and the fragment manager before creating a
     * fresh one, so showFragment never tries to hide the removed fragment.
     */
    public void reLoadConnectedFragment() {
        if (fragments.contains(connectedFragment)) {
            fragments.remove(connectedFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(connectedFragment).commitAllowingStateLoss();
        connectedFragment = new MonitorConnectedFragment();
        showFragment(connectedFragment);
    }

    public void reLoadUnConnectedFragment() {
        if (fragments.contains(unconnectedFragment)) {
            fragments.remove(unconnectedFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(unconnectedFragment).commitAllowingStateLoss();
        unconnectedFragment = new MonitorUnconnectedFragment();
        showFragment(unconnectedFragment);
    }

    /**
     * Delivered on the main thread for any String posted on the default bus, including the strings
     * this method posts itself; unknown strings fall to the default case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(String event) {
        Bundle bundle;
        switch (event) {
            case "SHOW_MONITOR_CONNECTED_FRAGMENT":
                settingManager.setShowMonitorUnconnectedFragment(false);
                //重置交互界面
                if (connectedFragment.isReplaceCGM) {
                    SettingManager.getInstance().setIS_SHOW_QUESTIONNAIRE1(0);
                    SettingManager.getInstance().setIS_SHOW_QUESTIONNAIRE2(0);
                    connectedFragment.reset();
                }
                // An existing arguments bundle is changed in place, but a new bundle is attached
                // only before state is saved, since Fragment.setArguments throws after that.
                bundle = connectedFragment.getArguments() != null ? connectedFragment.getArguments() : new Bundle();
                bundle.putBoolean("SHOW_MONITOR_CONNECTED_FRAGMENT", true);
                if (!connectedFragment.isStateSaved()) {
                    connectedFragment.setArguments(bundle);
                }
                showFragment(connectedFragment);
                break;
            case "SHOW_MONITOR_UNCONNECTED_FRAGMENT": {
                // Sets connectedFragment to reset the next time it is shown, exits it, clears the
                // connected flag and stores the unconnected choice.
                unconnectedFragment.connectMethod = 0;
                unconnectedFragment.setOnSibListener();
                connectedFragment.isReplaceCGM = true;
                connectedFragment.exitTheFragment();
                SibApplication.setBleConnected(false);
                settingManager.setShowMonitorUnconnectedFragment(true);
                settingManager.setCGMMustRemove(false);
                SibApplication.algorithmContextFromNative(1);
                showFragment(unconnectedFragment);
            }
            break;
            // Makes the same state changes as the unconnected case, but swaps in a fresh
            // unconnected fragment first.
            case "ADD_NEW_MONITOR":
                rbMonitor.setChecked(true);
                connectedFragment.isReplaceCGM = true;
                connectedFragment.exitTheFragment();
                SibApplication.setBleConnected(false);
                settingManager.setShowMonitorUnconnectedFragment(true);
                settingManager.setCGMMustRemove(false);
                SibApplication.algorithmContextFromNative(1);
                reLoadUnConnectedFragment();
                // The post runs after this handler returns; it parses the stored new-monitor JSON
                // into a CgmDeviceEntity and posts it on the bus.
                rgBt.post(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        CgmDeviceEntity cgmDeviceEntity = gson.fromJson(settingManager.getNewMonitor(), new TypeToken<CgmDeviceEntity>() {
                        }.getType());
                        EventBus.getDefault().post(cgmDeviceEntity);
                    }
                });
                break;
            case "DEVICELIST_DIALOG_DISCONNECT":
                settingManager.setShowMonitorUnconnectedFragment(false);
                settingManager.setActivelyDisconnect(true);
                showFragment(connectedFragment);
                rbMonitor.setChecked(true);
                // This String also comes back into switchFragment, where it hits the default case.
                EventBus.getDefault().post("MONITOR_DISCONNECT");
                break;
            case "DEVICELIST_DIALOG_RECONNECT":
                settingManager.setShowMonitorUnconnectedFragment(false);
                showFragment(connectedFragment);
                EventBus.getDefault().post("MONITOR_RECONNECTED");
                rbMonitor.setChecked(true);
                break;
            case "SHOW_REPORT_FRAGMENT":
                // Checking the report button already shows the fragment through the listener, and
                // the explicit call shows it again.
                rgBt.check(R.id.rb_report);
                showFragment(multiplyDaysFragment);
                break;
            case "SHOW_MINE_FRAGMENT":
                rb_mine.setChecked(true);
                break;
            case "EXIT_LOG_OUT":
                // The two log-out cases differ only in the toast text.
                SibApplication.serialization();
                Toast.makeText(this, "登录已失效，请重新登录", Toast.LENGTH_LONG).show();
                new LoginDialog(this).show();
                break;
            case "EXIT_LOG_OUT1":
                SibApplication.serialization();
                Toast.makeText(this, "token已失效，请重新登录!", Toast.LENGTH_LONG).show();
                new LoginDialog(this).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTask();
        EventBus.getDefault().unregister(this);
        // Ends the whole process after the timer is stopped and the bus registration is removed.
        System.exit(0);
    }

    private void startTask() {
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 10 * 1000L, 11 * 1000L);
        }
    }

    private void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void syncClientInfo() {
        // Refreshes the token first, then syncs the user info.
        Model.cgmRefreshToken(this);
        Model.cgmSyncUserInfo(this);
    }
}
