/*
 * Runs a settings screen with a notification switch, a cache entry, a password-change entry and
 * logout. The switch changes nothing itself: a tap opens the system notification settings, and
 * onResume re-reads the system state so the switch follows it. Logout asks for confirmation and
 * calls Model.cgmLogout. On either a result or an error it runs mRunnable on a new thread to clear
 * local settings, the stored device, the current glucose value, the algorithm context and the
 * Bluetooth connection. It then posts to mHandler on the main thread, which closes the dialog,
 * finishes the task's activities and opens LauncherActivity.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.LauncherActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPwdActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.NotificationUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import no.ralvaza.android.api.RalvazaBluetooth;

public class SettingsActivity extends BaseActivity  {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swt_notify)
    Switch swt_notify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting);
        swt_notify.setOnClickListener(v -> {
            NotificationUtils.gotoNotificationSetting(SettingsActivity.this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        swt_notify.setChecked(NotificationUtils.isOpen(this));
    }

    @OnClick({R.id.tv_loginBack, R.id.rlCleanCache, R.id.rlRepairPwd, R.id.btExit})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlCleanCache:
                promptDialog.showSuccess("清除成功");
                break;
            case R.id.rlRepairPwd:
                // 修改密码
                startActivity(RepairPwdActivity.class);
                break;
            case R.id.btExit:
                // 退出登录
                logout();
                break;
        }
    }

    /**
     * Bound to the main looper so UI work requested from mRunnable's worker thread runs on the
     * main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 2449 comes from onStart of the logout request and shows the loading
                // dialog for the whole logout.
                case 2449://显示在当前页面执行任务
                    promptDialog.showLoading("退出登录...");
                    break;
                // Message 2450 is the last step of mRunnable; finishAffinity runs before the
                // launcher starts, so no settings screen is left beneath it.
                case 2450:
                    promptDialog.dismiss();
                    ToastUtils.showShort("退出成功");
                    finishAffinity();
                    startActivity(new Intent(SettingsActivity.this, LauncherActivity.class));
                    break;
            }
        }
    };
    /**
     * Runs on a worker thread; the cleanup steps run in order, and an exception in any step skips
     * the remaining ones, including the 2450 message, leaving the loading dialog shown.
     */
    final Runnable mRunnable = () -> {
        try {
            settingManager.clean();
            Utils.sendAppWidgetBroadcast(this, BLEConstant.ACTION_EXIT_SUCCESS, null);
            DBManager.getInstance().deleteCgmBloodDevice();
            Tools.setCurrentGlucose(0);
            SibApplication.releaseAlgorithmContext();
            RalvazaBluetooth.getInstance(this).BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
            ActivityManager.getInstance().finishAllActivity();
            SibApplication.setBleConnected(false);
            // Hands the final UI steps to mHandler after 300 ms instead of touching views from
            // this worker thread.
            mHandler.sendEmptyMessageDelayed(2450, 300);
        }catch (Exception e){
            e.printStackTrace();
        }
    };

    private void logout() {
        // The server call starts only when the dialog's close listener reports true.
        showCommonDialog(getString(R.string.warmTitle), getString(R.string.isExit)).setOnCloseListener((dialog, which) -> {
            if (which) {
                Model.cgmLogout(new Model.CgmCallback<CgmCommonBean>() {
                    @Override
                    public void onStart() {
                        mHandler.sendEmptyMessage(2449);
                    }
                    @Override
                    public void onResult(CgmCommonBean bean) {
                        // Local cleanup runs on success and on failure, so the device is logged
                        // out locally even when the request fails.
                        new Thread(mRunnable).start();
                    }
                    @Override
                    public void onError(String msg) {
                        new Thread(mRunnable).start();
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing so it does not outlive the destroyed activity.
        promptDialog.dismiss();
    }

}
