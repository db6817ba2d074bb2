/*
 * Shows the user's profile summary (nickname, age, gender icon, head image and a day count from
 * the database) and opens the settings and feature screens from a list of entries.
 * initPersonalInfo fills the views at init and again whenever the profile edit screen returns.
 * onHiddenChanged refreshes only the day count when the fragment is shown again. Profile edits go
 * through an activity result launcher so their return can be caught, while every other entry
 * starts its screen without waiting for a result.
 */
package com.zallanor.sisensingcgm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.GlucoseParamsActivity;
import com.zallanor.sisensingcgm.activity.ReviewGlucoseAlarmActivity;
import com.zallanor.sisensingcgm.activity.behaviour.BehaviourRecordActivity;
import com.zallanor.sisensingcgm.activity.settings.AboutUsActivity;
import com.zallanor.sisensingcgm.activity.settings.DeviceListActivity;
import com.zallanor.sisensingcgm.activity.settings.ReportListActivity;
import com.zallanor.sisensingcgm.activity.settings.SettingsActivity;
import com.zallanor.sisensingcgm.activity.settings.UserHelpActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.activity.user.SmartQAActivity;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {
    @BindView(R.id.civ_head)
    ImageView civHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvUsedDay)
    TextView tvUsedDay;
    /**
     * Registered in init and used only for the profile edit screen, so its return can reload the
     * profile and post the head icon event.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        initPersonalInfo();
        // The callback ignores the result code, so even a cancelled edit reloads the profile and
        // posts the event.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        initPersonalInfo();
                        // Posted after the local reload on every return from the edit screen, so
                        // subscribers receive it even when nothing changed.
                        EventBus.getDefault().post("UPDATE_HEAD_ICON_EVENT");
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the day count is refreshed on show; name, age, gender and head image change only
        // through initPersonalInfo.
        if (!hidden) {
            try {
                // A failing database read is printed and leaves the previous count on screen.
                long days = DBManager.getInstance().countDay();
                tvUsedDay.setText(String.valueOf(days));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the profile from settingManager and the day count from DBManager inside one try block,
     * so an exception at any step leaves the later views unfilled; e.g. a failure loading the head
     * image also skips the day count.
     */
    private void initPersonalInfo() {
        try {
            tvAccount.setText(settingManager.getNickName());
            tvAge.setText("年龄：" + settingManager.getAge());
            // Gender 1 selects the male icon; every other value shows the female icon.
            ivSex.setImageResource(settingManager.getGender() == 1 ? R.mipmap.sex_male : R.mipmap.sex_female);
            Utils.loadHeadIcon(getContext(), civHead);


            long days = DBManager.getInstance().countDay();
            tvUsedDay.setText(String.valueOf(days));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.tv_edit, R.id.rl_notepad, R.id.rl_param,
            R.id.rl_care, R.id.rl_device, R.id.rl_about,
            R.id.rl_help, R.id.rl_set, R.id.rl_export,
            R.id.rl_alarm,
    })
    void onClick(View v) {
        // Each bound id maps to one screen; tv_edit alone goes through the result launcher and a
        // slide transition.
        switch (v.getId()) {
            case R.id.tv_edit:
                Intent intentRepairInfo = new Intent(getContext(), RepairPersonInfoActivity.class);
                intentRepairInfo.putExtra("PARAMS_REPAIR_INFO", true);
                intentActivityResultLauncher.launch(intentRepairInfo);
                // The slide animation is set right after launch so it applies to the transition
                // into the edit screen.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_notepad:
                startActivity(BehaviourRecordActivity.class);
                break;
            case R.id.rl_care:
                startActivity(SmartQAActivity.class);
                break;
            case R.id.rl_device:
                startActivity(DeviceListActivity.class);
                break;
            case R.id.rl_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_help:
                startActivity(UserHelpActivity.class);
                break;
            case R.id.rl_set:
                startActivity(SettingsActivity.class);
                break;
            case R.id.rl_export:
                startActivity(ReportListActivity.class);
                break;
            case R.id.rl_param:
                startActivity(GlucoseParamsActivity.class);
                break;
            case R.id.rl_alarm:
                startActivity(ReviewGlucoseAlarmActivity.class);
                break;

        }
    }

}
