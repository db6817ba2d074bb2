/*
 * Shows glucose figures for two days side by side: the day before DailyGlucoseFragment.currentTime
 * and that day itself. init sets up two pie charts, a two-line chart and an event list, then calls
 * dataLoad. dataLoad reads both days on a background thread, runs calcThreeIndex on each, and
 * sends numbered messages to mHandler. handleMessage then writes the results into the views. The
 * fields arrayList and recordList change only in case 40, and they are refilled in place because
 * the adapter and chart use those same lists.
 */
package com.zallanor.sisensingcgm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.TwoDayEventAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.WaveBean;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoDayComparisonFragment extends BaseFragment {

    /**
     * tvValue1 to tvValue3 show the earlier day's average, MAGE and CV, and tvValue4 to tvValue6
     * show the later day's. Each tvUnit field shows the glucose unit from settings.
     */
    @BindView(R.id.tvValue1)
    TextView tvValue1;
    @BindView(R.id.tvUnit1)
    TextView tvUnit1;
    @BindView(R.id.tvValue2)
    TextView tvValue2;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.tvValue3)
    TextView tvValue3;
    @BindView(R.id.tvUnit3)
    TextView tvUnit3;
    @BindView(R.id.tvValue4)
    TextView tvValue4;
    @BindView(R.id.tvUnit4)
    TextView tvUnit4;
    @BindView(R.id.tvValue5)
    TextView tvValue5;
    @BindView(R.id.tvUnit5)
    TextView tvUnit5;
    @BindView(R.id.tvValue6)
    TextView tvValue6;
    @BindView(R.id.tvUnit6)
    TextView tvUnit6;
    /**
     * tvDayPre is the earlier day's date label and tvDayPre1 is the later day's. Both are set from
     * cases 48 and 49, or directly when a day's query returns null.
     */
    @BindView(R.id.tvDayPre)
    TextView tvDayPre;
    @BindView(R.id.tvDayPre1)
    TextView tvDayPre1;
    /**
     * pieChart shows the earlier day's counts and pieChart1 the later day's. Each gets the normal,
     * high and low counts in that order.
     */
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.pieChart1)
    PieChart pieChart1;
    @BindView(R.id.lineChartTwo)
    LineChart lineChartTwo;
    @BindView(R.id.rcvEvent)
    RecyclerView rcvEvent;
    //维持两天的葡萄糖数据
    private final List<List<CgmBloodGlucoseEntity>> arrayList = new ArrayList<>();
    //事件记录数据格式：索引0，是前一天的事件数据，索引1，是后一天的事件数据
    private final List<List<List<RecordEventEntity>>> recordList = new ArrayList<>();
    /**
     * Built over the recordList field itself, so case 40 must clear and refill that list rather
     * than replace it.
     */
    private TwoDayEventAdapter adapter;
    private String bgUnit;
    /**
     * True only for the first load. updateEvent sets it to false, and nothing sets it back, so
     * later reloads run without the loading, success or error prompts.
     */
    private boolean isShowUser = true;
    /**
     * Holds the last 288-reading day seen by calcThreeIndex. It is reset for each pair, so the
     * later day's CV is measured against the earlier day of the same pair.
     */
    private List<CgmBloodGlucoseEntity> lastDataList = new ArrayList<>();
    /**
     * bleName, lowValue and highValue are read in dataLoad before its thread starts.
     * calcThreeIndex then reads them on that thread.
     */
    private String bleName;
    private long lastTimeMills;
    private float lowValue, highValue;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_day_comparison;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. updateEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);

        ChartUtils.initPeiChart(getContext(), pieChart);
        ChartUtils.initPeiChart(getContext(), pieChart1);

        lineChartTwo.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        ChartUtils.initTwoLineChart(getContext(), 7, lineChartTwo, 25f, 0f, true);
        lineChartTwo.setDrawColorBackground(true);//设置背景有色


        rcvEvent.setHasFixedSize(true);
        rcvEvent.setNestedScrollingEnabled(false);
        rcvEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the field recordList, so notifyDataSetChanged in case 40 sees the
        // refilled contents.
        adapter = new TwoDayEventAdapter(getContext(), recordList);
        rcvEvent.setAdapter(adapter);
        dataLoad();
    }

    /**
     * Reads the settings and sets the unit labels on the calling thread, then starts a new thread
     * for the queries. It is called from init and from updateEvent, and each call starts its own
     * thread.
     */
    private void dataLoad() {
        //当前蓝牙的名字
        bleName = settingManager.getBleName();
        //获取用户默认稳定区间
        lowValue = settingManager.getDefaultLow();
        highValue = settingManager.getDefaultHigh();
        bgUnit = settingManager.getGlucoseUnit();
        tvUnit1.setText(bgUnit);
        tvUnit2.setText(bgUnit);
        tvUnit3.setText(bgUnit);
        tvUnit4.setText(bgUnit);
        tvUnit5.setText(bgUnit);
        tvUnit6.setText(bgUnit);

        // 数据库操作为耗时操作，使用子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both lists are filled fresh for this load and handed to case 40, where
                    // arrayList must hold the earlier day at index 0 and the later day at index 1.
                    List<List<CgmBloodGlucoseEntity>> arrayList = new ArrayList<>();
                    List<List<List<RecordEventEntity>>> recordList = new ArrayList<>();
                    // Clearing this makes the earlier day's CV come out as 0. With 288 readings,
                    // the earlier day is compared with itself, so every difference is 0 and case
                    // 48 shows "--". The later day is then compared against the earlier one.
                    lastDataList = new ArrayList<>();
                    //判断当天时间减去24小时毫秒数
                    final long timeMills1 = DailyGlucoseFragment.currentTime - 86400000L;
                    final long timeMills2 = DailyGlucoseFragment.currentTime;
                    List<CgmBloodGlucoseEntity> dataList1 = DBManager.getInstance().queryGlucoseByDay(bleName, timeMills1);
                    List<CgmBloodGlucoseEntity> dataList2 = DBManager.getInstance().queryGlucoseByDay(bleName, timeMills2);
                    // If either day comes back null, only the two date labels are set, on the UI
                    // thread, and no numbered message is sent. The loading dialog, the line chart
                    // and the event list are then left as they were.
                    if (dataList1 == null || dataList2 == null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvDayPre.setText(DateUtil.timeStamp2Date(timeMills1, "yyyy年MM月dd日"));
                                tvDayPre1.setText(DateUtil.timeStamp2Date(timeMills2, "yyyy年MM月dd日"));
                            }
                        });
                        return;
                    }

                    // Shows the loading prompt, unless this is a reload from updateEvent.
                    mHandler.sendEmptyMessage(39);
                    arrayList.add(dataList1);
                    //计算
                    float[] values1 = calcThreeIndex(timeMills1, dataList1);
                    Message msg1 = mHandler.obtainMessage(48);
                    msg1.obj = values1;
                    Bundle bundle1 = new Bundle();
                    // The long in the bundle carries the time for the date label. Case 48 reads
                    // the key "timeMills1" and case 49 reads "timeMills2", so each key must match
                    // its case.
                    bundle1.putLong("timeMills1", timeMills1);
                    msg1.setData(bundle1);
                    mHandler.sendMessage(msg1);

                    arrayList.add(dataList2);
                    //计算
                    float[] values2 = calcThreeIndex(timeMills2, dataList2);
                    Message msg2 = mHandler.obtainMessage(49);
                    msg2.obj = values2;
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("timeMills2", timeMills2);
                    msg2.setData(bundle2);
                    mHandler.sendMessage(msg2);

                    // Each day's event window runs from its time value to 24 hours later, given as
                    // formatted date strings.
                    String preTime1 = DateUtil.timestampToDateYYMMDD_HHMM(timeMills1);
                    String lastTime1 = DateUtil.timestampToDateYYMMDD_HHMM(timeMills1 + 86400000L);
                    String preTime2 = DateUtil.timestampToDateYYMMDD_HHMM(timeMills2);
                    String lastTime2 = DateUtil.timestampToDateYYMMDD_HHMM(timeMills2 + 86400000L);

                    // recordList is filled in a fixed order: MEAL, SPORT, MEDICINE, INSULIN,
                    // SLEEP, HEATH, FIGURE, from the records the app stores for each day. Each
                    // entry holds two lists: index 0 for the earlier day, index 1 for the later
                    // day. Case 40 copies it into the list the adapter was given.
                    List<RecordEventEntity> events1 = MonitorUtil.getRecordEventEntities(preTime1, lastTime1);
                    List<RecordEventEntity> events2 = MonitorUtil.getRecordEventEntities(preTime2, lastTime2);
                    List<List<RecordEventEntity>> lists1 = new ArrayList<>();
                    List<RecordEventEntity> list1 = ofKind(events1, EventRecordProgressView.EventName.MEAL.getName());
                    List<RecordEventEntity> list2 = ofKind(events2, EventRecordProgressView.EventName.MEAL.getName());
                    lists1.add(list1);
                    lists1.add(list2);
                    recordList.add(lists1);

                    List<List<RecordEventEntity>> lists2 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.SPORT.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.SPORT.getName());
                    lists2.add(list1);
                    lists2.add(list2);
                    recordList.add(lists2);

                    List<List<RecordEventEntity>> lists3 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.MEDICINE.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.MEDICINE.getName());
                    lists3.add(list1);
                    lists3.add(list2);
                    recordList.add(lists3);

                    List<List<RecordEventEntity>> lists4 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.INSULIN.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.INSULIN.getName());
                    lists4.add(list1);
                    lists4.add(list2);
                    recordList.add(lists4);

                    List<List<RecordEventEntity>> lists5 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.SLEEP.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.SLEEP.getName());
                    lists5.add(list1);
                    lists5.add(list2);
                    recordList.add(lists5);

                    List<List<RecordEventEntity>> lists6 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.HEATH.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.HEATH.getName());
                    lists6.add(list1);
                    lists6.add(list2);
                    recordList.add(lists6);

                    List<List<RecordEventEntity>> lists7 = new ArrayList<>();
                    list1 = ofKind(events1, EventRecordProgressView.EventName.FIGURE.getName());
                    list2 = ofKind(events2, EventRecordProgressView.EventName.FIGURE.getName());
                    lists7.add(list1);
                    lists7.add(list2);
                    recordList.add(lists7);

                    // Case 40 takes this as an Object[]: index 0 holds the glucose lists and index
                    // 1 the event lists. It copies both into the fields.
                    mHandler.sendMessage(mHandler.obtainMessage(40, new Object[]{arrayList, recordList}));
                } catch (Exception e) {
                    // Every exception ends up here. The lists of this load may be left partly
                    // filled and are not shown.
                    mHandler.sendEmptyMessage(41);
                }
            }
        }).start();
    }

    /** The events of one kind, or null for none, as the per-kind query gave them. */
    private static List<RecordEventEntity> ofKind(List<RecordEventEntity> events, String name) {
        // Keeps the events whose name equals the given kind name exactly. events must not be null;
        // if it is, the loop throws and dataLoad ends in case 41.
        List<RecordEventEntity> kind = new ArrayList<>();
        for (RecordEventEntity event : events) {
            if (name.equals(event.getName())) {
                kind.add(event);
            }
        }
        return kind.isEmpty() ? null : kind;
    }

    /**
     * Returns seven floats in this order: average, MAGE, CV, normal count, high count, low count,
     * timeMillis. Cases 48 and 49 rely on this order. A null or empty list gives six zeros plus
     * the time, so every value label shows "--" and the pie gets zero counts.
     */
    private float[] calcThreeIndex(long timeMillis, List<CgmBloodGlucoseEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return new float[]{0, 0, 0, 0, 0, 0, timeMillis};
        }
        // The average comes from the database for the whole day, not from dataList. Tools.getStev
        // is then given this average.
        float glucoseAvg = DBManager.getInstance().getDayMBG(bleName, timeMillis);
        List<WaveBean> list = new ArrayList<>();
        //获取第一个波峰还是波谷
        int wave = dataList.get(0).getGlucoseValue() > 0 ? -1 : 1;
        int normalNumber = 0; //稳定个数
        int lowNumber = 0;//偏低个数
        int highNumber = 0;//偏高个数
        float CV = 0; // 与前一天对应时刻差值的平均值
        for (int i = 0; i < dataList.size(); i++) {
            float value = dataList.get(i).getGlucoseValue();
            // Only readings from 2.2 to 25.0 go into the pie counts. A reading equal to lowValue
            // or highValue counts as normal. Readings outside that range are still used for CV and
            // the peak and trough search.
            if (value >= 2.2 && value <= 25.0f) {
                if (value < lowValue) {
                    lowNumber++;
                } else if (value >= lowValue && value <= highValue) {
                    normalNumber++;
                } else {
                    highNumber++;
                }
            }
            if (lastDataList.isEmpty() && dataList.size() == 288) {
                //第一次进入，拿当天数据作为前一天数据
                lastDataList = dataList;
            }

            // Adds up the difference at the same index in both days, but only when both lists hold
            // exactly 288 readings.
            if (lastDataList.size() == 288
                    && dataList.size() == 288) {
                CV += Math.abs(dataList.get(i).getGlucoseValue() - lastDataList.get(i).getGlucoseValue());
            }

            if (i < dataList.size() - 1) {
                float currValue = dataList.get(i + 1).getGlucoseValue();
                float lastValue = dataList.get(i).getGlucoseValue();
                if (((currValue - lastValue) * wave) > 0) {
                    wave *= -1;
                    if (wave == 1) {
                        list.add(new WaveBean(1, lastValue));
                    } else {
                        list.add(new WaveBean(2, lastValue));
                    }
                }
            }
        }
        // Keeps this day as the reference for the next call and averages the summed differences.
        // If either list has a size other than 288, CV stays 0.
        if (lastDataList.size() == 288
                && dataList.size() == 288) {
            lastDataList = dataList;
            CV = CV / 288f;
        }
        // The standard deviation is the threshold: only a swing between consecutive turning points
        // larger than it is counted.
        double stev = Tools.getStev(dataList, glucoseAvg);
        int waveFlag = 0;
        double sumMAGE = 0;
        //滤波,得到下降沿或者上升沿的个数
        int nfp = 0;
        // flag is the earlier turning point's flag minus the later one's: -1 for a peak-to-trough
        // fall, 1 for a rise. The first swing above the threshold fixes waveFlag, and after that
        // only swings in that direction are counted. Example: turning points 10, 6, 9 with a
        // threshold of 2. The swing 10 to 6 gives 4 with flag -1 and is counted. The swing 6 to 9
        // gives 3 with flag 1 and is skipped. MAGE is 4.
        for (int i = 0; i < list.size() - 1; i++) {
            WaveBean waveBeanBefore = list.get(i);
            WaveBean waveBeanAfter = list.get(i + 1);
            float temp = Math.abs(waveBeanBefore.getValue() - waveBeanAfter.getValue());
            int flag = waveBeanBefore.getFlag() - waveBeanAfter.getFlag();
            if (temp > stev) {
                if (waveFlag == 0) {
                    waveFlag = flag;
                }
                if (waveFlag == flag) {
                    nfp++;
                    sumMAGE += temp;
                }
            }
        }

        //计算平均波动幅度
        double MAGE = nfp == 0 ? 0 : sumMAGE / (nfp * 1.0f);
        // The three glucose values are converted when the unit setting is mg/dL. The counts and
        // the time are left unchanged.
        if (settingManager.getGlucoseUnit().equals("mg/dL")) {
            glucoseAvg = Tools.mmol2mg(glucoseAvg);
            MAGE = Tools.mmol2mg((float) MAGE);
            CV = Tools.mmol2mg(CV);
        }

        return new float[]{glucoseAvg, (float) MAGE, CV, normalNumber, highNumber, lowNumber, timeMillis};
    }

    /**
     * Message codes: 39 shows the loading prompt, 48 and 49 fill the earlier and later day's
     * figures, 40 installs the loaded lists, and 41 shows the error prompt. It always returns
     * false.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 48:
                float[] newValues1 = (float[]) msg.obj;
                String avg1, mage1, cv1;
                // An exact 0 shows as "--". This covers an empty day, and CV when there is no
                // 288-reading reference.
                if (newValues1[0] == 0f) {
                    avg1 = "--";
                } else {
                    avg1 = Tools.get1point(newValues1[0]);
                }
                if (newValues1[1] == 0f) {
                    mage1 = "--";
                } else {
                    mage1 = Tools.get1point(newValues1[1]);
                }
                if (newValues1[2] == 0f) {
                    cv1 = "--";
                } else {
                    cv1 = Tools.get1point(newValues1[2]);
                }
                tvValue1.setText(avg1);
                tvValue2.setText(mage1);
                tvValue3.setText(cv1);
                //饼状图数据
                ChartUtils.setPieChartData(pieChart, new float[]{newValues1[3], newValues1[4], newValues1[5],});

                long timeMills1 = msg.getData().getLong("timeMills1");
                String s1 = DateUtil.timeStamp2Date(timeMills1, "yyyy年MM月dd日");
                tvDayPre.setText(s1);
                break;
            case 49:
                float[] newValues2 = (float[]) msg.obj;
                String avg2,mage2,cv2;
                if (newValues2[0] == 0f) {
                    avg2 = "--";
                } else {
                    avg2 = Tools.get1point(newValues2[0]);
                }
                if (newValues2[1] == 0f) {
                    mage2 = "--";
                } else {
                    mage2 = Tools.get1point(newValues2[1]);
                }
                if (newValues2[2] == 0f) {
                    cv2 = "--";
                } else {
                    cv2 = Tools.get1point(newValues2[2]);
                }
                tvValue4.setText(avg2);
                tvValue5.setText(mage2);
                tvValue6.setText(cv2);
                //饼状图数据
                ChartUtils.setPieChartData(pieChart1, new float[]{newValues2[3], newValues2[4], newValues2[5],});

                long timeMills2 = msg.getData().getLong("timeMills2");
                String s2 = DateUtil.timeStamp2Date(timeMills2, "yyyy年MM月dd日");
                tvDayPre1.setText(s2);
                break;
            case 39:
                if (isShowUser) {
                    promptDialog.showLoading("加载中...");
                }
                break;
            // Replaces the field contents in place and leaves the list objects themselves
            // unchanged. The line chart is built from arrayList, with the earlier day at index 0
            // and the later day at index 1.
            case 40:
                Object[] lists = (Object[]) msg.obj;
                arrayList.clear();
                arrayList.addAll((List<List<CgmBloodGlucoseEntity>>) lists[0]);
                recordList.clear();
                recordList.addAll((List<List<List<RecordEventEntity>>>) lists[1]);
                ChartUtils.createTwoDataSet(getContext(), lineChartTwo, arrayList);
                adapter.notifyDataSetChanged();
                if (isShowUser) {
                    promptDialog.showSuccess("加载完成");
                }
                break;
            case 41:
                if (isShowUser) {
                    promptDialog.showError("加载失败");
                }
                break;
        }
        return false;
    }

    /**
     * Runs on the main thread for every posted String, and only "UPDATE_TWO_DAY_EVENT" triggers a
     * reload. That reload, and every one after it, runs without the user prompts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String event) {
        if (event.equals("UPDATE_TWO_DAY_EVENT")) {
            isShowUser = false;
            //刷新
            dataLoad();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters after the parent's onDestroy runs.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
