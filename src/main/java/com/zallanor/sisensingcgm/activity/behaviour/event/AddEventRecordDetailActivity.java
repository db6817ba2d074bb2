/*
 * Lets the user create an event record, or edit an existing one, with a name, a start time, an
 * optional end time and remarks, and sends it to the server through Model. init fills in the
 * labels and the default start time. It switches to edit mode when the intent carries a record
 * under "PARAM_UPDATE_EVENT". Every click goes through doClick, and a click on the end-time row
 * builds a new picker whose lower bound is the start time shown at that moment. Saving copies the
 * views into cgmEventEntity and then calls either the add endpoint or the update endpoint. Either
 * success posts "UPDATE_MONITOR_EVENT" on EventBus and closes the screen.
 */
package com.zallanor.sisensingcgm.activity.behaviour.event;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmEventEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;
import com.zallanor.sisensingcgm.utils.InputTools;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddEventRecordDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEventRecordStartTimeName)
    TextView tvEventRecordStartTimeName;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.tvEventRecordStartTime)
    TextView tvEventRecordStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etDRemarks)
    TextView etDRemarks;
    @BindView(R.id.tvRemarkNum)
    TextView tvRemarkNum;

    /**
     * One entity is reused for every save attempt. Its fields are overwritten from the views each
     * time, and each add attempt gives it a new data id.
     */
    private CgmEventEntity cgmEventEntity = new CgmEventEntity();

    /**
     * This is the record being edited, or null when adding. Its id is what the update request
     * sends.
     */
    private CgmEventPageBean.DataBean.RecordsBean recordsBean;

    /**
     * This flag is true only when recordsBean came from the intent, so updateAndPostServer can
     * rely on recordsBean not being null.
     */
    private boolean isFromBehaviorDietActivity = false;//修改

    //===================时间选择===============================

    private TimePickerView pvTimeYMDHM1;//时间选择器
    private TimePickerView pvTimeYMD;//时间选择器

    private TimePickerView pvTimeHM;//时间选择器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_record;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("事件记录");
        tvName.setText(UIUtils.getSpan("*事件名称"));
        tvEventRecordStartTimeName.setText(UIUtils.getSpan("*开始时间"));
        // initTimePicker1 later reads this text back by fixed character positions, so any default
        // put here must keep that layout.
        tvEventRecordStartTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()));

        // Only the name field decides whether the save button is enabled. The remarks field has
        // its own watcher below.
        etName.addTextChangedListener(this);

        etDRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // The counter stops updating past 200 characters and keeps the last value it
                // showed. For example, pasting 205 characters into an empty field leaves it at
                // 0/200.
                if (length <= 200) {
                    tvRemarkNum.setText(length + "/" + 200);
                }
            }
        });

        recordsBean = (CgmEventPageBean.DataBean.RecordsBean) getIntent().getParcelableExtra("PARAM_UPDATE_EVENT");
        if (recordsBean != null) {
            isFromBehaviorDietActivity = true;

            etName.setText(recordsBean.getEventName());
            tvEventRecordStartTime.setText(recordsBean.getStartTime());
            // The start time shown here also becomes the lower bound of the end-time picker, so it
            // must keep the position-based layout that initTimePicker1 parses.
            tvEndTime.setText(recordsBean.getEndTimeOrigin());
            etDRemarks.setText(recordsBean.getRemarksOrigin());
        }
    }

    @OnClick({R.id.tv_loginBack, R.id.btSave, R.id.rlStartTime, R.id.rlEndTime})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btSave:
                this.saveOrUpdateToServer();
                break;
            case R.id.rlStartTime:
                initTimePicker(tvEventRecordStartTime, 1);
                showPvTimeDialog(tvEventRecordStartTime, 1);
                break;
            case R.id.rlEndTime:
                initTimePicker1(tvEndTime, 1);
                // The soft keyboard is hidden before the bottom-anchored picker opens. The null
                // check only matters if initTimePicker1 returned before any picker was ever built.
                InputTools.HideKeyboard(tvEndTime);
                if (pvTimeYMDHM1 != null) {
                    pvTimeYMDHM1.show();
                }
                break;

        }
    }


    /**
     * Builds the end-time picker from two texts. One is the current end text, used as the first
     * selection. The other is the shown start time, used as the lower bound. The start text must
     * have digits at fixed positions, with year in characters 0 to 3, month in 5 to 6, day in 8 to
     * 9, hour in 11 to 12 and minute in 14 to 15. Shorter or non-numeric text throws from
     * substring or parseInt.
     */
    protected void initTimePicker1(TextView textView, int type) {
        final String getTime = textView.getText().toString();

        // A type of zero or less builds nothing and leaves any earlier picker in place.
        if (type <= 0) {
            return;
        }

        /*** 开始时间 ***/
        Calendar startDate = Calendar.getInstance();
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        String time = tvEventRecordStartTime.getText().toString();


        if (type == 1) {
            // 正常情况下的日期数据
            /*** 当前时间 ***/
            Calendar selectedDate = Calendar.getInstance();
            int year;
            int month;
            int day;
            int hour;
            int min;

            // If the end text is empty, or holds placeholder text containing either marker, the
            // first selection falls back to the current time.
            if (TextUtils.isEmpty(getTime) || getTime.contains("请选择") || getTime.contains("点击")) {
                year = selectedDate.get(Calendar.YEAR);
                month = selectedDate.get(Calendar.MONTH);
                day = selectedDate.get(Calendar.DAY_OF_MONTH);

                hour = selectedDate.get(Calendar.HOUR_OF_DAY);
                min = selectedDate.get(Calendar.MINUTE);
            } else {
                year = Integer.parseInt(getTime.substring(0, 4));
                // Calendar months start at zero, so a month field of "03" becomes 2.
                month = Integer.parseInt(getTime.substring(5, 7)) - 1;
                day = Integer.parseInt(getTime.substring(8, 10));

                hour = Integer.parseInt(getTime.substring(11, 13));
                min = Integer.parseInt(getTime.substring(14, 16));
            }

            /*** 开始时间 ***/
            int startYear = Integer.parseInt(time.substring(0, 4));
            int startMonth = Integer.parseInt(time.substring(5, 7)) - 1;
            int startDay = Integer.parseInt(time.substring(8, 10));
            int startHour = Integer.parseInt(time.substring(11, 13));
            int startMin = Integer.parseInt(time.substring(14, 16));
            //setDate() 选中时间
            selectedDate.set(year, month, day, hour, min);
            //setRangDate()设置起始时间(范围)
            endDate.set(2099, 11, 1, 0, 0, 0);
            // Seconds and milliseconds are set to zero so that the lower bound sits exactly on the
            // start minute.
            startDate.set(startYear, startMonth, startDay, startHour, startMin, 0);
            startDate.set(Calendar.MILLISECOND, 0);

            pvTimeYMDHM1 = new TimePickerBuilder(AddEventRecordDetailActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A pick strictly earlier than the start is rejected with a toast and the text
                    // stays unchanged. A pick equal to the start time is accepted.
                    if (startDate.getTimeInMillis() > date.getTime()) {
                        ToastUtils.showShort("结束时间需大于开始时间");
                        return;
                    }
                    textView.setText(Tools.getTime(date));
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            // The dialog is placed before the caller shows the picker.
            initPvTimeDialog1(pvTimeYMDHM1);
        }
    }

    /**
     * Anchors the picker dialog to the bottom of the screen at full width, with a slide animation
     * and a light dim. It does nothing if the picker has no dialog.
     */
    private void initPvTimeDialog1(TimePickerView pvTime) {
        // 控制时间弹窗的位置
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /**
     * Copies the current text of all four fields into the shared entity, including an empty end
     * time, then picks the endpoint by edit mode.
     */
    private void saveOrUpdateToServer() {
        this.cgmEventEntity.setEventName(etName.getText().toString());
        this.cgmEventEntity.setStartTime(tvEventRecordStartTime.getText().toString());
        this.cgmEventEntity.setEndTime(tvEndTime.getText().toString());
        this.cgmEventEntity.setRemarks(etDRemarks.getText().toString());
        if(isFromBehaviorDietActivity){
            updateAndPostServer();//修改
        }else{
            saveAndPostServer();//新增
        }
    }


    private void saveAndPostServer() {
        // Each add attempt gets a new id, so retrying after a failure does not reuse the earlier
        // id.
        this.cgmEventEntity.setDataId(CryptoUtils.getUUID());
        Model.cgmAddEvent(this.cgmEventEntity, new Model.CgmCallback<CgmCommonBean>() {

            @Override
            public void onStart() {
                // The loading prompt is shown only if the prompt dialog is not already visible.
                if (!promptDialog.isShowing()) {
                    promptDialog.showLoading("上传中...");
                }
            }

            @Override
            public void onResult(CgmCommonBean response) {
                if (response.getCode() == 200) {
                    promptDialog.showSuccess("记录成功");
                    // BehaviourEventRecordActivity reloads from page 1 when it receives this
                    // message.
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    // Closing waits 1300 ms so the success prompt stays on screen. The delay is
                    // posted through btSave, so finish runs on the UI thread.
                    btSave.postDelayed(() -> finish(), 1300);
                } else {
                    promptDialog.showError(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }


    private void updateAndPostServer() {
        // The server-side record id comes from the record being edited. The edit-mode flag
        // guarantees that record is present.
        this.cgmEventEntity.setRId(recordsBean.getId());
        Model.cgmUpdateEvent(this.cgmEventEntity, new Model.CgmCallback<CgmCommonBean>() {

            @Override
            public void onStart() {
                promptDialog.showLoading("修改中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    // Unlike an add, a successful update dismisses the prompt, shows a toast and
                    // closes at once.
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                } else {
                    promptDialog.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                promptDialog.showError(msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change to the name, so the save button follows the name's emptiness as
        // the user types.
        setTextEnable();
    }

    private void setTextEnable() {
        // The save button is enabled only while the name holds at least one character. Whitespace
        // alone counts as non-empty.
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);
        }
    }
}
