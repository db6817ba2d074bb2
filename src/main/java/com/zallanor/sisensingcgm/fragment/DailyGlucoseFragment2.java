/*
 * Shows one day's glucose curve and event records for the connected device, and lets the user pick
 * another day. init picks the latest stored date, or today when none exist. initChart then queries
 * glucose readings and events on a background thread and posts a message. handleMessage runs
 * dataLoadComplete on the handler to refresh the adapter and the chart, and shows a prompt. A
 * generation counter, read and written under the fragment's lock, makes sure only the newest load
 * applies its results. Date dialogs and EventBus strings both lead back into initChart with the
 * static currentTime, so currentTime must be set before each call.
 */
package com.zallanor.sisensingcgm.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zallanor.sisensingcgm.widget.Dialog.PromptBottomSheetDialog;
import com.zallanor.sisensingcgm.widget.Dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyGlucoseFragment2 extends BaseFragment implements OnCalendarClickListener, SelectDateDialog.OnSelectDateListener {

    // Handler message codes
    private static final int SHOW_LOADING = 35;
    private static final int SETTING_CHART_VIEW_DATA_DONE = 36;
    private static final int SHOW_ERROR = 37;
    /**
     * Unlike SHOW_ERROR, this code still redraws the chart and event list. Only the prompt is
     * different.
     */
    private static final int NO_DATA_VIEW = 38;

    @BindView(R.id.lineChartSingle)
    LineChart lineChartSingle;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.rcViewEventRecord)
    RecyclerView rcViewEventRecord;
    @BindView(R.id.cViewEventRecord)
    CardView cViewEventRecord;

    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;

    /**
     * When true, handleMessage shows the loading and result prompts. EventBus-driven reloads set
     * it false so they run silently. A date picked by the user sets it back to true.
     */
    private boolean isShowUser = true;

    /**
     * The position returned by SelectDateDialog, passed back to the next dialog. It is -1 until
     * the first selection.
     */
    private int mPosition = -1;


    /**
     * Start of the selected day in milliseconds. Because it is static, every instance of this
     * class shares one value.
     */
    public static long currentTime;

    /**
     * Filled in init with the second-latest stored day's readings, but only when at least three
     * dates exist.
     */
    private static List<CgmBloodGlucoseEntity> lastDataList = new ArrayList<>();

    private EventRecordProgressBarAdapter eventRecordProgressBarAdapter;
    private List<CgmBloodGlucoseEntity> bloodGlucoseEntityList = new ArrayList<>();
    private List<RecordEventEntity> recordEventEntityList1 = new ArrayList<>();
    /**
     * Raised once per initChart call. A worker applies its results only if this still equals the
     * value it captured.
     */
    private int mLoadGeneration;

    public static Fragment newInstance() {
        return new DailyGlucoseFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_glucose;
    }

    @Override
    protected void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        String bleName = settingManager.getBleName();

        lineChartSingle.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        lineChartSingle.setDrawColorBackground(true);
        lineChartSingle.setDrawColorBackgroundAll(true);
        lineChartSingle.setScaleEnabled(false);
        ChartUtils.initLineChartBackground(mActivity, lineChartSingle, 1);

        rcViewEventRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        //配置适配器
        eventRecordProgressBarAdapter = new EventRecordProgressBarAdapter(R.layout.item_event_record_progress_bar);
        rcViewEventRecord.setAdapter(eventRecordProgressBarAdapter);
        cViewEventRecord.setVisibility(View.VISIBLE);

        //最后一天配置为当前的日期
        List<QDate> qDateList = DBManager.getInstance().queryAllDate(bleName);
        if (qDateList != null && !qDateList.isEmpty()) {
            // The last entry of the date list is taken as the day to show. Adding " 00:00:00"
            // turns it into that day's midnight.
            currentTime = DateUtil.dateToTimestamp(qDateList.get(qDateList.size() - 1).getDate() + " 00:00:00");
            // With three or more stored dates, the readings of the second-last date are loaded
            // into lastDataList.
            if (qDateList.size() >= 3) {
                lastDataList = DBManager.getInstance().queryGlucoseByDay(bleName,
                        DateUtil.dateToTimestamp(qDateList.get(qDateList.size() - 2).getDate() + " 00:00:00")
                );
            }

            initChart(bleName, currentTime);
            mCurrentSelectYear = DateUtil.getDateTime(currentTime, "yyyy");
            // The "MM" field runs from 1 to 12. Subtracting 1 gives the 0-based month that
            // Calendar, initYMD and the date dialog use, so March's 3 becomes 2.
            mCurrentSelectMonth = DateUtil.getDateTime(currentTime, "MM") - 1;
            mCurrentSelectDay = DateUtil.getDateTime(currentTime, "dd");
            tvWeek.setText(DateUtil.getWeek(currentTime));
            tvMonth.setText(String.format(Locale.ENGLISH, "%d月", mCurrentSelectMonth + 1));
            tvDay.setText(String.valueOf(mCurrentSelectDay));
        }else {
            Calendar calendar = Calendar.getInstance();
            mCurrentSelectYear = calendar.get(Calendar.YEAR);
            mCurrentSelectMonth = calendar.get(Calendar.MONTH);
            mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
            initYMD(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

            // 加载事件记录
            recordEventEntityList1 = MonitorUtil.getRecordEventEntities1(
                    DateUtil.timestampToDateYYMMDD_HHMM(currentTime),
                    DateUtil.timestampToDateYYMMDD_HHMM(currentTime + 86400000)
            );
            // Sent directly, without starting initChart, so the no-data warning is never shown on
            // this path.
            mHandler.sendEmptyMessage(SETTING_CHART_VIEW_DATA_DONE);
        }
    }

    private void initChart(final String bleName, final long currentTime) {

        // The list is cleared on the caller's thread before the load. A load that ends in an error
        // or is discarded therefore leaves the chart data empty.
        if (bloodGlucoseEntityList != null) {
            bloodGlucoseEntityList.clear();
        }

        // The loading prompt is queued before the worker starts, so it comes before any result
        // message.
        mHandler.sendEmptyMessage(SHOW_LOADING); // 显示加载中

        final int generation;
        synchronized (this) {
            // Taking the next number under the same lock the worker uses means two loads in a row
            // get distinct generations, and only the later one passes the check.
            generation = ++mLoadGeneration;
        }

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<CgmBloodGlucoseEntity> glucoseList = null;
                            boolean noData = false;
                            // With an empty device name, no glucose query runs and noData stays
                            // false. The cleared list is kept, and SETTING_CHART_VIEW_DATA_DONE is
                            // sent.
                            if (!TextUtils.isEmpty(bleName)) {
                                glucoseList = DBManager.getInstance().queryGlucoseByDay(bleName, currentTime);
                                // On an empty result, NO_DATA_VIEW is sent instead of
                                // SETTING_CHART_VIEW_DATA_DONE below.
                                noData = glucoseList == null || glucoseList.isEmpty();
                            }
                            String startTime = DateUtil.timestampToDateYYMMDD_HHMM(currentTime);
                            // Adding 86400000 ms, which is 24 hours, gives an event window from
                            // the selected midnight to the next midnight.
                            String endTime = DateUtil.timestampToDateYYMMDD_HHMM(currentTime + 86400000);
                            List<RecordEventEntity> eventList = MonitorUtil.getRecordEventEntities1(startTime, endTime);
                            // The check and the field writes share one lock with the increment in
                            // initChart. A newer load therefore cannot start between the check and
                            // the assignment.
                            synchronized (DailyGlucoseFragment2.this) {
                                if (generation != mLoadGeneration) {
                                    // A superseded load exits without posting anything. The newer
                                    // load sends its own result message.
                                    return;
                                }
                                if (!TextUtils.isEmpty(bleName)) {
                                    bloodGlucoseEntityList = glucoseList;
                                }
                                recordEventEntityList1 = eventList;
                                mHandler.sendEmptyMessage(noData ? NO_DATA_VIEW : SETTING_CHART_VIEW_DATA_DONE); // 显示无血糖数据
                            }
                        } catch (Exception e) {
                            // Any exception from the queries or the date conversion ends up here.
                            // The fields keep their earlier values and the chart is not redrawn.
                            mHandler.sendEmptyMessage(SHOW_ERROR);
                        }
                    }
                }
        ).start();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // This runs on the handler's thread. Every message code returns false.
        switch (msg.what) {
            case SHOW_LOADING:
                if (isShowUser) {
                    promptDialog.showLoading("加载中...");
                }
                break;

            case SETTING_CHART_VIEW_DATA_DONE:
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.showSuccess("加载完成");
                }
                break;
            case SHOW_ERROR:
                if (isShowUser) {
                    promptDialog.showError("加载失败");
                }
                break;
            case NO_DATA_VIEW:
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.showWarn("无血糖数据");
                }
                break;

            default:
                break;
        }
        return false;
    }

    private void dataLoadComplete() {
        // The event list is refreshed before the chart null check, so events update even when no
        // chart view is bound.
        eventRecordProgressBarAdapter.refresh(recordEventEntityList1);

        // The chart field becomes null after the view binding is unbound, so a late message must
        // not touch it.
        if (lineChartSingle == null) {
            return;
        }
        ChartUtils.initLineChartXYAxis(lineChartSingle, 7, 25f, 0f,
                false, false);

        // Uses whichever list the last accepted load stored. With an empty device name, this is
        // the list that initChart cleared.
        ChartUtils.setLineChartData(getContext(), lineChartSingle, bloodGlucoseEntityList,
                false,
                false
        );
    }

    @OnClick({R.id.rlDateSelect, R.id.tvHelpCurve, R.id.iv_help})
    void doClick(View v) {
        // Clicks arrive from the view binding. tvHelpCurve is matched but does nothing.
        switch (v.getId()) {
            case R.id.rlDateSelect: // 选择日期
                showSelectDateDialog();
                break;

            case R.id.iv_help:
                PromptBottomSheetDialog promptBottomSheetDialog = new PromptBottomSheetDialog(getActivity()).builder();
                promptBottomSheetDialog.setTitle("行为记录说明");
                promptBottomSheetDialog.setContent("进餐后血糖会升高，运动一般能降低血糖，睡不好、情绪波动血糖会高，行为标记和血糖曲线结合查看，可以找到血糖升高或下降的原因.\n您有饮食、运动等行为记录时，智能提醒会帮您统计与行为相关的血糖峰值、谷值，达峰（谷）时间，分析血糖波动趋势输出针对血糖特点的饮食、运动、睡眠指导。");
                promptBottomSheetDialog.show();
                break;

            case R.id.tvHelpCurve: // 日曲线帮助信息
                break;
        }
    }

    /**
     * 有更新
     *
     * @param data 事件类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String data) {
        // Each of the three recognised strings triggers the same silent reload of the day in
        // currentTime, using the current device name. Any other string is ignored, including the
        // one this class posts in onSelectDate.
        if (data.equals("UPDATE_MONITOR_EVENT")) {
            this.isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        }
        else if (data.equals("DEFAULT_REPAIR")) {
            this.isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        }
        // 血糖单位发生改变
        else if (data.equals("GLUCOSE_UNIT_SWITCH")) {
            this.isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        initYMD(year, month, day);
    }

    private void showSelectDateDialog() {
        try {
            // The dialog opens on the current selection and the last position. Any exception
            // thrown while it is shown is printed and swallowed.
            new SelectDateDialog(mActivity, this, mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, mPosition).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectDate(int year, int month, int day, long timestamp, int position) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        mPosition = position;
        // initYMD must run first, because it sets the currentTime that initChart reads on the next
        // line.
        initYMD(year, month, day);
        isShowUser = true;
        initChart(settingManager.getBleName(), currentTime);
        // Posted after the reload has started. updateEvent in this class does not react to this
        // string.
        EventBus.getDefault().post("UPDATE_TWO_DAY_EVENT"); // 需要更新上面、下面两天页
    }

    private void initYMD(int year, int month, int day) {
        // Converts the 0-based month to 1-based for both the date string and the label. For
        // example, 0 becomes 1. The date string is built without zero padding.
        month = month + 1;
        currentTime = DateUtil.dateToTimestamp(year + "-" + month + "-" + day, "yyyy-MM-dd");
        tvWeek.setText(DateUtil.getWeek(currentTime));
        tvMonth.setText(String.format(Locale.ENGLISH, "%d月", month));
        tvDay.setText(String.valueOf(day));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageChange(int position, int positionOffset, int positionOffsetPixels) {

    }
}
