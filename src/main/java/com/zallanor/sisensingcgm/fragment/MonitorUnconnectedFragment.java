/*
 * Shows the monitor screen while no sensor is connected and drives a connection attempt. init
 * registers the fragment with EventBus, with a Bluetooth adapter-state listener and with the
 * Bluetooth SDK's callback. A CgmDeviceEntity posted on the bus, or a tap on the Bluetooth state
 * row, starts a connect. On success, onConnectionSate drops the SDK callback and the adapter
 * listener, stores the device in settings and the database, activates it through Model and posts a
 * string event naming the connected fragment. onDestroyView undoes whatever registration is still
 * held.
 */
package com.zallanor.sisensingcgm.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.CurveFullScreenActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.StatusBarUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;

import java.util.ArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.callback.ConnectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorUnconnectedFragment extends BaseFragment implements ConnectListener, MonitorUtil.BleStateChangedListener {
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    public RalvazaBluetooth mRalvazaBluetooth;
    /**
     * True while this fragment holds a MonitorUtil Bluetooth-state registration, as reported by
     * addBluetoothStateListener. It decides whether setOnSibListener registers again and whether
     * onDestroyView removes the listener.
     */
    private boolean isMustUnregister = false;
    @BindView(R.id.tvBleState)
    TextView tvBleState;

    /**
     * Read in onConnectionSate: a failed connect shows the not-found toast only when this is above
     * zero.
     */
    public int connectMethod = 0;
    private String batterLevel;
    private MainActivity mainActivity;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, rlContent);
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        // setOnSibListener, called at the end of init, skips adding the listener again when this
        // call already returned true.
        isMustUnregister = MonitorUtil.addBluetoothStateListener(getContext(), this);
        SibApplication.algorithmContextFromNative(1);
        MonitorUtil.initRecycleAndAdapter((MainActivity) getActivity(), rcView);
        setOnSibListener();
    }

    /**
     * Gets the fragment ready for a connect by registering the state listener if it is not held,
     * fetching the SDK singleton if it is missing, turning automatic connection off and installing
     * this fragment as the callback. bleConnect calls it before every attempt because a successful
     * connect removes both registrations.
     */
    public void setOnSibListener() {
        if (!isMustUnregister)
            isMustUnregister = MonitorUtil.addBluetoothStateListener(getContext(), this);
        if (mRalvazaBluetooth == null) {
            mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        }
        mRalvazaBluetooth.setAutoConnectFlag(false);
        mRalvazaBluetooth.setOnSibListener(this);
    }

    /**
     * Both views are routed here by the generated binding. ivScale opens the full-screen curve,
     * and llBleState starts a manual connect through MonitorUtil, which is given tvBleState.
     */
    @OnClick({R.id.ivScale, R.id.llBleState})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScale:
                startActivity(CurveFullScreenActivity.class);
                break;
            case R.id.llBleState:
                MonitorUtil.manualConnect((MainActivity) getActivity(), settingManager, mRalvazaBluetooth, tvBleState);
                break;
        }
    }

    /**
     * Does nothing while the fragment is hidden, when promptDialog is null or when the dialog is
     * already showing, so repeated calls never stack dialogs.
     */
    public void showLoadingDialog() {
        if (this.isHidden()) {
            return;
        }
        if (promptDialog != null) {
            if (!promptDialog.isShowing()) {
                promptDialog.showLoading("连接中...");
            }
        }
    }

    private void dismissLoadingDialog() {
        if (promptDialog != null) {
            if (promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unconnected_monitor;
    }

    /**
     * Undoes init: EventBus, the dialog, the SDK callback, and the Bluetooth-state listener only
     * if still held. mRalvazaBluetooth is set in init, so it is non-null here.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        mRalvazaBluetooth.removeSibListener();
        if (isMustUnregister)
            MonitorUtil.removeBluetoothStateListener(getContext());
        super.onDestroyView();
    }

    /**
     * Runs on the main thread for each CgmDeviceEntity posted on the default EventBus. An entity
     * with a null or empty name ends the attempt silently. A missing or disabled adapter ends it
     * with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(final CgmDeviceEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getName()))
            return;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())) {
            ToastUtils.showShort("请打开蓝牙!");
            return;
        }
        // This already runs on the main thread, so runOnUiThread runs the block at once. Inside
        // it, the listeners are re-registered before the dialog appears and the SDK connect
        // starts.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("设备连接中,请耐心等待.", 0);
                setOnSibListener();
                showLoadingDialog();
                mRalvazaBluetooth.BleBluthtoothConnectStart(entity.getName(), 60000, null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
            }
        });
    }

    @Override
    public void onConnectionSate(BluetoothDevice device, int state) {
        // state: 0 = connection failed, 1 = connected
        SibApplication.setBleConnected(state == 1);
        switch (state) {
            case 0:
                dismissLoadingDialog();
                // The not-found toast needs a positive connectMethod, a visible fragment and
                // Bluetooth still enabled. Otherwise a failure only closes the dialog.
                if (connectMethod > 0)
                    if (!isHidden() && MonitorUtil.isBleEnable(getContext()))
                        Toast.makeText(getContext(), "附近未查到该设备，请检查传感器是否在手机端6m范围内正常工作？",
                                Toast.LENGTH_SHORT).show();
                break;
            case 1:
                dismissLoadingDialog();
                Toast.makeText(getContext(), R.string.connectSuccess, Toast.LENGTH_SHORT).show();
                // Removing the SDK callback and the state listener first stops this fragment from
                // reacting to later events. isMustUnregister becomes false when the removal
                // returns true, so onDestroyView does not remove the listener again.
                mRalvazaBluetooth.removeSibListener();
                isMustUnregister = !MonitorUtil.removeBluetoothStateListener(getContext());
                saveDeviceInfo(device);
                SettingManager.getInstance().setFirstTime(-1);
                EventBus.getDefault().post("SHOW_MONITOR_CONNECTED_FRAGMENT");
                break;
        }


    }

    @Override
    public void onConnectLog(String log) {
        TextUtils.isEmpty(batterLevel);
    }

    /**
     * Persists a freshly connected device. Its name goes to settings as both the BLE name and the
     * upload selection, and calibration state is initialised, reset and reloaded. The MAC is then
     * stored, and a CgmDeviceEntity is updated if a row exists for the name or inserted otherwise,
     * before Model.cgmActivateDevice receives it. Any exception is only logged, so a failure
     * midway keeps the earlier steps and skips the rest.
     */
    private void saveDeviceInfo(BluetoothDevice device) {
        try {
            String bleName = device.getName();
            SettingManager.getInstance().setBleName(bleName);
            SettingManager.getInstance().setSelectUploadCgm(bleName);
            SibApplication.initCalibration();
            JniBayesianCalibrator.getInstance().bayesianCalibratorReset();
            SibApplication.deserialization();
            LogUtils.e("SibApplication.initCalibration() SibApplication.deserialization()" + " cgm_tmpfile = " + SibApplication.cgm_tmpfile + " calibrator_tmpfile = " + SibApplication.calibrator_tmpfile);
            SettingManager.getInstance().setBleMac(device.getAddress());
            CgmDeviceEntity entity = new CgmDeviceEntity();
            entity.setName(bleName);
            entity.setMac(device.getAddress());
            entity.setPhone(SettingManager.getInstance().getPhoneNumber());
            entity.setRssi(-23);
            entity.setPassword("123456");
            entity.setFwVersion("1");
            entity.setUserId(SettingManager.getInstance().getUserID());
            entity.setLinkedText(SettingManager.getInstance().getLinkedText());
            entity.setUpload(-1);
            if (DBManager.getInstance().isExistBleDevice(bleName)) {
                DBManager.getInstance().updateOneDeviceData(entity);
            } else {
                DBManager.getInstance().insertOrReplaceOneDeviceData(entity);
            }
            Model.cgmActivateDevice(entity);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The ConnectListener callbacks from here to onServiceDisconnected are empty, so this fragment
     * ignores scan, data and service events while unconnected.
     */
    @Override
    public void onServieDiscovered() {

    }

    @Override
    public void onScanFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onScanMatchDevice(ScanResult result) {

    }

    @Override
    public void onBroadcatNewCGMValue(BluetoothDevice device, CGMRecord record) {

    }

    @Override
    public void onDataRecive(GjCGMRecord decoderRecord) {

    }

    @Override
    public void onDataRecive(byte[] data) {

    }

    @Override
    public void onDataRecive(ArrayList<GjCGMRecord> decoderRecords) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceBound(CGMService.CGMSBinder sibioBinder) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * The loading dialog closes on every adapter-state change. Only STATE_OFF also clears the
     * connected flag, shows a toast and asks the SDK to disconnect.
     */
    @Override
    public void onBleStateChanged(int state) {
        dismissLoadingDialog();
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                SibApplication.setBleConnected(false);
                Toast.makeText(mainActivity, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                mRalvazaBluetooth.BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBatteryLevelChanged(String batterLevel) {
        this.batterLevel = batterLevel;
    }

    @Override
    public void onBroadcastError(BluetoothDevice dev, String errMsg, int retVal) {
    }
}
