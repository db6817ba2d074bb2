/*
 * Shows glucose history in one LineChart, in a mode chosen by the PARAM_MULTI_LINE intent extra:
 * every recorded day overlaid, per-LifeStyle slices of each day (breakfast, lunch, dinner, night),
 * or an AGP percentile chart. The day and LifeStyle modes query the database on an RxJava io
 * thread, emit one list per date, and build the chart in onComplete on the main thread. The AGP
 * mode reads percentile groups on a plain worker thread, fills five 288-slot arrays, runs each
 * through the native AGP function and turns the results into five entry lists. The Handler then
 * carries the worker's start, result and error signals back to the UI, where dataLoadComplete
 * builds the chart. onDestroy disposes the most recent Rx subscription.
 */
package com.zallanor.sisensingcgm.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.algorithm.v1_1_1.NativeAlgorithmLibraryV1_1_1;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.AGPData;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 多日血糖曲线显示
 */
public class MultiDayGlucoseLineChartActivity extends BaseActivity {

    @BindView(R.id.char_multi_day)
    LineChart lineChartMulti;
    @BindView(R.id.tv_loginBack)
    TextView tv_loginBack;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private int intExtra = 0;//多日曲线分类;0：多日曲线;1:AGP;2:早餐;3:午餐;4:晚餐;5:夜间

    /**
     * Holds one non-empty glucose list per date for the meal and night modes; initLineChart clears
     * it first so a repeat call does not append to earlier days.
     */
    private final List<List<CgmBloodGlucoseEntity>> arrayList = new ArrayList<>();

    /**
     * Handler message codes: initAGP sends START from the main thread, and the AGP worker sends
     * RESULT on success or ERROR on any exception.
     */
    private static final int DATA_LOAD_START = 1;
    private static final int DATA_LOAD_RESULT = 2;
    private static final int DATA_LOAD_ERROR = 3;

    /**
     * Slot j of agp0 to agp4 holds the five values Tools.sixDivision1 returned for AGP group j,
     * and timeMills[j] holds that group's first sample time; a slot whose group gives no 5-value
     * result keeps its earlier content, zero at first.
     */
    private final float[] agp0 = new float[288];
    private final float[] agp1 = new float[288];
    private final float[] agp2 = new float[288];
    private final float[] agp3 = new float[288];
    private final float[] agp4 = new float[288];
    private final long[] timeMills = new long[288];
    /**
     * Entries for each percentile curve, filled by the AGP worker and read by dataLoadComplete
     * only after DATA_LOAD_RESULT arrives; initAGP clears them before each run.
     */
    private final ArrayList<Entry> values10 = new ArrayList<>();
    private final ArrayList<Entry> values25 = new ArrayList<>();
    private final ArrayList<Entry> values50 = new ArrayList<>();
    private final ArrayList<Entry> values75 = new ArrayList<>();
    private final ArrayList<Entry> values90 = new ArrayList<>();

    /**
     * Subscription of the latest day or meal query, kept so onDestroy can stop one still running.
     */
    private Disposable disposable;


    /**
     * Built while the activity is constructed on the main thread, so its messages run on the main
     * Looper; returning false passes the message on to Handler.handleMessage, which does nothing
     * here.
     */
    private final Handler handler = new Handler(msg->{
        switch (msg.what) {
            case DATA_LOAD_START:
                promptDialog.showLoading("加载中...");
                break;
            case DATA_LOAD_RESULT:
                // This message is only sent once the worker has filled all five entry lists, so
                // the chart is built from complete data.
                dataLoadComplete(lineChartMulti);
                promptDialog.showInfo("加载完成");
                break;
            case DATA_LOAD_ERROR:
                promptDialog.showError("加载失败");
                break;
        }
        return false;
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_day_glucose_line_chart;
    }

    @Override
    protected void init() {
        tv_loginBack.setVisibility(View.VISIBLE);
        tv_loginBack.setText(R.string.back);
        tv_loginBack.setOnClickListener(view -> finish());
        tv_title.setText(R.string.moreDayData);
        // Without the extra the screen opens in AGP mode (1), not the field's initial 0.
        intExtra = getIntent().getIntExtra("PARAM_MULTI_LINE", 1);
        switch (intExtra) {
            case 0:
                tv_title.setText(R.string.moreDayData);
                initDayTrend();
                break;
            case 1:
                tv_title.setText(R.string.agp);
                initAGP(lineChartMulti);
                break;
            case 2:
                tv_title.setText(R.string.breakfast);
                // Each meal mode sets the matching time type on the chart's viewport before the
                // chart is configured; initLineChart's second argument is passed on to
                // ChartUtils.initMultiLineChart.
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.BREAKFAST);
                initLineChart(DBManager.LifeStyle.BREAKFAST,5);
                break;
            case 3:
                tv_title.setText(R.string.lunch);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.LUNCH);
                initLineChart(DBManager.LifeStyle.LUNCH,6);
                break;
            case 4:
                tv_title.setText(R.string.dinner);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.DINNER);
                initLineChart(DBManager.LifeStyle.DINNER,6);
                break;
            case 5:
                tv_title.setText(R.string.multiplyNightMode);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NIGHT);
                initLineChart(DBManager.LifeStyle.NIGHT,6);
                break;
        }
    }

    /**
     * Loads every recorded date for the current device, queries one glucose list per day in date
     * order, and draws all of them once the stream completes. The loading prompt is replaced by
     * success in onComplete or by an error in onError. With no dates the emitter neither emits nor
     * completes, so only the warning appears.
     */
    private void initDayTrend() {
        promptDialog.showLoading("加载中...");
        ChartUtils.initMultiLineChart(this, 7,lineChartMulti,25.0F, 0.0F, true);
        List<List<CgmBloodGlucoseEntity>> lists = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<CgmBloodGlucoseEntity>>) emitter -> {
            String bleName = SettingManager.getInstance().getBleName();
            List<QDate> qDate = DBManager.getInstance().queryAllDate(bleName);
            if (qDate != null && !qDate.isEmpty()) {
                for (int i = 0; i < qDate.size(); i++) {
                    QDate date = qDate.get(i);
                    // A midnight time is appended to the date string, so the day query starts at
                    // 00:00:00 of that date.
                    long tempTime = DateUtil.dateToTimestamp(date.getDate() + " 00:00:00");
                    List<CgmBloodGlucoseEntity> list = DBManager.getInstance().queryGlucoseByDay(bleName,tempTime);
                    emitter.onNext(list);
                }
                emitter.onComplete();
            }else {
                handler.post(() -> promptDialog.showWarn("暂无数据"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<CgmBloodGlucoseEntity> cgmBloodGlucoseEntities) {
                        // Lists arrive on the main thread in date order; an empty day is still
                        // added, keeping one list per date.
                        lists.add(cgmBloodGlucoseEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promptDialog.showError("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        ChartUtils.createMultiDataSet(MultiDayGlucoseLineChartActivity.this, lineChartMulti, lists);
                        promptDialog.showSuccess("加载成功");
                    }
                });
    }

    /**
     * Follows the same pattern as initDayTrend but queries only the lifeStyle period: a day whose
     * result is null or empty is skipped, so arrayList can hold fewer lists than there are dates.
     * If no dates exist the stream never completes and the chart stays as configured.
     */
    private void initLineChart(DBManager.LifeStyle lifeStyle, int size) {
        arrayList.clear();
        ChartUtils.initMultiLineChart(this, size,lineChartMulti, 25.0F, 0.0F, true);
        Observable.create((ObservableOnSubscribe<List<CgmBloodGlucoseEntity>>) emitter -> {
            String bleName = SettingManager.getInstance().getBleName();
            List<QDate> qDate = DBManager.getInstance().queryAllDate(bleName);
            if (qDate != null && !qDate.isEmpty()) {
                for (int i = 0; i < qDate.size(); i++) {
                    QDate date = qDate.get(i);
                    long tempTime = DateUtil.dateToTimestamp(date.getDate() + " 00:00:00");
                    List<CgmBloodGlucoseEntity> list = DBManager.getInstance().queryGlucoseByMeal(bleName,lifeStyle, tempTime);
                    if (list!=null&&!list.isEmpty()){
                        emitter.onNext(list);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CgmBloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<CgmBloodGlucoseEntity> cgmBloodGlucoseEntities) {
                        arrayList.add(cgmBloodGlucoseEntities);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        ChartUtils.createMultiDataSet(MultiDayGlucoseLineChartActivity.this, lineChartMulti, arrayList);
                        if (intExtra == 2) {
                        } else if (intExtra == 3) {

                        } else if (intExtra == 4) {

                        } else if (intExtra == 5) {

                        }
                    }
                });
    }

    /**
     * AGP
     */
    private void initAGP(LineChart agpChart) {
        // Runs on the calling thread before any worker starts; a null result or fewer than five
        // recorded dates shows the no-data text instead of a chart.
        List<QDate> list = DBManager.getInstance().queryAllDate(settingManager.getBleName());
        if (list == null || list.size() < 5) {
            agpChart.setNoDataText("需连续使用超过5天才可显示AGP！");
            agpChart.invalidate();
            return;
        }

        ChartUtils.initAGPLineChart(this, agpChart, 25.0F,0.0F);
        agpChart.setTouchEnabled(false);

        // The message is queued rather than handled at once, so the loading prompt appears on the
        // next pass of the main loop, after initAGP returns.
        handler.sendEmptyMessage(DATA_LOAD_START);
        // The unit is read once here; the worker converts every point to mg/dL when this is true
        // and otherwise keeps the value as returned.
        boolean isMg = settingManager.getGlucoseUnit().equals("mg/dL");
        values10.clear();
        values25.clear();
        values50.clear();
        values75.clear();
        values90.clear();
        // This template is cloned for each point, so every chart entry is a separate object.
        Entry entry = new Entry();
        new Thread(() -> {
            try {
                // 获取用户AGP数据
                List<List<AGPData>> listAgpData = DBManager.getInstance().queryAGPValue(settingManager.getBleName());
                // With no AGP data the thread shows the no-data notice and returns.
                if (listAgpData == null || listAgpData.isEmpty()) {
                    handler.post(() -> promptDialog.showWarn("暂无数据"));
                    return;
                }
                long start = System.currentTimeMillis();
                // Group j fills slot j; more than 288 groups would index past the arrays, and that
                // exception lands in the catch below as DATA_LOAD_ERROR.
                for (int j = 0; j < listAgpData.size(); j++) {
                    List<AGPData> tempList = listAgpData.get(j);
                    float[] temp = Tools.sixDivision1(tempList);
                    // A null result, or one of any other length, leaves slot j unchanged.
                    if (temp != null && temp.length == 5) {
                        agp0[j] = temp[0];
                        agp1[j] = temp[1];
                        agp2[j] = temp[2];
                        agp3[j] = temp[3];
                        agp4[j] = temp[4];
                        timeMills[j] = tempList.get(0).getTimeMills();
                    }
                }

                // 将288个点的百分位数值提交到JNI层进行百分位曲线拟合
                float[] result0 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp0);
                float[] result1 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp1);
                float[] result2 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp2);
                float[] result3 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp3);
                float[] result4 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp4);
                // Indexes 0 to 287 are read from each native result, so each result needs at least
                // 288 values or the catch reports an error. Example: i = 0 gives five entries at x
                // = 0, one per curve, each carrying timeMills[0] as its data.
                for (int i = 0; i < 288; i++) {
                    float value10 = result0[i];
                    float value25 = result1[i];
                    float value50 = result2[i];
                    float value75 = result3[i];
                    float value90 = result4[i];
                    long timeValue =  timeMills[i];

                    final Entry entry10 = entry.clone();
                    entry10.setX(i);
                    entry10.setY(isMg ? Tools.mmol2mg(value10) : value10);
                    entry10.setData(timeValue);
                    values10.add(entry10);

                    final Entry entry25 = entry.clone();
                    entry25.setX(i);
                    entry25.setY(isMg ? Tools.mmol2mg(value25) : value25);
                    entry25.setData(timeValue);
                    values25.add(entry25);

                    final Entry entry50 = entry.clone();
                    entry50.setX(i);
                    entry50.setY(isMg ? Tools.mmol2mg(value50) : value50);
                    entry50.setData(timeValue);
                    values50.add(entry50);

                    final Entry entry75 = entry.clone();
                    entry75.setX(i);
                    entry75.setY(isMg ? Tools.mmol2mg(value75) : value75);
                    entry75.setData(timeValue);
                    values75.add(entry75);

                    final Entry entry90 = entry.clone();
                    entry90.setX(i);
                    entry90.setY(isMg ? Tools.mmol2mg(value90) : value90);
                    entry90.setData(timeValue);
                    values90.add(entry90);
                }
                // Reached only after all five lists hold 288 entries each.
                handler.sendEmptyMessage(DATA_LOAD_RESULT);
            } catch (Exception e) {
                // An exception in the query, the division, the native call or the conversion ends
                // with the error prompt, and the chart gets no data.
                handler.sendEmptyMessage(DATA_LOAD_ERROR);
            }
        }).start();
    }

    /**
     * Wraps the five percentile lists in datasets labelled 10% to 90%, each with its own colour
     * and an index from 1 to 5 passed to ChartUtils, then sets them as the chart data and redraws.
     * It must run on the main thread after DATA_LOAD_RESULT, because it reads the lists the worker
     * filled.
     */
    private void dataLoadComplete(LineChart agpChart) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        ILineDataSet d10 = ChartUtils.createMultiLineChartSet(this, agpChart, values10
                , "10%", Color.parseColor("#F80303"), false,1);
        dataSets.add(d10);

        ILineDataSet d25 = ChartUtils.createMultiLineChartSet(this, agpChart, values25
                , "25%", Color.parseColor("#9A3535"), false,2);
        dataSets.add(d25);

        ILineDataSet d50 = ChartUtils.createMultiLineChartSet(this, agpChart, values50
                , "50%", Color.parseColor("#15B7E1"), false,3);
        dataSets.add(d50);

        ILineDataSet d75 = ChartUtils.createMultiLineChartSet(this, agpChart, values75
                , "75%", Color.parseColor("#1E1A1B"), false,4);
        dataSets.add(d75);

        ILineDataSet d90 = ChartUtils.createMultiLineChartSet(this, agpChart, values90
                , "90%", Color.parseColor("#228B20"), false,5);
        dataSets.add(d90);

        LineData data;
        data = new LineData(dataSets);
        agpChart.setData(data);
        agpChart.invalidate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a loading or result prompt that is still open when the screen leaves the
        // foreground.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a day or meal query that is still emitting; this happens before super.onDestroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
