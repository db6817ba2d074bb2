/*
 * Serves as the base for the app's screens, giving them a shared set-up order, dialogs, date and
 * time pickers, slide transitions and a permission-settings prompt. onCreate sets the layout
 * returned by getLayoutId, binds views, pushes the activity onto ActivityManager, builds the
 * dialogs and only then calls the subclass's init, so init can use bound views and dialogs.
 * onDestroy unbinds and pops the activity again. Time pickers are rebuilt from a TextView's
 * current text by initTimePicker and shown by showPvTimeDialog, and the chosen value is written
 * back into that TextView.
 */
package com.zallanor.sisensingcgm.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.InputTools;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.Dialog.CommonDialog;

import java.util.Calendar;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * One CommonDialog per activity, reused by every showCommonDialog call.
     */
    private CommonDialog comDialog;
    public PromptDialog promptDialog;
    private TimePickerView pvTimeYMDHM, pvTimeYMD, pvTimeHM;

    protected SettingManager settingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);

        settingManager = SettingManager.getInstance();

        initDialog();
        init();
    }

    private void initDialog() {
        comDialog = new CommonDialog(this, R.style.comDialog);
        promptDialog = new PromptDialog(this);
        // The prompt builder is touchable, has corner radius 3, no animation and a fully
        // transparent backdrop.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).withAnim(false).backAlpha(0);
    }

    protected CommonDialog showCommonDialog(String title, String msg) {
        // An empty title or message leaves the previous text in the reused dialog rather than
        // clearing it.
        if (!TextUtils.isEmpty(title)) {
            comDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            comDialog.setContent(msg);
        }
        // Shows only when the dialog is not already showing, so repeated calls just update its
        // text; the dialog is returned so callers can set it up further.
        if (!comDialog.isShowing()) {
            comDialog.show();
        }
        return comDialog;
    }

    protected void dismissCommonDialog() {
        if (comDialog != null && comDialog.isShowing()) {
            comDialog.dismiss();
        }
    }

    ///////////////////////////////////////////Picker//////////////////////////////////////////


    protected void initTimePicker(TextView tv, int type) {
        // Type 1 builds a date-and-time picker, 2 a date picker and 3 an hour-and-minute picker;
        // type 0 or below returns at once, and types above 3 build nothing. Each call replaces the
        // earlier picker of that type.
        String star_time = tv.getText().toString();
        if (type <= 0) return;
        int tvYear, tvMonth, tvDay, tvHour, tvMin;
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        if (type == 1) {
            // Text holding a prompt such as "请选择" or "点击" counts as empty. Other text must match
            // the fixed layout read below: year at characters 0-3, month 5-6, day 8-9, hour 11-12,
            // minute 14-15.
            if (!TextUtils.isEmpty(star_time) && !star_time.contains("请选择")&& !star_time.contains("点击")) {
                tvYear = Integer.parseInt(star_time.substring(0, 4));
                // Calendar months are zero-based, so a text month of 03 becomes 2.
                tvMonth = Integer.parseInt(star_time.substring(5, 7)) - 1;
                tvDay = Integer.parseInt(star_time.substring(8, 10));
                tvHour = Integer.parseInt(star_time.substring(11, 13));
                tvMin = Integer.parseInt(star_time.substring(14, 16));
            } else {
                tvYear = selectedDate.get(Calendar.YEAR);
                tvMonth = selectedDate.get(Calendar.MONTH) ;
                tvDay = selectedDate.get(Calendar.DAY_OF_MONTH);
                tvHour = selectedDate.get(Calendar.HOUR_OF_DAY);
                tvMin = selectedDate.get(Calendar.MINUTE);
            }

            selectedDate.set(tvYear, tvMonth, tvDay, tvHour, tvMin);
            startDate.set(1900, 0, 1, 0, 0, 0);
            // The selectable range ends at the current moment, so future times cannot be picked.
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE), endDate.get(Calendar.SECOND));
            //时间选择器
            pvTimeYMDHM = new TimePickerBuilder(BaseActivity.this, (date, v) -> tv.setText(Tools.getTime(date)))
                    .setDate(selectedDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").build();
            initPvTimeDialog(pvTimeYMDHM);
        } else if (type == 2) {
            if (!TextUtils.isEmpty(star_time) && !star_time.contains("请选择")&& !star_time.contains("点击")) {
                tvYear = Integer.parseInt(star_time.substring(0, 4));
                tvMonth = Integer.parseInt(star_time.substring(5, 7)) - 1;
                tvDay = Integer.parseInt(star_time.substring(8, 10));
            } else {
                // With no usable text the date picker opens on a fixed default date instead of
                // today.
                tvYear = 1990;
                tvMonth = 0;
                tvDay = 1;
            }

            selectedDate.set(tvYear, tvMonth, tvDay, 0, 0);
            startDate.set(1900, 0, 1, 0, 0, 0);
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE), endDate.get(Calendar.SECOND));
            //时间选择器
            pvTimeYMD = new TimePickerBuilder(BaseActivity.this, (date, v) -> tv.setText(Tools.getTimeDate(date)))
                    .setDate(selectedDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").build();
            initPvTimeDialog(pvTimeYMD);
        } else if (type == 3) {
            if (!TextUtils.isEmpty(star_time) && !star_time.contains("请选择")&& !star_time.contains("点击")) {
                // Time-only text is read as HH:mm, hour at characters 0-1 and minute 3-4; with no
                // usable text it opens at 08:00.
                tvHour = Integer.parseInt(star_time.substring(0, 2));
                tvMin = Integer.parseInt(star_time.substring(3, 5));
            } else {
                tvHour = 8;
                tvMin = 0;
            }

            // The picker needs a full date, so today's date is combined with the chosen hour and
            // minute.
            selectedDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), tvHour, tvMin);
            startDate.set(1900, 0, 1, 0, 0, 0);
            // The range end is moved to 23:59 today so any time of the current day can be chosen.
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), 23, 59, endDate.get(Calendar.SECOND));
            //时间选择器
            pvTimeHM = new TimePickerBuilder(BaseActivity.this, (date, v) -> tv.setText(Tools.getHM(date)))
                    .setDate(selectedDate).setRangDate(startDate, endDate).setType(new boolean[]{false, false, false, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").build();
            initPvTimeDialog(pvTimeHM);
        }
    }

    protected void showPvTimeDialog(TextView tv, int type) {
        // Hides the keyboard first so it does not cover the picker; a type whose picker was never
        // built shows nothing.
        InputTools.HideKeyboard(tv);
        if (type == 1) {
            if (pvTimeYMDHM != null) {
                pvTimeYMDHM.show();
            }
        } else if (type == 2) {
            if (pvTimeYMD != null) {
                pvTimeYMD.show();
            }
        } else if (type == 3) {
            if (pvTimeHM != null) {
                pvTimeHM.show();
            }
        }

    }

    protected void showTimeDialog(TextView tv, int type) {
        // Rebuilding before each show makes the picker open on whatever the TextView currently
        // shows.
        initTimePicker(tv, type);
        showPvTimeDialog(tv, type);
    }

    private void initPvTimeDialog(TimePickerView tpv) {
        Dialog mDialog = tpv.getDialog();
        // Only a picker shown as a dialog has a dialog; otherwise no styling is applied.
        if (mDialog != null) {

            // The picker content fills the width with no side margins and is anchored to the
            // bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            View v = tpv.getDialogContainerLayout();
            v.setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dim of 0.1 only slightly darkens the screen behind the picker.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    protected abstract void init();

    protected abstract int getLayoutId();

    protected void startActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        // Each forward navigation through these helpers slides in from the right, and finish plays
        // the reverse slide.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void startIntentActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityManager.getInstance().popActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void showDeniedWithNoAsk(int type) {
        String msg = "无法获取位置权限及存储权限，请前往设置打开。";
        // Types 0 to 4 select the message for the permissions that are missing; any other type
        // keeps the default, which is the same as type 0.
        if (type == 0) {
            msg = "无法获取位置权限及存储权限，请前往设置打开。";
        } else if (type == 1) {
            msg = "无法获取相机及位置，存储权限，请前往设置打开。";
        } else if (type == 2) {
            msg = "无法获取相机及存储权限，请前往设置打开。";
        } else if (type == 3) {
            msg = "无法获取位置权限，请前往设置打开。";
        } else if (type == 4) {
            msg = "无法获取存储权限，请前往设置打开。";
        }

        // The dialog cannot be cancelled and has one button, so the user can only go to the
        // settings screen.
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(msg).setPositiveButton("立即授权", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's own detail page in system settings; the result arrives in
            // onActivityResult with request code 0x11 (17).
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivityForResult(intent, 0x11);
        }).setCancelable(false).create().show();

    }
}
