/*
 * Shows one day of continuous glucose readings for the device name from
 * settingManager.getBleName(), as a line chart plus an event-record strip, with the day picked in
 * a date dialog. init chooses the first day to show: the last stored date, or today when none is
 * stored. initChart queries that day on a worker thread and reports back through mHandler messages
 * 35 to 38, which handleMessage turns into prompts and a redraw via dataLoadComplete. The static
 * currentTime holds the selected day and is shared by initYMD, init and the EventBus refresh in
 * updateEvent. Only the newest load publishes, tracked by a counter under mLoadLock, and onDestroy
 * undoes the EventBus registration made in init.
 */
package com.zallanor.sisensingcgm.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.EventRecordProgressBarAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.Dialog.SelectDateDialog;
import com.zallanor.sisensingcgm.widget.MultiEventRecordProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyGlucoseFragment1 extends BaseFragment implements OnCalendarClickListener, SelectDateDialog.OnSelectDateListener {

    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.lineChartSingle)
    LineChart lineChartSingle;
    @BindView(R.id.rcViewEventRecord)
    RecyclerView rcViewEventRecord;
    @BindView(R.id.cViewEventRecord)
    CardView cViewEventRecord;
    @BindView(R.id.multiEvent)
    MultiEventRecordProgressView multiEvent;

    /**
     * Static, so all instances of this class share one selected day; initYMD and init write it,
     * and updateEvent reloads whatever it holds.
     */
    public static long currentTime;
    private int mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay;
    private static List<CgmBloodGlucoseEntity> lastDataList = new ArrayList<>();
    /**
     * Set by onSelectDate and cleared by updateEvent, it decides whether handleMessage shows
     * loading and result prompts.
     */
    private boolean isShowUser = true;
    private int mPosition = -1;

    private List<CgmBloodGlucoseEntity> bloodGlucoseEntityList = new ArrayList<>();
    private List<RecordEventEntity> recordEventEntityList = new ArrayList<>();
    private List<RecordEventEntity> recordEventEntityList1 = new ArrayList<>();
    /**
     * Each initChart call bumps mLoadId, and a worker whose recorded id is no longer current
     * discards its results.
     */
    private final Object mLoadLock = new Object();
    private int mLoadId;

    private EventRecordProgressBarAdapter eventRecordProgressBarAdapter;

    public static Fragment newInstance() {
        return new DailyGlucoseFragment1();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_glucose;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        String sn = settingManager.getBleName();
        lineChartSingle.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        lineChartSingle.setDrawColorBackground(true);
        lineChartSingle.setDrawColorBackgroundAll(true);
        lineChartSingle.setScaleEnabled(false);
        ChartUtils.initLineChartBackground(mActivity, lineChartSingle, 1);

        List<QDate> dateList = DBManager.getInstance().queryAllDate(sn);
        // When no dates are stored, today is shown with event records only; this path starts no
        // glucose load.
        if (dateList == null || dateList.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            mCurrentSelectYear = calendar.get(Calendar.YEAR);
            mCurrentSelectMonth = calendar.get(Calendar.MONTH);
            mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
            initYMD(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            // End of the window is the next day: 1000*60*60*24 = 86,400,000 ms, an int value
            // widened when added to the long currentTime.
            recordEventEntityList = MonitorUtil.getRecordEventEntities(DateUtil.timestampToDateYYMMDD_HHMM(currentTime),
                    DateUtil.timestampToDateYYMMDD_HHMM(currentTime + (1000 * 60 * 60 * 24)));
            multiEvent.setValues(recordEventEntityList);
        } else {
            // The last item in the date list becomes the shown day, parsed with a midnight time
            // appended.
            currentTime = DateUtil.dateToTimestamp(dateList.get(dateList.size() - 1).getDate() + " 00:00:00");
            if (dateList.size() >= 3) {
                lastDataList = DBManager.getInstance().queryGlucoseByDay(sn, DateUtil.dateToTimestamp(dateList.get(dateList.size() - 2).getDate() + " 00:00:00"));
            }
            initChart(sn, currentTime);
            mCurrentSelectYear = DateUtil.getDateTime(currentTime, "yyyy");
            // "MM" yields 1 to 12, and minus 1 gives the zero-based month expected by initYMD,
            // Calendar and the dialog.
            mCurrentSelectMonth = DateUtil.getDateTime(currentTime, "MM") - 1;
            mCurrentSelectDay = DateUtil.getDateTime(currentTime, "dd");
            tvWeek.setText(DateUtil.getWeek(currentTime));
            tvMonth.setText(String.format(Locale.ENGLISH, "%d月", mCurrentSelectMonth + 1));
            tvDay.setText(String.valueOf(mCurrentSelectDay));
        }
    }

    private void initChart(String sn, long currentTime) {
        // The lists are emptied in place right away, and the worker later assigns fresh lists
        // instead of refilling these.
        if (bloodGlucoseEntityList != null) {
            bloodGlucoseEntityList.clear();
        }
        if (recordEventEntityList != null) {
            recordEventEntityList.clear();
        }
        mHandler.sendEmptyMessage(35);
        final int loadId;
        synchronized (mLoadLock) {
            // Example: calls one and two get ids 1 and 2, so when worker 1 finishes after call
            // two, it finds 1 != 2 and drops its results silently.
            loadId = ++mLoadId;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //加载数据
                    List<CgmBloodGlucoseEntity> glucoseList = null;
                    boolean noGlucose = false;
                    // An empty device name skips the glucose query and leaves noGlucose false, so
                    // message 36 draws the cleared list.
                    if (!TextUtils.isEmpty(sn)) {
                        glucoseList = DBManager.getInstance().queryGlucoseByDay(sn, currentTime);
                        // An empty day posts 38 instead of 36, so the chart is drawn once.
                        noGlucose = glucoseList == null || glucoseList.isEmpty();
                    }
                    String startTime = DateUtil.timestampToDateYYMMDD_HHMM(currentTime);
                    String endTime = DateUtil.timestampToDateYYMMDD_HHMM(currentTime + (1000 * 60 * 60 * 24));
                    List<RecordEventEntity> events = MonitorUtil.getRecordEventEntities(startTime, endTime);
                    List<RecordEventEntity> events1 = MonitorUtil.getRecordEventEntities1(startTime, endTime);
                    // Holding the same lock as the increment keeps a newer initChart from
                    // interleaving between the id check and the writes.
                    synchronized (mLoadLock) {
                        if (loadId != mLoadId) {
                            return;
                        }
                        if (!TextUtils.isEmpty(sn)) {
                            bloodGlucoseEntityList = glucoseList;
                        }
                        recordEventEntityList = events;
                        recordEventEntityList1 = events1;
                        if (noGlucose) {
                            // Posted to the view so the clearing runs on the UI thread rather than
                            // on the worker.
                            multiEvent.post(new Runnable() {
                                @Override
                                public void run() {
                                    multiEvent.setValues(null);
                                }
                            });
                        }
                        mHandler.sendEmptyMessage(noGlucose ? 38 : 36);
                    }
                } catch (Exception e) {
                    // A failed query sends only message 37; no redraw happens and the fields stay
                    // as initChart cleared them.
                    mHandler.sendEmptyMessage(37);
                }
            }
        }).start();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // 36 and 38 both call dataLoadComplete and differ only in the prompt, which appears only
        // while isShowUser is true.
        switch (msg.what) {
            case 35: // loading
                if (isShowUser) {
                    promptDialog.showLoading("加载中...");
                }
                break;
            case 36: // load complete
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.showSuccess("加载完成");
                }
                break;
            case 37: // load failed
                if (isShowUser) {
                    promptDialog.showError("加载失败");
                }
                break;
            case 38: // no glucose data
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.showWarn("无血糖数据");
                }
                break;
        }
        return false;
    }

    private void dataLoadComplete() {
        multiEvent.setValues(recordEventEntityList);

        if (lineChartSingle == null) {
            return;
        }
        ChartUtils.initLineChartXYAxis(lineChartSingle, 7, 25, 0, false, false);
        ChartUtils.setLineChartData(getContext(), lineChartSingle, bloodGlucoseEntityList, false, false);
    }

    @OnClick({R.id.rlDateDetail, R.id.rlDateSelect})
    void doClick(View view) {
        // Both date rows are bound, but only rlDateSelect opens the dialog.
        if (view.getId() == R.id.rlDateSelect) {
            showSelectDateDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String msg) {
        // Each of the three strings silently reloads the current day; other strings, such as
        // UPDATE_TWO_DAY_EVENT from onSelectDate, do nothing.
        if (msg.equals("UPDATE_MONITOR_EVENT")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        } else if (msg.equals("DEFAULT_REPAIR")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        } else if (msg.equals("GLUCOSE_UNIT_SWITCH")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        }
    }

    /**
     * 点击返回：当前年、月、日
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        // This changes only the date fields and labels; no data reload follows, unlike
        // onSelectDate.
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        initYMD(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
    }

    /**
     * 点击日历
     */
    private void showSelectDateDialog() {
        try {
            SelectDateDialog dialog = new SelectDateDialog(mActivity, this, mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, mPosition);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectDate(int year, int month, int day, long date, int position) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        mPosition = position;
        // Order matters: initYMD updates currentTime first, and initChart then loads that new day.
        initYMD(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        isShowUser = true;
        initChart(settingManager.getBleName(), currentTime);
        // Notifies other subscribers of the new day; this class's own updateEvent ignores the
        // string.
        EventBus.getDefault().post("UPDATE_TWO_DAY_EVENT");
    }

    private void initYMD(int year, int month, int day) {
        // The zero-based month gets 1 added, so month 2 and day 5 become year + "-3-5" for
        // parsing.
        currentTime = DateUtil.dateToTimestamp(year + "-" + (month + 1) + "-" + day, "yyyy-MM-dd");
        tvWeek.setText(DateUtil.getWeek(currentTime));
        tvMonth.setText(String.format(Locale.ENGLISH, "%d月", month + 1));
        tvDay.setText(String.valueOf(day));
    }


    @Override
    public void onPageChange(int page, int lastPage, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init so that EventBus no longer delivers to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
