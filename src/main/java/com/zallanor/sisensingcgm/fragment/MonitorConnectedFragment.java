/*
 * Shows live readings and connection state for one paired glucose sensor and feeds every incoming
 * sensor record through the algorithm and the calibrator before storing it. Records arrive in
 * onDataRecive(GjCGMRecord), are turned into entities, and are handed to two handlers:
 * ServiceHandler, on its own HandlerThread, does database writes and initial loads, and mHandler,
 * on the UI thread, redraws the value, countdown, chart and event bar. bleConnectState turns a
 * requested status plus the sensor flags in SettingManager into the status texts and icons, and it
 * is reached from Bluetooth callbacks, EventBus messages and the error checks. CALIBRATOR_LOCK
 * keeps the startup replay thread and incoming records from using JniBayesianCalibrator at the
 * same time. init must run before reset, onCheckedChanged or any record callback, because it
 * creates mServiceHandler, and onDestroyView undoes the registrations and stops the worker looper.
 */
package com.zallanor.sisensingcgm.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.CurveFullScreenActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.constant.BleStatus;
import com.zallanor.sisensingcgm.entity.UpdateModelValues;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.StatusBarUtil;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.Dialog.QuestionnaireDialog;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;
import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.callback.ConnectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已连接的监测模块
 */
public class MonitorConnectedFragment extends BaseFragment implements ConnectListener, MonitorUtil.BleStateChangedListener,
        RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_glucose_value)
    TextView tvGlucoseValue;
    @BindView(R.id.char_view)
    LineChart mChart;
    @BindView(R.id.tv_glucose_unit)
    TextView tvGlucoseUnit;
    @BindView(R.id.civ_head)
    ImageView civ_head;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.tvUsedDay)
    TextView tvUsedDay;
    @BindView(R.id.tvDeadline)
    TextView tvDeadline;
    @BindView(R.id.eventRecordPv)
    EventRecordProgressView eventRecordPv;
    @BindView(R.id.tvBgMax)
    TextView tvBgMax;
    @BindView(R.id.tvBgMin)
    TextView tvBgMin;
    @BindView(R.id.tvMedicalAdvice)
    TextView tvMedicalAdvice;
    @BindView(R.id.ivBleState)
    ImageView ivBleState;
    @BindView(R.id.tvBleState)
    TextView tvBleState;
    @BindView(R.id.rb3Hour)
    RadioButton rb3Hour;
    @BindView(R.id.rb6Hour)
    RadioButton rb6Hour;
    @BindView(R.id.rb12Hour)
    RadioButton rb12Hour;
    @BindView(R.id.rb24Hour)
    RadioButton rb24Hour;
    @BindView(R.id.rgTime)
    RadioGroup rgTime;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;
    @BindView(R.id.tvUpdateNum)
    TextView tvUpdateNum;
    @BindView(R.id.flConfirmAlarm)
    FrameLayout flConfirmAlarm;
    @BindView(R.id.tvAlarmName)
    TextView tvAlarmName;
    @BindView(R.id.tvAlarmBgValue)
    TextView tvAlarmBgValue;
    @BindView(R.id.btConfirm)
    TextView btConfirm;
    @BindView(R.id.tvAlarmTime)
    TextView tvAlarmTime;
    @BindView(R.id.tvDownOrUp)
    TextView tvDownOrUp;
    @BindView(R.id.tvUnit1)
    TextView tvUnit1;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.tvUnit3)
    TextView tvUnit3;
    @BindView(R.id.tvConclusion)
    TextView tvConclusion;
    @BindView(R.id.tvRecentTime)
    TextView tvRecentTime;
    @BindView(R.id.tvBgMaxWave)
    TextView tvMaxWave;
    private String bleName;
    /**
     * Written only by setOnSibListener from the result of addBluetoothStateListener, so the state
     * listener is not added a second time once this is true.
     */
    private boolean isMustUnregister = false; //是否必须取消注册蓝牙状态监听
    /**
     * Latest entity shown on screen, set by the -4 message and by lastGlucoseHandling; it is
     * redrawn on a unit switch and its value is passed to exceptionHandling as the previous
     * reading.
     */
    private CgmBloodGlucoseEntity currentGlucoseEntity;
    /**
     * Set from the database row count in getDataSugar, from each accepted record index, and from
     * the pmId of the last stored entity. 0 makes wakeupBluetoothProcess return at once, and
     * bleConnectState compares it with 34560 to choose the connected label.
     */
    private int currentIndex = 0;//5分钟间隔对应的索引
    /**
     * While true, onConnectionSate ignores every connection callback; reset clears it.
     */
    public boolean isReplaceCGM = false;
    private boolean isInitCalibrator = false;
    /**
     * Static, so every instance of this fragment and its replay thread share one lock around the
     * calibrator.
     */
    private static final Object CALIBRATOR_LOCK = new Object();
    private RalvazaBluetooth mRalvazaBluetooth;
    private boolean isServiceDiscovered = false;
    /**
     * Swallows the first checked-change callback after creation, so only later changes reload the
     * chart.
     */
    private boolean isInit = true;
    /**
     * Volatile so that threads other than the one running init see the looper and handler once
     * they are assigned.
     */
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Passed as the last argument of bayesianCalibratorUpdateModel when a finger-stick value is
     * applied.
     */
    private final double KMardCriterion = 0.095;
    /**
     * A pending finger-stick value is applied only once record.index is at least this far past its
     * calibrationIndex; with calibrationIndex 300 it is applied at index 320.
     */
    private double KCalibrateAfterMinutes = 20;
    QuestionnaireDialog questionnaireDialog;
    QuestionnaireDialog questionnaireDialog1;
    /**
     * Highest record index already processed; onDataRecive drops any record at or below it, so
     * repeated or replayed records are handled once.
     */
    private int getCurrentIndex = 0;
    private boolean isShowDialog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connected_monitor;
    }

    /**
     * Prepares for a new sensor: clears the current entity, both indices and the replace flag,
     * attaches the Bluetooth listener with auto-connect on, and rebuilds the algorithm context
     * from the linked text. It then shows the connected state or starts a connection, and queues
     * the -2 initial load. mServiceHandler must already exist, so init has to have run first.
     */
    public void reset() {
        settingManager = SettingManager.getInstance();
        settingManager.replaceCgm();
        currentGlucoseEntity = null;
        currentIndex = 0;
        // Without this, the new sensor's records, which start again at low indices, would all fall
        // at or below the old index and be dropped by onDataRecive.
        getCurrentIndex = 0;
        isReplaceCGM = false;
        if (mRalvazaBluetooth == null) {
            mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        }
        mRalvazaBluetooth.setAutoConnectFlag(true);
        mRalvazaBluetooth.setOnSibListener(this);
        SibApplication.initAlgorithmContext(settingManager.getLinkedText());
        if (SibApplication.isBleConnected()) {
            bleConnectState(BleStatus.CONNECTED);
        } else {
            // Connects only when MainActivity.checkAll passes for this activity.
            if (((MainActivity) getActivity()).checkAll(getActivity())) {
                connectBleDevice();
            }
        }
        // Asks the worker thread to rerun setInitData after 50 ms, the same load init queues.
        mServiceHandler.sendEmptyMessageDelayed(-2, 50);
    }

    @Override
    protected void init() {
        mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        mRalvazaBluetooth.setOnSibListener(this);
        mRalvazaBluetooth.setAutoConnectFlag(true);
        KCalibrateAfterMinutes = 20;
        // Starts the background replay of stored readings into the calibrator before any UI setup,
        // so the replay can run while the view is being prepared.
        initCalibration();
        EventBus.getDefault().register(this);
        /* 透明状态栏覆盖ContentView */
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, rlContent);
        /* 设置状态栏、底部虚拟键盘字体为黑色 */
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        rgTime.setOnCheckedChangeListener(MonitorConnectedFragment.this);
        Utils.loadHeadIcon(getContext(), civ_head);
        // Registers for Bluetooth adapter on/off changes, which arrive in onBleStateChanged;
        // onDestroyView removes this listener.
        MonitorUtil.addBluetoothStateListener(getContext(), this);
        SibApplication.initAlgorithmic(getArguments());
        MonitorUtil.initLineChart(getActivity(), mChart, settingManager, rb3Hour, rb6Hour, rb12Hour, rb24Hour);
        // The worker thread behind ServiceHandler; its looper is quit in onDestroyView, which ends
        // the thread.
        HandlerThread thread = new HandlerThread("MonitorConnectedFragment");
        thread.start();
        //在实例化Handle 前 必须先调用该方法
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        tvMedicalAdvice.setMovementMethod(ScrollingMovementMethod.getInstance());
        // -2 makes the worker call setInitData, which loads the initial data for the UI through
        // mHandler.
        mServiceHandler.sendEmptyMessageDelayed(-2, 50);
        MainActivity mainActivity = (MainActivity) getActivity();
        MonitorUtil.initRecycleAndAdapter(mainActivity, rcView);
        if (mainActivity.checkAll(mainActivity)) { //已获取权限
            if (!SibApplication.isBleConnected()) { //未连接
                connectBleDevice();
            } else {
                bleConnectState(BleStatus.CONNECTED);
                // Already connected, so after one second it asks the sensor for records on the UI
                // thread; the null check covers a fragment that has left its activity during that
                // second.
                Observable.timer(1L, TimeUnit.SECONDS)
                        .subscribe(aLong -> {
                            Activity activity = getActivity();
                            if (activity != null) activity.runOnUiThread(() -> getDataSugar());
                        });
            }
        } else {
            // Without the checks passing and with Bluetooth disabled, only the Bluetooth-off state
            // is shown and no connection is tried.
            if (!MonitorUtil.isBleEnable(getContext())) { //未获取权限且蓝牙未开启
                bleConnectState(BleStatus.BLE_STATE_OFF);
            }
        }
    }


    /**
     * Restores the calibrator and, on a new thread, brings it up to date with the database: when
     * the calibrator holds some points but fewer than the rows stored for this sensor, it replays
     * the stored uncalibrated values (getGlucoseValue0) through bayesianCalibratorCalibrate and
     * then serializes. With length 100 and 130 stored rows the replay runs; with length 0 nothing
     * is replayed, however many rows exist.
     */
    private void initCalibration() {
        SibApplication.initCalibration();
        long length = JniBayesianCalibrator.getInstance().bayesianCalibratorLength();
        LogUtils.e("initCalibration 校准参数 = " + JniBayesianCalibrator.getInstance().cgmParameters() + " Calibrator length = " + length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long count = DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
                if (length > 0 && count > length) {
                    // The lock is held for the whole query and replay, so onDataRecive blocks on
                    // it instead of interleaving its own calibrate calls with the replay.
                    synchronized (CALIBRATOR_LOCK) {
                        List<CgmBloodGlucoseEntity> list = DBManager.getInstance().queryAllRealTimeGlucoseDataByBleName1(settingManager.getBleName(), (int) length + 1);
                        // fromIterable with no scheduler emits synchronously on this thread, so
                        // every onNext and the onComplete run inside the synchronized block.
                        Observable.fromIterable(list)
                                .subscribe(new Observer<CgmBloodGlucoseEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CgmBloodGlucoseEntity entity) {
                                        JniBayesianCalibrator.getInstance().bayesianCalibratorCalibrate(entity.getGlucoseValue0());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        long length = JniBayesianCalibrator.getInstance().bayesianCalibratorLength();
                                        // Stores the calibrator state produced by the replay.
                                        SibApplication.serialization();
                                        isInitCalibrator = true;
                                        LogUtils.e("onComplete:  校准参数 = " + JniBayesianCalibrator.getInstance().cgmParameters() + " length = " + length + " count = " + count);
                                    }
                                });
                    }
                } else {
                    isInitCalibrator = true;
                }
            }
        }).start();

    }

    /**
     * 蓝牙连接
     */
    public void connectBleDevice() {
        // A connection attempt starts only with a saved sensor name, no current connection and no
        // scan in progress, so the repeated callers (Bluetooth turned on, the reconnect event,
        // wake-up) do not start overlapping attempts; the attempt is given 60000 ms.
        String bleName = settingManager.getBleName();
        if (!TextUtils.isEmpty(bleName) && !SibApplication.isBleConnected() && !mRalvazaBluetooth.isScanning()) {
            bleConnectState(BleStatus.CONNECTING);
            mRalvazaBluetooth.BleBluthtoothConnectStart(bleName, 60000L, null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
        }
    }

    /**
     * 监听RadioGroup
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first callback after creation only clears the flag and returns, without storing a
        // time range or reloading.
        if (isInit) {
            isInit = false;
            return;
        }
        // Each case stores the range type 0 to 3, sets the chart viewport to the matching window,
        // has the recent glucose list reloaded through the worker, and posts the event-record
        // message built for that range.
        switch (checkedId) {
            case R.id.rb3Hour:
                settingManager.setRecentHourType(0);
                mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_THREE_HOUR);
                MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
                mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
                break;
            case R.id.rb6Hour:
                settingManager.setRecentHourType(1);
                mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SIX_HOUR);
                MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
                mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
                break;
            case R.id.rb12Hour:
                settingManager.setRecentHourType(2);
                mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWELVE_HOUR);
                MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
                mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
                break;
            case R.id.rb24Hour:
                settingManager.setRecentHourType(3);
                mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
                MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
                mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
                break;
        }
    }

    @OnClick({R.id.ivScale, R.id.civ_head, R.id.llBleState, R.id.tvBgMaxWave, R.id.tvBgMin})
    void doClick(View view) {
        // The avatar posts SHOW_MINE_FRAGMENT on EventBus, the scale icon opens the full-screen
        // curve, and the state row hands a manual connection to MonitorUtil.
        switch (view.getId()) {
            case R.id.civ_head:
                EventBus.getDefault().post("SHOW_MINE_FRAGMENT");
                break;
            case R.id.ivScale:
                startActivity(CurveFullScreenActivity.class);
                break;
            case R.id.llBleState:
                MonitorUtil.manualConnect((MainActivity) getActivity(), settingManager, mRalvazaBluetooth, tvBleState);
                break;
        }
    }

    /**
     * 接收eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        // Runs on the main thread. A unit switch redraws the current value unless an error state
        // is shown, rebuilds the axes, reads the current window from the database on this thread,
        // redraws the chart and limit lines, and finally asks the worker to run setRealtimeInfo
        // through -1.
        if (message.equals("GLUCOSE_UNIT_SWITCH")) {
            if (!showErrInfo()) {
                setGlucoseValueAndUnit(currentGlucoseEntity);
            }
            ChartUtils.initLineChartXYAxis(mChart, 7, 25, 0,
                    false, false);
            // getHourType returns start time, end time and hour count in that order; the hour
            // count also decides the flag hours <= 72 passed to setHourLineChartData.
            long[] hourType = MonitorUtil.getHourType(settingManager.getRecentHourType());
            long startTime = hourType[0];
            long endTime = hourType[1];
            int hours = (int) hourType[2];
            List<CgmBloodGlucoseEntity> listEntity = DBManager.getInstance()
                    .queryRecentAllGlucoseDataByBleName(settingManager.getBleName(), startTime, endTime, hours);
            ChartUtils.setHourLineChartData(getContext(), mChart, listEntity, hours, startTime, hours <= 72, false);
            mChart.getAxisLeft().removeAllLimitLines();
            ChartUtils.createLimitLineChart(getContext(), mChart);
            mServiceHandler.sendEmptyMessage(-1);
        } else if (message.equals("DEFAULT_REPAIR")) {
            mChart.getAxisLeft().removeAllLimitLines();
            ChartUtils.createLimitLineChart(getContext(), mChart);
        } else if (message.equals("UPDATE_MONITOR_EVENT")) { //事件类型改变, 更新对齐方式
            MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
            mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
        } else if (message.equals("UPDATE_HEAD_ICON_EVENT")) {
            Utils.loadHeadIcon(getContext(), civ_head);
        } else if (message.equals("MONITOR_RECONNECTED")) {
            // Shows the loading dialog first; the connection callback in onConnectionSate
            // dismisses it on connect or disconnect.
            showLoadingDialog();
            connectBleDevice();
        } else if (message.equals("MONITOR_DISCONNECT")) {
            // Marking the disconnect as user-made stops the failure Snackbar in onConnectionSate
            // and keeps wakeupBluetoothProcess from reconnecting; auto-connect is turned off
            // before the link is dropped.
            settingManager.setActivelyDisconnect(true);
            mRalvazaBluetooth.setAutoConnectFlag(false);
            mRalvazaBluetooth.BleBluthtoothDisConnect();
            bleConnectState(BleStatus.DISCONNECTED);
        }
    }

    /**
     * Delivered on a background thread; on logout it removes the pending MonitorUtil dismiss
     * runnable from mHandler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void exitLogout(String message) {
        if (message.equals("EXIT_LOG_OUT") && mHandler != null && MonitorUtil.mDismissRunnable != null) {
            mHandler.removeCallbacks(MonitorUtil.mDismissRunnable);
        }
    }

    /**
     * Does nothing for a null entity. When the sensor is recoverable the reading is hidden and the
     * recoverable status shown; otherwise the reading is drawn and the current unit is written to
     * the main label and the three other unit labels.
     */
    private void setGlucoseValueAndUnit(CgmBloodGlucoseEntity entity) {
        if (entity == null) return;
        if (settingManager.isCGMRecoverable()) {
            MonitorUtil.resetRealtime(getContext(), settingManager, tvUsedDay, tvUpdateTime,
                    tvUpdateNum, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion,
                    tvMedicalAdvice);
            bleConnectState(BleStatus.RECOVERABLE);
        } else {
            MonitorUtil.showRealtimeData(getContext(), settingManager, entity, tvUpdateTime,
                            tvUpdateNum, tvGlucoseValue, tvDownOrUp, tvConclusion,
                            tvMedicalAdvice);
            String glucoseUnit = settingManager.getGlucoseUnit();
            tvGlucoseUnit.setText(glucoseUnit);
            tvUnit1.setText(glucoseUnit);
            tvUnit2.setText(glucoseUnit);
            tvUnit3.setText(glucoseUnit);
        }
    }

    /**
     * 刷新蓝牙连接状态
     */
    public void bleConnectState(BleStatus status) {
        // The real link state is read before the status is overridden, because the icons of the
        // three error states depend on it, not on the requested status. The sensor flags then take
        // priority in this order: must-remove gives INVALID (and clears the chart unless
        // recoverable), recoverable gives RECOVERABLE, invalid gives EXPIRED. A CONNECTED request
        // while isCGMInvalid is true therefore shows EXPIRED.
        boolean bleStatus = SibApplication.isBleConnected();
        settingManager = SettingManager.getInstance();
        if (settingManager.isCGMMustRemove()) {
            if (!settingManager.isCGMRecoverable()) {  //可恢复则不清除折线图
                mChart.clearValues();
            }
            MonitorUtil.resetRealtime(getContext(), settingManager, tvUsedDay, tvUpdateTime,
                    tvUpdateNum, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion,
                    tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
            status = BleStatus.INVALID;
        } else if (settingManager.isCGMRecoverable()) {
            MonitorUtil.resetRealtime(getContext(), settingManager, tvUsedDay, tvUpdateTime,
                    tvUpdateNum, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion,
                    tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
            status = BleStatus.RECOVERABLE;
        } else if (settingManager.isCGMInvalid()) {
            MonitorUtil.resetRealtime(getContext(), settingManager, tvUsedDay, tvUpdateTime,
                    tvUpdateNum, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion,
                    tvMedicalAdvice);
            status = BleStatus.EXPIRED;
        }
        switch (status) {
            case BLE_STATE_OFF:
                tvUsedDay.setText("蓝牙已关闭");
                tvDeadline.setText("点击按钮进行连接");
                tvBleState.setText("点击连接");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
            case CONNECTED:
                // The label switches to the replace-sensor text once currentIndex reaches 34560,
                // the same bound onDataRecive checks before marking the sensor expired.
                MonitorUtil.cgmDeadline(settingManager, currentIndex, tvUsedDay, tvDeadline);
                if (currentIndex >= 34560) {
                    tvBleState.setText("更换传感器");
                } else {
                    tvBleState.setText("设备已连接");
                }
                ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                break;
            case DISCONNECTED:
                tvUsedDay.setText("传感器已断开连接");
                tvDeadline.setText("点击按钮进行连接");
                tvBleState.setText("点击连接");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
            case CONNECTING:
                MonitorUtil.cgmDeadline(settingManager, currentIndex, tvUsedDay, tvDeadline);
                tvBleState.setText("设备连接中");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
            case RECOVERABLE:
                // For the three error states the icon and colour follow the real link state, so a
                // recoverable sensor still shows whether it is connected.
                if (bleStatus) {
                    tvBleState.setText("设备已连接");
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    tvBleState.setText("设备未连接");
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
            case EXPIRED:
                tvBleState.setText("更换传感器");
                if (bleStatus) {
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
            case INVALID:
                tvUsedDay.setText("传感器已失效");
                tvDeadline.setText("点击按钮进行更换");
                tvBleState.setText("更换传感器");
                if (bleStatus) {
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
        }
    }


    /**
     * Main path for each sensor record: it filters out foreign, expired and repeated records, gets
     * an uncalibrated value from the algorithm, a calibrated value from the calibrator, queues the
     * entity for storage, applies any pending finger-stick calibration, and then updates the UI
     * every fifth index or the countdown in the first 60.
     */
    @Override
    public void onDataRecive(GjCGMRecord record) {
        CgmBloodGlucoseEntity entity = null;
        double noCalibrateValues = 0.0;
        // Records with no device, a device with no name, or a name other than the saved sensor are
        // ignored before any state changes.
        if (record == null) return;
        if (record.getmDevice() == null) return;
        if (TextUtils.isEmpty(record.getmDevice().getName()) ||
                !record.getmDevice().getName().equals(settingManager.getBleName())) return;
        // Indices past 34560 only switch the status to EXPIRED; they are neither processed nor
        // stored.
        if (record.index > 34560) {
            bleConnectState(BleStatus.EXPIRED);
            return;
        }
        // A record at or below the last handled index is dropped, e.g. index 200 after 250 was
        // processed.
        if (record.index <= getCurrentIndex) return;
        getCurrentIndex = record.index;
        //算法处理
        noCalibrateValues = SibApplication.processAlgorithmContext(record.index, record.value, record.temp, 0);
        int jniLength2;
        double ub = 0.0;
        int isGetUb = 0;
        // When the calibrator already holds more points than this index (for example after the
        // replay at startup, length 500 and index 200), the stored value for that index is read
        // back instead of feeding the point again, so a re-received record does not grow the
        // calibrator's history. Otherwise the new value is calibrated and the result used; isGetUb
        // records which path ran, for the log.
        synchronized (CALIBRATOR_LOCK) {
            jniLength2 = JniBayesianCalibrator.getInstance().bayesianCalibratorLength();
            if (jniLength2 > record.index) {
                ub = JniBayesianCalibrator.getInstance().bayesianCalibratorGetUb(record.index);
                isGetUb = 1;
            } else {
                ub = JniBayesianCalibrator.getInstance().bayesianCalibratorCalibrate(noCalibrateValues);
                isGetUb = 2;
            }
        }
        //用于存入数据库的实体类
        entity = MonitorUtil.getGlucoseEntity(settingManager, record, SibApplication.getWarnValues(), ub);
        entity.setGlucoseValue0((float) noCalibrateValues);
        entity.setCmgParameters(JniBayesianCalibrator.getInstance().cgmParameters());
        Message message2 = mServiceHandler.obtainMessage(-3);
        message2.obj = entity;
        message2.arg1 = (record.isRealtime) ? 1 : 0;
        mServiceHandler.sendMessage(message2);

        double fingerBloodValues = 0.0;
        int calibrationIndex = 0;
        // Pending finger-stick values are kept in settings as a JSON list. The loop keeps the last
        // entry matching both the sensor name and the phone number, and an empty string leaves
        // calibrationIndex at 0, so nothing is applied.
        String bleGsonModelValues = settingManager.getUpdateModelValues();
        List<UpdateModelValues> updateModelValuesList = null;
        int listIndex = 0;
        if (!bleGsonModelValues.isEmpty()) {
            Gson gson = new Gson();
            updateModelValuesList = gson.fromJson(bleGsonModelValues, new TypeToken<List<UpdateModelValues>>() {
            }.getType());
            UpdateModelValues updateModelValues;
            for (int i = 0; i < updateModelValuesList.size(); i++) {
                updateModelValues = updateModelValuesList.get(i);
                if (updateModelValues.bleName.equals(settingManager.getBleName()) && settingManager.getPhoneNumber().equals(updateModelValues.phoneNumber)) {
                    calibrationIndex = updateModelValues.calibrationIndex;
                    fingerBloodValues = updateModelValues.fingerBloodValues;
                    listIndex = i;
                }
            }
        }
        // A pending value is applied only after the delay in KCalibrateAfterMinutes: with
        // calibrationIndex 300 nothing happens until index 320. The entry is then cleared and
        // saved back, so later records do not apply it again.
        if (calibrationIndex > 0) {
            if ((record.index - KCalibrateAfterMinutes >= calibrationIndex)) {
                boolean updateModelEnabled = JniBayesianCalibrator.getInstance().bayesianCalibratorUpdateModel(fingerBloodValues, calibrationIndex, JniBayesianCalibrator.getInstance().cgmParametersSize(), true, KMardCriterion);
                SibApplication.serialization();
                if (updateModelValuesList != null && listIndex <= updateModelValuesList.size()) {
                    updateModelValuesList.get(listIndex).calibrationIndex = 0;
                    updateModelValuesList.get(listIndex).fingerBloodValues = 0.0;
                }
                settingManager.setUpdateModelValues(new Gson().toJson(updateModelValuesList));
                // After 6000 ms the worker marks the stored row at calibrationIndex with the
                // finger-stick value and a flag of 1 when bayesianCalibratorUpdateModel returned
                // true, 2 otherwise.
                Message message = mServiceHandler.obtainMessage(-5);
                int isUsed = (updateModelEnabled) ? 1 : 2;
                UpdateModelBean bean = new UpdateModelBean(calibrationIndex, isUsed, fingerBloodValues);
                message.obj = bean;
                mServiceHandler.sendMessageDelayed(message, 6000);
                LogUtils.e("serialization UpdateModel  未校准血糖 =" + entity.getGlucoseValue0() + " 校准血糖 = " + entity.getGlucoseValue() + " 校准参数 = " + JniBayesianCalibrator.getInstance().cgmParameters() + " redord.index = " + record.index + " JniLength = " + JniBayesianCalibrator.getInstance().bayesianCalibratorLength() + " calibrationIndex = " + calibrationIndex + " 指血值 = " + fingerBloodValues + " isRealtime = " + record.isRealtime);
            }
        }
        currentIndex = record.index;
        // The value last shown, or 0 when nothing has been shown yet, goes to exceptionHandling as
        // the previous reading.
        float glucoseValue = (currentGlucoseEntity == null) ? 0 : currentGlucoseEntity.getGlucoseValue();
        MonitorUtil.exceptionHandling(getActivity(), mHandler, settingManager, entity, glucoseValue, record.isRealtime, flConfirmAlarm, tvAlarmName, tvAlarmBgValue, tvAlarmTime, btConfirm);
        // A sensor that must be removed stops the UI update here, although its entity was already
        // queued for storage above.
        if (settingManager.isCGMMustRemove()) {
            bleConnectState(BleStatus.INVALID);
            return;
        } else {
            // The UI is refreshed through mHandler only on every fifth index, e.g. 305 but not
            // 306, while every record is still stored.
            if (record.index % 5 == 0) {
                Message msg = mHandler.obtainMessage(-4);
                msg.obj = entity;
                msg.arg1 = (record.isRealtime) ? 1 : 0;
                mHandler.sendMessage(msg);
            }
        }
        if (record.index < 60) { //在传感器激活一个小时内，展示60分钟倒计时
            onCountDown(record.isRealtime, entity.getCurrentWarning(), record.index); //设置初始倒计时
        } else {
            if (!showErrInfo()) { //传感器有问题时，界面由错误信息提示
                if (record.index % 5 == 0) {
                    setGlucoseValueAndUnit(entity);
                }
            }
        }
        // jniLength2 was read before this record was calibrated; with a length of 1000 the
        // parameters are exported once a record reaches index 1500.
        if (record.index - jniLength2 >= 500) { //每500点导出一次算法参数
            SibApplication.serialization();
        }
        LogUtils.d("未校准血糖 =" + entity.getGlucoseValue0() + " 校准血糖 = " + entity.getGlucoseValue() + " 校准参数 = " + JniBayesianCalibrator.getInstance().cgmParameters() + " redord.index = " + entity.getPmId() + " JniLength = " + JniBayesianCalibrator.getInstance().bayesianCalibratorLength() + " isRealtime = " + record.isRealtime + " isGetUb = " + isGetUb);
    }

    @Override
    public void onDataRecive(ArrayList<GjCGMRecord> listRecord) {

    }

    /**
     * Only 20-byte packets are checked; when the hex form starts with the fixed prefix and no
     * first time is stored yet (-1), the countdown starts from index 0, which shows 60 and the
     * activation toast.
     */
    @Override
    public void onDataRecive(byte[] data) {
        if (data != null && data.length == 20) {
            String pack_header = Tools.bytes2HexString(data);
            if (pack_header.startsWith("aa550701") && settingManager.getFirstTime() == -1) { //第一次开始激活回调
                onCountDown(true, 0, 0);
            }
        }
    }

    @Override
    public void onServieDiscovered() {
        // Once the sensor's services are found, the records after the last stored one are
        // requested.
        isServiceDiscovered = true;
        getDataSugar();
    }

    /**
     * 获取数据
     */
    public void getDataSugar() {
        // Requests from the row after the last stored one: with 120 rows stored for this sensor,
        // currentIndex becomes 120 and the request starts at 121. Any exception is only printed.
        try {
            long dataNum = DBManager.getInstance().countGlucoseByName(SettingManager.getInstance().getBleName());
            currentIndex = (int) dataNum;
            int startIndex = (int) dataNum + 1;
            mRalvazaBluetooth.getDataSugar(startIndex);
            LogUtils.e("currentIndex = " + currentIndex + " jniLength = " + JniBayesianCalibrator.getInstance().bayesianCalibratorLength() + " bleName " + SettingManager.getInstance().getBleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceBound(CGMService.CGMSBinder binder) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onScanMatchDevice(ScanResult result) {
    }

    @Override
    public void onScanFailed(int errorCode, String scanFailedReason) {

    }

    @Override
    public void onConnectLog(String msg) {
        TextUtils.isEmpty(batterLevel);
    }

    /**
     * Callbacks are ignored while a sensor is being replaced. The shared connected flag is true
     * only for state 1; state 1 refreshes the status after one second and only if the view still
     * exists, state 0 shows a Snackbar unless the user disconnected and then stores the calibrator
     * state, and state 2 shows connecting.
     */
    @Override
    public void onConnectionSate(BluetoothDevice device, int newstate) {
        if (isReplaceCGM) return;
        if (device != null) {
            bleName = device.getName();
        }
        SibApplication.setBleConnected(newstate == 1);
        switch (newstate) {
            case 1: //已连接
                dismissLoadingDialog();
                Observable.timer(1L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                if (getView() != null) bleConnectState(BleStatus.CONNECTED);
                            });
                        }
                    }
                });
                break;
            case 0: //已断开
                dismissLoadingDialog();
                if (!settingManager.isActivelyDisconnect()) {
                    Snackbar.make(ivBleState, R.string.bleConnectFail, Snackbar.LENGTH_LONG).show();
                }
                bleConnectState(BleStatus.DISCONNECTED);
                SibApplication.serialization();
                LogUtils.e("STATE_DISCONNECTED  : start serialization");
                break;
            case 2: //连接中
                bleConnectState(BleStatus.CONNECTING);
                break;
        }
    }

    /**
     * When Bluetooth is turned on, the disconnected state is shown and a connection is tried after
     * 500 ms; when it is turned off, the link is marked down, the library disconnect is called
     * with the user-disconnect status, and the Bluetooth-off state is shown.
     */
    @Override//蓝牙开关变化
    public void onBleStateChanged(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                bleConnectState(BleStatus.DISCONNECTED);
                mHandler.postDelayed(() -> connectBleDevice(), 500);//如果蓝牙已开启时
                break;
            case BluetoothAdapter.STATE_OFF:
                SibApplication.setBleConnected(false);
                mRalvazaBluetooth.BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                Snackbar.make(ivBleState, R.string.bleStatusClose, Snackbar.LENGTH_LONG).show();
                bleConnectState(BleStatus.BLE_STATE_OFF);
                break;
        }
    }


    private String batterLevel; //当前的电量

    /**
     * Stores the latest battery level reported by the Bluetooth library.
     */
    @Override
    public void onBatteryLevelChanged(String batterLevel) {
        this.batterLevel = batterLevel;
    }

    /**
     * Posted to the UI thread, as it is also called from Bluetooth callbacks.
     */
    private void dismissLoadingDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // Shown only while the fragment is visible and the dialog exists and is not already
        // showing.
        if (isHidden()) return;
        if (promptDialog != null && !promptDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    promptDialog.showLoading("连接中...");
                }
            });
        }
    }

    /**
     * 传感器激活一个小时内，展示60分钟倒计时
     *
     * @param isRealtime 是否是实时数据
     */
    private void onCountDown(boolean isRealtime, int warning, int index) {
        // Index 0 shows 60, the activation toast and a countdown of 60. For later indices a
        // real-time warning or a sensor to be removed resets the reading views; otherwise the
        // remaining minutes are posted, e.g. index 15 gives 45.
        if (index == 0) {
            tvGlucoseValue.setText("60");
            Toast.makeText(getContext(), "传感器激活成功!", Toast.LENGTH_LONG).show();
            mHandler.obtainMessage(8, 60 - index).sendToTarget();
            return;
        }
        if ((isRealtime && warning > 0) || settingManager.isCGMMustRemove()) { //若一个小时内(实时)出现了异常或传感器失效，显示异常ui
            MonitorUtil.resetRealtime(getContext(), settingManager, tvUsedDay, tvUpdateTime,
                    tvUpdateNum, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion,
                    tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
        } else {
            mHandler.obtainMessage(8, 60 - index).sendToTarget();
        }
    }

    /**
     * ui主线程处理数据
     */
    @Override
    protected boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returns false without handling when the fragment has no activity or the user is not
        // logged in.
        if (mActivity == null) return false;
        if (!settingManager.getLoginStatus()) return false;
        // 6 updates the event bar, 2 shows the last stored reading, -4 shows a new entity, 8
        // updates the countdown, and 3 and 4 redraw the chart and the maximum and minimum labels.
        switch (msg.what) {
            case 6:
                MonitorUtil.eventHandling(msg, eventRecordPv);
                break;
            case 2:
                lastGlucoseHandling(msg);
                MonitorUtil.cgmDeadline(settingManager, currentIndex, tvUsedDay, tvDeadline);
                break;
            case -4:
                CgmBloodGlucoseEntity entity = (CgmBloodGlucoseEntity) msg.obj;
                if (entity == null) {
                    return true;
                }
                currentGlucoseEntity = entity;
                MonitorUtil.cgmDeadline(settingManager, currentIndex, tvUsedDay, tvDeadline);
                boolean isRealTime = (msg.arg1 == 1) ? true : false;
                // A notification is shown only for a real-time entity that is not flagged as a
                // current error.
                if (isRealTime && !entity.getIsErrCurrent()) {
                    MonitorUtil.showNotification(getActivity(), settingManager, entity, "");
                }
                //数据在当前显示的时间范围内时，刷新折线图
                long[] hourType = MonitorUtil.getHourType(settingManager.getRecentHourType());
                long startTime = hourType[0];
                long endTime = hourType[1];
                long processedTimeMills = entity.getProcessedTimeMills();
                // The chart and event bar are reloaded only when the new reading's time lies
                // inside the selected window, so readings outside it cause no reload.
                if (processedTimeMills >= startTime && processedTimeMills <= endTime) {
                    MonitorUtil.getRecentGlucoseList(mHandler, settingManager, mServiceHandler);
                    mHandler.sendMessage(MonitorUtil.getEventRecordList(eventRecordPv, mHandler, settingManager.getRecentHourType()));
                }
                break;
            case 8:
                MonitorUtil.countdown(msg, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp);
                MonitorUtil.cgmDeadline(settingManager, currentIndex, tvUsedDay, tvDeadline);
                break;
            case 3:
                MonitorUtil.nearlyHoursHandling(getContext(), mChart, msg);
                break;
            case 4:
                MonitorUtil.nearlyHourHandling(msg, tvBgMax, tvBgMin, tvMaxWave);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 异常信息--不显示血糖值
     */
    private boolean showErrInfo() {
        // Checks the sensor flags in the same priority order as bleConnectState and shows the
        // matching status; true means an error state is shown and the reading must stay hidden.
        if (settingManager.isCGMMustRemove()) {
            bleConnectState(BleStatus.INVALID);
            return true;
        }
        if (settingManager.isCGMInvalid()) {
            bleConnectState(BleStatus.EXPIRED);
            return true;
        }
        if (settingManager.isCGMRecoverable()) {
            bleConnectState(BleStatus.RECOVERABLE);
            return true;
        }
        return false;
    }

    /**
     * Shows the last stored reading. With no entity and no error state, a stored first time of 0
     * gives a countdown of 60, and a first time 20 minutes ago gives 40; after the first hour
     * nothing is shown. With an entity, currentIndex takes its pmId, and the reading is shown only
     * if it was processed less than 6 minutes ago, so a reading from 7 minutes ago leaves the view
     * unchanged.
     */
    private void lastGlucoseHandling(Message msg) {
        CgmBloodGlucoseEntity entity = (CgmBloodGlucoseEntity) msg.obj;
        currentGlucoseEntity = entity;
        if (entity == null) {
            if (showErrInfo()) return;//异常信息显示时，不显示血糖值
            long timeStamp = settingManager.getFirstTime();
            int currentTimeStamp = (int) ((System.currentTimeMillis() - timeStamp) / 1000 / 60);
            if (timeStamp == 0) {
                mHandler.obtainMessage(8, 60).sendToTarget();
            } else if (timeStamp > 0 && currentTimeStamp < 60) { //激活后一小时内
                mHandler.obtainMessage(8, 60 - currentTimeStamp).sendToTarget();
            }
            return;
        } else {
            int index = (int) entity.getPmId();
            currentIndex = index;
            long diff = System.currentTimeMillis() - currentGlucoseEntity.getProcessedTimeMills();
            boolean isRealtime = (diff < 6 * 60 * 1000) ? true : false;
            if (isRealtime) {
                tvUpdateNum.setText("No: " + currentGlucoseEntity.getRightIndex());
                setGlucoseValueAndUnit(currentGlucoseEntity);
                Tools.setCurrentGlucose(currentGlucoseEntity.getGlucoseValue());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and the Bluetooth state listener, detaches from the Bluetooth
        // library, and quits the worker looper; quitSafely still delivers messages already due and
        // drops those scheduled for later.
        EventBus.getDefault().unregister(this);
        try {
            MonitorUtil.removeBluetoothStateListener(getContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
        exitTheFragment();
        if (mServiceLooper != null) mServiceLooper.quitSafely();
    }

    /**
     * mRalvazaBluetooth is nulled here, so wakeupBluetoothProcess returns early afterwards.
     */
    public void exitTheFragment() {
        // Auto-connect is turned off and the listener removed before the reference is cleared; the
        // chart is cleared, MonitorUtil clears the pending mHandler callbacks, and any exception
        // is only printed.
        try {
            if (mRalvazaBluetooth != null) {
                mRalvazaBluetooth.setAutoConnectFlag(false);
                mRalvazaBluetooth.removeSibListener();
                mRalvazaBluetooth = null;
            }
            if (mChart != null) mChart.clearValues();
            MonitorUtil.exitTheFragment(mHandler, MonitorUtil.mDismissRunnable);
            ChartUtils.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once before init, after exitTheFragment, or while no data has been received yet.
     * Otherwise it reconnects unless the user disconnected, or refreshes the connected state when
     * the link is up.
     */
    public void wakeupBluetoothProcess() {
        if (settingManager == null || mRalvazaBluetooth == null || currentIndex == 0) {
            return;
        }
        String bleName = settingManager.getBleName();
        boolean bleStatus = SibApplication.isBleConnected();
        if (!TextUtils.isEmpty(bleName)) {
            if (!bleStatus) {
                if (!settingManager.isActivelyDisconnect()) {
                    connectBleDevice();
                }
            } else {
                bleConnectState(BleStatus.CONNECTED);
            }
        }
    }


    /**
     * Runs on the HandlerThread created in init and does the database and loading work that must
     * stay off the UI thread.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override //工作子线程中
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Marks the stored row at the calibration index with the use flag and the
                // finger-stick value.
                case -5: {
                    UpdateModelBean bean = (UpdateModelBean) msg.obj;
                    CgmBloodGlucoseEntity bloodGlucoseEntity = DBManager.getInstance().queryGlucoseData(settingManager.getBleName(), bean.calibrationIndex);
                    bloodGlucoseEntity.setUseCalibration(bean.UseCalibration);
                    bloodGlucoseEntity.setGlucoseCheckValue((float) bean.fingerBloodValues);
                    DBManager.getInstance().updateOneGlucoseData(bloodGlucoseEntity);
                    break;
                }
                // Stores the entity, broadcasts it to the app widget, and updates the current
                // glucose with its index, time, warning and value.
                case -3:
                    CgmBloodGlucoseEntity entity = (CgmBloodGlucoseEntity) msg.obj;
                    boolean isRealTime = (msg.arg1 == 1) ? true : false;
                    DBManager.getInstance().insertGlucose(entity);
                    Utils.sendAppWidgetBroadcast(SibApplication.getAppContext(), BLEConstant.ACTION_DATA_AVAILABLE, entity);
                    MonitorUtil.setCurrentGlucose(settingManager, isRealTime, (int) entity.getPmId(), entity.getProcessedTimeMills(), entity.getCurrentWarning(), entity.getGlucoseValue());
                    break;
                // Initial load for the screen, results go back through mHandler.
                case -2:
                    MonitorUtil.setInitData(mHandler, settingManager, mServiceHandler, eventRecordPv);
                    break;
                case -1:
                    MonitorUtil.setRealtimeInfo(mHandler, settingManager);
                    break;
            }
        }
    }

    /**
     * Carries the calibration index, the 1 or 2 use flag and the finger-stick value from
     * onDataRecive to the delayed -5 message.
     */
    private class UpdateModelBean {
        private int calibrationIndex;
        private int UseCalibration;
        private double fingerBloodValues;

        public UpdateModelBean(int calibrationIndex, int UseCalibration, double fingerBlood) {
            this.calibrationIndex = calibrationIndex;
            this.UseCalibration = UseCalibration;
            this.fingerBloodValues = fingerBlood;
        }
    }

    private void setOnSibListener() {
        if (!isMustUnregister) {
            isMustUnregister = MonitorUtil.addBluetoothStateListener(getActivity(), this);
        }
        if (mRalvazaBluetooth == null) mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        mRalvazaBluetooth.setAutoConnectFlag(false);
        mRalvazaBluetooth.setOnSibListener(this);
    }

    @Override
    public void onBroadcatNewCGMValue(BluetoothDevice device, CGMRecord cgmRecord) {

    }

    @Override
    public void onBroadcastError(BluetoothDevice device, String error, int code) {

    }
}
