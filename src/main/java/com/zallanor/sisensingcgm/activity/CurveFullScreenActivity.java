/*
 * Shows a glucose line chart for the current BLE device on a full-screen page, either for a recent
 * window of 3, 6, 12 or 24 hours or for the whole stored history. init reads the saved window
 * choice and passes it to loadHour. After that, each radio button change goes through
 * onCheckedChanged, which clears the chart and calls loadHour or loadAll. Both loaders query the
 * database on an IO thread, draw the result on the main thread, and show a loading, success, empty
 * or error prompt. They share one Disposable field, so each new load cancels the one before it and
 * onDestroy cancels the last one.
 */
package com.zallanor.sisensingcgm.activity;

import android.content.res.Configuration;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 曲线全屏显示
 */

public class CurveFullScreenActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.char_view)
    LineChart mChart;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_multiDay)
    RadioGroup radioGroup;
    @BindView(R.id.rb_0)
    RadioButton rb_0;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Holds the last list read by loadHour's query. It is written on the IO thread, and onError
     * draws whatever it still holds, which is null before any query has finished.
     */
    private List<CgmBloodGlucoseEntity> entityList;
    /**
     * Handle for the load in flight; both loaders replace it in their onSubscribe.
     */
    private Disposable disposable;
    /**
     * Read once in init and used by loadAll, whereas loadHour reads the name from settingManager
     * again on every query.
     */
    private String bleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curve_full_screen;
    }

    @Override
    protected void init() {
        tv_title.setText(R.string.dataDetail);
        // The listener is registered before initChart runs, so when loadHour checks the saved
        // choice's button, that change already reaches onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        tvBack.setOnClickListener((view) -> {
            finish();
        });
        bleName = settingManager.getBleName();
        initChart();
    }

    private void initChart() {
        //初始化曲线
        ChartUtils.initLineChartBackground(this, mChart, 0);
        ChartUtils.initLineChartXYAxis(mChart, 7, 25f, 0f, false, false);
        mChart.setDrawColorBackground(true);
        mChart.setDrawColorBackgroundAll(false);
        mChart.setDoubleTapToZoomEnabled(false);
        ChartUtils.createLimitLineChart(this, mChart);
        // The saved choice picks the starting view: 0 to 3 are the hour windows, and any other
        // value means the full history.
        int index = settingManager.getRecentHourType();
        loadHour(index);
    }

    /**
     * Indexes 0 to 3 select the last 3, 6, 12 or 24 hours. Any other index checks rb_4; if that
     * starts the full-history load through the listener this returns, otherwise it uses the
     * 24-hour time type and query window.
     */
    private void loadHour(final int hourIndex) {
        promptDialog.showLoading("加载中...");
        // oldIndex is what gets passed to MonitorUtil.getHourType. Only the full-history fallback
        // changes it, to 3, so that path queries the same window as the 24-hour button.
        int oldIndex = hourIndex;
        if (hourIndex == 0) {   //显示最近3小时数据
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_THREE_HOUR);
            rb_0.setChecked(true);
        } else if (hourIndex == 1) {    //显示最近6小时数据
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SIX_HOUR);
            rb_1.setChecked(true);
        } else if (hourIndex == 2) {    //显示最近12小时数据
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWELVE_HOUR);
            rb_2.setChecked(true);
        } else if (hourIndex == 3) {    //显示最近24小时数据
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
            rb_3.setChecked(true);
        } else {    //显示全部数据
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
            boolean allAlreadyChecked = rb_4.isChecked();
            rb_4.setChecked(true);
            if (!allAlreadyChecked) {
                // the listener has already started loadAll for this choice
                return;
            }
            oldIndex = 3;
        }
        // Hour windows lock horizontal zoom and allow only dragging; loadAll turns zoom back on.
        mChart.setScaleXEnabled(false);
        mChart.setDragEnabled(true);

        // Elements 0, 1 and 2 are read as the query start, end and row limit, and the same start
        // and limit are passed on to the chart.
        long[] arr = MonitorUtil.getHourType(oldIndex);
        final long startTimeMills = arr[0];
        final long endTimeMills = arr[1];
        final long limit = arr[2];
        Observable
                .create(new ObservableOnSubscribe<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<CgmBloodGlucoseEntity>> emitter) throws Exception {
                        // Runs on an IO thread because of subscribeOn. The emitter never calls
                        // onComplete, so the stream ends only when it is disposed.
                        entityList = DBManager.getInstance().queryRecentAllGlucoseDataByBleName(settingManager.getBleName(), startTimeMills, endTimeMills, (int)limit);
                        emitter.onNext(entityList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each load disposes the previous one and replaces this handle, so
                        // onDestroy disposes the most recent load.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<CgmBloodGlucoseEntity> cgmBloodGlucoseList) {
                        // The chart is updated even for a null or empty list; the prompt then
                        // tells the empty case apart from a loaded one.
                        ChartUtils.setHourLineChartData(CurveFullScreenActivity.this, mChart, cgmBloodGlucoseList, (int)limit, startTimeMills, limit <= 72, false);
                        if (cgmBloodGlucoseList == null || cgmBloodGlucoseList.isEmpty()) {
                            promptDialog.showWarn("暂无数据");
                        } else {
                            promptDialog.showSuccess("加载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query leaves entityList at the last successful result or null,
                        // and that is what gets drawn here.
                        ChartUtils.setHourLineChartData(CurveFullScreenActivity.this, mChart, entityList, (int)limit, startTimeMills, limit <= 72, false);
                        promptDialog.showError("暂无数据");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadAll() {
        promptDialog.showLoading("加载中...");
        // Time type NONE drops the fixed hour window, and the axis labels set below come from the
        // entries themselves.
        mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NONE);
        mChart.setScaleXEnabled(true);
        mChart.setDragEnabled(true);
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An x value is truncated to int, shifted down by one, and clamped to the entry
                // range. With 10 entries, x 5.7 gives entry 4, x 0 gives entry 0, and x 12 gives
                // entry 9.
                int index = (int) value;
                String timestamp = "";
                try {
                    // The first data set is read on every call, so the labels follow whatever list
                    // was drawn last.
                    ILineDataSet dataSet = mChart.getLineData().getDataSetByIndex(0);
                    int count = dataSet.getEntryCount();
                    Entry entry = dataSet.getEntryForIndex(index - 1 < 0 ? 0 : (index > count ? count - 1 : index - 1));
                    CgmBloodGlucoseEntity entity = (CgmBloodGlucoseEntity) entry.getData();
                    // The entry's data object is cast to CgmBloodGlucoseEntity; any exception
                    // here, for example when no line data is set yet, leaves the label empty.
                    timestamp = DateUtil.timestampToDate(entity.getProcessedTimeMills(), "MM/dd\nHH:mm");
                } catch (Exception exception) {
                    // an unreadable entry yields an empty label
                }

                return timestamp;
            }
        });

        Observable
                .create(new ObservableOnSubscribe<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<CgmBloodGlucoseEntity>> emitter) throws Exception {
                        // Rows come back in ascending order, so the first and last rows hold the
                        // earliest and latest times, which become the viewport's start and end.
                        List<CgmBloodGlucoseEntity> entityList = DBManager.getInstance().queryAllGlucoseDataByBleNameASC(bleName);
                        if (entityList != null && !entityList.isEmpty()) {
                            mChart.getViewPortHandler().setStartTimeMillis(entityList.get(0).getProcessedTimeMills());
                            mChart.getViewPortHandler().setEndTimeMillis(entityList.get(entityList.size() - 1).getProcessedTimeMills());
                        }
                        // A null or empty list is still emitted, and onNext shows it as no data.
                        emitter.onNext(entityList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<CgmBloodGlucoseEntity> cgmBloodGlucoseList) {
                        ChartUtils.setLineChartData(CurveFullScreenActivity.this, mChart, cgmBloodGlucoseList, false, false);
                        if (cgmBloodGlucoseList == null || cgmBloodGlucoseList.isEmpty()) {
                            promptDialog.showWarn("暂无数据");
                        } else {
                            promptDialog.showSuccess("加载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadHour, a failed full load does not redraw anything: the chart
                        // stays cleared and only the error prompt appears.
                        promptDialog.showError("暂无数据");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 当前为横屏

        }


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each choice clears the chart before loading. When loadHour checks the same button again,
        // no second change fires, because that button is already checked.
        switch (id) {
            case R.id.rb_0:
                mChart.clearValues();
                loadHour(0);
                break;
            case R.id.rb_1:
                mChart.clearValues();
                loadHour(1);
                break;
            case R.id.rb_2:
                mChart.clearValues();
                loadHour(2);
                break;
            case R.id.rb_3:
                mChart.clearValues();
                loadHour(3);
                break;
            // This case starts the full-history load that loadHour relies on when it checks rb_4
            // for an index above 3.
            case R.id.rb_4:
                mChart.clearValues();
                loadAll();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest load needs disposing here, because each earlier one was disposed when
        // its successor subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
