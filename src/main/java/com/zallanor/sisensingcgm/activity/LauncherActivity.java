/*
 * Splash screen that shows the app version and decides where the user goes next. Until privacy is
 * accepted, it shows a privacy dialog whose choices open the policy, quit the app, or continue to
 * login or self-test. Once privacy is accepted, users with neither self-test agreement nor a
 * passed test go to self-test. Everyone else waits one second and is then routed by the version
 * flag and login state. The back key is swallowed so the screen cannot be left early.
 */
package com.zallanor.sisensingcgm.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.LogUtils;
import com.zallanor.sisensingcgm.utils.PhoneUtils;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.Dialog.PrivacyDialog;
import com.weldavia.bgcalibrationlib.JniBayesianCalibrator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

import no.ralvaza.android.api.RalvazaBluetooth;

/**
 * 应用接入页
 */

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.tvAppName)
    TextView tvAppName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        PhoneUtils.compatibleShotEdgesScreen(this);
        // The versionName string is a format pattern filled with the installed version;
        // Locale.ENGLISH keeps the formatting independent of the device language.
        tvAppName.setText(String.format(Locale.ENGLISH, getString(R.string.versionName), Tools.getVersion(this)));
        if (!settingManager.isAgreePrivacy()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(LauncherActivity.this);
            privacyDialog.show();
            privacyDialog.setOnClickListener((dialog, which) -> {
                // Option 0 opens the policy page while the dialog and launcher stay. Option 1
                // records refusal, and finishAffinity closes every activity in this task. Option 2
                // records consent and leaves the launcher for login if the device was already
                // tested, otherwise for self-test.
                if (which == 0) {
                    startActivity(PolicyActivity.class);
                } else if (which == 1) {
                    settingManager.setAgreePrivacy(false);
                    finishAffinity();
                } else if (which == 2) {
                    settingManager.setAgreePrivacy(true);
                    if (PhoneUtils.hasBeenTested()) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        startActivity(SelfTestActivity.class);
                    }
                    LauncherActivity.this.finish();
                }
            });
        } else {
            boolean hasBeenTested = PhoneUtils.hasBeenTested();
            // Self-test runs only when both values are false; either the stored self-test
            // agreement or a passed test sends the user on to startNewActivity.
            if (!settingManager.isAgreeSelfTest() && !hasBeenTested) {
                startActivity(SelfTestActivity.class);
                this.finish();
            } else {
                startNewActivity();
            }
        }

    }

    /**
     * Replays stored readings into the native calibrator on a worker thread. When the calibrator
     * length is positive and the database holds more readings for the current BLE name than that
     * length, it passes length + 1 (11 for a length of 10) to the query. It then feeds each
     * reading's first glucose value to the calibrator and serializes the result on completion.
     */
    private void initCalibration() {
        SibApplication.initCalibration();
        long length = JniBayesianCalibrator.getInstance().bayesianCalibratorLength();
        LogUtils.e(" 校准参数 = " + JniBayesianCalibrator.getInstance().cgmParameters()
                + " Calibrator length = " + length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
                // With length 10 and 25 stored readings the replay runs; with length 0, or with
                // only 10 readings, it is skipped.
                if (length > 0 && size > length) {
                    Observable.fromIterable(DBManager.getInstance()
                            .queryAllRealTimeGlucoseDataByBleName1(settingManager.getBleName(),
                                    (int) length + 1))
                            .subscribe(new Observer<CgmBloodGlucoseEntity>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CgmBloodGlucoseEntity glucoseEntity) {
                                    JniBayesianCalibrator.getInstance()
                                            .bayesianCalibratorCalibrate(glucoseEntity.getGlucoseValue0());
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                    long length = JniBayesianCalibrator.getInstance().bayesianCalibratorLength();
                                    SibApplication.serialization();
                                    LogUtils.e("onComplete:  校准参数 = "
                                            + JniBayesianCalibrator.getInstance().cgmParameters()
                                            + " length = " + length + " count = " + size);
                                }
                            });
                }

            }
        }).start();
    }

    private void showLoadingDialog() {
        // These guards stop a second loading prompt from stacking and skip dismissing a prompt
        // that is not showing.
        if (promptDialog != null && !promptDialog.isShowing()) {
            promptDialog.showLoading("正在更新数据...");
        }
    }

    private void dismissLoadingDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    private void startNewActivity() {
        // The no-argument Handler posts to this thread's looper, the main thread here, so the
        // routing runs one second after init.
        new Handler().postDelayed(() -> {
            // A false new-version flag wipes settings, the stored device, the current glucose
            // value and the algorithm context, disconnects Bluetooth and forces a fresh login. The
            // flag is set right after clean so the wipe does not erase it, which makes this reset
            // happen once.
            if (!settingManager.isNewVersion()) {
                settingManager.clean();
                settingManager.setNewVersion(true);
                DBManager.getInstance().deleteCgmBloodDevice();
                Tools.setCurrentGlucose(0.0f);
                SibApplication.releaseAlgorithmContext();
                RalvazaBluetooth
                        .getInstance(this)
                        .BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                SibApplication.setBleConnected(false);
                startActivity(VerifyCodeLoginActivity.class);
            } else if (settingManager.getLoginStatus()) {
                startActivity(MainActivity.class);
            } else {
                startActivity(VerifyCodeLoginActivity.class);
            }
            // Runs after every branch, so the launcher is removed once the next screen starts.
            this.finish();
        }, 1000);
    }

    /**
     * 屏蔽Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
